/*
 * Drives the app's friends features end to end under Robolectric, against a stub server whose
 * shared Store the tests seed and inspect directly. Each test creates users through Stub and seeds
 * messages, requests, posts or contacts straight into the Store inside a synchronized block on it.
 * It then builds the screen under test from an Intent, clicks views, and polls with Stub.until
 * until the server round trips show up in the UI or back in the Store. Friends_All is opened with
 * an ITEM_TWO code that picks which screen it shows, and started() reads that same code off the
 * next launched intent, so navigation is checked by code number.
 */
package com.raltavik.hds.tinkkaoyan;

import static com.raltavik.hds.tinkkaoyan.Stub.text;
import static com.raltavik.hds.tinkkaoyan.Stub.toast;
import static com.raltavik.hds.tinkkaoyan.Stub.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.raltavik.hds.tinkkaoyan.bean.User;
import com.raltavik.hds.tinkkaoyan.friends.ChatMsgEntity;
import com.raltavik.hds.tinkkaoyan.friends.Im_mI;
import com.raltavik.hds.tinkkaoyan.friends.zhaoxuezhang.ZhaoXuezhang1;
import com.raltavik.hds.tinkkaoyan.utils.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FriendsJobsTest {

    /** Lets the main looper run its pending work and a layout pass. */
    private static void settle() {
        // idleFor advances the paused main looper's clock by 100 ms and runs every task due in
        // that window, so work posted by a click, such as a layout pass, has happened before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The IM login the app runs after its own (TinkLogin.HuanXin), and the saved phone. */
    private static void imLogin(Store.User u) {
        // commit() writes synchronously, so the phone is stored before any activity is built
        // afterwards.
        RuntimeEnvironment.getApplication().getSharedPreferences("ninihao", 0).edit()
                .putString("username", u.mobilePhone).commit();
        // The callbacks are empty, so the test never waits on this login; later Stub.until polls
        // absorb its latency.
        EMClient.getInstance().login(u.mobilePhone, "000000", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /** A text message another user's app sent through the IM relay. */
    private static void said(Store.User from, Store.User to, String text) throws Exception {
        // nextId gives each message its own id, and the wall-clock time lets a later message sort
        // after an earlier one.
        Store store = Stub.store();
        synchronized (store) {
            Store.ImMessage m = new Store.ImMessage();
            m.id = store.nextId();
            m.from = from.mobilePhone;
            m.to = to.mobilePhone;
            m.text = text;
            m.time = System.currentTimeMillis();
            store.imMessages.add(m);
        }
    }

    /**
     * Returns the live set stored in the map, created empty on first use, so callers add or check
     * contacts on it directly; LinkedHashSet keeps insertion order.
     */
    private static Set<String> contacts(Store.User u) {
        Store store = store();
        synchronized (store) {
            return store.imContacts.computeIfAbsent(u.mobilePhone, k -> new java.util.LinkedHashSet<>());
        }
    }

    /**
     * Wraps the checked exception of Stub.store() so helpers and lambdas that cannot throw, such
     * as contacts(), can reach the Store.
     */
    private static Store store() {
        try {
            return Stub.store();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Records the request twice: as a server friend request by user id, and as a pending IM
     * invitation keyed by recipient phone, then sender phone. The accept and decline flows are
     * checked against both records. The returned object is the stored one, so a test can watch its
     * agreed flag change.
     */
    private static Store.FriendRequest request(Store.User from, Store.User to) throws Exception {
        Store store = Stub.store();
        synchronized (store) {
            Store.FriendRequest r = new Store.FriendRequest();
            r.fromId = from.id;
            r.toId = to.id;
            r.reason = "加个好友呗";
            store.friendRequests.add(r);
            store.imInvitations.computeIfAbsent(to.mobilePhone, k -> new java.util.LinkedHashMap<>())
                    .put(from.mobilePhone, "你好啊");
            return r;
        }
    }

    /**
     * The tests open it with 5 for nearby people, 9 for add friend, 10 for the friends list, 11
     * for new friends and 13 for private messages; setup() runs create, start and resume.
     */
    private static Activity friendsAll(Store.User u, int code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Friends_All.class)
                .putExtra("ITEM_TWO", code).putExtra("id", u.id).putExtra("accountId", u.accountId);
        return Robolectric.buildActivity(Friends_All.class, intent).setup().get();
    }

    private static TinkActivity main(Store.User u) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TinkActivity.class)
                .putExtra("accountId", u.accountId).putExtra("id", u.id);
        return Robolectric.buildActivity(TinkActivity.class, intent).setup().get();
    }

    private static int started(Activity a) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls each see the
        // following launch; a missing extra reads as 0.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next.getIntExtra("ITEM_TWO", 0);
    }

    /** Row n of a list as its adapter draws it (header rows count). */
    private static View row(ListView list, int n) {
        // A null convertView makes the adapter build a fresh row bound to position n even if the
        // ListView has not laid it out, so clicks on its children reach the adapter's listeners.
        return list.getAdapter().getView(n, null, list);
    }

    @Test
    public void findASeniorFormIsCheckedSavedThenWaitsAndCanBeEdited() throws Exception {
        Store.User u = Stub.user("小周");
        TinkActivity a = main(u);
        a.findViewById(R.id.ll_friends).performClick();
        // The tab's form is not present right after the click, so the test waits for the submit
        // button before using it.
        Stub.until(() -> a.findViewById(R.id.tijiao_ti) != null);
        a.findViewById(R.id.tijiao_ti).performClick();
        // No wait here: validation answers on the click itself, before any request is sent.
        assertTrue(toast("院校专业不能为空"));
        type(a, R.id.baokao_sc, "北京大学");
        type(a, R.id.zhuanye_sc, "法学");
        a.findViewById(R.id.tijiao_ti).performClick();
        assertTrue(toast("联系方式必填一项"));
        type(a, R.id.qq_sc, "12345");
        a.findViewById(R.id.tijiao_ti).performClick();
        Stub.until(() -> toast("提交成功"));
        // u.findSenior holds what the stub server stored for this user, so these checks cover what
        // was actually sent.
        assertEquals("北京大学", u.findSenior.get("targetSchool"));
        assertEquals("12345", u.findSenior.get("qqNumber"));

        // the dialog's button rebuilds the tab, which now waits; back leaves the main screen open
        ShadowDialog.getLatestDialog().findViewById(R.id.yeyey_es).performClick();
        Stub.until(() -> a.findViewById(R.id.again_tijiao) != null && a.findViewById(R.id.again_tijiao).isShown());
        a.findViewById(R.id.again_tijiao).performClick();
        // The edit intent is captured before back is pressed and replayed below to open the edit
        // screen.
        Intent again = shadowOf(a).getNextStartedActivity();
        a.findViewById(R.id.fuxi_yinyu_back_ll).performClick();
        settle();
        // Back here only hides the waiting panel; TinkActivity stays open.
        assertFalse(a.isFinishing());
        assertFalse(a.findViewById(R.id.again_tijiao).isShown());

        ZhaoXuezhang1 edit = Robolectric.buildActivity(ZhaoXuezhang1.class, again).setup().get();
        Stub.until(() -> "北京大学".equals(((EditText) edit.findViewById(R.id.baokao_sc)).getText().toString()));
        assertEquals("12345", ((EditText) edit.findViewById(R.id.qq_sc)).getText().toString());
        type(edit, R.id.zhuanye_sc, "经济学");
        edit.findViewById(R.id.tijiao_ti).performClick();
        Stub.until(() -> toast("修改成功"));
        assertEquals("经济学", u.findSenior.get("major"));

        String newcomer = Stub.user("新同学").accountId; // nothing saved yet: the form says so
        // Reuses the edit intent with another user's accountId, so the same screen loads for
        // someone with nothing saved.
        Robolectric.buildActivity(ZhaoXuezhang1.class, new Intent(again).putExtra("accountId", newcomer)).setup();
        Stub.until(() -> toast("获取提交的内容没有数据"));
    }

    @Test
    public void friendsHubListsRecentChatsAndOpensItsScreens() throws Exception {
        Store.User me = Stub.user("小陈");
        Store.User peer = Stub.user("小林");
        // One message each way makes a single conversation, whose latest message is the peer's.
        said(me, peer, "你好");
        said(peer, me, "明天见");
        imLogin(me);
        TinkActivity a = main(me);
        a.findViewById(R.id.ll_friends_hub).performClick();
        settle();
        ListView chats = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                a.findViewById(R.id.friends_pulllistview)).getRefreshableView();
        // Two rows are the list's header row plus that one chat row.
        Stub.until(() -> chats.getAdapter() != null && chats.getAdapter().getCount() == 2);
        View chat = row(chats, 1);
        assertEquals("小林", text(chat, R.id.friends_item_zhaohu_title_name));
        assertEquals("明天见", text(chat, R.id.friends_item_zhaohu_content));
        chat.findViewById(R.id.friends_lay).performClick();
        Intent im = shadowOf(a).getNextStartedActivity();
        // The chat screen is handed the peer's phone as friendsPho.
        assertEquals(peer.mobilePhone, im.getStringExtra("friendsPho"));

        View head = row(chats, 0);
        int[] rows = {R.id.my_friends_alllist, R.id.my_sixin_alllist, R.id.my_fujin_peopllist, R.id.friends_top_img};
        // codes[i] is the ITEM_TWO expected after clicking rows[i]; friends_top_img sits in the
        // activity layout rather than the header row, hence the choice inside the loop.
        int[] codes = {10, 13, 5, 9};
        for (int i = 0; i < rows.length; i++) {
            (rows[i] == R.id.friends_top_img ? a.findViewById(rows[i]) : head.findViewById(rows[i])).performClick();
            assertEquals(codes[i], started(a));
        }
        // This entry opens the find-a-senior tab in place instead of starting an activity, so the
        // test waits for that tab's submit button.
        head.findViewById(R.id.my_broide_alllist).performClick();
        Stub.until(() -> a.findViewById(R.id.tijiao_ti) != null && a.findViewById(R.id.tijiao_ti).isShown());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, StubServer.Route> routes() throws Exception {
        Field f = StubServer.class.getDeclaredField("routes");
        f.setAccessible(true);
        return (Map<String, StubServer.Route>) f.get(StubServer.ensureStarted());
    }

    private static void search(Activity a, String phone) {
        type(a, R.id.ad_friends_et, phone);
        a.findViewById(R.id.shou_addfriends_lay).performClick();
    }

    @Test
    public void aUserFoundByPhoneIsAskedToBeAFriend() throws Exception {
        Store.User me = Stub.user("小何");
        Store.User found = Stub.user("小吕");
        imLogin(me);
        Activity a = friendsAll(me, 9);
        View panel = a.findViewById(R.id.addfriends_lay);
        search(a, found.mobilePhone);
        // The result panel becomes visible only after the phone lookup returns.
        Stub.until(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("小吕", ((TextView) a.findViewById(R.id.friends_name)).getText().toString());
        // An unknown phone gives a toast and also hides the panel left over from the previous hit.
        search(a, "13999999999");
        Stub.until(() -> toast("没有该用户"));
        assertEquals(View.GONE, panel.getVisibility());

        search(a, found.mobilePhone);
        Stub.until(() -> panel.getVisibility() == View.VISIBLE);
        panel.performClick();
        // Clicking the result starts another Friends_All, which is built here from the captured
        // intent.
        Activity gogo = Robolectric.buildActivity(Friends_All.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("小吕", ((TextView) gogo.findViewById(R.id.friends_name)).getText().toString());
        gogo.findViewById(R.id.gogogo).performClick();
        Store store = store();
        // Sending must leave both a server friend request and an IM invitation keyed by recipient,
        // then sender.
        Stub.until(() -> {
            synchronized (store) {
                return store.friendRequests.stream().anyMatch(r -> r.fromId == me.id && r.toId == found.id)
                        && store.imInvitations.get(found.mobilePhone).containsKey(me.mobilePhone);
            }
        });
    }

    @Test
    public void incomingRequestsAreAcceptedOrDeclined() throws Exception {
        Store.User me = Stub.user("小赵");
        Store.User asker = Stub.user("小钱");
        Store.User other = Stub.user("小孙");
        // Two pending requests; only the first is kept, so its agreed flag can be watched.
        Store.FriendRequest accepted = request(asker, me);
        request(other, me);
        imLogin(me);
        Activity a = friendsAll(me, 11);
        ListView list = a.findViewById(R.id.newfriends_listview);
        Stub.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("小钱", text(row(list, 0), R.id.new_item_name));

        // Accepting flags the request as agreed, adds each user to the other's contacts and shows
        // a dialog.
        row(list, 0).findViewById(R.id.new_item_shou).performClick();
        Stub.until(() -> accepted.agreed && contacts(me).contains(asker.mobilePhone)
                && ShadowDialog.getLatestDialog() != null);
        assertTrue(contacts(asker).contains(me.mobilePhone));

        // A long press on the second row declines: the request and its invitation go, and no
        // contact is added.
        row(list, 1).findViewById(R.id.long_lay).performLongClick();
        Store store = Stub.store();
        Stub.until(() -> {
            synchronized (store) {
                return store.friendRequests.stream().noneMatch(r -> r.fromId == other.id)
                        && !store.imInvitations.get(me.mobilePhone).containsKey(other.mobilePhone);
            }
        });
        assertFalse(contacts(me).contains(other.mobilePhone));
    }

    @Test
    public void friendsListIsSortedByFirstLetterJumpsAndDeletes() throws Exception {
        Store.User me = Stub.user("小吴");
        imLogin(me);
        // no contacts yet: the list shows its "new friends" row
        Activity empty = friendsAll(me, 10);
        ListView none = empty.findViewById(R.id.listView);
        Stub.until(() -> none.getAdapter() != null);
        row(none, 0).findViewById(R.id.newFriendes_lay).performClick();
        // 11 is the new-friends screen.
        assertEquals(11, started(empty));

        List<Store.User> friends = new ArrayList<>();
        // Latin and Chinese names are mixed; the expected pattern below files 阿明 under A and 白云
        // under B. Each friend also lists me, so the contact is mutual.
        for (String name : new String[]{"Zed", "阿明", "Bob", "白云"}) {
            Store.User f = Stub.user(name);
            friends.add(f);
            contacts(me).add(f.mobilePhone);
            contacts(f).add(me.mobilePhone);
        }
        contacts(me).add("13999999999"); // a contact the server has no profile for is left out
        contacts(me).add("13999999998"); // and one whose lookup gets no body
        Map<String, StubServer.Route> routes = routes();
        StubServer.Route byPhone = routes.get("/api/v1/discuz/getAccountByPhone");
        // The wrapper returns no body for one phone and delegates the rest; the finally puts the
        // original handler back even when the wait fails.
        routes.put("/api/v1/discuz/getAccountByPhone", req -> "13999999998".equals(req.get("phone")) ? null : byPhone.handle(req));
        Activity a;
        ListView list;
        try {
            a = friendsAll(me, 10);
            list = a.findViewById(R.id.listView);
            // Five rows are the new-friends row plus the four friends; neither extra phone gets a
            // row.
            Stub.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        } finally {
            routes.put("/api/v1/discuz/getAccountByPhone", byPhone);
        }
        StringBuilder shown = new StringBuilder();
        // For rows 1 to 4 this builds "<catalog letter or -><first character of name> ", e.g. "A阿
        // " for a row that opens group A.
        for (int i = 1; i < 5; i++) {
            View r = row(list, i);
            shown.append(r.findViewById(R.id.catalog).getVisibility() == View.VISIBLE ? text(r, R.id.catalog) : "-")
                    .append(text(r, R.id.name).substring(0, 1)).append(' ');
        }
        // The catalog letter shows only on the first row of each letter group; the two B names may
        // come in either order.
        assertTrue(shown.toString(), shown.toString().matches("A阿 B[B白] -[B白] ZZ "));

        settle();
        SideBar bar = a.findViewById(R.id.side_bar);
        // Aims at the middle of slot 25 of 27 equal slots down the bar (a 270 px bar gives y =
        // 255); the test expects this touch to jump to the Z group.
        float z = bar.getHeight() * 25.5f / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, z, 0));
        settle();
        assertEquals("Zed", ((User) list.getAdapter().getItem(list.getSelectedItemPosition())).getName());

        assertTrue(row(list, 4).findViewById(R.id.friends_list_item_lay).performLongClick()); // handled: no chat opens too
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.pinlun_btn_yes).performClick();
        // Row 4 is Zed, friends.get(0); confirming removes the contact on both sides.
        assertFalse(contacts(me).contains(friends.get(0).mobilePhone));
        assertFalse(contacts(friends.get(0)).contains(me.mobilePhone));
    }

    @Test
    public void chatShowsHistorySendsAndShowsOnlyThePeersIncomingMessages() throws Exception {
        Store.User me = Stub.user("小郑");
        Store.User peer = Stub.user("小王");
        Store.User stranger = Stub.user("小冯");
        said(peer, me, "你好");
        imLogin(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Im_mI.class)
                .putExtra("friendsPho", peer.mobilePhone).putExtra("name", peer.nickname);
        Im_mI a = Robolectric.buildActivity(Im_mI.class, intent).setup().get();
        ListView list = a.findViewById(R.id.listview);
        assertEquals("小王", ((TextView) a.findViewById(R.id.Tvname_)).getText().toString());
        // The history is loaded during setup, so item 0 is there without waiting; getMsgType() is
        // true for this message from the peer.
        assertEquals("你好", ((ChatMsgEntity) list.getAdapter().getItem(0)).getMessage());
        assertTrue(((ChatMsgEntity) list.getAdapter().getItem(0)).getMsgType());

        a.findViewById(R.id.message_gogog).performClick();
        // An empty send is refused on the click itself.
        assertTrue(toast("消息不能为空"));
        type(a, R.id.et_sendmessage, "在吗");
        a.findViewById(R.id.message_gogog).performClick();
        Store store = Stub.store();
        Stub.until(() -> {
            synchronized (store) {
                return store.imMessages.stream().anyMatch(m -> m.from.equals(me.mobilePhone)
                        && m.to.equals(peer.mobilePhone) && m.text.equals("在吗"));
            }
        });

        // Both messages go in while the lock is held, so they appear together; said() locks again,
        // which Java allows for the thread already holding the lock.
        synchronized (store) {
            said(stranger, me, "广告");
            said(peer, me, "来了");
        }
        // Three items are the history, the sent message and the peer's new one; the stranger's
        // message is not added.
        Stub.until(() -> list.getAdapter().getCount() == 3);
        assertEquals("来了", ((ChatMsgEntity) list.getAdapter().getItem(2)).getMessage());
        // Waiting longer and settling again checks that the count stays at 3, so the stranger's
        // message does not appear later either.
        Thread.sleep(600);
        settle();
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void privateMessagesListAndAnotherUsersProfileWithSayHi() throws Exception {
        Store.User me = Stub.user("小褚");
        Store.User other = Stub.user("小卫");
        RuntimeEnvironment.getApplication().getSharedPreferences("ninihao", 0).edit() // as the login saves
                .putInt("id", me.id).putString("accountId", me.accountId).commit();
        Store store = store();
        synchronized (store) {
            Store.Post p = new Store.Post();
            p.id = String.valueOf(store.nextId());
            p.author = other.id;
            p.title = "英语作文怎么练";
            p.content = "每天一篇";
            p.createtime = System.currentTimeMillis();
            store.posts.add(p);
            Store.Letter l = new Store.Letter();
            l.id = store.nextId();
            l.fromUser = other.id;
            l.toUser = me.id;
            l.message = "一起复习吗";
            l.createtime = System.currentTimeMillis();
            store.letters.add(l);
        }
        // 13 is the private-messages screen.
        Activity letters = friendsAll(me, 13);
        ListView list = letters.findViewById(R.id.sixin_listview);
        Stub.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View letter = row(list, 0);
        assertEquals("一起复习吗", text(letter, R.id.sixin_list_tv));
        letter.findViewById(R.id.sixin_list_lay).performClick();
        Intent reply = shadowOf(letters).getNextStartedActivity();
        // A reply opens ITEM_TWO 2 with the viewer as id and the letter's sender as louzhuID, the
        // same launch the say-hi button makes below.
        assertEquals(2, reply.getIntExtra("ITEM_TWO", 0));
        assertEquals(me.id, reply.getIntExtra("id", 0));
        assertEquals(other.id, reply.getIntExtra("louzhuID", 0));

        // the profile is opened from the nearby people's list
        other.lat = 0.001;
        other.lng = 0.0;
        Activity nearby = friendsAll(me, 5);
        ListView people = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                nearby.findViewById(R.id.pull_yanyou_listview)).getRefreshableView();
        // Waits for at least one row past the pull-to-refresh header rows.
        Stub.until(() -> people.getAdapter() != null && people.getAdapter().getCount() > people.getHeaderViewsCount());
        View person = row(people, people.getHeaderViewsCount());
        assertEquals("小卫", text(person, R.id.title_name));
        person.findViewById(R.id.fu_lay).performClick();
        Activity profile = Robolectric.buildActivity(Friends_All.class, shadowOf(nearby).getNextStartedActivity()).setup().get();
        Stub.until(() -> "小卫".equals(((TextView) profile.findViewById(R.id.mi_name)).getText().toString()));
        assertEquals("111", ((TextView) profile.findViewById(R.id.mimi_mi)).getText().toString());
        settle();
        ListView posts = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                profile.findViewById(R.id.yanyoufa_Plistview)).getRefreshableView();
        // The profile's list shows the posts written by the profile owner.
        assertEquals("英语作文怎么练", text(row(posts, posts.getHeaderViewsCount()), R.id.fa_item_title));
        profile.findViewById(R.id.zaohu_img).performClick();
        Intent hi = shadowOf(profile).getNextStartedActivity();
        assertEquals(2, hi.getIntExtra("ITEM_TWO", 0));
        assertEquals(me.id, hi.getIntExtra("id", 0));
        assertEquals(other.id, hi.getIntExtra("louzhuID", 0));
    }
}
