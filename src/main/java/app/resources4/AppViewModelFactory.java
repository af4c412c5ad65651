/*
 * Builds the app's three view models from one process-wide factory and hands each the repositories
 * it needs. The first call to getInstance creates the single instance, taking the job, common and
 * config repositories from ServiceProvider through the application context; every later call
 * returns that same object. create matches the requested class against the three known view models
 * and builds a new one on each call.
 */
package app.resources4;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.config.ConfigRepository;
import app.jobs.JobRepository;
import app.repository.CommonRepository;
import app.resources5.ServiceProvider;
import app.sources2.SourcesViewModel;
import common.ui.ShareViewModel;
import config.ui.ScanViewModel;

public class AppViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Volatile so that a thread seeing a non-null value in the unlocked check below also sees a
     * fully constructed factory.
     */
    private static volatile AppViewModelFactory INSTANCE;
    private final CommonRepository _commonRepository;
    private final ConfigRepository _configRepository;
    private final JobRepository _jobsRepository;
    private final Application _application;

    private AppViewModelFactory(Application application, JobRepository jobsRepository, CommonRepository commonRepository, ConfigRepository configRepository) {
        this._application = application;
        _jobsRepository = jobsRepository;
        _commonRepository = commonRepository;
        _configRepository = configRepository;
    }

    /**
     * Only the first caller's Application is used; once the instance exists, later arguments are
     * ignored.
     */
    public static AppViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
           synchronized (AppViewModelFactory.class) {
                if (INSTANCE == null) {
                    Context context = application.getApplicationContext();
                    INSTANCE = new AppViewModelFactory(application, ServiceProvider.getJobRepository(context),
                            ServiceProvider.getCommonRepository(context), ServiceProvider.getConfigRepository(context));
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The tests run in order and the first match wins; isAssignableFrom also accepts a
        // requested class that is a supertype of a listed one.
        if (modelClass.isAssignableFrom(SourcesViewModel.class)) {
            return (T) new SourcesViewModel(_application, _jobsRepository, _configRepository);
        } else if (modelClass.isAssignableFrom(ShareViewModel.class)) {
            return (T) new ShareViewModel(_application, _commonRepository, _configRepository);
        } else if (modelClass.isAssignableFrom(ScanViewModel.class)) {
            return (T) new ScanViewModel(_application, _configRepository);
        }
        // Any class matching none of the three branches ends here rather than returning null.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
