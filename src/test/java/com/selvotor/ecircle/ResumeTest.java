/*
 * Robolectric tests cover job seeking: a multi-page wizard that builds a first resume, the resume
 * overview with its editors, and the talent search that lists resumes. Before and after every
 * test, three backend tables are reloaded from seed JSON, user 2's resume id is reset and Hawk is
 * cleared, so each test begins from the same stored state. Edits made on screen are checked by
 * reading backend rows back through stored, which joins the asked fields with spaces. A screen
 * started by a tap is built explicitly by open, which drains the application's queue of started
 * intents and launches the last one of the requested class. Pick screens then hand their result
 * back with returnResult, and list and wheel dialogs are driven through the latest shown dialog.
 */
package com.selvotor.ecircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.selvotor.ecircle.home.Talent.activitys.TalentActivity;
import com.selvotor.ecircle.home.Talent.etalent.ChooseWorkActivity;
import com.selvotor.ecircle.home.Talent.etalent.ChooseWrokDetailActivity;
import com.selvotor.ecircle.home.Talent.etalent.ETalentActivity;
import com.selvotor.ecircle.home.Talent.etalent.HowToGetActivity;
import com.selvotor.ecircle.home.Talent.etalent.MyPersonResumeActivity;
import com.selvotor.ecircle.home.Talent.etalent.PersonResumeActivity;
import com.selvotor.ecircle.my.findwork.*;
import com.selvotor.ecircle.my.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

/** Job seeking, the resume wizard and the resume editors. */
public class ResumeTest extends ScreenTest {

    /**
     * 300 characters fill the editors' limit exactly, so typing one more tests that the cap holds.
     */
    private static final String LONG = new String(new char[300]).replace('\0', '字');

    /** Each test starts from the seeded resumes (user 1 has one, user 2 none), companies and regions, and leaves them so. */
    @Before
    @After
    public void seededResumes() throws Exception {
        // Whole tables are replaced with fresh arrays parsed from the seed files, which undoes any
        // row a test added or edited.
        for (String table : new String[]{"talent_resumes", "my_enterprises", "regions"}) {
            String seed = new String(Files.readAllBytes(Paths.get("stubs/backend/data/" + table + ".json")), StandardCharsets.UTF_8);
            backend.tables.put(table, new JsonParser().parse(seed).getAsJsonArray());
        }
        // The users table is not reloaded, so user 2's resume id is reset to 0 by hand to leave
        // user 2 without a resume.
        backend.find("users", "uid", "2").addProperty("resumeid", "0");
        Hawk.deleteAll();
    }

