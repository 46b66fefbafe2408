// Part of the stand-in backend (see StubServer): posts, comments, likes, favourites, letters and nearby users.
package stubserver;

import static stubserver.Accounts.reply;

class Community {
    static void register(StubServer server) {
        final Store store = server.store;
    }
}
