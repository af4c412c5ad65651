/*
 * Creates OnBoardingViewModel with the application and with the common and config repositories
 * taken from ServiceProvider. One process-wide factory is kept, so every fragment's view-model
 * lookup uses the same repositories.
 */
package app.strings;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.config.ConfigRepository;
import app.repository.CommonRepository;
import app.resources5.ServiceProvider;

public class OnBoardingViewModelFactory implements ViewModelProvider.Factory
{
    private final Application _application;
    private final CommonRepository _commonRepository;
    private final ConfigRepository _configRepository;

    public OnBoardingViewModelFactory(Application application,
                                      CommonRepository commonRepository,
                                      ConfigRepository configRepository)
    {
        _application = application;
        _commonRepository = commonRepository;
        _configRepository = configRepository;
    }

    /**
     * Holds only the Application, hence the lint suppression; volatile makes the double-checked
     * creation below publish a fully built instance.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile OnBoardingViewModelFactory INSTANCE;

    /**
     * Only the first call builds the factory; later calls return that factory and ignore their
     * argument.
     */
    public static OnBoardingViewModelFactory getInstance(Application app)
    {
        if (INSTANCE == null)
        {
            synchronized (OnBoardingViewModelFactory.class)
            {
                if (INSTANCE == null)
                {
                    Context context = app.getApplicationContext();
                    INSTANCE = new OnBoardingViewModelFactory(app, ServiceProvider.getCommonRepository(context),
                                                                ServiceProvider.getConfigRepository(context));
                }
            }
        }
        return INSTANCE;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass)
    {
        // Accepts OnBoardingViewModel or any supertype of it; any other class throws.
        if (modelClass.isAssignableFrom(OnBoardingViewModel.class))
        {
            //noinspection unchecked
            return (T) new OnBoardingViewModel(_application, _commonRepository, _configRepository);
        }
        else
        {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
    }
}
