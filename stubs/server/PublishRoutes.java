/*
 * Part of the stand-in for the app's backend (see AppServer): the endpoints of publishing works and yue-pai, managing my posts, uploads (J13-J15, J20).
 */
package server;

final class PublishRoutes {
    private PublishRoutes() {
    }

    static void register(AppServer s) {
    }
}
