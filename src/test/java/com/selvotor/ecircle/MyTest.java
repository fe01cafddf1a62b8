package com.selvotor.ecircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.selvotor.ecircle.commentActivity.ShowbigpicActivity;
import com.selvotor.ecircle.home.BaiWen.activity.BaiWenDetailActivity;
import com.selvotor.ecircle.home.Talent.apply.StudyDetailActivity;
import com.selvotor.ecircle.home.Talent.etalent.MyPersonResumeActivity;
import com.selvotor.ecircle.home.Talent.etalent.PersonResumeActivity;
import com.selvotor.ecircle.home.eMediaCircle.activitys.InformationDetailActivity;
import com.selvotor.ecircle.my.My_F;
import com.selvotor.ecircle.my.ZXingActivity;
import com.selvotor.ecircle.my.activity.CollectionActivity;
import com.selvotor.ecircle.my.activity.CompanyAuthenticationActivity;
import com.selvotor.ecircle.my.activity.CompanyAuthenticationActivity2;
import com.selvotor.ecircle.my.activity.MyJob;
import com.selvotor.ecircle.my.activity.MyJobCollect;
import com.selvotor.ecircle.my.activity.MyQuestionActivity;
import com.selvotor.ecircle.my.activity.MyTraining;
import com.selvotor.ecircle.my.activity.SuggestionActivity;
import com.selvotor.ecircle.my.findwork.ContinueActivity;
import com.selvotor.ecircle.my.findwork.MyFindWorkActivity;
import com.selvotor.ecircle.my.setting.activity.PersonInfoActivity;
import com.selvotor.ecircle.my.setting.activity.SettingActivity;
import com.selvotor.ecircle.utils.zxing.MyCaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Issue 14: the 我的 tab, the scan login, collections, company certification, recruitment, trainings and feedback. */
public class MyTest extends ScreenTest {
    private final Map<String, JsonArray> seed = new HashMap<>();

    /** These jobs change the store: each test leaves it as it found it. */
    @Before
    public void keepStoreAndLogin() {
        for (Map.Entry<String, JsonArray> e : backend.tables.entrySet()) seed.put(e.getKey(), e.getValue().deepCopy());
        loginAs("1");
    }

    @After
    public void restoreStore() {
        backend.tables.clear();
        backend.tables.putAll(seed);
    }

    // ---- the 我的 tab

    @Test
    public void myTabShowsTheProfileAndOpensEachEntry() {
        MainActivity m = start(MainActivity.class, null);
        View v = myTab(m);
        assertTrue(texts(v).contains("张工\n"));
        assertTrue(texts(v).contains("服务热线：4000000001\n"));
        assertEquals(R.mipmap.my_man, shadowOf(((ImageView) v.findViewById(R.id.sex)).getDrawable()).getCreatedFromResId());
        Object[][] entries = {{R.id.rl_myHeader, PersonInfoActivity.class}, {R.id.setting, SettingActivity.class},
                {R.id.ll_collection, CollectionActivity.class}, {R.id.ll_baiwen, MyQuestionActivity.class},
                {R.id.ll_train, MyTraining.class}, {R.id.ll_jobinvited, MyJob.class}, {R.id.ll_suggestion_feedback, SuggestionActivity.class},
                {R.id.ll_renzheng, CompanyAuthenticationActivity2.class}, {R.id.ll_jobwanted, ContinueActivity.class}};
        for (Object[] e : entries) {
            click(v.findViewById((Integer) e[0]));
            opened(m, (Class<?>) e[1]);
        }
        Hawk.put("authstate", "0");
        click(v.findViewById(R.id.ll_renzheng));
        opened(m, CompanyAuthenticationActivity.class);
    }

    @Test
    public void jobWantedWithoutResumeAsksFirst() {
        Hawk.put("resumeid", "0");
        MainActivity m = start(MainActivity.class, null);
        click(myTab(m).findViewById(R.id.ll_jobwanted));
        assertNull(nextScreen(m));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        opened(m, MyFindWorkActivity.class);
    }

