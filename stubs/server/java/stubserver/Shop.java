// Part of the stand-in backend (see StubServer): the coin shop, gifts and recharge.
package stubserver;

import static stubserver.Accounts.reply;

class Shop {
    static void register(StubServer server) {
        final Store store = server.store;
    }
}
