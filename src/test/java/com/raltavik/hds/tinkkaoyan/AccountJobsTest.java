/*
 * Robolectric tests of account flows against a stub server: sign-up with a texted code, login and
 * what it stores, password reset, the pre-test answers, and the main screen tabs and sign-out.
 * Each test seeds data through Stub and its Store, drives activities by typing into fields and
 * clicking views, and passes asynchronous conditions such as toasts, finished activities or store
 * changes to Stub.until. Started activities are read from the shadow's queue of next intents.
 */
package com.raltavik.hds.tinkkaoyan;

import static com.raltavik.hds.tinkkaoyan.Stub.toast;
import static com.raltavik.hds.tinkkaoyan.Stub.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.hyphenate.chat.EMClient;
import com.raltavik.hds.tinkkaoyan.Signin.Tink_Signin;
import com.raltavik.hds.tinkkaoyan.Signin.Tink_wang_pwd;
import com.raltavik.hds.tinkkaoyan.TinkLogin.TinkLogin;
import com.raltavik.hds.tinkkaoyan.friends.isXuezhangButn;
import com.raltavik.hds.tinkkaoyan.mine.Mine_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Pops the next started activity, so two calls on one activity read two different starts.
     * Returns null when nothing was started.
     */
    private static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Fills every sign-up field on a fresh activity. The phone, code and passwords vary per case;
     * the nickname is always the same.
     */
    private Tink_Signin signUpForm(String phone, String code, String pwd, String again) {
        Tink_Signin a = Robolectric.buildActivity(Tink_Signin.class).setup().get();
        type(a, R.id.et_signin_name, "小明");
        type(a, R.id.et_signin_photo, phone);
        type(a, R.id.et_signin_yzm, code);
        type(a, R.id.et_signin_pwd, pwd);
        type(a, R.id.et_signin_yes_pwd, again);
        return a;
    }

    @Test
    public void registerWithTheTextedCodeOpensLogin() throws Exception {
        Store store = Stub.store();
        // The code field starts empty. It is filled only after the stub has recorded the code it
        // texted for this number.
        Tink_Signin a = signUpForm("13700000001", "", "123456", "123456");
        a.findViewById(R.id.Tv_signin_yzm).performClick();
        Stub.until(() -> toast("验证码已发送"));
        type(a, R.id.et_signin_yzm, store.smsCodes.get("13700000001"));
        a.findViewById(R.id.signin_signin).performClick();
        Stub.until(() -> a.isFinishing());
        assertEquals(TinkLogin.class.getName(), started(a));
        Store.User u = store.byPhone("13700000001");
        assertEquals("小明", u.nickname);
        // Registration also uploads a head image, which the store keeps under the user's headImg
        // key.
        assertNotNull(store.uploads.get(u.headImg));
    }

    @Test
    public void registerIsRefusedForAWrongCodeATakenPhoneOrAFormError() throws Exception {
        Store store = Stub.store();
        String taken = Stub.user("已注册").mobilePhone;
        store.smsCodes.put(taken, "111111");
        store.smsCodes.put("13700000002", "222222");

        // Four forms in a row: wrong code, taken number, mismatched passwords, and empty code. The
        // last two are asserted right after the click with no wait, so they must be rejected
        // before any request is sent.
        signUpForm("13700000002", "999999", "123456", "123456").findViewById(R.id.signin_signin).performClick();
        Stub.until(() -> toast("验证码错误"));
        signUpForm(taken, "111111", "123456", "123456").findViewById(R.id.signin_signin).performClick();
        Stub.until(() -> toast("该手机号已注册"));
        signUpForm("13700000002", "222222", "123456", "654321").findViewById(R.id.signin_signin).performClick();
        assertTrue(toast("两次输入的密码不一样"));
        signUpForm("13700000002", "", "123456", "123456").findViewById(R.id.signin_signin).performClick();
        assertTrue(toast("输入不能为空"));
        // None of the attempts may create the account, including the one with the right code but
        // mismatched passwords.
        assertNull(store.byPhone("13700000002"));
    }

    private TinkLogin logIn(String phone, String pwd) {
        TinkLogin a = Robolectric.buildActivity(TinkLogin.class).setup().get();
        type(a, R.id.login_photo, phone);
        type(a, R.id.login_pwd, pwd);
        a.findViewById(R.id.login_p).performClick();
        return a;
    }

    @Test
    public void logInSavesTheUserLogsInToImAndAsksForThePreTest() throws Exception {
        Store.User u = Stub.user("小红");
        // With newTest set, login must open Item_to_Yes with ITEM_ONE 17 instead of the main
        // screen.
        u.newTest = 1;
        TinkLogin a = logIn(u.mobilePhone, "123456");
        Stub.until(() -> a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Item_to_Yes.class.getName(), next.getComponent().getClassName());
        assertEquals(17, next.getIntExtra("ITEM_ONE", 0));
        // Login must keep accountId and id in the "ninihao" preferences and make the phone number
        // the chat client's current user.
        SharedPreferences prefs = a.getSharedPreferences("ninihao", Context.MODE_PRIVATE);
        assertEquals(u.accountId, prefs.getString("accountId", ""));
        assertEquals(u.id, prefs.getInt("id", 0));
        assertEquals(u.mobilePhone, EMClient.getInstance().getCurrentUser());

        // a second launch goes straight to the main screen
        TinkLogin again = Robolectric.buildActivity(TinkLogin.class).setup().get();
        assertEquals(TinkActivity.class.getName(), started(again));
    }

    @Test
    public void logInIsRefusedForAWrongPasswordOrEmptyFields() throws Exception {
        Store.User u = Stub.user("小红");
        // A wrong password must show a toast and start nothing. An empty password is refused on
        // the spot, with no wait.
        TinkLogin a = logIn(u.mobilePhone, "000000");
        Stub.until(() -> toast("密码错误"));
        assertNull(started(a));
        logIn(u.mobilePhone, "");
        assertTrue(toast("输入不能为空"));
    }

    @Test
    public void forgottenPasswordIsReplacedWithTheTextedCode() throws Exception {
        Store store = Stub.store();
        Store.User u = Stub.user("小刚");
        Tink_wang_pwd a = Robolectric.buildActivity(Tink_wang_pwd.class).setup().get();
        type(a, R.id.et_signin_photo, u.mobilePhone);
        a.findViewById(R.id.Tv_signin_yzm).performClick();
        // Waits for the stub to hold a code for this number, not for a toast.
        Stub.until(() -> store.smsCodes.containsKey(u.mobilePhone));
        type(a, R.id.et_signin_yzm, store.smsCodes.get(u.mobilePhone));
        type(a, R.id.et_signin_pwd, "888888");
        type(a, R.id.et_signin_yes_pwd, "888888");
        a.findViewById(R.id.yes_bian).performClick();
        Stub.until(() -> toast("密码修改成功"));

        // After the reset the old password fails and the new one logs in.
        logIn(u.mobilePhone, "123456");
        Stub.until(() -> toast("密码错误"));
        TinkLogin ok = logIn(u.mobilePhone, "888888");
        Stub.until(() -> ok.isFinishing());
    }

    @Test
    public void preTestAnswersAreSubmittedPageByPage() throws Exception {
        Store.User u = Stub.user("小李");
        u.newTest = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Item_to_Yes.class)
                .putExtra("ITEM_ONE", 10).putExtra("accountId", u.accountId).putExtra("id", u.id);
        Item_to_Yes a = Robolectric.buildActivity(Item_to_Yes.class, intent).setup().get();
        android.support.v4.view.ViewPager pager = a.findViewById(R.id.chieshi_vp);
        // Waits for the five pages and then for the first question's text, since both arrive
        // asynchronously.
        Stub.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        Stub.until(() -> currentPage(pager) != null
                && ((android.widget.TextView) currentPage(pager).findViewById(R.id.ceshi_wenti)).length() > 0);
        pager.setCurrentItem(2); // a swipe to the third question: next goes on from there, previous goes back
        a.findViewById(R.id.mine_cheshi_next).performClick();
        assertEquals(3, pager.getCurrentItem());
        a.findViewById(R.id.mine_cheshi_before).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(0);
        // Answers every page but the third, choosing C on page 1 and B on the others. The skipped
        // page is submitted as E, as the expected map shows.
        for (int page = 0; page < 5; page++) {
            Stub.until(() -> currentPage(pager) != null
                    && ((android.widget.TextView) currentPage(pager).findViewById(R.id.ceshi_wenti)).length() > 0);
            if (page != 2) currentPage(pager).findViewById(page == 0 ? R.id.cheshi_c : R.id.cheshi_b).performClick();
            a.findViewById(R.id.mine_cheshi_next).performClick();
            // Idling the main looper lets each page change and its posted work finish before the
            // next page is read.
            shadowOf(Looper.getMainLooper()).idle();
        }
        a.findViewById(R.id.text_jin).performClick();
        Stub.until(() -> u.newTest == 0);
        // Keys are question numbers starting at 1. Submitting must also clear newTest on the stub
        // user.
        assertEquals("{1=C, 2=B, 3=E, 4=B, 5=B}", u.preAnswers.toString());
    }

    /**
     * Reads the current page's view through the adapter's getItem for the current index. The view
     * is null while that fragment has none yet.
     */
    private static android.view.View currentPage(android.support.v4.view.ViewPager pager) {
        android.support.v4.app.FragmentPagerAdapter adapter = (android.support.v4.app.FragmentPagerAdapter) pager.getAdapter();
        return adapter.getItem(pager.getCurrentItem()).getView();
    }

    @Test
    public void mainScreenTabsOpenAndLogOutReturnsToLogin() throws Exception {
        Store.User u = Stub.user("小王");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TinkActivity.class)
                .putExtra("accountId", u.accountId).putExtra("id", u.id);
        TinkActivity a = Robolectric.buildActivity(TinkActivity.class, intent).setup().get();
        // Opens each tab once, idling the main looper between clicks.
        for (int tab : new int[]{R.id.ll_work, R.id.ll_community, R.id.ll_friends_hub, R.id.ll_mine}) {
            a.findViewById(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the friends tab's reply comes after another tab was chosen: no crash, the other tab stays
        a.findViewById(R.id.ll_friends).performClick();
        a.findViewById(R.id.ll_home).performClick();
        // The sleep lets the first friends request reply after the home tab was chosen. The later
        // friends click must still show isXuezhangButn.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.ll_friends).performClick();
        Stub.until(() -> fragment(a, isXuezhangButn.class) != null && fragment(a, isXuezhangButn.class).isVisible());

        Mine_Fragment mine = fragment(a, Mine_Fragment.class);
        // Seeds the "ninihao" id, then hands Mine_Fragment request 999, result 100 and extra shu
        // 22. That result must open TinkLogin and finish the main screen.
        a.getSharedPreferences("ninihao", Context.MODE_PRIVATE).edit().putInt("id", u.id).commit();
        mine.onActivityResult(999, 100, new Intent().putExtra("shu", 22));
        assertEquals(TinkLogin.class.getName(), started(a));
        assertTrue(a.isFinishing());

        Item_to_Yes settings = Robolectric.buildActivity(Item_to_Yes.class, new Intent(RuntimeEnvironment.getApplication(), Item_to_Yes.class)
                .putExtra("ITEM_ONE", 3).putExtra("accountId", u.accountId).putExtra("id", u.id)).setup().get();
        // The click must return in under a second of wall time. The screen then has to finish
        // within two seconds of idled main-looper time.
        long tapped = System.currentTimeMillis();
        settings.findViewById(R.id.back_all).performClick(); // signing out keeps the screen answering, then closes it
        assertTrue(System.currentTimeMillis() - tapped < 1000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(settings.isFinishing());
    }

    /**
     * Returns the first added fragment of the given class, or null. The cast is covered by the
     * isInstance check.
     */
    @SuppressWarnings("unchecked")
    private static <T> T fragment(TinkActivity a, Class<T> type) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }
}
