/*
 * Serves MainActivity as both a billing setup listener and an activity result callback. After a
 * successful setup it does three things in order. It queries details of the single in-app
 * remove-ads product, if the client is ready. It clears the premium flag. It queries existing
 * in-app purchases. Both query results go to callbacks built around the activity. A returned
 * activity result sets premium only when it is OK and its settings_result extra reads "premium
 * purchased".
 */
package app.listeners;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.common.collect.ImmutableList;

import billing.ProductBuilder;
import billing.Response;
import billing.SetupListener;
import obteria.showmypostaladdress.MainActivity;
import common.Request;
import params.QueryBuilder;
import shared.Handler;

public final class PurchaseResultListener implements SetupListener, ActivityResultCallback {

    public final MainActivity activity;

    public PurchaseResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDisconnected() {
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        // Anything other than RESULT_OK is ignored.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        // An OK result must carry an Intent, because getData() is read directly.
        String stringExtra = result.getData().getStringExtra("settings_result");
        if (stringExtra == null || !stringExtra.equals("premium purchased")) {
            return;
        }
        this.activity.setPremium(true);
    }

    @Override
    public final void onSetupFinished(Response response) {
        // A non-zero response code returns at once and leaves both queries unsent and premium
        // status unchanged.
        if (response.code != 0) {
            return;
        }
        // When the client is not ready, only the product details query is skipped; the premium
        // reset and the purchase query below still run.
        if (this.activity.billingClient.isReady()) {
            ProductBuilder productBuilder = new ProductBuilder(0);
            productBuilder.productId = "showmypostaladdress_remove_ads";
            productBuilder.productType = "inapp";
            ImmutableList<ProductBuilder> products = ImmutableList.of(productBuilder.build());
            Handler handler = new Handler(null);
            handler.setItems(products);
            this.activity.billingClient.queryProductDetails(new Request(handler), new Handler(12, this.activity));
        }
        // Premium is cleared on every successful setup before purchases are queried, so its final
        // value depends on that query's callback.
        this.activity.setPremium(false);
        QueryBuilder queryBuilder = new QueryBuilder();
        queryBuilder.productType = "inapp";
        this.activity.billingClient.queryPurchases(queryBuilder.build(), new Request(14, this.activity));
    }
}
