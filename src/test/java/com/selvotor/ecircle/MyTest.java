/*
 * Robolectric tests drive the 我的 tab and every screen it opens, the way a user would, and then
 * check views, toasts, dialogs, Hawk keys and records in the inherited `backend` store. Each test
 * starts a screen with `start`, taps with `click`, and waits with `idleUntil` for replies that
 * arrive asynchronously before it asserts. The store and the user "1" login are shared state, so
 * they are copied before each test and restored after it. The private helpers at the end open the
 * tab, feed a scan result or a picked photo back to a screen, write small PNG files, and count
 * list rows.
 */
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
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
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
import com.selvotor.ecircle.my.login.LoginActivity;
import com.selvotor.ecircle.my.setting.activity.ChangePhoneSecondActivity;
import com.selvotor.ecircle.my.setting.activity.PersonInfoActivity;
import com.selvotor.ecircle.my.setting.activity.RevisePasswordActivity;
import com.selvotor.ecircle.my.setting.activity.SettingActivity;
import com.selvotor.ecircle.utils.Utils;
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
import java.util.Map;

/** The 我的 tab and what it opens: profile, settings, scan login, collections, certification, recruitment, trainings, feedback. */
public class MyTest extends ScreenTest {
    /**
     * Copy of the store returned by `storeCopy`, taken fresh for each test and handed to
     * `restoreStore` afterwards, so records one test adds, deletes or edits never reach the next
     * one.
     */
    private Map<String, JsonArray> seed;

