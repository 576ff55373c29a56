/* Part of the API stand-in (see ApiServer): find and creative articles and their comments. */
package com.torvevik.android.stub;

final class ArticleApi {
    private ArticleApi() {
    }

    static void register(final ApiServer server) {
        final Store store = server.store;
    }
}
