/*
 * Robolectric tests for the home tab's modules and banner, the two city pickers (HeadCityList and
 * CityList), the user's region chooser and the in-app web page. The helpers follow a fixed order:
 * set the located city and grant permissions, start the picker, then wait for its list adapter.
 * They then read rows, letters and grids by view id, or tap a city by matching each adapter item's
 * name. Hawk storage is shared state. Most tests clear it first, but within one test later pickers
 * read what earlier picks stored, such as recent cities and the current city. LocationClient.city
 * is a static field, so the located city carries over to every later picker until it is set again.
 */
package com.selvotor.ecircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.selvotor.ecircle.home.AdvertiseActivity;
import com.selvotor.ecircle.home.HeadCityList;
import com.selvotor.ecircle.home.Head_F;
import com.selvotor.ecircle.home.DqActivity.activity.CityList;
import com.selvotor.ecircle.home.DqActivity.activity.DQActivity;
import com.selvotor.ecircle.home.DqActivity.model.Dq_CityModel;
import com.selvotor.ecircle.my.setting.activity.ChooseUserCityActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home tab, the two city pickers, the user's region and the in-app web page. */
public class HomeTest extends ScreenTest {

    /**
     * Clears all of Hawk so that no city, phone or recent list from an earlier test leaks in, logs
     * in as user "1", and starts MainActivity with no intent.
     */
    private static MainActivity home() {
        Hawk.deleteAll();
        loginAs("1");
        return start(MainActivity.class, null);
    }

