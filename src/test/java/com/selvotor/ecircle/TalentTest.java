/*
 * Robolectric tests that drive the Talent screens of the app against the shared in-process
 * `backend` and check what each screen shows and what it does next. Most tests log in as user 1
 * first, start a screen, then use `idleUntil` to wait for its asynchronous loads. Each step then
 * clicks a view, a list row or a dialog button, and asserts the next started intent, the last
 * toast, a dialog's text or a row in a backend table. The private helpers find dialog views
 * (`tap`, `dialogWith`), read list adapters (`rows`, `row`, `resumes`), consume started intents
 * (`started`) and pass finished screens' results back (`deliver`). Tests that change backend
 * tables put the old contents back, either in a finally block or by removing added rows, because
 * the tables are shared by every test.
 */
package com.selvotor.ecircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.selvotor.ecircle.home.AdvertiseActivity;
import com.selvotor.ecircle.home.Talent.activitys.NoticeActivtiy;
import com.selvotor.ecircle.home.Talent.activitys.SchoolDetailActivity;
import com.selvotor.ecircle.home.Talent.activitys.TalentActivity;
import com.selvotor.ecircle.home.Talent.apply.CloudApplyActivity;
import com.selvotor.ecircle.home.Talent.apply.StudyAssortActivity;
import com.selvotor.ecircle.home.Talent.apply.StudyDetailActivity;
import com.selvotor.ecircle.home.Talent.business.BusinessSchoolActivity;
import com.selvotor.ecircle.home.Talent.etalent.ChooseWorkActivity;
import com.selvotor.ecircle.home.Talent.etalent.ChooseWrokDetailActivity;
import com.selvotor.ecircle.home.Talent.etalent.ETalentActivity;
import com.selvotor.ecircle.home.Talent.etalent.HowToGetActivity;
import com.selvotor.ecircle.home.Talent.etalent.MyPersonResumeActivity;
import com.selvotor.ecircle.home.Talent.etalent.PersonResumeActivity;
import com.selvotor.ecircle.home.Talent.find.LRCFindActivity;
import com.selvotor.ecircle.home.eMediaCircle.activitys.VideoPlayActivity;
import com.selvotor.ecircle.my.activity.CollectionActivity;
import com.selvotor.ecircle.my.activity.CompanyAuthenticationActivity;
import com.selvotor.ecircle.my.activity.CompanyAuthenticationActivity2;
import com.selvotor.ecircle.my.activity.MyJob;
import com.selvotor.ecircle.my.activity.MyJobCollect;
import com.selvotor.ecircle.my.activity.MyTraining;
import com.selvotor.ecircle.utils.myViewPager.CycleViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The Talent hub, resume search and resumes, courses, business school and certificate query. */
public class TalentTest extends ScreenTest {

    /** Clicks the view with this id in the dialog that shows it. */
    private static void tap(int id) {
        // dialogWith waits until a showing dialog holds the view, so tap works for dialogs that
        // open only after posted work runs; with several such dialogs it clicks in the newest one.
        click(dialogWith(id).findViewById(id));
    }

    /** Whether the backend table holds a row with these key/value pairs (read under the lock its requests take). */
    private static boolean has(String table, String... pairs) {
        // Holding the backend's monitor keeps this scan from interleaving with a request that adds
        // or removes rows in the same table.
        synchronized (backend) {
            for (JsonElement e : backend.table(table)) {
                boolean all = true;
                // pairs must alternate key then value, and every row scanned must carry each key
                // asked for, since get returns null for an absent key. E.g.
                // ("uid","1","type","5","cid","7") matches only a row whose three fields read "1",
                // "5" and "7"; a mismatch leaves all false for the rest of that row.
                for (int i = 0; i < pairs.length; i += 2) all &= pairs[i + 1].equals(e.getAsJsonObject().get(pairs[i]).getAsString());
                if (all) return true;
            }
        }
        // Reached when no row matches, including when the table is empty.
        return false;
    }

