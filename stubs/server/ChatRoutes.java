/*
 * Part of the stand-in for the app's backend (see AppServer): the endpoints of IM account, chat unlock, groups (J21, J22).
 */
package server;

final class ChatRoutes {
    private ChatRoutes() {
    }

    static void register(AppServer s) {
    }
}
