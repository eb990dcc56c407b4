/*
 * Routes a click to one of four ConsentOrPayActivity handlers, picked by the i fixed at
 * construction, so one class can back several buttons.
 */
package app.listeners;

import android.view.View;

import obteria.showmypostaladdress.ConsentOrPayActivity;

public final class ConsentClickListener implements View.OnClickListener {
    public final int i;
    public final ConsentOrPayActivity activity;

    public ConsentClickListener(ConsentOrPayActivity consentOrPayActivity, int i) {
        this.i = i;
        this.activity = consentOrPayActivity;
    }

    @Override
    public final void onClick(View view) {
        // 0 goes to privacy policy, 1 to non-personalized help and 2 to change consent; every
        // other value, negative ones included, reaches the purchase handler.
        switch (this.i) {
            case 0:
                this.activity.onPrivacyPolicyClick(view);
                return;
            case 1:
                this.activity.onNonPersonalizedHelpClick(view);
                return;
            case 2:
                this.activity.onChangeConsentClick(view);
                return;
            default:
                this.activity.onPurchaseClick(view);
                return;
        }
    }
}
