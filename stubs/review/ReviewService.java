// Stand-in for the store library's review service: usable only when the store app is installed.
package review;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ReviewService {
    public static final PlayCoreLogger logger = new PlayCoreLogger("ReviewService");
    public final String packageName;
    public final ServiceConnection connection;

    public ReviewService(Context context) {
        this.packageName = context.getPackageName();
        ServiceConnection connection;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            connection = new ServiceConnection(logger);
        } catch (PackageManager.NameNotFoundException e) {
            connection = null;
        }
        this.connection = connection;
    }
}
