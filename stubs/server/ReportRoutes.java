/*
 * Part of the stand-in for the app's backend (see AppServer): the endpoints of reports, complaints, share, push devices (J35-J38).
 */
package server;

final class ReportRoutes {
    private ReportRoutes() {
    }

    static void register(AppServer s) {
    }
}
