/*
 * Robolectric tests for the agency board, the partner (through-train) screens and the inventory
 * screens, run against ScreenTest's backend. Small helpers find text anywhere in a view tree,
 * scrolling RecyclerViews row by row so that off-screen rows get bound, and then tap it, wait for
 * it or locate its row. Screens that open others are checked through the shadow's queue of started
 * intents. Child results are fed back with receiveResult, as if returning from that screen.
 * Backend tables are read after each action to confirm that posts, replies and deletions reached
 * the data.
 */
package com.selvotor.ecircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.selvotor.ecircle.MainActivity;
import com.selvotor.ecircle.home.AdvertiseActivity;
import com.selvotor.ecircle.home.HeadCityList;
import com.selvotor.ecircle.commentActivity.ShowbigpicActivity;
import com.selvotor.ecircle.home.agency.activitys.AgencyActivity;
import com.selvotor.ecircle.home.agency.activitys.AgencyDetailActivity;
import com.selvotor.ecircle.home.agency.activitys.AgencyReleaseActivity;
import com.selvotor.ecircle.home.inventory.activitys.InventoryActivity;
import com.selvotor.ecircle.home.inventory.activitys.InventoryReleaseActivity;
import com.selvotor.ecircle.home.throughTrain.activitys.AllianceActivity;
import com.selvotor.ecircle.home.throughTrain.activitys.ApplyAllianceActivity;
import com.selvotor.ecircle.home.throughTrain.activitys.JoinAllianceActivity;
import com.selvotor.ecircle.home.throughTrain.activitys.ReleaseActivity;
import com.selvotor.ecircle.home.throughTrain.activitys.ThroughTrainActivity;
import com.selvotor.ecircle.home.throughTrain.activitys.ThroughTrainDetailActivity;
import com.selvotor.ecircle.my.activity.ResponseActivity;
import com.selvotor.ecircle.my.setting.activity.ChooseUserCityActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Agency (代理吧), through-train partners (电e家) and inventory (库存宝). */
public class AgencyTest extends ScreenTest {

    /** The first shown TextView whose text contains the given text, or null; lists are scrolled through. */
    private static TextView find(View v, String text) {
        // Hidden branches are skipped, so text in a gone tab or page is not found.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        // A RecyclerView binds only rows near its scroll position, so the search scrolls once per
        // adapter item; any other group is walked once.
        int rows = v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null ? ((RecyclerView) v).getAdapter().getItemCount() : 1;
        for (int row = 0; row < rows && v instanceof ViewGroup; row++) {
            if (v instanceof RecyclerView) {
                ((RecyclerView) v).scrollToPosition(row);
                // Lets layout run so that the scrolled-to row's views exist before the children
                // are walked.
                idle();
            }
            // Children are walked after each scroll, so a row visible at several positions is
            // returned the first time it is seen.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the view showing this text (once shown), or the nearest clickable view holding it. */
    private static void tap(View root, String text) {
        // Waits first so that rows from a pending load can still be tapped, then climbs to the
        // first clickable ancestor of the matched text.
        waitFor(root, text);
        View v = find(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        assertTrue(press(v));
        idle();
    }

    /** The list row showing this text. */
    private static View row(View root, String text) {
        // Climbs from the matched text to the list's direct child, which is the row view holding
        // that row's buttons.
        waitFor(root, text);
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView || v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        return v;
    }

    private static void tap(Activity a, int id) {
        // Searches from the window's decor view, so an id anywhere in the screen's window is
        // found.
        tap(a.getWindow().getDecorView(), id);
    }

    private static void tap(View root, int id) {
        // Idles first so that pending layout or loads settle and the view is attached before it is
        // pressed.
        idle();
        assertTrue(press(root.findViewById(id)));
        idle();
    }

    /** The page the pager shows (laid out at its scroll position). */
    private static View page(Activity a, int pager) {
        return page((ViewPager) a.findViewById(pager));
    }

    private static void waitFor(View root, String text) {
        idleUntil(() -> find(root, text) != null);
    }

    /** Scrolls the list to its end, where the list asks for the next page. */
    private static void loadMore(RecyclerView rv) {
        // Layout runs before the idle state is sent, so the end row is bound when the list checks
        // its position.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Waits as idleUntil does, letting virtual time run so that the screens' timers fire. */
    private static void later(BooleanSupplier done) {
        idleUntil(() -> {
            // Each check advances the main looper's clock by 200 ms, so delayed posts such as
            // countdowns or closing delays get a chance to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return done.getAsBoolean();
        });
    }

    private static void yes() {
        idle();
        assertTrue(press(ShadowDialog.getLatestDialog().findViewById(R.id.yes)));
    }

    /** Adds one picture through the screen's picture button: the picker, then the cropper where the screen crops. */
    private static void addPicture(Activity a, int button) throws Exception {
        // Granted up front so the flow reaches the picker without a permission prompt.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(a, button);
        // Picks the photo entry of the popup that the button opens.
        press(shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo));
        File pic = new File(a.getCacheDir(), "pick" + System.nanoTime() + ".png");
        // Three bytes are enough, since only the file path travels in the picker result.
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        Intent picker = shadowOf(a).getNextStartedActivity();
        // The picker result carries the chosen paths under SELECTED_PHOTOS.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(pic.getPath()))));
        Intent crop = shadowOf(a).getNextStartedActivity();
        // Not every screen crops; when one does, the crop result points back at the same file.
        if (crop != null) shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pic)));
        idle();
    }

