/*
 * Turns configuration passed as JSON strings in intent extras into provider records and broadcasts
 * them back. onHandleWork sends a started broadcast, and buildImportData parses the extras into
 * one JSON document. ConfigJsonHelper then loads that document. The resulting providers are
 * serialized with Gson into a JSON array and sent on the done action. Any failure along the way,
 * including a parse error, becomes a done broadcast with error extras instead.
 */
package com.dranotia.mobile.common.config;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.google.gson.Gson;
import app.config.ConfigJsonHelper;
import app.config2.Provider;
import app.log.FileLogger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigImportService extends JobIntentService {
    private static final String TAG = "ConfigImportService";
    private static final int JOB_ID = 80934;

    /**
     * Each of the seven extras must be valid JSON: providers as an array, the rest as objects. The
     * first one that fails to parse is logged and its JSONException rethrown, so no partial
     * document is returned.
     */
    private JSONObject buildImportData(Intent intent) throws JSONException {
        JSONObject importData = new JSONObject();
        try {
            String providers = intent.getStringExtra("providers");
            JSONArray providersObj = new JSONArray(providers);
            importData.put("providers", providersObj);

            String settings = intent.getStringExtra("settings");
            JSONObject settings_obj = new JSONObject(settings);
            importData.put("settings", settings_obj);

            String network = intent.getStringExtra("network");
            JSONObject network_obj = new JSONObject(network);
            importData.put("network", network_obj);
            String premise = intent.getStringExtra("premise-server-config");
            JSONObject premise_obj = new JSONObject(premise);
            importData.put("premise-server-config", premise_obj);
            String saas = intent.getStringExtra("saas-server-config");
            JSONObject saas_obj = new JSONObject(saas);
            importData.put("saas-server-config", saas_obj);
            String cloud = intent.getStringExtra("cloud-config");
            JSONObject cloud_obj = new JSONObject(cloud);
            importData.put("cloud-config", cloud_obj);

            String behavior = intent.getStringExtra("behavior");
            JSONObject behavior_obj = new JSONObject(behavior);
            // Forces the import-configList behavior to merge whatever the caller sent, overwriting
            // any value already in the object.
            behavior_obj.put("import-configList", "merge");
            importData.put("behavior", behavior_obj);

            // Pretty-prints with four-space indentation; toString(4) can itself throw
            // JSONException, which lands in the same handler.
            Log.d(TAG, importData.toString(4));
        } catch (JSONException e) {
            FileLogger.warningException(TAG, "Failed to parse import data", e);
            throw e;
        }
        return importData;
    }

    /**
     * Sends the providers on the done action without EXTRA_HAS_ERROR, which is the success case
     * for listeners.
     */
    private void broadcastProviders(JSONArray providers) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.dranotia.mobile.print.intent.ACTION_PROCESSING_DONE");
        broadcastIntent.putExtra("providers", providers.toString());
        sendBroadcast(broadcastIntent);

    }

    private void broadcastError(final String reason, final String message) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.dranotia.mobile.print.intent.ACTION_PROCESSING_DONE");
        broadcastIntent.putExtra("EXTRA_HAS_ERROR", true);
        broadcastIntent.putExtra("EXTRA_ERROR_REASON", reason);
        broadcastIntent.putExtra("EXTRA_ERROR_MSG", message);
        sendBroadcast(broadcastIntent);

    }

    private void broadcastProcessingStarted() {

        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.dranotia.mobile.print.intent.ACTION_PROCESSING_STARTED");
        sendBroadcast(broadcastIntent);

    }

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            broadcastProcessingStarted();

            JSONObject importData = buildImportData(intent);
            ConfigJsonHelper configJsonHelper = new ConfigJsonHelper(getApplication());
            configJsonHelper.load(importData, "supports-secure-window");
            List<Provider> providers = configJsonHelper.getProviders();
            Gson mapper = new Gson();
            // Gson writes the provider list as JSON text, which is re-parsed into a JSONArray so
            // broadcastProviders can send it as a string extra.
            JSONArray providers_obj = new JSONArray(mapper.toJson(providers));
            broadcastProviders(providers_obj);

        } catch (Exception e) {
            broadcastError("Failed to Import data", e.getMessage());
        }
    }

    public static void enqueue(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, ConfigImportService.class, JOB_ID, intent);
    }
}
