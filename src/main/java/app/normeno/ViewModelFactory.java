/*
 * Builds every view model it knows from one shared set of repositories. getInstance creates a
 * single factory lazily, taking the repositories from ServiceProvider with the application
 * context. create picks a constructor by testing the requested class against each known type in
 * turn. The activity's view model store caches what create returns, and the factory itself makes a
 * new object on each call.
 */
package app.normeno;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import api.callback.ServerRepository;

import app.auth.AuthViewModel;
import app.config.ConfigRepository;
import app.data.DevicesRepository;
import app.jobs.JobRepository;
import app.queue.QueueViewModel;
import app.resources5.ServiceProvider;
import app.alrilia.AlriLiaViewModel;
import group.jobs.GroupJobsViewModel;
import login.LoginCodeViewModel;
import garvomex.GarvoMexViewModel;
import com.dranotia.mobile.normeno.cloudlaunch.CloudLaunchViewModel;

public class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Volatile, so a thread that sees a non-null value also sees a fully built factory; the double
     * check in getInstance depends on this.
     */
    private static volatile ViewModelFactory INSTANCE;
    private final Application mApplication;
    private final DevicesRepository mDevicesRepository;
    private final JobRepository mJobsRepository;
    private final ServerRepository mServerRepository;
    private final ConfigRepository mConfigRepository;

    private ViewModelFactory(Application application,
                             DevicesRepository devicesRepository,
                             JobRepository jobsRepository,
                             ServerRepository printServerRepository,
                             ConfigRepository configRepository) {
        mApplication = application;
        mDevicesRepository = devicesRepository;
        mJobsRepository = jobsRepository;
        mServerRepository = printServerRepository;
        mConfigRepository = configRepository;
    }

    /**
     * The first application passed in wins; later calls return the same factory and ignore their
     * argument.
     */
    public static ViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (ViewModelFactory.class) {
                if (INSTANCE == null) {
                    // The arguments are positional. The devices repository becomes mDevicesRepository,
                    // the job repository mJobsRepository, the server repository mServerRepository, and
                    // the config repository mConfigRepository.
                    INSTANCE = new ViewModelFactory(application,
                            ServiceProvider.getDevicesRepository(application.getApplicationContext()),
                            ServiceProvider.getJobRepository(application.getApplicationContext()),
                            ServiceProvider.getServerRepository(application.getApplicationContext()),
                            ServiceProvider.getConfigRepository(application.getApplicationContext()));
                }
            }
        }
        return INSTANCE;
    }

    /**
     * isAssignableFrom is true when the requested class is the listed type or a supertype of it.
     * Asking for ViewModel.class therefore matches the first branch and yields a
     * LoginCodeViewModel, so branch order decides such cases. A class that matches no branch ends
     * in IllegalArgumentException naming it.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(LoginCodeViewModel.class)) {
            return (T) new LoginCodeViewModel(mApplication,mServerRepository, mConfigRepository);
        } else if (modelClass.isAssignableFrom(NormeNoViewModel.class)) {
            // Gets the same server and config repositories as the other view models built here, so
            // a setting saved through config is visible to all of them.
            return (T) new NormeNoViewModel(mApplication,mServerRepository,mConfigRepository);
        } else if (modelClass.isAssignableFrom(CloudLaunchViewModel.class)) {
            return (T) new CloudLaunchViewModel(mApplication, mDevicesRepository, mConfigRepository);
        } else if (modelClass.isAssignableFrom(GarvoMexViewModel.class)) {
            return (T) new GarvoMexViewModel(mApplication, mServerRepository);
        } else if (modelClass.isAssignableFrom(AlriLiaViewModel.class)) {
            return (T) new AlriLiaViewModel(mApplication,mConfigRepository);
        } else if (modelClass.isAssignableFrom(AuthViewModel.class)) {
            return (T) new AuthViewModel(mApplication,mServerRepository);
        } else if (modelClass.isAssignableFrom(QueueViewModel.class)) {
            return (T) new QueueViewModel(mApplication, mServerRepository, mDevicesRepository, mConfigRepository);
        } else if (modelClass.isAssignableFrom(GroupJobsViewModel.class)) {
            return (T) new GroupJobsViewModel(mApplication, mServerRepository);
        }

        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
