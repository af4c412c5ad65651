/*
 * Lets callers get each repository from a context through one static call. Each call forwards
 * straight to the matching RepositoryModule provider, and this class keeps no fields, cache or
 * state of its own.
 */
package app.resources5;

import android.content.Context;

import app.config.ConfigRepository;
import app.data.DevicesRepository;
import app.data.QuickReleasePrinterRepository;
import app.di.RepositoryModule;
import webhistory.WebHistoryRepository;
import app.jobs.JobRepository;
import app.repository.CommonRepository;
import api.callback.ServerRepository;

/**
 * Static accessors that delegate to {@link RepositoryModule}.
 */
public class ServiceProvider {
    /**
     * Each getter returns exactly what its provider returns for the given context. Whether
     * repeated calls share one instance is therefore decided by RepositoryModule, not here.
     */
    public static CommonRepository getCommonRepository(Context context) {
        return RepositoryModule.provideCommonRepository(context);
    }

    public static ConfigRepository getConfigRepository(Context context) {
        return RepositoryModule.provideConfigRepository(context);
    }

    public static DevicesRepository getDevicesRepository(Context context) {
        return RepositoryModule.provideDeviceRepository(context);
    }

    public static JobRepository getJobRepository(Context context) {
        return RepositoryModule.provideJobRepository(context);
    }

    public static QuickReleasePrinterRepository getQuickReleasePrinterRepository(Context context) {
        return RepositoryModule.provideQuickReleasePrinterRepository(context);
    }

    public static ServerRepository getServerRepository(Context context) {
        return RepositoryModule.provideServerRepository(context);
    }

    public static WebHistoryRepository getWebHistoryRepository(Context context) {
        return RepositoryModule.provideWebHistoryRepository(context);
    }
}