    /** The last shown dialog that holds a view with this id, once one shows. */
    private static Dialog dialogWith(int id) {
        // One-element array because the lambda can capture only effectively final locals; it lets
        // the predicate hand the dialog out.
        Dialog[] found = new Dialog[1];
        idleUntil(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Walks from the newest shown dialog back to the oldest and stops at the first hit, so
            // a dialog on top wins over one beneath it; isShowing skips dialogs that were shown
            // and then dismissed.
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) found[0] = shown.get(i);
            }
            // Each retry rescans the current list of shown dialogs, so a dialog that appears later
            // is still found.
            return found[0] != null;
        });
        return found[0];
    }

    /** The texts of every row the list's adapter makes, one block a row. */
    private static String rows(ListView lv) {
        // getView with a null convertView builds a fresh view for every position, including rows
        // scrolled off screen or never laid out.
        StringBuilder sb = new StringBuilder();
        // A list with no adapter yet gives an empty string instead of throwing, so rows can go
        // into assertion messages before loading ends.
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            // The "|" after each row lets a test match text that ends a row, as the "电气设计 |" check
            // does.
            sb.append(texts(lv.getAdapter().getView(i, null, lv))).append("|\n");
        }
        return sb.toString();
    }

    /**
     * Returns the first adapter position whose row text contains the given text as a substring;
     * positions count any header rows the adapter wraps.
     */
    private static int row(ListView lv, String text) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (texts(lv.getAdapter().getView(i, null, lv)).contains(text)) return i;
        }
        // Fails the test with the missing text instead of returning -1, which a tap would then use
        // as a position.
        throw new AssertionError("no row shows " + text);
    }

    /** Resume rows in the search list, between its pull header and its load-more footer. */
    private static int resumes(ListView lv) {
        // -1 while the adapter is unset, so a wait for a count keeps waiting. The cast needs the
        // list to have header or footer views. The wrapped count leaves both out, so ten resumes
        // plus the pull header and the load-more footer give getCount 12 but return 10.
        return lv.getAdapter() == null ? -1 : ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
    }

    private static Intent started(Activity a, Class<?> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so successive calls
        // check screens in the order they were started.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Hands the finished screen's result to the screen that started it for a result. */
    private static void deliver(Activity from, Activity child) {
        // The loop skips queued for-result starts of other screens, or ones with no component,
        // until it reaches the child's class. It needs such a start to be queued and has no other
        // exit.
        ShadowActivity.IntentForResult r;
        do {
            r = shadowOf(from).getNextStartedActivityForResult();
        } while (r.intent.getComponent() == null || !r.intent.getComponent().getClassName().equals(child.getClass().getName()));
        // receiveResult calls the starter's onActivityResult with the request code it recorded and
        // the child's result code and data, as Android does when the child finishes.
        shadowOf(from).receiveResult(r.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static TalentActivity hub() {
        // The login is stored before the screen is created, so its first requests run as user 1.
        loginAs("1");
        TalentActivity a = start(TalentActivity.class, null);
        // The list adapter is set only once the first load has answered.
        idleUntil(() -> ((ListView) a.findViewById(R.id.listView)).getAdapter() != null);
        return a;
    }

    @Test
    public void hubShowsNoticesBannersHotResumesAndDirections() {
        TalentActivity a = hub();
        ListView lv = a.findViewById(R.id.listView);
        // Five rows in all, and the hot resumes 陈静 and 张工 are among them.
        assertEquals(5, lv.getAdapter().getCount());
        assertTrue(rows(lv), rows(lv).contains("陈静") && rows(lv).contains("张工"));
        assertTrue(texts(a.findViewById(R.id.text_switcher)).contains("电气人才招聘会"));
        // rltSecond switches the list to the course directions, so row 1 then becomes the 安全培训
        // direction with id "2".
        click(a, R.id.rltSecond);
        assertTrue(rows(lv).contains("安全培训"));
        tapItem(lv, null, 1, 0);
        Intent assort = started(a, StudyAssortActivity.class);
        assertEquals("2", assort.getStringExtra("id"));
        assertEquals("安全培训", assort.getStringExtra("name"));

        SwipeRefreshLayout swipe = a.findViewById(R.id.swipeRefreshLayout_msg);
        // Setting the spinner on first makes the wait below end only when the reload has answered
        // and turned it off; without it the wait would pass at once.
        swipe.setRefreshing(true);
        a.onRefresh();
        idleUntil(() -> !swipe.isRefreshing());
        assertTrue(rows(lv).contains("王磊"));
    }

    @Test
    public void hubNoticeLineRotatesAgainAfterTheUserComesBack() throws Exception {
        loginAs("1");
        // A controller is kept so the test can drive pause, stop, restart, start and resume by
        // hand.
        ActivityController<TalentActivity> c = Robolectric.buildActivity(TalentActivity.class).setup();
        View line = c.get().findViewById(R.id.text_switcher);
        idleUntil(() -> texts(line).contains("电气人才招聘会"));
        c.pause().stop().restart().start().resume(); // off to a notice page and back, before the looper runs
        // Runs the rotation work queued during the lifecycle steps, which moves the line on.
        idle();
        click(line); // the line has moved on to the second notice
        assertEquals("http://api.app.example/employee/notice/id/2.html",
                shadowOf((WebView) follow(c.get()).findViewById(R.id.title_webview)).getLastLoadedUrl());
    }

    @Test
    public void hubShowsAndOpensASingleNotice() throws Exception {
        // Swaps in a copy of the notice table holding only its first notice, for the case of a
        // single notice.
        JsonArray all = backend.table("talent_notices"), one = new JsonArray();
        one.add(all.get(0));
        backend.tables.put("talent_notices", one);
        try {
            TalentActivity a = hub();
            assertTrue(texts(a.findViewById(R.id.text_switcher)).contains("电气人才招聘会"));
            click(a, R.id.text_switcher);
            assertEquals("http://api.app.example/employee/notice/id/1.html",
                    shadowOf((WebView) follow(a).findViewById(R.id.title_webview)).getLastLoadedUrl());
        } finally {
            // Puts the full table back even when an assertion fails, as other tests expect both
            // notices.
            backend.tables.put("talent_notices", all);
        }
    }

    @Test
    public void hubOpensResumesOnlyForCertifiedCompanies() {
        TalentActivity a = hub();
        ListView lv = a.findViewById(R.id.listView);
        // For user 1 the 张工 row opens MyPersonResumeActivity, while another person's row opens
        // PersonResumeActivity with the id and isSchool flag as strings.
        tapItem(lv, null, row(lv, "张工"), 0);
        started(a, MyPersonResumeActivity.class);
        tapItem(lv, null, row(lv, "王磊"), 0);
        Intent other = started(a, PersonResumeActivity.class);
        assertEquals("2", other.getStringExtra("id"));
        assertEquals("true", other.getStringExtra("isSchool"));

        // With authstate "1" a row opens no screen but asks in a dialog, whose yes leads to
        // CompanyAuthenticationActivity2; authstate "0" leads to CompanyAuthenticationActivity in
        // the search test.
        Hawk.put("authstate", "1");
        tapItem(lv, null, 0, 0);
        assertNull(nextScreen(a));
        tap(R.id.yes);
        started(a, CompanyAuthenticationActivity2.class);
    }

    @Test
    public void hubNoticeBannerAndModuleButtons() throws Exception {
        TalentActivity a = hub();
        click(a, R.id.text_switcher);
        Activity notice = follow(a);
        assertTrue(notice instanceof NoticeActivtiy);
        WebView page = notice.findViewById(R.id.title_webview);
        assertEquals("http://api.app.example/employee/notice/id/1.html", shadowOf(page).getLastLoadedUrl());
        // fetch reads the body at the loaded URL, so the check covers both the address and the
        // notice text served there.
        assertTrue(fetch(page).contains("<h1>电气人才招聘会五月在南京举办，欢迎企业报名参加</h1><p>招聘会"));

        CycleViewPager banner = (CycleViewPager) a.getSupportFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        ViewPager pager = (ViewPager) ((ViewGroup) banner.getView()).getChildAt(0);
        // Clicks every page the pager has made; exactly one AdvertiseActivity start with the news
        // URL may follow, as the assertNull below shows.
        for (int i = 0; i < pager.getChildCount(); i++) click(pager.getChildAt(i));
        Intent ad = started(a, AdvertiseActivity.class);
        assertEquals("http://api.app.example/media/news_detail/id/8.html", ad.getStringExtra("Adver_url"));
        assertNull("only the banner with a target opens a page", nextScreen(a));

        // Parallel arrays: buttons[i] must open screens[i], so both arrays keep the same order and
        // length.
        int[] buttons = {R.id.rltTalent, R.id.rltEducation, R.id.rltFind, R.id.rltScholl};
        Class<?>[] screens = {ETalentActivity.class, CloudApplyActivity.class, LRCFindActivity.class, BusinessSchoolActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(a, buttons[i]);
            started(a, screens[i]);
        }
    }

    @Test
    public void resumeSearchPagesAndFilters() {
        loginAs("1");
        ETalentActivity a = start(ETalentActivity.class, null);
        ListView lv = a.findViewById(R.id.listView);
        // The first page holds ten resumes, and tapping the footer's first child loads the second
        // page, which adds one.
        idleUntil(() -> resumes(lv) == 10);
        ViewGroup footer = (ViewGroup) shownRow(lv, lv.getAdapter().getCount() - 1);
        click(footer.getChildAt(0));
        idleUntil(() -> resumes(lv) == 11);
        // After the last resume arrives, the footer's first child is hidden.
        assertEquals(View.GONE, footer.getChildAt(0).getVisibility());
        a.onRefresh();
        // A refresh reloads from the first page, dropping the eleventh resume.
        idleUntil(() -> resumes(lv) == 10);
        tapItem(lv, null, row(lv, "王磊"), 0);
        assertEquals("2", started(a, PersonResumeActivity.class).getStringExtra("id"));
        Hawk.put("authstate", "0");
        tapItem(lv, null, 1, 0);
        tap(R.id.yes);
        started(a, CompanyAuthenticationActivity.class);

        click(a, R.id.rltTitle);
        // The title list opens in a popup window, reached through the latest popup the application
        // shadow recorded rather than through the activity.
        ListView labels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        tapItem(labels, null, 1, 0);
        // Picking label 1 narrows the list to three resumes and puts 电气工程师 in the title.
        idleUntil(() -> resumes(lv) == 3);
        assertEquals("电气工程师", text(a, R.id.conversation_title));
        // talentChoose toggles a filter: the first tap narrows the three to 陈静 alone, the second
        // restores three.
        click(a, R.id.talentChoose);
        idleUntil(() -> resumes(lv) == 1 && rows(lv).contains("陈静"));
        click(a, R.id.talentChoose);
        idleUntil(() -> resumes(lv) == 3);
        moreFilters(a);
        pick(a, R.id.rltMoney, 3);
        idleUntil(() -> resumes(lv) == 1 && rows(lv).contains("陈静"));
        assertEquals("10k-20k", text(a, R.id.money));
        // Option 0 of a filter clears it, so the count goes back to three under the title label
        // alone.
        pick(a, R.id.rltMoney, 0);
        idleUntil(() -> resumes(lv) == 3);
        // Filters stack: education option 2 gives two, experience option 3 leaves 张工, and state
        // option 3 leaves none, which shows noData.
        pick(a, R.id.rltEducation, 2);
        idleUntil(() -> resumes(lv) == 2);
        moreFilters(a);
        pick(a, R.id.rltExperience, 3);
        idleUntil(() -> resumes(lv) == 1 && rows(lv).contains("张工"));
        moreFilters(a);
        pick(a, R.id.rltState, 3);
        idleUntil(() -> resumes(lv) == 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.noData).getVisibility());
    }

    /** Taps 更多, which slides in the other row of filters (taps wait out its 500 ms slide). */
    private static void moreFilters(Activity a) {
        // The more-filters row slides in; the sleep covers the 500 ms slide and idle runs the work
        // queued for it, so the next header taps land on the slid-in row.
        click(a, R.id.rltassort);
        SystemClock.sleep(500);
        idle();
    }

    private static void pick(Activity a, int header, int option) {
        // Opens the header's option dialog, then taps the option at that position in its list.
        click(a, header);
        tapItem(dialogWith(R.id.listView).findViewById(R.id.listView), null, option, 0);
    }

    @Test
    public void resumeSearchByAreaAndPosition() throws Exception {
        loginAs("1");
        start(MainActivity.class, null);
        // The area picker used below reads the province list from Hawk under "provincelist", which
        // the MainActivity start loads; the test waits until it is stored.
        idleUntil(() -> Hawk.get("provincelist") != null);
        ETalentActivity a = start(ETalentActivity.class, null);
        ListView lv = a.findViewById(R.id.listView);
        idleUntil(() -> resumes(lv) == 10);
        click(a, R.id.rltWork);
        ChooseWorkActivity choose = (ChooseWorkActivity) follow(a);
        ListView tops = choose.findViewById(R.id.listView);
        idleUntil(() -> tops.getAdapter() != null);
        assertTrue(rows(tops), rows(tops).contains("电气技术") && rows(tops).contains("电气设计 |"));
        tapItem(tops, null, 0, 0);
        ChooseWrokDetailActivity detail = (ChooseWrokDetailActivity) follow(choose);
        ViewGroup tags = detail.findViewById(R.id.flowlayout);
        // The detail screen shows two tags, and tapping a sub-position replaces the second tag, as
        // 维修电工 shows.
        idleUntil(() -> tags.getChildCount() == 2);
        ListView subs = detail.findViewById(R.id.listView);
        tapItem(subs, null, 1, 0);
        assertEquals("维修电工", texts(tags.getChildAt(1)).trim());
        tapItem(subs, null, 0, 0);
        // Clicking the first tag confirms the choice and finishes the detail screen with a result.
        click(tags.getChildAt(0));
        assertTrue(detail.isFinishing());
        // Results must go back in order: the detail's to ChooseWorkActivity, which then finishes,
        // then that screen's to the search screen, which reloads to two resumes.
        deliver(choose, detail);
        assertTrue(choose.isFinishing());
        deliver(a, choose);
        idleUntil(() -> resumes(lv) == 2);
        assertEquals("电气工程师", text(a, R.id.work));

        click(a, R.id.rltAdress);
        android.app.Dialog area = dialogWith(R.id.districtrevise_city);
        ((android.widget.NumberPicker) area.findViewById(R.id.districtrevise_district)).setValue(1);
        click(area.findViewById(R.id.yes));
        idleUntil(() -> resumes(lv) == 1);
        assertEquals("南京市", text(a, R.id.adress));
        tapItem(lv, null, row(lv, "张工"), 0);
        started(a, MyPersonResumeActivity.class);
    }

    @Test
    public void resumeCollectedContactedAndChangeReturned() {
        loginAs("1");
        PersonResumeActivity a = start(PersonResumeActivity.class, new Intent().putExtra("id", "7"));
        // Resume "7" is 黄海's; the loop checks each field and prints the whole shown text on a
        // miss.
        idleUntil(() -> shown(a).contains("黄海"));
        String shown = shown(a);
        for (String s : new String[]{"维修电工", "苏州电气集团", "上海电力大学", "DQ2018007", "已认证", "6k-9k", "深圳市 南山区", "认真负责"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        click(a, R.id.rltSave);
        // The collection is stored before the success dialog's yes is tapped, since the check
        // after the tap does not wait; type "5" marks a resume, against "4" for a course below.
        assertTrue(texts(dialogWith(R.id.yes).getWindow().getDecorView()).contains("收藏成功！"));
        tap(R.id.yes);
        assertTrue(has("collections", "uid", "1", "type", "5", "cid", "7"));
        started(a, CollectionActivity.class);

        // Granting CALL_PHONE first lets the call go out as a tel: intent instead of a permission
        // request.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(a, R.id.rltMesseage);
        tap(R.id.rltPhone);
        tap(R.id.yes);
        assertEquals("tel:4000000006", shadowOf(a).getNextStartedActivity().getDataString());
        // The contact record is written by a request after the call starts, so the test waits for
        // it.
        idleUntil(() -> has("talent_records", "uid", "1", "type", "contact", "resumeid", "7"));

        click(a, R.id.theway);
        started(a, HowToGetActivity.class);
        // Back finishes the screen with RESULT_OK and isCollection "true", which tells the screen
        // that opened it that the collection changed.
        a.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("true", shadowOf(a).getResultIntent().getStringExtra("isCollection"));

        // A second screen for the same resume taps save again, which now removes the collection
        // and leaves the table as before the test.
        PersonResumeActivity again = start(PersonResumeActivity.class, new Intent().putExtra("id", "7"));
        idleUntil(() -> shown(again).contains("黄海"));
        click(again, R.id.rltSave);
        idleUntil(() -> "已取消收藏".equals(lastToast()));
        assertFalse(has("collections", "uid", "1", "type", "5", "cid", "7"));
    }

    /** The company's user reads, collects and contacts 黄海's resume: 我的招聘 lists it first as read, contacted and collected. */
    @Test
    public void resumeActionsShowInRecruitment() {
        loginAs("1");
        PersonResumeActivity a = start(PersonResumeActivity.class, new Intent().putExtra("id", "7"));
        idleUntil(() -> shown(a).contains("黄海"));
        click(a, R.id.rltSave);
        tap(R.id.yes);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(a, R.id.rltMesseage);
        tap(R.id.rltPhone);
        tap(R.id.yes);
        idleUntil(() -> has("talent_records", "uid", "1", "type", "contact", "resumeid", "7"));

        MyJob job = start(MyJob.class, null);
        ListView read = job.findViewById(R.id.my_job_lv);
        idleUntil(() -> read.getAdapter() != null);
        // After the actions 我的招聘 shows the count "12", and 黄海 sits at row 2 of the read list.
        assertEquals("12", text(job, R.id.my_job_collect_tv));
        assertEquals(2, row(read, "黄海"));
        for (String type : new String[]{"contact", "collect"}) {
            // The contact and collect lists share MyJobCollect, chosen by the "type" extra; each
            // must show 黄海 at row 1.
            MyJobCollect c = start(MyJobCollect.class, new Intent().putExtra("title", type).putExtra("type", type));
            ListView lv = c.findViewById(R.id.my_job_lv);
            idleUntil(() -> lv.getAdapter().getCount() > 2);
            assertEquals(1, row(lv, "黄海"));
        }
        PersonResumeActivity again = start(PersonResumeActivity.class, new Intent().putExtra("id", "7"));
        idleUntil(() -> shown(again).contains("黄海"));
        // Un-collects at the end so the collections table is as before for other tests.
        click(again, R.id.rltSave);
        idleUntil(() -> "已取消收藏".equals(lastToast()));
    }

    @Test
    public void ownResumeAndHowToGetPageFromACertifiedOne() throws Exception {
        loginAs("1");
        MyPersonResumeActivity a = start(MyPersonResumeActivity.class, null);
        idleUntil(() -> shown(a).contains("张工"));
        for (String s : new String[]{"电气工程师", "南京电力设备有限公司", "东南大学", "8k-12k", "南京市 玄武区"}) {
            assertTrue(s + " in " + shown(a), shown(a).contains(s));
        }
        // The 商学院精英 row must stay hidden on this resume.
        assertFalse("the 商学院精英 row shows on certified resumes only", a.findViewById(R.id.theway).isShown());

        PersonResumeActivity certified = start(PersonResumeActivity.class, new Intent().putExtra("id", "7"));
        idleUntil(() -> shown(certified).contains("黄海"));
        click(certified, R.id.theway);
        HowToGetActivity how = (HowToGetActivity) follow(certified);
        WebView page = how.findViewById(R.id.webView);
        // HowToGetActivity loads the fixed certification page; its two buttons open
        // CloudApplyActivity and close the screen.
        assertEquals("http://api.app.example/resume/cert_auth_process.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(fetch(page).contains("<h1>如何获得认证</h1>"));
        click(how, R.id.rltMesseage);
        started(how, CloudApplyActivity.class);
        click(how, R.id.rltSave);
        assertTrue(how.isFinishing());
    }

    @Test
    public void certificateQueryShowsTheCardOrTheNotFoundAnswer() {
        LRCFindActivity a = start(LRCFindActivity.class, null);
        // Checks run in order: an empty name, then an empty number, each with its own toast and no
        // request.
        click(a, R.id.rltCommint);
        assertEquals("请输入真实姓名", lastToast());
        type(a, R.id.lrc_name, "张工");
        click(a, R.id.rltCommint);
        assertEquals("请输入证书编号", lastToast());
        type(a, R.id.lrc_id, "DQ2018002");
        click(a, R.id.rltCommint);
        // An unknown number gives the error toast, clears the name and keeps the result card
        // hidden.
        idleUntil(() -> "证书信息错误或咨询平台客服".equals(lastToast()));
        assertEquals("", text(a, R.id.lrc_name));
        assertEquals(View.GONE, a.findViewById(R.id.llResult).getVisibility());
        type(a, R.id.lrc_name, "张工");
        type(a, R.id.lrc_id, "DQ2018001");
        click(a, R.id.rltCommint);
        // The matching pair shows the card with the number and its validity range.
        idleUntil(() -> a.findViewById(R.id.llResult).getVisibility() == View.VISIBLE);
        assertEquals("DQ2018001", text(a, R.id.lrlnum));
        assertEquals("2018-01-01-2024-12-31", text(a, R.id.lrctime));
    }

    @Test
    public void coursesFromDirectionToCourseTabsAndVideo() throws Exception {
        loginAs("1");
        CloudApplyActivity c = start(CloudApplyActivity.class, null);
        ListView lv = c.findViewById(R.id.listView);
        idleUntil(() -> lv.getAdapter() != null);
        assertEquals(3, lv.getAdapter().getCount());
        SwipeRefreshLayout swipe = c.findViewById(R.id.swipeRefreshLayout_msg);
        // The same spinner step as on the hub makes the wait last until the reload has answered.
        swipe.setRefreshing(true);
        c.onRefresh();
        idleUntil(() -> !swipe.isRefreshing());
        assertTrue(rows(lv).contains("电工培训"));
        tapItem(lv, null, 1, 0);
        StudyAssortActivity s = (StudyAssortActivity) follow(c);
        ListView courses = s.findViewById(R.id.listView);
        idleUntil(() -> courses.getAdapter() != null);
        assertEquals(2, courses.getAdapter().getCount());
        assertTrue(rows(courses).contains("触电急救"));
        click(shownRow(courses, 0));
        StudyDetailActivity d = (StudyDetailActivity) follow(s);
        TextView title = d.findViewById(R.id.conversation_title);
        idleUntil(() -> title.getText().toString().equals("电气安全规程"));
        ViewPager pager = d.findViewById(R.id.pager);
        // Moving to page 1 and idling makes the pager create the course tab fragments, whose
        // WebViews get their HTML through loadDataWithBaseURL.
        pager.setCurrentItem(1);
        idle();
        String pages = "";
        for (android.support.v4.app.Fragment f : d.getSupportFragmentManager().getFragments()) {
            // Joins every tab's HTML, so each phrase may come from any tab.
            if (f.getView() instanceof WebView) pages += shadowOf((WebView) f.getView()).getLastLoadDataWithBaseURL().data;
        }
        assertTrue(pages, pages.contains("第一章") && pages.contains("共20课时") && pages.contains("李老师"));
        click(d, R.id.play);
        // The play button passes the course video's URL to VideoPlayActivity in the "url" extra.
        assertEquals("http://file.sample-files.example/uploads/video/3.mp4", started(d, VideoPlayActivity.class).getStringExtra("url"));
    }

    @Test
    public void courseCollectionAndServiceCall() {
        loginAs("1");
        StudyDetailActivity d = start(StudyDetailActivity.class, new Intent().putExtra("id", "6"));
        idleUntil(() -> shown(d).contains("PLC工程调试实战"));
        // Collecting a course stores type "4"; a second tap cancels it with a toast and removes
        // the row.
        click(d, R.id.rltCollect);
        tap(R.id.yes);
        assertTrue(has("collections", "uid", "1", "type", "4", "cid", "6"));
        started(d, CollectionActivity.class);
        click(d, R.id.rltCollect);
        idleUntil(() -> "已取消收藏".equals(lastToast()));
        assertFalse(has("collections", "uid", "1", "type", "4", "cid", "6"));

        shadowOf(d.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(d, R.id.rltServeice);
        tap(R.id.rltPhone);
        // The phone dialog names the service number before yes starts the tel: intent with it.
        assertTrue(texts(dialogWith(R.id.yes).getWindow().getDecorView()).contains("4000000005"));
        tap(R.id.yes);
        assertEquals("tel:4000000005", shadowOf(d).getNextStartedActivity().getDataString());
    }

    @Test
    public void courseApplicationFormIsCheckedStoredAndLeadsToMyTraining() {
        loginAs("1");
        StudyDetailActivity d = start(StudyDetailActivity.class, new Intent().putExtra("id", "6"));
        idleUntil(() -> shown(d).contains("PLC工程调试实战"));
        click(d, R.id.rltApply);
        Dialog form = dialogWith(R.id.commit);
        // Each step fills name, phone, count and area in that order and must stop at the next
        // check: empty name; a seven-digit phone; an empty count; count "0"; an empty area.
        // steps[i] and toasts[i] go together.
        String[][] steps = {{"", "", "", ""}, {"赵工", "1380000", "", ""}, {"赵工", "13800000009", "", ""},
                {"赵工", "13800000009", "0", ""}, {"赵工", "13800000009", "2", ""}};
        String[] toasts = {"姓名不能为空", "请输入正确的手机号码", "请输入报名人数", "请输入您的正确人数", "期望培训地区不能为空"};
        int[] fields = {R.id.name, R.id.phone, R.id.num, R.id.adress};
        for (int i = 0; i < steps.length; i++) {
            for (int f = 0; f < 4; f++) ((TextView) form.findViewById(fields[f])).setText(steps[i][f]);
            click(form.findViewById(R.id.commit));
            assertEquals(toasts[i], lastToast());
        }
        ((TextView) form.findViewById(R.id.adress)).setText("南京");
        // With an area the form closes and a success dialog shows; the application row already
        // holds course "6".
        click(form.findViewById(R.id.commit));
        assertFalse(form.isShowing());
        assertTrue(texts(dialogWith(R.id.yes).getWindow().getDecorView()).contains("报名成功！"));
        JsonObject application = backend.find("talent_applications", "name", "赵工");
        assertEquals("6", application.get("courseid").getAsString());
        tap(R.id.yes);
        started(d, MyTraining.class);
        JsonObject training = backend.find("my_trainings", "name", "PLC工程调试实战");
        assertEquals("1", training.get("uid").getAsString());
        assertEquals("技能提升", training.get("category").getAsString());
        // Removes the rows the form added so later tests see the tables as before; this runs only
        // when every assertion above passes.
        backend.table("talent_applications").remove(application);
        backend.table("my_trainings").remove(training);
    }

    @Test
    public void businessSchoolTabsOpenIntroductions() throws Exception {
        BusinessSchoolActivity b = start(BusinessSchoolActivity.class, null);
        // Tab 0 lists the school's courses; its row 1 opens SchoolDetailActivity with the course
        // name as title and its introduction page.
        ListView first = tab(b, 0);
        assertTrue(rows(first).contains("电气营销实战班"));
        tapItem(first, null, 1, 0);
        SchoolDetailActivity detail = (SchoolDetailActivity) follow(b);
        assertEquals("电气营销实战班", text(detail, R.id.conversation_title));
        WebView page = detail.findViewById(R.id.webView);
        assertEquals("http://portal.example/education/introduction/id/2.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(fetch(page).contains("<h1>电气营销实战班</h1><p>电气产品营销实战课程"));

        ListView colleges = tab(b, 1);
        assertEquals(2, colleges.getAdapter().getCount());
        View jiangsu = shownRow(colleges, 0);
        assertTrue(texts(jiangsu).contains("江苏"));
        ListView thumbs = jiangsu.findViewById(R.id.listView);
        // A thumb inside an area row opens its college with id and name; tapping the area row
        // itself starts nothing.
        click(shownRow(thumbs, 1).findViewById(R.id.background));
        Intent school = started(b, SchoolDetailActivity.class);
        assertEquals("5", school.getStringExtra("id"));
        assertEquals("南京工程学院", school.getStringExtra("name"));
        tapItem(colleges, null, 0, 0);
        assertNull("an area row itself opens nothing", nextScreen(b));

        ListView bases = tab(b, 2);
        // getView builds the 广东 row even if it is off screen, and its inner list must hold two
        // bases.
        View guangdong = bases.getAdapter().getView(1, null, bases);
        assertTrue(texts(guangdong).contains("广东"));
        assertEquals(2, ((ListView) guangdong.findViewById(R.id.listView)).getAdapter().getCount());
    }

    private static ListView tab(BusinessSchoolActivity b, int index) {
        ((TabLayout) b.findViewById(R.id.business_tabs)).getTabAt(index).select();
        idle();
        // The fragments are found by these titles as tags, so the order must match the tab order.
        String[] titles = {"聚贤商学院", "合作高校", "实践基地"};
        ListView lv = b.getSupportFragmentManager().findFragmentByTag(titles[index]).getView().findViewById(R.id.listView);
        idleUntil(() -> lv.getAdapter() != null);
        return lv;
    }

    @Test
    public void errorsAndRefusals() {
        TalentActivity hub = hub();
        // Without a stored resumeid a row tap shows the re-login toast and opens no screen.
        Hawk.delete("resumeid");
        tapItem(hub.findViewById(R.id.listView), null, 0, 0);
        assertEquals("数据异常，请重新登录", lastToast());
        assertNull(nextScreen(hub));

        // A hidden resume shows its toast, and its QQ contact shows the 请先下载QQ toast.
        PersonResumeActivity hidden = start(PersonResumeActivity.class, new Intent().putExtra("id", "12"));
        idleUntil(() -> "该简历不存在或已隐藏".equals(lastToast()));
        click(hidden, R.id.rltMesseage);
        tap(R.id.rltQQ);
        assertEquals("请先下载QQ", lastToast());

        // An unknown course hides the detail layout, and an unknown direction shows noData.
        StudyDetailActivity none = start(StudyDetailActivity.class, new Intent().putExtra("id", "99"));
        idleUntil(() -> "该课程不存在".equals(lastToast()));
        assertEquals(View.GONE, none.findViewById(R.id.study_ll).getVisibility());
        StudyAssortActivity empty = start(StudyAssortActivity.class, new Intent().putExtra("id", "99").putExtra("name", "无"));
        idleUntil(() -> empty.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
    }
}
