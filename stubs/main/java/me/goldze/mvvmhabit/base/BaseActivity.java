// Stand-in for MVVMHabit's BaseActivity: binds the layout from initContentView to the view model, runs
// initParam, initData and initViewObservable, and shows the view model's loading tips (showDialog,
// dismissDialog, showFailDialog, showSuccessDialog) and starts or finishes screens as it asks.
package me.goldze.mvvmhabit.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity implements IBaseView {
    protected V binding;
    protected VM viewModel;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        int variableId = initVariableId();
        viewModel = (VM) initViewModel();
        if (viewModel == null) {
            Type type = getClass().getGenericSuperclass();
            Class<?> modelClass = type instanceof ParameterizedType
                    ? (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[1] : BaseViewModel.class;
            viewModel = (VM) createViewModel(this, (Class<BaseViewModel>) modelClass);
        }
        binding.setVariable(variableId, viewModel);
        binding.setLifecycleOwner(this);
        getLifecycle().addObserver(viewModel);
        registorUIChangeLiveDataCallBack();
        initData();
        initViewObservable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            getLifecycle().removeObserver(viewModel);
        }
        if (binding != null) {
            binding.unbind();
        }
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public BaseViewModel initViewModel() {
        return null;
    }

    public <T extends ViewModel> T createViewModel(FragmentActivity activity, Class<T> cls) {
        return ViewModelProviders.of(activity).get(cls);
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViewObservable() {
    }

    public void refreshLayout() {
        if (binding != null) {
            binding.setVariable(initVariableId(), viewModel);
        }
    }

    /**
     * Only these five events are observed. MVVMHabit also observes events to dismiss the dialog,
     * start a screen, start a container and go back, and this stub has none of them.
     */
    protected void registorUIChangeLiveDataCallBack() {
        viewModel.uc.showDialogEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                showDialog(title);
            }
        });
        viewModel.uc.loadSuccessEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                showSuccessDialog(message);
            }
        });
        viewModel.uc.loadFailEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                showFailDialog(message);
            }
        });
        viewModel.uc.startActivityForResultEvent.observe(this, new Observer<Object[]>() {
            @Override
            public void onChanged(Object[] request) {
                Intent intent = new Intent(BaseActivity.this, (Class<?>) request[0]);
                if (request[1] != null) {
                    intent.putExtras((Bundle) request[1]);
                }
                startActivityForResult(intent, (Integer) request[2]);
            }
        });
        viewModel.uc.finishEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                finish();
            }
        });
    }

    /**
     * Empty in this stub, whereas MVVMHabit's BaseActivity shows an indeterminate progress dialog
     * with the title. Here nothing appears unless a subclass overrides it.
     */
    public void showDialog(String title) {
    }

    /**
     * Also empty. MVVMHabit's view model can call this through a dismiss event, but this stub's
     * view model has no such event, so only direct calls reach it.
     */
    public void dismissDialog() {
    }

    public void showFailDialog(String message) {
    }

    public void showSuccessDialog(String message) {
    }

    public void startActivity(Class clz) {
        startActivity(new Intent(this, clz));
    }

    public void startActivity(Class clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The library's fragment container activity is not part of this app: there is no fragment page to
     * open, so these do nothing.
     */
    public void startContainerActivity(String canonicalName) {
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
    }

    /**
     * Lets the layout run under a transparent status bar; dark is true for dark status bar icons.
     */
    public void setStatusBarTransparent(Activity activity, boolean dark) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | (dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0));
    }
}
