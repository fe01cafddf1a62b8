/*
 * Robolectric tests for the e兑付 screens: the EPayActivity home with banners, rates and service
 * phones, the rate detail, CalculatorActivity, the ToFinaceActivity financing application with
 * draft photos, MyFinancingActivity, OrderFormActivity lists, and OrderFormDetailActivity with its
 * state actions, agreement page, state log and draft detail. The helpers press views and then
 * idle, read the latest dialog's window, wait in settle for the progress dialogs to close, and
 * flatten list rows to one line each. The helpers shoot, pick and pickDate answer the camera,
 * gallery and date dialogs. Tests that change orders then check the backend's epay_orders table
 * through order and backend.table.
 */
package com.selvotor.ecircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvotor.ecircle.commentActivity.ShowSingleActivity;
import com.selvotor.ecircle.commentActivity.ShowbigpicActivity;
import com.selvotor.ecircle.epay.activity.BankTypeActivity;
import com.selvotor.ecircle.epay.activity.CalculatorActivity;
import com.selvotor.ecircle.epay.activity.EPayActivity;
import com.selvotor.ecircle.epay.activity.EPayHomeDetailActivity;
import com.selvotor.ecircle.epay.activity.ToFinaceActivity;
import com.selvotor.ecircle.epay.financing.activity.DraftDetailActivity;
import com.selvotor.ecircle.epay.financing.activity.GuideAndAboutEActivity;
import com.selvotor.ecircle.epay.financing.activity.MyFinancingActivity;
import com.selvotor.ecircle.epay.financing.activity.OrderFormActivity;
import com.selvotor.ecircle.epay.financing.activity.OrderFormDetailActivity;
import com.selvotor.ecircle.epay.financing.activity.StateMsgActivity;
import com.selvotor.ecircle.epay.financing.bean.OrderFormBean;
import com.selvotor.ecircle.home.AdvertiseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** e兑付, its rates, the calculator, the financing application and its orders. */
public class EpayTest extends ScreenTest {
    /**
     * Fails the test at once when press reports false, for example when the id is wrong. The idle
     * afterwards lets posted work and replies run before the next check.
     */
    private static void click(View root, int id) {
        assertTrue(press(root.findViewById(id)));
        idle();
    }

