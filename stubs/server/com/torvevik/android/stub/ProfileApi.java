/* Part of the API stand-in (see ApiServer): profiles, real-name verification, feedback, messages, about, invites, personal centre. */
package com.torvevik.android.stub;

final class ProfileApi {
    private ProfileApi() {
    }

    static void register(final ApiServer server) {
        final Store store = server.store;
    }
}
