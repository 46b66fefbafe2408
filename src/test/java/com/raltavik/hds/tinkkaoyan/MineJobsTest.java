/*
 * Tests the Mine tab and the screens it opens against the stub server's Store, checking both what
 * the screens show and what the Store holds afterwards. mine() opens TinkActivity with the user's
 * account extras and switches to the Mine tab. tap() clicks a view, checks which activity that
 * click started, and builds that activity from the very intent the app made, so extras flow as in
 * use. The list helpers draw rows straight from each pull-to-refresh list's adapter. Asynchronous
 * loads are awaited with Stub.until, and toasts are matched by their text.
 */
package com.raltavik.hds.tinkkaoyan;

import static com.raltavik.hds.tinkkaoyan.Stub.essay;
import static com.raltavik.hds.tinkkaoyan.Stub.text;
import static com.raltavik.hds.tinkkaoyan.Stub.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raltavik.hds.tinkkaoyan.TinkLogin.TinkLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the view and opens the activity the tap started, as the app would. */
    private static <T extends Activity> T tap(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        // getNextStartedActivity consumes the intent, so a later tap sees only what it started
        // itself.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** The Mine tab of a logged-in user, once the profile has arrived. */
    private static TinkActivity mine(Store.User u) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TinkActivity.class)
                .putExtra("accountId", u.accountId).putExtra("id", u.id);
        TinkActivity main = open(TinkActivity.class, intent);
        main.findViewById(R.id.ll_mine).performClick();
        // The name view belongs to the Mine tab and stays empty until the profile reply arrives,
        // so both its presence and its text are polled.
        Stub.until(() -> main.findViewById(R.id.mine_name) != null && text(main, R.id.mine_name).length() > 0);
        return main;
    }

    /**
     * Returns true if any toast with exactly this text was shown during the test, not only the
     * latest one.
     */
    private static boolean toast(String text) {
        return ShadowToast.showedToast(text);
    }

    private static ListView list(Activity a, int id) {
        return (ListView) ((PullToRefreshBase<?>) a.findViewById(id)).getRefreshableView();
    }

    /**
     * Counts every adapter item, header views included. It is zero while no adapter is set.
     */
    private static int rows(Activity a, int id) {
        return list(a, id).getAdapter() == null ? 0 : list(a, id).getAdapter().getCount();
    }

    /** Item i of a list, as its adapter draws it. */
    private static View row(Activity a, int id, int i) {
        // Inflates a fresh row with no recycled view, so rows beyond the visible area can be read
        // too.
        return list(a, id).getAdapter().getView(i, null, list(a, id));
    }

    private static List<String> column(Activity a, int listId, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows(a, listId); i++) texts.add(text(row(a, listId, i), textId));
        return texts;
    }

    @Test
    public void headerShowsTheProfileAndSignInPaysOnceADayCountingDaysInARow() throws Exception {
        Store.User u = Stub.user("小明");
        // The last sign-in was yesterday, with a 3-day streak and 10 points. Opening the tab signs
        // in by itself, paying 5 to reach 15 and extending the streak to 4.
        u.lastSignDate = LocalDate.now().minusDays(1).toString();
        u.signDays = 3;
        u.points = 10;
        TinkActivity main = mine(u);
        assertEquals("小明", text(main, R.id.mine_name));
        Stub.until(() -> toast("获得：5金币   已连续签到：4"));
        assertEquals(15, u.points);

        // A second sign-in on the same day changes only the label: points and streak stay as they
        // were.
        main.findViewById(R.id.cb_qiandao).performClick();
        Stub.until(() -> text(main, R.id.cb_qiandao).equals("已签到"));
        assertEquals(15, u.points);
        assertEquals(4, u.signDays);
    }

    @Test
    public void settingsClearTheImageCacheSwitchNoticesAndOpenAboutTutorialAndFeedback() throws Exception {
        // Glide and its disk cache are one per JVM: this test's app gets its own, in its own cache folder
        for (Field f : new Field[]{Glide.class.getDeclaredField("glide"), DiskLruCacheWrapper.class.getDeclaredField("wrapper")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
        TinkActivity main = mine(Stub.user("小红"));
        // A 2048-byte file in the image cache folder must read as 2.0KB, since 2048 / 1024 = 2.0.
        File cache = new File(main.getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        Files.write(new File(cache, "picture.0").toPath(), new byte[2048]);
        Item_to_Yes settings = tap(main, R.id.mine_setting_img, Item_to_Yes.class);
        assertEquals("2.0KB", text(settings, R.id.huancun));
        settings.findViewById(R.id.mine_setting_huancun).performClick();
        // The label drops to 0KB at once while the file is deleted later, so its removal is
        // polled.
        assertEquals("0KB", text(settings, R.id.huancun));
        Stub.until(() -> !new File(cache, "picture.0").exists());

        CheckBox notices = settings.findViewById(R.id.xiaoxitongzhi);
        // The checked state picks the background: checked shows mine_setting_icon_kaiqi and
        // unchecked shows mine_setting_icon_kaiqi_s.
        notices.performClick();
        assertTrue(notices.isChecked());
        assertEquals(R.mipmap.mine_setting_icon_kaiqi, shadowOf(notices.getBackground()).getCreatedFromResId());
        notices.performClick();
        assertEquals(R.mipmap.mine_setting_icon_kaiqi_s, shadowOf(notices.getBackground()).getCreatedFromResId());
        CheckBox schoolNotices = settings.findViewById(R.id.xuexiaoxiaoxi);
        schoolNotices.performClick();
        assertEquals(R.mipmap.mine_setting_icon_kaiqi, shadowOf(schoolNotices.getBackground()).getCreatedFromResId());

        // The tutorial and the feedback screen are both opened from the same About screen, which
        // stays underneath.
        Item_to_Yes about = tap(settings, R.id.mine_setting_guanyu, Item_to_Yes.class);
        assertEquals("1.0", text(about, R.id.mine_setting_about_xianzaibanben));
        Item_to_Yes tutorial = tap(about, R.id.xinshoujiaoceng, Item_to_Yes.class);
        assertTrue(tutorial.findViewById(R.id.mine_setting_about_shuoming_back_img).isShown());
        Item_to_Yes feedback = tap(about, R.id.yijianfankui, Item_to_Yes.class);
        type(feedback, R.id.fankuiyijian_tv, "希望增加夜间模式");
        feedback.findViewById(R.id.about_yijian_go).performClick();
        // Sending feedback answers with a toast that echoes the typed text.
        assertTrue(toast("内容是：希望增加夜间模式"));
    }

    /** The change-password form from the settings, filled in and sent; waits for it to close. */
    private static void changePassword(Item_to_Yes settings, String old, String fresh, String again, String says) throws Exception {
        // Each call opens a new form from the settings. The wait needs both the toast and the form
        // closing, so the form must close after the rejected answers too.
        Item_to_Yes form = tap(settings, R.id.mine_setting_mima, Item_to_Yes.class);
        type(form, R.id.et_signin_pwd, old);
        type(form, R.id.et_signin_yes_pwd, fresh);
        type(form, R.id.et_signin_yzm, again);
        form.findViewById(R.id.signin_signin).performClick();
        Stub.until(() -> toast(says) && form.isFinishing());
    }

    @Test
    public void changePasswordChecksTheOldOneAndTheConfirmationThenLogInTakesTheNewOne() throws Exception {
        Store.User u = Stub.user("小刚");
        Item_to_Yes settings = tap(mine(u), R.id.mine_setting_img, Item_to_Yes.class);
        // A wrong old password and then a mismatched confirmation are each rejected, and the Store
        // still holds 123456 after both.
        changePassword(settings, "000000", "654321", "654321", "原密码错误");
        changePassword(settings, "123456", "654321", "654320", "两次输入的密码不一样");
        assertEquals("123456", u.password);
        changePassword(settings, "123456", "654321", "654321", "密码修改成功");
        assertEquals("654321", u.password);

        // Logging in with the phone number and the new password must finish the login screen and
        // start TinkActivity.
        TinkLogin login = Robolectric.buildActivity(TinkLogin.class).setup().get();
        type(login, R.id.login_photo, u.mobilePhone);
        type(login, R.id.login_pwd, "654321");
        login.findViewById(R.id.login_p).performClick();
        Stub.until(() -> login.isFinishing());
        assertEquals(TinkActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Turns a wheel by whole entries (positive: back to earlier ones) as a finger drags it and stops. */
    private static void turn(Dialog dialog, int wheelId, int entries) {
        // Idling first lets the dialog lay out, since the wheel's width and height are zero before
        // layout.
        shadowOf(Looper.getMainLooper()).idle();
        NumberPicker wheel = dialog.findViewById(wheelId);
        // Each entry counts as a third of the wheel's height. For a 300 px wheel, two entries give
        // dy 200, and a positive dy moves the finger down.
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, dy = entries * wheel.getHeight() / 3f;
        // The first move point lies one pixel past the touch slop in the drag direction, so
        // dragging starts at once and then covers dy in ten 20 ms steps.
        float start = y + Math.signum(dy) * (ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop() + 1);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i <= 10; i++) { // past the touch slop, then the wheel follows the finger
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, start + dy * i / 10, 0));
        }
        // The finger holds still until 900 ms and lifts there, leaving almost no velocity, so the
        // wheel stops without a fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, x, start + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, start + dy, 0));
    }

    @Test
    public void editProfileSavesTheNicknameAvatarAndSchoolsPickedOnTheWheels() throws Exception {
        Store.User u = Stub.user("小明");
        // The user has already signed in today, so opening the Mine tab pays nothing while the
        // profile is edited.
        u.lastSignDate = LocalDate.now().toString();
        Item_to_Yes people = tap(mine(u), R.id.mine_setting_people_all, Item_to_Yes.class);
        Stub.until(() -> text(people, R.id.mine_setting_people_name).equals("小明")
                && text(people, R.id.mine_setting_people_money).equals("5"));

        people.findViewById(R.id.benke).performClick();
        // getLatestDialog returns the picker dialog the tap just showed.
        Dialog own = ShadowDialog.getLatestDialog();
        turn(own, R.id.number_city, 2); // 北京 -> 陕西 -> 广东, three schools
        turn(own, R.id.number_city, 1); // -> 湖北, two schools
        turn(own, R.id.number_school, 1); // 华中科技大学 -> 武汉大学
        own.findViewById(R.id.ok_school).performClick();
        assertEquals("湖北", text(people, R.id.city));
        assertEquals("武汉大学", text(people, R.id.school));
        // The chosen school reaches the Store asynchronously after the OK tap.
        Stub.until(() -> u.univs.equals("武汉大学"));

        people.findViewById(R.id.mubiao).performClick();
        Dialog goal = ShadowDialog.getLatestDialog();
        turn(goal, R.id.number_city1, -1); // 北京 -> 上海
        turn(goal, R.id.number_school1, 1); // 同济大学 -> 上海交通大学, sent at once
        // The goal school is sent as soon as its wheel changes, before OK, so the Store already
        // holds it here.
        Stub.until(() -> u.goalUnivs.equals("上海交通大学"));
        turn(goal, R.id.number_school1, 1); // -> 复旦大学
        goal.findViewById(R.id.ok_school1).performClick();
        assertEquals("复旦大学", text(people, R.id.mubiao_school));
        Stub.until(() -> u.goalUnivs.equals("复旦大学"));

        // A real 240x240 PNG in a temp file serves as the picked picture, so its bytes can be
        // compared with what the Store keeps.
        File picture = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        people.findViewById(R.id.img_head_ci).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.xiangce).performClick();
        // Choosing the album starts an ACTION_GET_CONTENT activity for a result. The answer is fed
        // back with receiveResult, using the intent Gallery.pick builds for the file.
        Intent gallery = shadowOf(people).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(people).receiveResult(gallery, Activity.RESULT_OK, Gallery.pick(picture));
        ImageView shown = people.findViewById(R.id.mine_setting_people_head_xx);
        assertTrue(shown.isShown() && shown.getDrawable() instanceof BitmapDrawable);

        type(people, R.id.mine_setting_people_name, "考研小明");
        people.findViewById(R.id.genren_people).performClick();
        // Saving sends the nickname and uploads the picture. headImg is the key of the upload, and
        // the Store's bytes under it must equal the file's bytes.
        Stub.until(() -> toast("修改成功") && u.headImg != null);
        assertEquals("考研小明", u.nickname);
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Stub.store().uploads.get(u.headImg));
        // A fresh Mine tab and profile screen reload from the Store, so the name and both schools
        // must survive the round trip.
        Item_to_Yes again = tap(mine(u), R.id.mine_setting_people_all, Item_to_Yes.class);
        Stub.until(() -> text(again, R.id.mine_setting_people_name).equals("考研小明"));
        assertEquals("武汉大学", text(again, R.id.school));
        assertEquals("复旦大学", text(again, R.id.mubiao_school));
    }

    @Test
    public void couponsListMineWithTheirStateAndTheRedeemableOnesAndRedeemingSpendsPoints() throws Exception {
        Store store = Stub.store();
        Store.User u = Stub.user("小李");
        u.lastSignDate = LocalDate.now().toString();
        // The user has 35 points and holds a coupon of value 15 whose end time is one day,
        // 86400000 ms, in the past.
        u.points = 35;
        Store.Coupon expired = new Store.Coupon();
        expired.id = store.nextId();
        expired.userId = u.id;
        expired.value = 15;
        expired.endTime = System.currentTimeMillis() - 86400000L;
        store.coupons.add(expired);
        TinkActivity main = mine(u);
        Item_to_Yes coupons = tap(main, R.id.mine_kajuan_a, Item_to_Yes.class);
        // Both lists load asynchronously and are polled until each has rows.
        Stub.until(() -> rows(coupons, R.id.duihan_wo_pulllist) > 0 && rows(coupons, R.id.kajuan_duihuan_pullListview) > 0);
        // duihan_wo_pulllist shows the redeemable coupons with their values and point costs.
        // kajuan_duihuan_pullListview shows the held coupons, which have no 20 yet.
        assertEquals(List.of("10", "20", "50"), column(coupons, R.id.duihan_wo_pulllist, R.id.mine_kajuan_item_money));
        assertEquals(List.of("5", "30", "100"), column(coupons, R.id.duihan_wo_pulllist, R.id.mine_kajuan_item_jifen));
        assertFalse(column(coupons, R.id.kajuan_duihuan_pullListview, R.id.mine_kajuan_item_money).contains("20"));

        // Redeeming the 20, which costs 30 points, leaves 35 - 30 = 5, both in the toast and in
        // the Store.
        row(coupons, R.id.duihan_wo_pulllist, 1).findViewById(R.id.mine_kajuan_yong).performClick();
        Stub.until(() -> toast("兑换成功，剩余积分5"));
        assertEquals(5, u.points);
        int held = store.coupons.size();
        // The 50 costs 100, which is 95 more than the 5 left. The shortfall is shown, and neither
        // the points nor the coupon count change.
        row(coupons, R.id.duihan_wo_pulllist, 2).findViewById(R.id.mine_kajuan_yong).performClick();
        Stub.until(() -> toast("积分不足，还差95积分"));
        assertEquals(5, u.points);
        assertEquals(held, store.coupons.size());

        // A new coupons screen reloads the held list, and its rows are located by value rather
        // than by position.
        Item_to_Yes again = tap(main, R.id.mine_kajuan_a, Item_to_Yes.class);
        Stub.until(() -> rows(again, R.id.kajuan_duihuan_pullListview) > 0);
        List<String> values = column(again, R.id.kajuan_duihuan_pullListview, R.id.mine_kajuan_item_money);
        View redeemed = row(again, R.id.kajuan_duihuan_pullListview, values.indexOf("20"));
        assertEquals("立即使用", text(redeemed, R.id.mine_kajuan_yong));
        // The redeemed coupon runs 30 days from today and can be used, while the one whose end has
        // passed shows as expired.
        assertEquals(LocalDate.now().plusDays(30).toString(), text(redeemed, R.id.mine_kajuan_item_time));
        View old = row(again, R.id.kajuan_duihuan_pullListview, values.indexOf("15"));
        assertEquals("已过期", text(old, R.id.mine_kajuan_yong));
    }

    @Test
    public void ordersListTheEssaysByStatusAndOpenTheGradingOrThePayment() throws Exception {
        Store.User u = Stub.user("小吴");
        u.lastSignDate = LocalDate.now().toString();
        // The essay() status decides the tab: 0 is listed as unpaid, 1 as waiting and 2 as graded.
        // Only the graded essay gets an opinion.
        essay(u, "未付的作文", "D", 0);
        essay(u, "待批的作文", "D", 1);
        essay(u, "批完的作文", "D", 2).opinion = "结构清晰";
        TinkActivity main = mine(u);
        Item_to_Yes all = tap(main, R.id.mine_dingdan_all, Item_to_Yes.class);
        Stub.until(() -> rows(all, R.id.mine_dingdan_pullListview) == 3);
        // The full list shows the essays in the reverse of the order they were added, and only the
        // status-0 essay reads as unpaid.
        assertEquals(List.of("批完的作文", "待批的作文", "未付的作文"), column(all, R.id.mine_dingdan_pullListview, R.id.dingdanitem_title));
        assertEquals(List.of("已支付", "已支付", "未支付"), column(all, R.id.mine_dingdan_pullListview, R.id.mine_dingdan_item_zhifu));

        Item_to_Yes waiting = tap(main, R.id.daipiyue_lay, Item_to_Yes.class);
        Stub.until(() -> rows(waiting, R.id.mine_dingdan_pullListview) > 0);
        assertEquals(List.of("待批阅"), column(waiting, R.id.mine_dingdan_pullListview, R.id.mine_dingdan_item_zhifu));

        Item_to_Yes reviewed = tap(main, R.id.piyue, Item_to_Yes.class);
        Stub.until(() -> rows(reviewed, R.id.mine_dingdan_pullListview) > 0);
        assertEquals(List.of("已批阅"), column(reviewed, R.id.mine_dingdan_pullListview, R.id.mine_dingdan_item_zhifu));
        // A graded row opens the grading screen, which shows the title, the graded state and the
        // stored opinion.
        row(reviewed, R.id.mine_dingdan_pullListview, 0).findViewById(R.id.lay_dd).performClick();
        Item_to_Yes grading = open(Item_to_Yes.class, shadowOf(reviewed).getNextStartedActivity());
        Stub.until(() -> text(grading, R.id.dd_message_title).equals("批完的作文"));
        assertEquals("已批阅", text(grading, R.id.title_mm));
        assertEquals("结构清晰", text(grading, R.id.textView7));

        Item_to_Yes unpaid = tap(main, R.id.daizhifu_lay, Item_to_Yes.class);
        Stub.until(() -> rows(unpaid, R.id.mine_dingdan_pullListview) > 0);
        assertEquals(List.of("未付的作文"), column(unpaid, R.id.mine_dingdan_pullListview, R.id.dingdanitem_title));
        // An unpaid row starts PayDemoActivity instead, with the title and the price 30 as string
        // extras.
        row(unpaid, R.id.mine_dingdan_pullListview, 0).findViewById(R.id.lay_dd).performClick();
        Stub.until(() -> shadowOf(unpaid).peekNextStartedActivity() != null);
        Intent pay = shadowOf(unpaid).getNextStartedActivity();
        assertEquals(com.raltavik.hds.tinkkaoyan.work.PayDemoActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(List.of("未付的作文", "30"), List.of(pay.getStringExtra("articleTitle"), pay.getStringExtra("totalPrice")));

        Store.User many = Stub.user("小多"); // the next page comes below the rows read so far
        many.lastSignDate = LocalDate.now().toString();
        for (int i = 0; i < 6; i++) essay(many, "作文" + i, "D", 1);
        Item_to_Yes waitingMany = tap(mine(many), R.id.daipiyue_lay, Item_to_Yes.class);
        // The first page holds five of the six waiting essays.
        Stub.until(() -> rows(waitingMany, R.id.mine_dingdan_pullListview) == 5);
        ListView orders = list(waitingMany, R.id.mine_dingdan_pullListview);
        // Selecting row 4, the last one loaded, puts the list at its end before the drag.
        orders.setSelection(4);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View pull = waitingMany.findViewById(R.id.mine_dingdan_pullListview);
        // The drag is 200 dp up, scaled to pixels by the screen density so the distance is the
        // same on any display.
        AppStart.drag(pull, 0, -200 * pull.getResources().getDisplayMetrics().density);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Stub.until(() -> rows(waitingMany, R.id.mine_dingdan_pullListview) == 6);
        // The sixth row is added below, and the list is not sent back to its top.
        assertTrue(orders.getFirstVisiblePosition() > 0);
    }

    @Test
    public void medalsMessagesMyFriendsAndTheShareSheetShowWhatTheirCodeBuilds() throws Exception {
        Store.User u = Stub.user("小周");
        TinkActivity main = mine(u);
        Item_to_Yes medals = tap(main, R.id.mine_xunzhang_llo, Item_to_Yes.class);
        // The medal list has ten rows, and its second row shows a title with 6 done out of 9.
        assertEquals(10, rows(medals, R.id.mine_xunzhang_pullListview));
        View second = row(medals, R.id.mine_xunzhang_pullListview, 1);
        assertEquals("最佳懒人奖", text(second, R.id.mine_xunzhang_item_title));
        assertEquals("6", text(second, R.id.mine_xunzhang_wancheng));
        assertEquals("9", text(second, R.id.mine_xunzhang_zong));

        Item_to_Yes messages = tap(main, R.id.mine_message_all, Item_to_Yes.class);
        // A new user has no message rows.
        assertEquals(0, rows(messages, R.id.mine_message_pullListview));

        // The friends list is opened directly, with ITEM_TWO 8 and the account extras, rather than
        // through a tap.
        Intent friendsIntent = new Intent(main, Friends_All.class).putExtra("ITEM_TWO", 8)
                .putExtra("accountId", u.accountId).putExtra("id", u.id);
        Friends_All friends = open(Friends_All.class, friendsIntent);
        assertEquals(10, rows(friends, R.id.my_feiends_pulllistview));
        // Rows use the platform text1 view, and the first one reads 匿名0.
        assertEquals("匿名0", text(row(friends, R.id.my_feiends_pulllistview, 0), android.R.id.text1));

        main.findViewById(R.id.mine_fnxiang).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Tapping the QQ friends target in the share dialog answers with a toast.
        share.findViewById(R.id.mine_fenxiang_qq_friends).performClick();
        assertTrue(toast("好友"));
    }
}
