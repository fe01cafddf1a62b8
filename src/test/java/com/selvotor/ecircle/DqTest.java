/*
 * Robolectric tests that drive the DQ screens: the DQActivity task hall with paging, refresh,
 * filter popups and a city picked in CityList, the DQActivity_item task detail with its pictures,
 * share, hotline, map and download dialog, and the DQH5Activity web list. The helpers rows and row
 * read the hall's XListView through its HeaderViewListAdapter, so counts and row texts leave out
 * header and footer views. hall() and task() start a screen and return once its first load has
 * shown. Each test then acts on that screen and checks what it shows or starts.
 */
package com.selvotor.ecircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.selvotor.ecircle.commentActivity.ShowbigpicActivity;
import com.selvotor.ecircle.home.DqActivity.activity.CityList;
import com.selvotor.ecircle.home.DqActivity.activity.DQActivity;
import com.selvotor.ecircle.home.DqActivity.activity.DQActivity_item;
import com.selvotor.ecircle.home.DqActivity.activity.DQH5Activity;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.xlistview.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

/** The DQ task hall (电圈众包), a task's detail and the H5 task list. */
public class DqTest extends ScreenTest {

    /**
     * Counts only the wrapped data adapter's items, so header and footer views never count. A null
     * adapter means nothing has loaded yet and gives 0.
     */
    private static int rows(XListView xv) {
        return xv.getAdapter() == null ? 0 : ((HeaderViewListAdapter) xv.getAdapter()).getWrappedAdapter().getCount();
    }

    /**
     * Position i + 1 skips the single header view at position 0, so row(xv, 0) draws the first
     * task.
     */
    private static String row(XListView xv, int i) {
        return texts(xv.getAdapter().getView(i + 1, null, xv));
    }

    /**
     * Returns once the first page has drawn its 10 tasks.
     */
    private static DQActivity hall() {
        DQActivity a = start(DQActivity.class, null);
        XListView xv = a.findViewById(R.id.hall_xv);
        idleUntil(() -> rows(xv) == 10);
        return a;
    }

    /**
     * Waits for either filled task content or any toast, so a task that does not exist (such as
     * "999") also returns instead of waiting forever.
     */
    private static DQActivity_item task(String wid) {
        DQActivity_item t = start(DQActivity_item.class, new Intent().putExtra("DQid", wid));
        idleUntil(() -> ((TextView) t.findViewById(R.id.task_content)).length() > 0 || lastToast() != null);
        return t;
    }

    @Test
    public void taskHallPagesToTheEndAndOpensATask() throws Exception {
        DQActivity a = hall();
        XListView xv = a.findViewById(R.id.hall_xv);
        assertEquals("全国", ((TextView) a.findViewById(R.id.head_map)).getText().toString());
        assertTrue(row(xv, 0).contains("厂房配电系统设计"));
        // The hall pages 10, then 2 more (12 in all), then a third load only toasts that the end
        // was reached. A refresh goes back to the first 10.
        a.onLoadMore();
        idleUntil(() -> rows(xv) == 12);
        a.onLoadMore();
        idleUntil(() -> "加载到底了...".equals(lastToast()));
        a.onRefresh();
        idleUntil(() -> rows(xv) == 10);

        // Adapter position 2 is the second task, because position 0 is the header.
        tapItem(xv, xv.getAdapter().getView(2, null, xv), 2, 2);
        DQActivity_item t = (DQActivity_item) follow(a);
        idleUntil(() -> ((TextView) t.findViewById(R.id.task_content)).length() > 0);
        String shown = texts(t.findViewById(R.id.dq_activity_ll));
        for (String s : new String[]{"上海明辉照明", "商场照明改造设计", "¥ 12000", "任务地区：上海市 上海市", "距截止还有",
                "2030-05-20 18:00", "上海市上海市浦东新区世纪大道200号"}) {
            assertTrue(s, shown.contains(s));
        }
    }

    @Test
    public void taskFiltersAndCityNarrowTheHall() {
        DQActivity a = hall();
        XListView xv = a.findViewById(R.id.hall_xv);
        // The first filter takes a parent category (index 2) and then a child (index 0). The
        // button then shows the chosen label, and the hall narrows to 5 tasks.
        pickInPopup(a, R.id.btn1, R.id.parent_lv, 2);
        pickInPopup(a, R.id.btn1, R.id.child_lv, 0);
        assertEquals("施工", ((TextView) a.findViewById(R.id.btn1)).getText().toString());
        idleUntil(() -> rows(xv) == 5);
        // The second filter's third option reorders the tasks so that 20000 comes before 15000.
        pickInPopup(a, R.id.btn2, R.id.lv, 2);
        idleUntil(() -> row(xv, 0).contains("¥ 20000"));
        assertTrue(row(xv, 1).contains("¥ 15000"));
        // The fourth status option leaves no task and shows the empty view. The second option
        // brings back 3 tasks and labels the button.
        pickInPopup(a, R.id.btn3, R.id.lv, 3);
        idleUntil(() -> a.findViewById(R.id.list_empty).getVisibility() == View.VISIBLE);
        pickInPopup(a, R.id.btn3, R.id.lv, 1);
        idleUntil(() -> rows(xv) == 3);
        assertEquals("待定中", ((TextView) a.findViewById(R.id.btn3)).getText().toString());

        click(a.findViewById(R.id.head_Rela));
        assertEquals(CityList.class, nextScreen(a));
        Intent asked = shadowOf(a).getNextStartedActivity();
        // The city comes back as a result with result code 0 and the extras dqID and dqCity. Only
        // Nanjing's single task remains after that.
        shadowOf(a).receiveResult(asked, 0, new Intent().putExtra("dqID", "11").putExtra("dqCity", "南京市"));
        idleUntil(() -> rows(xv) == 1);
        assertEquals("南京市", ((TextView) a.findViewById(R.id.head_map)).getText().toString());
        assertTrue(row(xv, 0).contains("消防应急照明安装"));
    }

