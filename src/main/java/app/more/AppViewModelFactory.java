/*
 * Builds the view models for the More, about, what's-new, open-source and data-collection screens
 * from one shared factory. getInstance creates the factory once and fetches the config repository
 * from ServiceProvider with the application context. create then gives each new view model the
 * stored application, and also that repository for the three that take it.
 */
package app.more;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.about.AboutViewModel;
import app.config.ConfigRepository;
import app.datacollection.DataCollectionViewModel;
import app.resources5.ServiceProvider;
import app.viewmodels.MenuViewModel;
import app.whatsnew.WhatsNewViewModel;
import opensource.ui.OpenSourceViewModel;

public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    @SuppressLint("StaticFieldLeak")
    private static volatile AppViewModelFactory INSTANCE;

    private final Application _application;

    private final ConfigRepository mConfigRepository;

    private AppViewModelFactory(Application application, ConfigRepository configRepository) {
        _application = application;
        mConfigRepository = configRepository;
    }

    /**
     * Double-checked locking on the volatile field means only the first call builds the factory,
     * so the application passed then is kept and any argument on a later call is ignored.
     */
    public static AppViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppViewModelFactory(application,
                            ServiceProvider.getConfigRepository(application.getApplicationContext()));
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // The checks run in order and the first match wins. isAssignableFrom is true when the
        // requested class is that view model or a supertype of it, so asking for ViewModel.class
        // itself yields a MenuViewModel.
        if(modelClass.isAssignableFrom(MenuViewModel.class)) {
            return (T)new MenuViewModel(_application);
        }

        if(modelClass.isAssignableFrom(WhatsNewViewModel.class)) {
            return (T)new WhatsNewViewModel(_application, mConfigRepository);
        }

        if (modelClass.isAssignableFrom(AboutViewModel.class)) {
            return (T) new AboutViewModel(_application, mConfigRepository);
        }

        if(modelClass.isAssignableFrom(OpenSourceViewModel.class)) {
            return (T)new OpenSourceViewModel(_application);
        }

        if(modelClass.isAssignableFrom(DataCollectionViewModel.class)) {
            return (T)new DataCollectionViewModel(_application, mConfigRepository);
        }

        // Any class not matched above, including a subclass of one of these view models, ends
        // here.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
