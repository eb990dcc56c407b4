package app.listeners;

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
        SecondMainActivity secondMainActivity = this.activity;
        // Clears the previous row's highlight; emptyView must already be set on the first click.
        secondMainActivity.emptyView.setBackgroundColor(-1);
        view.setBackgroundColor(-2039584);
        // Remembered so the next click can clear this row's highlight.
        secondMainActivity.emptyView = view;
        secondMainActivity.actionLayout.setVisibility(View.VISIBLE);
        TextView textView = view.findViewById(R.id.name_txt);
        TextView textView2 = view.findViewById(R.id.address_txt);
        secondMainActivity.selectedName = textView.getText().toString();
        secondMainActivity.selectedAddress = textView2.getText().toString();
        HashMap hashMap = (HashMap) adapterView.getItemAtPosition(i);
        // selectedIndex is the list position; savedIndex is the row's stored id.
        secondMainActivity.selectedIndex = i;
        // The "id" value is a String; Integer.valueOf throws NumberFormatException if it is not
        // numeric.
        secondMainActivity.savedIndex = Integer.valueOf((String) hashMap.get("id"));
    }
}