    @Test
    public void taskDetailPicturesShareHotlineMapAndApp() {
        DQActivity_item t = task("1");
        assertEquals("距截止还有", ((TextView) t.findViewById(R.id.task_text)).getText().toString());
        android.widget.GridView grid = t.findViewById(R.id.taskdescribe_image);
        assertEquals(2, grid.getAdapter().getCount());
        // Tapping the second picture opens the viewer with the whole picture list, not just the
        // tapped picture.
        tapItem(grid, null, 1, 1);
        Intent big = shadowOf(t).getNextStartedActivity();
        assertEquals(ShowbigpicActivity.class.getName(), big.getComponent().getClassName());
        assertEquals("http://file.sample-files.example/uploads/dq/1_2.png", ((List<?>) big.getSerializableExtra("showlist")).get(1));

        click(t.findViewById(R.id.right_image));
        press(ShadowDialog.getLatestDialog().findViewById(R.id.shared_wechat_friendCircle));
        idleUntil(() -> "分享成功".equals(lastToast()));

        click(t.findViewById(R.id.dq_phone));
        assertTrue(dialogTexts().contains("0571-55501234"));

        // Registers an activity for this exact geo intent so that it resolves under Robolectric.
        // The map tap is then expected to start the same address query.
        Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode("江苏省南京市玄武区中山路100号")));
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "maps";
        maps.activityInfo.name = "Maps";
        shadowOf(t.getPackageManager()).addResolveInfoForIntent(geo, maps);
        click(t.findViewById(R.id.taskdescribe_map));
        assertEquals(geo.getData(), shadowOf(t).getNextStartedActivity().getData());

        click(t.findViewById(R.id.allclass_btn));
        Dialog down = ShadowDialog.getLatestDialog();
        assertEquals("下载", ((TextView) down.findViewById(R.id.down_yes)).getText().toString());
        click(down.findViewById(R.id.down_yes));
        // Confirming the download dialog opens the market page of the package com.dp0086.dqzb.
        assertEquals("market://details?id=com.dp0086.dqzb", shadowOf(t).getNextStartedActivity().getDataString());
    }

    @Test
    public void taskDetailBranchesAndAMissingTask() {
        // Task 5 is finished, so the countdown and pictures are hidden. Task 6 has no map. Task
        // 999 toasts and hides the whole detail layout.
        DQActivity_item done = task("5");
        assertEquals("已完成", ((TextView) done.findViewById(R.id.task_text)).getText().toString());
        assertEquals(View.GONE, done.findViewById(R.id.task_time).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.taskdescribe_image).getVisibility());
        DQActivity_item anywhere = task("6");
        assertEquals(View.GONE, anywhere.findViewById(R.id.taskdescribe_map).getVisibility());
        DQActivity_item gone = task("999");
        idleUntil(() -> "该任务不存在".equals(lastToast()));
        assertEquals(View.GONE, gone.findViewById(R.id.dq_activity_ll).getVisibility());
    }

    @Test
    public void h5TaskListHeadersHistoryTitleAndShare() throws Exception {
        // The H5 list is opened as user 1, and every load, including links the client overrides,
        // must carry the same headers from Utils.getHeaderMap.
        loginAs("1");
        DQH5Activity h = start(DQH5Activity.class, null);
        WebView wv = h.findViewById(R.id.webView);
        ShadowWebView sw = shadowOf(wv);
        assertEquals("http://api.example/Work/task_list", sw.getLastLoadedUrl());
        assertEquals(Utils.getHeaderMap(h), sw.getLastAdditionalHttpHeaders());
        WebViewClient client = sw.getWebViewClient();
        client.shouldOverrideUrlLoading(wv, "http://api.example/Work/task_detail?wid=1");
        assertEquals(Utils.getHeaderMap(h), sw.getLastAdditionalHttpHeaders());

        // The page title comes from a WebView whose getTitle is overridden, because onPageFinished
        // reads the title from the view it is given.
        WebView page = new WebView(h) {
            @Override
            public String getTitle() {
                return "任务详情";
            }
        };
        client.onPageFinished(page, "http://api.example/Work/task_detail?wid=1");
        assertEquals("任务详情", ((TextView) h.findViewById(R.id.conversation_title)).getText().toString());
        // Share first asks the page through javascript:getInfo(). The share dialog opens only once
        // the page calls back jsInAndroid.info with its JSON, which is invoked here by reflection.
        click(h.findViewById(R.id.right_image));
        assertEquals("javascript:getInfo()", sw.getLastLoadedUrl());
        assertNull("no share before the page answers", ShadowDialog.getLatestDialog());
        Object js = sw.getJavascriptInterface("jsInAndroid");
        js.getClass().getMethod("info", String.class).invoke(js,
                "{\"title\":\"厂房配电系统设计\",\"shareurl\":\"http://api.share-host.example/work/show?wid=1\",\"pic\":\"p.png\",\"content\":\"设计\"}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Back steps the WebView's history while it can go back, and finishes the screen once it
        // cannot.
        sw.setCanGoBack(true);
        click(h.findViewById(R.id.conversation_back));
        assertEquals(1, sw.getGoBackInvocations());
        sw.setCanGoBack(false);
        click(h.findViewById(R.id.conversation_back));
        assertTrue(h.isFinishing());
    }
}
