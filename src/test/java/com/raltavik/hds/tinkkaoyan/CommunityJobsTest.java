/*
 * Drives the community screens end to end under Robolectric. Each test seeds users, posts,
 * comments, friend requests or letters straight into the Store that Stub.store() returns. It then
 * starts an activity with the extras the app itself passes and checks list rows, texts, toasts and
 * the store's contents afterwards. The static helpers below write the login preferences, build
 * intents from name/value pairs, open the activity a screen started, unwrap pull-to-refresh lists
 * and header adapters, and search fragments nested in pagers. Stub.until is given each condition
 * that must hold before the next step, because the screens fill in only after later main-looper
 * work.
 */
package com.raltavik.hds.tinkkaoyan;

import static com.raltavik.hds.tinkkaoyan.Stub.text;
import static com.raltavik.hds.tinkkaoyan.Stub.toast;
import static com.raltavik.hds.tinkkaoyan.Stub.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltavik.hds.tinkkaoyan.adapter.community.Community_pinlun_itemAdapter;
import com.raltavik.hds.tinkkaoyan.bean.get_pinlun_listByid;
import com.raltavik.hds.tinkkaoyan.community.Community_page1;
import com.raltavik.hds.tinkkaoyan.community.Community_page2;
import com.raltavik.hds.tinkkaoyan.community.dazan.Dazan;
import com.raltavik.hds.tinkkaoyan.utils.SetDateto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