    @Test
    public void serviceLineDialogAndSharingTheApp() {
        MainActivity m = start(MainActivity.class, null);
        View v = myTab(m);
        click(v.findViewById(R.id.callPhone));
        assertTrue(dialogTexts().contains("4000000001\n"));
        assertTrue(dialogTexts().contains("拨打\n"));
        ShadowDialog.getLatestDialog().dismiss();
        click(v.findViewById(R.id.ll_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.shared_copy));
        assertEquals("链接复制成功", lastToast());
        ClipboardManager cm = (ClipboardManager) m.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.selvotor.ecircle", cm.getText().toString());
    }

    @Test
    public void scanLoginIsConfirmedOnceThenRefusedAndScansAgain() throws Exception {
        MainActivity m = start(MainActivity.class, null);
        View v = myTab(m);
        scan(m, v, "ecircle://qrlogin?code=8f3a2c");
        Intent request = shadowOf(m).peekNextStartedActivity();
        ZXingActivity yes = (ZXingActivity) follow(m);
        assertEquals("8f3a2c", yes.getIntent().getStringExtra("code"));
        click(yes.findViewById(R.id.tv_yes));
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete) != null
                && "授权登录成功".equals(dialogTexts().trim()));
        assertEquals("1", backend.find("my_qrcodes", "code", "8f3a2c").get("uid").getAsString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(yes.isFinishing());

        ZXingActivity again = Robolectric.buildActivity(ZXingActivity.class, request).setup().get();
        click(again.findViewById(R.id.tv_yes));
        idleUntil(() -> shadowOf(again).getResultCode() == 1205);
        assertEquals("二维码已失效，请重新扫描", dialogTexts().trim());
        shadowOf(m).receiveResult(request, 1205, null);
        opened(m, MyCaptureActivity.class);

        ZXingActivity no = Robolectric.buildActivity(ZXingActivity.class, request).setup().get();
        click(no.findViewById(R.id.tv_no));
        assertTrue(no.isFinishing());
    }

    @Test
    public void scannedLinkOpensTheBrowserOtherTextFails() throws Exception {
        MainActivity m = start(MainActivity.class, null);
        View v = myTab(m);
        scan(m, v, "https://www.example.com/page");
        Intent browser = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/page", browser.getDataString());
        scan(m, v, "some text");
        assertEquals("扫码失败", dialogTexts().trim());
        scan(m, v, "");
        assertEquals("无法识别，请确认二维码是否有误", lastToast());
    }

    // ---- collections

    @Test
    public void collectionsArePagedAndOpenByType() throws Exception {
        CollectionActivity a = start(CollectionActivity.class, null);
        ListView list = a.findViewById(R.id.collection_list);
        idleUntil(() -> rows(list) == 6);
        assertTrue(row(list, 0).contains("高压电工作业"));
        click(loadMore(list));
        idleUntil(() -> rows(list) == 8);
        tapRow(list, 7);
        assertEquals("您访问的内容已被删除!", lastToast());
        Object[][] types = {{6, BaiWenDetailActivity.class, "1"}, {5, BaiWenDetailActivity.class, "2"}, {4, StudyDetailActivity.class, "1"},
                {3, PersonResumeActivity.class, "4"}, {1, InformationDetailActivity.class, "2"}};
        Intent i = null;
        for (Object[] t : types) {
            tapRow(list, (Integer) t[0]);
            i = opened(a, (Class<?>) t[1]);
            assertEquals(t[2], i.getStringExtra("id"));
            assertEquals("flag", i.getStringExtra("flag"));
        }
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, null);
        idleUntil(() -> rows(list) == 6);
    }

    @Test
    public void editModeSelectsAllOrNoneAndDeletesTheSelected() {
        CollectionActivity a = start(CollectionActivity.class, null);
        ListView list = a.findViewById(R.id.collection_list);
        idleUntil(() -> rows(list) == 6);
        click(a.findViewById(R.id.right_title));
        assertEquals("完成", ((TextView) a.findViewById(R.id.right_title)).getText().toString());
        View delete = a.findViewById(R.id.collection_delete);
        click(a.findViewById(R.id.collection_selectAll));
        assertTrue(delete.isClickable());
        click(a.findViewById(R.id.collection_selectAll));
        assertFalse(delete.isClickable());
        tapRow(list, 0);
        tapRow(list, 1);
        click(delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.release_btn_sure));
        idleUntil(() -> backend.find("collections", "id", "8") == null && backend.find("collections", "id", "7") == null);
        idleUntil(() -> row(list, 0).contains("电气行业春季展会在南京开幕"));

        loginAs("2");
        CollectionActivity b = start(CollectionActivity.class, null);
        ListView only = b.findViewById(R.id.collection_list);
        idleUntil(() -> rows(only) == 1);
        click(b.findViewById(R.id.right_title));
        click(b.findViewById(R.id.collection_selectAll));
        click(b.findViewById(R.id.collection_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.release_btn_sure));
        idleUntil(() -> b.findViewById(R.id.linearLayout_black).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, b.findViewById(R.id.right_title).getVisibility());
    }

    // ---- company certification

    @Test
    public void certificationFormLooksUpPrefillsAndSubmits() throws Exception {
        loginAs("2");
        MainActivity m = start(MainActivity.class, null);
        idleUntil(() -> Hawk.get("provincelist") != null);
        click(myTab(m).findViewById(R.id.ll_renzheng));
        CompanyAuthenticationActivity a = (CompanyAuthenticationActivity) follow(m);
        click(a.findViewById(R.id.getcertificate_commite));
        assertNull("an empty form sends nothing", nextScreen(a));

        TextView code = a.findViewById(R.id.getcertificate_code);
        code.setText("91320505MA1P000003");
        code.requestFocus();
        code.clearFocus();
        idleUntil(() -> text(a, R.id.getcertificate_name).equals("苏州某某机电有限公司"));
        assertEquals("江苏省 苏州市 虎丘区", text(a, R.id.getcertificate_place));
        click(a.findViewById(R.id.getcertificate_commite));
        idleUntil(() -> "该企业已被其他账号认证".equals(lastToast()));

        click(a.findViewById(R.id.getcertificate_license_button));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(popup.findViewById(R.id.item_popupwindows_Photo));
        pickPhoto(a);
        idleUntil(() -> licensePic(a).startsWith("http://files.example/uploads/"));

        code.setText("91320100MA1X000099");
        click(a.findViewById(R.id.getcertificate_commite));
        idleUntil(() -> nextScreen(a) == CompanyAuthenticationActivity2.class);
        assertEquals("您的认证申请提交成功，请耐心等待审核", lastToast());
        assertEquals("1", Hawk.get("authstate"));
        JsonObject e = backend.find("my_enterprises", "licensenum", "91320100MA1X000099");
        assertEquals("2", e.get("uid").getAsString());
        assertEquals(licensePic(a), e.get("licensepic").getAsString());
        Activity status = follow(a);
        idleUntil(() -> texts(status.getWindow().getDecorView()).contains("企业认证审核中"));
    }

    @Test
    public void leavingTheFormAsksFirst() {
        loginAs("2");
        CompanyAuthenticationActivity a = start(CompanyAuthenticationActivity.class, null);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dialogTexts().contains("认证还未完成，您确定要离开吗？"));
        assertFalse(a.isFinishing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        assertTrue(a.isFinishing());
    }

    @Test
    public void certificationStatusApprovedAndRejectedWithReapply() throws Exception {
        CompanyAuthenticationActivity2 ok = start(CompanyAuthenticationActivity2.class, null);
        idleUntil(() -> texts(ok.getWindow().getDecorView()).contains("已通过企业认证"));
        assertTrue(texts(ok.getWindow().getDecorView()).contains("南京某某电气有限公司"));
        click(ok.findViewById(R.id.imageView_company));
        Intent big = opened(ok, ShowbigpicActivity.class);
        assertEquals("[http://file.sample-files.example/uploads/auth/1.png]", big.getSerializableExtra("showlist").toString());

        JsonObject u = backend.find("users", "uid", "2").deepCopy();
        u.addProperty("uid", "9");
        u.addProperty("enterpriseid", "3");
        u.addProperty("authstate", "2");
        backend.table("users").add(u);
        loginAs("9");
        CompanyAuthenticationActivity2 no = start(CompanyAuthenticationActivity2.class, null);
        idleUntil(() -> texts(no.getWindow().getDecorView()).contains("企业认证审核未通过"));
        assertTrue(texts(no.getWindow().getDecorView()).contains("原因：营业执照照片不清晰，请重新上传"));
        click(no.findViewById(R.id.button_reApprove));
        Activity form = follow(no);
        assertEquals("苏州某某机电有限公司", text(form, R.id.getcertificate_name));
        assertEquals("91320505MA1P000003", text(form, R.id.getcertificate_code));
    }

    // ---- recruitment

    @Test
    public void recruitmentHeaderReadResumesPagedAndOpened() throws Exception {
        MyJob a = start(MyJob.class, null);
        ListView list = a.findViewById(R.id.my_job_lv);
        idleUntil(() -> list.getAdapter() != null && rows(list) == 10);
        assertEquals("南京某某电气有限公司", text(a, R.id.my_job_name));
        assertEquals("企业已认证", text(a, R.id.my_job_status));
        assertEquals("3", text(a, R.id.my_job_phone_tv));
        assertEquals("12", text(a, R.id.my_job_collect_tv));
        click(loadMore(list));
        idleUntil(() -> rows(list) == 11);
        tapRow(list, 0);
        opened(a, MyPersonResumeActivity.class);
        tapRow(list, 1);
        Intent resume = opened(a, PersonResumeActivity.class);
        assertEquals("2", resume.getStringExtra("id"));
        assertEquals("false", resume.getStringExtra("isSchool"));

        click(a.findViewById(R.id.my_job_phone));
        Intent contacted = opened(a, MyJobCollect.class);
        assertEquals("contact", contacted.getStringExtra("type"));
        click(a.findViewById(R.id.my_job_collect));
        assertEquals("collect", opened(a, MyJobCollect.class).getStringExtra("type"));
        shadowOf(a).receiveResult(contacted, Activity.RESULT_OK, new Intent());
        idleUntil(() -> rows(list) == 10);
        click(loadMore(list));
        idleUntil(() -> rows(list) == 11);

        loginAs("2");
        MyJob b = start(MyJob.class, null);
        idleUntil(() -> text(b, R.id.my_job_status).equals("企业未认证"));
        click(b.findViewById(R.id.my_job_apply));
        opened(b, CompanyAuthenticationActivity.class);
    }

    @Test
    public void collectedResumesPagedReloadedAndEmpty() throws Exception {
        Intent collect = new Intent().putExtra("title", "收藏过").putExtra("type", "collect");
        MyJobCollect a = start(MyJobCollect.class, collect);
        ListView list = a.findViewById(R.id.my_job_lv);
        idleUntil(() -> rows(list) == 10);
        assertEquals("收藏过", text(a, R.id.conversation_title));
        click(loadMore(list));
        idleUntil(() -> rows(list) == 12);
        tapRow(list, 1);
        Intent resume = opened(a, PersonResumeActivity.class);
        assertEquals("6", resume.getStringExtra("id"));
        assertEquals("true", resume.getStringExtra("isSchool"));
        shadowOf(a).receiveResult(resume, Activity.RESULT_OK, new Intent().putExtra("isCollection", "true"));
        idleUntil(() -> rows(list) == 10);
        click(loadMore(list));
        idleUntil(() -> rows(list) == 12);
        click(a.findViewById(R.id.conversation_back));
        assertEquals("true", shadowOf(a).getResultIntent().getStringExtra("isCollection"));

        loginAs("2");
        MyJobCollect b = start(MyJobCollect.class, collect);
        idleUntil(() -> b.findViewById(R.id.linearLayout_black).getVisibility() == View.VISIBLE);
    }

    // ---- trainings and feedback

    @Test
    public void trainingsByCategoryOpenTheCourse() {
        MyTraining a = start(MyTraining.class, null);
        ListView list = a.findViewById(R.id.my_training);
        idleUntil(() -> rows(list) == 3);
        assertTrue(row(list, 1).startsWith("安全培训\n"));
        View category = list.getAdapter().getView(2, null, list);
        ListView children = category.findViewById(R.id.my_training_childList);
        children.performItemClick(null, 1, 1);
        assertEquals("4", opened(a, StudyDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void feedbackNeedsEveryFieldAndIsStored() {
        SuggestionActivity a = start(SuggestionActivity.class, null);
        type(a, R.id.my_suggestion_tip, "扫码");
        type(a, R.id.my_suggestion_see, "扫码后无反应");
        click(a.findViewById(R.id.my_suggestion_btn));
        assertEquals("内容不能为空", lastToast());
        assertEquals("6", text(a, R.id.my_suggestion_num));
        type(a, R.id.my_suggestion_leave, "13800000001");
        click(a.findViewById(R.id.my_suggestion_btn));
        idleUntil(a::isFinishing);
        assertEquals("感谢您的宝贵建议", lastToast());
        assertEquals("扫码后无反应", backend.find("my_feedback", "title", "扫码").get("content").getAsString());
    }

    // ---- helpers

    static View myTab(MainActivity m) {
        click(m.findViewById(R.id.main_menu_3_layout));
        for (android.support.v4.app.Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f instanceof My_F) return f.getView();
        }
        throw new AssertionError("no My_F");
    }

    /** Taps 扫一扫, types the text into the scanner stand-in and hands its result back to the tab. */
    private static void scan(MainActivity m, View tab, String text) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(tab.findViewById(R.id.zxing));
        Intent request = shadowOf(m).peekNextStartedActivity();
        Activity scanner = follow(m);
        assertTrue(scanner instanceof MyCaptureActivity);
        type(scanner, R.id.scan_text, text);
        click(scanner.findViewById(R.id.scan_done));
        shadowOf(m).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands a picked image back to the screen that opened the photo picker. */
    static void pickPhoto(Activity a) throws Exception {
        Intent picker = shadowOf(a).getNextStartedActivity();
        File photo = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
    }

    private static String licensePic(Activity a) {
        try {
            java.lang.reflect.Field f = a.getClass().getDeclaredField("licensepic");
            f.setAccessible(true);
            return String.valueOf(f.get(a));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Intent opened(Activity from, Class<?> type) {
        assertEquals(type, nextScreen(from));
        return shadowOf(from).getNextStartedActivity();
    }

    static String dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int rows(ListView l) {
        return l.getAdapter() == null ? 0 : l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    static String row(ListView l, int row) {
        return texts(l.getAdapter().getView(row + l.getHeaderViewsCount(), null, l));
    }

    static void tapRow(ListView l, int row) {
        int p = row + l.getHeaderViewsCount();
        l.performItemClick(l.getAdapter().getView(p, null, l), p, l.getAdapter().getItemId(p));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The XListView's "加载更多" footer. */
    static View loadMore(ListView l) {
        return ((ViewGroup) l.getAdapter().getView(l.getCount() - l.getFooterViewsCount(), null, l)).getChildAt(0);
    }
}
