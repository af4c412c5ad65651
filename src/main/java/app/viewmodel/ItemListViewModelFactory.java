/*
 * Singleton factory that creates ItemListViewModel instances bound to the Application it was first
 * given.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ItemListViewModelFactory implements ViewModelProvider.Factory {


    private final Application _application;


    private ItemListViewModelFactory(Application application) {
        this._application = application;
    }


    private static volatile ItemListViewModelFactory INSTANCE;

    /**
     * Double-checked locking on a volatile field builds the instance once. Later calls ignore
     * their argument and return the first instance.
     */
    public static ItemListViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (ItemListViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ItemListViewModelFactory(application);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also admits supertypes such as ViewModel.class itself; any other class
        // throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(ItemListViewModel.class)) {
            @SuppressWarnings("unchecked")
            T result = (T) new ItemListViewModel(_application);
            return result;
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
