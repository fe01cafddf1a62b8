/*
 * Robolectric tests that drive the welcome, login and main screens against ScreenTest's backend
 * and Hawk storage. Each test clears stored values, starts a screen, types into fields and clicks.
 * It then waits with idleUntil for asynchronous work to appear as a toast, a stored value or a
 * started screen. Started activities form a queue on the activity's shadow, so tests that check
 * several routes take entries off it in order.
 */
package com.selvotor.ecircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.selvotor.ecircle.my.login.LoginActivity;
import com.selvotor.ecircle.my.setting.activity.ChooseUserCityActivity;
import com.selvotor.ecircle.my.setting.activity.PersonInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Start, the login screen's jobs and the main screen. */
public class AccountTest extends ScreenTest {

    /**
     * Clearing Hawk first means the login screen starts with no stored user, so each test begins
     * logged out.
     */
    private LoginActivity login() {
        Hawk.deleteAll();
        return start(LoginActivity.class, null);
    }

    private static String title(android.app.Activity a) {
        return text(a, R.id.login_title);
    }

    /** Asks for a code in the given phone field and button and returns the code the SMS stand-in sent. */
    private static String askCode(LoginActivity a, int phoneField, int button, String phone) {
        type(a, phoneField, phone);
        return smsCode(a, button);
    }

    private static void loggedIn(LoginActivity a, String uid) {
        // The login reply arrives asynchronously, so the test waits until some screen has been
        // started before checking which one.
        idleUntil(() -> nextScreen(a) != null);
        assertEquals(MainActivity.class, nextScreen(a));
        // Checks that the login stored the expected user id, not only that a screen opened.
        assertEquals(uid, Hawk.get("uid"));
    }

    @Test
    public void welcomeRoutesByStoredLogin() throws Exception {
        // Hawk is initialised before deleteAll so the store can be emptied before the first screen
        // runs.
        Hawk.init(org.robolectric.RuntimeEnvironment.getApplication()).build();
        Hawk.deleteAll();
        // With no stored login the welcome screen routes to login; after loginAs it routes to
        // main; a token the backend does not accept sends it back to login.
        assertEquals(LoginActivity.class, routed(start(WelcomeActivity.class, null)));
        loginAs("1");
        assertEquals(MainActivity.class, routed(start(WelcomeActivity.class, null)));
        Hawk.put("token", "stale");
        assertEquals(LoginActivity.class, routed(start(WelcomeActivity.class, null)));
    }

    /** The screen the activity goes on to, taken off the queue of started screens. */
    private static Class<?> routed(android.app.Activity a) {
        idleUntil(() -> nextScreen(a) != null);
        Class<?> next = nextScreen(a);
        // Takes the started intent off the queue, so the next call checks only the next screen's
        // route.
        shadowOf(a).getNextStartedActivity();
        return next;
    }

    @Test
    public void passwordLoginAndItsRules() {
        LoginActivity a = login();
        click(a, R.id.login_pass);
        assertEquals("密码登录", title(a));
        type(a, R.id.pass_name, "13800000001");
        // A three-character password is refused locally: the toast is checked at once, with no
        // wait.
        type(a, R.id.pass_code, "123");
        click(a, R.id.login_bt);
        assertEquals("用户名或密码错误", lastToast());
        // A well-formed but wrong password goes to the backend, so its toast is awaited and no
        // screen may be started.
        type(a, R.id.pass_code, "wrong-pass");
        click(a, R.id.login_bt);
        idleUntil(() -> "账号或密码错误".equals(lastToast()));
        assertNull(nextScreen(a));
        // The account-name form, rather than a phone number, logs in as user 1.
        type(a, R.id.pass_name, "dq100001");
        type(a, R.id.pass_code, "secret1");
        click(a, R.id.login_bt);
        loggedIn(a, "1");
        // Login also stores the user's name and unread count taken from the backend reply.
        assertEquals("张工", Hawk.get("uname"));
        assertEquals("2", Hawk.get("unreadmsgnum"));
    }

    @Test
    public void codeLoginWithCountdownAndWrongCode() {
        LoginActivity a = login();
        // A seven-digit number fails the phone check before any request is made.
        type(a, R.id.login_phone, "1380000");
        click(a, R.id.login_code_bt);
        assertEquals("请输入正确的手机号码", lastToast());
        // Cleared so that the wait below sees only the code sent for this request.
        backend.lastSmsCode = null;
        type(a, R.id.login_phone, "13900000009");
        // Pressing starts a 60-second countdown at once; it shows on the button and makes the
        // button unclickable.
        assertTrue(press(a.findViewById(R.id.login_code_bt)));
        assertEquals("60s", ((TextView) a.findViewById(R.id.login_code_bt)).getText().toString());
        assertFalse("the countdown holds the button", a.findViewById(R.id.login_code_bt).isClickable());
        idleUntil(() -> backend.lastSmsCode != null);
        String code = backend.lastSmsCode;
        // Types a code that is sure to differ from the sent one: ones if the sent code is all
        // zeros, otherwise zeros.
        type(a, R.id.login_code, "000000".equals(code) ? "111111" : "000000");
        click(a, R.id.login_bt);
        idleUntil(() -> "验证码错误".equals(lastToast()));
        // A fresh code is requested and used; the stored phone then shows that the code login used
        // this number.
        code = askCode(a, R.id.login_phone, R.id.login_code_bt, "13900000009");
        type(a, R.id.login_code, code);
        click(a, R.id.login_bt);
        idleUntil(() -> nextScreen(a) != null);
        assertEquals("13900000009", Hawk.get("phone"));
    }

