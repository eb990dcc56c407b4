// Stand-in for the billing library's purchase, read from its JSON.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    // The product ids.
    public final List<String> a() {
        ArrayList<String> productIds = new ArrayList<>();
        JSONArray array = c.optJSONArray("productIds");
        for (int i = 0; array != null && i < array.length(); i++) {
            productIds.add(array.optString(i));
        }
        return productIds;
    }

    // The purchase state: 1 purchased, 2 pending, 0 unspecified.
    public final int b() {
        return c.optInt("purchaseState", 0);
    }

    // The purchase token.
    public final String c() {
        return c.optString("purchaseToken", null);
    }
}
