/* Part of the API stand-in (see ApiServer): addresses, coupons, promotion codes and referred orders. */
package com.torvevik.android.stub;

final class AddressApi {
    private AddressApi() {
    }

    static void register(final ApiServer server) {
        final Store store = server.store;
    }
}
