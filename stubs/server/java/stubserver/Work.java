// Part of the stand-in backend (see StubServer): essays sent for grading, their orders and payment, coupons.
package stubserver;

import static stubserver.Accounts.reply;

class Work {
    static void register(StubServer server) {
        final Store store = server.store;
    }
}
