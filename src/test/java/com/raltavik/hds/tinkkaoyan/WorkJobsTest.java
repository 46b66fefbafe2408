/*
 * Robolectric tests of the essay jobs against the stub server. They cover listing the user's
 * essays on the Work tab, viewing a graded one, sending a new essay with a photo, and paying for
 * an order by Alipay or WeChat, with or without a coupon. Essays are put straight into the Store
 * with Stub.essay, and one is graded through an HTTP request to the server's teacher endpoint.
 * Payments are steered by PayTask's static resultStatus and by hand-built WeChat reply intents
 * delivered to WXPayEntryActivity. Each test waits with Stub.until and then checks screen text and
 * Store fields such as status, actualPrice, payType and prepayId.
 */
package com.raltavik.hds.tinkkaoyan;

import static com.raltavik.hds.tinkkaoyan.Stub.essay;
import static com.raltavik.hds.tinkkaoyan.Stub.text;
import static com.raltavik.hds.tinkkaoyan.Stub.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltavik.hds.tinkkaoyan.work.PayDemoActivity;
import com.raltavik.hds.tinkkaoyan.work.TijiaoWork;
import com.raltavik.hds.tinkkaoyan.work.YongKaJuan;
import com.raltavik.hds.tinkkaoyan.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class WorkJobsTest {
    /**
     * Stub.essay appends to the Store, so the last match is the user's newest essay; returns null
     * if the user has none.
     */
    private static Store.Essay newest(Store.User u) throws Exception {
        Store.Essay last = null;
        for (Store.Essay e : Stub.store().essays) if (e.userId == u.id) last = e;
        return last;
    }

    private static TinkActivity workTab(Store.User u) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TinkActivity.class)
                .putExtra("accountId", u.accountId).putExtra("id", u.id);
        TinkActivity a = Robolectric.buildActivity(TinkActivity.class, intent).setup().get();
        a.findViewById(R.id.ll_work).performClick();
        // One idle lets the tab switch finish; the essay list itself still arrives later from the
        // server.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static <T extends Activity> T start(Activity from, Class<T> type) {
        // Same as next in the shop tests: the started intent is removed and its target class
        // checked before the activity is built from it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static View dialogView(int id) {
        // Looks only at the most recent dialog of the test; if none was shown this throws.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void myEssaysComeFiveAPageAndAreCurrentWhenTheTabIsShownAgain() throws Exception {
        Store.User u = Stub.user("小张");
        // Seven essays in all, with the graded one added last, against a page size of five.
        for (int i = 1; i <= 6; i++) essay(u, "作文" + i, "X", 0);
        Store.Essay graded = essay(u, "作文7", "D", 2);
        TinkActivity a = workTab(u);
        PullToRefreshListView pull = a.findViewById(R.id.work_pullListview);
        ListView list = pull.getRefreshableView();
        Stub.until(() -> list.getCount() == 5);
        View row = list.getAdapter().getView(0, null, list);
        // Row 0 is the last-created essay, so the list shows the newest first; status 2 reads 已批阅
        // and status 0 reads 未批阅.
        assertEquals("作文7", text(row, R.id.work_item_title));
        assertEquals("已批阅", text(row, R.id.work_item_piyue));
        // The time column formats createTime in the default time zone with this pattern.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(graded.createTime)), text(row, R.id.work_item_time));
        assertEquals("未批阅", text(list.getAdapter().getView(1, null, list), R.id.work_item_piyue));

        // The first drag reaches the end of the list and the second, made there, loads the next
        // page: 5 + 2 = 7.
        AppStart.drag(pull, 0, -400); // scrolls to the list's end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppStart.drag(pull, 0, -400); // and pulls up there
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Stub.until(() -> list.getCount() == 7);

        essay(u, "作文8", "X", 1);
        // Leaving the tab and coming back reloads from page one, so the count drops to 5 and the
        // new essay is on top.
        a.findViewById(R.id.ll_home).performClick();
        a.findViewById(R.id.ll_work).performClick();
        Stub.until(() -> list.getCount() == 5
                && "作文8".equals(text(list.getAdapter().getView(0, null, list), R.id.work_item_title)));
    }

    @Test
    public void aGradedEssayShowsItsStateTypeAndOpinionAndTheImageEnlarges() throws Exception {
        Store.User u = Stub.user("小赵");
        Store.Essay e = essay(u, "2016年考研英语一大作文", "D", 1);
        // The opinion is URL-encoded as UTF-8 so it survives the query string intact.
        String opinion = java.net.URLEncoder.encode("结构清晰，注意时态", "UTF-8");
        java.net.URL grade = new java.net.URL("http://127.0.0.1:8089/teacher/grade?order=" + e.orderId + "&opinion=" + opinion);
        // Proxy.NO_PROXY keeps a system proxy from taking the request to the local stub server;
        // grading moves the essay's status from 1 to 2.
        try (java.io.InputStream in = grade.openConnection(java.net.Proxy.NO_PROXY).getInputStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("已批阅"));
        }
        assertEquals(2, e.status);
        TinkActivity a = workTab(u);
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.work_pullListview)).getRefreshableView();
        Stub.until(() -> list.getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_dd).performClick();
        Item_to_Yes y = start(a, Item_to_Yes.class);
        Stub.until(() -> text(y.getWindow().getDecorView(), R.id.dd_message_title).length() > 0);
        assertEquals("已批阅", text(y.getWindow().getDecorView(), R.id.title_mm));
        assertEquals("2016年考研英语一大作文", text(y.getWindow().getDecorView(), R.id.dd_message_title));
        assertEquals("大作文", text(y.getWindow().getDecorView(), R.id.dd_message_type));
        assertEquals("结构清晰，注意时态", text(y.getWindow().getDecorView(), R.id.textView7));
        y.findViewById(R.id.work_yipiyue_ok_img).performClick();
        // Tapping the graded image shows a dialog holding the enlarged picture.
        assertNotNull(dialogView(R.id.all_img));

        list.getAdapter().getView(0, null, list).findViewById(R.id.item_dd).performClick();
        // The second detail page is destroyed straight after setup, so its reply arrives after it
        // is gone; the test passes if handling that late reply throws nothing.
        Robolectric.buildActivity(Item_to_Yes.class, shadowOf(a).getNextStartedActivity()).setup().destroy(); // left at once
        Thread.sleep(500); // the reply comes to a page that is gone
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the submit form from the Work tab: title, the type if given, a photo from the gallery; then 提交. */
    private TijiaoWork submit(Store.User u, String title, boolean big) throws Exception {
        TinkActivity a = workTab(u);
        a.findViewById(R.id.work_no_work_tijiao).performClick();
        TijiaoWork t = start(a, TijiaoWork.class);
        ((EditText) t.findViewById(R.id.work_tijiao_et_timu)).setText(title);
        if (big) {
            t.findViewById(R.id.zuowenleixing_lay).performClick();
            // A drag of 0 by 0 is a tap; on the wheel's middle row it picks 大作文.
            AppStart.drag(dialogView(R.id.pickerscrlllview), 0, 0); // a tap on the wheel's middle row
            assertEquals("大作文", text(t.getWindow().getDecorView(), R.id.zuowenleixing));
        }
        // The add-photo button is pressed only after CAMERA is granted here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        t.findViewById(R.id.work_add_work).performClick();
        dialogView(R.id.xiangce).performClick();
        // A real 60 by 80 PNG on disk, so the app can read and upload the picked file.
        File photo = File.createTempFile("essay", ".png");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(60, 80, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(img, "png", photo);
        Intent gallery = shadowOf(t).getNextStartedActivity();
        // a documents app gives a picture without a file path: nothing is added, and the next pick works
        shadowOf(t).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://docs/document/1")));
        shadowOf(t).receiveResult(gallery, Activity.RESULT_OK, Gallery.pick(photo));
        // Exactly one picture is shown: the path-less pick added none.
        assertEquals(1, ((android.view.ViewGroup) t.findViewById(R.id.ll_show)).getChildCount());
        t.findViewById(R.id.work_tijiao_btn).performClick();
        return t;
    }

    @Test
    public void anEssaySentWithAPhotoIsStoredAndTheFirstOrderIsFree() throws Exception {
        Store.User u = Stub.user("小钱");
        TijiaoWork t = submit(u, "2016年考研英语一大作文", true);
        Stub.until(t::isFinishing);
        Store.Essay e = newest(u);
        assertEquals("2016年考研英语一大作文", e.articleTitle);
        assertEquals("D", e.writeType);
        assertNotNull(Stub.store().uploads.get(e.articleDetails));
        assertEquals(1, e.status);
        assertEquals(30, e.totalPrice);
        // The first order is free: totalPrice is the full 30 of a big essay while actualPrice is
        // 0.
        assertEquals(0, e.actualPrice);
        assertTrue(toast("首单免费，等待老师批阅"));
    }

    @Test
    public void aLaterOrderOpensThePaymentAndAlipayAnswersUnpaid() throws Exception {
        Store.User u = Stub.user("小孙");
        // An earlier essay means this is not the user's first order, so payment is asked; a small
        // essay costs 20.
        essay(u, "第一篇", "X", 2);
        TijiaoWork t = submit(u, "2017年考研英语二小作文", false);
        // peekNextStartedActivity leaves the intent in place, so start can still take it.
        Stub.until(() -> shadowOf(t).peekNextStartedActivity() != null);
        PayDemoActivity p = start(t, PayDemoActivity.class);
        Store.Essay e = newest(u);
        View screen = p.getWindow().getDecorView();
        assertEquals("2017年考研英语二小作文", text(screen, R.id.tv_pay_work_fukuan_title));
        assertEquals(e.orderId, text(screen, R.id.tv_pay_work_fukuan_dingdan));
        assertEquals("20", text(screen, R.id.ding_money));
        assertEquals("20", text(screen, R.id.fu_monet));
        assertNotNull(((android.widget.ImageView) p.findViewById(R.id.tu_mm)).getDrawable());

        p.findViewById(R.id.money_gogog).performClick();
        Stub.until(() -> toast("支付失败"));
        // After the unpaid Alipay answer the essay stays at status 0.
        assertEquals(0, e.status);
    }

    private static PayDemoActivity payFor(Store.User u, Store.Essay e) {
        // The order id also goes into the articleOrder preferences; the WeChat reply test relies
        // on that key alone to find the order.
        RuntimeEnvironment.getApplication().getSharedPreferences("articleOrder", Context.MODE_PRIVATE)
                .edit().putString("articleOrder", e.orderId).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayDemoActivity.class)
                .putExtra("articleOrder", e.orderId).putExtra("totalPrice", e.totalPrice + "")
                .putExtra("articleId", e.articleId).putExtra("articleTitle", e.articleTitle)
                .putExtra("accountId", u.accountId).putExtra("id", u.id);
        return Robolectric.buildActivity(PayDemoActivity.class, intent).setup().get();
    }

    @Test
    public void aValidCouponLowersThePriceAnExpiredOneIsRefused() throws Exception {
        Store.User u = Stub.user("小李");
        essay(u, "第一篇", "X", 1);
        Store.Essay e = essay(u, "第二篇", "D", 0);
        PayDemoActivity p = payFor(u, e);
        p.findViewById(R.id.cb_box).performClick();
        // The coupon request's intent is kept, so the chosen coupon can be returned to the payment
        // screen later.
        Intent asked = shadowOf(p).peekNextStartedActivity();
        YongKaJuan k = start(p, YongKaJuan.class);
        ListView list = k.findViewById(R.id.listview_l);
        Stub.until(() -> list.getAdapter() != null && list.getCount() == 2);
        View valid = list.getAdapter().getView(0, null, list), expired = list.getAdapter().getView(1, null, list);
        assertEquals("10", text(valid, R.id.mine_kajuan_item_money));
        assertEquals("立即使用", text(valid, R.id.mine_kajuan_yong));
        assertEquals("2018-12-31", text(expired, R.id.mine_kajuan_item_time));
        assertEquals("已过期", text(expired, R.id.mine_kajuan_yong));

        // Clicking the expired coupon toasts and leaves the picker open; only the valid one
        // finishes it.
        list.performItemClick(expired, 1, 1);
        assertTrue(toast("该卡券已过期"));
        assertFalse(k.isFinishing());
        list.performItemClick(valid, 0, 0);
        assertTrue(k.isFinishing());
        // The picker's result is handed back by hand, because the activities are built separately
        // and no result is routed between them.
        shadowOf(p).receiveResult(asked, shadowOf(k).getResultCode(), shadowOf(k).getResultIntent());
        assertEquals("10", text(p.getWindow().getDecorView(), R.id.kmoney));

        // Unticking drops the coupon, so the order handed to Alipay asks the full 30.
        p.findViewById(R.id.cb_box).performClick(); // unticked: the full price is asked
        assertEquals("", text(p.getWindow().getDecorView(), R.id.kmoney));
        p.findViewById(R.id.money_gogog).performClick();
        Stub.until(() -> toast("支付失败"));
        assertTrue(alipayAsked().contains("\"total_amount\":\"30\""));

        p.findViewById(R.id.cb_box).performClick();
        Intent askedAgain = shadowOf(p).peekNextStartedActivity();
        k = start(p, YongKaJuan.class);
        ListView again = k.findViewById(R.id.listview_l);
        Stub.until(() -> again.getAdapter() != null && again.getCount() == 2);
        again.performItemClick(again.getAdapter().getView(0, null, again), 0, 0);
        shadowOf(p).receiveResult(askedAgain, shadowOf(k).getResultCode(), shadowOf(k).getResultIntent());
        // The valid 10 coupon brings 30 down to 20; resultStatus is set to "9000" only around this
        // payment.
        setAlipayAnswer("9000");
        try {
            p.findViewById(R.id.money_gogog).performClick();
            Stub.until(() -> e.status == 1);
        } finally {
            // Restored in finally so a timed-out wait cannot leave the static answer changed for
            // later tests.
            setAlipayAnswer("4000");
        }
        assertTrue(alipayAsked().contains("\"total_amount\":\"20\""));
        assertEquals(20, e.actualPrice);
        assertEquals("alipay", e.payType);
        Stub.until(p::isFinishing);
    }

    /** The order the app last handed to Alipay, as it logs it. */
    private static String alipayAsked() {
        java.util.List<org.robolectric.shadows.ShadowLog.LogItem> logs = org.robolectric.shadows.ShadowLog.getLogsForTag("daceshi");
        // Scans the log backwards so the newest order wins; returns "" if none was logged, which
        // makes the contains checks fail.
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (logs.get(i).msg.startsWith("支付宝orderInfo==>")) return logs.get(i).msg;
        }
        return "";
    }

    private static void setAlipayAnswer(String status) throws Exception {
        java.lang.reflect.Field f = com.alipay.sdk.app.PayTask.class.getDeclaredField("resultStatus");
        f.setAccessible(true);
        f.set(null, status);
    }

    /** What WeChat sends back to the app's WXPayEntryActivity after a payment. */
    private static Intent weChatReply(int errCode) {
        // The payment result goes into the bundle the way the WeChat SDK packs it, with errCode 0
        // for paid and -2 for cancelled in the tests below.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0x27000d00)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000d00, "com.tencent.mm"));
    }

    @Test
    public void weChatPayMakesAPrepayAndOnlyWeChatsReplyMarksTheOrderPaid() throws Exception {
        Store.User u = Stub.user("小周");
        essay(u, "第一篇", "X", 2);
        Store.Essay e = essay(u, "第二篇", "X", 0);
        PayDemoActivity p = payFor(u, e);
        p.findViewById(R.id.pay_zhifu_weixin).performClick();
        p.findViewById(R.id.money_gogog).performClick();
        Intent next = shadowOf(p).getNextStartedActivity();
        // The controller is kept so a WeChat reply can later reach this same activity through
        // newIntent.
        ActivityController<WXPayEntryActivity> wx = Robolectric.buildActivity(WXPayEntryActivity.class, next).setup();
        // prepayId is set once the server has made the WeChat prepay for this order; no payment
        // follows it here.
        Stub.until(() -> e.prepayId != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, e.status); // no WeChat app here: nothing is paid

        // Only this reply, with errCode 0, moves the order to paid with payType weixinpay.
        wx.newIntent(weChatReply(0));
        Stub.until(() -> e.status == 1);
        assertEquals("weixinpay", e.payType);
    }

    @Test
    public void weChatsReplyToAFreshStartIsHandledWithoutANewOrder() throws Exception {
        Store.User u = Stub.user("小吴");
        essay(u, "第一篇", "X", 2);
        Store.Essay e = essay(u, "第二篇", "X", 0);
        // Here the order id comes only from preferences, as when WeChat starts the app fresh
        // without the payment screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("articleOrder", Context.MODE_PRIVATE)
                .edit().putString("articleOrder", e.orderId).commit();
        // A cancel reply, errCode -2, shows a dialog and leaves the order unpaid.
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatReply(-2)).setup();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals(0, e.status); // cancelled in WeChat: still unpaid

        // A new activity with a success reply marks the order paid and then finishes.
        WXPayEntryActivity w = Robolectric.buildActivity(WXPayEntryActivity.class, weChatReply(0)).setup().get();
        Stub.until(() -> e.status == 1);
        Stub.until(w::isFinishing);
    }
}
