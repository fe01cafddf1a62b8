package com.selvotor.ecircle;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.selvotor.ecircle.backend.Backend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** What every screen test shares: the backend stand-in, looper waiting, starting screens and reading them. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    static Backend backend;
    private static final java.util.Map<String, com.google.gson.JsonArray> SEED = new java.util.HashMap<>();

    /** Each test class starts from the seeded store, whatever the classes before it changed. */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
        if (SEED.isEmpty()) {
            for (java.util.Map.Entry<String, com.google.gson.JsonArray> e : backend.tables.entrySet()) SEED.put(e.getKey(), e.getValue().deepCopy());
        }
        backend.tables.clear();
        for (java.util.Map.Entry<String, com.google.gson.JsonArray> e : SEED.entrySet()) backend.tables.put(e.getKey(), e.getValue().deepCopy());
    }

    /** ButterKnife 7 drops clicks until a runnable it posts has run: leave none queued for the next test. */
    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (Volley answers from its own threads). */
    static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Stores the login of the seeded user with this uid, as Utils.saveMode would after a login. */
    static void loginAs(String uid) {
        JsonObject u = backend.find("users", "uid", uid);
        for (String key : u.keySet()) Hawk.put(key, u.get(key).getAsString());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        if (intent == null) intent = new Intent();
        intent.setClassName("com.selvotor.ecircle", type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the activity started last, started in turn, or null. */
    static Activity follow(Activity from) throws ClassNotFoundException {
        if (nextScreen(from) == null) return null;
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static Class<?> nextScreen(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
            next = shadowOf(from).peekNextStartedActivity();
        }
        try {
            return next == null ? null : Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text the view tree shows, one line each. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
