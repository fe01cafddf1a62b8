package com.selvotor.ecircle;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.selvotor.ecircle.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What every screen test shares: the backend stand-in, looper waiting, starting screens and reading them. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    static Backend backend;
    private static final Map<String, JsonArray> SEED = new HashMap<>();

    /** Each test class starts from the seeded store, whatever the classes before it changed. */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
        if (SEED.isEmpty()) SEED.putAll(storeCopy());
        restoreStore(SEED);
    }

    /** A deep copy of every table of the backend store. */
    static Map<String, JsonArray> storeCopy() {
        Map<String, JsonArray> copy = new HashMap<>();
        for (Map.Entry<String, JsonArray> e : backend.tables.entrySet()) copy.put(e.getKey(), e.getValue().deepCopy());
        return copy;
    }

    /** Puts the backend store back as the copy holds it (the copy stays untouched). */
    static void restoreStore(Map<String, JsonArray> copy) {
        backend.tables.clear();
        for (Map.Entry<String, JsonArray> e : copy.entrySet()) backend.tables.put(e.getKey(), e.getValue().deepCopy());
    }

    /** A device's media scanner: a camera request on a file address (target below R) is scanned before it leaves. */
    @Before
    public void mediaScanner() {
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    /** Answers a scan with the file's own address. */
    public static class MediaScanner extends ContentProvider {
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * ButterKnife 7 drops clicks until a runnable it posts has run: leave none queued for the next test. Replies and
     * images still on their way land here too, not in the next test's start-up (whose layout pass they would run).
     */
    @After
    public void drainMainLooper() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /** Runs what the main looper holds now. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (Volley answers from its own threads). */
    static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (true) {
            idle();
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

    /** Taps the view as a user does: it must be shown. Returns whether it took the click. */
    static boolean press(View v) {
        assertTrue("not shown: " + v, v.isShown());
        return v.performClick();
    }

    /** Taps a row of a list or grid that is shown. */
    static void tapItem(AdapterView<?> l, View row, int position, long id) {
        assertTrue("not shown: " + l, l.isShown());
        l.performItemClick(row, position, id);
    }

    /** Clicks the view (which must be shown and take the click), then idles the main looper. */
    static void click(View v) {
        assertTrue(press(v));
        idle();
    }

    /** Clicks the activity's view with this id, then idles the main looper. */
    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Sets the text of the activity's field with this id. */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The text of the activity's TextView with this id. */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The page the pager shows (laid out at its scroll position). */
    static View page(ViewPager vp) {
        idleUntil(() -> vp.getAdapter() != null && vp.getAdapter().getCount() > 0); // a banner comes with its reply
        if (vp.getAdapter() instanceof FragmentPagerAdapter) {
            return ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        vp.computeScroll();
        for (int i = 0; i < vp.getChildCount(); i++) {
            if (vp.getChildAt(i).getLeft() == vp.getScrollX()) return vp.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    /** The home grid's module at this position, scrolled into view (the banner above leaves room for a few rows). */
    static View homeModule(Activity main, int position) {
        RecyclerView grid = main.findViewById(R.id.home_modules);
        grid.scrollToPosition(position);
        idle();
        return grid.getLayoutManager().findViewByPosition(position);
    }

    /** Every text the activity's window shows. */
    static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Every text the dialog shown last shows. */
    static String dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Turns a wheel of the dialog shown last to this item, as a swipe does (its listener is told). */
    static void wheel(int id, String item) {
        NumberPicker w = ShadowDialog.getLatestDialog().findViewById(id);
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, w, "setValueInternal",
                ClassParameter.from(int.class, Arrays.asList(w.getDisplayedValues()).indexOf(item)), ClassParameter.from(boolean.class, true));
    }

    /** Two municipalities at the region tree's end whose cities share the name 市辖区, each with its own districts. */
    static void sameNamedCities() {
        backend.table("regions").addAll(new JsonParser().parse("[{id:'4',name:北京市,children:[{id:'41',name:市辖区,children:[{id:'410',name:市辖区},"
                + "{id:'411',name:东城区}]}]},{id:'5',name:天津市,children:[{id:'51',name:市辖区,children:[{id:'510',name:市辖区},{id:'511',name:和平区}]}]}]").getAsJsonArray());
    }

    /** The texts of a list's row (counted after its header rows). */
    static String row(ListView l, int row) {
        return texts(l.getAdapter().getView(row + l.getHeaderViewsCount(), null, l));
    }

    /** Taps a list's row (counted after its header rows), then idles the main looper. */
    static void tapRow(ListView l, int row) {
        int p = row + l.getHeaderViewsCount();
        tapItem(l, l.getAdapter().getView(p, null, l), p, l.getAdapter().getItemId(p));
        idle();
    }

    /** The XListView's "加载更多" footer (its first footer row). */
    static View loadMore(ListView l) {
        return ((ViewGroup) shownRow(l, l.getCount() - l.getFooterViewsCount())).getChildAt(0);
    }

    /** The view a list shows at this position (header rows counted), once a user's swipes have brought it on screen. */
    static View shownRow(AbsListView l, int position) {
        layOut(l); // takes in the rows that came since the last frame
        for (int i = 0; i < 50 && (position < l.getFirstVisiblePosition() || position > l.getLastVisiblePosition()); i++) {
            l.scrollListBy(position < l.getFirstVisiblePosition() ? -l.getHeight() / 2 : l.getHeight() / 2);
        }
        View v = l.getChildAt(position - l.getFirstVisiblePosition());
        assertTrue("row " + position + " not shown", v != null && v.isShown());
        return v;
    }

    /** Lays the view out at its size, as the next frame does. */
    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    /** Opens a filter button's popup and taps a row of one of its lists. */
    static void pickInPopup(Activity a, int button, int list, int position) {
        click(a.findViewById(button));
        ListView lv = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(list);
        tapItem(lv, lv.getAdapter().getView(position, null, lv), position, position);
        idle();
    }

    /** The drawable resource the image view shows. */
    static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** The page the WebView was told to load, fetched with its headers (the stand-in serves plain http). */
    static String fetch(WebView w) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(w).getLastLoadedUrl().replace("https:", "http:")).openConnection();
        if (shadowOf(w).getLastAdditionalHttpHeaders() != null) shadowOf(w).getLastAdditionalHttpHeaders().forEach(c::setRequestProperty);
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Taps the screen's get-code button and returns the code the SMS stand-in sent. */
    static String smsCode(Activity a, int button) {
        backend.lastSmsCode = null;
        click(a.findViewById(button));
        idleUntil(() -> backend.lastSmsCode != null);
        return backend.lastSmsCode;
    }

    /** Hands a finished child's result to the screen that started it, as Android does. */
    static void returnResult(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }
}
