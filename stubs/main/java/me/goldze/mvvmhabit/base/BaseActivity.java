// Stand-in for MVVMHabit's BaseActivity under the short member names the app calls: b = initParam,
// k = initContentView, l = initVariableId, n = initViewModel, h = createViewModel, e = initData,
// g = initViewObservable, q = registers the view model's UI events, s/j/i/o = loading tips (show,
// dismiss, failed, succeeded), t/u = startActivity, r = status bar. Y is the binding, Z the view model.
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

public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity implements c_2 {
    protected V Y;
    protected VM Z;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b();
        Y = DataBindingUtil.setContentView(this, k(savedInstanceState));
        int variableId = l();
        Z = (VM) n();
        if (Z == null) {
            Type type = getClass().getGenericSuperclass();
            Class<?> modelClass = type instanceof ParameterizedType
                    ? (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[1] : BaseViewModel.class;
            Z = (VM) h(this, (Class<BaseViewModel>) modelClass);
        }
        Y.setVariable(variableId, Z);
        Y.setLifecycleOwner(this);
        getLifecycle().addObserver(Z);
        q();
        e();
        g();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Z != null) {
            getLifecycle().removeObserver(Z);
        }
        if (Y != null) {
            Y.unbind();
        }
    }

    public abstract int k(Bundle savedInstanceState);

    public abstract int l();

    public BaseViewModel n() {
        return null;
    }

    public <T extends ViewModel> T h(FragmentActivity activity, Class<T> cls) {
        return ViewModelProviders.of(activity).get(cls);
    }

    @Override
    public void b() {
    }

    @Override
    public void e() {
    }

    @Override
    public void g() {
    }

    public void p() {
        if (Y != null) {
            Y.setVariable(l(), Z);
        }
    }

    protected void q() {
        Z.uc.showDialogEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                s(title);
            }
        });
        Z.uc.loadSuccessEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                o(message);
            }
        });
        Z.uc.loadFailEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                i(message);
            }
        });
        Z.uc.startActivityForResultEvent.observe(this, new Observer<Object[]>() {
            @Override
            public void onChanged(Object[] request) {
                Intent intent = new Intent(BaseActivity.this, (Class<?>) request[0]);
                if (request[1] != null) {
                    intent.putExtras((Bundle) request[1]);
                }
                startActivityForResult(intent, (Integer) request[2]);
            }
        });
        Z.uc.finishEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                finish();
            }
        });
    }

    public void s(String title) {
    }

    public void j() {
    }

    public void i(String message) {
    }

    public void o(String message) {
    }

    public void t(Class clz) {
        startActivity(new Intent(this, clz));
    }

    public void u(Class clz, Bundle bundle) {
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
    public void w(String canonicalName) {
    }

    public void x(String canonicalName, Bundle bundle) {
    }

    /**
     * Lets the layout run under a transparent status bar; dark is true for dark status bar icons.
     */
    public void r(Activity activity, boolean dark) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | (dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0));
    }
}
