/*
 * Handles a tap on a saved-address row. It moves the selection color from the previous row to the
 * tapped one and shows the action layout. It then copies the row's name, address, list position
 * and database id into SecondMainActivity for the copy, edit and delete actions.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import obteria.showmypostaladdress.R;
import obteria.showmypostaladdress.SecondMainActivity;

import java.util.HashMap;

public final class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    public final SecondMainActivity activity;

    public HistoryItemClickListener(SecondMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // emptyView holds the previously selected row; it goes back to white before the tapped row
        // takes the fixed selection color and becomes the new emptyView.
        this.activity.emptyView.setBackgroundColor(Color.WHITE);
        view.setBackgroundColor(-2039584);
        this.activity.emptyView = view;
        this.activity.actionLayout.setVisibility(View.VISIBLE);
        TextView nameTextView = view.findViewById(R.id.name_txt);
        TextView addressTextView = view.findViewById(R.id.address_txt);
        this.activity.selectedName = nameTextView.getText().toString();
        this.activity.selectedAddress = addressTextView.getText().toString();
        HashMap item = (HashMap) adapterView.getItemAtPosition(i);
        this.activity.selectedIndex = i;
        // The row map keeps "id" as a String; a null or non-numeric value makes Integer.valueOf
        // throw NumberFormatException, and a value of another type fails the cast.
        this.activity.savedIndex = Integer.valueOf((String) item.get("id"));
    }
}
