// Stand-in for the consent service's per-application holder of its components.
package consent;

import android.content.Context;

public final class ConsentServiceHolder {
    private static ConsentServiceHolder instance;

    public final Context context;
    public final ConsentInformationProvider provider;

    private ConsentServiceHolder(Context context) {
        this.context = context;
        this.provider = new ConsentInformationProvider(new ConsentInformation(context));
    }

    /** The one holder of the application that context belongs to. */
    public static synchronized ConsentServiceHolder get(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ConsentServiceHolder(app);
        }
        return instance;
    }
}