/**
 * The tests share no fields; each one builds its own users and data through the helpers, so they
 * do not depend on each other's order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, on which a comment fits in the list
public class CommunityJobsTest {

    // ---- helpers: the logged-in user, posts and comments in the store, screens and their rows

    private static void logIn(Store.User u) {
        // The "ninihao" preferences hold accountId, id and username (the user's phone number),
        // which this suite treats as the login state; commit() writes synchronously, so the values
        // are there before the next activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("ninihao", 0).edit().putString("accountId", u.accountId)
                .putInt("id", u.id).putString("username", u.mobilePhone).commit();
    }

    /**
     * The post's content is the title plus 的内容, its id comes from store.nextId() and its time is
     * now; the store's monitor is held so the list is not changed while other code that locks the
     * store reads it.
     */
    private static Store.Post post(Store.User author, String title) throws Exception {
        Store store = Stub.store();
        synchronized (store) {
            Store.Post p = new Store.Post();
            p.id = String.valueOf(store.nextId());
            p.author = author.id;
            p.title = title;
            p.content = title + "的内容";
            p.createtime = System.currentTimeMillis();
            // Index 0 makes it the newest: posting 帖子1 to 帖子4 in turn leaves 帖子4 first, as the
            // feed test expects.
            store.posts.add(0, p);
            return p;
        }
    }

    /**
     * A top-level comment (parent null) gets parentId 0 and toUid equal to its own writer; a reply
     * takes parentId from the parent and toUid from the parent's writer, so the author replying to
     * the viewer's comment gets toUid = viewer.id.
     */
    private static Store.Comment comment(Store.User from, Store.Post p, Store.Comment parent, String text) throws Exception {
        Store store = Stub.store();
        synchronized (store) {
            Store.Comment c = new Store.Comment();
            c.id = store.nextId();
            c.cardId = p.id;
            c.userId = from.id;
            c.toUid = parent == null ? from.id : parent.userId;
            c.parentId = parent == null ? 0 : parent.id;
            c.content = text;
            c.createtime = System.currentTimeMillis();
            store.comments.add(c);
            return c;
        }
    }

    /**
     * Records an already agreed request from a to b, which is what lets the friends circle show
     * a's posts to b; unlike post and comment, it takes no lock on the store.
     */
    private static void befriend(Store.User a, Store.User b) throws Exception {
        Store.FriendRequest r = new Store.FriendRequest();
        r.fromId = a.id;
        r.toId = b.id;
        r.agreed = true;
        Stub.store().friendRequests.add(r);
    }

    /**
     * Extras are name/value pairs: even indexes are keys and odd indexes are values. Integer and
     * Double go in as int and double extras, and anything else is cast to String, so another type
     * throws ClassCastException and an odd count throws ArrayIndexOutOfBoundsException. setup()
     * takes the activity through create, start, resume and visible before it is returned.
     */
    private static <T extends Activity> T start(Class<T> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            else if (extras[i + 1] instanceof Double) intent.putExtra((String) extras[i], (Double) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the app started from a, opened as Android would. */
    private static <T extends Activity> T follow(Activity a, Class<T> type) {
        // getNextStartedActivity takes the intent off the activity's queue of started intents, so
        // a second call sees the next one; if nothing was started, next is null and the assertion
        // line throws.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** A post opened the way a feed row opens it (Pinlun_xin with the row's extras). */
    private static Pinlun_xin openPost(Store.Post p, Store.User viewer) throws Exception {
        // The author is found by the id as a string to pass their nickname as "name". The
        // remaining extras mirror a feed row: the viewer as id and accountId, the post id as
        // idcard, and the author's id as author.
        Store.User author = Stub.store().user(String.valueOf(p.author));
        logIn(viewer);
        Pinlun_xin a = start(Pinlun_xin.class, "name", author.nickname, "id", viewer.id, "img", "", "idcard", p.id,
                "accountId", viewer.accountId, "ITEM_ONE", 0, "author", p.author);
        // Returns only once the card's title matches and the comment list has an adapter, so both
        // parts of the screen have been filled.
        Stub.until(() -> text(a, R.id.couument_top_title).equals(p.title) && list(a, R.id.pinlun_pullListview).getAdapter() != null);
        return a;
    }

    private static ListView list(Activity a, int id) {
        // Unwraps the PullToRefreshListView to the ListView inside it; a ClassCastException means
        // the id names some other kind of view.
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    private static ListView list(Fragment f, int id) {
        return ((PullToRefreshListView) f.getView().findViewById(id)).getRefreshableView();
    }

    /**
     * A ListView with header or footer views wraps its adapter in HeaderViewListAdapter;
     * unwrapping gives counts and positions without those rows, so row 0 is the first data row.
     */
    private static ListAdapter rowsOf(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** Row r of the list as the adapter draws it. */
    private static View row(ListView list, int r) {
        // Passing null as convertView makes the adapter build a fresh view, so rows that are not
        // laid out on screen can still be read.
        return rowsOf(list).getView(r, null, list);
    }

    /** The text of view id in each row of the list. */
    private static List<String> rows(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        // The adapter is checked on every pass before rowsOf is called, so a list that has no
        // adapter yet yields an empty list instead of a NullPointerException.
        for (int r = 0; list.getAdapter() != null && r < rowsOf(list).getCount(); r++) {
            texts.add(((TextView) row(list, r).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Scrolls the pull-to-refresh list to its end and pulls it up there. */
    private static void pullUp(View ptr) {
        // Selecting the last row puts the list at its end, where an upward pull counts as a
        // pull-up. The 100 ms idle lets that scroll apply before the drag, and the drag covers 200
        // dp converted by density, which is 400 px upward at xhdpi (density 2).
        ListView list = ((PullToRefreshListView) ptr).getRefreshableView();
        list.setSelection(list.getCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        AppStart.drag(ptr, 0, -200 * ptr.getResources().getDisplayMetrics().density);
    }

    /** The main screen of a logged-in user with the community tab chosen. */
    private static TinkActivity community(Store.User me) {
        // After the community tab is tapped, idle() runs the work the tap posted, so callers can
        // look up the tab's fragments right away.
        logIn(me);
        TinkActivity t = start(TinkActivity.class, "accountId", me.accountId, "id", me.id);
        t.findViewById(R.id.ll_community).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return t;
    }

    @SuppressWarnings("unchecked")
    private static <T> T fragment(FragmentActivity a, Class<T> type) {
        // Breadth-first search over a growing copy: each visited fragment appends its child
        // manager's fragments, so pages nested in a pager are reached too. It returns the first
        // instance of type, or null when there is none.
        List<Fragment> all = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) { // pages of a pager are in their fragment's own manager
            if (type.isInstance(all.get(i))) return (T) all.get(i);
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    // ---- the jobs

    @Test
    public void feedCyclesTheBannerListsPostsPagesToTheEndAndARowOpensThePost() throws Exception {
        // Clearing the posts under the lock leaves only this test's four posts in the feed, so row
        // positions are exact.
        Store.User me = Stub.user("小明");
        synchronized (Stub.store()) {
            Stub.store().posts.clear();
        }
        for (int i = 1; i <= 4; i++) post(me, "帖子" + i);
        Store.Post newest = Stub.store().posts.get(0);
        // The newest post, 帖子4, gets 7 hits and one star, which are checked below as its row's eye
        // and like counts.
        newest.hits = 7;
        newest.stars.add(me.id);
        TinkActivity t = community(me);
        Community_page1 page = fragment(t, Community_page1.class);
        ViewPager banner = t.findViewById(R.id.Top_Vp);
        Stub.until(() -> banner.getAdapter() != null && list(page, R.id.pullListview).getAdapter() != null);
        ListView feed = list(page, R.id.pullListview);
        // The first page holds three of the four posts, newest first; 帖子1 is left for the next
        // page.
        assertEquals(Arrays.asList("帖子4", "帖子3", "帖子2"), rows(feed, R.id.community_item_title));
        assertEquals(Arrays.asList("小明", "7", "1"), Arrays.asList(rows(feed, R.id.community_item_name).get(0),
                rows(feed, R.id.community_item_eyes).get(0), rows(feed, R.id.community_item_zan).get(0)));
        Stub.until(() -> banner.getCurrentItem() == 1); // the timer turns the banner every 2 s
        List<java.util.Map<String, Object>> two = new ArrayList<>(); // two pictures page round too
        // Each entry has an empty url and an ImageView under "view". Instantiating positions 0 to
        // 2 with only two entries checks that a position past the end wraps round instead of
        // failing.
        for (int i = 0; i < 2; i++) two.add(new java.util.HashMap<>(java.util.Map.of("url", "", "view", new ImageView(t))));
        com.raltavik.hds.tinkkaoyan.community.ViewPagerAdapter round = new com.raltavik.hds.tinkkaoyan.community.ViewPagerAdapter(t, two);
        android.widget.FrameLayout box = new android.widget.FrameLayout(t);
        for (int p = 0; p < 3; p++) round.instantiateItem(box, p);

        // The first pull-up must load the next page and bring the count to four.
        pullUp(page.getView().findViewById(R.id.pullListview));
        Stub.until(() -> rowsOf(feed).getCount() == 4);
        // The old adapter is kept so the wait can see it replaced after the second pull, even
        // though that pull brings no new post; the one-second idle first lets the earlier pull
        // end.
        ListAdapter before = feed.getAdapter();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        pullUp(page.getView().findViewById(R.id.pullListview)); // past the end: nothing more
        Stub.until(() -> feed.getAdapter() != before);
        // After the empty page, 帖子1 is still the last of four rows, so nothing was appended twice.
        assertEquals("帖子1", rows(feed, R.id.community_item_title).get(3));
        assertEquals(4, rowsOf(feed).getCount());

        // Tapping row 0 (帖子4) must start Pinlun_xin showing that post and its author's name.
        shadowOf(feed).performItemClick(0);
        Pinlun_xin opened = follow(t, Pinlun_xin.class);
        Stub.until(() -> text(opened, R.id.couument_top_title).equals("帖子4"));
        assertEquals("小明", text(opened, R.id.community_pinlu_peop_name));
    }

    @Test
    public void friendsCircleListsOnlyFriendsPostsAndARowOpensThatPost() throws Exception {
        Store.User me = Stub.user("小红"), friend = Stub.user("小明"), stranger = Stub.user("路人");
        // Only friend is linked to me, through an agreed request, so the stranger's post must stay
        // out of the friends circle.
        befriend(friend, me);
        post(friend, "朋友的帖子");
        post(stranger, "别人的帖子");
        TinkActivity t = community(me);
        // dongtai_lay switches to Community_page2, and a row there opens Item_to_Yes rather than
        // Pinlun_xin.
        t.findViewById(R.id.dongtai_lay).performClick();
        Community_page2 page = fragment(t, Community_page2.class);
        // getView() is checked first because the page's view may not have been created yet when
        // the wait begins.
        Stub.until(() -> page.getView() != null && list(page, R.id.pullListview).getAdapter() != null);
        assertEquals(Arrays.asList("朋友的帖子"), rows(list(page, R.id.pullListview), R.id.community_item_title));

        shadowOf(list(page, R.id.pullListview)).performItemClick(0);
        Item_to_Yes opened = follow(t, Item_to_Yes.class);
        Stub.until(() -> text(opened, R.id.couument_top_title).equals("朋友的帖子"));
        assertEquals("朋友的帖子的内容", text(opened, R.id.pinlu_content));
    }

    @Test
    public void publishStoresThePostWithItsGalleryPictureAndRefusesEmptyFields() throws Exception {
        Store.User me = Stub.user("小明");
        // With ITEM_TWO 3 Friends_All shows the publish form used here, with title, content,
        // picture and send views.
        Friends_All a = start(Friends_All.class, "ITEM_TWO", 3, "id", me.id, "accountId", me.accountId);
        type(a, R.id.huati_title, "英语作文怎么准备");
        // With a title but no content, sending is refused with the 标题或内容不能为空 toast.
        a.findViewById(R.id.mine_gogogo_img).performClick();
        assertTrue(toast("标题或内容不能为空"));

        type(a, R.id.huati_content, "求模板");
        a.findViewById(R.id.fabuhuati_add_img).performClick();
        // The picture dialog's xiangce button must start an ACTION_GET_CONTENT request for a
        // result, checked on the next line.
        ShadowDialog.getLatestDialog().findViewById(R.id.xiangce).performClick();
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // A real 40×30 PNG is written to a temp file, so Gallery.pick has a file to hand back as
        // the chosen picture.
        File picture = File.createTempFile("gallery", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult matches the request by its intent and delivers RESULT_OK with the picked
        // picture to the activity's onActivityResult.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, Gallery.pick(picture));
        a.findViewById(R.id.mine_gogogo_img).performClick();
        // A successful send finishes the activity. The newest post must then hold the title,
        // content and author, and its first image must be a key in the store's uploads.
        Stub.until(a::isFinishing);
        assertTrue(toast("上传成功"));
        Store.Post p = Stub.store().posts.get(0);
        assertEquals(Arrays.asList("英语作文怎么准备", "求模板", "" + me.id), Arrays.asList(p.title, p.content, "" + p.author));
        assertTrue(Stub.store().uploads.containsKey(p.images.get(0)));

        // A second form picks the same picture and then deletes its preview, so its post must be
        // stored with no images.
        Friends_All b = start(Friends_All.class, "ITEM_TWO", 3, "id", me.id, "accountId", me.accountId);
        type(b, R.id.huati_title, "不带图");
        type(b, R.id.huati_content, "图删掉了");
        b.findViewById(R.id.fabuhuati_add_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.xiangce).performClick();
        shadowOf(b).receiveResult(shadowOf(b).getNextStartedActivityForResult().intent, Activity.RESULT_OK, Gallery.pick(picture));
        // ll_show holds one preview per picked picture, and the first preview is taken here.
        android.view.ViewGroup preview = (android.view.ViewGroup) ((android.view.ViewGroup) b.findViewById(R.id.ll_show)).getChildAt(0);
        preview.getChildAt(1).performClick(); // its delete button
        b.findViewById(R.id.mine_gogogo_img).performClick();
        Store store = Stub.store();
        Stub.until(() -> store.posts.get(0).title.equals("不带图"));
        for (int i = 0; i < 50; i++) { // time for an upload, had one been sent
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // After the wait above, the newest post still has no images.
        assertTrue(store.posts.get(0).images.isEmpty());
    }

    @Test
    public void openedPostShowsItsCardAndCommentsAndPullUpAddsCommentsWithoutRepeating() throws Exception {
        // There are two top-level comments: the first has one reply from the author, and the
        // second has two replies from the viewer.
        Store.User author = Stub.user("小明"), viewer = Stub.user("小红");
        Store.Post p = post(author, "英语作文");
        p.stars.add(author.id);
        Store.Comment first = comment(viewer, p, null, "第一条评论");
        comment(author, p, first, "第一条回复");
        Store.Comment second = comment(author, p, null, "第二条评论");
        comment(viewer, p, second, "回复一");
        comment(viewer, p, second, "回复二");
        // The like count 1 comes from the author's star, and the time is createtime in
        // milliseconds divided by 1000, the seconds that SetDateto.getStringDate is given.
        Pinlun_xin a = openPost(p, viewer);
        assertEquals(Arrays.asList("英语作文的内容", "1", SetDateto.getStringDate(p.createtime / 1000)),
                Arrays.asList(text(a, R.id.pinlu_content), text(a, R.id.zan_tv), text(a, R.id.community_pinlu_peop_time)));
        ListView comments = list(a, R.id.pinlun_pullListview);
        // Only the first comment is on the first page, and its row previews the author's reply
        // with a reply count of 1.
        assertEquals(Arrays.asList("第一条评论"), rows(comments, R.id.pinlun_item_content));
        assertEquals(Arrays.asList("小明", "第一条回复", "1"), Arrays.asList(rows(comments, R.id.huifu_1_name).get(0),
                rows(comments, R.id.huifu_1_conetnt).get(0), rows(comments, R.id.all_hiufu).get(0)));

        // Pulling up must add the second comment once; an exact count of two shows nothing was
        // repeated.
        pullUp(a.findViewById(R.id.pinlun_pullListview));
        Stub.until(() -> rowsOf(comments).getCount() == 2);
        assertEquals(Arrays.asList("第一条评论", "第二条评论"), rows(comments, R.id.pinlun_item_content));
        // a row drawn again for another comment keeps nothing of the comment it showed before
        View recycled = rowsOf(comments).getView(0, row(comments, 1), comments);
        // Row 1's view showed two replies. Reused for row 0, which has one reply, its second reply
        // name must be cleared.
        assertEquals("", ((TextView) recycled.findViewById(R.id.huifu_2_name)).getText().toString());
        // A comment parsed from JSON with no user fields at all must show the fallback name 为空的名字;
        // the reused view checks that none of the old name is left.
        get_pinlun_listByid.ContentBean.CommentsBean anonymous = new com.google.gson.Gson().fromJson(
                "{\"content\":\"匿名\",\"createtime\":1700000000000,\"allRely\":[]}", get_pinlun_listByid.ContentBean.CommentsBean.class);
        View bare = new Community_pinlun_itemAdapter(Arrays.asList(anonymous), a, "", 0).getView(0, recycled, comments);
        assertEquals("为空的名字", ((TextView) bare.findViewById(R.id.pinlun_item_name)).getText().toString());
    }

    @Test
    public void commentAndReplyAreStoredAndShownOnReopeningEachWithItsOwnTime() throws Exception {
        Store.User author = Stub.user("小明"), viewer = Stub.user("小红");
        Store.Post p = post(author, "英语作文");
        Pinlun_xin a = openPost(p, viewer);
        // An empty input gets the 输入不能为空 toast.
        a.findViewById(R.id.pinlun_shuru_go).performClick();
        assertTrue(toast("输入不能为空"));
        type(a, R.id.add_punlun_ET, "模板可以参考历年范文");
        a.findViewById(R.id.pinlun_shuru_go).performClick();
        // The awaited toast is exactly 评论成功0; the last stored comment is then checked for card,
        // writer and text.
        Stub.until(() -> toast("评论成功0"));
        Store.Comment c = Stub.store().comments.get(Stub.store().comments.size() - 1);
        assertEquals(Arrays.asList(p.id, "" + viewer.id, "模板可以参考历年范文"), Arrays.asList(c.cardId, "" + c.userId, c.content));
        c.createtime -= 3600_000; // written an hour before the reply

        // Reopened by the author, the comment is listed; all_huifu_lay must open the
        // Two_pinlun_huifu thread even though it has no replies yet.
        Pinlun_xin again = openPost(p, author);
        ListView comments = list(again, R.id.pinlun_pullListview);
        assertEquals(Arrays.asList("模板可以参考历年范文"), rows(comments, R.id.pinlun_item_content));
        row(comments, 0).findViewById(R.id.all_huifu_lay).performClick(); // a comment without replies opens too
        Two_pinlun_huifu thread = follow(again, Two_pinlun_huifu.class);
        Stub.until(() -> text(thread, R.id.two_head_content).equals("模板可以参考历年范文"));
        type(thread, R.id.add_punlun_ET, "谢谢");
        thread.findViewById(R.id.two_shuru_go).performClick();
        Stub.until(() -> toast("回复成功"));

        Two_pinlun_huifu reopened = thread; // pulling the list down loads it again
        View pull = reopened.findViewById(R.id.two_pinlun_list);
        // A downward drag of 200 dp (400 px at xhdpi) on the reply list starts its refresh, which
        // must leave one row, the reply.
        AppStart.drag(pull, 0, 200 * pull.getResources().getDisplayMetrics().density);
        Stub.until(() -> rowsOf(list(reopened, R.id.two_pinlun_list)).getCount() == 1);
        assertEquals(View.GONE, ((android.view.ViewGroup) pull).getChildAt(0).getVisibility()); // the pull has ended
        ListView replies = list(reopened, R.id.two_pinlun_list);
        Store.Comment reply = Stub.store().comments.get(Stub.store().comments.size() - 1);
        assertEquals(Arrays.asList("小明", "谢谢"), Arrays.asList(rows(replies, R.id.two_item_name).get(0), rows(replies, R.id.two_item_content).get(0)));
        // The reply row shows its own createtime in seconds. It must differ from the head's time,
        // which is an hour earlier because the comment's createtime was moved back.
        assertEquals(SetDateto.getStringDate(reply.createtime / 1000), rows(replies, R.id.two_item_time).get(0));
        assertNotEquals(text(reopened, R.id.two_head_time), rows(replies, R.id.two_item_time).get(0));
    }

    @Test
    public void firstTapsLikeAndFavouriteSecondTapsTakeThemBackAndFavouritesShowInMine() throws Exception {
        Store.User author = Stub.user("小明"), viewer = Stub.user("小红");
        Store.Post p = post(author, "政治复习");
        Pinlun_xin a = openPost(p, viewer);
        CheckBox like = a.findViewById(R.id.img_zan), favourite = a.findViewById(R.id.img_shoucahng);
        // Each tap toggles: the first like adds the viewer to p.stars, the second removes them,
        // and one favourite tap adds them to p.collections.
        like.performClick();
        Stub.until(() -> toast("点赞成功"));
        assertTrue(p.stars.contains(viewer.id));
        like.performClick();
        Stub.until(() -> toast("已取消点赞"));
        assertFalse(p.stars.contains(viewer.id));
        favourite.performClick();
        Stub.until(() -> toast("收藏成功"));
        assertTrue(p.collections.contains(viewer.id));

        // A new Pinlun_xin for the same viewer must take the collected state from the store.
        CheckBox again = openPost(p, viewer).findViewById(R.id.img_shoucahng);
        assertFalse(again.isChecked()); // collected: the next tap takes it back
        // ITEM_TWO 7 shows the viewer's favourites, which must list the collected post by its
        // title.
        Friends_All mine = start(Friends_All.class, "ITEM_TWO", 7, "id", viewer.id, "accountId", viewer.accountId);
        Stub.until(() -> list(mine, R.id.shoucahng_pulllistview).getAdapter() != null);
        assertEquals(Arrays.asList("政治复习"), rows(list(mine, R.id.shoucahng_pulllistview), R.id.community_item_title));
    }

    @Test
    public void theAuthorIsAddedAsFriendFromThePost() throws Exception {
        Store.User author = Stub.user("小明"), viewer = Stub.user("小红");
        Store.Post p = post(author, "数学真题");
        Pinlun_xin a = openPost(p, viewer);
        for (int i = 0; i < 100; i++) { // the friendship check goes out with the card and answers after it: let it
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Before the tap the button offers +好友. After the success toast it reads 已添加, and the
        // store holds each user, keyed by phone number, in the other's IM contacts.
        assertEquals("+好友", text(a, R.id.community_pinlun_guanzhu));
        a.findViewById(R.id.community_pinlun_guanzhu).performClick();
        Stub.until(() -> toast("添加好友成功"));
        assertEquals("已添加", text(a, R.id.community_pinlun_guanzhu));
        Store store = Stub.store();
        synchronized (store) { // each is the other's IM contact, which 我的好友 lists
            assertTrue(store.imContacts.getOrDefault(viewer.mobilePhone, java.util.Set.of()).contains(author.mobilePhone));
            assertTrue(store.imContacts.getOrDefault(author.mobilePhone, java.util.Set.of()).contains(viewer.mobilePhone));
        }
        // A freshly opened Pinlun_xin must also show 已添加, so the state comes from the store and
        // not from the first screen.
        Pinlun_xin again = openPost(p, viewer);
        Stub.until(() -> text(again, R.id.community_pinlun_guanzhu).equals("已添加"));
    }

    @Test
    public void reportAndShareOpenTheirDialogs() throws Exception {
        Store.User author = Stub.user("小明");
        Pinlun_xin a = openPost(post(author, "经验分享"), Stub.user("小红"));
        a.findViewById(R.id.pinlun_jubao).performClick();
        // The report dialog's yes button toasts 已举报 and closes it; share must then show a
        // different dialog that is still on screen.
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.pinlun_btn_yes).performClick();
        assertTrue(toast("已举报"));
        assertFalse(report.isShowing());
        a.findViewById(R.id.community_pinlun_fenxiang).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != report && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rewardOpensTheGiftScreenFromTheViewerToTheAuthor() throws Exception {
        Store.User author = Stub.user("小明"), viewer = Stub.user("小红");
        Pinlun_xin a = openPost(post(author, "值得打赏"), viewer);
        // The reward button must start Dazan with the viewer as fromId and the author as toId; 0
        // is the default read back when an extra is missing.
        a.findViewById(R.id.da_shang).performClick();
        Intent reward = shadowOf(a).getNextStartedActivity();
        assertEquals(Dazan.class.getName(), reward.getComponent().getClassName());
        assertEquals(viewer.id, reward.getIntExtra("fromId", 0));
        assertEquals(author.id, reward.getIntExtra("toId", 0));
    }

    @Test
    public void posterProfileShowsTheirPostsAndReplies() throws Exception {
        Store.User author = Stub.user("小明"), viewer = Stub.user("小红");
        Store.Post p = post(author, "我的第一帖");
        // The viewer's post gets a comment from the author, which must appear in the author's
        // replies with that post's title.
        comment(author, post(viewer, "别人的帖子"), null, "我来回复");
        Pinlun_xin a = openPost(p, viewer);
        // img_lay_xx opens the author's profile as a Friends_All, whose posts and replies tabs are
        // fragments found with fragment().
        a.findViewById(R.id.img_lay_xx).performClick();
        Friends_All profile = follow(a, Friends_All.class);
        Stub.until(() -> text(profile, R.id.huati_name).equals("小明"));
        Fragment posts = fragment(profile, com.raltavik.hds.tinkkaoyan.community.Huati_yifabu_item_all.class);
        Fragment replies = fragment(profile, com.raltavik.hds.tinkkaoyan.community.Huifu_item_all.class);
        assertEquals(Arrays.asList("我的第一帖"), rows(list(posts, R.id.huati_yifabu_pull_Listview), R.id.huati_title));
        Stub.until(() -> list(replies, R.id.yihui_pullListview).getAdapter() != null);
        ListView replied = list(replies, R.id.yihui_pullListview);
        assertEquals(Arrays.asList("我来回复", "别人的帖子"), Arrays.asList(rows(replied, R.id.yihui_title).get(0),
                rows(replied, R.id.yihui_content_title).get(0)));
        // A new comment on p, followed by a downward pull on the replies list, must bring the list
        // to two rows.
        comment(author, p, null, "再回复一条");
        View pull = replies.getView().findViewById(R.id.yihui_pullListview);
        AppStart.drag(pull, 0, 200 * pull.getResources().getDisplayMetrics().density);
        Stub.until(() -> rowsOf(replied).getCount() == 2);
    }

    @Test
    public void privateLetterReachesTheReceiversGreetingsWhoseRowOpensAReply() throws Exception {
        Store.User author = Stub.user("小明"), viewer = Stub.user("小红");
        // ITEM_TWO 1 with louzhuID shows the author's profile to the viewer; huaiti_sixin opens
        // the letter screen, which is another Friends_All.
        Friends_All profile = start(Friends_All.class, "ITEM_TWO", 1, "id", viewer.id, "louzhuID", author.id);
        profile.findViewById(R.id.huaiti_sixin).performClick();
        Friends_All letter = follow(profile, Friends_All.class);
        letter.findViewById(R.id.message_gogog).performClick();
        assertTrue(toast("输入不能为空"));
        type(letter, R.id.message_Et, "你好，想请教一下英语作文");
        letter.findViewById(R.id.message_gogog).performClick();
        Stub.until(() -> toast("发送成功"));

        // As the author, ITEM_TWO 6 lists greetings. The row shows the letter, and friends_lay
        // opens a letter screen that answers its sender.
        Friends_All greetings = start(Friends_All.class, "ITEM_TWO", 6, "id", author.id);
        Stub.until(() -> list(greetings, R.id.zhuahu_pullListview).getAdapter() != null);
        ListView rows = list(greetings, R.id.zhuahu_pullListview);
        assertEquals(Arrays.asList("你好，想请教一下英语作文"), rows(rows, R.id.friends_item_zhaohu_content));
        row(rows, 0).findViewById(R.id.friends_lay).performClick();
        Friends_All answer = follow(greetings, Friends_All.class);
        type(answer, R.id.message_Et, "可以");
        answer.findViewById(R.id.message_gogog).performClick();
        List<Store.Letter> letters = Stub.store().letters;
        // The wait ends when the last letter is from the author; it must carry 可以 to the viewer.
        Stub.until(() -> letters.get(letters.size() - 1).fromUser == author.id);
        assertEquals(Arrays.asList("可以", viewer.id), Arrays.asList(letters.get(letters.size() - 1).message, letters.get(letters.size() - 1).toUser));
    }

    @Test
    public void nearbyStudentsArePagedNearestFirstWithTheirDistanceAndARowOpensTheProfile() throws Exception {
        Store.User me = Stub.user("我");
        List<Store.User> near = new ArrayList<>();
        // Nine users sit at latitudes 30.001 to 30.009 on longitude 120. Inserting each at index 0
        // while i falls leaves near in order, with 研友1 first.
        for (int i = 9; i >= 1; i--) {
            Store.User u = Stub.user("研友" + i);
            u.lat = 30 + i * 0.001;
            u.lng = 120.0;
            near.add(0, u);
        }
        // A letter from 研友1 to me is in the store when the screen opens; the test later waits for
        // youshang_img to show the shenglue_s mipmap.
        Store.Letter hello = new Store.Letter();
        hello.fromUser = near.get(0).id;
        hello.toUser = me.id;
        hello.message = "你好";
        Stub.store().letters.add(hello);
        logIn(me);
        // lat and lng go in as double extras through start(), and the test expects them to be
        // stored on me.
        Friends_All a = start(Friends_All.class, "ITEM_TWO", 5, "id", me.id, "accountId", me.accountId, "lat", 30.0, "lng", 120.0);
        ListView list = list(a, R.id.pull_yanyou_listview);
        // The first page holds eight of the nine users, nearest first.
        Stub.until(() -> list.getAdapter() != null && rowsOf(list).getCount() == 8);
        assertEquals("研友1", rows(list, R.id.title_name).get(0));
        // 研友1 is 0.001 degrees of latitude north; at about 111 km per degree that is about 111 m,
        // shown as 111米.
        assertEquals("111米", rows(list, R.id.mimi).get(0));
        assertEquals(Arrays.asList(30.0, 120.0), Arrays.asList(me.lat, me.lng));
        Stub.until(() -> shadowOf(((ImageView) a.findViewById(R.id.youshang_img)).getDrawable()).getCreatedFromResId() == R.mipmap.shenglue_s);

        // The pull-up must add the ninth and farthest user, 研友9, at the end.
        pullUp(a.findViewById(R.id.pull_yanyou_listview));
        Stub.until(() -> rowsOf(list).getCount() == 9);
        assertEquals("研友9", rows(list, R.id.title_name).get(8));

        // fu_lay in row 0 must start a profile intent carrying ITEM_TWO 12, 研友1's id as louzhuID,
        // and my id and accountId.
        row(list, 0).findViewById(R.id.fu_lay).performClick();
        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals(Arrays.asList(12, near.get(0).id, me.id), Arrays.asList(profile.getIntExtra("ITEM_TWO", 0),
                profile.getIntExtra("louzhuID", 0), profile.getIntExtra("id", 0)));
        assertEquals(me.accountId, profile.getStringExtra("accountId"));
    }
}
