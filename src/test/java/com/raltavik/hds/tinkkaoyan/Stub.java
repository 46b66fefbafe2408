package com.raltavik.hds.tinkkaoyan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.Store;

/** The stub server in this test JVM, users made straight in its store, and waiting for replies. */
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
}
