/*
 * Robolectric UI tests for the e-commerce meeting list, its search and detail screens, the company
 * directory with its detail and comment screens, and the cooperation pages, all against the shared
 * in-memory backend. Tests start screens directly or follow the ones a click starts, wait for
 * asynchronous loads with idleUntil, and check rendered text, toasts, dialogs and backend tables.
 * RecyclerView rows only exist after layout, so row() measures and lays out the list before
 * looking up a position, while rows() counts adapter items and needs no layout.
 */
package com.selvotor.ecircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.selvotor.ecircle.home.eComMeet.activitys.ActDetailActivity;
import com.selvotor.ecircle.home.eComMeet.activitys.AuthoritativeActivity;
import com.selvotor.ecircle.home.eComMeet.activitys.EComMeetActivity;
import com.selvotor.ecircle.home.eComMeet.activitys.EComMeetSearchActivity;
import com.selvotor.ecircle.home.stop.activitys.CommentActivity;
import com.selvotor.ecircle.home.stop.activitys.StopActivity;
import com.selvotor.ecircle.home.stop.activitys.StopDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** E-commerce meetings (电商会), the company directory (点到为止) and 官方合作. */
public class MeetTest extends ScreenTest {

    /**
     * Sets the text, then idles so anything the text change triggers, such as a search, has run.
     */
    private static void typeAndIdle(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        idle();
    }

