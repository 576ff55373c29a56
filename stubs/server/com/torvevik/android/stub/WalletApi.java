/* Part of the API stand-in (see ApiServer): funds, withdrawals, bank cards and the credit limit. */
package com.torvevik.android.stub;

final class WalletApi {
    private WalletApi() {
    }

    static void register(final ApiServer server) {
        final Store store = server.store;
    }
}
