/*
 * Robolectric tests drive the question-and-answer screens end to end against an in-memory backend
 * whose JSON tables are read before and after each action. Each test starts logged in as user 1
 * with camera and storage permission granted, opens a screen, taps or types, then polls with
 * idleUntil until the shown rows or the stored rows match. Expected counts such as answers, views
 * and collections are computed from the backend tables first, so assertions hold for whatever the
 * seed data contains. Helpers read list rows by skipping the refresh header and load-more footer
 * the adapter wraps around the content. They also find a pager page's fragment through its
 * ViewPager tag and feed gallery and camera results back through shadow activities.
 */
package com.selvotor.ecircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.selvotor.ecircle.commentActivity.ShowbigpicActivity;
import com.selvotor.ecircle.home.BaiWen.activity.BaiWenActivity;
import com.selvotor.ecircle.home.BaiWen.activity.BaiWenDetailActivity;
import com.selvotor.ecircle.home.BaiWen.activity.BaiWenQuizActivity;
import com.selvotor.ecircle.my.activity.MyQuestionActivity;
import com.selvotor.ecircle.my.activity.ResponseActivity;
import com.selvotor.ecircle.my.setting.activity.ChooseUserCityActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 电圈百问 (lists, detail, asking), the shared reply screen and my questions and answers. */
public class QaTest extends ScreenTest {

    @Before
    public void loginAndGrant() {
        // Stored keys are cleared before logging in, so nothing cached by an earlier test carries
        // into this one.
        Hawk.deleteAll();
        loginAs("1");
        // Granting both permissions before any screen starts lets the photo tests go straight from
        // the photo menu to the gallery or camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void homeOpensQuestionTabsThatPageRefreshAndAsk() throws Exception {
        MainActivity m = start(MainActivity.class, null);
        press(homeModule(m, 8));
        BaiWenActivity a = (BaiWenActivity) follow(m);
        ListView newest = tab(a, R.id.baiqueston_pager, 0, R.id.baiwen_listview);
        // The newest tab's first page holds six rows; the newest question, stored last in the
        // table, is expected at the top.
        idleUntil(() -> rows(newest).size() == 6);
        JsonArray all = backend.table("qa_questions");
        assertTrue(rows(newest).get(0).startsWith(str(last(all), "content")));
        // Each round waits for either more rows or a hidden footer, so a final fetch that returns
        // nothing still ends the loop.
        while (footer(newest).getVisibility() == View.VISIBLE) {
            int shown = rows(newest).size();
            press(footer(newest));
            idleUntil(() -> rows(newest).size() > shown || footer(newest).getVisibility() != View.VISIBLE);
        }
        // Once the footer hides, every stored question is listed, and the last empty fetch leaves
        // the 暂无数据 toast.
        assertEquals(all.size(), rows(newest).size());
        assertEquals("暂无数据", lastToast());
        // Pull-to-refresh reloads from the first page, so the list drops back to six rows.
        pull(newest);
        idleUntil(() -> rows(newest).size() == 6);

        ListView hot = tab(a, R.id.baiqueston_pager, 1, R.id.baiwen_listview);
        idleUntil(() -> rows(hot).size() == 6);
        assertTrue(rows(hot).get(0).contains("每周一题：如何有效降低配电线路的线损？"));
        ListView unanswered = tab(a, R.id.baiqueston_pager, 2, R.id.baiwen_listview);
        idleUntil(() -> !rows(unanswered).isEmpty());
        // Row texts put each value between newlines, so this matches an answer count of exactly 0
        // rather than 10 or 20.
        for (String row : rows(unanswered)) assertTrue(row, row.contains("\n0\n个回答"));
        ListView weekly = tab(a, R.id.baiqueston_pager, 3, R.id.baiwen_listview);
        idleUntil(() -> rows(weekly).size() == 2);
        for (String row : rows(weekly)) assertTrue(row, row.contains("每周一题："));

        click(a, R.id.right_title);
        assertEquals(BaiWenQuizActivity.class, nextScreen(a));
    }

