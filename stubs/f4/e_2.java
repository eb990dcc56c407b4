// Stand-in for the store library's review service: usable only when the store app is installed.
package f4;

import android.content.Context;
import android.content.pm.PackageManager;

import g4.j_2;

public final class e_2 {
    public static final a2.a c = new a2.a("ReviewService");
    public final String b;
    public final j_2 a_2;

    public e_2(Context context) {
        this.b = context.getPackageName();
        j_2 connection;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            connection = new j_2(c);
        } catch (PackageManager.NameNotFoundException e) {
            connection = null;
        }
        this.a_2 = connection;
    }
}
