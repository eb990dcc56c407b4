// Stand-in for the billing library's purchase, read from its JSON.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final JSONObject json;

    /**
     * Takes only the JSON; Play Billing's Purchase also takes the signature.
     */
    public Purchase(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    public final List<String> getProducts() {
        ArrayList<String> productIds = new ArrayList<>();
        JSONArray array = json.optJSONArray("productIds");
        for (int i = 0; array != null && i < array.length(); i++) {
            productIds.add(array.optString(i));
        }
        return productIds;
    }

    // The purchase state: 1 purchased, 2 pending, 0 unspecified.
    public final int getPurchaseState() {
        return json.optInt("purchaseState", 0);
    }

    public final String getPurchaseToken() {
        return json.optString("purchaseToken", null);
    }
}