    @Test
    public void rowOpensDetailWhereAnAnswerAndTheViewCountFollowBack() throws Exception {
        // The title extra "four" selects page index 3, the weekly tab.
        BaiWenActivity a = start(BaiWenActivity.class, new Intent().putExtra("title", "four"));
        assertEquals("opens on the weekly tab", 3, ((ViewPager) a.findViewById(R.id.baiqueston_pager)).getCurrentItem());
        ListView weekly = tab(a, R.id.baiqueston_pager, 3, R.id.baiwen_listview);
        idleUntil(() -> indexOf(weekly, "每周一题：配电房防潮") >= 0);
        int row = indexOf(weekly, "每周一题：配电房防潮");
        // Views and answers are read before opening the row, because opening adds a view and the
        // reply below adds an answer.
        int pvs = Integer.parseInt(str(backend.find("qa_questions", "id", "11"), "pvs"));
        int answers = answers("11");
        open(weekly, row);
        BaiWenDetailActivity d = (BaiWenDetailActivity) follow(a);
        idleUntil(() -> text(d, R.id.quiz_answerNum).equals(String.valueOf(answers)));
        String shown = texts(d.getWindow().getDecorView());
        assertTrue(shown, shown.startsWith("返回\n每周一题\n问：每周一题：配电房防潮有哪些好办法？\n南方梅雨季节"));
        assertTrue(shown, shown.contains("可以加装除湿机"));

        click(d, R.id.quiz_commit);
        ResponseActivity r = (ResponseActivity) follow(d);
        assertEquals("每周一题：配电房防潮有哪些好办法？", text(r, R.id.textView_question));
        type(r, R.id.quiz_input, "门窗加装密封条，电缆沟用防火泥封堵。");
        click(r, R.id.right_title);
        // The detail's count rises without reopening it, so the reply screen's result reaches the
        // detail while it is still open.
        idleUntil(() -> text(d, R.id.quiz_answerNum).equals(String.valueOf(answers + 1)));
        assertTrue(texts(d.getWindow().getDecorView()).contains("门窗加装密封条"));

        click(d, R.id.conversation_back);
        returnResult(d, a);
        // Back on the list the row is refreshed from the detail's result. For example, 20 views
        // and 3 answers before must now read "21\n人浏览\n4\n个回答".
        assertTrue(rows(weekly).get(row), rows(weekly).get(row).contains((pvs + 1) + "\n人浏览\n" + (answers + 1) + "\n个回答"));
    }

    @Test
    public void answeringFromTheUnansweredTabStoresItAndReloadsTheTab() throws Exception {
        BaiWenActivity a = start(BaiWenActivity.class, null);
        ListView unanswered = tab(a, R.id.baiqueston_pager, 2, R.id.baiwen_listview);
        idleUntil(() -> !rows(unanswered).isEmpty());
        // A row's first line is the question text, which the reply screen must echo.
        String question = rows(unanswered).get(0).split("\n")[0];
        // Adapter position 1 is the first content row, just after the refresh header.
        press(shownRow(unanswered, 1).findViewById(R.id.textView_response));
        ResponseActivity r = (ResponseActivity) follow(a);
        assertEquals(question, text(r, R.id.textView_question));
        type(r, R.id.quiz_input, "先分段测绝缘，再查接线。");
        click(r, R.id.right_title);
        closes(r);
        // The question is found by its text, and exactly one answer must now be stored for it,
        // since the unanswered tab showed none.
        assertEquals(1, answers(str(backend.find("qa_questions", "content", question), "id")));
        returnResult(r, a);
        // After the reply screen returns, the tab reloads and the answered question drops out of
        // it.
        idleUntil(() -> rows(unanswered).stream().noneMatch(row -> row.startsWith(question)));
    }

