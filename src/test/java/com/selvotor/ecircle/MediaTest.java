/*
 * Robolectric UI tests that drive the app's media screens against an in-memory backend whose JSON
 * tables the tests read and edit directly. Each test starts a screen, waits with idleUntil for
 * asynchronous loads to settle, acts through clicks, touches, popups and dialogs, then checks
 * rows, toasts, icons and backend tables. The tables are copied before each test and put back
 * after it, and user 1 is logged in, so writes to collections, read flags or view counts do not
 * reach the next test. The private helpers at the end stand in for what Robolectric's WebView and
 * list shadows do not do: running page scripts, page-finished callbacks, link taps and
 * pull-to-refresh gestures.
 */
package com.selvotor.ecircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.selvotor.ecircle.active.Act_F;
import com.selvotor.ecircle.home.AdvertiseActivity;
import com.selvotor.ecircle.home.GoodVoice.activity.GoodVoiceHisActivity;
import com.selvotor.ecircle.home.NewProduct.activity.ENewProDetailActivity;
import com.selvotor.ecircle.home.NewProduct.activity.fragment.ENewProFragment;
import com.selvotor.ecircle.home.eMediaCircle.activitys.InformationDetailActivity;
import com.selvotor.ecircle.home.eMediaCircle.activitys.VideoPlayActivity;
import com.selvotor.ecircle.messeage.Message_F;
import com.selvotor.ecircle.messeage.activitys.MessageDetailOneActivity;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.myViewPager.CycleViewPager;
import com.selvotor.ecircle.utils.xGridView.scroller.impl.RefreshGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.video.venvy.param.OnJjBufferCompleteListener;
import cn.com.video.venvy.param.OnJjBufferStartListener;

/** The 活动 tab and its news, the media circle's videos, messages, new products, good voice and the mall. */
public class MediaTest extends ScreenTest {
    /**
     * Snapshot of the backend tables keyed by table name, taken before each test; restoreStore
     * puts it back, and one test re-adds a message row from it after deleting that user's
     * messages.
     */
    private Map<String, JsonArray> seed;

    /** These jobs change the store (collections, read flags, view counts): each test leaves it as it found it. */
    @Before
    public void keepStoreAndLogin() {
        // Copied before any screen starts, so the snapshot holds the seeded data rather than
        // anything a screen writes.
        seed = storeCopy();
        // User 1 is the default login; collected() looks only for rows with uid 1, and the
        // swipe-delete test switches to user 2 itself.
        loginAs("1");
    }

    /**
     * JUnit runs this even when a test fails, so a failed assertion cannot leave edited tables
     * behind for the next test.
     */
    @After
    public void putStoreBack() {
        restoreStore(seed);
    }

    // ---- the 活动 tab and the news page

    @Test
    public void actTabBannersNewsPagesRefreshAndEmptyFooter() throws Exception {
        MainActivity m = start(MainActivity.class, null);
        // Clicking the first menu tab shows Act_F; the news list lives in that fragment's view.
        ListView news = tab(m, R.id.main_menu_1_layout, Act_F.class).getView().findViewById(R.id.myListView_information);
        // The banner pager is the first child of the CycleViewPager fragment's view, reached
        // through the activity's fragment manager rather than through Act_F.
        ViewPager banners = (ViewPager) ((ViewGroup) ((CycleViewPager) m.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content)).getView()).getChildAt(0);
        // The news rows and the banner adapter load separately and asynchronously, so the test
        // waits for both; the first load gives 6 news rows.
        idleUntil(() -> rows(news) == 6 && banners.getAdapter() != null);
        assertTrue(row(news, 0).contains("电气行业春季展会在南京开幕"));
        assertEquals(5, banners.getAdapter().getCount());
        // Presses banner children one by one until one starts a screen; nextScreen returns null
        // while nothing has started, and the bound keeps the loop inside the pager's existing
        // children.
        for (int i = 0; nextScreen(m) == null && i < banners.getChildCount(); i++) press(banners.getChildAt(i));
        assertEquals(AdvertiseActivity.class, nextScreen(m));
        // The banner hands the advertise screen the news detail address as its Adver_url extra.
        assertTrue(shadowOf(m).getNextStartedActivity().getStringExtra("Adver_url").contains("/media/news_detail/id/"));