    private static AgencyActivity agency() {
        // Logs in as user 1 and waits for a known post, so the first tab's list has loaded before
        // the test continues.
        loginAs("1");
        AgencyActivity a = start(AgencyActivity.class, null);
        waitFor(page(a, R.id.viewPager), "瓷绝缘子出口代理");
        return a;
    }

    @Test
    public void agencyBoardBannerTabsMineCityAndRefresh() throws Exception {
        loginAs("1");
        // The stored state 0 must be replaced by the backend's value 3 after the screen starts,
        // which shows the auth state is refreshed.
        Hawk.put("authstate", "0");
        AgencyActivity a = agency();
        idleUntil(() -> "3".equals(Hawk.get("authstate")));
        ViewPager banner = (ViewPager) ((ViewGroup) a.getSupportFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content).getView()).getChildAt(0);
        // Pressing the banner's page opens the advert screen with the news URL taken from the
        // backend.
        press(page(banner));
        Intent ad = shadowOf(a).getNextStartedActivity();
        assertEquals(AdvertiseActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://api.appsite.example/partner/news_detail/id/1", ad.getStringExtra("Adver_url"));

        // Choosing a category tab shows only that category's posts.
        tap(a.findViewById(R.id.tabLayout), "变压器");
        waitFor(page(a, R.id.viewPager), "干式变压器县级代理");
        assertNull(find(page(a, R.id.viewPager), "瓷绝缘子出口代理"));
        // The mine tab replaces the category list with the user's own posts.
        tap(a, R.id.rl_my_agency);
        idleUntil(() -> find(page(a, R.id.viewPager), "干式变压器县级代理") == null);
        assertNotNull(find(page(a, R.id.viewPager), "S11型油浸式变压器华东区域代理招募"));

        tap(a, R.id.rl_agency_hall);
        tap(a, R.id.rl_choose_city);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(HeadCityList.class.getName(), pick.getComponent().getClassName());
        // The city picker returns its choice in dqCity; the screen accepts result code 0 here.
        shadowOf(a).receiveResult(pick, 0, new Intent().putExtra("dqCity", "广州市"));
        idleUntil(() -> find(page(a, R.id.viewPager), "S11型油浸式变压器华东区域代理招募") == null);
        assertNotNull(find(page(a, R.id.viewPager), "干式变压器县级代理"));
        assertEquals("广州市", ((TextView) a.findViewById(R.id.tv_location)).getText().toString());

        SwipeRefreshLayout swipe = a.findViewById(R.id.swipeRefresh);
        // Sets the spinner as a real pull would and then calls onRefresh directly; the screen must
        // stop the spinner once the reload finishes.
        swipe.setRefreshing(true);
        a.onRefresh();
        idleUntil(() -> !swipe.isRefreshing());
    }

