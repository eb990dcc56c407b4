// Stand-in for the ads SDK's initialization manager: no ad network, so it finishes at once.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

import adload.RequestConfiguration;

public final class MobileAdsManager {
    public static MobileAdsManager instance;

    public final Object stateLock = new Object();
    public final Object settingsLock = new Object();
    /** Listeners waiting for initialization to finish. */
    public final ArrayList<InitializationListener> pendingListeners = new ArrayList<>();
    public boolean initializing;
    public boolean initialized;
    public Settings settingsManager;
    public final RequestConfiguration requestConfiguration = new RequestConfiguration();

    public static synchronized MobileAdsManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsManager();
        }
        return instance;
    }

    /**
     * Context is ignored here; the real manager uses it to obtain the settings manager from the
     * ads service.
     */
    public final void ensureSettingsManager(Context context) {
        if (settingsManager == null) {
            settingsManager = new Settings();
        }
    }

    public final String getInitializationStatus() {
        synchronized (stateLock) {
            return initialized ? "initialized" : initializing ? "initializing" : "not initialized";
        }
    }

    public final void finishInitialization(Context context) {
        synchronized (stateLock) {
            initialized = true;
            initializing = false;
            String status = getInitializationStatus();
            for (InitializationListener listener : pendingListeners) {
                listener.onInitializationComplete(status);
            }
            pendingListeners.clear();
        }
    }

    /** The settings manager: keeps what it is given. */
    public static final class Settings {
        public InitializationStatusListener statusListener;
        public AdapterCreator adapterCreator;
        public RequestConfigurationParcel requestConfiguration;

        /**
         * Only stores the listener and never throws; the real settings manager's calls are remote
         * and can throw RemoteException.
         */
        public final void setStatusListener(InitializationStatusListener statusListener) throws RemoteException {
            this.statusListener = statusListener;
        }

        public final void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException {
            this.adapterCreator = adapterCreator;
        }

        public final void setRequestConfiguration(RequestConfigurationParcel requestConfiguration) throws RemoteException {
            this.requestConfiguration = requestConfiguration;
        }
    }
}
