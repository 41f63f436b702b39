package com.google.firebase.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * Stand-in for Firebase Crashlytics (firebase-crashlytics), an outside service: the real
 * getInstance needs an initialised default FirebaseApp with its component registrars, which the
 * JVM run under Robolectric does not have. This one writes what the app reports to the log
 * (tag "Crashlytics") while collection is enabled. Only the members the app calls are here.
 */
public class FirebaseCrashlytics {

    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void log(@NonNull String message) {
        if (collectionEnabled) {
            Log.i(TAG, message);
        }
    }

    public void setUserId(@NonNull String identifier) {
        if (collectionEnabled) {
            Log.i(TAG, "user id: " + identifier);
        }
    }

    public void recordException(@NonNull Throwable throwable) {
        if (collectionEnabled) {
            Log.w(TAG, "non-fatal exception", throwable);
        }
    }
}
