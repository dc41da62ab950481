/*
 * Holds the username and password text for the login fragment.
 */
package com.dornelio.tool.zhihuashi.ui.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class LoginFragmentModel extends BaseViewModel {
    /**
     * Starts as an empty string rather than null, so readers get "" until input is entered.
     */
    public ObservableField<String> username = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");

    public LoginFragmentModel(@NonNull Application application) {
        super(application);
    }

    public LoginFragmentModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }
}
