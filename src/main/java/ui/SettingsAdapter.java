/*
 * Adapts SettingsActivity's settingsItems to a list view. Each row shows its item's title, or "Ads
 * Removed" at position 1 once the activity is premium. Header rows get no click listener. Other
 * rows carry their position as a tag, which onClick reads back to buy the ad removal, open one of
 * three pages, or show the consent privacy options.
 */
package ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.listeners.ConsentFormCallback;
import consent.ConsentForm;
import obteria.showmypostaladdress.R;
import obteria.showmypostaladdress.SettingsActivity;
import support.SettingsItem;

/**
 * Shows SettingsActivity's settingsItems, headers as blank separators, and acts on a tapped row.
 */
public final class SettingsAdapter extends BaseAdapter implements View.OnClickListener {
    public final Context context;
    public final SettingsActivity activity;

    public SettingsAdapter(Context context, SettingsActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.settingsItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.settingsItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, since items carry no id of their own.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused; its text, tag and listener are all reset below because it may
        // have shown another row.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.settings_item, parent, false);
        SettingsItem item = (SettingsItem) getItem(position);
        TextView title = view.findViewById(R.id.settings_title);
        // Position 1 is treated as the Remove Ads row, matching case 1 in onClick.
        boolean adsRemoved = position == 1 && activity.isPremium;
        title.setText(adsRemoved ? "Ads Removed" : item.title);
        view.setTag(position);
        // Clearing the listener and the clickable flag together keeps a recycled header from
        // firing a stale listener.
        view.setOnClickListener(item.header ? null : this);
        view.setClickable(!item.header);
        return view;
    }

    @Override
    public final void onClick(View view) {
        // Example: a tap on the row at position 3 opens the store page, while any unlisted
        // position, such as 9, falls to the default and shows the privacy options.
        switch ((Integer) view.getTag()) {
            case 1:
                // Remove Ads: buys the ad-removal product, unless it is bought already.
                if (!activity.isPremium) {
                    activity.billingClient.buy(activity, "showmypostaladdress_remove_ads");
                }
                return;
            case 3:
                // Rate This App: the app's store page.
                openPage(R.string.store_page_url);
                return;
            case 5:
                // Help.
                openPage(R.string.help_url);
                return;
            case 7:
                // Privacy Policy.
                openPage(R.string.privacy_policy_url);
                return;
            default:
                // Revoke Consent: the consent privacy options.
                ConsentForm.showPrivacyOptions(activity, new ConsentFormCallback(activity, 2));
                return;
        }
    }

    public final void openPage(int urlId) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(urlId))));
    }
}
