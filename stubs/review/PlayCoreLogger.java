// Stand-in for the store library's logger: messages under the "PlayCore" tag, prefixed by a tag.
package review;

import android.util.Log;

import java.util.Locale;

public final class PlayCoreLogger {
    public final String tag;

    public PlayCoreLogger(String tag) {
        this.tag = tag;
    }

    public final void info(String fmt, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(this.tag, fmt, args));
        }
    }

    public static String format(String tag, String fmt, Object[] args) {
        String message = args.length > 0 ? String.format(Locale.US, fmt, args) : fmt;
        return tag + " : " + message;
    }
}
