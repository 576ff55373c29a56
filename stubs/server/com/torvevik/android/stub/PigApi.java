/* Part of the API stand-in (see ApiServer): livestock batches, orders, holdings, gifts, delivery and counsellors. */
package com.torvevik.android.stub;

final class PigApi {
    private PigApi() {
    }

    static void register(final ApiServer server) {
        final Store store = server.store;
    }
}
