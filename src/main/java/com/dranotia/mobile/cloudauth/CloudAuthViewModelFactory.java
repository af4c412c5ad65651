/*
 * Creates CloudAuthViewModel instances with the application and the device and server
 * repositories, all held by one process-wide factory. getInstance builds the factory on first use,
 * and every later call returns that same object, ignoring the application passed in.
 */
package com.dranotia.mobile.cloudauth;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.DevicesRepository;
import api.callback.ServerRepository;
import app.resources5.ServiceProvider;

public class CloudAuthViewModelFactory implements ViewModelProvider.Factory {

    private final Application _application;
    private final DevicesRepository _devicesRepository;
    private final ServerRepository _serverRepository;
    @SuppressLint("StaticFieldLeak")
    private static volatile CloudAuthViewModelFactory INSTANCE;

    private CloudAuthViewModelFactory(Application application, DevicesRepository devicesRepository, ServerRepository serverRepository) {
        _application = application;
        _devicesRepository = devicesRepository;
        _serverRepository = serverRepository;
    }

    static CloudAuthViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized(CloudAuthViewModelFactory.class) {
                if (INSTANCE == null) {
                    Context appContext = application.getApplicationContext();
                    // The repositories are fetched once with the application context, so every
                    // view model this factory makes shares them.
                    INSTANCE = new CloudAuthViewModelFactory(application, ServiceProvider.getDevicesRepository(appContext), ServiceProvider.getServerRepository(appContext));
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes such as ViewModel itself; each call builds a
        // new model, which ViewModelProviders then caches per activity.
        if (modelClass.isAssignableFrom(CloudAuthViewModel.class)) {
            return (T) new CloudAuthViewModel(_application, _devicesRepository, _serverRepository);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
    }
}
