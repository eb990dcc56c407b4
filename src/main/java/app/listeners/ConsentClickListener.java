package app.listeners;

import android.view.View;

import obteria.showmypostaladdress.ConsentOrPayActivity;

/**
 * i selects the action: 0 privacy policy, 1 non-personalized help, 2 change consent, any other
 * value purchase.
 */
public final class ConsentClickListener implements View.OnClickListener {
    public final int i;
    public final ConsentOrPayActivity t;

    public ConsentClickListener(ConsentOrPayActivity consentOrPayActivity, int i) {
        this.i = i;
        this.t = consentOrPayActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.i) {
            case 0:
                this.t.onPrivacyPolicyClick(view);
                return;
            case 1:
                this.t.onNonPersonalizedHelpClick(view);
                return;
            case 2:
                this.t.onChangeConsentClick(view);
                return;
            default:
                this.t.onPurchaseClick(view);
                return;
        }
    }
}
