/*
 * Creates ServerViewModel and AuthViewModel for ViewModelProvider, handing both the same
 * repositories fetched once from ServiceProvider. getInstance builds one process-wide factory
 * lazily with double-checked locking, and the volatile field lets other threads see the finished
 * instance. Calls after the first ignore their application argument and return the existing
 * factory. create chooses the model by the requested class and throws IllegalArgumentException for
 * any other class.
 */
package app.server;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import api.callback.ServerRepository;

import app.auth.AuthViewModel;
import app.config.ConfigRepository;
import app.data.DevicesRepository;
import app.jobs.JobRepository;
import app.resources5.ServiceProvider;

public class ServerViewModelFactory implements ViewModelProvider.Factory {

    /**
     * volatile keeps a thread that skips the lock from seeing a partly built factory.
     */
    private static volatile ServerViewModelFactory INSTANCE;

    private final Application _application;
    private final ServerRepository _serverRepo;
    private final JobRepository _jobsRepo;
    private final DevicesRepository _devicesRepo;
    private final ConfigRepository _configRepository;

    public static ServerViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (ServerViewModelFactory.class) {
                // Checked again inside the lock, so two threads racing past the first check create
                // only one factory.
                if (INSTANCE == null) {
                    Context context = application.getApplicationContext();
                    INSTANCE = new ServerViewModelFactory(application,
                            ServiceProvider.getServerRepository(context),
                            ServiceProvider.getJobRepository(context),
                            ServiceProvider.getDevicesRepository(context),
                            ServiceProvider.getConfigRepository(context));
                }
            }
        }
        return INSTANCE;
    }

    private ServerViewModelFactory(Application application, ServerRepository serverRepository,
                                   JobRepository jobsRepository, DevicesRepository devicesRepository,
                                   ConfigRepository configRepository) {
        this._application = application;
        this._serverRepo = serverRepository;
        this._jobsRepo = jobsRepository;
        this._devicesRepo = devicesRepository;
        this._configRepository = configRepository;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also matches supertypes, so a request for ViewModel itself gets a
        // ServerViewModel. Because this branch comes first, AuthViewModel is returned only for
        // requests that fail it.
        if (modelClass.isAssignableFrom(ServerViewModel.class)) {
            return (T) new ServerViewModel(_application, _serverRepo, _jobsRepo, _devicesRepo, _configRepository);
        } else if (modelClass.isAssignableFrom(AuthViewModel.class)) {
            return (T) new AuthViewModel(_application, _serverRepo);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
    }
}
