package com.raltavik.hds.tinkkaoyan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.Store;

/** The stub server in this test JVM, users and essays made straight in its store, waiting for replies, and the screen helpers the job tests share. */
final class Stub {
    private static int nextPhone = 1;

    static Store store() throws Exception {
        return StubServer.ensureStarted().store;
    }

    /** A registered user who has done the pre-test. */
    static Store.User user(String nickname) throws Exception {
        Store store = store();
        synchronized (store) {
            Store.User u = store.newUser("139" + String.format("%08d", nextPhone++));
            u.nickname = nickname;
            u.password = "123456";
            u.newTest = 0;
            return u;
        }
    }

    /** Runs the main looper until the app has what it waited for from the server. */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("no reply from the stub server in time");
    }

    /** An essay the user sent earlier, as the server keeps it. */
    static Store.Essay essay(Store.User u, String title, String type, int status) throws Exception {
        Store store = store();
        synchronized (store) {
            Store.Essay e = new Store.Essay();
            int n = store.nextId();
            e.articleId = type + n;
            e.orderId = "2018" + n;
            e.userId = u.id;
            e.articleTitle = title;
            e.writeType = type;
            e.articleDetails = "/upload/essay" + n + ".jpg";
            e.createTime = 1530000000000L + n * 60000L;
            e.totalPrice = e.actualPrice = "D".equals(type) ? 30 : 20;
            e.status = status;
            store.essays.add(e);
            return e;
        }
    }

    /** Whether the latest toast says this. */
    static boolean toast(String text) {
        return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }
}
