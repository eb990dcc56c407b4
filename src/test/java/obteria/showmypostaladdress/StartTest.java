/*
 * Starts the manifest's launcher activity from the package manager's launch intent, as the system
 * would, and prints the visible text of its window. It then checks that the launcher is
 * MainActivity showing its initial prompt. print walks the view tree depth first, skipping hidden
 * subtrees.
 */
package obteria.showmypostaladdress;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does: the manifest's launcher activity, and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherActivityShowsTheMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is loaded by name so the manifest, not the test, decides which activity
        // starts.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        StringBuilder screen = new StringBuilder();
        print(activity.getWindow().getDecorView(), screen);
        System.out.println("Main screen of " + launcher.getSimpleName() + ":\n" + screen);
        assertEquals(MainActivity.class, launcher);
        assertEquals("Tap the above button to get your address.",
                ((TextView) activity.findViewById(R.id.my_address_textView)).getText().toString());
    }

    static void print(View view, StringBuilder out) {
        // A hidden view hides its whole subtree, so the children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with text print that text; other views fall back to their content description, so
        // image buttons still appear.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  [").append(view.getClass().getSimpleName()).append("] ")
                    .append(((TextView) view).getText()).append('\n');
        } else if (view.getContentDescription() != null) {
            out.append("  [").append(view.getClass().getSimpleName()).append("] ")
                    .append(view.getContentDescription()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
