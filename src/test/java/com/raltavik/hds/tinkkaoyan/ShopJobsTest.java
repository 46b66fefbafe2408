/*
 * Robolectric tests that drive the shop, the community reward screen, gift conversion and coin
 * recharge against the in-process stub server. Tests create users, gifts and exchanges straight in
 * its Store. They click through screens, follow each started activity with next, and wait with
 * Stub.until until the app has handled the server's replies. They then check both the text on
 * screen and the Store's fields. The list helpers read pull-to-refresh lists through their
 * adapters and skip leading header cells, so item index 0 is the first real item.
 */
package com.raltavik.hds.tinkkaoyan;

import static com.raltavik.hds.tinkkaoyan.Stub.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListAdapter;

import com.alipay.sdk.app.PayTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raltavik.hds.tinkkaoyan.community.dazan.Dazan;
import com.raltavik.hds.tinkkaoyan.mine_shop.Shop_go;
import com.raltavik.hds.tinkkaoyan.mine_shop.add_adress.Add_address;
import com.raltavik.hds.tinkkaoyan.mine_shop.conversion.Conversion;
import com.raltavik.hds.tinkkaoyan.mine_shop.pay_money.Pay_money;
import com.raltavik.hds.tinkkaoyan.mine_shop.product_details.Product_details;
import com.raltavik.hds.tinkkaoyan.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    /**
     * setup() takes the activity through create, start and resume, so its views exist and any
     * request sent from onCreate is already on its way when this returns.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity a screen started, opened as the app would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so a started screen can be
        // followed only once; with nothing started the intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The intent is reused unchanged, so the extras the previous screen put in reach the new
        // activity as they would on a device.
        return open(type, intent);
    }

    /** The shop (Shop_go page 1) as the Mine tab opens it. */
    private static Shop_go shop(Store.User u) throws Exception {
        // The main screen gets the same accountId and id extras a logged-in launch carries; the
        // shop pages read the user from them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TinkActivity.class)
                .putExtra("accountId", u.accountId).putExtra("id", u.id);
        TinkActivity main = open(TinkActivity.class, intent);
        main.findViewById(R.id.ll_mine).performClick();
        // The Mine page's shop entry is not found right after the tab click, so the test idles the
        // looper until it is.
        Stub.until(() -> main.findViewById(R.id.shop_lay) != null);
        main.findViewById(R.id.shop_lay).performClick();
        Shop_go shop = next(main, Shop_go.class);
        // Waits until the goods grid has items and the balance text is non-empty, so no test reads
        // a half-loaded page.
        Stub.until(() -> rows(shop, R.id.gridview_gv) > 0 && text(shop, R.id.money_shop_xn).length() > 0);
        return shop;
    }

    private static AbsListView list(Activity a, int id) {
        // The id names a PullToRefreshBase wrapper; the adapter lives on the inner list it wraps,
        // and a view of any other type makes the cast fail.
        return ((PullToRefreshBase<?>) a.findViewById(id)).getRefreshableView();
    }

    /** How many items a list shows (header cells not counted); 0 before its adapter is set. */
    private static int rows(Activity a, int id) {
        ListAdapter adapter = list(a, id).getAdapter();
        // For example, an adapter holding 11 cells, one of them a header, gives 10 rows.
        return adapter == null ? 0 : adapter.getCount() - headerCells(adapter);
    }

    /**
     * Counts only the header-or-footer cells before the first ordinary item; the loop also stops
     * at the end when a list holds nothing but such cells.
     */
    private static int headerCells(ListAdapter adapter) {
        int n = 0;
        while (n < adapter.getCount() && adapter.getItemViewType(n) == AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER) n++;
        return n;
    }

    /** Item i of a list, as its adapter draws it on the screen. */
    private static View row(Activity a, int id, int i) {
        AbsListView list = list(a, id);
        // Passing null as convertView makes the adapter inflate a fresh view, so the row shows the
        // adapter's current data, not a recycled cell.
        return list.getAdapter().getView(headerCells(list.getAdapter()) + i, null, list);
    }

    /** A column of texts, one per item of a list. */
    private static List<String> column(Activity a, int listId, int textId) {
        List<String> texts = new ArrayList<>();
        // rows is evaluated again on each pass, and the texts keep the adapter's order.
        for (int i = 0; i < rows(a, listId); i++) texts.add(text(row(a, listId, i), textId));
        return texts;
    }

    /** Whether the screen has shown this toast (other screens' replies may toast in between). */
    private static boolean toast(String text) {
        // Unlike Stub.toast, which looks only at the latest toast, this matches any toast shown
        // during the test.
        return ShadowToast.showedToast(text);
    }

    /**
     * Adds a gift at the head of the Store's list with a fresh id, so the last one added is listed
     * first.
     */
    private static Store.Gift gift(Store store, Store.User from, Store.User to, int goodId) {
        Store.Gift g = new Store.Gift();
        g.id = store.nextId();
        g.fromId = from.id;
        g.toId = to.id;
        g.goodId = goodId;
        store.gifts.add(0, g);
        return g;
    }

    @Test
    public void shopShowsTheStoredBalanceAndTheFirstPageOfGoods() throws Exception {
        Store.User u = Stub.user("小明");
        u.coins = 260;
        Shop_go shop = shop(u);
        assertEquals("260", text(shop, R.id.money_shop_xn));
        // The grid holds one page of goods, ten items here.
        assertEquals(10, rows(shop, R.id.gridview_gv));
        View first = row(shop, R.id.gridview_gv, 0);
        assertEquals("考研英语核心词汇书", text(first, R.id.item_title));
        assertEquals("120", text(first, R.id.money_price));
    }

    @Test
    public void exchangeTakesThePriceFromTheStoredBalanceAndIsRecorded() throws Exception {
        Store store = Stub.store();
        Store.User u = Stub.user("小红");
        u.coins = 100;
        Shop_go shop = shop(u);
        // The second good costs 90 coins, so 100 − 90 = 10 remain.
        row(shop, R.id.gridview_gv, 1).findViewById(R.id.duihaun_tv).performClick(); // 90 coins
        Stub.until(() -> toast("兑换成功"));
        // The balance shown after an exchange carries a decimal part ("10.0"), unlike the "260"
        // shown on first load.
        assertEquals("10.0", text(shop, R.id.money_shop_xn));
        assertEquals(10, u.coins);
        // exchanges.get(0) is the newest record, because new exchanges go to the head of the list.
        assertEquals(u.id, store.exchanges.get(0).userId);
        assertEquals(2, store.exchanges.get(0).goodId);
    }

    @Test
    public void exchangeWithTooFewCoinsIsRefusedAndTheShownBalanceStays() throws Exception {
        Store.User u = Stub.user("小刚");
        u.coins = 100;
        Shop_go shop = shop(u);
        // The first good costs 120, more than the 100 held, so the server refuses and the balance
        // text keeps the value it showed on load.
        row(shop, R.id.gridview_gv, 0).findViewById(R.id.duihaun_tv).performClick(); // 120 coins
        Stub.until(() -> toast("兑换失败，虚拟币不足"));
        assertEquals("100", text(shop, R.id.money_shop_xn));
        assertEquals(100, u.coins);
    }

    @Test
    public void productDetailsShowTheHtmlAndTheAddressFormReturns() throws Exception {
        Shop_go shop = shop(Stub.user("小李"));
        row(shop, R.id.gridview_gv, 0).findViewById(R.id.bck_lay).performClick();
        Product_details details = next(shop, Product_details.class);
        // The details tab makes the web view visible; the check reads the HTML the page passed to
        // loadDataWithBaseURL.
        details.findViewById(R.id.xiangqing_m).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.webview_lay).getVisibility());
        assertTrue(shadowOf((android.webkit.WebView) details.findViewById(R.id.webwiew)).getLastLoadDataWithBaseURL().data
                .contains("收录考研大纲5500词"));

        details.findViewById(R.id.adress_go_lay).performClick();
        Add_address form = next(details, Add_address.class);
        form.findViewById(R.id.setAdress).performClick();
        assertTrue(form.isFinishing());
        // Confirming the address finishes the form with result code 70 for the details screen to
        // read.
        assertEquals(70, shadowOf(form).getResultCode());
    }

    /**
     * Like gift, this puts the record at the head of the Store's list, so the last one added comes
     * first.
     */
    private static void exchange(Store store, Store.User u, int goodId) {
        Store.Exchange x = new Store.Exchange();
        x.userId = u.id;
        x.goodId = goodId;
        store.exchanges.add(0, x);
    }

    @Test
    public void exchangeHistoryListsOnlyTheUsersExchanges() throws Exception {
        Store store = Stub.store();
        Store.User u = Stub.user("小王");
        // After these three inserts the Store list holds goods 7, 9 and 5 in that order; only
        // goods 7 and 5 belong to this user.
        exchange(store, u, 5);
        exchange(store, Stub.user("小赵"), 9);
        exchange(store, u, 7);
        Shop_go shop = shop(u);
        shop.findViewById(R.id.duihuan_lay).performClick();
        Shop_go history = next(shop, Shop_go.class);
        Stub.until(() -> rows(history, R.id.pullListview) > 0);
        // The expected titles follow the user's records in Store order, and the other user's good
        // 9 is absent.
        assertEquals(List.of("彩色便利贴", "中性笔套装（10支）"), column(history, R.id.pullListview, R.id.item_title));
        assertEquals(List.of("20", "30"), column(history, R.id.pullListview, R.id.money_tv));
    }

    /** The community's reward screen (from a post of to's), once it has the gift list. */
    private static Dazan dazan(Store.User from, Store.User to) throws Exception {
        // The reward screen reads the giver and the post's author from the fromId and toId extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Dazan.class)
                .putExtra("fromId", from.id).putExtra("toId", to.id);
        Dazan dazan = open(Dazan.class, intent);
        // No view shows that the gift list has loaded, so the test polls the activity's private
        // giftList field by reflection.
        Field gifts = Dazan.class.getDeclaredField("giftList");
        gifts.setAccessible(true);
        Stub.until(() -> {
            try {
                return gifts.get(dazan) != null;
            } catch (IllegalAccessException e) {
                // BooleanSupplier cannot throw checked exceptions, so the reflection failure is
                // rethrown as a test failure.
                throw new AssertionError(e);
            }
        });
        return dazan;
    }

    @Test
    public void giftsRewardedInTheCommunityShowAsReceivedAndGiven() throws Exception {
        Store.User me = Stub.user("小明");
        Store.User fan = Stub.user("粉丝");
        fan.coins = 100;
        // The pen costs 5 coins, so the fan goes from 100 to 95.
        dazan(fan, me).findViewById(R.id.gangbi_lay).performClick(); // 钢笔, 5 coins
        Stub.until(() -> toast("打赏成功"));
        assertEquals(95, fan.coins);
        // One gift from me to a third user, good 110, so the given page has exactly one row.
        gift(Stub.store(), me, Stub.user("同学"), 110);

        Shop_go shop = shop(me);
        shop.findViewById(R.id.shoudao_zan).performClick();
        Shop_go received = next(shop, Shop_go.class);
        Stub.until(() -> rows(received, R.id.Receive_praise_Pulistview) > 0);
        assertEquals(List.of("钢笔"), column(received, R.id.Receive_praise_Pulistview, R.id.item_title));
        // The sender column shows the giver's numeric id as text, not a nickname.
        assertEquals(List.of(fan.id + ""), column(received, R.id.Receive_praise_Pulistview, R.id.name_item));

        // The first shop screen is reused, because opening the received page does not finish it.
        shop.findViewById(R.id.songchu_li).performClick();
        Shop_go given = next(shop, Shop_go.class);
        Stub.until(() -> rows(given, R.id.Receive_praise_Pulistview) > 0);
        assertEquals(List.of("小课桌"), column(given, R.id.Receive_praise_Pulistview, R.id.item_title));
    }

    @Test
    public void rewardWithTooFewCoinsIsRefused() throws Exception {
        Store store = Stub.store();
        Store.User poor = Stub.user("穷学生");
        poor.coins = 1;
        Store.User author = Stub.user("作者");
        // The pencil costs 2 coins and only 1 is held, so neither the balance nor the number of
        // gifts may change.
        int before = store.gifts.size();
        dazan(poor, author).findViewById(R.id.qianbi_lay).performClick(); // 铅笔, 2 coins
        Stub.until(() -> toast("打赏失败，虚拟币不足"));
        assertEquals(1, poor.coins);
        assertEquals(before, store.gifts.size());
    }

    /** The received-gifts page and its 兑换 button, which opens Conversion. */
    private static Conversion conversion(Store.User u) throws Exception {
        Shop_go shop = shop(u);
        shop.findViewById(R.id.shoudao_zan).performClick();
        Shop_go received = next(shop, Shop_go.class);
        received.findViewById(R.id.duihuan_tv).performClick();
        Conversion c = next(received, Conversion.class);
        // Waits for the adapter, not for rows, because the list may legitimately be empty.
        Stub.until(() -> list(c, R.id.pullListview).getAdapter() != null);
        return c;
    }

    @Test
    public void tickedGiftsTurnIntoCoinsAndLeaveTheList() throws Exception {
        Store store = Stub.store();
        Store.User me = Stub.user("小明");
        me.coins = 0;
        Store.User fan = Stub.user("粉丝");
        // Each gift is inserted at the head, so the list reads desk, pen, eraser: newest first.
        Store.Gift eraser = gift(store, fan, me, 101); // 1 coin
        Store.Gift pen = gift(store, fan, me, 103); // 5 coins
        Store.Gift desk = gift(store, fan, me, 110); // 99 coins

        Conversion c = conversion(me);
        assertEquals(List.of("小课桌", "钢笔", "小橡皮"), column(c, R.id.pullListview, R.id.title_tv));
        ((CheckBox) row(c, R.id.pullListview, 0).findViewById(R.id.cb_item)).setChecked(true);
        ((CheckBox) row(c, R.id.pullListview, 2).findViewById(R.id.cb_item)).setChecked(true);
        c.findViewById(R.id.duihuan_tv).performClick();
        Stub.until(() -> toast("兑换成功，获得100虚拟币"));
        assertEquals("100.0", text(c, R.id.money_zong));
        assertEquals(100, me.coins);
        assertTrue(desk.converted && eraser.converted);
        assertFalse(pen.converted);

        // A fresh Conversion loads again from the server; converted gifts drop out and only the
        // pen remains.
        Conversion again = conversion(me);
        assertEquals(List.of("钢笔"), column(again, R.id.pullListview, R.id.title_tv));
        ((CheckBox) again.findViewById(R.id.all_cb)).setChecked(true);
        again.findViewById(R.id.duihuan_tv).performClick();
        // Ticking all converts the pen: 100 + 5 = 105.
        Stub.until(() -> me.coins == 105);
        assertTrue(pen.converted);
    }

    @Test
    public void pullingTheGiftsUpBringsThoseAfterTheFirstSeven() throws Exception {
        Store.User me = Stub.user("小明"), fan = Stub.user("粉丝");
        // Eight gifts, one more than the first page of seven holds.
        for (int i = 0; i < 8; i++) gift(Stub.store(), fan, me, 101);
        Conversion c = conversion(me);
        assertEquals(7, list(c, R.id.pullListview).getAdapter().getCount());
        AbsListView gifts = list(c, R.id.pullListview);
        // The list is moved to its last item and given 100 ms to settle, because the pull-up load
        // starts only from the end of the list.
        gifts.setSelection(gifts.getCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View pull = c.findViewById(R.id.pullListview);
        // Drags up 200 dp, scaled by the screen density, to trigger loading the next page.
        AppStart.drag(pull, 0, -200 * pull.getResources().getDisplayMetrics().density);
        Stub.until(() -> list(c, R.id.pullListview).getAdapter().getCount() == 8);
    }

    @Test
    public void convertingWithNothingTickedSendsNothing() throws Exception {
        Store.User me = Stub.user("小明");
        me.coins = 0;
        Store.Gift pen = gift(Stub.store(), Stub.user("粉丝"), me, 103);
        Conversion c = conversion(me);
        c.findViewById(R.id.duihuan_tv).performClick();
        // Sleeps long enough for a request to return, then idles the looper once, so a reply would
        // have been handled before the checks.
        Thread.sleep(300); // time for a request, had one been sent
        Stub.until(() -> true);
        // The total stays "0" as first shown: nothing was converted.
        assertEquals("0", text(c, R.id.money_zong));
        assertEquals(0, me.coins);
        assertFalse(pen.converted);
    }

    private static List<Store.Recharge> orders(Store store, Store.User u) {
        List<Store.Recharge> mine = new ArrayList<>();
        // Keeps only this user's recharges, in Store order; get(0) is the first order the user
        // made.
        for (Store.Recharge r : store.recharges) if (r.userId == u.id) mine.add(r);
        return mine;
    }

    @Test
    public void rechargeFromTheShopOrTheRewardScreenMakesTheUsersOrderWhichStaysUnpaid() throws Exception {
        Store store = Stub.store();
        Store.User u = Stub.user("小明");
        u.coins = 0;
        Shop_go shop = shop(u);
        shop.findViewById(R.id.chongzhi_tv).performClick();
        Pay_money pay = next(shop, Pay_money.class);
        // The 180-coin option makes an order whose totalPrice is 18.
        pay.findViewById(R.id.rb_180).performClick();
        pay.findViewById(R.id.tex_gogogo).performClick(); // Alipay, through the unpaid stand-in
        Stub.until(() -> toast("支付失败"));
        assertEquals(18, orders(store, u).get(0).totalPrice);
        // The order exists on the server but stays unpaid after the failed Alipay answer.
        assertFalse(orders(store, u).get(0).paid);

        Dazan dazan = dazan(u, Stub.user("作者"));
        dazan.findViewById(R.id.chongzhi_haha).performClick();
        Pay_money fromDazan = next(dazan, Pay_money.class);
        fromDazan.findViewById(R.id.weixin).performClick();
        fromDazan.findViewById(R.id.tex_gogogo).performClick(); // WeChat: no WeChat app here
        // Choosing WeChat starts WXPayEntryActivity; the order is created on the server without
        // any reply from WeChat.
        next(fromDazan, WXPayEntryActivity.class);
        Stub.until(() -> orders(store, u).size() == 2);
        // The second order, made with the reward screen's default option, totals 6; the user's
        // coins stay at 0 because neither order was paid.
        assertEquals(6, orders(store, u).get(1).totalPrice);
        assertFalse(orders(store, u).get(1).paid);
        assertEquals(0, u.coins);
    }

    @Test
    public void aPaidRechargeAddsItsCoins() throws Exception {
        Store store = Stub.store();
        Store.User u = Stub.user("小明");
        u.coins = 5;
        // PayTask's static resultStatus decides the answer the app gets from Alipay; the test sets
        // it to "9000" by reflection for this payment.
        Field status = PayTask.class.getDeclaredField("resultStatus");
        status.setAccessible(true);
        status.set(null, "9000");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Pay_money.class).putExtra("id", u.id);
            Pay_money pay = open(Pay_money.class, intent);
            pay.findViewById(R.id.rb_490).performClick();
            pay.findViewById(R.id.tex_gogogo).performClick();
            // With the 490 option paid, the balance goes from 5 to 495.
            Stub.until(() -> toast("充值成功，获得490虚拟币"));
        } finally {
            // Restored in finally, so a timed-out wait does not leave the static field changed for
            // later tests, which expect 支付失败.
            status.set(null, "4000");
        }
        assertEquals(495, u.coins);
        assertTrue(orders(store, u).get(0).paid);
    }
}
