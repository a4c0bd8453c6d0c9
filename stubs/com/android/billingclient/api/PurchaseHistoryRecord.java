package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the store billing library's purchase-history record; the store cannot be reached
 * here, so nothing makes one (unpaid). A test's own call may build one from the store's JSON,
 * which the code reads from the field setDefaultImpl ("productId(s)", "purchaseToken").
 */
public final class PurchaseHistoryRecord {
    public final JSONObject setDefaultImpl;

    /**
     * Unlike the library, takes no signature argument.
     */
    public PurchaseHistoryRecord(String json) throws JSONException {
        this.setDefaultImpl = new JSONObject(json);
    }
}
