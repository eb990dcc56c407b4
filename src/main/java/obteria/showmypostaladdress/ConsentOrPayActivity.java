/*
 * Screen with four buttons: the privacy policy page, a help dialog on non-personalized ads, the
 * consent privacy options, and the purchase of the ad removal. The activity is also its billing
 * client's purchases listener. A completed purchase of the ad-removal product therefore finishes
 * the screen with RESULT_OK and an extra naming the purchase.
 */
package obteria.showmypostaladdress;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;

import java.util.List;

import app.listeners.ConsentClickListener;
import app.listeners.ConsentFormCallback;
import billing.Client;
import billing.PendingPurchasesParams;
import billing.PurchasesUpdatedListener;
import billing.Response;
import consent.ConsentForm;
import support.DialogButtonListener;

/**
 * Opened while ads lack consent: the user gives consent or pays for the ad removal.
 */
public class ConsentOrPayActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    public Client billingClient;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consent_or_pay);

        findViewById(R.id.privacy_policy_button).setOnClickListener(new ConsentClickListener(this, 0));
        findViewById(R.id.non_personalized_help_button).setOnClickListener(new ConsentClickListener(this, 1));
        findViewById(R.id.change_consent_button).setOnClickListener(new ConsentClickListener(this, 2));
        findViewById(R.id.purchase_button).setOnClickListener(new ConsentClickListener(this, 3));

        // The activity is passed twice and, as a PurchasesUpdatedListener, receives this client's
        // purchase updates; onPurchaseClick relies on the client existing.
        billingClient = new Client(new PendingPurchasesParams(false), this, this);
    }

    public void onPrivacyPolicyClick(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url))));
    }

    public void onNonPersonalizedHelpClick(View view) {
        showMessageDialog("Non-Personalized Ads",
                "Non-personalized ads are chosen from the content you see and your general location, "
                        + "not from a profile of you. They still need your consent to store and access "
                        + "information on your device.");
    }

    public void onChangeConsentClick(View view) {
        // Tag 0 marks this screen to the callback; MainActivity's update listener uses 1 and
        // SettingsAdapter uses 2.
        ConsentForm.showPrivacyOptions(this, new ConsentFormCallback(this, 0));
    }

    public void onPurchaseClick(View view) {
        // This product id must match the one onPurchasesUpdated compares against, or a finished
        // purchase never closes the screen.
        billingClient.buy(this, "showmypostaladdress_remove_ads");
    }

    // Once the ad removal is bought, the screen returns as SettingsActivity does.
    @Override
    public final void onPurchasesUpdated(Response billingResult, List purchases) {
        if (billingResult.code == 0 && purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                // Only the first product of each purchase is compared. Example: a purchase in
                // state 1 whose first product is the ad removal sets the result and finishes; any
                // other state leaves the screen open.
                if (purchase.getPurchaseState() == 1 && "showmypostaladdress_remove_ads".equals(purchase.getProducts().get(0))) {
                    Intent result = new Intent();
                    result.putExtra("settings_result", "premium purchased");
                    setResult(RESULT_OK, result);
                    // finish runs inside the loop, so a second matching purchase only sets the
                    // same result again.
                    finish();
                }
            }
        }
    }

    public final void showMessageDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogButtonListener(1));
        builder.show();
    }
}