    /** Fills fields: id, text, id, text... */
    private static void type(Activity a, Object... idsAndTexts) {
        // Even positions are view ids and odd positions their texts; an odd-length argument list
        // fails on the last id.
        for (int i = 0; i < idsAndTexts.length; i += 2) ((TextView) a.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
    }

    /** Types one more character at the end of the field, as a keyboard does. */
    private static void typeAtEnd(Activity a, int id, String text, String more) {
        EditText field = a.findViewById(id);
        field.setText(text);
        // The cursor is moved to the end before appending, so a length filter sees an insertion at
        // the end as it would from a key press.
        field.setSelection(text.length());
        field.getText().append(more);
    }

    private static View inDialog(int id) {
        // Looks the id up in the most recently shown dialog; with no dialog shown this throws.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The stored resume of a user, or the entry i of one of its lists, as "field field ..." for the keys asked. */
    private static String stored(String uid, String list, int i, String... keys) {
        JsonObject o = backend.find("talent_resumes", "uid", uid);
        // With a list name, the fields come from entry i of that array in the user's resume rather
        // than from the resume itself.
        if (list != null) o = o.getAsJsonArray(list).get(i).getAsJsonObject();
        StringBuilder sb = new StringBuilder();
        // Values are joined with single spaces; a key absent from the row throws instead of giving
        // an empty value.
        for (String k : keys) sb.append(sb.length() == 0 ? "" : " ").append(o.get(k).getAsString());
        return sb.toString();
    }

    private static String stored(String uid, String key) {
        return stored(uid, null, 0, key);
    }

    /** Taps the row that opens a list dialog, then an item and the confirm button. */
    private static void choose(Activity a, int row, int item) {
        click(a, row);
        // The item's position doubles as its id in the tap.
        tapItem((ListView) inDialog(R.id.listView), null, item, item);
        click(inDialog(R.id.yes));
    }

    /** Taps the row that opens a two-wheel dialog (month or salary), turns the wheels given and confirms. */
    private static void dial(Activity a, int row, String main, String sub) {
        click(a, row);
        wheel(R.id.main_wheelview, main);
        // A null sub value leaves the second wheel alone, as for an end date of 至今, which has no
        // month.
        if (sub != null) wheel(R.id.sub_wheelview, sub);
        click(inDialog(R.id.yes));
    }

    /** Launches the screen of this type that was started last (other starts are passed over). */
    private static <T extends Activity> T open(Class<T> type) {
        Intent next = null;
        // Every queued start is drained, keeping only the last match, so leftover intents don't
        // reach later nextScreen checks.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) next = i;
        }
        assertTrue(type.getSimpleName(), next != null);
        // setup takes the built screen through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** ChooseWorkActivity → ChooseWrokDetailActivity: the first category, then one of its positions. */
    private static void pickPosition(Activity from, int row, int tag) {
        click(from, row);
        Activity top = open(ChooseWorkActivity.class);
        ListView list = top.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter() != null);
        // The first category is tapped, then the chosen position tag on the detail screen. Results
        // travel back detail to category list to the caller.
        tapItem(list, null, 0, 0);
        Activity detail = open(ChooseWrokDetailActivity.class);
        ViewGroup tags = detail.findViewById(R.id.flowlayout);
        idleUntil(() -> tags.getChildCount() > 0);
        click(tags.getChildAt(tag));
        returnResult(detail, top);
        returnResult(top, from);
        // No further screen may be queued once the position is chosen.
        assertNull("no crop screen after the pick", nextScreen(from));
    }

    /** DirseHangYeActivity: taps one industry tag and saves. */
    private static void pickIndustry(Activity from, int row, int tag) {
        click(from, row);
        Activity pick = open(DirseHangYeActivity.class);
        click(((ViewGroup) pick.findViewById(R.id.flowlayout)).getChildAt(tag));
        click(pick, R.id.llNext);
        returnResult(pick, from);
    }

    private static String photo(String path) throws Exception {
        // Without a path a temporary file is used; with one, the image is written where a camera
        // intent asked.
        File f = path == null ? File.createTempFile("photo", ".png") : new File(path);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8 by 8 PNG gives the screens a decodable image to upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** Logs in and starts the app's main screen, which caches the region tree the city dialogs need. */
    private static void appStarted(String uid) {
        loginAs(uid);
        start(MainActivity.class, null);
        // The region tree cached under provincelist is what the city dialogs read, so tests using
        // them wait for it.
        idleUntil(() -> Hawk.get("provincelist") != null);
    }

    /** ContinueActivity of user 1, loaded (resume and option lists). */
    private static ContinueActivity myResume() {
        // Logs in as user 1 only when no uid is stored, so a test that logged in first keeps its
        // user.
        if (Hawk.get("uid") == null) loginAs("1");
        ContinueActivity a = start(ContinueActivity.class, null);
        // Loaded means the name field is filled and the worktime options are cached for the choice
        // dialogs.
        idleUntil(() -> text(a, R.id.name).length() > 0 && Hawk.get("worktime") != null);
        return a;
    }

    /** Whether the Talent resume search (its first page, unfiltered) lists a resume of this name. */
    private static boolean searchShows(String name) {
        ListView lv = start(ETalentActivity.class, null).findViewById(R.id.listView);
        // The list is wrapped with header and footer views, so readiness is judged by the wrapped
        // adapter's count. The loop below still walks the full adapter, headers included.
        idleUntil(() -> lv.getAdapter() != null && ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount() > 0);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (texts(lv.getAdapter().getView(i, null, lv)).contains(name)) return true;
        }
        return false;
    }

    private static View row(Activity a, int list, int i) {
        // Child i of the list's container is a wrapper whose first child is the tappable row.
        return ((ViewGroup) ((ViewGroup) a.findViewById(list)).getChildAt(i)).getChildAt(0);
    }

    /** Pages 1 to 3 of the wizard as a user fills them; returns the first-job screen it opens. */
    private static CreatResumeActivity wizardPages(MyFindWorkActivity a) {
        type(a, R.id.name, "李芳", R.id.phone, "13700000002", R.id.email, "lifang@example.com");
        // Page 1 takes name, phone and e-mail and keeps the sex already shown selected.
        click(a, R.id.llNext); // the profile's sex shows selected, so the user leaves it
        assertEquals(View.VISIBLE, a.findViewById(R.id.llSecond).getVisibility());
        idleUntil(() -> Hawk.get("worktime") != null);
        choose(a, R.id.rltLastEducation, 3);
        choose(a, R.id.rltWorkTime, 1);
        choose(a, R.id.rltWorkState, 0);
        click(a, R.id.llNext);
        assertEquals(View.VISIBLE, a.findViewById(R.id.llThird).getVisibility());
        pickPosition(a, R.id.rltWork, 0);
        pickIndustry(a, R.id.rlthangye, 1);
        dial(a, R.id.rltMoney, "5k", "8k");
        // Confirming the city dialog untouched accepts the city it opens on.
        click(a, R.id.rltCity);
        click(inDialog(R.id.yes));
        // The third page's next button leaves the wizard page screen for the first-job screen.
        click(a, R.id.llNext);
        return open(CreatResumeActivity.class);
    }

    @Test
    public void wizardPagesPickAndKeepADraft() throws Exception {
        appStarted("2");
        MyFindWorkActivity a = start(MyFindWorkActivity.class, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.avatarimg);
        click(inDialog(R.id.rltSelect));
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(photo(null)));
        // The picker's answer is a list of file paths under SELECTED_PHOTOS.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        // The avatar counts as uploaded once Hawk holds a path beginning with "uploads/".
        idleUntil(() -> ("" + Hawk.get("resumeavatar")).startsWith("uploads/"));
        String uploaded = Hawk.get("resumeavatar");

        CreatResumeActivity c = wizardPages(a);
        assertEquals("电气工程师 电力 5k-8k 南京市", text(a, R.id.chooseWork) + " " + text(a, R.id.chooseHangye) + " "
                + text(a, R.id.chooseMoney) + " " + text(a, R.id.chooseCity));
        // Backing out of the first-job screen and then out of page 3 lands on page 2 with its
        // choices kept.
        c.onBackPressed();
        returnResult(c, a);
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.findViewById(R.id.llSecond).getVisibility());