    private static View homeTab(MainActivity m) {
        // Scans every attached fragment for the Head_F instance and returns its root view. If no
        // such fragment is attached, it throws so the test fails at once.
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f instanceof Head_F) return f.getView();
        }
        throw new AssertionError("no home tab");
    }

    /** Starts a city picker with the location permissions granted and the device in the given city. */
    private static <T extends Activity> T picker(Class<T> type, Intent intent, String city) {
        // Sets the city and permissions before the activity starts, so a location request made
        // while the picker starts already sees them.
        locateIn(city);
        T a = start(type, intent);
        // Returns only once the list has an adapter, so callers can read rows and grids straight
        // away.
        idleUntil(() -> list(a).getAdapter() != null);
        return a;
    }

    /** The user allows locating, and the location device reports this city. */
    private static void locateIn(String city) {
        // The field is static, so this city holds for every later picker until it is set again.
        LocationClient.city = city;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.public_allcity_list);
    }

    private static String label(Activity a, int id) {
        return ((TextView) list(a).findViewById(id)).getText().toString();
    }

    /** Taps the city of that name in a city list or grid. */
    private static void pick(Activity a, int id, String city) {
        // The full list id means the ListView itself. Any other id is looked up inside the list's
        // first shown row, which holds the grids.
        AdapterView<?> v = id == R.id.public_allcity_list ? list(a) : shownRow(list(a), 0).findViewById(id);
        for (int i = 0; i < v.getCount(); i++) {
            Object o = v.getItemAtPosition(i);
            // Matches on getValueName. Items that are not Dq_CityModel are skipped.
            if (o instanceof Dq_CityModel && city.equals(((Dq_CityModel) o).getValueName())) {
                // Only the first match is tapped, with its position used as both position and id.
                tapItem(v, null, i, i);
                return;
            }
        }
        fail(city + " is not shown");
    }

    /** Scrolls the city list to its top and clicks a view of its header (or grids), without idling. */
    private static void clickInList(Activity a, int id) {
        assertTrue(press(shownRow(list(a), 0).findViewById(id)));
    }

    private static String shown(Activity a, int grid) {
        // Joins the grid's texts with commas, e.g. "南京市\n上海市\n" becomes "南京市,上海市" after trimming
        // the final newline.
        return texts(list(a).findViewById(grid)).trim().replace('\n', ',');
    }

    private static String extra(Activity a, String key) {
        return shadowOf(a).getResultIntent().getStringExtra(key);
    }

    /** The letter bubble, which the picker adds to the window manager. */
    private static TextView overlay(Activity a) {
        // Walks every view Robolectric records as added to the activity's window manager and
        // returns the first overlay_tv found.
        for (View v : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow
                .extract(a.getWindowManager())).getViews()) {
            if (v.findViewById(R.id.overlay_tv) != null) return v.findViewById(R.id.overlay_tv);
        }
        throw new AssertionError("no overlay");
    }

    /** Touches a letter of the picker's index bar and lifts the finger. */
    private static void touchLetter(Activity a, String letter) {
        View letters = a.findViewById(R.id.cityLetterListView);
        // The index bar is treated as 27 equal slots, '#' and then A to Z, and y is the middle of
        // the slot. For "S" (index 19) on a 540-pixel bar, y = 540 × 19.5 / 27 = 390.
        float y = letters.getHeight() * ("#ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(letter) + 0.5f) / 27;
        // A down and an up at the same point make one tap on the letter.
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, y, 0));
        // Runs the work the touch posted, so the list has scrolled and the bubble is shown before
        // the caller checks.
        idle();
    }

    /** The city in the list's top row, laid out one row high (so that no row below pulls it back down). */
    private static String topCity(Activity a) {
        ListView lv = list(a);
        // Keeps the real height so the full layout can be restored once the top row is read.
        int height = lv.getHeight();
        // With the list only one pixel high, only the row scrolled to can be first visible, and no
        // rows below can shift the scroll back.
        lv.measure(View.MeasureSpec.makeMeasureSpec(lv.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        lv.layout(lv.getLeft(), lv.getTop(), lv.getRight(), lv.getTop() + 1);
        // The cast assumes the top row holds a Dq_CityModel; any other item type throws
        // ClassCastException.
        String city = ((Dq_CityModel) lv.getItemAtPosition(lv.getFirstVisiblePosition())).getValueName();
        // Restores the full height so later row lookups and taps see the normal layout.
        lv.layout(lv.getLeft(), lv.getTop(), lv.getRight(), lv.getTop() + height);
        return city;
    }

    /** The located city's id arrives from work/Location after the label shows the city. */
    private static void idleUntilLocated(Activity a) {
        // Polls the picker's private localId field through reflection until it is set.
        // getDeclaredField searches only the runtime class itself, and a missing field fails the
        // test.
        idleUntil(() -> {
            try {
                java.lang.reflect.Field f = a.getClass().getDeclaredField("localId");
                f.setAccessible(true);
                return f.get(a) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void homeModulesOpenTheirScreensAndServicePhonesAreStored() {
        MainActivity m = home();
        // Waits on servicephone only, then expects the other service keys to have been stored by
        // the same time.
        idleUntil(() -> Hawk.get("servicephone") != null);
        assertEquals("4000000005", Hawk.get("stuservicephone"));
        assertEquals("10002", Hawk.get("empserviceqq"));
        RecyclerView grid = homeTab(m).findViewById(R.id.home_modules);
        StringBuilder opened = new StringBuilder();
        // For each module it presses the item, records "label=screen", then pops the started
        // activity so the next nextScreen sees only the next module's screen.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View item = homeModule(m, i);
            assertTrue(press(item));
            opened.append(texts(item).trim()).append('=').append(nextScreen(m).getSimpleName()).append(' ');
            shadowOf(m).getNextStartedActivity();
        }
        // The 13 modules in grid order, each followed by a space, including the last.
        assertEquals("电气人才=TalentActivity 电圈众包=DQActivity 电商会=EComMeetActivity 点到为止=StopActivity "
                + "代理吧=AgencyActivity 电e家=ThroughTrainActivity 库存宝=InventoryActivity 电气传媒=DCircleActivity "
                + "电圈百问=BaiWenActivity 电圈新品=ENewProActivity 电圈好声音=GoodVoiceActivity 商城=EShopActivity "
                + "e兑付=EPayActivity ", opened.toString());
    }

    @Test
    public void homeBannerShowsTheEntriesAndOpensTheirPages() throws Exception {
        MainActivity m = home();
        ViewGroup banner = homeTab(m).findViewById(R.id.fragment_cycle_viewpager_content);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        idleUntil(() -> pager.getAdapter() != null);
        // The banner's second child holds the indicator dots: one per banner entry, three here.
        assertEquals("one dot per entry", 3, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        click(page(pager));
        AdvertiseActivity ad = (AdvertiseActivity) follow(m);
        assertEquals("http://api.media-portal.example/media/news_detail/id/6.html",
                shadowOf((WebView) ad.findViewById(R.id.advertisement_webview)).getLastLoadedUrl());
        assertEquals("head_f", ad.getIntent().getStringExtra("tag"));
        assertEquals("变压器能效新标准解读\n", texts(ad.findViewById(R.id.conversation_title)));
        // The third entry, at index 2, has no target, so tapping it must start nothing.
        pager.setCurrentItem(2);
        click(page(pager));
        assertNull("the entry without a target opens nothing", nextScreen(m));
    }

    @Test
    public void homeCityIsPickedFromTheListAndKept() throws Exception {
        MainActivity m = home();
        TextView city = homeTab(m).findViewById(R.id.home_city);
        assertEquals("全国", city.getText().toString());
        assertTrue(press(city));
        // Peeks rather than takes the intent, so follow can still open it and it can be reused as
        // the request in receiveResult.
        Intent started = shadowOf(m).peekNextStartedActivity();
        assertTrue(started.getBooleanExtra("isSaveLocation", false));
        HeadCityList a = (HeadCityList) follow(m);
        idleUntil(() -> list(a).getAdapter() != null);
        assertEquals("当前城市-全国", ((TextView) a.findViewById(R.id.title)).getText().toString());
        pick(a, R.id.public_allcity_list, "杭州市");
        assertTrue(a.isFinishing());
        assertEquals("51", Hawk.get("HeadCityID"));
        // Hands the picker's result back to MainActivity as the answer to the started request;
        // only then does the home label change.
        shadowOf(m).receiveResult(started, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals("杭州市", city.getText().toString());
    }

    @Test
    public void headCityListGroupsByInitialWithLetterIndexAndHotGrid() {
        HeadCityList a = picker(HeadCityList.class, null, "北京市");
        ListView lv = list(a);
        // Fifteen rows. Row 1 carries its heading letter B above the name, while row 3 shows only
        // its name.
        assertEquals(15, lv.getAdapter().getCount());
        assertEquals("B\n北京市\n", texts(lv.getAdapter().getView(1, null, lv)));
        assertEquals("重庆市\n", texts(lv.getAdapter().getView(3, null, lv)));
        assertEquals("南京市,上海市,广州市,深圳市,北京市,杭州市", shown(a, R.id.head_hot_city_gv));

        touchLetter(a, "S");
        TextView overlay = overlay(a);
        assertEquals("S", overlay.getText().toString());
        assertEquals("苏州市", topCity(a));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Waits 1.6 s and then runs due tasks; by then the letter bubble must be hidden.
        SystemClock.sleep(1600);
        idle();
        assertEquals(View.GONE, overlay.getVisibility());

        pick(a, R.id.head_hot_city_gv, "深圳市");
        // A city pick returns result code 0; choosing nationwide returns 1.
        assertEquals(0, shadowOf(a).getResultCode());
        assertEquals("深圳市/32", extra(a, "dqCity") + "/" + extra(a, "dqID"));
        // Without isSaveLocation in the intent, the picked city is returned but not stored.
        assertNull("only the home tab stores its city", Hawk.get("HeadCityName"));
    }

    @Test
    public void headCityListFiltersByTextOrPinyin() {
        HeadCityList a = picker(HeadCityList.class, null, "北京市");
        TextView search = list(a).findViewById(R.id.head_citylist_ed);
        search.setText("京");
        // The count is one more than the cities matching "京", which are 北京市 and 南京市.
        assertEquals(2, list(a).getAdapter().getCount() - 1);
        touchLetter(a, "N");
        assertEquals("N", overlay(a).getText().toString());
        assertEquals("南京市", topCity(a));
        // Pinyin initials match: "sz" finds 苏州市 and 深圳市 at positions 1 and 2, with three rows in
        // all.
        search.setText("sz");
        assertEquals("苏州市", ((Dq_CityModel) list(a).getItemAtPosition(1)).getValueName());
        assertEquals("深圳市", ((Dq_CityModel) list(a).getItemAtPosition(2)).getValueName());
        assertEquals(3, list(a).getAdapter().getCount());
        // A filter with no match shows the empty view.
        search.setText("lasa");
        assertEquals(View.VISIBLE, list(a).findViewById(R.id.head_city_empty).getVisibility());
        // The delete button clears the search text, hides both the empty view and itself, and
        // brings back all 15 rows.
        clickInList(a, R.id.head_city_delete);
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, list(a).findViewById(R.id.head_city_empty).getVisibility());
        assertEquals(View.GONE, list(a).findViewById(R.id.head_city_delete).getVisibility());
        assertEquals(15, list(a).getAdapter().getCount());
    }

    @Test
    public void headCityListLocatesTheUserAndReturnsTheLocatedCity() {
        // titleCity sets the title, and isSaveLocation makes a pick also store HeadCityName.
        Intent in = new Intent().putExtra("isSaveLocation", true).putExtra("titleCity", "南京市");
        HeadCityList a = picker(HeadCityList.class, in, "广州市");
        assertEquals("当前城市-南京市", ((TextView) a.findViewById(R.id.title)).getText().toString());
        // The label shows the located city before its id arrives, so tapping before localId is set
        // would return no id.
        idleUntilLocated(a);
        assertEquals("广州市", label(a, R.id.city_locate_state));
        clickInList(a, R.id.ll_location_city);
        assertEquals("广州市/31", extra(a, "dqCity") + "/" + extra(a, "dqID"));
        assertEquals("广州市", Hawk.get("HeadCityName"));
    }

    @Test
    public void headCityListKeepsRecentCitiesAndOffersNationwide() {
        // Two plain picks feed the recent cities list, newest first: 无锡市, then 上海市.
        pick(picker(HeadCityList.class, null, "北京市"), R.id.head_hot_city_gv, "上海市");
        pick(picker(HeadCityList.class, null, "北京市"), R.id.public_allcity_list, "无锡市");
        HeadCityList a = picker(HeadCityList.class, new Intent().putExtra("isSaveLocation", true), "北京市");
        assertEquals("无锡市,上海市", shown(a, R.id.head_hot_nearcity_gv));
        pick(a, R.id.head_hot_nearcity_gv, "上海市");
        assertEquals("21", extra(a, "dqID"));
        assertEquals("上海市", Hawk.get("HeadCityName"));

        HeadCityList b = picker(HeadCityList.class, new Intent().putExtra("isSaveLocation", true), "北京市");
        // Picking 上海市 again moves it to the front of the recent list.
        assertEquals("上海市,无锡市", shown(b, R.id.head_hot_nearcity_gv));
        clickInList(b, R.id.head_city);
        assertEquals(1, shadowOf(b).getResultCode());
        // HeadCityList returns nationwide as "全国" with an empty id and stores the same pair;
        // CityList returns and stores id "0".
        assertEquals("全国/", extra(b, "allcity") + "/" + extra(b, "allId"));
        assertEquals("全国/", Hawk.get("HeadCityName") + "/" + Hawk.get("HeadCityID"));
    }

    @Test
    public void dqTasksCityIsPickedInCityList() throws Exception {
        // Same setup as home(), but the starting screen is the DQ task page.
        Hawk.deleteAll();
        loginAs("1");
        DQActivity dq = start(DQActivity.class, null);
        assertTrue(press(dq.findViewById(R.id.head_Rela)));
        Intent started = shadowOf(dq).peekNextStartedActivity();
        // The location is set after the task page starts but before the picker it opens.
        locateIn("北京市");
        CityList a = (CityList) follow(dq);
        idleUntil(() -> list(a).getAdapter() != null);
        assertEquals("当前城市-全国", ((TextView) a.findViewById(R.id.title)).getText().toString());
        ((TextView) list(a).findViewById(R.id.head_citylist_ed)).setText("wx");
        touchLetter(a, "W");
        assertEquals("W/无锡市", overlay(a).getText() + "/" + topCity(a));
        pick(a, R.id.public_allcity_list, "无锡市");
        assertEquals("无锡市/72", Hawk.get("zbcity") + "/" + Hawk.get("zbcityid"));
        shadowOf(dq).receiveResult(started, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals("无锡市", ((TextView) dq.findViewById(R.id.head_map)).getText().toString());

        // The title now shows 无锡市, the zbcity stored by the previous pick, and it is also the only
        // recent city.
        CityList b = picker(CityList.class, null, "成都市");
        assertEquals("当前城市-无锡市", ((TextView) b.findViewById(R.id.title)).getText().toString());
        assertEquals("无锡市", shown(b, R.id.head_hot_nearcity_gv));
        idleUntilLocated(b);
        clickInList(b, R.id.city_locate_state);
        assertEquals("成都市/61", extra(b, "dqCity") + "/" + extra(b, "dqID"));

        CityList c = picker(CityList.class, null, "北京市");
        assertEquals("当前城市-成都市", ((TextView) c.findViewById(R.id.title)).getText().toString());
        clickInList(c, R.id.head_city);
        assertEquals(1, shadowOf(c).getResultCode());
        assertEquals("全国/0", extra(c, "allcity") + "/" + extra(c, "allId"));
        assertEquals("0", Hawk.get("zbcityid"));
        // Result code 1 marks the nationwide choice for the task page.
        shadowOf(dq).receiveResult(started, 1, shadowOf(c).getResultIntent());
        assertEquals("全国", ((TextView) dq.findViewById(R.id.head_map)).getText().toString());
    }

    @Test
    public void chooseUserCitySavesTheRegion() {
        Hawk.deleteAll();
        loginAs("2");
        start(MainActivity.class, null);
        // Waits until MainActivity has stored the province list before the region chooser opens.
        idleUntil(() -> Hawk.get("provincelist") != null);
        // Copies the backend user record so that the end of the test can restore it.
        JsonObject user = backend.find("users", "uid", "2"), before = user.deepCopy();
        ChooseUserCityActivity a = start(ChooseUserCityActivity.class, null);
        assertTrue(press(a.findViewById(R.id.llNext)));
        assertEquals("地区不能为空", lastToast());
        idle();
        // Keeps pressing the city row until its dialog shows, since the first press may come
        // before the dialog can open.
        idleUntil(() -> {
            press(a.findViewById(R.id.ll_choose_city));
            idle();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // Confirms the dialog's default selection, 江苏省 南京市 玄武区.
        assertTrue(press(ShadowDialog.getLatestDialog().findViewById(R.id.yes)));
        assertEquals("江苏省 南京市 玄武区", ((TextView) a.findViewById(R.id.tv_city)).getText().toString());
        idle();
        assertTrue(press(a.findViewById(R.id.llNext)));
        idleUntil(a::isFinishing);
        assertEquals("保存成功!", lastToast());
        assertEquals("南京市", Hawk.get("city"));
        assertEquals("玄武区", user.get("county").getAsString());
        // Puts back every key the copy holds. A key that the save added and the copy lacks stays
        // on the record.
        for (String key : before.keySet()) user.add(key, before.get(key));
    }

    @Test
    public void advertisePageLoadsWithHeadersAndHandlesLinks() {
        loginAs("1");
        Intent in = new Intent().putExtra("Adver_url", "http://api.app-host.example/ad/1").putExtra("tag", "head_f");
        AdvertiseActivity a = start(AdvertiseActivity.class, in);
        WebView web = a.findViewById(R.id.advertisement_webview);
        assertEquals("http://api.app-host.example/ad/1", shadowOf(web).getLastLoadedUrl());
        // The page loads with exactly the headers from Utils.getHeaderMap.
        assertEquals(com.selvotor.ecircle.utils.Utils.getHeaderMap(a), shadowOf(web).getLastAdditionalHttpHeaders());
        assertEquals("详情\n", texts(a.findViewById(R.id.conversation_title)));
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // http links load in the same WebView, and the client reports them as handled.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://api.app-host.example/ad/2"));
        assertEquals("http://api.app-host.example/ad/2", shadowOf(web).getLastLoadedUrl());
        // A tel: link shows a dialog with the number and leaves the page open.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4000000001"));
        assertTrue(dialogTexts().contains("4000000001"));
        assertFalse(a.isFinishing());
        // The goback address finishes the activity.
        client.shouldOverrideUrlLoading(web, "http://ecircle/goback");
        assertTrue(a.isFinishing());

        // With tag throughTranId, the page URL is built from the id extra rather than from
        // Adver_url.
        Intent news = new Intent().putExtra("id", "7").putExtra("tag", "throughTranId");
        AdvertiseActivity n = start(AdvertiseActivity.class, news);
        assertEquals("http://api.app-host.example/partner/news_detail/id/7",
                shadowOf((WebView) n.findViewById(R.id.advertisement_webview)).getLastLoadedUrl());
    }

    @Test
    public void newInstallCityPickerSurvivesACancelledLocationRequest() throws Exception {
        // Hawk is not cleared and no permissions are granted, so the picker has to request them
        // itself.
        loginAs("1");
        DQActivity dq = start(DQActivity.class, null);
        click(dq, R.id.head_Rela);
        CityList a = (CityList) follow(dq);
        // READ_PHONE_STATE is the third permission in the picker's request.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(a).getLastRequestedPermission().requestedPermissions[2]);
        a.onRequestPermissionsResult(1223, new String[0], new int[0]); // cancelled: BaseActivity's request is pending
        assertEquals("获取位置权限失败，请手动开启", lastToast());
    }

    @Test
    public void locationFailuresAndUnservedCities() {
        // 拉萨市 is located but not served, which shows a toast.
        HeadCityList a = picker(HeadCityList.class, null, "拉萨市");
        idleUntil(() -> "当前城市暂未开通".equals(lastToast()));
        // A denied permission shows the same toast as a cancelled request.
        a.onRequestPermissionsResult(1223, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("获取位置权限失败，请手动开启", lastToast());

        Hawk.put("zbcity", "南京市");
        // An empty located city makes locating fail. Tapping the label then finishes without a
        // result, and the stored zbcity is kept.
        CityList c = picker(CityList.class, null, "");
        assertEquals("定位失败", label(c, R.id.city_locate_state));
        clickInList(c, R.id.city_locate_state);
        assertTrue(c.isFinishing());
        assertNull(shadowOf(c).getResultIntent());
        assertEquals("南京市", Hawk.get("zbcity"));
    }
}
