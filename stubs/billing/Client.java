// Stand-in for the billing library's client: no store is reachable here. The store holds no
// purchase and buying answers unpaid, until a test's own call fills `held` or sets `paying`.
package billing;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.Purchase;
import common.Request;
import params.QueryBuilder;
import shared.Handler;

public final class Client {
    // The purchases that the store holds, all in-app products.
    public static final List<Purchase> held = new ArrayList<>();
    // Whether a purchase is paid; false answers unpaid.
    public static boolean paying = false;

    public final PendingPurchasesParams pendingPurchases;
    public final Context context;
    public final PurchasesUpdatedListener purchasesUpdatedListener;
    public boolean connected;

    public Client(PendingPurchasesParams pendingPurchases, Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.pendingPurchases = pendingPurchases;
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    // Connects to the store.
    public final void startConnection(SetupListener listener) {
        // Succeeds at once, on the calling thread; Play Billing connects asynchronously and can
        // fail.
        connected = true;
        listener.onSetupFinished(new Response(0, ""));
    }

    public final boolean isReady() {
        return connected;
    }

    public final void queryPurchases(QueryBuilder params, PurchasesListener listener) {
        ArrayList<Purchase> purchases = new ArrayList<>();
        // Subscriptions are never held here, so a query for any other product type gets an empty
        // list.
        if ("inapp".equals(params.productType)) {
            purchases.addAll(held);
        }
        listener.onPurchasesResponse(new Response(0, ""), purchases);
    }

    public final void queryProductDetails(Request request, Handler listener) {
        listener.onProductDetailsResponse(new Response(0, ""), request.handler.items);
    }

    // Acknowledges the held purchase with the token.
    public final void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        for (Purchase purchase : held) {
            if (params.purchaseToken.equals(purchase.getPurchaseToken())) {
                try {
                    purchase.json.put("acknowledged", true);
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onAcknowledgePurchaseResponse(new Response(0, ""));
                return;
            }
        }
        listener.onAcknowledgePurchaseResponse(new Response(8, "Item not owned."));
    }

    // Buys the in-app product; the outcome reaches the purchases updated listener.
    public final void buy(Activity activity, String productId) {
        if (!paying) {
            // The listener runs before buy returns, with no purchase screen; Play Billing answers
            // after the user leaves its flow.
            purchasesUpdatedListener.onPurchasesUpdated(new Response(1, "Unpaid: the purchase was cancelled."), null);
            return;
        }
        try {
            Purchase purchase = new Purchase(new org.json.JSONObject()
                    .put("productIds", new org.json.JSONArray().put(productId))
                    .put("purchaseState", 1)
                    .put("purchaseToken", productId + "." + System.nanoTime())
                    .put("acknowledged", false).toString());
            held.add(purchase);
            ArrayList<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            purchasesUpdatedListener.onPurchasesUpdated(new Response(0, ""), purchases);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