        // Load more adds the next page, taking 6 rows to 8; the second press finds nothing more,
        // so the app toasts 暂无数据 and hides the footer.
        click(loadMore(news));
        idleUntil(() -> rows(news) == 8);
        click(loadMore(news));
        idleUntil(() -> "暂无数据".equals(lastToast()));
        assertEquals(View.GONE, loadMore(news).getVisibility());
        // Removing index 0 twice drops the first two banners; the pull refresh then reloads both
        // lists, expecting the news back at 6 rows and a banner adapter count of 1.
        backend.table("media_banners").remove(0);
        backend.table("media_banners").remove(0);
        pull(news);
        idleUntil(() -> rows(news) == 6 && banners.getAdapter().getCount() == 1);

        // With an empty news table no data rows remain, and the list keeps two footer views in
        // that state.
        backend.tables.put("media_news", new JsonArray());
        pull(news);
        idleUntil(() -> rows(news) == 0 && news.getFooterViewsCount() == 2);
    }

    @Test
    public void newsRowOpensItsPageWhichCollectsSharesAndCountsTheView() throws Exception {
        // Emptying collections first means the icon starts uncollected and collected() can only
        // see rows this test creates.
        backend.tables.put("collections", new JsonArray());
        MainActivity m = start(MainActivity.class, null);
        ListView news = tab(m, R.id.main_menu_1_layout, Act_F.class).getView().findViewById(R.id.myListView_information);
        idleUntil(() -> rows(news) == 6);
        // Position -1 is the banner row above the news rows; tapping it must start nothing.
        tapRow(news, -1);
        assertNull("the banner row opens no news", nextScreen(m));
        // Row 1 is the second news item, id 2, as the loaded address below shows.
        tapRow(news, 1);
        InformationDetailActivity d = (InformationDetailActivity) follow(m);
        WebView web = d.findViewById(R.id.webView_information);
        assertEquals("https://api.media-portal.example/media/news_detail/id/2.html", shadowOf(web).getLastLoadedUrl());
        // The AUTH-USER header is the Base64 of the user id, a colon and the stored token, so for
        // user 1 it encodes 1: followed by the token.
        assertEquals(Utils.getBase64("1:" + Hawk.get("token")), shadowOf(web).getLastAdditionalHttpHeaders().get("AUTH-USER"));
        // Before runPage has handed the page info to the bridge, sharing only shows the
        // slow-network toast.
        click(d.findViewById(R.id.order_topbar_share));
        assertEquals("网络加载慢，请检查网络", lastToast());

        ImageView collect = d.findViewById(R.id.order_topbar_collect);
        // Running the page script raises news 2's pvs to 97 in the backend and leaves the collect
        // icon uncollected.
        runPage(web);
        assertEquals("97", backend.find("media_news", "id", "2").get("pvs").getAsString());
        assertEquals(R.mipmap.collect, icon(collect));
        click(collect);
        idleUntil(() -> "收藏成功".equals(lastToast()));
        assertEquals(R.mipmap.collect_success, icon(collect));
        assertTrue(collected("6", "2"));
        // The script runs again before the second click; that click must cancel the collection,
        // turning the icon back and removing the collection row.
        runPage(web);
        click(collect);
        idleUntil(() -> "已取消收藏".equals(lastToast()));
        assertEquals(R.mipmap.collect, icon(collect));
        assertFalse(collected("6", "2"));
        share(d);

        // Back finishes the page with a result; delivering that result to the main activity
        // refreshes row 1, which must now show the count 97.
        click(d.findViewById(R.id.conversation_back));
        assertTrue(d.isFinishing());
        shadowOf(m).receiveResult(d.getIntent(), shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        assertTrue(row(news, 1).contains("97"));
    }

    // ---- the media circle's videos

    @Test
    public void mediaCircleFiltersPagesRefreshAndEmptyView() throws Exception {
        // module() opens 电气传媒 from the home grid and returns the screen it started.
        Activity d = module("电气传媒");
        ListView videos = d.findViewById(R.id.listView_camera);
        // Waits for the first page of six videos and for the sort button's default label 最新发布.
        idleUntil(() -> rows(videos) == 6 && "最新发布".equals(((TextView) d.findViewById(R.id.btn)).getText().toString()));
        // Load more takes the list from 6 rows to 9.
        click(loadMore(videos));
        idleUntil(() -> rows(videos) == 9);
        // Each choose() picks an option in the popup of btn, btn1 or btn2; the filters combine,
        // narrowing 9 rows to 4, re-sorting them, then leaving 1.
        choose(d, R.id.btn2, "技术讲座");
        idleUntil(() -> rows(videos) == 4 && row(videos, 0).contains("智能配电系统入门讲座"));
        choose(d, R.id.btn, "播放最多");
        idleUntil(() -> row(videos, 0).contains("电缆敷设安全要点"));
        choose(d, R.id.btn1, "华南");
        idleUntil(() -> rows(videos) == 1);
        // deepCopy leaves the seeded video 7 untouched; the copy stored as id 10 shares its filter
        // fields, so after the pull the list holds 2 rows.
        JsonObject added = backend.find("media_videos", "id", "7").deepCopy();
        added.addProperty("id", "10");
        backend.table("media_videos").add(added);
        pull(videos);
        idleUntil(() -> rows(videos) == 2);
        // No video matches 企业宣传 together with the other filters, so the list empties and the
        // linearLayout_black empty view appears.
        choose(d, R.id.btn2, "企业宣传");
        idleUntil(() -> d.findViewById(R.id.linearLayout_black).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(videos));
    }

    @Test
    public void videoRowPlaysPausesWhileBufferingCountsOneViewAndReturnsItsRow() throws Exception {
        Activity d = module("电气传媒");
        ListView videos = d.findViewById(R.id.listView_camera);
        idleUntil(() -> rows(videos) == 6);
        tapRow(videos, 1);
        VideoPlayActivity v = (VideoPlayActivity) follow(d);
        View player = v.findViewById(R.id.video);
        // The player's private url and playing fields are read by reflection to check its state
        // directly.
        assertEquals("http://file.sample-files.example/uploads/video/2.mp4", field(player, "url"));
        assertEquals(true, field(player, "playing"));
        assertEquals(View.GONE, v.findViewById(R.id.sdk_ijk_progress_bar_layout).getVisibility());
        // The view count is sent asynchronously, so the test waits until video 2's pvs becomes
        // 813.
        idleUntil(() -> backend.find("media_videos", "id", "2").get("pvs").getAsString().equals("813"));
        ((OnJjBufferStartListener) field(player, "onJjBufferStartListener")).onJjBufferStartListener(0);
        // The buffer start callback invoked above must have paused playback; the buffer complete
        // callback that follows resumes it.
        assertEquals(false, field(player, "playing"));
        ((OnJjBufferCompleteListener) field(player, "onJjBufferCompleteListener")).onJjBufferCompleteListener(100);
        assertEquals(true, field(player, "playing"));

        // Back sets result code 1118; delivering that result to the list screen refreshes row 1
        // with the count 813.
        v.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1118, shadowOf(v).getResultCode());
        shadowOf(d).receiveResult(v.getIntent(), 1118, shadowOf(v).getResultIntent());
        assertTrue(row(videos, 1).contains("813"));
    }

    // ---- messages

    @Test
    public void messageTabSummariesBadgeAndCategoryPageMarksRead() throws Exception {
        MainActivity m = start(MainActivity.class, null);
        ListView list = tab(m, R.id.main_menu_2_layout, Message_F.class).getView().findViewById(R.id.message_notice_list);
        idleUntil(() -> rows(list) == 3);
        drag(list, 20, 2, 20, 2); // a tap on the strip above the categories opens nothing
        // Sleeping and idling lets anything the touch posted run before checking that no screen
        // started.
        SystemClock.sleep(200);
        idle();
        assertNull(nextScreen(m));
        // Row 0 is the system notice category with its unread count in brackets; row 1 shows the
        // latest message summary.
        assertTrue(row(list, 0).contains("系统通知 (1)"));
        assertTrue(row(list, 1).contains("您提交的融资申请已受理"));
        // The tab badge shows mess_unread while the stored unread count is above 0 and mess once
        // it reaches 0.
        ImageView badge = m.findViewById(R.id.main_menu_2);
        assertEquals(R.mipmap.mess_unread, icon(badge));

        // Opening category 0 marks its messages read in the backend and lowers unreadmsgnum to 1;
        // the badge stays unread because one message is still unread.
        tapRow(list, 0);
        MessageDetailOneActivity d = (MessageDetailOneActivity) follow(m);
        ListView msgs = d.findViewById(R.id.listView_message);
        idleUntil(() -> rows(msgs) == 2 && "1".equals(Hawk.get("unreadmsgnum")));
        assertTrue(row(msgs, 1).contains("认证审核通过"));
        assertEquals("1", backend.find("messages", "id", "2").get("isread").getAsString());
        assertEquals(R.mipmap.mess_unread, icon(badge));
        // Opening the second category reads the last unread message, so the count drops to 0 and
        // the badge switches to mess.
        tapRow(list, 1);
        follow(m);
        idleUntil(() -> "0".equals(Hawk.get("unreadmsgnum")));
        assertEquals(R.mipmap.mess, icon(badge));
    }

    @Test
    public void swipedCategoryIsDeletedAfterConfirmAndTheEmptyLayoutRefreshes() {
        // User 2 has a single message category, so deleting it leaves the list empty.
        loginAs("2");
        MainActivity m = start(MainActivity.class, null);
        Message_F f = tab(m, R.id.main_menu_2_layout, Message_F.class);
        ListView list = f.getView().findViewById(R.id.message_notice_list);
        idleUntil(() -> rows(list) == 1);
        // The first data row sits right after the header views.
        View row = list.getChildAt(list.getHeaderViewsCount());
        View delete = row.findViewById(R.id.row_action);
        assertEquals(View.GONE, delete.getVisibility());
        // A drag from near the row's right edge to x 40 reveals its delete action.
        drag(list, row.getWidth() - 20, row.getTop() + 10, 40, row.getTop() + 10);
        assertEquals(View.VISIBLE, delete.getVisibility());
        list.getAdapter().getView(list.getHeaderViewsCount(), row, list); // the row reused as a scroll does
        assertEquals(View.GONE, delete.getVisibility());
        drag(list, row.getWidth() - 20, row.getTop() + 10, 40, row.getTop() + 10);
        click(delete);
        // Deleting asks for confirmation in a dialog first; only its yes button removes the
        // category.
        assertEquals("是否删除？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.second)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        idleUntil(() -> f.getView().findViewById(R.id.swipeRefreshLayout2).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", lastToast());
        assertEquals("0", Hawk.get("unreadmsgnum"));
        // After deletion no message row for uid 2 remains and the stored unread count is 0.
        assertEquals(null, backend.find("messages", "uid", "2"));

        // Re-adding the seeded message at index 4 gives the refresh one row again, so the empty
        // layout must hide.
        backend.table("messages").add(seed.get("messages").get(4));
        f.onRefresh();
        idleUntil(() -> rows(list) == 1 && f.getView().findViewById(R.id.swipeRefreshLayout2).getVisibility() == View.GONE);
    }

    // ---- new products

    @Test
    public void newProductTabsPagedProductsAndTheProductPage() throws Exception {
        Activity a = module("电圈新品");
        ViewPager pager = a.findViewById(R.id.newProPager);
        // Category tabs load asynchronously; three categories give three pager pages.
        idleUntil(() -> pager.getAdapter().getCount() == 3);
        assertEquals("电线电缆", pager.getAdapter().getPageTitle(1));
        // The first ENewProFragment in the fragment manager is used; its RefreshGridView wraps the
        // GridView that holds the products.
        GridView grid = ((RefreshGridView) fragment(a, ENewProFragment.class).getView()
                .findViewById(R.id.eNewProGridview)).getContentView();
        idleUntil(() -> grid.getCount() == 10);
        // Selecting the last item and reporting an idle scroll state triggers the grid's load
        // more, taking 10 items to 12.
        grid.setSelection(9);
        idle();
        shadowOf(grid).getOnScrollListener().onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idleUntil(() -> grid.getCount() == 12);
        // Item 11 is the twelfth product, id 12, as the detail address below shows.
        tapItem(grid, null, 11, 11);
        ENewProDetailActivity d = (ENewProDetailActivity) follow(a);

        WebView web = d.findViewById(R.id.newProDetailWebview);
        assertEquals("http://api.shop.example/product/introduction/id/12.html", shadowOf(web).getLastLoadedUrl());
        ImageView collect = d.findViewById(R.id.order_topbar_collect);
        runPage(web);
        assertEquals(R.mipmap.collect, icon(collect));
        click(collect);
        idleUntil(() -> "收藏成功".equals(lastToast()));
        assertEquals(R.mipmap.collect_success, icon(collect));
        // Products are collected with type 7, while news used type 6.
        assertTrue(collected("7", "12"));
        share(d);
    }

    // ---- good voice and the mall

    @Test
    public void goodVoiceLatestThenHistoryWithItsLinksAndBack() throws Exception {
        Activity g = module("电圈好声音");
        WebView web = g.findViewById(R.id.goodvoice_webview);
        assertEquals("http://api.app.example/media/lastest_voice.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(fetch(web).contains("好声音第二期：配电柜里的匠心"));
        // On this screen the collect button opens the history screen and finishes the latest-voice
        // screen.
        click(g.findViewById(R.id.order_topbar_collect));
        GoodVoiceHisActivity h = (GoodVoiceHisActivity) follow(g);
        assertTrue(g.isFinishing());

        WebView list = h.findViewById(R.id.goodvoice_history_webview);
        // The first href of the history page is the link tapped below.
        String link = firstLink(fetch(list));
        // loaded() records the history page before the tap, so back can return to it.
        loaded(list);
        // The client takes this link over and loads it itself with the app's header map, and the
        // title switches to 详情.
        tapLink(list, link);
        assertEquals(link, shadowOf(list).getLastLoadedUrl());
        assertEquals(Utils.getHeaderMap(h), shadowOf(list).getLastAdditionalHttpHeaders());
        assertTrue(fetch(list).contains("好声音第一期"));
        assertEquals("详情", title(h));
        // With two pages in history, the first back goes back inside the WebView and restores the
        // title; the second, with nothing left to go back to, finishes the screen.
        loaded(list);
        click(h.findViewById(R.id.conversation_back));
        assertEquals("电圈好声音", title(h));
        assertFalse(h.isFinishing());
        click(h.findViewById(R.id.conversation_back));
        assertTrue(h.isFinishing());
    }

    @Test
    public void mallGetsTheTokensAfterEachPageFollowsLinksBackAndCloses() throws Exception {
        Activity e = module("商城");
        WebView web = e.findViewById(R.id.e_shop_webview);
        assertEquals("http://web.mall.example/mallIndex", shadowOf(web).getLastLoadedUrl());
        String link = firstLink(fetch(web));
        // After each page finishes, the client loads a javascript: URL that passes the access
        // token and a null refresh token to the page's getHeader.
        loaded(web);
        String tokens = "javascript:getHeader({\"access_token\":\"" + Hawk.get("token") + "\",\"refresh_token\":null})";
        assertEquals(tokens, shadowOf(web).getLastLoadedUrl());
        // The client does not take this link over, so the WebView loads it and the tokens are sent
        // again once it finishes.
        tapLink(web, link);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        loaded(web);
        assertEquals(tokens, shadowOf(web).getLastLoadedUrl());
        // Back goes back once inside the WebView instead of closing; only web_lose finishes the
        // screen.
        click(e.findViewById(R.id.conversation_back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(e.isFinishing());
        click(e.findViewById(R.id.web_lose));
        assertTrue(e.isFinishing());
    }

    // ---- rules and error paths

    @Test
    public void emptyAndFailedListsShowTheirViewsOrMessages() throws Exception {
        Activity a = module("电圈新品");
        ViewPager pager = a.findViewById(R.id.newProPager);
        idleUntil(() -> pager.getAdapter().getCount() == 3);
        // The third category has no products, so its fragment, found by the FragmentPagerAdapter
        // tag android:switcher plus pager id and position, shows its empty view.
        pager.setCurrentItem(2);
        idle();
        Fragment empty = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.newProPager + ":2");
        idleUntil(() -> empty.getView().findViewById(R.id.linearLayout_black).getVisibility() == View.VISIBLE);
        // With no categories or sort options, each screen's load ends in a toast instead of tabs
        // or filters.
        backend.tables.put("product_categories", new JsonArray());
        backend.tables.put("media_sorts", new JsonArray());
        module("电圈新品");
        idleUntil(() -> "暂无分类".equals(lastToast()));
        module("电气传媒");
        idleUntil(() -> "暂无筛选条件".equals(lastToast()));
    }

    @Test
    public void collectingLoggedOutFailsAndAVideoWithoutUrlOrPositionNeitherPlaysNorAnswers() throws Exception {
        // Clearing Hawk removes the login, so collecting must fail with 请先登录 and the icon stays
        // uncollected.
        Hawk.deleteAll();
        ENewProDetailActivity d = start(ENewProDetailActivity.class, new Intent().putExtra("id", "3"));
        click(d.findViewById(R.id.order_topbar_collect));
        idleUntil(() -> "请先登录".equals(lastToast()));
        assertEquals(R.mipmap.collect, icon(d.findViewById(R.id.order_topbar_collect)));

        // An empty url never starts playback and leaves the progress layout visible; back then
        // leaves the result at RESULT_CANCELED.
        VideoPlayActivity v = start(VideoPlayActivity.class, new Intent().putExtra("url", ""));
        assertEquals(false, field(v.findViewById(R.id.video), "playing"));
        assertEquals(View.VISIBLE, v.findViewById(R.id.sdk_ijk_progress_bar_layout).getVisibility());
        v.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(v).getResultCode());
    }

    // ---- helpers

    private static <F extends Fragment> F tab(MainActivity m, int tab, Class<F> type) {
        // The tab click shows the fragment, which is then looked up by type.
        click(m.findViewById(tab));
        return fragment(m, type);
    }

    /**
     * Returns the first fragment of the given type in the support fragment manager, and fails with
     * the type as message when there is none.
     */
    private static <F extends Fragment> F fragment(Activity a, Class<F> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type);
    }

    /** Opens a module from the home grid, as a user does. */
    private static Activity module(String name) throws Exception {
        // Each call starts a fresh MainActivity, so every module opens from a new home screen.
        MainActivity m = start(MainActivity.class, null);
        RecyclerView grid = m.findViewById(R.id.home_modules);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // A module matches when the joined texts of its cell equal the name plus a newline, so
            // a cell with extra text does not match.
            if (texts(homeModule(m, i)).equals(name + "\n")) click(homeModule(m, i));
        }
        return follow(m);
    }

    private static int rows(ListView l) {
        // Counts data rows only, since getCount includes header and footer views; two footers and
        // no data give 0.
        return l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    /** Scrolls the list to its top, pulls it down and lets go (the list's own touch handling takes the pull). */
    private static void pull(ListView l) {
        // Scrolls to row 0 first, since a pull only refreshes from the top of the list.
        shownRow(l, 0);
        long t = SystemClock.uptimeMillis();
        // Down at y 10, move to y 400 and up there: a 390 pixel pull at x 10, all with one
        // timestamp.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            l.onTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        }
    }

    /** A finger drawn across the list from (x0, y0) to (x1, y1). */
    private static void drag(ListView l, int x0, int y0, int x1, int y1) {
        // The three events share one time, so only their positions differ.
        long t = SystemClock.uptimeMillis();
        l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x1, y1, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Picks an option in the popup of a filter button. */
    private static void choose(Activity a, int button, String option) {
        click(a.findViewById(button));
        // The options list comes from the latest popup window the app opened, so the button click
        // must come first.
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        for (int i = 0; i < options.getCount(); i++) {
            // Each adapter item equal to the option text is tapped.
            if (option.equals(options.getItemAtPosition(i))) tapItem(options, null, i, i);
        }
    }

    private static void share(Activity a) {
        click(a.findViewById(R.id.order_topbar_share));
        // Picks the WeChat moments target in the share dialog; the success toast must already be
        // there without idling.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.shared_wechat_friendCircle));
        assertEquals("分享成功", lastToast());
    }

    private static String title(Activity a) {
        return text(a, R.id.conversation_title);
    }

    /**
     * True when collections holds a row for user 1 with this type and content id, all compared as
     * strings.
     */
    private static boolean collected(String type, String cid) {
        for (JsonElement e : backend.table("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("uid").getAsString().equals("1") && c.get("type").getAsString().equals(type)
                    && c.get("cid").getAsString().equals(cid)) return true;
        }
        return false;
    }

    /**
     * Looks only at fields declared by the object's own class; a field inherited from a superclass
     * throws NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static String firstLink(String html) {
        // Takes the first double-quoted href; when there is none the assertion fails with the
        // whole page as its message.
        Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        assertTrue(html, m.find());
        return m.group(1);
    }

    /** What the WebView does with the page (Robolectric's runs no script): hands the page's info to the JS bridge, on its own thread. */
    private static void runPage(WebView w) throws Exception {
        // Since . stops at line ends and .* is greedy, the info text runs from var info = to the
        // last semicolon on that line and goes to the bridge as one string.
        Matcher m = Pattern.compile("var info = (.*);").matcher(fetch(w));
        assertTrue(m.find());
        Object bridge = shadowOf(w).getJavascriptInterface("jsInAndroid");
        Method info = bridge.getClass().getMethod("info", String.class);
        // The bridge method runs on a new thread as it would under a real WebView; get() waits for
        // it and rethrows its failure, then idle() runs what it posted to the main looper.
        FutureTask<Object> js = new FutureTask<>(() -> info.invoke(bridge, m.group(1)));
        new Thread(js).start();
        js.get();
        idle();
    }

    /** What the WebView does when a page has loaded: keeps it in its history and tells its client. */
    private static void loaded(WebView w) {
        // Uses the last loaded URL, so it marks whichever load came last as finished.
        String url = shadowOf(w).getLastLoadedUrl();
        shadowOf(w).pushEntryToHistory(url);
        shadowOf(w).getWebViewClient().onPageFinished(w, url);
    }

    /** A tap on a link in the page: the WebView loads it unless its client takes it over. */
    private static void tapLink(WebView w, String url) {
        // When shouldOverrideUrlLoading returns true the client has handled the link and nothing
        // more is loaded here.
        if (!shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, url)) w.loadUrl(url);
    }
}
