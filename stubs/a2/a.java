// Stand-in for the store library's logger: messages under the "PlayCore" tag, prefixed by a tag.
package a2;

import android.util.Log;

import java.util.Locale;

public final class a {
    public final String a;

    public a(String tag) {
        this.a = tag;
    }

    public final void b(String fmt, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", c(this.a, fmt, args));
        }
    }

    public static String c(String tag, String fmt, Object[] args) {
        String message = args.length > 0 ? String.format(Locale.US, fmt, args) : fmt;
        return tag + " : " + message;
    }
}
