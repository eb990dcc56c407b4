// Stand-in for AndroidX's ComponentActivity side of AppCompat: activity result callbacks.
package androidx.appcompat.app;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.d_2;

import java.util.ArrayList;

public class a extends AppCompatActivity {

    // The registered callbacks; a launcher's request code is its index here.
    public final ArrayList<ActivityResultCallback> resultCallbacks = new ArrayList<>();

    // Registers the callback and returns the launcher whose results reach it.
    public final d_2 n(ActivityResultCallback callback, d.d_2 contract) {
        resultCallbacks.add(callback);
        return new d_2(this, resultCallbacks.size() - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= 0 && requestCode < resultCallbacks.size()) {
            resultCallbacks.get(requestCode).onActivityResult(new ActivityResult(resultCode, data));
        }
    }
}