    /**
     * Uses the decor view so that findViewById and texts cover the whole latest dialog, including
     * its buttons.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Waits until the replies close the progress HUDs (KProgressHUD's plain dialogs) the screen has shown. */
    private static void settle() {
        // Matches the exact class Dialog only, so AlertDialogs and other subclasses that stay open
        // for the test do not keep this waiting.
        idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.getClass() == Dialog.class && d.isShowing()));
    }

    /** Each row as the list's adapter draws it, header and footer rows left out. */
    private static List<String> rows(AdapterView<?> list) {
        // Unwraps a HeaderViewListAdapter so that header and footer rows are skipped. A missing
        // adapter yields an empty list.
        Adapter ad = list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        List<String> out = new ArrayList<>();
        // Each row is trimmed and its line breaks are turned into spaces, so a two-line row
        // compares as one string.
        for (int i = 0; ad != null && i < ad.getCount(); i++) out.add(texts(ad.getView(i, null, list)).trim().replace('\n', ' '));
        return out;
    }

    private static void tap(AdapterView<?> list, int row) {
        // Shifts the data row by the ListView's header count. With one header, row 0 is tapped at
        // position 1 and passes that position's item id.
        int p = row + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
        tapItem(list, null, p, list.getItemIdAtPosition(p));
        idle();
    }

    /** Waits for the calculator's bank types, which show only when tapped. */
    private static void optionsLoaded(CalculatorActivity c) {
        // Reads the screen's private bankTypeDialog field. It is non-null only after the bank
        // types have loaded.
        idleUntil(() -> ReflectionHelpers.getField(c, "bankTypeDialog") != null);
    }

    private static JsonObject order(String id) {
        return backend.find("epay_orders", "id", id);
    }

    /**
     * Logs in as user 1 before each start. It returns after settle, so the order's reply has been
     * shown.
     */
    private static OrderFormDetailActivity detail(String id) {
        loginAs("1");
        OrderFormDetailActivity d = start(OrderFormDetailActivity.class, new Intent().putExtra("id", id));
        settle();
        return d;
    }

    private static ToFinaceActivity toFinace(Intent intent) {
        loginAs("1");
        // Both permissions are granted before the screen starts, so the camera and gallery paths
        // find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return start(ToFinaceActivity.class, intent);
    }

    /** The photo popup's camera, and the shot it hands back. */
    private static void shoot(ToFinaceActivity t, int resultCode) throws Exception {
        press(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_camera));
        Intent shot = shadowOf(t).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // Only a successful shot writes one byte to the EXTRA_OUTPUT file, so the file exists when
        // the result arrives. A cancelled shot leaves no file and gets no data intent.
        if (resultCode == Activity.RESULT_OK) Files.write(new File(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[]{1});
        shadowOf(t).receiveResult(shot, resultCode, null);
    }

    /** The photo popup's gallery, and n photos picked there. */
    private static void pick(ToFinaceActivity t, int n) throws Exception {
        press(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo));
        Intent picker = shadowOf(t).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        // Each picked photo is a fresh temp file of one byte. The paths go back under
        // SELECTED_PHOTOS.
        for (int i = 0; i < n; i++) paths.add(Files.write(File.createTempFile("draft", ".png").toPath(), new byte[]{2}).toString());
        shadowOf(t).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
    }

    /** Sets the date dialog (the AlertView stand-in) the tap opened and confirms it. */
    private static void pickDate(LocalDate date) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom view holds one group whose first three children are the year, month
        // and day pickers, in that order. For example, a date of 2030-05-20 sets them to 2030, 5
        // and 20.
        ViewGroup year_month_day = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.custom)).getChildAt(0);
        int[] values = {date.getYear(), date.getMonthValue(), date.getDayOfMonth()};
        for (int i = 0; i < 3; i++) ((NumberPicker) year_month_day.getChildAt(i)).setValue(values[i]);
        press(d.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
    }

    @Test
    public void homeShowsBannersAndLowestRatesAndOpensItsScreens() {
        loginAs("1");
        EPayActivity a = start(EPayActivity.class, null);
        ListView rates = a.findViewById(R.id.listView);
        idleUntil(() -> rates.getAdapter() != null);
        // Three bank types, each row showing its lowest yearly and monthly rate.
        assertEquals(Arrays.asList("国股银行 年化利率 3.60 月利率 3.00", "城商银行 年化利率 4.20 月利率 3.50", "农商银行 年化利率 4.80 月利率 4.00"), rows(rates));
        ViewPager banners = (ViewPager) ((ViewGroup) a.getSupportFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content).getView()).getChildAt(0);
        idleUntil(() -> banners.getAdapter() != null);
        assertEquals(5, banners.getAdapter().getCount());
        // Pressing the shown banner opens AdvertiseActivity with the guide page's URL.
        assertTrue(press(banners.getChildAt(banners.getCurrentItem()))); // its pages were added in order
        assertEquals(AdvertiseActivity.class, nextScreen(a));
        assertEquals("http://api.finance.example/honour/guide.html", shadowOf(a).getNextStartedActivity().getStringExtra("Adver_url"));
        int[] tiles = {R.id.rltTalent, R.id.rltEducation, R.id.rltScholl};
        Class<?>[] opens = {ToFinaceActivity.class, CalculatorActivity.class, MyFinancingActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(a, tiles[i]);
            assertEquals(opens[i], nextScreen(a));
            // Takes the started intent off the queue so that the next tile's nextScreen check sees
            // its own screen.
            shadowOf(a).getNextStartedActivity();
        }
    }

    @Test
    public void servicePhonesAreChosenConfirmedAndCalled() {
        loginAs("1");
        EPayActivity a = start(EPayActivity.class, null);
        while (shadowOf(a).getNextStartedActivity() != null) continue;
        click(a, R.id.rltFind);
        assertTrue(texts(dialog()).contains("融资客服: 4000000003\n平台客服: 4000000002\n网银客服: 4000000004"));
        click(dialog(), R.id.rltEBank);
        View sure = dialog();
        assertTrue(texts(sure).startsWith("联系网银技术客服\n4000000004"));
        // The first confirm, without CALL_PHONE, starts nothing. After the grant, the same dialog
        // starts ACTION_CALL to the online-banking number.
        click(sure, R.id.yes);
        assertNull("no call without the permission", shadowOf(a).peekNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(sure, R.id.yes);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000004", call.getDataString());
    }

    @Test
    public void aRateRowShowsItsTypesRatesAndRemarksAndOpensTheCalculator() throws Exception {
        loginAs("1");
        EPayActivity a = start(EPayActivity.class, null);
        ListView rates = a.findViewById(R.id.listView);
        idleUntil(() -> rates.getAdapter() != null);
        // Row 1 is 城商银行. Its detail lists two bill types, and the list's last row (its footer)
        // shows that type's remark.
        tap(rates, 1);
        EPayHomeDetailActivity d = (EPayHomeDetailActivity) follow(a);
        assertEquals("城商银行详情", text(d, R.id.conversation_title));
        ListView list = d.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("100万以上大票 年化利率 4.20 月利率 3.50", "100万以下小票 年化利率 4.56 月利率 3.80"), rows(list));
        assertEquals("城商行票据需提供前手背书清单。", texts(list.getAdapter().getView(list.getCount() - 1, null, list)).trim());
        click(d, R.id.llCalculator);
        assertEquals(CalculatorActivity.class, nextScreen(d));
    }

    @Test
    public void calculatorComputesTheDiscountOfAnAmountAtABillTypesRate() throws Exception {
        loginAs("1");
        CalculatorActivity c = start(CalculatorActivity.class, null);
        // The bank type dialog exists only after the options load, so the test waits before
        // tapping.
        optionsLoaded(c);
        click(c, R.id.tv_bank_type);
        tap(dialog().findViewById(R.id.listView), 0);
        click(c, R.id.tv_bill_type);
        ListView bills = dialog().findViewById(R.id.listView);
        assertEquals(3, bills.getCount());
        tap(bills, 0);
        assertEquals("国股银行 100万以上大票", text(c, R.id.tv_bank_type) + " " + text(c, R.id.tv_bill_type));
        TextView money = c.findViewById(R.id.et_money);
        money.requestFocus();
        // The amount is in units of 10,000 yuan, so 100 means 1,000,000 yuan (壹佰万元整). Once focus
        // moves to the date dialog, it is shown with two decimals.
        money.setText("100");
        LocalDate today = LocalDate.now(), due = today.plusYears(1);
        assertEquals(today.toString(), text(c, R.id.tv_financing_time));
        click(c, R.id.tv_expire_time);
        pickDate(due);
        assertEquals(due.toString(), text(c, R.id.tv_expire_time));
        assertEquals("100.00", money.getText().toString());
        assertEquals("壹佰万元整", text(c, R.id.tv_moneyCN));
        click(c, R.id.btn_calculator);
        idleUntil(() -> c.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE);
        // A due date on a Saturday adds 2 days and one on a Sunday adds 1. For example, a due date
        // 365 days away that falls on a Saturday counts 367 days.
        int adjust = due.getDayOfWeek() == DayOfWeek.SATURDAY ? 2 : due.getDayOfWeek() == DayOfWeek.SUNDAY ? 1 : 0;
        // With 367 days, the interest per 100,000 is 3670.00, the total interest is 36700.00, and
        // the amount received is 963300.00.
        long days = today.until(due, java.time.temporal.ChronoUnit.DAYS) + adjust;
        // 1,000,000 yuan at 3.60 % a year of 360 days costs 100 yuan a day
        assertEquals("(已智能为您计算节假日调整天数" + adjust + "天)\n总计息天数：" + days + "\n扣息率：3.60%\n每十万息：" + (10 * days) + ".00\n总利息："
                + (100 * days) + ".00\n到账金额：" + (1000000 - 100 * days) + ".00\n", texts(c.findViewById(R.id.ll_result)).replaceAll("\\(\\W+元整\\)\n$", ""));
    }

    @Test
    public void calculatorRulesAndItsOtherPaths() throws Exception {
        loginAs("1");
        CalculatorActivity c = start(CalculatorActivity.class, null);
        // Choosing a bill type before a bank type only toasts. Calculating with empty fields opens
        // the incomplete-information dialog.
        click(c, R.id.tv_bill_type);
        assertEquals("请选择银行类型！", lastToast());
        click(c, R.id.btn_calculator);
        assertTrue(texts(dialog()).contains("信息填写不完整，请补充完整。"));
        TextView money = c.findViewById(R.id.et_money);
        money.requestFocus();
        // Leaving the field with just "." formats it to "0.00". Longer input is cut to 8 integer
        // digits and 2 decimals, so 123456789 becomes 12345678 and 1.234 becomes 1.23.
        money.setText(".");
        money.clearFocus();
        assertEquals("0.00", money.getText().toString());
        money.setText("123456789");
        assertEquals("12345678", money.getText().toString());
        money.setText("1.234");
        assertEquals("1.23", money.getText().toString());
        optionsLoaded(c);
        click(c, R.id.tv_bank_type);
        tap(dialog().findViewById(R.id.listView), 2);
        click(c, R.id.tv_bill_type);
        tap(dialog().findViewById(R.id.listView), 1);
        click(c, R.id.tv_expire_time);
        // A due date equal to the financing date is refused in a dialog. A zero amount with a
        // valid date only toasts and leaves the result hidden.
        pickDate(LocalDate.now());
        click(c, R.id.btn_calculator);
        assertTrue(texts(dialog()).contains("到期日期不能早于或和融资日期相同"));
        click(c, R.id.tv_expire_time);
        pickDate(LocalDate.now().plusDays(30));
        money.setText("0");
        click(c, R.id.btn_calculator);
        idleUntil(() -> "请输入正确的金额和日期".equals(lastToast()));
        assertEquals(View.GONE, c.findViewById(R.id.ll_result).getVisibility());
        click(c, R.id.order_topbar_share);
        assertTrue(texts(dialog()).contains("融资客服: 4000000003"));
        // The bill type help opens BankTypeActivity, whose WebView loads the bank type summary
        // page.
        click(c, R.id.tv_searchBillType);
        BankTypeActivity b = (BankTypeActivity) follow(c);
        WebView types = b.findViewById(R.id.webView_bankType);
        assertEquals("https://api.app.example/honour/draft_knowledge", shadowOf(types).getLastLoadedUrl());
        assertTrue(fetch(types).contains("<h1>银行类型汇总说明</h1><p>国股银行："));
    }

    @Test
    public void applicationWithDraftPhotosAndPayeeIsSubmittedForReview() throws Exception {
        ToFinaceActivity t = toFinace(null);
        click(t, R.id.addPostive);
        shoot(t, Activity.RESULT_OK);
        settle();
        click(t, R.id.addBackground);
        // The back side takes three gallery photos. The second back slot's overlay becomes visible
        // once it is filled.
        pick(t, 3);
        settle();
        assertEquals(View.VISIBLE, t.findViewById(R.id.backSecond2).getVisibility());
        ((TextView) t.findViewById(R.id.name)).setText("南京某某电气有限公司");
        ((TextView) t.findViewById(R.id.bankname)).setText("中国工商银行南京玄武支行");
        ((TextView) t.findViewById(R.id.banknum)).setText("3201 0123 4567 0001");
        // The submit text stays grey (0xffb4b4b4) until the last field is filled, and then turns
        // white. The counter shows 12, the length of 102301000123.
        assertEquals(0xffb4b4b4, ((TextView) t.findViewById(R.id.nexts)).getCurrentTextColor());
        ((TextView) t.findViewById(R.id.banknamenum)).setText("102301000123");
        assertEquals("12", text(t, R.id.num));
        assertEquals(0xffffffff, ((TextView) t.findViewById(R.id.nexts)).getCurrentTextColor());
        click(t, R.id.nexts);
        settle();
        assertTrue(texts(dialog()).contains("申请成功!融资正在审核中。"));
        // Closing the success dialog opens MyFinancingActivity and finishes the application
        // screen.
        click(dialog(), R.id.cancel);
        assertEquals(MyFinancingActivity.class, nextScreen(t));
        assertTrue(t.isFinishing());
        JsonArray all = backend.table("epay_orders");
        JsonObject o = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("1 1 中国工商银行南京玄武支行", o.get("uid").getAsString() + " " + o.get("status").getAsString() + " " + o.get("bank").getAsString());
        // Uploaded pictures are numbered, and the back pictures must follow the front one in slot
        // order. A front picture numbered 41, for example, needs the back pictures to be 42, 43
        // and 44.
        int front = Integer.parseInt(o.get("frontpic").getAsString().replaceAll("\\D", ""));
        assertEquals("in slot order", (front + 1) + "," + (front + 2) + "," + (front + 3), o.get("reversepics").toString().replaceAll("[^\\d,]", ""));
    }

    @Test
    public void filledSlotsOpenTheViewerWhereAPhotoIsDeletedAndACancelledShotIsNotUploaded() throws Exception {
        ToFinaceActivity t = toFinace(null);
        click(t, R.id.addPostive);
        shoot(t, Activity.RESULT_CANCELED);
        // A cancelled shot uploads nothing, so no progress dialog is ever shown.
        assertNull("no upload, no progress", ShadowDialog.getLatestDialog());
        click(t, R.id.addBackground);
        pick(t, 2);
        settle();
        // A filled slot opens ShowSingleActivity with the slot's position, 1 for the second back
        // photo, instead of the photo popup.
        click(t, R.id.backSecond);
        Intent view = shadowOf(t).peekNextStartedActivity();
        assertEquals("1", view.getStringExtra("position"));
        ShowSingleActivity s = (ShowSingleActivity) follow(t);
        click(s, R.id.delete);
        assertTrue(texts(dialog()).contains("确定删除图片吗？"));
        click(dialog(), R.id.yes);
        assertTrue(s.isFinishing());
        // Even with RESULT_CANCELED coming back, the deleted photo's slot is emptied.
        shadowOf(t).receiveResult(view, Activity.RESULT_CANCELED, null);
        assertEquals(View.INVISIBLE, t.findViewById(R.id.backSecond2).getVisibility());
        // The emptied slot opens the photo popup again rather than the viewer.
        click(t, R.id.backSecond);
        assertNull("the emptied slot asks for a photo again", nextScreen(t));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // the empty slots' pictures, named by number in the code, are pinned to these ids
        assertEquals("add_photo_front add_photo_back", t.getResources().getResourceEntryName(2130837882) + " " + t.getResources().getResourceEntryName(2130837883));
        click(t, R.id.iv_example2);
        assertEquals(ShowbigpicActivity.class, nextScreen(t));
        assertEquals(Arrays.asList("drawable://" + R.drawable.backbank), shadowOf(t).getNextStartedActivity().getSerializableExtra("showlist"));
    }

    @Test
    public void myFinancingOpensTheOrdersTheShareAndTheGuidePages() throws Exception {
        loginAs("1");
        MyFinancingActivity m = start(MyFinancingActivity.class, null);
        // Both order lists are opened through OrderFormActivity, told apart by the title extra.
        click(m, R.id.ll_ordering_form);
        assertEquals("进行中订单", shadowOf(m).getNextStartedActivity().getStringExtra("title"));
        click(m, R.id.ll_history_order_form);
        assertEquals("历史订单", shadowOf(m).getNextStartedActivity().getStringExtra("title"));
        click(m, R.id.ll_share);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        String[][] pages = {{"新手指引", "guide"}, {"关于e兑付", "about"}};
        for (String[] p : pages) {
            // The guide and about pages share GuideAndAboutEActivity. Each loads its own .html,
            // and neither shows the agreement's confirm button.
            click(m, p[0].equals("新手指引") ? R.id.ll_new_guide : R.id.ll_about_e);
            GuideAndAboutEActivity g = (GuideAndAboutEActivity) follow(m);
            WebView wv = g.findViewById(R.id.wv_guide_about);
            assertEquals("http://api.finance.example/honour/" + p[1] + ".html", shadowOf(wv).getLastLoadedUrl());
            assertTrue(fetch(wv).contains("<h1>" + p[0] + "</h1>"));
            assertFalse("the agreement's confirm button is not on this page", g.findViewById(R.id.btn_protocol_commit).isShown());
        }
    }

    @Test
    public void ordersAreListedSixAPageLoadMoreRefreshAndOpenTheDetail() throws Exception {
        loginAs("1");
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        OrderFormActivity o = start(OrderFormActivity.class, new Intent().putExtra("title", "进行中订单"));
        settle();
        ListView list = o.findViewById(R.id.listView_e_form);
        // Orders come 6 to a page. The last row's first child is the list footer's load-more
        // control.
        assertEquals(6, rows(list).size());
        assertTrue(rows(list).get(0).contains(" 申请时间："));
        assertTrue(press(((ViewGroup) shownRow(list, list.getCount() - 1)).getChildAt(0)));
        idleUntil(() -> rows(list).size() > 6);
        shownRow(list, 0); // back to the top, to pull it down
        // A drag from y 10 down to y 600 at the top of the list pulls it to refresh, which brings
        // it back to the first 6 orders.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            list.onTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 10 : 600, 0));
        }
        idleUntil(() -> rows(list).size() == 6);
        assertTrue(press(((ViewGroup) shownRow(list, list.getCount() - 1)).getChildAt(0)));
        idleUntil(() -> rows(list).size() > 6);
        // Row 0 sits at position 1 behind the header, so the detail must be opened with that
        // item's id.
        tap(list, 0);
        Intent detail = shadowOf(o).peekNextStartedActivity();
        assertEquals(OrderFormDetailActivity.class, nextScreen(o));
        assertEquals(((OrderFormBean.ContentBean) list.getItemAtPosition(1)).getId(), detail.getStringExtra("id"));
        // Result code 1114 from the detail makes the list reload its first page.
        shadowOf(o).receiveResult(detail, 1114, null);
        idleUntil(() -> rows(list).size() == 6);
    }

    @Test
    public void historyShowsEachEndWithItsTimeAndAnEmptyListItsIcon() {
        loginAs("1");
        OrderFormActivity h = start(OrderFormActivity.class, new Intent().putExtra("title", "历史订单"));
        settle();
        String all = String.join("\n", rows(h.findViewById(R.id.listView_e_form)));
        // Each finished order shows its end state together with the time of that end.
        for (String s : new String[]{"订单已终止 终止时间：2026-09-28 14:15", "审核未通过，请修改后重新提交 审核时间：2026-10-12 10:11",
                "订单已取消 取消时间：2026-10-20 11:12", "交易完成 完成时间：2026-11-10 21:22"}) {
            assertTrue(all, all.contains(s));
        }
        // User 2 has no history. The screen toasts, shows the empty icon and hides the list.
        loginAs("2");
        OrderFormActivity none = start(OrderFormActivity.class, new Intent().putExtra("title", "历史订单"));
        settle();
        assertEquals("暂无数据", lastToast());
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_icon).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.listView_e_form).getVisibility());
    }

    @Test
    public void financingMoneyIsConfirmedThroughTheAgreement() throws Exception {
        // Order 8 has been quoted and waits for the financing money to be confirmed, with cancel
        // and confirm both offered.
        OrderFormDetailActivity d = detail("8");
        String shown = shown(d);
        for (String s : new String[]{"已报价，请确认融资款", "收款户名：南京某某电气有限公司", "汇票金额：1000000.00", "扣息率：3.60%", "取消订单", "确认融资款"}) {
            assertTrue(s, shown.contains(s));
        }
        click(d, R.id.btn_e_order_confirm);
        Intent request = shadowOf(d).peekNextStartedActivity();
        GuideAndAboutEActivity g = (GuideAndAboutEActivity) follow(d);
        WebView wv = g.findViewById(R.id.wv_guide_about);
        assertEquals("http://api.finance.example/honour/agreement/id/8.html", shadowOf(wv).getLastLoadedUrl());
        String page = fetch(wv);
        assertTrue(page, page.contains("jsInAndroid.info('success')"));
        // JavaScript does not run under Robolectric, so the test plays the page's part. It
        // finishes the page, checks that javascript:process() is loaded, and then calls
        // info("success") itself.
        shadowOf(wv).getWebViewClient().onPageFinished(wv, shadowOf(wv).getLastLoadedUrl());
        assertEquals("javascript:process()", shadowOf(wv).getLastLoadedUrl());
        ((GuideAndAboutEActivity.MyObject) shadowOf(wv).getJavascriptInterface("jsInAndroid")).info("success");
        click(g, R.id.ll_sure_read);
        // During the countdown the commit does nothing, so the order stays at status 5. Sleeping 7
        // seconds moves Robolectric's clock past the countdown.
        click(g, R.id.btn_protocol_commit);
        assertEquals("the countdown holds the button", "5", order("8").get("status").getAsString());
        SystemClock.sleep(7000);
        idle();
        assertEquals("完成确认", text(g, R.id.btn_protocol_commit));
        click(g, R.id.btn_protocol_commit);
        idleUntil(() -> texts(dialog()).contains("已收到您的确认，请耐心等待融资款打入平台。"));
        click(dialog(), R.id.cancel);
        // The agreement returns 1112. Feeding that result to the detail reloads the order in its
        // confirmed state.
        assertEquals(1112, shadowOf(g).getResultCode());
        shadowOf(d).receiveResult(request, 1112, null);
        settle();
        assertEquals("已确认融资款，等待融资款打入平台", text(d, R.id.tv_order_content));
        assertEquals(View.GONE, d.findViewById(R.id.btn_e_order_confirm).getVisibility());
        // Back from the detail returns 1114, the code that makes the order list reload.
        d.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1114, shadowOf(d).getResultCode());
    }

    @Test
    public void endorsementAndReceiptAreConfirmedOnceEach() {
        // Two screens are opened on order 6. After the first confirms the endorsement, the second
        // screen's stale button is refused by the backend with a toast.
        OrderFormDetailActivity d = detail("6"), stale = detail("6");
        assertTrue(shown(d).contains("被背书人：江苏某某商业保理有限公司"));
        assertEquals("已经申请背书", text(d, R.id.btn_e_order_confirm));
        click(d, R.id.btn_e_order_confirm);
        assertTrue(texts(dialog()).contains("确认已经申请背书？"));
        click(dialog(), R.id.yes);
        idleUntil(() -> text(d, R.id.tv_order_content).equals("已申请背书，等待签收"));
        assertEquals(View.GONE, d.findViewById(R.id.btn_e_order_confirm).getVisibility());
        click(stale, R.id.btn_e_order_confirm);
        click(dialog(), R.id.yes);
        idleUntil(() -> "当前订单状态不可操作".equals(lastToast()));
        OrderFormDetailActivity r = detail("5");
        assertEquals("确认到款", text(r, R.id.btn_e_order_confirm));
        click(r, R.id.btn_e_order_confirm);
        assertTrue(texts(dialog()).contains("是否确认到款？"));
        click(dialog(), R.id.yes);
        idleUntil(() -> text(r, R.id.tv_order_content).equals("交易完成"));
        // Confirming receipt of order 5 ends the trade, and the backend stores status 13.
        assertEquals("13", order("5").get("status").getAsString());
    }

    @Test
    public void rejectedOrderIsReEditedAndResubmitted() throws Exception {
        OrderFormDetailActivity d = detail("2");
        assertTrue(shown(d).contains("驳回原因\n汇票背面照片不清晰，请重新上传"));
        // The third draft picture opens the viewer on all 4 pictures at index 2.
        click(d, R.id.iv_detail_draft_three);
        Intent big = shadowOf(d).getNextStartedActivity();
        assertEquals(4, ((List<?>) big.getSerializableExtra("showlist")).size());
        assertEquals(2, big.getIntExtra("position", -1));
        assertEquals("联系客服", text(d, R.id.btn_e_order_commit));
        click(d, R.id.btn_e_order_commit);
        assertTrue(texts(dialog()).contains("平台客服: 4000000002"));
        click(dialog(), R.id.rltCancel);
        // Re-editing the rejected order opens ToFinaceActivity already filled in, including the
        // back slots.
        click(d, R.id.btn_e_order_confirm);
        ToFinaceActivity t = (ToFinaceActivity) follow(d);
        assertEquals("南京某某电气有限公司", text(t, R.id.name));
        assertEquals(View.VISIBLE, t.findViewById(R.id.backSecond2).getVisibility());
        click(t, R.id.nexts);
        settle();
        click(dialog(), R.id.cancel);
        assertEquals("进行中订单", shadowOf(t).peekNextStartedActivity().getStringExtra("title"));
        JsonArray all = backend.table("epay_orders");
        // The resubmitted order keeps the rejected order's back pictures.
        assertEquals(order("2").get("reversepics"), all.get(all.size() - 1).getAsJsonObject().get("reversepics"));
    }

    @Test
    public void stateLogAndDraftOpenFromTheOrder() throws Exception {
        OrderFormDetailActivity d = detail("7");
        // Order 7 offers no confirm button. Its state log has 6 entries, and the first entry is
        // the money confirmation.
        assertEquals(View.GONE, d.findViewById(R.id.btn_e_order_confirm).getVisibility());
        click(d, R.id.e_order_form);
        StateMsgActivity s = (StateMsgActivity) follow(d);
        settle();
        assertEquals("订单编号：E202612050007", text(s, R.id.tv_code));
        List<String> log = rows(s.findViewById(R.id.lv_state_msg));
        assertEquals(6, log.size());
        assertEquals("已确认融资款，等待融资款打入平台 2026-12-05 14:15", log.get(0));
        click(d, R.id.ll_detail_draft_detail);
        DraftDetailActivity dd = (DraftDetailActivity) follow(d);
        settle();
        assertTrue(shown(dd).contains("票据金额：500000.00\n出票日期：2026-04-16"));
        assertTrue(shown(dd).contains("承兑人：中国银行上海分行"));
        assertEquals(Arrays.asList("背书人：江苏某某建设集团有限公司  被背书人：南京某某电气有限公司 背书日期：2026-05-15"), rows(dd.findViewById(R.id.lv_back_msg)));
    }

    @Test
    public void cancellingNeedsAReasonAndAWrongAgreementOrOrderIsRefused() throws Exception {
        OrderFormDetailActivity d = detail("12");
        // Cancelling with an empty reason only toasts. With a reason, the order shows as cancelled
        // together with that reason, and its cancel button is hidden.
        click(d, R.id.btn_e_order_commit);
        View cancel = dialog();
        click(cancel, R.id.yes);
        assertEquals("取消原因不能为空", lastToast());
        ((TextView) cancel.findViewById(R.id.et_reason)).setText("不需要了");
        click(cancel, R.id.yes);
        idleUntil(() -> "订单已取消".equals(lastToast()));
        idleUntil(() -> text(d, R.id.tv_order_content).equals("订单已取消"));
        assertTrue(shown(d).contains("取消原因\n不需要了"));
        assertEquals(View.GONE, d.findViewById(R.id.btn_e_order_commit).getVisibility());

        loginAs("1");
        GuideAndAboutEActivity g = start(GuideAndAboutEActivity.class, new Intent().putExtra("title", "融资协议").putExtra("id", "14"));
        WebView wv = g.findViewById(R.id.wv_guide_about);
        // Agreement 14's page answers info('fail'), so after reading and waiting out the
        // countdown, the commit is refused with a toast.
        assertTrue(fetch(wv).contains("jsInAndroid.info('fail')"));
        ((GuideAndAboutEActivity.MyObject) shadowOf(wv).getJavascriptInterface("jsInAndroid")).info("fail");
        click(g, R.id.ll_sure_read);
        SystemClock.sleep(7000);
        idle();
        click(g, R.id.btn_protocol_commit);
        assertEquals("数据有误，请重新加载或联系客服。", lastToast());

        // Order 13 does not exist. The detail toasts and hides its order layout.
        OrderFormDetailActivity other = detail("13");
        assertEquals("订单不存在", lastToast());
        assertEquals(View.GONE, other.findViewById(R.id.rl_order_form).getVisibility());
    }
}
