/*
 * Tracks whether the password is shown and tells the view when that changes. The flag starts true.
 * The show and hide commands each act only on a real transition: they flip the flag and post the
 * new value on passwordVisibleEvent.
 */
package com.dornelio.tool.zhihuashi.ui.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class LoginViewModel extends BaseViewModel {
    public ObservableField<Boolean> passwordVisible = new ObservableField<>(true);

    public LoginUiEvents uiEvents = new LoginUiEvents();
    public BindingCommand showPasswordCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Does nothing if the password is already visible, so repeated taps do not post
            // duplicate events.
            if (passwordVisible.get() == false) {
                passwordVisible.set(true);
                // Posts the new value so the view can update the input's display, not just the
                // bound field.
                uiEvents.passwordVisibleEvent.setValue(passwordVisible.get());
            }
        }
    });
    public BindingCommand hidePasswordCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The mirror of showPasswordCommand: it acts only when the password is currently
            // visible.
            if (passwordVisible.get() == true) {
                passwordVisible.set(false);
                uiEvents.passwordVisibleEvent.setValue(passwordVisible.get());
            }
        }
    });

    public LoginViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    public class LoginUiEvents {
        /**
         * Receives true or false each time visibility actually changes.
         */
        public SingleLiveEvent<Boolean> passwordVisibleEvent = new SingleLiveEvent<>();
    }
}
