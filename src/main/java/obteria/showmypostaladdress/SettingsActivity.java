/*
 * Shows the settings list and runs the remove-ads purchase flow through a billing client. onCreate
 * builds the list items and adapter, then creates the client with this activity as both
 * purchase-update and acknowledge listener and starts its connection. Purchase updates and the
 * purchase query made on resume feed processPurchase. processPurchase persists premium status to
 * the shared preferences file, reports the change to the calling activity through setResult, and
 * acknowledges purchases not yet acknowledged.
 */
package obteria.showmypostaladdress;

import billing.AcknowledgePurchaseParams;
import billing.AcknowledgePurchaseResponseListener;
import billing.Client;
import billing.PendingPurchasesParams;
import billing.PurchasesUpdatedListener;
import billing.Response;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;

import ui.PurchasesResponseListener;
import ui.SettingsAdapter;

import params.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import listeners.BillingStateListener;

import support.DialogButtonListener;
import support.SettingsItem;

public class SettingsActivity extends AppCompatActivity implements PurchasesUpdatedListener,
        AcknowledgePurchaseResponseListener {
    public ListView settingsListView;
    public ArrayList settingsItems;
    public SettingsAdapter settingsAdapter;
    public boolean isPremium;
    public static final int DEFAULT_ZERO = 0;
    public Client billingClient;
    public List pendingPurchases;

    public SettingsActivity() {
        isPremium = false;
        pendingPurchases = new ArrayList<Purchase>();
    }

    @Override
    public final void onPurchasesUpdated(Response billingResult, List purchases) {
        // Only a result code of 0 with a non-null list is processed; any other update is ignored.
        if (billingResult.code == 0
                && purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                processPurchase(purchase);
            }
        }
    }

    @Override
    public final void onAcknowledgePurchaseResponse(Response billingResult) {
        if (billingResult.code == 0) {
            Log.d("Hurraaaay", "Purchase acknowledged!");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        Intent intent = getIntent();
        // isPremium starts from the caller's extra and afterwards changes only through
        // savePremiumStatus.
        isPremium = intent.getBooleanExtra("is_premium", false);

        settingsListView = this.findViewById(R.id.settings_listView);

        // Build the settings items list
        settingsItems = new ArrayList();
        settingsItems.add(new SettingsItem("", true));
        settingsItems.add(new SettingsItem("Remove Ads", false));
        settingsItems.add(new SettingsItem("", true));
        settingsItems.add(new SettingsItem("Rate This App", false));
        settingsItems.add(new SettingsItem("", true));
        settingsItems.add(new SettingsItem("Help", false));
        settingsItems.add(new SettingsItem("", true));
        settingsItems.add(new SettingsItem("Privacy Policy", false));
        settingsItems.add(new SettingsItem("Revoke Consent", false));

        // Initialize the adapter for the main list
        settingsAdapter = new SettingsAdapter(this, this);
        settingsListView.setAdapter(settingsAdapter);

        PendingPurchasesParams params = new PendingPurchasesParams(false);
        // The client is built only when the params report one-time pending purchases enabled;
        // otherwise onCreate throws before connecting.
        if (!params.enableOneTimeProducts) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }

        billingClient = new Client(params, this, this);

        billingClient.startConnection(new BillingStateListener(13, this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Once the client is ready, each resume queries owned in-app purchases, with results going
        // to PurchasesResponseListener; before that nothing is queried.
        if (billingClient != null && billingClient.isReady()) {
            QueryBuilder queryParams = new QueryBuilder();
            queryParams.productType = "inapp";
            billingClient.queryPurchases(queryParams.build(),
                    new PurchasesResponseListener(this));
        }
    }

    public final void processPurchase(final Purchase purchase) {
        // Acts only on purchases in state 1. When the first product id is the remove-ads product,
        // premium is saved, the list is redrawn, and a RESULT_OK intent carrying settings_result
        // is set for whoever started this activity.
        if (purchase.getPurchaseState() == 1) {
            if ("showmypostaladdress_remove_ads".equals(purchase.getProducts().get(DEFAULT_ZERO))) {
                // Grant entitlement to the user.
                savePremiumStatus(true);

                // Refresh the settings list
                settingsAdapter.notifyDataSetChanged();
                // Report the purchase to the calling activity
                Intent result = new Intent();
                result.putExtra("settings_result", "premium purchased");
                setResult(RESULT_OK, result);
            }

            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.json.optBoolean("acknowledged", true)) {
                String purchaseToken = purchase.getPurchaseToken();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                AcknowledgePurchaseParams acknowledgePurchaseParams = new AcknowledgePurchaseParams(0);
                acknowledgePurchaseParams.purchaseToken = purchaseToken;

                billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
            }
        }
    }

    /**
     * Updates the field and commits isPremium synchronously to showmypostaladdress_pref, the same
     * file SecondMainActivity uses for its ad counter.
     */
    public final void savePremiumStatus(boolean is_premium) {
        isPremium = is_premium;

        SharedPreferences sharedPreferences = getSharedPreferences("showmypostaladdress_pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isPremium", isPremium);
        editor.commit();
    }

    /**
     * A plain message dialog with one OK button; because it is cancelable, the back key also
     * dismisses it.
     */
    public final void showNoFormDialog(String title, String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SettingsActivity.this);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(true);

        dialogBuilder.setPositiveButton("OK", new DialogButtonListener(1));

        dialogBuilder.show();
    }
}