    /** These jobs change the store: each test leaves it as it found it. */
    @Before
    public void keepStoreAndLogin() {
        // The copy is taken before anything else in the test runs, so the restore also undoes
        // whatever the login or the test body writes.
        seed = storeCopy();
        loginAs("1");
        // Permissions are granted on the application shadow before any screen starts, so flows
        // that check them (camera, album, scanner) go straight on instead of stopping at a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * JUnit runs this even when the test fails or throws, so a failed test cannot leave edited
     * records behind.
     */
    @After
    public void putStoreBack() {
        restoreStore(seed);
    }

    // ---- the 我的 tab and the scan login

    @Test
    public void myTabShowsTheProfileAndOpensEachEntry() {
        // A null intent starts the screen without extras, as the launcher would.
        MainActivity m = start(MainActivity.class, null);
        View v = myTab(m);
        // The name and the hotline come from the data of logged-in user "1". Each expected text
        // ends in "\n", so it must match one whole view text and not just part of a longer one.
        assertTrue(texts(v).contains("张工\n") && texts(v).contains("服务热线：4000000001\n"));
        assertEquals(R.mipmap.my_man, icon(v.findViewById(R.id.sex)));
        // Pairs of view id and expected screen. With the default session of user "1",
        // certification opens the status screen CompanyAuthenticationActivity2 and job-wanted
        // opens ContinueActivity. The overrides below change those two routes.
        Object[][] entries = {{R.id.rl_myHeader, PersonInfoActivity.class}, {R.id.setting, SettingActivity.class},
                {R.id.ll_collection, CollectionActivity.class}, {R.id.ll_baiwen, MyQuestionActivity.class},
                {R.id.ll_train, MyTraining.class}, {R.id.ll_jobinvited, MyJob.class}, {R.id.ll_suggestion_feedback, SuggestionActivity.class},
                {R.id.ll_renzheng, CompanyAuthenticationActivity2.class}, {R.id.ll_jobwanted, ContinueActivity.class}};
        // `opened` consumes each started intent, so every pass sees only the screen its own click
        // started.
        for (Object[] e : entries) {
            click(v.findViewById((Integer) e[0]));
            opened(m, (Class<?>) e[1]);
        }
        // With authstate "0" the same entry opens the certification form instead of the status
        // screen.
        Hawk.put("authstate", "0");
        click(v.findViewById(R.id.ll_renzheng));
        opened(m, CompanyAuthenticationActivity.class);
        // With resumeid "0" the job-wanted entry starts nothing at once. It asks in a dialog
        // first, and only the dialog's yes opens MyFindWorkActivity.
        Hawk.put("resumeid", "0");
        click(v.findViewById(R.id.ll_jobwanted));
        assertNull(nextScreen(m));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        opened(m, MyFindWorkActivity.class);
    }

    @Test
    public void serviceLineDialogAndSharingTheApp() {
        // Both checks stay on the tab: the hotline only shows a dialog, and sharing is checked
        // through the copy action, its toast and the clipboard contents.
        MainActivity m = start(MainActivity.class, null);
        View v = myTab(m);
        click(v.findViewById(R.id.callPhone));
        assertTrue(dialogTexts().contains("4000000001\n"));
        click(v.findViewById(R.id.ll_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.shared_copy));
        assertEquals("链接复制成功", lastToast());
        ClipboardManager cm = (ClipboardManager) m.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.selvotor.ecircle", cm.getText().toString());
    }

    @Test
    public void scanLoginConfirmedOnceRefusedThenLinksAndOtherTexts() throws Exception {
        MainActivity m = start(MainActivity.class, null);
        // A login code scanned from the tab. Its code parameter must reach ZXingActivity as the
        // "code" extra, here "8f3a2c".
        scan(m, myTab(m), "ecircle://qrlogin?code=8f3a2c");
        // Peeked, not consumed, because this same request is used again below to rebuild
        // ZXingActivity and to return a result to MainActivity.
        Intent request = shadowOf(m).peekNextStartedActivity();
        ZXingActivity yes = (ZXingActivity) follow(m);
        assertEquals("8f3a2c", yes.getIntent().getStringExtra("code"));
        click(yes.findViewById(R.id.tv_yes));
        // Both conditions must hold: the backend record of the code is marked "1" and the success
        // dialog is showing. Either one alone could be true before the whole reply is handled.
        idleUntil(() -> "1".equals(backend.find("my_qrcodes", "code", "8f3a2c").get("state").getAsString())
                && "授权登录成功\n".equals(dialogTexts()));
        // Moves the main looper clock 3 seconds ahead, so the delayed close after the success
        // dialog runs and the screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(yes.isFinishing());

        // A second confirm with the same, already used code. The screen returns result code 1205
        // and shows the expired dialog. Handing 1205 back to MainActivity must reopen the scanner.
        ZXingActivity again = Robolectric.buildActivity(ZXingActivity.class, request).setup().get();
        click(again.findViewById(R.id.tv_yes));
        idleUntil(() -> shadowOf(again).getResultCode() == 1205);
        assertEquals("二维码已失效，请重新扫描\n", dialogTexts());
        shadowOf(m).receiveResult(request, 1205, null);
        opened(m, MyCaptureActivity.class);
        // Refusing finishes the screen at once. Nothing is sent or awaited, so no idle is needed.
        ZXingActivity no = Robolectric.buildActivity(ZXingActivity.class, request).setup().get();
        click(no.findViewById(R.id.tv_no));
        assertTrue(no.isFinishing());

        // A web link is opened with ACTION_VIEW. Any other non-empty text gives the failure
        // dialog, and empty text gives a toast, so three inputs cover the three branches after a
        // scan.
        scan(m, myTab(m), "https://www.example.com/page");
        Intent browser = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://www.example.com/page", browser.getAction() + " " + browser.getDataString());
        scan(m, myTab(m), "some text");
        assertEquals("扫码失败\n", dialogTexts());
        scan(m, myTab(m), "");
        assertEquals("无法识别，请确认二维码是否有误", lastToast());
    }

    // ---- SettingActivity, AboutActivity

    @Test
    public void settingEntriesCacheClearedAndLogoutAfterConfirm() throws Exception {
        // A 200×200 PNG in the cache dir makes the cache-size label non-zero, so the later "0K"
        // shows that clearing actually emptied it.
        png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.png"), 200);
        SettingActivity a = start(SettingActivity.class, null);
        assertFalse(text(a, R.id.text_clearMemory).equals("0K"));
        click(a.findViewById(R.id.ll_personInfo));
        opened(a, PersonInfoActivity.class);
        click(a.findViewById(R.id.ll_revisePassword));
        opened(a, RevisePasswordActivity.class);
        click(a.findViewById(R.id.ll_aboutE));
        Activity about = follow(a);
        // The about screen builds its version label from "电圈子V" plus `Utils.getVerName`.
        assertEquals("电圈子V" + Utils.getVerName(a), text(about, R.id.version));
        click(about.findViewById(R.id.about_phonenumber));
        assertTrue(dialogTexts().contains("4000000001\n"));
        click(a.findViewById(R.id.ll_clearMemory));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.release_btn_sure));
        assertEquals("0K", text(a, R.id.text_clearMemory));

