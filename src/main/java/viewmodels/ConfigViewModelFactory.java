/*
 * Process-wide ViewModelProvider.Factory that builds ConfigViewModel from an Application and four
 * repositories taken from ServiceProvider. The repositories are fetched once, when getInstance
 * first runs.
 */
package viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import api.callback.ServerRepository;

import app.config.ConfigRepository;

import app.data.DevicesRepository;

import app.jobs.JobRepository;

import app.resources5.ServiceProvider;

import com.dranotia.mobile.common.config.ConfigViewModel;

public class ConfigViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Volatile so that threads reading it outside the lock see a fully built instance.
     */
    private static volatile ConfigViewModelFactory INSTANCE;
    private final Application _application;
    private final ConfigRepository _configRepository;
    private final DevicesRepository _devicesRepository;
    private final ServerRepository _serverRepository;
    private final JobRepository _jobsRepository;

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the Application
     * passed on the first call fixes the repositories for every later call.
     */
    public static ConfigViewModelFactory getInstance(Application context)
    {
        if(INSTANCE == null) {
            synchronized (ConfigViewModelFactory.class) {
                if(INSTANCE == null) {
                    INSTANCE = new ConfigViewModelFactory(
                            context,
                            ServiceProvider.getConfigRepository(context.getApplicationContext()),
                            ServiceProvider.getDevicesRepository(context.getApplicationContext()),
                            ServiceProvider.getServerRepository(context.getApplicationContext()),
                            ServiceProvider.getJobRepository(context.getApplicationContext())
                    );
                }
            }
        }
        return INSTANCE;
    }

    private ConfigViewModelFactory(
            Application application,
            ConfigRepository configRepository,
            DevicesRepository devicesRepository,
            ServerRepository serverRepository,
            JobRepository jobRepository)
    {
        _application = application;
        _configRepository = configRepository;
        _devicesRepository = devicesRepository;
        _serverRepository = serverRepository;
        _jobsRepository = jobRepository;
    }


    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // True when the requested class is ConfigViewModel or one of its supertypes, so asking for
        // ViewModel.class also yields a ConfigViewModel.
        if (modelClass.isAssignableFrom(ConfigViewModel.class)) {
            //noinspection unchecked
            return (T) new ConfigViewModel(_application, _configRepository, _devicesRepository, _serverRepository, _jobsRepository);
        }
        // Any other requested class gets an IllegalArgumentException naming that class.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
