/*
 * Lazily builds one shared factory whose repositories come from ServiceProvider using the
 * application context, then creates either a QueueViewModel or a QuickReleaseViewModel, each given
 * the subset of repositories its constructor takes. Only QueueViewModel receives the devices
 * repository, and only QuickReleaseViewModel receives the quick-release and job repositories.
 */
package app.queue;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import api.callback.ServerRepository;
import app.config.ConfigRepository;
import app.data.DevicesRepository;
import app.data.QuickReleasePrinterRepository;
import app.jobs.JobRepository;
import app.resources5.ServiceProvider;

public class ViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Declared volatile so that the double-checked locking in getInstance never exposes a partly
     * built instance.
     */
    private static volatile ViewModelFactory INSTANCE;

    private final Application _application;

    private final ServerRepository _serverRepository;
    private final DevicesRepository _devicesRepository;
    private final ConfigRepository _configRepository;
    private final QuickReleasePrinterRepository _quickReleaseRepository;
    private final JobRepository _jobsRepository;

    private ViewModelFactory(
            @NonNull Application application,
            @NonNull ServerRepository serverRepository,
            @NonNull DevicesRepository devicesRepository,
            @NonNull ConfigRepository configRepository,
            @NonNull QuickReleasePrinterRepository quickReleaseRepository,
            @NonNull JobRepository jobsRepository) {
        _application = application;

        _serverRepository = serverRepository;
        _devicesRepository = devicesRepository;
        _configRepository = configRepository;
        _quickReleaseRepository = quickReleaseRepository;
        _jobsRepository = jobsRepository;
    }

    /**
     * The first call's application is the one kept; later calls return the existing factory
     * whatever they pass.
     */
    public static ViewModelFactory getInstance(@NonNull final Application application) {
        if (INSTANCE == null) {
            synchronized (ViewModelFactory.class) {
                if (INSTANCE == null) {
                    // ServiceProvider receives the application context rather than the Application
                    // object.
                    Context context = application.getApplicationContext();
                    INSTANCE = new ViewModelFactory(
                            application,
                            ServiceProvider.getServerRepository(context),
                            ServiceProvider.getDevicesRepository(context),
                            ServiceProvider.getConfigRepository(context),
                            ServiceProvider.getQuickReleasePrinterRepository(context),
                            ServiceProvider.getJobRepository(context));
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom matches a supertype too, so asking for ViewModel itself satisfies this
        // first check and yields a QueueViewModel.
        if (modelClass.isAssignableFrom(QueueViewModel.class)) {
            return (T) new QueueViewModel(
                    _application,
                    _serverRepository,
                    _devicesRepository,
                    _configRepository);
        } else if (modelClass.isAssignableFrom(QuickReleaseViewModel.class)) {
            return (T) new QuickReleaseViewModel(
                    _application,
                    _serverRepository,
                    _quickReleaseRepository,
                    _configRepository,
                    _jobsRepository);
        } else {
            // Any class that neither view model can be assigned to ends up here.
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
    }
}
