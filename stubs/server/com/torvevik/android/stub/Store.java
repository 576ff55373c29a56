/* Part of the API stand-in (see ApiServer): its state, in memory, seeded from data.json beside it. */
package com.torvevik.android.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class Store {
    /** The seed: catalogue, configuration and the other fixed data. */
    public final JsonObject seed;

    private Store(JsonObject seed) {
        this.seed = seed;
    }

    static Store load() throws Exception {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            return new Store(new JsonParser().parse(r).getAsJsonObject());
        }
    }

    public JsonObject obj(String name) {
        return seed.getAsJsonObject(name);
    }
}