    @Test
    public void forgottenPasswordIsResetAndLogsIn() {
        LoginActivity a = login();
        click(a, R.id.login_pass);
        click(a, R.id.login_miss);
        assertEquals("找回密码", title(a));
        String code = askCode(a, R.id.find_pass_phone, R.id.find_pass_bt, "13800000002");
        type(a, R.id.find_pass_newpass, "newpass2");
        // Mismatched new passwords are refused before any request, even with a valid code.
        type(a, R.id.find_pass_again, "newpass3");
        type(a, R.id.find_pass_code, code);
        click(a, R.id.login_bt);
        assertEquals("两次密码输入不一致", lastToast());
        type(a, R.id.find_pass_again, "newpass2");
        click(a, R.id.login_bt);
        loggedIn(a, "2");
        // Reads the backend's user row, not just the session, so the reset must really have
        // changed the stored password.
        assertEquals("newpass2", backend.find("users", "uid", "2").get("password").getAsString());
    }

    @Test
    public void thirdPartyLoginAndPhoneBindingToABlankAccount() {
        LoginActivity a = login();
        // This third-party button maps to existing user 1 and logs in directly.
        click(a, R.id.login_weibo);
        loggedIn(a, "1");

        LoginActivity b = login();
        // The other third-party button has no linked account, so the screen switches to phone
        // binding.
        click(b, R.id.login_qq);
        idleUntil(() -> title(b).equals("为了账户安全，请绑定一个手机号码"));
        String code = askCode(b, R.id.bind_phone_et, R.id.bind_code_bt, "13700000007");
        type(b, R.id.bind_code_et, code);
        click(b, R.id.login_bt);
        idleUntil(() -> Hawk.get("uid") != null); // the started screens are one queue: a's MainActivity is still in it
        assertEquals("QQ_openid", backend.find("users", "phone", "13700000007").get("openid").getAsString());
        // A freshly bound account has default partner, enterprise and unread values.
        assertEquals("false 0 0", Hawk.get("ispartner") + " " + Hawk.get("enterpriseid") + " " + Hawk.get("unreadmsgnum"));
        PersonInfoActivity p = start(PersonInfoActivity.class, null);
        // The profile shows one provider as bound and the other as offering to bind.
        assertEquals("已绑定 绑定", text(p, R.id.personinfo_QQBind) + " " + text(p, R.id.personinfo_WeiBoBind));
        click(p, R.id.personinfo_layout_district);
        assertEquals("a new account has no region yet", ChooseUserCityActivity.class, nextScreen(p));
    }

    @Test
    public void helpDialogBackBetweenModesAndExitConfirm() {
        LoginActivity a = login();
        // In code-login mode this button opens a help dialog; in password mode it opens password
        // recovery.
        click(a, R.id.login_miss);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        help.dismiss();
        click(a, R.id.login_pass);
        click(a, R.id.login_miss);
        // Back steps one mode at a time: from recovery to password login, then to code login.
        click(a, R.id.login_back);
        assertEquals("密码登录", title(a));
        click(a, R.id.login_back);
        assertEquals("手机验证登录", title(a));
        // Back in the first mode asks for confirmation instead of closing the screen.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void mainTabsBadgeRegionsAndExitDialog() {
        Hawk.init(org.robolectric.RuntimeEnvironment.getApplication()).build();
        Hawk.deleteAll();
        loginAs("1");
        MainActivity m = start(MainActivity.class, null);
        // The main screen loads the region list in the background and caches it in Hawk; the
        // fixture holds three provinces.
        idleUntil(() -> Hawk.get("provincelist") != null);
        assertEquals(3, ((java.util.List<?>) Hawk.get("provincelist")).size());
        ImageView mess = m.findViewById(R.id.main_menu_2);
        // User 1 has unread messages, so the message tab shows the unread icon.
        assertEquals(R.mipmap.un_mess_unread, shadowOf(mess.getDrawable()).getCreatedFromResId());
        // Clicking every tab and ending on the first one must leave only the home fragment
        // visible.
        click(m, R.id.main_menu_1_layout);
        click(m, R.id.main_menu_3_layout);
        click(m, R.id.main_menu_2_layout);
        click(m, R.id.main_menu_0_layout);
        int tabs = 0;
        for (android.support.v4.app.Fragment f : m.getSupportFragmentManager().getFragments()) {
            // Matched by class name, so any other fragments the manager holds are ignored.
            if (f.getClass().getName().matches(".*\\.(Head_F|Act_F|Message_F|My_F)")) {
                tabs++;
                assertEquals(f.getClass().getSimpleName(), f instanceof com.selvotor.ecircle.home.Head_F, !f.isHidden());
            }
        }
        assertEquals(4, tabs);
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The back key both shows the exit dialog and makes the main_show_layout view visible.
        assertEquals(View.VISIBLE, m.findViewById(R.id.main_show_layout).getVisibility());
    }
}