    /**
     * Counts adapter items, not laid-out children, so it works before the list is laid out.
     */
    private static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** The list laid out, so that its rows exist. */
    private static View row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // An exact 1080 by 20000 pixel size is tall enough for every row these tests look at;
        // findViewByPosition returns null for a position that was not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static ActDetailActivity meeting(String id) {
        // The theme text is only filled once the meeting's data arrives, so waiting on it means
        // the detail has loaded.
        ActDetailActivity d = start(ActDetailActivity.class, new Intent().putExtra("id", id));
        idleUntil(() -> ((TextView) d.findViewById(R.id.tv_theme)).length() > 0);
        return d;
    }

    private static StopDetailActivity company(String id) {
        // Same wait as meeting(), using the company name filled from the com_id extra.
        StopDetailActivity d = start(StopDetailActivity.class, new Intent().putExtra("com_id", id));
        idleUntil(() -> ((TextView) d.findViewById(R.id.tv_com_name)).length() > 0);
        return d;
    }

    @Test
    public void meetingsPageFilterAndOpenDetailSearchAndCooperation() throws Exception {
        EComMeetActivity a = start(EComMeetActivity.class, null);
        idleUntil(() -> rows(a) == 10);
        assertTrue(texts(row(a, 0)).contains("2030年中国国际电力展"));
        // onLoadMore is called directly, adding the next page: 10 rows become 12.
        a.onLoadMore();
        idleUntil(() -> rows(a) == 12);
        // Each filter picks option 1 of its popup; combined they cut 12 rows to 7, 4 and then 2,
        // and the button labels show the picks.
        pickInPopup(a, R.id.btn1, R.id.lv, 1);
        idleUntil(() -> rows(a) == 7);
        pickInPopup(a, R.id.btn2, R.id.lv, 1);
        idleUntil(() -> rows(a) == 4);
        pickInPopup(a, R.id.btn3, R.id.lv, 1);
        idleUntil(() -> rows(a) == 2);
        assertEquals("即将开始 展会 江苏省", text(a, R.id.btn1) + " " + text(a, R.id.btn2) + " " + text(a, R.id.btn3));
        // Option 3 of the first filter matches nothing with the others, showing tv_no_search;
        // option 0 brings the two rows back.
        pickInPopup(a, R.id.btn1, R.id.lv, 3);
        idleUntil(() -> a.findViewById(R.id.tv_no_search).getVisibility() == View.VISIBLE);
        pickInPopup(a, R.id.btn1, R.id.lv, 0);
        idleUntil(() -> rows(a) == 2 && a.findViewById(R.id.recyclerView).isShown());

        click(row(a, 1));
        ActDetailActivity d = (ActDetailActivity) follow(a);
        idleUntil(() -> ((TextView) d.findViewById(R.id.tv_theme)).length() > 0);
        assertEquals("长三角智能制造展", text(d, R.id.tv_theme));
        click(a.findViewById(R.id.ll_search));
        assertEquals(EComMeetSearchActivity.class, nextScreen(a));
        // The search screen is only checked, then taken off the queue so the next follow() picks
        // up the cooperation screen instead.
        shadowOf(a).getNextStartedActivity();
        click(a.findViewById(R.id.llNext));
        AuthoritativeActivity c = (AuthoritativeActivity) follow(a);
        idleUntil(() -> text(c, R.id.authoritative_phone).length() > 0);
        assertEquals("电商会官方合作", text(c, R.id.conversation_title));
        // The hotline is shown after its label; tapping it opens a dialog containing the number.
        assertEquals("合作热线：4000000101", text(c, R.id.authoritative_phone));
        click(c.findViewById(R.id.authoritative_phone));
        assertTrue(dialogTexts().contains("4000000101"));
    }

    @Test
    public void searchByHotWordAndTypingPagesAndOpens() throws Exception {
        EComMeetSearchActivity s = start(EComMeetSearchActivity.class, null);
        GridView hot = s.findViewById(R.id.gv_hot);
        idleUntil(() -> hot.getAdapter() != null);
        assertEquals(6, hot.getAdapter().getCount());
        // Tapping hot word 2 fills the search field with 光伏 and shows one result.
        tapItem(hot, null, 2, 2);
        idleUntil(() -> s.findViewById(R.id.ll_search_result).getVisibility() == View.VISIBLE);
        assertEquals("光伏", text(s, R.id.et_search));
        assertEquals(1, rows(s));
        // Typing alone runs the search; one character gives a full first page of 10.
        typeAndIdle(s, R.id.et_search, "会");
        idleUntil(() -> rows(s) == 10);
        s.onLoadMore();
        idleUntil(() -> rows(s) == 12);
        typeAndIdle(s, R.id.et_search, "不存在的会");
        idleUntil(() -> s.findViewById(R.id.tv_no_search).getVisibility() == View.VISIBLE);
        // The delete icon clears the search and shows the hot words again.
        click(s.findViewById(R.id.iv_delete));
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_hot).getVisibility());
        typeAndIdle(s, R.id.et_search, "充电桩");
        idleUntil(() -> s.findViewById(R.id.ll_search_result).getVisibility() == View.VISIBLE && rows(s) == 1);
        click(row(s, 0));
        assertEquals(ActDetailActivity.class, nextScreen(s));
        // The result row passes the meeting id as the id extra.
        assertEquals("5", shadowOf(s).getNextStartedActivity().getStringExtra("id"));
    }

    /** Opens the booking/enrolment form, fills it and sends it; returns the form. */
    private static Dialog enrol(ActDetailActivity d, String company, String name, String phone) {
        click(d.findViewById(R.id.tv_booth_reservation));
        // The form is the latest dialog; its yes button checks the fields and sends them.
        Dialog form = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.et_com_name)).setText(company);
        ((TextView) form.findViewById(R.id.et_person_name)).setText(name);
        ((TextView) form.findViewById(R.id.et_person_number)).setText(phone);
        click(form.findViewById(R.id.yes));
        return form;
    }

    @Test
    public void meetingDetailEnrolsCallsAndShares() {
        // HeadCityName is stored with the enrolment, so this booking must save 南京市 as its city.
        Hawk.put("HeadCityName", "南京市");
        ActDetailActivity d = meeting("10");
        assertEquals("2030-11-08至2030-11-10", text(d, R.id.tv_time));
        assertEquals("江苏省苏州市", text(d, R.id.tv_place));
        assertEquals("展位预订", text(d, R.id.tv_booth_reservation));
        // A valid form closes itself, so isShowing is false right after sending.
        assertFalse(enrol(d, "恒通电气", "赵工", "13912345678").isShowing());
        idleUntil(() -> "展位预订成功，我们会尽快与您联系".equals(lastToast()));
        assertEquals("南京市", backend.find("meet_enrolls", "phone", "13912345678").get("city").getAsString());

        click(d.findViewById(R.id.tv_phone));
        assertTrue(dialogTexts().contains("4000000010"));
        click(d.findViewById(R.id.right_image));
        press(ShadowDialog.getLatestDialog().findViewById(R.id.shared_wechat_friendCircle));
        idleUntil(() -> "分享成功".equals(lastToast()));
    }

    @Test
    public void enrolFormChecksOverMeetingsAndBottomBar() {
        // With 全国 stored the enrolment saves an empty city instead.
        Hawk.put("HeadCityName", "全国");
        ActDetailActivity d = meeting("2");
        assertEquals("立即报名", text(d, R.id.tv_booth_reservation));
        // An empty name gives 请完善信息 and a 5-digit phone gives 请输入正确的手机号码; the form stays open, so
        // the same fields can be corrected and sent again.
        Dialog form = enrol(d, "明辉照明", "", "13800000003");
        assertEquals("请完善信息", lastToast());
        ((TextView) form.findViewById(R.id.et_person_name)).setText("钱工");
        ((TextView) form.findViewById(R.id.et_person_number)).setText("12345");
        click(form.findViewById(R.id.yes));
        assertEquals("请输入正确的手机号码", lastToast());
        ((TextView) form.findViewById(R.id.et_person_number)).setText("13800000003");
        click(form.findViewById(R.id.yes));
        idleUntil(() -> "报名成功，我们会尽快与您联系".equals(lastToast()));
        assertEquals("", backend.find("meet_enrolls", "phone", "13800000003").get("city").getAsString());

        // Meeting 4 hides the button, meeting 8 has ended and only toasts, and meeting 5 hides the
        // phone.
        assertEquals(View.GONE, meeting("4").findViewById(R.id.tv_booth_reservation).getVisibility());
        ActDetailActivity ended = meeting("8");
        click(ended.findViewById(R.id.tv_booth_reservation));
        assertEquals("展会已结束", lastToast());
        assertEquals(View.GONE, meeting("5").findViewById(R.id.tv_phone).getVisibility());
    }

    @Test
    public void companiesPageSearchTabsOpenAndCooperation() throws Exception {
        StopActivity a = start(StopActivity.class, null);
        idleUntil(() -> rows(a) == 10);
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        a.onLoadMore();
        idleUntil(() -> rows(a) == 12);
        // The company search runs on iv_select rather than on typing: 电气 matches two companies.
        typeAndIdle(a, R.id.et_select, "电气");
        click(a.findViewById(R.id.iv_select));
        idleUntil(() -> rows(a) == 2);
        assertTrue(texts(row(a, 1)).contains("常州天合电气有限公司"));
        typeAndIdle(a, R.id.et_select, "没有这家");
        click(a.findViewById(R.id.iv_select));
        idleUntil(() -> "暂时没有找到你想要的内容".equals(lastToast()));
        click(a.findViewById(R.id.iv_delete));
        idleUntil(() -> rows(a) == 10);
        assertEquals("", text(a, R.id.et_select));

        click(row(a, 2));
        StopDetailActivity d = (StopDetailActivity) follow(a);
        idleUntil(() -> text(d, R.id.tv_com_name).length() > 0);
        assertEquals("深圳锐拓科技有限公司", text(d, R.id.tv_com_name));
        // Selecting tab 1 starts a screen whose com_id extra is 2.
        tabs.getTabAt(1).select();
        idle();
        assertEquals("2", shadowOf(a).getNextStartedActivity().getStringExtra("com_id"));
        click(a.findViewById(R.id.llNext));
        AuthoritativeActivity c = (AuthoritativeActivity) follow(a);
        idleUntil(() -> text(c, R.id.authoritative_phone).length() > 0);
        assertTrue(texts(c.getWindow().getDecorView()).contains("企业入驻与品牌推广请致电合作热线"));
        assertEquals("合作热线：4000000102", text(c, R.id.authoritative_phone));
    }

    @Test
    public void companyDetailPraisesOnceTabsAndShares() {
        loginAs("1");
        StopDetailActivity d = company("3");
        assertEquals("苏州安泰机电工程有限公司", text(d, R.id.tv_com_name));
        assertEquals(View.GONE, d.findViewById(R.id.tv_icon3).getVisibility());
        TabLayout tabs = d.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("产品展示", tabs.getTabAt(1).getText().toString());
        assertEquals("点赞", text(d, R.id.tv_good));
        // One praise sets the label to 点赞（1）, disables the button and stores a praise row, so a
        // fresh detail for company 3 starts disabled too.
        click(d.findViewById(R.id.tv_good));
        idleUntil(() -> "点赞（1）".equals(text(d, R.id.tv_good)));
        assertFalse(d.findViewById(R.id.tv_good).isEnabled());
        assertNotNull(backend.find("stop_praises", "eid", "3"));
        StopDetailActivity again = company("3");
        assertFalse(again.findViewById(R.id.tv_good).isEnabled());
        // Company 1 shows three tabs where company 3 shows two.
        assertEquals(3, ((TabLayout) company("1").findViewById(R.id.tabLayout)).getTabCount());
        click(d.findViewById(R.id.right_image));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void commentsListPostAndTheCountFollows() throws Exception {
        loginAs("1");
        StopDetailActivity d = company("2");
        assertEquals("评价（1）", text(d, R.id.tv_comment));
        click(d.findViewById(R.id.tv_comment));
        // peek leaves the intent in the queue for follow() and keeps it to pass back as the
        // request below.
        Intent asked = shadowOf(d).peekNextStartedActivity();
        CommentActivity c = (CommentActivity) follow(d);
        assertEquals("上海明辉照明科技有限公司", text(c, R.id.conversation_title));
        idleUntil(() -> rows(c) == 1);
        int stored = backend.table("stop_comments").size();
        // A comment of spaces only is not sent: the table size stays the same.
        typeAndIdle(c, R.id.et_comment, "   ");
        click(c.findViewById(R.id.tv_send));
        assertEquals(stored, backend.table("stop_comments").size());
        typeAndIdle(c, R.id.et_comment, "灯具质量很好");
        click(c.findViewById(R.id.tv_send));
        idleUntil(() -> rows(c) == 2);
        assertEquals("评论成功", lastToast());
        assertEquals("", text(c, R.id.et_comment));
        // The new comment is listed first, and the field is cleared after sending.
        assertTrue(texts(row(c, 0)).contains("灯具质量很好"));
        assertEquals("1", backend.find("stop_comments", "content", "灯具质量很好").get("uid").getAsString());
        // Posting sets result code 3000; delivering it to the detail raises its count to 评价（2）.
        Intent result = shadowOf(c).getResultIntent();
        assertEquals(3000, shadowOf(c).getResultCode());
        shadowOf(d).receiveResult(asked, 3000, result);
        assertEquals("评价（2）", text(d, R.id.tv_comment));
    }
}
