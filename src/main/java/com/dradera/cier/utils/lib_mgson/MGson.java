package com.dradera.cier.utils.lib_mgson;

import com.google.gson.Gson;

/**
 * The Gson the anchor-client hub reads its replies with.
 */
public class MGson {

    public static Gson newGson() {
        return new Gson();
    }
}