    @Test
    public void agencyListPagesOpensPostsAndDeletesOwn() throws Exception {
        AgencyActivity a = agency();
        tap(page(a, R.id.viewPager), "瓷绝缘子出口代理");
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(AgencyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the post id as a string extra.
        assertEquals("12", detail.getStringExtra("id"));
        RecyclerView list = page(a, R.id.viewPager).findViewById(R.id.recyclerView);
        // Paging in the next batch brings in a post that is not on the first page.
        loadMore(list);
        waitFor(list, "S11型油浸式变压器华东区域代理招募");

        tap(a, R.id.rl_my_agency);
        waitFor(page(a, R.id.viewPager), "删除");
        // Delete is pressed on the row of one specific own post and then confirmed in the dialog.
        tap(row(page(a, R.id.viewPager), "高低压成套开关柜区域代理"), R.id.tv_delete);
        yes();
        idleUntil(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除成功") != null);
        assertNull(find(page(a, R.id.viewPager), "高低压成套开关柜区域代理"));
        // The post must be gone from both the list and the backend table.
        assertNull(backend.find("agency_posts", "title", "高低压成套开关柜区域代理"));
    }

    @Test
    public void agencyDetailRepliesDeletesCallsAndShares() throws Exception {
        loginAs("1");
        // Opens the detail screen directly with an id, without going through the list screen.
        AgencyDetailActivity d = start(AgencyDetailActivity.class, new Intent().putExtra("id", "12"));
        View root = d.getWindow().getDecorView();
        waitFor(root, "瓷绝缘子出口：产品通过国家强制认证");
        assertEquals("绝缘子", ((TextView) d.findViewById(R.id.tv_category)).getText().toString());
        assertNotNull(find(root, "按季度结算，销售额5%返佣"));
        View withPicture = row(root, "我们在南京有渠道");
        // A reply with a picture shows it in its own grid, holding exactly one image.
        assertEquals(1, ((GridView) withPicture.findViewById(R.id.gv_reply_image)).getAdapter().getCount());

        // Uses the delete link inside that reply row, followed by confirmation.
        tap(withPicture, "删除");
        yes();
        idleUntil(() -> find(root, "我们在南京有渠道") == null);
        assertNull(backend.find("agency_replies", "content", "我们在南京有渠道，想详细了解一下。"));

        tap(d, R.id.tv_replay);
        Activity reply = follow(d);
        ((TextView) reply.findViewById(R.id.quiz_input)).setText("南京地区有意代理");
        tap(reply, R.id.quiz_commit);
        // The reply screen finishes with result 1203; the test passes that code back to the detail
        // screen, which then shows the new reply.
        idleUntil(() -> shadowOf(reply).getResultCode() == 1203);
        shadowOf(d).receiveResult(reply.getIntent(), 1203, null);
        waitFor(root, "南京地区有意代理");

        tap(d, R.id.tv_phone);
        // The phone button opens a dialog that shows the contact number.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "4000000007"));
        tap(d, R.id.right_image);
        // Shares to the friend-circle target; a success toast is expected.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.shared_wechat_friendCircle));
        idleUntil(() -> "分享成功".equals(lastToast()));
    }

    @Test
    public void agencyReleaseUploadsPicturesThenPostsAndTheTabReloads() throws Exception {
        AgencyActivity a = agency();
        tap(a, R.id.iv_fabu);
        AgencyReleaseActivity r = (AgencyReleaseActivity) follow(a);
        ((TextView) r.findViewById(R.id.et_title)).setText("新能源充电桩省级代理");
        // A category is chosen by tapping its label in the release form's list.
        tap(r.findViewById(R.id.recyclerView), "充电桩");
        ((TextView) r.findViewById(R.id.et_product)).setText("一体式直流快充桩");
        ((TextView) r.findViewById(R.id.et_commission)).setText("销售额6%返佣");
        addPicture(r, R.id.iv_camera);
        // With all fields filled and one picture added, the commit text turns white, unlike the
        // gray state checked in incompleteInputIsRefused.
        assertEquals(Color.WHITE, ((TextView) r.findViewById(R.id.tv_commit)).getCurrentTextColor());
        // Tapping the first picture opens the full-size viewer; its intent is then taken off the
        // queue so later checks see only later screens.
        tapItem(r.findViewById(R.id.gv_image), null, 0, 0);
        assertEquals(ShowbigpicActivity.class, nextScreen(r));
        shadowOf(r).getNextStartedActivity();

        tap(r, R.id.tv_commit);
        // Upload and posting are asynchronous, so virtual time is advanced until the screen
        // finishes.
        later(() -> r.isFinishing());
        assertEquals(3001, shadowOf(r).getResultCode());
        JsonObject post = backend.find("agency_posts", "title", "新能源充电桩省级代理");
        // The category chosen earlier is stored as id 3.
        assertEquals("3", post.get("categoryid").getAsString());
        // The stored picture URL, with its file host prefix removed, must name a file the backend
        // received as an upload.
        assertTrue(backend.uploads.containsKey(post.getAsJsonArray("picture").get(0).getAsJsonObject().get("pic").getAsString()
                .replace("http://file.sample-files.example/", "")));
        // Returning code 3001 makes the board reload, which then shows the new post.
        shadowOf(a).receiveResult(r.getIntent(), 3001, null);
        waitFor(page(a, R.id.viewPager), "新能源充电桩省级代理");
    }

    private static ThroughTrainActivity throughTrain() {
        loginAs("1");
        ThroughTrainActivity t = start(ThroughTrainActivity.class, null);
        // Waits for a known post so the newest list has loaded.
        waitFor(page(t, R.id.viewPager), "合伙人年度考核说明。");
        return t;
    }

    @Test
    public void aUserWhoIsNotAPartnerIsOfferedTheApplication() throws Exception {
        loginAs("2");
        MainActivity m = start(MainActivity.class, null);
        // The home grid's modules appear after loading; module 5 opens the partner screen.
        idleUntil(() -> homeModule(m, 5) != null);
        assertTrue(press(homeModule(m, 5))); // 电e家
        ThroughTrainActivity t = (ThroughTrainActivity) follow(m);
        // User 2 is not a partner, so the screen offers the application in a dialog.
        assertTrue(dialogTexts().contains("您还不是电e家合伙人"));
        assertTrue(press(ShadowDialog.getLatestDialog().findViewById(R.id.yes))); // 申请合作
        // Accepting closes the partner screen and opens the application web page.
        assertTrue(t.isFinishing());
        Activity apply = follow(t);
        assertEquals("申请合作", ((TextView) apply.findViewById(R.id.conversation_title)).getText().toString());
        WebView page = apply.findViewById(R.id.advertisement_webview);
        assertEquals("http://api.appsite.example/partner/application", shadowOf(page).getLastLoadedUrl());
        // The fetched page content must hold the application heading.
        assertTrue(fetch(page).contains("<h1>申请合作</h1>"));

        ThroughTrainActivity again = start(ThroughTrainActivity.class, null);
        // Cancelling closes the screen without starting anything.
        assertTrue(press(ShadowDialog.getLatestDialog().findViewById(R.id.cancel)));
        assertTrue(again.isFinishing());
        assertNull(nextScreen(again));
        throughTrain();
        // Only the two dialogs from user 2's visits carry the offer; user 1, as a partner, adds
        // none.
        assertEquals("a partner is offered nothing", 2, ShadowDialog.getShownDialogs().stream()
                .filter(d -> texts(d.getWindow().getDecorView()).contains("您还不是电e家合伙人")).count());
    }

    @Test
    public void throughTrainNewsPagesMineAndCity() throws Exception {
        ThroughTrainActivity t = throughTrain();
        // Tapping a banner headline opens the advert screen with the news id and a tag naming the
        // partner source.
        tap(t.findViewById(R.id.ll_head_banner), "直通车合伙人招募正式启动");
        Intent news = shadowOf(t).getNextStartedActivity();
        assertEquals(AdvertiseActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("1", news.getStringExtra("id"));
        assertEquals("throughTranId", news.getStringExtra("tag"));
        // Starting the advert screen with that intent loads the news body into its WebView.
        WebView page = start(AdvertiseActivity.class, news).findViewById(R.id.advertisement_webview);
        assertTrue(fetch(page).contains("<h1>直通车合伙人招募正式启动</h1><p>电e家直通车"));

        // The newest page is itself a RecyclerView, not a layout that holds one.
        RecyclerView newest = (RecyclerView) page(t, R.id.viewPager);
        loadMore(newest);
        waitFor(newest, "寻求江苏地区配电工程合作伙伴，有意者回复。");

        tap(t, R.id.rl_my_publish);
        waitFor(page(t, R.id.viewPager), "上海地区楼宇配电改造项目寻分包。");
        // The mine tab shows only user 1's posts, so another user's post is absent.
        assertNull(find(page(t, R.id.viewPager), "电缆原材料价格上涨提醒。"));

        tap(t, R.id.rl_new_publish);
        tap(t, R.id.rl_choose_city);
        Intent pick = shadowOf(t).getNextStartedActivity();
        assertEquals(HeadCityList.class.getName(), pick.getComponent().getClassName());
        shadowOf(t).receiveResult(pick, 0, new Intent().putExtra("dqCity", "南京市"));
        idleUntil(() -> find(page(t, R.id.viewPager), "合伙人年度考核说明。") == null); // the city's list has come
        assertNotNull(find(page(t, R.id.viewPager), "苏州工业园区项目寻求合作。"));
    }

    @Test
    public void throughTrainRowsPublishReplyAllianceAndDetailResults() throws Exception {
        ThroughTrainActivity t = throughTrain();
        tap(t, R.id.iv_fabu);
        // The publish button opens the release form; its intent is taken off the queue so the next
        // check sees the reply screen.
        assertEquals(ReleaseActivity.class, nextScreen(t));
        shadowOf(t).getNextStartedActivity();
        // Each row's reply button opens the reply screen tagged throughTrain with the post id.
        tap(row(page(t, R.id.viewPager), "合伙人年度考核说明。"), R.id.ll_response);
        Intent reply = shadowOf(t).getNextStartedActivity();
        assertEquals(ResponseActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("throughTrain", reply.getStringExtra("tag"));
        assertEquals("22", reply.getStringExtra("id"));

        RecyclerView newest = (RecyclerView) page(t, R.id.viewPager);
        newest.scrollToPosition(0);
        idle();
        // The first row of the newest list opens the alliance screen rather than a post.
        press(newest.getChildAt(0));
        idleUntil(() -> nextScreen(t) != null);
        assertEquals(AllianceActivity.class, nextScreen(t));
        shadowOf(t).getNextStartedActivity();

        tap(t, R.id.rl_my_publish);
        tap(page(t, R.id.viewPager), "承接光伏电站EPC项目，寻找设备供应商。");
        // In the detail of the user's own post, the response button deletes the post after
        // confirmation and the screen closes.
        ThroughTrainDetailActivity d = (ThroughTrainDetailActivity) follow(t);
        waitFor(d.getWindow().getDecorView(), "承接光伏电站EPC项目");
        tap(d, R.id.ll_response);
        yes();
        later(() -> d.isFinishing());
        assertNull(backend.find("partner_posts", "id", "5"));
        // Result code 1201 makes the list drop the deleted row, and a success dialog shows.
        shadowOf(t).receiveResult(d.getIntent(), 1201, null);
        later(() -> find(page(t, R.id.viewPager), "承接光伏电站EPC项目") == null);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除成功"));
    }

    @Test
    public void throughTrainDetailRepliesDeletesAndShowsStockPosts() throws Exception {
        loginAs("1");
        // The tag selects the content source: throughTrain here, inventory for the stock post
        // below.
        ThroughTrainDetailActivity d = start(ThroughTrainDetailActivity.class, new Intent().putExtra("id", "22").putExtra("tag", "throughTrain"));
        View root = d.getWindow().getDecorView();
        waitFor(root, "合伙人年度考核说明。");
        assertEquals("资讯", ((TextView) d.findViewById(R.id.tv_cooperate)).getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_response).getVisibility());
        // A comment with a picture shows one image in its grid.
        assertEquals(1, ((GridView) row(root, "我们有相关资质").findViewById(R.id.gridView_baiwen)).getAdapter().getCount());
        // Deleting this comment removes it from the view and from partner_comments.
        tap(row(root, "已私信联系。"), R.id.ll_delete);
        yes();
        later(() -> find(root, "已私信联系。") == null);
        assertNull(backend.find("partner_comments", "id", "1"));

        tap(d, R.id.quiz_commit);
        Activity reply = follow(d);
        ((TextView) reply.findViewById(R.id.quiz_input)).setText("考核细则已收到");
        tap(reply, R.id.quiz_commit);
        idleUntil(() -> shadowOf(reply).getResultCode() == 1203);
        shadowOf(d).receiveResult(reply.getIntent(), 1203, null);
        waitFor(root, "考核细则已收到");

        // Inventory posts hide the cooperation label and the response button, yet their replies
        // can still be deleted.
        ThroughTrainDetailActivity stock = start(ThroughTrainDetailActivity.class, new Intent().putExtra("id", "12").putExtra("tag", "inventory"));
        View stockRoot = stock.getWindow().getDecorView();
        waitFor(stockRoot, "箱式变电站一台");
        assertEquals(View.GONE, stock.findViewById(R.id.tv_cooperate).getVisibility());
        assertEquals(View.GONE, stock.findViewById(R.id.ll_response).getVisibility());
        tap(row(stockRoot, "请发一下具体参数。"), R.id.ll_delete);
        yes();
        later(() -> find(stockRoot, "请发一下具体参数。") == null);
        assertNull(backend.find("inventory_replies", "id", "2"));
    }

    @Test
    public void releaseKeepsItsDraftAndPublishesWithItsPicture() throws Exception {
        loginAs("1");
        ReleaseActivity r = start(ReleaseActivity.class, null);
        ((TextView) r.findViewById(R.id.quiz_input)).setText("本季度合伙人例会安排通知");
        addPicture(r, R.id.quiz_camera);
        // Tapping the headquarters type and sending a key-up repeats until Hawk holds ttType 8,
        // the value the draft keeps for that type.
        idleUntil(() -> {
            tap(r, R.id.tv_tt_headquarters);
            r.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
            return "8".equals(Hawk.get("ttType"));
        });
        // Leaving by the title's back button keeps the draft.
        tap(r, R.id.left_title);
        assertTrue(r.isFinishing());

        ReleaseActivity again = start(ReleaseActivity.class, null);
        // A new form is filled from the saved draft: its text and one picture.
        assertEquals("本季度合伙人例会安排通知", ((TextView) again.findViewById(R.id.quiz_input)).getText().toString());
        assertEquals(1, ((GridView) again.findViewById(R.id.response_gridview)).getAdapter().getCount());
        tap(again, R.id.quiz_commit);
        later(() -> again.isFinishing());
        // Publishing finishes with 1205; the post is stored with the headquarters type and one
        // picture, and the draft text is cleared from Hawk.
        assertEquals(1205, shadowOf(again).getResultCode());
        JsonObject post = backend.find("partner_posts", "content", "本季度合伙人例会安排通知");
        assertEquals("总部", post.get("type").getAsString());
        assertEquals(1, post.getAsJsonArray("pics").size());
        assertNull(Hawk.get("ttContent"));
    }

    @Test
    public void allianceApplicationIsCheckedSubmittedAndShown() throws Exception {
        loginAs("2");
        ApplyAllianceActivity apply = start(ApplyAllianceActivity.class, null);
        tap(apply, R.id.ll_apply_gys);
        JoinAllianceActivity join = (JoinAllianceActivity) follow(apply);
        tap(join, R.id.tv_join);
        // An empty form fails on the first field, the company name.
        assertEquals("请填写企业名称", lastToast());
        String[] form = {"上海某某电力设备有限公司", "91310115MA1K000002", "李经理经理", "李经理", "13800000002", "上海市浦东新区", "变压器、开关柜"};
        int[] fields = {R.id.et_name, R.id.et_code, R.id.et_corporation, R.id.et_contacts, R.id.et_contacts_phone, R.id.et_contacts_address, R.id.et_jingying};
        for (int i = 0; i < fields.length; i++) ((TextView) join.findViewById(fields[i])).setText(form[i]);
        tap(join, R.id.tv_join);
        // A five-character corporation name is refused, since the limit is four.
        assertEquals("企业法人姓名不超过4个字", lastToast());
        ((TextView) join.findViewById(R.id.et_corporation)).setText("李经理");
        tap(join, R.id.tv_join);
        idleUntil(() -> nextScreen(join) != null);
        assertTrue(join.isFinishing());
        JsonObject union = backend.find("partner_unions", "company", "上海某某电力设备有限公司");
        // The supplier choice is stored as type 2.
        assertEquals("2", union.get("type").getAsString());
        assertEquals("变压器、开关柜", union.get("product").getAsString());

        AllianceActivity mine = (AllianceActivity) follow(join);
        waitFor(mine.getWindow().getDecorView(), "您已申请加入");
        // After applying, the alliance screen shows the pending text and the EPC join entry;
        // applying for EPC passes type 1.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_join_epc).getVisibility());
        tap(mine, R.id.ll_apply_epc);
        assertEquals("1", shadowOf(mine).getNextStartedActivity().getStringExtra("type"));
        // User 1 is already a member, so the alliance screen shows the joined text.
        loginAs("1");
        AllianceActivity joined = start(AllianceActivity.class, null);
        waitFor(joined.getWindow().getDecorView(), "您已加入");
    }

    @Test
    public void inventoryTabsPagesReleaseDetailAndReply() throws Exception {
        loginAs("1");
        InventoryActivity a = start(InventoryActivity.class, null);
        RecyclerView stock = page(a, R.id.inventory_pager).findViewById(R.id.recyclerView);
        waitFor(stock, "电力电缆YJV库存5000米，现货。");
        // The second page brings in a post beyond the first batch.
        loadMore(stock);
        waitFor(stock, "库存框架断路器20台，型号齐全，可开票。");
        tap(a, R.id.inventory_release);
        InventoryReleaseActivity r = (InventoryReleaseActivity) follow(a);
        ((TextView) r.findViewById(R.id.quiz_input)).setText("闲置互感器50只低价转让");
        tap(r, R.id.quiz_commit);
        later(() -> r.isFinishing());
        // The release form's result code is passed on unchanged, and the list reloads with the new
        // post.
        shadowOf(a).receiveResult(r.getIntent(), shadowOf(r).getResultCode(), null);
        waitFor(stock, "闲置互感器50只低价转让");

        tap(a.findViewById(R.id.inventory_tabs), "过手");
        View used = page(a, R.id.inventory_pager);
        // The second-hand page holds its own posts and none of the stock tab's.
        tap(used, "二手环网柜3台，拆机件，已检测。");
        assertNull(find(used, "电力电缆YJV库存5000米"));
        // A row opens the shared detail screen with tag inventory and the post id.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ThroughTrainDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("inventory", detail.getStringExtra("tag"));
        assertEquals("13", detail.getStringExtra("id"));

        tap(row(used, "二手环网柜3台"), R.id.tv_response);
        Activity reply = follow(a);
        ((TextView) reply.findViewById(R.id.quiz_input)).setText("请问还能议价吗");
        tap(reply, R.id.quiz_commit);
        // The reply screen finishes with 1116; passing its result intent back raises that row's
        // reply count to 1.
        idleUntil(() -> shadowOf(reply).getResultCode() == 1116);
        shadowOf(a).receiveResult(reply.getIntent(), 1116, shadowOf(reply).getResultIntent());
        assertEquals("1", ((TextView) row(used, "二手环网柜3台").findViewById(R.id.tv_response_num)).getText().toString());
        assertNotNull(backend.find("inventory_replies", "content", "请问还能议价吗"));

        // Changing the stored city and refreshing replaces the second-hand list with that city's
        // posts.
        Hawk.put("HeadCityName", "南京市");
        a.onRefresh();
        later(() -> find(used, "铜排一批约2吨") == null);
        assertNotNull(find(used, "闲置电缆桥架一批约300米"));
    }

    @Test
    public void incompleteInputIsRefused() {
        loginAs("1");
        AgencyReleaseActivity agency = start(AgencyReleaseActivity.class, null);
        ((TextView) agency.findViewById(R.id.et_title)).setText("标题");
        ((TextView) agency.findViewById(R.id.et_product)).setText("产品");
        tap(agency, R.id.tv_commit);
        // With the commission empty, commit stays gray and does nothing, not even a toast.
        assertEquals(Color.GRAY, ((TextView) agency.findViewById(R.id.tv_commit)).getCurrentTextColor());
        assertNull(lastToast());
        ((TextView) agency.findViewById(R.id.et_commission)).setText("佣金");
        tap(agency, R.id.tv_commit);
        // With all text filled in but no picture, a toast asks for at least one.
        assertEquals("请至少上传一张图片", lastToast());

        for (Class<? extends Activity> form : Arrays.asList(ReleaseActivity.class, InventoryReleaseActivity.class)) {
            Activity f = start(form, null);
            ((TextView) f.findViewById(R.id.quiz_input)).setText(" 四个字啊 ");
            tap(f, R.id.quiz_commit);
            assertEquals("发布描述不能少于5个字", lastToast());
        }
        // An empty reply is refused at once.
        Activity reply = start(ResponseActivity.class, new Intent().putExtra("tag", "agency").putExtra("id", "12"));
        tap(reply, R.id.quiz_commit);
        assertEquals("回复不能为空!", lastToast());
    }

    @Test
    public void missingRegionAsksForACityFirst() throws Exception {
        loginAs("1");
        // An empty stored county makes both reply and publish ask for a region first; confirming
        // opens the city chooser.
        Hawk.put("county", "");
        AgencyDetailActivity d = start(AgencyDetailActivity.class, new Intent().putExtra("id", "10"));
        waitFor(d.getWindow().getDecorView(), "配电箱成套设备代理");
        tap(d, R.id.tv_replay);
        yes();
        assertEquals(ChooseUserCityActivity.class, nextScreen(d));
        ThroughTrainActivity t = start(ThroughTrainActivity.class, null);
        tap(t, R.id.iv_fabu);
        yes();
        assertEquals(ChooseUserCityActivity.class, nextScreen(t));

        loginAs("1");
        JsonObject user = backend.find("users", "uid", "1");
        // The backend user's county is emptied as well and restored in finally, since later tests
        // read this row.
        user.addProperty("county", "");
        try {
            ReleaseActivity r = start(ReleaseActivity.class, null);
            ((TextView) r.findViewById(R.id.quiz_input)).setText("区县未选的发布内容");
            tap(r, R.id.quiz_commit);
            // The backend refuses the post and the screen shows the region dialog; no post is
            // stored.
            idleUntil(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先设置您所在的地区") != null);
            yes();
            assertEquals(ChooseUserCityActivity.class, nextScreen(r));
            assertNull(backend.find("partner_posts", "content", "区县未选的发布内容"));
        } finally {
            user.addProperty("county", "玄武区");
        }
    }

    @Test
    public void postsGoneElsewhereLeaveTheLists() throws Exception {
        AgencyActivity a = agency();
        // The post is removed from the backend after the list has shown it, so opening it shows
        // the deleted dialog.
        backend.table("agency_posts").remove(backend.find("agency_posts", "id", "11"));
        tap(page(a, R.id.viewPager), "浇注式母线地区代理");
        Activity d = follow(a);
        idleUntil(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该代理信息已删除") != null);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // Dismissing the dialog finishes with 3002, and passing that result back removes the row
        // from the list.
        assertEquals(3002, shadowOf(d).getResultCode());
        shadowOf(a).receiveResult(d.getIntent(), 3002, shadowOf(d).getResultIntent());
        assertNull(find(page(a, R.id.viewPager), "浇注式母线地区代理"));

        ThroughTrainActivity t = throughTrain();
        backend.table("partner_posts").remove(backend.find("partner_posts", "id", "21"));
        tap(page(t, R.id.viewPager), "电缆原材料价格上涨提醒。");
        Activity gone = follow(t);
        idleUntil(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该发布已被删除") != null);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // The partner detail reports the same case with result 1206.
        shadowOf(t).receiveResult(gone.getIntent(), 1206, shadowOf(gone).getResultIntent());
        assertNull(find(page(t, R.id.viewPager), "电缆原材料价格上涨提醒。"));
    }
}
