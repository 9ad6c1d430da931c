/*
 * Part of the stand-in for the app's backend (see AppServer): the endpoints of works feed, search, a work's detail, topics and contests (J06-J09).
 */
package server;

final class OpusRoutes {
    private OpusRoutes() {
    }

    static void register(AppServer s) {
    }
}
