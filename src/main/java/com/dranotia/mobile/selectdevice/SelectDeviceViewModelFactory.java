/*
 * Supplies SelectDeviceViewModel instances wired to the DevicesRepository from ServiceProvider,
 * through one shared factory. getInstance creates the factory once, using double-checked locking
 * on a volatile field. create then builds each view model from the stored application and
 * repository.
 */
package com.dranotia.mobile.selectdevice;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.DevicesRepository;
import app.resources5.ServiceProvider;

public class SelectDeviceViewModelFactory implements ViewModelProvider.Factory {
    private static volatile SelectDeviceViewModelFactory INSTANCE;

    private final Application _application;
    private final DevicesRepository _deviceRepository;

    private SelectDeviceViewModelFactory(Application application, DevicesRepository deviceRepository) {
        _application = application;
        _deviceRepository = deviceRepository;
    }

    static SelectDeviceViewModelFactory getInstance(Application application) {

        // The Application from the first call is kept; later calls return the same factory and
        // ignore their argument.
        if (INSTANCE == null) {
            synchronized (SelectDeviceViewModelFactory.class) {
                if (INSTANCE == null) {
                    final Context ctx = application.getApplicationContext();
                    DevicesRepository devicesRepository = ServiceProvider.getDevicesRepository(ctx);
                    INSTANCE = new SelectDeviceViewModelFactory(application, devicesRepository);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Accepts SelectDeviceViewModel or any of its supertypes, so asking for
        // AndroidViewModel.class also yields a SelectDeviceViewModel; any other class throws.
        if (modelClass.isAssignableFrom(SelectDeviceViewModel.class)) {
            return (T) new SelectDeviceViewModel(_application, _deviceRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
