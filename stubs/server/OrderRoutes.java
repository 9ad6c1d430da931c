/*
 * Part of the stand-in for the app's backend (see AppServer): the endpoints of orders, delivery, refunds, reviews, merchant (J23-J27).
 */
package server;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(AppServer s) {
    }
}
