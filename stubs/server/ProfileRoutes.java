/*
 * Part of the stand-in for the app's backend (see AppServer): the endpoints of profiles, follows and fans, favourites (J16, J18, J19).
 */
package server;

final class ProfileRoutes {
    private ProfileRoutes() {
    }

    static void register(AppServer s) {
    }
}
