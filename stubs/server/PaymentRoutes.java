/*
 * Part of the stand-in for the app's backend (see AppServer): the endpoints of VIP, gold coins, sign-in, deposit, real name, photographer (J28-J32).
 */
package server;

final class PaymentRoutes {
    private PaymentRoutes() {
    }

    static void register(AppServer s) {
    }
}