    @Test
    public void myQuestionsAndAnswersPageOpenTheDetailAndCountsFollow() throws Exception {
        MyQuestionActivity q = myQuestions();
        ListView asked = tab(q, R.id.viewPager_my_question, 0, R.id.listView_question);
        idleUntil(() -> rows(asked).size() == 6);
        // One footer press loads the rest of user 1's questions; the expected total comes from the
        // backend's rows for uid 1.
        press(footer(asked));
        int mine = rows(backend.table("qa_questions"), "uid", "1").size();
        idleUntil(() -> rows(asked).size() == mine);
        // The list is newest first, so row 0 corresponds to the last stored question of user 1.
        int pvs = Integer.parseInt(str(last(rows(backend.table("qa_questions"), "uid", "1")), "pvs"));
        open(asked, 0);
        BaiWenDetailActivity d = (BaiWenDetailActivity) follow(q);
        idleUntil(() -> text(d, R.id.conversation_title).equals("我的提问"));
        click(d, R.id.conversation_back);
        returnResult(d, q);
        assertTrue(rows(asked).get(0), rows(asked).get(0).contains((pvs + 1) + "\n人浏览"));

        click(q, R.id.textView_my_response);
        ListView answered = tab(q, R.id.viewPager_my_question, 1, R.id.listView_question);
        // The answered tab is expected to lead with the question of the user's most recent answer.
        JsonObject latest = last(rows(backend.table("qa_answers"), "uid", "1"));
        JsonObject question = backend.find("qa_questions", "id", str(latest, "qid"));
        idleUntil(() -> !rows(answered).isEmpty());
        assertTrue(rows(answered).get(0).startsWith(str(question, "content")));
        int answers = answers(str(question, "id"));
        press(shownRow(answered, 1).findViewById(R.id.textView_response));
        ResponseActivity r = (ResponseActivity) follow(q);
        type(r, R.id.quiz_input, "补充：注意现场安全。");
        click(r, R.id.right_title);
        closes(r);
        returnResult(r, q);
        assertTrue(rows(answered).get(0), rows(answered).get(0).contains("\n" + (answers + 1) + "\n个回答"));

        // A user with no questions gets the empty placeholder, and the list itself is hidden.
        loginAs("9");
        MyQuestionActivity empty = myQuestions();
        idleUntil(() -> empty.findViewById(R.id.linearLayout_black).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.listView_question).getVisibility());
    }

    @Test
    public void askerSeesPicturesAdoptsOnceAndTogglesCollection() throws Exception {
        MyQuestionActivity q = myQuestions();
        ListView asked = tab(q, R.id.viewPager_my_question, 0, R.id.listView_question);
        idleUntil(() -> indexOf(asked, "断路器频繁跳闸怎么排查？") >= 0);
        open(asked, indexOf(asked, "断路器频繁跳闸怎么排查？"));
        BaiWenDetailActivity d = (BaiWenDetailActivity) follow(q);
        idleUntil(() -> !text(d, R.id.quiz_time).isEmpty());

        // Tapping the first picture starts the big-picture viewer with the question's picture URLs
        // in the "showlist" extra.
        tapItem(d.findViewById(R.id.gridView_baiwen), null, 0, 0);
        Intent big = shadowOf(d).getNextStartedActivity();
        assertEquals(ShowbigpicActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(Arrays.asList("http://file.sample-files.example/uploads/ask/6_1.png"), big.getSerializableExtra("showlist"));

        ListView answerList = d.findViewById(R.id.baidetail_quizListview);
        // Tapping an answer as the asker offers a popup with an adopt choice; adopting marks
        // answer 10 as adopted in the backend.
        tapItem(answerList, null, 0, 0);
        PopupWindow adopt = popup();
        press(adopt.getContentView().findViewById(R.id.item_popupwindows_adopt));
        idleUntil(() -> "采纳成功".equals(lastToast()));
        assertEquals("1", str(backend.find("qa_answers", "id", "10"), "isadopted"));
        idleUntil(() -> texts(answerList).contains("已采纳"));
        tapItem(answerList, null, 0, 0);
        // The latest popup is still the same object, so the second tap on an adopted answer opened
        // no new one.
        assertSame("adopted once, no second offer", adopt, popup());

        ImageView star = d.findViewById(R.id.order_topbar_collect);
        // Collections for this question are counted first, so the toggle is checked relative to
        // whatever the seed holds.
        int had = rows(backend.table("collections"), "cid", "6").size();
        assertEquals(R.mipmap.collect, shadowOf(star.getDrawable()).getCreatedFromResId());
        click(d, R.id.order_topbar_collect);
        idleUntil(() -> "收藏成功".equals(lastToast()));
        // The star's drawable resource flips between collect and collect_success with each toggle,
        // and the stored row is added then removed.
        assertEquals(R.mipmap.collect_success, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertEquals("1", str(last(backend.table("collections")), "uid"));
        assertEquals(had + 1, rows(backend.table("collections"), "cid", "6").size());
        click(d, R.id.order_topbar_collect);
        idleUntil(() -> "已取消收藏".equals(lastToast()));
        assertEquals(R.mipmap.collect, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertEquals(had, rows(backend.table("collections"), "cid", "6").size());
    }

    @Test
    public void askingNeedsFiveCharactersUploadsPicturesAndReloadsTheList() throws Exception {
        BaiWenActivity a = start(BaiWenActivity.class, null);
        ListView newest = tab(a, R.id.baiqueston_pager, 0, R.id.baiwen_listview);
        idleUntil(() -> rows(newest).size() == 6);
        click(a, R.id.right_title);
        BaiWenQuizActivity quiz = (BaiWenQuizActivity) follow(a);
        int before = backend.table("qa_questions").size();
        // The input is six characters with its spaces but only three without them. The screen
        // stays open, so the spaces do not count toward the five needed.
        type(quiz, R.id.quiz_input, " 变频器  ");
        click(quiz, R.id.right_title);
        assertFalse(quiz.isFinishing());
        type(quiz, R.id.quiz_input, "变频器过压报警怎么处理？");
        type(quiz, R.id.quiz_describle, "减速时间已经调长了还是报警。");
        pickPhoto(quiz, R.id.quiz_camera);
        takePhoto(quiz, R.id.quiz_camera);
        GridView grid = quiz.findViewById(R.id.quiz_gridview);
        // One gallery pick and one camera shot give two grid items.
        assertEquals(2, grid.getAdapter().getCount());
        tapItem(grid, null, 1, 1);
        // Tapping grid item 1 opens the viewer with both pictures.
        assertEquals(2, ((List<?>) shadowOf(quiz).getNextStartedActivity().getSerializableExtra("showlist")).size());

        click(quiz, R.id.right_title);
        idleUntil(quiz::isFinishing);
        // Only the valid question reached the backend, and no toast was raised on success.
        assertEquals("the short one was not sent", before + 1, backend.table("qa_questions").size());
        assertNull(lastToast());
        JsonObject asked = last(backend.table("qa_questions"));
        assertEquals("变频器过压报警怎么处理？", str(asked, "content"));
        assertEquals("减速时间已经调长了还是报警。", str(asked, "description"));
        assertEquals(2, asked.getAsJsonArray("pics").size());
        String url = str(asked.getAsJsonArray("pics").get(1).getAsJsonObject(), "pic");
        // The stored URL, with its host prefix removed, must name an uploaded file key.
        assertTrue(url, backend.uploads.containsKey(url.replace("http://file.sample-files.example/", "")));
        idleUntil(() -> rows(newest).get(0).startsWith("变频器过压报警怎么处理？"));
    }

    @Test
    public void replyTagsSendTextLimitAndPhotosToTheirPosts() throws Exception {
        // Each entry holds the tag extra, the backend table that receives the reply, the field
        // holding the post id, and the field holding its pictures.
        String[][] tags = {{"throughTrain", "partner_comments", "rid", "pics"},
                {"inventory", "inventory_replies", "sid", "picture"}, {"agency", "agency_replies", "cid", "picture"}};
        for (String[] tag : tags) {
            ResponseActivity r = start(ResponseActivity.class, new Intent().putExtra("tag", tag[0])
                    .putExtra("question", "").putExtra("id", "1").putExtra("position", ""));
            click(r, R.id.quiz_commit);
            assertEquals("回复不能为空!", lastToast());
            // 310 characters are typed, but the field keeps at most 300.
            type(r, R.id.quiz_input, new String(new char[310]).replace('\0', '好'));
            assertEquals(300, text(r, R.id.quiz_input).length());
            pickPhoto(r, R.id.quiz_camera);
            click(r, R.id.quiz_commit);
            closes(r);
            JsonObject reply = last(backend.table(tag[1]));
            assertEquals(tag[0], "1", str(reply, tag[2]));
            assertEquals(300, str(reply, "content").length());
            assertEquals(1, reply.getAsJsonArray(tag[3]).size());
            // Every tag finishes with result code 1203 after the success dialog closes the screen.
            assertEquals(1203, shadowOf(r).getResultCode());
        }
        ResponseActivity full = start(ResponseActivity.class, new Intent().putExtra("tag", "agency").putExtra("id", "1"));
        // After three pictures, a fourth camera tap is refused with the 最多添加3张图片 toast.
        for (int i = 0; i < 3; i++) pickPhoto(full, R.id.quiz_camera);
        click(full, R.id.quiz_camera);
        assertEquals("最多添加3张图片", lastToast());
    }

    @Test
    public void answeringWithoutACityAsksForOneThenGoesThrough() throws Exception {
        loginAs("2");
        JsonObject user = backend.find("users", "uid", "2");
        // User 2's city is blanked on the shared backend object, which the finally block restores
        // for later tests.
        user.addProperty("city", "");
        try {
            ResponseActivity r = start(ResponseActivity.class,
                    new Intent().putExtra("question", "低压配电柜如何选型？").putExtra("id", "2"));
            int answers = answers("2");
            type(r, R.id.quiz_input, "回路多时选GCS。");
            click(r, R.id.right_title);
            // With no city, submitting shows a dialog whose yes button leads to the city chooser,
            // and no answer is stored yet.
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.yes) != null);
            press(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
            assertEquals(ChooseUserCityActivity.class, nextScreen(r));
            assertEquals(answers, answers("2"));
            // Setting the city directly on the backend user lets the same screen's next submit go
            // through.
            user.addProperty("city", "上海市"); // as ChooseUserCityActivity's save (user/update_info) stores it
            click(r, R.id.right_title);
            idleUntil(() -> answers("2") == answers + 1);
        } finally {
            user.addProperty("city", "上海市");
        }
    }

    // ---- helpers

    /** The My tab's "我的百问". */
    private static MyQuestionActivity myQuestions() throws Exception {
        // The My tab opens the user area, where the ll_baiwen row starts my questions and answers.
        MainActivity m = start(MainActivity.class, null);
        click(m, R.id.main_menu_3_layout);
        click(m, R.id.ll_baiwen);
        return (MyQuestionActivity) follow(m);
    }

    /** Waits for the reply screen's 1 s success dialog to close it. */
    private static void closes(Activity r) {
        // The success dialog shows first; advancing the main looper by one second runs the delayed
        // close.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains("提交成功"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(r.isFinishing());
    }

    /** Shows a pager's page as a swipe would and returns its list. */
    private static ListView tab(FragmentActivity a, int pager, int page, int list) {
        ((ViewPager) a.findViewById(pager)).setCurrentItem(page);
        // Idling lets the pager attach the fragment for the new page before it is looked up.
        idle();
        // FragmentPagerAdapter tags each page's fragment as "android:switcher:<pager
        // id>:<position>", which is how the page's list is reached.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + page).getView().findViewById(list);
    }

    /** The texts of each row of a list (between its refresh header and its load-more footer). */
    private static List<String> rows(ListView l) {
        List<String> out = new ArrayList<>();
        // Count minus two leaves out the header and footer, so an adapter count of 8 yields six
        // rows at positions 1 to 6.
        for (int i = 0; i < l.getAdapter().getCount() - 2; i++) out.add(texts(rowView(l, i)));
        return out;
    }

    private static View rowView(ListView l, int i) {
        // Content row i sits at adapter position i + 1. A null convert view makes the adapter
        // build a fresh row view.
        return l.getAdapter().getView(i + 1, null, l);
    }

    private static int indexOf(ListView l, String text) {
        List<String> rows = rows(l);
        // Returns the first row containing the text, or -1 when none does.
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).contains(text)) return i;
        return -1;
    }

    private static void open(ListView l, int i) {
        tapItem(l, null, i + 1, l.getAdapter().getItemId(i + 1)); // after the refresh header
    }

    private static View footer(ListView l) {
        ListAdapter ad = l.getAdapter();
        // The footer is the adapter's last position, and its first child is the view whose
        // visibility and presses the tests use.
        return ((ViewGroup) shownRow(l, ad.getCount() - 1)).getChildAt(0);
    }

    /** Pulls the list down from its top and lets go. */
    private static void pull(ListView l) {
        shownRow(l, 0);
        // A downward drag of 390 pixels from y 10 to y 400 over 20 ms, released at the bottom.
        l.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        l.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
        l.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the screen's camera icon and then the given choice of the photo menu. */
    private static void photoMenu(Activity a, int camera, int choice) {
        click(a, camera);
        press(popup().getContentView().findViewById(choice));
    }

    /** Picks an image in the system gallery through the PhotoPicker stand-in. */
    private static void pickPhoto(Activity a, int camera) throws Exception {
        photoMenu(a, camera, R.id.item_popupwindows_Photo);
        // peek leaves the intent queued so follow can start the picker, while toPicker is kept to
        // route the picker's answer back.
        Intent toPicker = shadowOf(a).peekNextStartedActivity();
        Activity picker = follow(a);
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        // nanoTime makes each picked image URI unique, so several picks in one test don't
        // overwrite one another.
        Uri image = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        // The bytes registered here are what the screen reads when it opens the image through its
        // content resolver.
        shadowOf(a.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(image));
        // The gallery's result goes to the picker first, and the picker's own result code and
        // intent are then handed to the screen as the answer to its request.
        shadowOf(a).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Takes a photo with the camera app, which writes it where the screen asked. */
    private static void takePhoto(Activity a, int camera) throws Exception {
        photoMenu(a, camera, R.id.item_popupwindows_camera);
        Intent shot = shadowOf(a).getNextStartedActivity();
        // Bytes are written to the EXTRA_OUTPUT path as a camera app would, and the result then
        // carries no data intent.
        Files.write(new File(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[]{4, 5, 6});
        shadowOf(a).receiveResult(shot, Activity.RESULT_OK, null);
    }

    private static int answers(String qid) {
        return rows(backend.table("qa_answers"), "qid", qid).size();
    }

    private static JsonArray rows(JsonArray table, String field, String value) {
        JsonArray out = new JsonArray();
        // A row missing the field reads as "", so it matches only an empty value.
        for (JsonElement e : table) if (str(e.getAsJsonObject(), field).equals(value)) out.add(e);
        return out;
    }

    private static JsonObject last(JsonArray table) {
        // An empty table throws here, since index -1 is asked for.
        return table.get(table.size() - 1).getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        // A missing key gives "" instead of failing, which the filters and comparisons rely on.
        return o.has(key) ? o.get(key).getAsString() : "";
    }
}
