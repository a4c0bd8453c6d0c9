package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the store billing library's product details; the store cannot be reached here,
 * so nothing makes one (unpaid). A test's own call may build one from the store's JSON, which
 * the code reads from the field getDefaultImpl ("productId").
 */
public final class SkuDetails {
    public final JSONObject getDefaultImpl;

    public SkuDetails(String json) throws JSONException {
        this.getDefaultImpl = new JSONObject(json);
    }
}
