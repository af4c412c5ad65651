/*
 * Supplies ViewModel instances to ViewModelProvider and injects the shared repositories each one
 * needs. getInstance lazily builds one factory for the whole process, fetching the device, job,
 * server, config and common repositories from ServiceProvider with the application context. create
 * then matches the requested class against a fixed chain of view model types and passes each the
 * Application plus the repositories its constructor takes. Every view model built by this one
 * factory therefore shares the same repository objects.
 */
package app.resources2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import api.callback.ServerRepository;

import app.auth.AuthViewModel;
import app.lorsaro.LorsaRoViewModel;
import app.config.ConfigRepository;
import app.data.DevicesRepository;
import app.jobs.JobRepository;
import app.normeno.NormeNoViewModel;
import app.printer.info.PrinterInfoViewModel;
import app.repository.CommonRepository;
import app.resources5.ServiceProvider;
import app.serverinfo.ServerInfoViewModel;
import app.wifi.HelpViewModel;
import importdevice.ImportDeviceViewModel;
import login.LoginCodeViewModel;
import nortavia.NortaViaViewModel;
import printer.supplies.PrinterSuppliesViewModel;
import ui.finddevice.FindDeviceViewModel;

public class ViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Volatile so that a thread seeing a non-null value in the unlocked check of getInstance also
     * sees the fully constructed factory and its final fields.
     */
    private static volatile ViewModelFactory INSTANCE;

    private final Application mApplication;
    private final ServerRepository mServerRepository;
    private final DevicesRepository mDevicesRepository;
    private final JobRepository mJobsRepository;
    private final ConfigRepository mConfigRepository;
    private final CommonRepository mCommonRepository;

    /**
     * Private so instances come only from getInstance, which keeps one factory and one set of
     * repositories per process.
     */
    private ViewModelFactory(Application application, DevicesRepository devicesRepository, JobRepository jobsRepository,
            ServerRepository serverRepository, ConfigRepository configRepository, CommonRepository commonRepository) {
        mApplication = application;
        mServerRepository = serverRepository;
        mDevicesRepository = devicesRepository;
        mJobsRepository = jobsRepository;
        mConfigRepository = configRepository;
        mCommonRepository = commonRepository;
    }

    /**
     * Double-checked locking: the first null test skips the lock once the factory exists, and the
     * second, inside the lock, stops two threads that both saw null from each building one. The
     * Application argument is used only on the call that creates the factory; later calls return
     * the existing factory whatever they pass.
     */
    public static ViewModelFactory getInstance(Application application) {

        if (INSTANCE == null) {
            synchronized (ViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ViewModelFactory(application,
                            ServiceProvider.getDevicesRepository(application.getApplicationContext()),
                            ServiceProvider.getJobRepository(application.getApplicationContext()),
                            ServiceProvider.getServerRepository(application.getApplicationContext()),
                            ServiceProvider.getConfigRepository(application.getApplicationContext()),
                            ServiceProvider.getCommonRepository(application.getApplicationContext()));
                }
            }
        }
        return INSTANCE;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is true when modelClass is the listed type or one of its supertypes,
        // and the first true branch wins, so the order of this chain decides which view model a
        // request for a shared supertype receives.
        if (modelClass.isAssignableFrom(FindDeviceViewModel.class)) {
            // The cast is unchecked; it holds because the created object has the type that
            // modelClass names, or a subtype of it.
            return (T) new FindDeviceViewModel(mApplication, mDevicesRepository, mServerRepository, mConfigRepository, mCommonRepository);
        } else if (modelClass.isAssignableFrom(PrinterInfoViewModel.class)) {
            return (T) new PrinterInfoViewModel(mApplication, mDevicesRepository, mJobsRepository, mConfigRepository, mCommonRepository);
        } else if (modelClass.isAssignableFrom(ServerInfoViewModel.class)) {
            return (T) new ServerInfoViewModel(mApplication, mDevicesRepository, mJobsRepository, mServerRepository, mConfigRepository, mCommonRepository);
        } else if (modelClass.isAssignableFrom(NortaViaViewModel.class)) {
            return (T) new NortaViaViewModel(mApplication, mDevicesRepository, mJobsRepository, mServerRepository, mConfigRepository, mCommonRepository);
        } else if (modelClass.isAssignableFrom(PrinterSuppliesViewModel.class)) {
            return (T) new PrinterSuppliesViewModel(mApplication, mDevicesRepository);
        } else if (modelClass.isAssignableFrom(AuthViewModel.class)) {
            return (T) new AuthViewModel(mApplication, mServerRepository);
        } else if (modelClass.isAssignableFrom(LoginCodeViewModel.class)) {
            return (T) new LoginCodeViewModel(mApplication, mServerRepository, mConfigRepository);
        } else if (modelClass.isAssignableFrom(LorsaRoViewModel.class)) {
            return (T) new LorsaRoViewModel(mApplication, mConfigRepository);
        } else if (modelClass.isAssignableFrom(ImportDeviceViewModel.class)) {
            return (T) new ImportDeviceViewModel(mApplication, mConfigRepository, mDevicesRepository, mServerRepository);
        } else if (modelClass.isAssignableFrom(NormeNoViewModel.class)) {
            return (T) new NormeNoViewModel(mApplication, mServerRepository, mConfigRepository);
        } else if (modelClass.isAssignableFrom(HelpViewModel.class)) {
            return (T) new HelpViewModel(mApplication);
        }
        // Reached for any class not matched above, so a new view model type fails here until it
        // has its own branch.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
