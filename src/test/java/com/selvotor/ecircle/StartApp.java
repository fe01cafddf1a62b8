package com.selvotor.ecircle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (README): does what Android does with the app — launches the manifest's launcher activity,
 * then each activity the app starts — and prints every screen it reaches with the texts it shows. With
 * -Dstart.uid=N the login of the backend's user N is stored first, as after an earlier login.
 */
public class StartApp extends ScreenTest {

    @Test
    public void start() throws Exception {
        String uid = System.getProperty("start.uid", "");
        Hawk.init(org.robolectric.RuntimeEnvironment.getApplication()).build();
        if (!uid.isEmpty()) loginAs(uid);
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Activity last = screen;
        while (screen != null) {
            Activity current = screen;
            idleUntil(() -> current.isFinishing() || shadowOfStarted(current));
            System.out.println("== " + current.getClass().getName() + "\n" + texts(current.getWindow().getDecorView()));
            last = current;
            screen = follow(current);
        }
        assertEquals(uid.isEmpty() ? "LoginActivity" : "MainActivity", last.getClass().getSimpleName());
    }

    private static boolean shadowOfStarted(Activity a) {
        return org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null;
    }
}
