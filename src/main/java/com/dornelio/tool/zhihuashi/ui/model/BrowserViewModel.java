package com.dornelio.tool.zhihuashi.ui.model;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dornelio.tool.zhihuashi.base.viewmodel.ToolbarViewModel;
import com.dornelio.tool.zhihuashi.data.DataRepository;

/**
 * self is assigned in both constructors, so it points at this instance whichever one creates
 * it.
 */
public class BrowserViewModel extends ToolbarViewModel {
    public BrowserViewModel(@NonNull Application application) {
        super(application);
        self = this;
    }

    public BrowserViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
        self = this;
    }
}
