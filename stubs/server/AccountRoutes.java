/*
 * Part of the stand-in for the app's backend (see AppServer): the endpoints of login, onboarding, profile editing, account and security, settings (J04, J05, J17, J33, J34).
 */
package server;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(AppServer s) {
    }
}
