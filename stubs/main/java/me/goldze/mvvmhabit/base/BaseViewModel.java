// Stand-in for MVVMHabit's BaseViewModel: an AndroidViewModel that follows its screen's lifecycle
// and asks the screen, through live events, for the loading tips, to start an activity for a
// result and to finish.
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements LifecycleObserver {
    final UIChangeLiveData uc = new UIChangeLiveData();

    public BaseViewModel(Application application) {
        this(application, null);
    }

    public BaseViewModel(Application application, M model) {
        // The model argument is dropped: MVVMHabit's BaseViewModel keeps it in a model field,
        // which this stub lacks.
        super(application);
    }

    public void showDialog(String title) {
        uc.showDialogEvent.setValue(title);
    }

    public void showSuccessDialog(String message) {
        uc.loadSuccessEvent.setValue(message);
    }

    public void showFailDialog(String message) {
        uc.loadFailEvent.setValue(message);
    }

    public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        uc.startActivityForResultEvent.setValue(new Object[]{clz, bundle, requestCode});
    }

    public void finish() {
        uc.finishEvent.call();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    static final class UIChangeLiveData {
        final SingleLiveEvent<String> showDialogEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<String> loadSuccessEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<String> loadFailEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Object[]> startActivityForResultEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    }
}
