/*
 * Lazily builds one process-wide factory that holds the Application and a DataRepository from
 * RepositoryProvider, and constructs LoginViewModel for ViewModelProvider, the only class it
 * knows. The volatile field with double-checked locking keeps to one instance across threads, and
 * once it exists the application passed to later getInstance calls is ignored. resetInstance
 * clears the field, so the next getInstance builds a fresh factory and asks RepositoryProvider
 * again.
 */
package com.dornelio.tool.zhihuashi.app;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dornelio.tool.zhihuashi.data.DataRepository;
import com.dornelio.tool.zhihuashi.ui.model.LoginViewModel;

public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    @SuppressLint("StaticFieldLeak")
    private static volatile AppViewModelFactory INSTANCE;

    public static AppViewModelFactory getInstance(Application application) {

        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppViewModelFactory(application, RepositoryProvider.createRepository());
                }
            }
        }
        return INSTANCE;
    }

    @VisibleForTesting
    public static void resetInstance() {
        INSTANCE = null;
    }

    private final Application application;

    private final DataRepository repository;

    private AppViewModelFactory(Application application, DataRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Matches LoginViewModel or any supertype of it, so a request for ViewModel.class also
        // yields a LoginViewModel; any other class throws.
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(application, repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
