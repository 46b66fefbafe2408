// Part of the stand-in backend (see StubServer): friends, friend requests and the IM relay.
package stubserver;

import static stubserver.Accounts.reply;

class Friends {
    static void register(StubServer server) {
        final Store store = server.store;
    }
}