        // A fresh wizard screen restores the draft fields and keeps the uploaded photo path.
        MyFindWorkActivity again = start(MyFindWorkActivity.class, null);
        assertEquals("李芳 本科 5k-8k", text(again, R.id.name) + " " + text(again, R.id.chooseEducation) + " " + text(again, R.id.chooseMoney));
        assertEquals("the draft keeps its photo", uploaded, Hawk.get("resumeavatar"));
        again.onBackPressed();
        // Backing out of a draft asks whether to abandon it; yes closes the screen and clears the
        // stored draft name to "".
        assertTrue(dialogTexts().contains("是否放弃创建简历"));
        click(inDialog(R.id.yes));
        assertTrue(again.isFinishing());
        assertEquals("", Hawk.get("creatresunmname"));
    }

    /** The wizard's first job, education and advantage pages as a user fills them, up to the submitted resume. */
    private static void submit(CreatResumeActivity c) {
        type(c, R.id.companyName, "上海电缆厂", R.id.content, "负责电缆检测。");
        dial(c, R.id.time1, "2016", "3");
        dial(c, R.id.time2, "至今", null);
        pickIndustry(c, R.id.companyHangye, 0);
        pickPosition(c, R.id.workName, 1);
        click(c, R.id.nexts);
        EducationExpericeAcitvity e = open(EducationExpericeAcitvity.class);
        // A fresh first-job screen shows the company and position just entered, so the page's
        // entries are kept as a draft too.
        CreatResumeActivity kept = start(CreatResumeActivity.class, null);
        assertEquals("上海电缆厂 电气设计师", text(kept, R.id.companyName) + " " + text(kept, R.id.workName));

        // Inside the wizard the education and advantage screens label their buttons as steps
        // toward submitting, not as save.
        assertEquals("下一步", text(e, R.id.nexts));
        type(e, R.id.companyName, "上海电力大学", R.id.major, "电气工程", R.id.content, "优秀毕业生");
        choose(e, R.id.education, 3);
        dial(e, R.id.time1, "2012", "9");
        dial(e, R.id.time2, "2016", "6");
        click(e, R.id.nexts);

        MyGoodnessActivity g = open(MyGoodnessActivity.class);
        assertEquals("提交简历", text(g, R.id.comit));
        type(g, R.id.content, "细心，肯钻研。");
        click(g, R.id.comit);
        idleUntil(() -> nextScreen(g) != null);
        assertEquals("提交成功", lastToast());
    }

    @Test
    public void firstJobEducationAndAdvantageSubmitTheResume() {
        appStarted("2");
        submit(wizardPages(start(MyFindWorkActivity.class, null)));
        // The 5k-8k choice is stored as the bare numbers 5 and 8.
        assertEquals("李芳 女 本科 1-3年 电气工程师 电力 5 8 南京市 细心，肯钻研。", stored("2", null, 0, "name", "sex", "degree", "workyears",
                "position", "industry", "minsalary", "maxsalary", "city", "introduction"));
        assertEquals("上海电缆厂 2016-3 至今 电气设计师 电气设备", stored("2", "jobs", 0, "enterprise", "startdate", "enddate", "position", "industry"));
        assertEquals("上海电力大学 本科 2012-9 2016-6", stored("2", "educations", 0, "school", "degree", "startdate", "enddate"));

        // The success screen's resume button leads to the resume overview, and the wizard draft is
        // cleared afterwards.
        Activity done = open(ComitSuccessActivity.class);
        click(done, R.id.resume_view);
        assertEquals(ContinueActivity.class, nextScreen(done));
        MyFindWorkActivity next = start(MyFindWorkActivity.class, null);
        assertEquals("the draft is gone", "", text(next, R.id.name) + text(next, R.id.chooseWork) + text(next, R.id.chooseCity));

        ListView hot = start(TalentActivity.class, null).findViewById(R.id.listView);
        idleUntil(() -> hot.getAdapter() != null);
        // With authstate 3 stored, tapping resume 2 in the hot list opens it as another person's
        // resume.
        Hawk.put("authstate", "3"); // her company is certified too: resume 2 is another's and opens as such
        assertTrue(row(hot, 0).contains("王磊"));
        tapRow(hot, 0);
        open(PersonResumeActivity.class);
    }

    @Test
    public void aNewAccountSubmitsItsFirstResume() {
        LoginActivity l = start(LoginActivity.class, null);
        type(l, R.id.login_phone, "13700000005");
        // smsCode reads the code sent for the login screen, so a new phone number gets a fresh
        // uid.
        type(l, R.id.login_code, smsCode(l, R.id.login_code_bt));
        click(l, R.id.login_bt);
        idleUntil(() -> Hawk.get("uid") != null);
        String uid = Hawk.get("uid");
        start(MainActivity.class, null);
        idleUntil(() -> Hawk.get("provincelist") != null);
        submit(wizardPages(start(MyFindWorkActivity.class, null)));
        assertEquals("李芳 本科", stored(uid, null, 0, "name", "degree"));
    }

    @Test
    public void myResumeShowsAndOpensItsEditorsAndGuidesOnce() {
        ContinueActivity a = myResume();
        String shown = texts(a.findViewById(R.id.scrollView));
        for (String s : new String[]{"张工", "在职-考虑机会", "未认证", "南京电力设备有限", "2015-7-至今", "东南大学", "2008-9-2012-6"}) {
            assertTrue(s, shown.contains(s));
        }
        assertEquals("1", Hawk.get("resumeid"));
        int[] rows = {R.id.rltMy, R.id.rltManager, R.id.rltAddWork, R.id.rltAddEducation, R.id.screenCompany, R.id.myGoodness,
                R.id.rltApprove, R.id.rltLook, R.id.rltTotalent};
        Class<?>[] screens = {FindPersonInfoActivity.class, DirseWorkActivity.class, AddExpericeActivity.class, EducationExpericeAcitvity.class,
                ScreenCompanyActivity.class, MyGoodnessActivity.class, AuthBusinessActivity.class, MyPersonResumeActivity.class, TalentActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(a, rows[i]);
            assertEquals(screens[i], nextScreen(a));
            // Each started intent is taken off the queue, so the next row's check sees only its
            // own screen.
            shadowOf(a).getNextStartedActivity();
        }
        // The guide dialog is recognised by its nextOne view; a second start of the overview must
        // not show it again.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.nextOne) != null).count());
        start(ContinueActivity.class, null);
        assertEquals("the guide shows once", 1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.nextOne) != null).count());
    }

    @Test
    public void theSwitchHidesAndShowsTheResume() {
        ContinueActivity a = myResume();
        assertTrue(texts(a.findViewById(R.id.closeResume)).contains("隐藏简历"));
        click(a, R.id.togglebutton);
        // Each toggle is sent on its own, flipping the stored isshow between 0 and 1.
        idleUntil(() -> stored("1", "isshow").equals("0"));
        click(a, R.id.togglebutton);
        idleUntil(() -> stored("1", "isshow").equals("1"));
    }

    @Test
    public void theTalentSearchListsTheResumeWhilePublicAndNotShielded() {
        ContinueActivity a = myResume();
        click(a, R.id.togglebutton);
        idleUntil(() -> stored("1", "isshow").equals("0"));
        // A hidden resume is absent from the search, and showing it again brings it back.
        assertFalse(searchShows("张工"));
        click(a, R.id.togglebutton);
        idleUntil(() -> stored("1", "isshow").equals("1"));
        assertTrue(searchShows("张工"));

        click(a, R.id.screenCompany);
        ScreenCompanyActivity s = open(ScreenCompanyActivity.class);
        type(s, R.id.edit, "上海某某电力设备有限公司");
        click(s, R.id.llNext);
        idleUntil(() -> ((ViewGroup) s.findViewById(R.id.add)).getChildCount() == 3);
        // Company 2 is given to user 2 in the backend, so logging in as user 2 searches as a
        // shielded company.
        backend.find("my_enterprises", "id", "2").addProperty("uid", "2");
        loginAs("2");
        assertFalse("hidden from the company it shields", searchShows("张工"));
    }

    @Test
    public void personalInfoChangesSexNameAndAvatar() throws Exception {
        click(myResume(), R.id.rltMy);
        FindPersonInfoActivity p = open(FindPersonInfoActivity.class);
        assertEquals("13900000001", text(p, R.id.phone));
        click(p, R.id.women);
        idleUntil(() -> stored("1", "sex").equals("女"));

        click(p, R.id.name);
        Activity edit = open(EidtNameActivity.class);
        assertEquals("张工", text(edit, R.id.name));
        type(edit, R.id.name, "张大工");
        click(edit, R.id.llNext);
        idleUntil(edit::isFinishing);
        returnResult(edit, p);
        assertEquals("张大工 张大工", text(p, R.id.name) + " " + stored("1", "name"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(p, R.id.avatar);
        click(inDialog(R.id.rltCareme));
        Intent camera = shadowOf(p).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        photo(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shadowOf(p).receiveResult(camera, Activity.RESULT_OK, null);
        idleUntil(() -> "修改成功 ".equals(lastToast()) && ("" + Hawk.get("resumeavatar")).startsWith("uploads/"));
        assertEquals("http://file.sample-files.example/" + Hawk.get("resumeavatar"), stored("1", "avatar"));

        click(p, R.id.avatar);
        click(inDialog(R.id.rltDefault));
        idleUntil(() -> stored("1", "avatar").endsWith("avatar_resume.png"));
    }

    @Test
    public void jobIntentionChangesAreEachSent() {
        sameNamedCities();
        appStarted("1");
        click(myResume(), R.id.rltManager);
        DirseWorkActivity d = open(DirseWorkActivity.class);
        assertEquals("[南京市] 电气工程师", text(d, R.id.position));
        choose(d, R.id.rltWorkState, 0);
        click(d, R.id.rltWorkYear);
        // Confirming the dialog without a tap accepts the row it shows selected, stored here as
        // 1年以下.
        click(inDialog(R.id.yes)); // 确定 on the row shown selected, untapped
        idleUntil(() -> stored("1", "workyears").equals("1年以下"));
        choose(d, R.id.rltWorkYear, 3);
        choose(d, R.id.rltDegree, 4);
        click(d, R.id.rltContent); // 更多: the second panel
        pickPosition(d, R.id.rltDirseWork, 1);
        pickIndustry(d, R.id.rltDirseHang, 3);
        click(d, R.id.rltDirseCity);
        wheel(R.id.districtrevise_province, "上海市");
        click(inDialog(R.id.yes));
        dial(d, R.id.rltDirseMoney, "9k", "15k");
        // Every change is sent as it is made, and the screen's labels follow each one.
        idleUntil(() -> text(d, R.id.Moneys).equals("9k-15k 新能源") && text(d, R.id.position).equals("[上海市] 电气设计师"));
        assertEquals("离职-随时到岗 5年以上 硕士 电气设计师 新能源 上海市 市辖区 9 15", stored("1", null, 0, "jobstatus", "workyears",
                "degree", "position", "industry", "city", "county", "minsalary", "maxsalary"));
        click(d, R.id.rltDirseCity);
        wheel(R.id.districtrevise_province, "北京市");
        wheel(R.id.districtrevise_district, "东城区");
        click(inDialog(R.id.yes));
        // Choosing a province and district stores their ids along with the district name.
        idleUntil(() -> stored("1", null, 0, "provinceid", "cityid", "countyid", "county").equals("4 41 411 东城区"));
    }

    @Test
    public void workExperienceIsAddedAndEdited() {
        ContinueActivity a = myResume();
        click(a, R.id.rltAddWork);
        AddExpericeActivity w = open(AddExpericeActivity.class);
        type(w, R.id.companyName, "常州变压器厂", R.id.content, "变压器装配。");
        dial(w, R.id.time1, "2010", "7");
        dial(w, R.id.time2, "2012", "6");
        pickIndustry(w, R.id.companyHangye, 2);
        pickPosition(w, R.id.workName, 0);
        click(w, R.id.nexts);
        idleUntil(w::isFinishing);
        assertEquals("增加成功", lastToast());
        returnResult(w, a);
        idleUntil(() -> texts(a.findViewById(R.id.addWork)).contains("常州变压器厂\n2010-7-2012-6"));
        // The seed resume already has two jobs, so the new one is stored at index 2.
        assertEquals("常州变压器厂 工业自动化 电气工程师", stored("1", "jobs", 2, "enterprise", "industry", "position"));

        click(row(a, R.id.addWork, 0));
        AddExpericeActivity e = open(AddExpericeActivity.class);
        assertEquals("电气工程师", text(e, R.id.workName));
        // Appending one character to a full 300-character text leaves it at 300.
        typeAtEnd(e, R.id.content, LONG, "多");
        assertEquals(300, text(e, R.id.content).length());
        type(e, R.id.content, "负责配电柜设计与验收。");
        click(e, R.id.nexts);
        idleUntil(() -> "修改成功".equals(lastToast()));
        assertEquals("负责配电柜设计与验收。 电气工程师 至今", stored("1", "jobs", 0, "description", "position", "enddate"));
    }

    @Test
    public void educationIsAddedAndEdited() {
        ContinueActivity a = myResume();
        click(a, R.id.rltAddEducation);
        EducationExpericeAcitvity e = open(EducationExpericeAcitvity.class);
        // Opened from the overview, the education screen saves at once instead of moving to the
        // next wizard step.
        assertEquals("保存", text(e, R.id.nexts));
        type(e, R.id.companyName, "南京工程学院", R.id.major, "自动化");
        choose(e, R.id.education, 4);
        dial(e, R.id.time1, "2016", "9");
        dial(e, R.id.time2, "至今", null);
        typeAtEnd(e, R.id.content, LONG, "多");
        assertEquals(300, text(e, R.id.content).length());
        click(e, R.id.nexts);
        idleUntil(e::isFinishing);
        assertEquals("增加成功", lastToast());
        returnResult(e, a);
        idleUntil(() -> texts(a.findViewById(R.id.addEdu)).contains("南京工程学院\n2016-9-至今"));
        // The seed resume already has two educations, so the new one is stored at index 2.
        assertEquals("南京工程学院 硕士", stored("1", "educations", 2, "school", "degree"));

        click(row(a, R.id.addEdu, 0));
        EducationExpericeAcitvity edit = open(EducationExpericeAcitvity.class);
        assertEquals("电气工程及其自动化", text(edit, R.id.major));
        type(edit, R.id.major, "电气工程");
        click(edit, R.id.nexts);
        idleUntil(() -> "修改成功".equals(lastToast()));
        assertEquals("东南大学 电气工程", stored("1", "educations", 0, "school", "major"));
    }

    @Test
    public void introductionIsEdited() {
        click(myResume(), R.id.myGoodness);
        MyGoodnessActivity g = open(MyGoodnessActivity.class);
        assertEquals("保存", text(g, R.id.comit));
        assertEquals(stored("1", "introduction"), text(g, R.id.content));
        typeAtEnd(g, R.id.content, LONG, "多");
        assertEquals(300, text(g, R.id.content).length());
        type(g, R.id.content, "十年配电经验。");
        click(g, R.id.comit);
        idleUntil(g::isFinishing);
        assertEquals("十年配电经验。", stored("1", "introduction"));
    }

    @Test
    public void shieldedCompaniesAreAddedWithinTheRulesAndRemoved() {
        click(myResume(), R.id.screenCompany);
        ScreenCompanyActivity s = open(ScreenCompanyActivity.class);
        ViewGroup rows = s.findViewById(R.id.add);
        // Each shielded row shows its company name followed by a delete label.
        assertEquals("南京供电设备有限公司\n删除\n江苏电气集团\n删除\n", texts(rows));
        type(s, R.id.edit, "江苏电气集团");
        click(s, R.id.llNext);
        assertEquals("您已屏蔽该公司", lastToast());
        // Twenty characters plus one more raises the 20-character toast.
        typeAtEnd(s, R.id.edit, "一二三四五六七八九十一二三四五六七八九十", "多");
        assertEquals("最多只能输入20字", lastToast());
        type(s, R.id.edit, "上海电缆厂");
        click(s, R.id.llNext);
        idleUntil(() -> rows.getChildCount() == 3);
        // A successful add clears the input field.
        assertEquals("", text(s, R.id.edit));
        type(s, R.id.edit, "广州开关厂");
        click(s, R.id.llNext);
        // A fourth company is refused once three are shielded, and the third is stored in the
        // resume's enterprises.
        assertEquals("最多屏蔽3家公司", lastToast());
        assertTrue(backend.find("talent_resumes", "uid", "1").get("enterprises").toString().contains("上海电缆厂"));

        click(rows.getChildAt(0).findViewById(R.id.delete));
        assertTrue(dialogTexts().contains("是否不再屏蔽该公司"));
        click(inDialog(R.id.yes));
        // Deleting asks for confirmation, then removes both the row and the stored company.
        idleUntil(() -> rows.getChildCount() == 2);
        assertFalse(backend.find("talent_resumes", "uid", "1").get("enterprises").toString().contains("南京供电设备有限公司"));
    }

    @Test
    public void businessSchoolCertificateCertifiesTheResume() {
        ContinueActivity a = myResume();
        click(a, R.id.rltApprove);
        AuthBusinessActivity b = open(AuthBusinessActivity.class);
        click(b, R.id.auth_business_howToAuth);
        assertEquals(HowToGetActivity.class, nextScreen(b));
        click(b, R.id.auth_business_commite);
        assertEquals("请输入真实姓名", lastToast());
        type(b, R.id.auth_business_name, "张工", R.id.auth_business_code, "DQ2018999");
        click(b, R.id.auth_business_commite);
        // A wrong certificate number clears the code field and raises the error toast; the correct
        // one finishes the screen.
        idleUntil(() -> text(b, R.id.auth_business_code).isEmpty());
        assertEquals("姓名或证书编号有误", lastToast());
        type(b, R.id.auth_business_name, "张工", R.id.auth_business_code, "DQ2018001");
        click(b, R.id.auth_business_commite);
        idleUntil(b::isFinishing);
        returnResult(b, a);
        assertEquals("已认证", text(a, R.id.approve));
        // The overview then shows the resume as certified, hides the certification link and stores
        // hascertauth as 1.
        assertEquals(View.GONE, a.findViewById(R.id.toApprove).getVisibility());
        assertEquals("1", stored("1", "hascertauth"));
    }

    @Test
    public void formsRefuseMistakes() {
        loginAs("2");
        MyFindWorkActivity w = start(MyFindWorkActivity.class, null);
        // Each step's name, phone and e-mail pairs with the toast at the same index in toasts.
        String[][] steps = {{"", "", ""}, {"李芳", "1370000000", ""}, {"李芳", "13700000002", "lifang@example"}, {"李芳", "13700000002", "lf@example.com"}};
        String[] toasts = {"请输入您的真实姓名", "请输入正确的手机号码", "请输入正确的邮箱", "请选择最高学历"};
        for (int i = 0; i < steps.length; i++) {
            type(w, R.id.name, steps[i][0], R.id.phone, steps[i][1], R.id.email, steps[i][2]);
            click(w, R.id.llNext);
            // The last step's valid page 1 moves on, so a second click hits page 2 with no
            // education chosen.
            if (i == 3) click(w, R.id.llNext);
            assertEquals(toasts[i], lastToast());
        }

        CreatResumeActivity c = start(CreatResumeActivity.class, null);
        dial(c, R.id.time1, "2016", "3");
        // An end date before the start date is rejected and the end field is cleared.
        dial(c, R.id.time2, "2015", "1");
        assertEquals("时间不合理", lastToast());
        assertEquals("", text(c, R.id.time2));

        Activity name = start(EidtNameActivity.class, new Intent().putExtra("name", "姓名").putExtra("value", "张工"));
        type(name, R.id.name, "欧阳大工人");
        // The name editor keeps only the first four characters of a five-character name.
        assertEquals("欧阳大工", text(name, R.id.name));
        Activity phone = start(EidtNameActivity.class, new Intent().putExtra("name", "电话").putExtra("value", "13900000001"));
        type(phone, R.id.name, "12900000001");
        click(phone, R.id.llNext);
        assertEquals("请输入正确的手机号码", lastToast());
        Activity email = start(EidtNameActivity.class, new Intent().putExtra("name", "邮箱").putExtra("value", ""));
        type(email, R.id.name, "张工@example.com");
        click(email, R.id.llNext);
        assertEquals("请输入正确的邮箱", lastToast());

        loginAs("1");
        click(myResume(), R.id.rltAddWork);
        AddExpericeActivity add = open(AddExpericeActivity.class);
        click(add, R.id.nexts);
        assertFalse("an empty form sends nothing", add.isFinishing());
        click(add, R.id.companyHangye);
        Activity industry = open(DirseHangYeActivity.class);
        click(industry, R.id.llNext);
        assertEquals("请选择公司行业", lastToast());
        View tag = ((ViewGroup) industry.findViewById(R.id.flowlayout)).getChildAt(0);
        click(tag);
        // Tapping a tag twice deselects it, so saving is refused and the screen stays.
        click(tag);
        click(industry, R.id.llNext);
        assertFalse("a tag tapped off is no choice", industry.isFinishing());
        // Id 99 names no stored education, so saving leaves the screen open with the 该经历不存在 toast.
        Activity gone = start(EducationExpericeAcitvity.class, new Intent().putExtra("id", "99").putExtra("school", "东南大学").putExtra("major", "电气")
                .putExtra("degree", "本科").putExtra("startdate", "2008-9").putExtra("enddate", "2012-6").putExtra("experience", "无"));
        click(gone, R.id.nexts);
        idleUntil(() -> "该经历不存在".equals(lastToast()));
        assertFalse("the form stays for another try", gone.isFinishing());
    }
}