        // Logging out asks for confirmation first. Nothing starts until the confirm, then
        // LoginActivity opens, uid is gone from Hawk and the backend token of user "1" is no
        // longer the seeded one.
        click(a.findViewById(R.id.exit));
        assertNull(nextScreen(a));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.release_btn_sure));
        idleUntil(() -> nextScreen(a) == LoginActivity.class);
        assertNull(Hawk.get("uid"));
        assertFalse(user("1").get("token").getAsString().equals("t0k3n1"));
    }

    // ---- PersonInfoActivity and its edit screens

    @Test
    public void profileShownAndItsRegionRefreshedFromTheServer() {
        // Blanking the province in Hawk leaves the district row empty at first, so the text waited
        // for below can only come from the server reply.
        Hawk.put("province", "");
        PersonInfoActivity a = start(PersonInfoActivity.class, null);
        // The phone number is masked by starring its middle four digits.
        assertEquals("138****0001", text(a, R.id.personinfo_phone));
        assertEquals("张工 dq100001 绑定 已绑定", text(a, R.id.personinfo_nickname) + " " + text(a, R.id.personinfo_username)
                + " " + text(a, R.id.personinfo_QQBind) + " " + text(a, R.id.personinfo_WeiBoBind));
        idleUntil(() -> text(a, R.id.personinfo_district).equals("江苏省 南京市 玄武区"));
    }

    @Test
    public void avatarFromAlbumCameraOrDefaultIsUploadedThenSaved() throws Exception {
        PersonInfoActivity a = start(PersonInfoActivity.class, null);
        // First choice: album. `pickPhoto` answers the picker, and the upload reply lands in Hawk
        // as the avatar URL.
        click(a.findViewById(R.id.personinfo_layout_headimg));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rltSelect));
        pickPhoto(a);
        idleUntil(() -> Hawk.get("avatar", "").startsWith("http://file.example/uploads/"));
        String album = Hawk.get("avatar");
        // The backend keeps the same path under another host, so the two values differ only in
        // that host name.
        assertEquals(album.replace("file.example", "file.sample-files.example"), user("1").get("avatar").getAsString());

        click(a.findViewById(R.id.personinfo_layout_headimg));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rltCareme));
        // The camera intent carries the file Uri in EXTRA_OUTPUT. The test writes a 4×4 PNG there
        // before answering RESULT_OK, as a camera app would.
        Intent camera = shadowOf(a).getNextStartedActivity();
        png(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 4);
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        // A camera photo gets a new upload URL, so the only thing checked is that the avatar no
        // longer equals the album one.
        idleUntil(() -> !album.equals(Hawk.get("avatar")));

        click(a.findViewById(R.id.personinfo_layout_headimg));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rltDefault));
        idleUntil(() -> Hawk.get("avatar", "").endsWith("/Uploads/ecircle/images/default/avatar/avatar_user.png"));
    }

    @Test
    public void sexSentOnlyOnAChangeAndShownOnTheMyTab() throws Exception {
        // The icon is taken from a MainActivity that stays alive. The later check on it therefore
        // shows the tab updating live after the profile change, not a fresh screen.
        ImageView icon = myTab(start(MainActivity.class, null)).findViewById(R.id.sex);
        PersonInfoActivity a = start(PersonInfoActivity.class, null);
        click(a.findViewById(R.id.personinfo_sexgirl));
        idleUntil(() -> "女".equals(Hawk.get("sex")));
        assertEquals("女", user("1").get("sex").getAsString());
        assertEquals(R.mipmap.my_woman, icon(icon));
        // A value the app never sends. Tapping the sex that is already chosen must send nothing,
        // so this value has to survive.
        user("1").addProperty("sex", "unchanged");
        click(a.findViewById(R.id.personinfo_sexgirl));
        // There is no state to wait for when nothing should be sent. Sleeping 300 ms and then
        // idling gives a stray request time to land before the check.
        Thread.sleep(300);
        idle();
        assertEquals("unchanged", user("1").get("sex").getAsString());
    }

    @Test
    public void regionChosenOnceThroughTheCityScreen() throws Exception {
        // Blanking the region and logging in again starts the session with no region, which is the
        // only case where the city screen opens.
        for (String key : new String[]{"province", "city", "county"}) user("1").addProperty(key, "");
        loginAs("1");
        sameNamedCities();
        // Starting MainActivity loads `provincelist` into Hawk. The city dialog needs it, so the
        // test waits for it here.
        start(MainActivity.class, null);
        idleUntil(() -> Hawk.get("provincelist") != null);
        PersonInfoActivity a = start(PersonInfoActivity.class, null);
        click(a.findViewById(R.id.personinfo_layout_district));
        // Peeked so a result for this request can be delivered after the city screen closes.
        Intent choose = shadowOf(a).peekNextStartedActivity();
        Activity c = follow(a);
        click(c.findViewById(R.id.llNext));
        assertEquals("地区不能为空", lastToast());
        // The lambda presses the city row on every poll until the dialog with the city wheel is
        // up. It keeps trying in case the first press comes before the data is ready.
        idleUntil(() -> press(c.findViewById(R.id.ll_choose_city))
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.districtrevise_city) != null);
        // Only the province wheel is turned. City and county then come out as 市辖区 and 东城区, the
        // values the label check expects.
        wheel(R.id.districtrevise_province, "北京市");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        assertEquals("北京市 市辖区 东城区", text(c, R.id.tv_city));
        click(c.findViewById(R.id.llNext));
        idleUntil(c::isFinishing);
        assertEquals("保存成功!", lastToast());
        assertEquals("东城区", user("1").get("county").getAsString());
        // The result is RESULT_CANCELED, yet the profile still shows the new region. The row shows
        // the saved region whatever the result code is.
        shadowOf(a).receiveResult(choose, Activity.RESULT_CANCELED, null);
        assertEquals("北京市 市辖区 东城区", text(a, R.id.personinfo_district));
        // Once a region is set, the row only toasts and never opens the screen again.
        click(a.findViewById(R.id.personinfo_layout_district));
        assertEquals("地区信息不可修改", lastToast());
    }

    @Test
    public void nicknameRulesAndTheSavedNameShownLive() throws Exception {
        View tab = myTab(start(MainActivity.class, null));
        PersonInfoActivity a = start(PersonInfoActivity.class, null);
        click(a.findViewById(R.id.personinfo_layout_nickname));
        Activity n = follow(a);
        // Empty input is refused with a toast before any request is sent.
        type(n, R.id.reviseDistrict, "");
        click(n.findViewById(R.id.llNext));
        assertEquals("昵称不能空", lastToast());
        // 14 letters are cut to the first 12 as they are typed, leaving "abcdefghijkl".
        type(n, R.id.reviseDistrict, "abcdefghijklmn");
        assertEquals("cut to 12 widths", "abcdefghijkl", text(n, R.id.reviseDistrict));
        // Entering the current name closes the screen without a request. The new name below is the
        // case that is saved.
        type(n, R.id.reviseDistrict, "张工");
        click(n.findViewById(R.id.llNext));
        assertTrue("an unchanged name just closes", n.isFinishing());
        click(a.findViewById(R.id.personinfo_layout_nickname));
        Activity n2 = follow(a);
        type(n2, R.id.reviseDistrict, "电工老王");
        click(n2.findViewById(R.id.llNext));
        idleUntil(n2::isFinishing);
        assertEquals("电工老王", user("1").get("uname").getAsString());
        // The new name shows on the open profile and also on the tab fetched earlier, without
        // restarting either screen.
        assertEquals("电工老王", text(a, R.id.personinfo_nickname));
        assertTrue(texts(tab).contains("电工老王\n"));
    }

    @Test
    public void identifierSetOnceAfterTheServersFormatCheck() throws Exception {
        PersonInfoActivity a = start(PersonInfoActivity.class, null);
        click(a.findViewById(R.id.personinfo_layout_username));
        Activity e = follow(a);
        // Pairs of input and expected hint. The first fails the format rule, since it starts with
        // a digit. The second is well formed, but the server reports it as taken.
        String[][] bad = {{"1abc", "必须字母开头（6-20个字母、数字、下划线和减号）"}, {"dq100002", "该电圈号已被使用"}};
        for (String[] b : bad) {
            type(e, R.id.reviseEName, b[0]);
            click(e.findViewById(R.id.llNext));
            // The hint appears only after the reply, so the test waits for it to become visible
            // before reading it.
            idleUntil(() -> e.findViewById(R.id.reviseEHint).getVisibility() == View.VISIBLE);
            assertEquals(b[1], text(e, R.id.reviseEHint));
        }
        type(e, R.id.reviseEName, "wang_gong");
        click(e.findViewById(R.id.llNext));
        idleUntil(e::isFinishing);
        assertEquals("wang_gong", text(a, R.id.personinfo_username));
        click(a.findViewById(R.id.personinfo_layout_username));
        // After a successful change the row opens nothing.
        assertNull("set once", nextScreen(a));
        // Forcing ismodifyidentifier to "0" reopens the edit screen. The server still refuses with
        // its toast, and the stored identifier stays "wang_gong".
        Hawk.put("ismodifyidentifier", "0");
        click(a.findViewById(R.id.personinfo_layout_username));
        Activity again = follow(a);
        type(again, R.id.reviseEName, "wang_gong2");
        click(again.findViewById(R.id.llNext));
        idleUntil(() -> "电圈号只能修改一次".equals(lastToast()));
        assertEquals("wang_gong", user("1").get("identifier").getAsString());
    }

    @Test
    public void accountBoundOnceAndThenSignsIn() {
        // User "2" starts unbound for WeChat. After binding, the button reads 已绑定 and is disabled.
        loginAs("2");
        PersonInfoActivity a = start(PersonInfoActivity.class, null);
        click(a.findViewById(R.id.personinfo_WeChatBind));
        idleUntil(() -> text(a, R.id.personinfo_WeChatBind).equals("已绑定"));
        assertFalse(a.findViewById(R.id.personinfo_WeChatBind).isEnabled());
        // Binding a Weibo account already tied to another user is refused with a toast.
        click(a.findViewById(R.id.personinfo_WeiBoBind));
        idleUntil(() -> "该第三方账号已绑定其他用户".equals(lastToast()));
        // Clearing every Hawk key ends the session, so the WeChat login below must find user "2"
        // through the binding alone.
        Hawk.deleteAll();
        LoginActivity l = start(LoginActivity.class, null);
        click(l.findViewById(R.id.login_weixin));
        idleUntil(() -> nextScreen(l) == MainActivity.class);
        assertEquals("2", Hawk.get("uid"));
    }

    @Test
    public void phoneChangedAfterTheOldAndTheNewCode() throws Exception {
        PersonInfoActivity a = start(PersonInfoActivity.class, null);
        click(a.findViewById(R.id.personinfo_PhoneBind));
        Activity first = follow(a);
        assertEquals("138****0001", text(first, R.id.phoneNum));
        // `smsCode` returns the code sent by tapping the given button. The wrong guess is chosen
        // to differ from it: "111111" if the code is "000000", otherwise "000000".
        String code = smsCode(first, R.id.firstGetCode);
        type(first, R.id.firstYanZhengCode, code.equals("000000") ? "111111" : "000000");
        click(first.findViewById(R.id.changePhone_next));
        idleUntil(() -> "验证码错误".equals(lastToast()));
        type(first, R.id.firstYanZhengCode, code);
        click(first.findViewById(R.id.changePhone_next));
        idleUntil(() -> nextScreen(first) == ChangePhoneSecondActivity.class);
        Activity second = follow(first);
        // Entering the current number as the new one is refused before any code is sent.
        type(second, R.id.newPassword, "13800000001");
        click(second.findViewById(R.id.getCode));
        assertEquals("请输入新手机号", lastToast());
        type(second, R.id.newPassword, "13900000014");
        type(second, R.id.yanZhengCode, smsCode(second, R.id.getCode));
        click(second.findViewById(R.id.change));
        idleUntil(second::isFinishing);
        assertEquals("13900000014", user("1").get("phone").getAsString());
        // The profile shows the new number masked the same way: 139****0014.
        assertEquals("139****0014", text(a, R.id.personinfo_phone));
    }

    @Test
    public void passwordChangedWithACodeToTheStoredPhone() throws Exception {
        SettingActivity s = start(SettingActivity.class, null);
        click(s.findViewById(R.id.ll_revisePassword));
        Activity p = follow(s);
        assertEquals("138****0001", text(p, R.id.inputPhoneNum));
        String code = smsCode(p, R.id.getCode);
        // Each row holds new password, repeat, code and expected toast. The checks fire in order:
        // 5 characters is below the 6–14 range, then a mismatch, then a 5-digit wrong code. Each
        // row passes the earlier checks and fails only the one it targets.
        String[][] tries = {{"abc12", "abc12", code, "请输入6-14个字符，数字或字母"}, {"abc123", "abc124", code, "密码不一致"},
                {"abc123", "abc123", "12345", "您输入的验证码错误"}};
        for (String[] t : tries) {
            type(p, R.id.inputNewPsd, t[0]);
            type(p, R.id.inputNewPsdAgain, t[1]);
            type(p, R.id.inputCode, t[2]);
            click(p.findViewById(R.id.complete));
            assertEquals(t[3], lastToast());
        }
        // The password fields still hold "abc123" from the last row, so only the code needs
        // replacing.
        type(p, R.id.inputCode, code);
        click(p.findViewById(R.id.complete));
        idleUntil(p::isFinishing);
        assertEquals("abc123", user("1").get("password").getAsString());
    }

    // ---- collections

    @Test
    public void collectionsArePagedAndOpenByType() throws Exception {
        CollectionActivity a = start(CollectionActivity.class, null);
        ListView list = a.findViewById(R.id.collection_list);
        // The first page holds 6 rows. Loading more appends 6, giving 12.
        idleUntil(() -> rows(list) == 6);
        assertTrue(row(list, 0).contains("高压电工作业"));
        click(loadMore(list));
        idleUntil(() -> rows(list) == 12);
        // Row 7 points to deleted content, so tapping it only shows a toast.
        tapRow(list, 7);
        assertEquals("您访问的内容已被删除!", lastToast());
        // Each entry is row index, expected screen and expected "id" extra. The "flag" extra must
        // equal the literal "flag" for every type.
        Object[][] types = {{6, BaiWenDetailActivity.class, "1"}, {5, BaiWenDetailActivity.class, "2"}, {4, StudyDetailActivity.class, "1"},
                {3, PersonResumeActivity.class, "4"}, {1, InformationDetailActivity.class, "2"}};
        // Holds the last opened intent. Returning RESULT_OK for it reloads the list back to its
        // first page of 6 rows.
        Intent i = null;
        for (Object[] t : types) {
            tapRow(list, (Integer) t[0]);
            i = opened(a, (Class<?>) t[1]);
            assertEquals(t[2] + " flag", i.getStringExtra("id") + " " + i.getStringExtra("flag"));
        }
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, null);
        idleUntil(() -> rows(list) == 6);
    }

    @Test
    public void editModeSelectsAllOrNoneAndDeletesTheSelected() {
        CollectionActivity a = start(CollectionActivity.class, null);
        ListView list = a.findViewById(R.id.collection_list);
        idleUntil(() -> rows(list) == 6);
        // The title button toggles edit mode and changes its label to 完成.
        click(a.findViewById(R.id.right_title));
        assertEquals("完成", text(a, R.id.right_title));
        View delete = a.findViewById(R.id.collection_delete);
        // Select-all toggles: the first tap makes delete clickable, the second clears the
        // selection and disables it again.
        click(a.findViewById(R.id.collection_selectAll));
        assertTrue(delete.isClickable());
        click(a.findViewById(R.id.collection_selectAll));
        assertFalse(delete.isClickable());
        // In edit mode, tapping rows selects them. The first two rows are backend ids 8 and 7, and
        // after the confirm both records are gone.
        tapRow(list, 0);
        tapRow(list, 1);
        click(delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.release_btn_sure));
        idleUntil(() -> row(list, 0).contains("电气行业春季展会在南京开幕"));
        assertNull(backend.find("collections", "id", "8"));
        assertNull(backend.find("collections", "id", "7"));

        // User "2" has a single collection. Deleting it leaves no rows, so the empty view appears.
        loginAs("2");
        CollectionActivity b = start(CollectionActivity.class, null);
        idleUntil(() -> rows(b.findViewById(R.id.collection_list)) == 1);
        click(b.findViewById(R.id.right_title));
        click(b.findViewById(R.id.collection_selectAll));
        click(b.findViewById(R.id.collection_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.release_btn_sure));
        idleUntil(() -> b.findViewById(R.id.linearLayout_black).getVisibility() == View.VISIBLE);
    }

    // ---- company certification

    @Test
    public void certificationFormLeaveConfirmLookupPhotoAndSubmit() throws Exception {
        // User "2" is not certified, so the tab entry opens the form instead of the status screen.
        loginAs("2");
        MainActivity m = start(MainActivity.class, null);
        click(myTab(m).findViewById(R.id.ll_renzheng));
        CompanyAuthenticationActivity a = (CompanyAuthenticationActivity) follow(m);
        click(a.findViewById(R.id.getcertificate_commite));
        assertNull("an empty form sends nothing", nextScreen(a));
        // The back key is sent to `onKeyDown` directly. An unfinished form asks before leaving,
        // and cancel keeps the screen open.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dialogTexts().contains("认证还未完成，您确定要离开吗？"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        assertFalse(a.isFinishing());
        TextView code = a.findViewById(R.id.getcertificate_code);
        // The lookup starts when the code field loses focus, so focus is given and then cleared
        // after setting the text. The lookup fills the company name and region.
        code.setText("91320505MA1P000003");
        code.requestFocus();
        code.clearFocus();
        idleUntil(() -> text(a, R.id.getcertificate_name).equals("苏州某某机电有限公司"));
        assertEquals("江苏省 苏州市 虎丘区", text(a, R.id.getcertificate_place));
        // This code is already certified by another account, so the submit is refused.
        click(a.findViewById(R.id.getcertificate_commite));
        idleUntil(() -> "该企业已被其他账号认证".equals(lastToast()));

        click(a.findViewById(R.id.getcertificate_license_button));
        // The license button opens a popup window. Its photo item starts the picker that
        // `pickPhoto` answers.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo));
        pickPhoto(a);
        // The uploaded license URL is kept only in the private `licensepic` field, so it is read
        // through reflection.
        java.lang.reflect.Field pic = a.getClass().getDeclaredField("licensepic");
        pic.setAccessible(true);
        idleUntil(() -> String.valueOf(field(pic, a)).startsWith("http://files.example/uploads/"));
        // A code not yet certified goes through. The screen sets authstate to "1", stores a record
        // for uid "2" with the same license URL, and opens the status screen.
        code.setText("91320100MA1X000099");
        click(a.findViewById(R.id.getcertificate_commite));
        idleUntil(() -> nextScreen(a) == CompanyAuthenticationActivity2.class);
        assertEquals("您的认证申请提交成功，请耐心等待审核", lastToast());
        assertEquals("1", Hawk.get("authstate"));
        JsonObject e = backend.find("my_enterprises", "licensenum", "91320100MA1X000099");
        assertEquals("2 " + field(pic, a), e.get("uid").getAsString() + " " + e.get("licensepic").getAsString());
        Activity status = follow(a);
        idleUntil(() -> texts(status.getWindow().getDecorView()).contains("企业认证审核中"));
    }

    @Test
    public void certificationStatusApprovedAndRejectedWithReapply() throws Exception {
        // User "1" is approved. Tapping the license image opens the big-picture screen with a
        // one-item list holding its URL.
        CompanyAuthenticationActivity2 ok = start(CompanyAuthenticationActivity2.class, null);
        idleUntil(() -> texts(ok.getWindow().getDecorView()).contains("已通过企业认证"));
        assertTrue(texts(ok.getWindow().getDecorView()).contains("南京某某电气有限公司"));
        click(ok.findViewById(R.id.imageView_company));
        Intent big = opened(ok, ShowbigpicActivity.class);
        assertEquals("[http://file.sample-files.example/uploads/auth/1.png]", big.getSerializableExtra("showlist").toString());

        // User "9" was rejected with a reason. Reapplying opens the form already filled with the
        // earlier code and company name.
        loginAs("9");
        CompanyAuthenticationActivity2 no = start(CompanyAuthenticationActivity2.class, null);
        idleUntil(() -> texts(no.getWindow().getDecorView()).contains("企业认证审核未通过"));
        assertTrue(texts(no.getWindow().getDecorView()).contains("原因：营业执照照片不清晰，请重新上传"));
        click(no.findViewById(R.id.button_reApprove));
        Activity form = follow(no);
        assertEquals("91320505MA1P000003 苏州某某机电有限公司", text(form, R.id.getcertificate_code) + " " + text(form, R.id.getcertificate_name));
    }

    // ---- recruitment

    @Test
    public void recruitmentHeaderReadResumesPagedAndOpened() throws Exception {
        // The first page holds 10 resumes and load-more adds the last one, giving 11. The header
        // shows the company name, its status and the contact and collect counts, 3 and 11.
        MyJob a = start(MyJob.class, null);
        ListView list = a.findViewById(R.id.my_job_lv);
        idleUntil(() -> rows(list) == 10);
        assertEquals("南京某某电气有限公司 企业已认证 3 11", text(a, R.id.my_job_name) + " " + text(a, R.id.my_job_status)
                + " " + text(a, R.id.my_job_phone_tv) + " " + text(a, R.id.my_job_collect_tv));
        click(loadMore(list));
        idleUntil(() -> rows(list) == 11);
        // Row 0 opens MyPersonResumeActivity. Row 1 opens PersonResumeActivity with id "2" and
        // isSchool "true".
        tapRow(list, 0);
        opened(a, MyPersonResumeActivity.class);
        tapRow(list, 1);
        Intent resume = opened(a, PersonResumeActivity.class);
        assertEquals("2 true", resume.getStringExtra("id") + " " + resume.getStringExtra("isSchool"));
        // Both counters open MyJobCollect. The "type" extra, "contact" or "collect", tells it
        // which list to load.
        click(a.findViewById(R.id.my_job_phone));
        Intent contacted = opened(a, MyJobCollect.class);
        assertEquals("contact", contacted.getStringExtra("type"));
        click(a.findViewById(R.id.my_job_collect));
        assertEquals("collect", opened(a, MyJobCollect.class).getStringExtra("type"));
        // A result from the contact list reloads the first page of 10. Loading more again gives
        // 11, so paging has restarted from the beginning.
        shadowOf(a).receiveResult(contacted, Activity.RESULT_OK, new Intent());
        idleUntil(() -> rows(list) == 10);
        click(loadMore(list));
        idleUntil(() -> rows(list) == 11);

        // User "2" is uncertified, and its apply button opens the certification form.
        loginAs("2");
        MyJob b = start(MyJob.class, null);
        idleUntil(() -> text(b, R.id.my_job_status).equals("企业未认证"));
        click(b.findViewById(R.id.my_job_apply));
        opened(b, CompanyAuthenticationActivity.class);
    }

    @Test
    public void collectedResumesPagedReloadedAndEmpty() throws Exception {
        // The same intent is used for both users. The title extra becomes the screen title and
        // "collect" picks the list.
        Intent collect = new Intent().putExtra("title", "收藏过").putExtra("type", "collect");
        MyJobCollect a = start(MyJobCollect.class, collect);
        ListView list = a.findViewById(R.id.my_job_lv);
        idleUntil(() -> rows(list) == 10);
        assertEquals("收藏过", text(a, R.id.conversation_title));
        click(loadMore(list));
        idleUntil(() -> rows(list) == 11);
        tapRow(list, 1);
        Intent resume = opened(a, PersonResumeActivity.class);
        assertEquals("6 false", resume.getStringExtra("id") + " " + resume.getStringExtra("isSchool"));
        // A returned isCollection "true" reloads the first page. The screen then passes that flag
        // back in its own result when closed.
        shadowOf(a).receiveResult(resume, Activity.RESULT_OK, new Intent().putExtra("isCollection", "true"));
        idleUntil(() -> rows(list) == 10);
        click(loadMore(list));
        idleUntil(() -> rows(list) == 11);
        click(a.findViewById(R.id.conversation_back));
        assertEquals("true", shadowOf(a).getResultIntent().getStringExtra("isCollection"));

        // User "2" has no collected resumes, so the empty view shows.
        loginAs("2");
        MyJobCollect b = start(MyJobCollect.class, collect);
        idleUntil(() -> b.findViewById(R.id.linearLayout_black).getVisibility() == View.VISIBLE);
    }

    // ---- trainings and feedback

    @Test
    public void trainingsByCategoryOpenTheCourse() {
        MyTraining a = start(MyTraining.class, null);
        ListView list = a.findViewById(R.id.my_training);
        // The 3 category rows each hold a nested list of courses. A course in the third category
        // opens StudyDetailActivity with id "4".
        idleUntil(() -> rows(list) == 3);
        assertTrue(row(list, 1).startsWith("安全培训\n"));
        ListView courses = shownRow(list, 2).findViewById(R.id.my_training_childList);
        tapItem(courses, null, 1, 1);
        assertEquals("4", opened(a, StudyDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void feedbackNeedsEveryFieldAndIsStored() {
        // Content and title alone are refused because the contact field is empty. The counter
        // shows the content length: "扫码后无反应" is 6 characters, hence "6".
        SuggestionActivity a = start(SuggestionActivity.class, null);
        type(a, R.id.my_suggestion_tip, "扫码");
        type(a, R.id.my_suggestion_see, "扫码后无反应");
        click(a.findViewById(R.id.my_suggestion_btn));
        assertEquals("内容不能为空", lastToast());
        assertEquals("6", text(a, R.id.my_suggestion_num));
        // With every field filled the screen closes, and the backend stores the content under the
        // given title.
        type(a, R.id.my_suggestion_leave, "13800000001");
        click(a.findViewById(R.id.my_suggestion_btn));
        idleUntil(a::isFinishing);
        assertEquals("感谢您的宝贵建议", lastToast());
        assertEquals("扫码后无反应", backend.find("my_feedback", "title", "扫码").get("content").getAsString());
    }

    // ---- helpers

    private static View myTab(MainActivity m) {
        // Switches to the third bottom tab, then searches the fragments for My_F. It fails the
        // test with an AssertionError if the fragment is not found.
        click(m.findViewById(R.id.main_menu_3_layout));
        for (android.support.v4.app.Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f instanceof My_F) return f.getView();
        }
        throw new AssertionError("no My_F");
    }

    /** Taps 扫一扫, types the text into the scanner stand-in and hands its result back to the tab. */
    private static void scan(MainActivity m, View tab, String text) throws Exception {
        // The request is peeked so it can carry the scanner's result code and intent back to
        // MainActivity. Idling afterwards runs the tab's handling before the caller asserts.
        click(tab.findViewById(R.id.zxing));
        Intent request = shadowOf(m).peekNextStartedActivity();
        Activity scanner = follow(m);
        assertTrue(scanner instanceof MyCaptureActivity);
        type(scanner, R.id.scan_text, text);
        click(scanner.findViewById(R.id.scan_done));
        shadowOf(m).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
    }

    /** Hands a picked image back to the screen that opened the photo picker. */
    private static void pickPhoto(Activity a) throws Exception {
        // The picker intent is consumed, so the next `opened` or `nextScreen` check sees only
        // later screens.
        Intent picker = shadowOf(a).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        // A 4×4 PNG in the cache dir is returned under "SELECTED_PHOTOS" as a one-item list of
        // file paths.
        paths.add(png(new File(a.getCacheDir(), "picked.png"), 4).getPath());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
    }

    /**
     * Writes a side×side ARGB bitmap as PNG, where the quality value has no effect, and returns
     * the same file. Try-with-resources closes the stream even if writing fails.
     */
    private static File png(File f, int side) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * The backend `users` record whose uid matches. Tests read and edit its properties directly.
     */
    private static JsonObject user(String uid) { return backend.find("users", "uid", uid); }

    /**
     * Turns the checked IllegalAccessException into an AssertionError, so callers need no throws
     * clause.
     */
    private static Object field(java.lang.reflect.Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Checks the class of the next started screen, then consumes its intent and returns it. Later
     * checks see only newer screens, and callers can read the extras.
     */
    private static Intent opened(Activity from, Class<?> type) {
        assertEquals(type, nextScreen(from));
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Counts data rows only: 0 before an adapter is set, so polling can start early. Otherwise
     * header and footer rows are left out, e.g. 6 items plus one load-more footer give a count of
     * 7 and return 6.
     */
    private static int rows(ListView l) { return l.getAdapter() == null ? 0 : l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount(); }
}
