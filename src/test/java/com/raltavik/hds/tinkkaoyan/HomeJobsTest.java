/*
 * Tests the home tab, and the Item_to_Yes screens it opens, against the stub server's Store. Each
 * test seeds users, tasks or news in the Store. It then builds TinkActivity or Item_to_Yes with
 * the user's accountId and id extras and polls with Stub.until until the loaded data shows.
 * Item_to_Yes picks its screen from the ITEM_ONE extra. Some tests also read the Store's task
 * records back to check what a submit saved on the server side.
 */
package com.raltavik.hds.tinkkaoyan;

import static com.raltavik.hds.tinkkaoyan.Stub.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltavik.hds.tinkkaoyan.home.Home_Fragement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * TASK is the three-part plan text and ENGLISH is its first two parts. Tests compare a task's
     * done text with its task text, so ENGLISH as done means two of three parts finished.
     */
    static final String ENGLISH = "英语单词:5个词汇;英语语法:2道语法;", TASK = ENGLISH + "政治:3个知识点;";

    /** A task the user submitted daysBack days ago. */
    private static void task(Store.User u, int daysBack, String done) throws Exception {
        Store.Task t = new Store.Task();
        t.userId = u.id;
        // Dates are ISO strings from LocalDate, the same form today() matches. wordCount 5 and
        // policyCount 3 fit the five words and three points written in TASK.
        t.date = LocalDate.now().minusDays(daysBack).toString();
        t.task = TASK;
        t.done = done;
        t.wordCount = 5;
        t.policyCount = 3;
        Stub.store().tasks.add(t);
    }

    /**
     * Finds the user's record for today by a linear scan and returns null when nothing was saved
     * today, so callers use it only after a submit.
     */
    private static Store.Task today(Store.User u) throws Exception {
        for (Store.Task t : Stub.store().tasks) if (t.userId == u.id && t.date.equals(LocalDate.now().toString())) return t;
        return null;
    }

    /**
     * Opens the main activity as a logged-in user arrives, with the accountId and id extras the
     * screens read.
     */
    private static TinkActivity home(Store.User u) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TinkActivity.class)
                .putExtra("accountId", u.accountId).putExtra("id", u.id);
        return Robolectric.buildActivity(TinkActivity.class, intent).setup().get();
    }

    private static Item_to_Yes open(Intent intent) {
        return Robolectric.buildActivity(Item_to_Yes.class, intent).setup().get();
    }

    /**
     * The words extra is 5 to match the wordCount of the seeded tasks.
     */
    private static Item_to_Yes open(int item, Store.User u) {
        return open(new Intent(RuntimeEnvironment.getApplication(), Item_to_Yes.class).putExtra("ITEM_ONE", item)
                .putExtra("accountId", u.accountId).putExtra("id", u.id).putExtra("words", 5));
    }

    /**
     * Waits until the activity has started something, then consumes that intent so that a later
     * call sees only the next one.
     */
    private static Intent started(Activity a) throws InterruptedException {
        Stub.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Returns an empty string when the view is absent, so polling conditions can run before a
     * fragment's layout exists without throwing.
     */
    private static String text(View root, int id) {
        View v = root.findViewById(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** A stand-in view's private state (the chart's data, the ring's percent). */
    private static Object field(Object o, String name) {
        try {
            // Looks only at fields declared on the object's own class, not inherited ones. A
            // missing field fails the test as an AssertionError.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static ListView newsList(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.home_pullListview)).getRefreshableView();
    }

    /**
     * Counts news rows only, because the list's header views are part of the adapter count. With
     * no adapter yet the count is zero.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** Drags the news list up at its end and lets go, then lets the refresh end. */
    private static void pullUp(Activity a) {
        View pull = a.findViewById(R.id.home_pullListview);
        // Scrolling to the last item and idling 600 ms makes the drag start with the list resting
        // at its end.
        newsList(a).setSelection(newsList(a).getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        long t = SystemClock.uptimeMillis();
        float x = pull.getWidth() / 2f, y = pull.getHeight() / 2f;
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 30 px each carry the finger 300 px up from the centre, and the release
        // happens at that same point.
        for (int i = 1; i <= 10; i++) pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y - 30 * i, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    @Test
    public void headerShowsTheNicknameAndTheLastSevenDaysChart() throws Exception {
        Store.User u = Stub.user("小周");
        task(u, 0, ENGLISH);
        task(u, 2, TASK);
        task(u, 9, TASK); // older than a week: not drawn
        TinkActivity a = home(u);
        BarChart chart = a.findViewById(R.id.bar_chart);
        // The nickname and the chart data arrive asynchronously, so each is polled on its own.
        Stub.until(() -> text(a, R.id.home_name_name).equals("小周"));
        Stub.until(() -> field(chart, "data") != null);
        BarData data = (BarData) field(chart, "data");
        float[] bars = new float[7];
        // Entries are placed by x index, so days with no task stay 0. Today's ENGLISH is two of
        // three parts, 66.67, the task from two days back is 100, and the task from nine days back
        // falls outside the seven slots.
        for (BarEntry e : data.getDataSets().get(0).getYVals()) bars[e.getXIndex()] = e.getVal();
        // bar i is i days before today
        assertArrayEquals(new float[]{66.666664f, 0, 100, 0, 0, 0, 0}, bars, 0.01f);
        // The first x label must equal getWeek for today with offset 0, which ties that label to
        // bar 0.
        assertEquals(new Home_Fragement().getWeek(new Date(), 0), data.getXVals().get(0));
    }

    @Test
    public void newsComeInPagesOfFourPullingUpAddsTheNextUntilTheEnd() throws Exception {
        TinkActivity a = home(Stub.user("小周"));
        ListView list = newsList(a);
        // The first page holds four items, and the NoImage empty view stays hidden while there are
        // rows.
        Stub.until(() -> rows(list) == 4);
        assertEquals(View.GONE, a.findViewById(R.id.NoImage).getVisibility());
        pullUp(a);
        // The second page adds two items, making six, and the pull-up shows its toast.
        Stub.until(() -> rows(list) == 6);
        assertTrue(toast("上拉加载"));
        ListAdapter lastPage = list.getAdapter();
        pullUp(a); // the page past the end adds nothing
        // Each load sets a new adapter. Waiting for the adapter object to change shows that the
        // third load finished, even though the row count does not move.
        Stub.until(() -> list.getAdapter() != lastPage);
        assertEquals(6, rows(list));
        // getItemAtPosition counts header views, unlike rows().
        assertEquals("2019年全国硕士研究生招生考试公告", ((com.raltavik.hds.tinkkaoyan.bean.KaoyanZixun.ListBean) list.getItemAtPosition(1)).getTitle());
    }

    @Test
    public void noNewsShowsTheEmptyView() throws Exception {
        Store store = Stub.store();
        JsonArray news = store.seed.getAsJsonArray("news");
        // The empty array replaces the seeded news while the store's lock is held. The finally
        // block puts the original array back, so the store keeps its seed after this test.
        synchronized (store) {
            store.seed.add("news", new JsonArray());
        }
        try {
            TinkActivity a = home(Stub.user("小周"));
            // A non-null adapter means the load has finished, so the empty view can be checked.
            Stub.until(() -> newsList(a).getAdapter() != null);
            assertEquals(View.VISIBLE, a.findViewById(R.id.NoImage).getVisibility());
            assertEquals(View.GONE, newsList(a).getVisibility());
        } finally {
            synchronized (store) {
                store.seed.add("news", news);
            }
        }
    }

    @Test
    public void aNewsRowOpensTheArticleWithItsReportAndShareDialogs() throws Exception {
        TinkActivity home = home(Stub.user("小周"));
        ListView list = newsList(home);
        Stub.until(() -> rows(list) == 4);
        // Clicking position 2 starts the article screen with ITEM_ONE 1. That intent is then
        // opened as a real activity, so the article loads through the same extras.
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        Intent intent = started(home);
        assertEquals(1, intent.getIntExtra("ITEM_ONE", 0));
        Item_to_Yes a = open(intent);
        Stub.until(() -> text(a, R.id.home_zixun_title).equals("考研英语作文：大作文的三段式写法"));
        assertEquals("2018/09/18 09:30:00", text(a, R.id.home_zixun_time));
        assertEquals("Tink考研", text(a, R.id.home_zixun_zuozhe));
        // The body reaches the WebView through loadDataWithBaseURL, and only a fragment of its
        // text is checked.
        assertTrue(shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("第一段描述图画"));

        a.findViewById(R.id.home_zixun_jubao).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // Confirming the report dialog must show the success toast and dismiss that dialog.
        report.findViewById(R.id.pinlun_btn_yes).performClick();
        assertTrue(toast("举报成功"));
        assertFalse(report.isShowing());
        a.findViewById(R.id.home_zixun_fenxiang).performClick();
        // The share button must show a second dialog, distinct from the report one.
        assertTrue(ShadowDialog.getLatestDialog() != report && ShadowDialog.getLatestDialog().isShowing());

        // Copies the article intent with newsId "0". No outcome is asserted, and the sleep gives
        // the reply time to come back while the test is still running.
        open(new Intent(intent).putExtra("newsId", "0")); // a news id the server does not know shows nothing
        Thread.sleep(300);
        Stub.until(() -> true);
    }

    @Test
    public void theHeaderOpensThePlanAfterThePreTestElseThePreTest() throws Exception {
        // Each pass makes a fresh user, so the newTest flag alone decides the target. A value of 0
        // gives ITEM_ONE 12, the item the daily-plan test opens, and 1 gives 17.
        for (int newTest : new int[]{0, 1}) {
            Store.User u = Stub.user("小周");
            u.newTest = newTest;
            TinkActivity a = home(u);
            // The header layout is polled because it may not exist right after setup.
            Stub.until(() -> a.findViewById(R.id.RelativeLayout) != null);
            a.findViewById(R.id.RelativeLayout).performClick();
            assertEquals(newTest == 0 ? 12 : 17, started(a).getIntExtra("ITEM_ONE", 0));
        }
    }

    @Test
    public void theDailyPlanStoresTickedPartsAndLocksThemWhenReopened() throws Exception {
        Store store = Stub.store();
        Store.User u = Stub.user("小周");
        Item_to_Yes a = open(12, u);
        // With no task saved today the plan shows the not-yet-submitted toast, which also signals
        // that loading is done.
        Stub.until(() -> toast("今日任务还未提交"));
        // examDay is seeded as month-day only. It is placed in this year and moved a year on when
        // already past, so the expected countdown is never negative.
        LocalDate now = LocalDate.now(), exam = LocalDate.parse(now.getYear() + "-" + store.seed.get("examDay").getAsString());
        if (exam.isBefore(now)) exam = exam.plusYears(1);
        assertEquals("" + ChronoUnit.DAYS.between(now, exam), text(a, R.id.fuxijihua_time));
        assertEquals("5", text(a, R.id.fuxijihua_english_shu));
        ListView grammar = a.findViewById(R.id.yiyu_list), politics = a.findViewById(R.id.zhengzhi_list);
        assertEquals("虚拟语气：与过去事实相反的条件句", text(grammar.getAdapter().getView(0, null, grammar), R.id.yingyu_item_content));
        assertEquals(3, politics.getAdapter().getCount());
        // Rows are drawn straight from the adapter. Ticking row 0 and then redrawing row 1 into
        // that same view checks that a recycled row drops the lock its earlier tick set.
        for (ListView rows : new ListView[]{grammar, politics}) { // a row locked when ticked is free again for another row
            View ticked = rows.getAdapter().getView(0, null, rows);
            ((CheckBox) ticked.findViewById(R.id.yingyu3)).setChecked(true);
            assertTrue(rows.getAdapter().getView(1, ticked, rows).findViewById(R.id.yingyu3).isEnabled());
        }

        // Ticking only the English part and submitting saves ENGLISH as done, while the task stays
        // the full TASK.
        a.findViewById(R.id.yingyu1).performClick();
        a.findViewById(R.id.subdayTask).performClick();
        Stub.until(() -> toast("提交成功"));
        assertEquals(ENGLISH, today(u).done);
        assertEquals(TASK, today(u).task);

        Item_to_Yes again = open(12, u);
        CheckBox english = again.findViewById(R.id.yingyu1), politic = again.findViewById(R.id.yingyu4);
        // On reopening, the saved English tick comes back checked and disabled, and the untouched
        // politics box stays free.
        Stub.until(() -> english.isChecked());
        assertFalse(english.isEnabled());
        assertTrue(politic.isEnabled() && !politic.isChecked());
        politic.performClick();
        again.findViewById(R.id.subdayTask).performClick();
        // Submitting the last part makes done equal TASK and shows the all-complete toast instead.
        Stub.until(() -> toast("今日任务已全部完成"));
        assertEquals(TASK, today(u).done);

        Item_to_Yes third = open(12, u);
        Stub.until(() -> ((CheckBox) third.findViewById(R.id.yingyu4)).isChecked());
        // Once every part is done, nothing can be ticked and the submit button has no click
        // listener at all.
        assertFalse(third.findViewById(R.id.yingyu4).isEnabled() || third.findViewById(R.id.yingyu1).isEnabled());
        assertFalse(third.findViewById(R.id.subdayTask).hasOnClickListeners());
    }

    /**
     * Returns the view of the fragment the adapter returns for page i. It is null until that page
     * has been laid out, which is why callers poll it.
     */
    private static View page(ViewPager pager, int i) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    @Test
    public void wordCardsShowTodaysWordsWithAtMostThreeMeanings() throws Exception {
        Store.User u = Stub.user("小周");
        // Three earlier days of submissions move the word plan forward, and the five cards are
        // that day's words.
        for (int back = 1; back <= 3; back++) task(u, back, TASK); // plan day 3: words 16-20
        Item_to_Yes a = open(18, u);
        ViewPager pager = a.findViewById(R.id.vp_yingyu);
        assertEquals(5, pager.getAdapter().getCount());
        Stub.until(() -> text(page(pager, 0), R.id.yingyue_word).equals("run"));
        View first = page(pager, 0);
        // The card counter shows position over total, here 1/5.
        assertEquals("1/5", text(first, R.id.fizi) + "/" + text(first, R.id.fenmu));
        // "v.*跑@n.*跑步@v.*经营@n.*一段时期": the fourth meaning has no row
        assertEquals("v.跑 n.跑步 v.经营", text(first, R.id.dongci_ying) + text(first, R.id.dongci_ci) + " "
                + text(first, R.id.mingci_ying) + text(first, R.id.mingci_ci) + " " + text(first, R.id.xing_ying) + text(first, R.id.xing_ci));
        pager.setCurrentItem(2);
        Stub.until(() -> page(pager, 2) != null && text(page(pager, 2), R.id.yingyue_word).equals("assess"));
        View third = page(pager, 2);
        // assess has one meaning, so the noun and adjective parts are empty. "3" + " " + "v." + "
        // " + "评估；评定" + " " + "" + "" gives "3 v. 评估；评定 " with a trailing space.
        assertEquals("3 v. 评估；评定 ", text(third, R.id.fizi) + " " + text(third, R.id.dongci_ying) + " "
                + text(third, R.id.dongci_ci) + " " + text(third, R.id.mingci_ying) + text(third, R.id.xing_ci));
    }

    @Test
    public void dailyPoliticsShowsTodaysPointAsHtml() throws Exception {
        Item_to_Yes a = open(19, Stub.user("小周"));
        WebView web = a.findViewById(R.id.webView);
        // The point arrives as HTML through loadDataWithBaseURL, so the test waits for that call
        // and then checks the heading at its start.
        Stub.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<h3>马原：物质和意识的辩证关系</h3>"));
    }

    @Test
    public void resultsFromTheMineTabCountDaysRoundsAndStarsAndOpenThePlan() throws Exception {
        Store.User u = Stub.user("小周");
        task(u, 3, TASK);   // plan day 0: 马原 毛中特 史纲
        task(u, 2, ENGLISH);
        task(u, 1, ENGLISH);
        task(u, 0, TASK);   // plan day 3: 形势 马原 毛中特
        TinkActivity home = home(u);
        home.findViewById(R.id.ll_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling after switching tabs lets the Mine tab's views exist before its results entry is
        // clicked.
        home.findViewById(R.id.mine_cheshi_aaa).performClick();
        Intent intent = started(home);
        assertEquals(11, intent.getIntExtra("ITEM_ONE", 0));

        Item_to_Yes a = open(intent);
        // Each of the four days counts toward the total, whether it finished TASK or only ENGLISH.
        Stub.until(() -> text(a, R.id.result_tianshu).equals("4"));
        assertEquals("1", text(a, R.id.result_lunshu)); // 20 words = the seeded list once
        int[][] rows = {{R.id.cihui1, R.id.cihui2, R.id.cihui3}, {R.id.mayuan1, R.id.mayuan2, R.id.mayuan3},
                {R.id.shijing1, R.id.shijing2, R.id.shijing3}, {R.id.sifa1, R.id.sifa2, R.id.sifa3}};
        // Stars light from the left: row r shows lit[r] selected images, followed by plain ones.
        int[] lit = {2, 2, 1, 0};
        for (int r = 0; r < rows.length; r++) {
            for (int s = 0; s < 3; s++) {
                int star = shadowOf(((ImageView) a.findViewById(rows[r][s])).getDrawable()).getCreatedFromResId();
                assertEquals(s < lit[r] ? R.mipmap.home_result_icon_star_s : R.mipmap.home_result_icon_star, star);
            }
        }
        // 10 / 21 is 47.6 and the ring holds 47, so the percent is truncated, not rounded.
        assertEquals(47, field(a.findViewById(R.id.circleView), "percent")); // 10 of 21 stars
        a.findViewById(R.id.go_fuxijihua).performClick();
        // The plan button starts ITEM_ONE 12, the daily plan screen.
        assertEquals(12, started(a).getIntExtra("ITEM_ONE", 0));
    }
}
