// Stand-in for AndroidX AppCompat's AppCompatActivity: a plain android.app.Activity here, with
// the activity result callbacks of AndroidX's ComponentActivity.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;

public class AppCompatActivity extends Activity {

    // The registered callbacks; a launcher's request code is its index here.
    public final ArrayList<ActivityResultCallback> resultCallbacks = new ArrayList<>();

    // Registers the callback and returns the launcher whose results reach it.
    public final ActivityResultLauncher registerForActivityResult(
            ActivityResultContracts.StartActivityForResult contract, ActivityResultCallback callback) {
        // Registers at any point in the lifecycle, unlike AndroidX, which throws
        // IllegalStateException once the activity is STARTED.
        resultCallbacks.add(callback);
        return new ActivityResultLauncher(this, resultCallbacks.size() - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= 0 && requestCode < resultCallbacks.size()) {
            resultCallbacks.get(requestCode).onActivityResult(new ActivityResult(resultCode, data));
        }
    }
}
