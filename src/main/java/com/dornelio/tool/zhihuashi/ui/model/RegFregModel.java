/*
 * Plain BaseViewModel with no fields or commands of its own; both constructors pass their
 * arguments straight to the base class.
 */
package com.dornelio.tool.zhihuashi.ui.model;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.BaseModel;

public class RegFregModel extends BaseViewModel {


    public RegFregModel(@NonNull Application application) {
        super(application);
    }

    public RegFregModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }
}
