// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no Maven
// registry serves. It keeps only the members the app calls: the collection switch is stored in
// the app's preferences (as the real library keeps it across starts) and events are written to
// the log while collection is on; nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String PREFS = "com.google.android.gms.measurement.prefs";
    private static final String KEY_ENABLED = "measurement_enabled";
    private static FirebaseAnalytics instance;

    private final SharedPreferences prefs;

    private FirebaseAnalytics(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null || instance.prefs != context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)) {
            instance = new FirebaseAnalytics(context);
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    public void logEvent(String name, Bundle params) {
        if (prefs.getBoolean(KEY_ENABLED, true)) {
            Log.i("FirebaseAnalytics", "event " + name + " " + params);
        }
    }
}
