/*
 * Single, process-wide ViewModel factory that builds WebHistoryViewModel from the application and
 * a history repository taken from ServiceProvider. getInstance uses double-checked locking, so
 * only the first caller's application and repository are kept. create accepts only classes
 * assignable from WebHistoryViewModel and throws for any other.
 */
package com.dranotia.mobile.websource.helpers;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.resources5.ServiceProvider;
import history2.WebHistoryViewModel;
import webhistory.WebHistoryRepository;

public class WebHistoryViewModelFactory implements ViewModelProvider.Factory {
    private final WebHistoryRepository _webHistoryRepository;
    private final Application _application;
    /**
     * volatile ensures that a thread skipping the lock sees a fully built instance.
     */
    private static volatile WebHistoryViewModelFactory INSTANCE = null;

    private WebHistoryViewModelFactory(Application application, WebHistoryRepository webHistoryRepository) {
        _application = application;
        _webHistoryRepository = webHistoryRepository;
    }

    public static WebHistoryViewModelFactory getInstance(Application application) {
        WebHistoryRepository webHistoryRepository;
        // The unlocked check avoids locking once the instance exists; the check inside the lock
        // stops two threads from both building one.
        if (INSTANCE == null)
            synchronized (WebHistoryViewModelFactory.class) {
                if (INSTANCE == null) {
                    webHistoryRepository = ServiceProvider.getWebHistoryRepository(application.getApplicationContext());
                    INSTANCE = new WebHistoryViewModelFactory(application, webHistoryRepository);
                }
            }
        return INSTANCE;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Passes for WebHistoryViewModel itself or any of its supertypes, such as ViewModel.
        if (modelClass.isAssignableFrom(WebHistoryViewModel.class)) {
            return (T) new WebHistoryViewModel(_application, _webHistoryRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
