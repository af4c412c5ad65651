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
     * Holds no state: every getter goes straight to the module, so whether repositories are shared
     * or rebuilt is decided there.
     */
    public static CommonRepository getLocalDevice(Context context) {
        return RepositoryModule.provideLocalDeviceRepository(context);
    }

    public static ConfigRepository getConfig(Context context) {
        return RepositoryModule.provideConfigRepository(context);
    }

    public static DevicesRepository getRemoteDevice(Context context) {
        return RepositoryModule.provideDeviceRepository(context);
    }

    /**
     * The job repository is obtained through provideAccountRepository.
     */
    public static JobRepository getDeviceJob(Context context) {
        return RepositoryModule.provideAccountRepository(context);
    }

    public static QuickReleasePrinterRepository getQuickReleasePrinterRepository(Context context) {
        return RepositoryModule.provideQuickReleasePrinterRepository(context);
    }

    public static ServerRepository getServer(Context context) {
        return RepositoryModule.provideServerRepository(context);
    }

    public static WebHistoryRepository getWebHistoryRepository(Context context) {
        return RepositoryModule.provideWebHistoryRepository(context);
    }

    public static CommonRepository getPrimaryService(Context context) {
        return getLocalDevice(context);
    }

    public static ConfigRepository getSessionService(Context context) {
        return getConfig(context);
    }

    public static DevicesRepository getNetworkClient(Context context) {
        return getRemoteDevice(context);
    }

    public static ServerRepository getScheduler(Context context) {
        return getServer(context);
    }

    public static JobRepository getDeviceRegistry(Context context) {
        return getDeviceJob(context);
    }
}
