/*
 * Part of the stand-in for the app's backend (see AppServer): the endpoints of yue-pai list, detail, packages, reminders and invites (J10-J12).
 */
package server;

final class YueRoutes {
    private YueRoutes() {
    }

    static void register(AppServer s) {
    }
}
