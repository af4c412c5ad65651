/*
 * Creates the app's ViewModels by hand so that each one receives the repositories it needs through
 * its constructor. A single factory instance is built once from ServiceProvider. create then
 * checks the requested class against a fixed chain of types and passes the shared Application and
 * repositories into the new ViewModel. A request for any class not in the chain fails with
 * IllegalArgumentException.
 */
package app.resources;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import api.callback.ServerRepository;
import app.auth.AuthViewModel;
import app.config.ConfigRepository;
import app.data.DevicesRepository;
import app.jobs.JobRepository;
import app.normeno.NormeNoViewModel;
import app.resources5.ServiceProvider;
import app.server.ServerViewModel;
import login.LoginCodeViewModel;

public class ViewModelFactory implements ViewModelProvider.Factory {

    /**
     * volatile, so a thread that sees a non-null INSTANCE outside the lock also sees its fully set
     * fields, which the double-checked locking in getInstance relies on.
     */
    private static volatile ViewModelFactory INSTANCE;

    private final Application mApplication;

    private final DevicesRepository mDevicesRepository;

    private final ServerRepository mServerRepository;

    private final ConfigRepository mConfigRepository;

    private final JobRepository mJobsRepository;

    public static ViewModelFactory getInstance(Application application){
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from building two factories.
        if (INSTANCE == null) {
            synchronized (ViewModelFactory.class) {
                if (INSTANCE == null) {
                    // Repositories are looked up with the application context, and only the first
                    // caller's application is kept; later arguments are ignored.
                    Context context = application.getApplicationContext();
                    INSTANCE = new ViewModelFactory(application,
                    ServiceProvider.getDevicesRepository(context),
                    ServiceProvider.getServerRepository(context),
                    ServiceProvider.getConfigRepository(context),
                    ServiceProvider.getJobRepository(context));
                }
            }
        }
        return INSTANCE;
    }

    private ViewModelFactory(Application application,
                             DevicesRepository devicesRepository,
                             ServerRepository serverRepository,
                             ConfigRepository configRepository,
                             JobRepository jobsRepository) {
        mApplication = application;
        mDevicesRepository = devicesRepository;
        mServerRepository = serverRepository;
        mConfigRepository = configRepository;
        mJobsRepository = jobsRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also matches a request for a supertype, such as ViewModel itself, here
        // in the first branch, so branch order decides which class is built for shared supertypes.
        if (modelClass.isAssignableFrom(SelectedDeviceViewModel.class)) {
            return (T) new SelectedDeviceViewModel(mApplication, 
                    mDevicesRepository,
                    mServerRepository,
                    mConfigRepository);
        }

        if (modelClass.isAssignableFrom(LoginCodeViewModel.class)) {
            return (T) new LoginCodeViewModel(mApplication,
                    mServerRepository,
                    mConfigRepository);
        }

        if (modelClass.isAssignableFrom(AuthViewModel.class)) {
            return (T) new AuthViewModel(mApplication, mServerRepository);
        }

        if (modelClass.isAssignableFrom(ServerViewModel.class)) {
            return (T) new ServerViewModel(mApplication, mServerRepository, mJobsRepository,
                    mDevicesRepository, mConfigRepository);
        }

        if (modelClass.isAssignableFrom(NormeNoViewModel.class)) {
            return (T) new NormeNoViewModel(mApplication, mServerRepository, mConfigRepository);
        }

        if (modelClass.isAssignableFrom(DashboardViewModel.class)) {
            return (T) new DashboardViewModel(mApplication, mJobsRepository);
        }

        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
