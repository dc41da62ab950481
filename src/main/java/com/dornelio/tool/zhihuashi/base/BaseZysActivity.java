package com.dornelio.tool.zhihuashi.base;

import android.os.Bundle;
import android.view.Gravity;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import com.dornelio.tool.zhihuashi.view.LoadingPopuWindow;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.c_2;

/**
 * Adds a shared loading popup to the base activity. The other overrides here only delegate to the
 * superclass.
 */
public abstract class BaseZysActivity<V extends ViewDataBinding,VM extends BaseViewModel> extends BaseActivity<V,VM> implements  c_2 {

    LoadingPopuWindow loadingPopup;

    @Override
    public void s(String message) {
        // The popup is built on the first call and reused afterwards. The message argument is
        // never passed to it.
        if (loadingPopup == null) {
            // The popup is built from getBaseContext(), not from the activity itself.
            loadingPopup = new LoadingPopuWindow(getBaseContext());
            loadingPopup.i1(Gravity.CENTER);
            loadingPopup.c1(false);
        }
        loadingPopup.t1();
    }

    @Override
    public void j() {
        // Calling this before the popup exists does nothing.
        if (loadingPopup != null) {
            if (loadingPopup.K()) {
                loadingPopup.i();
            }
        }
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    public void g() {
        super.g();
    }

    @Override
    public ViewModel h(FragmentActivity activity, Class viewModelClass) {
        return super.h(activity, viewModelClass);
    }

    @Override
    public BaseViewModel n() {
        return super.n();
    }

    @Override
    public void p() {
        super.p();
    }

    @Override
    protected void q() {
        super.q();
    }

    @Override
    public void t(Class clz) {
        super.t(clz);
    }

    @Override
    public void u(Class clz, Bundle bundle) {
        super.u(clz, bundle);
    }

    @Override
    public void w(String msg) {
        super.w(msg);
    }

    @Override
    public void x(String msg, Bundle bundle) {
        super.x(msg, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both of these return 0 as written.
     */
    @Override
    public int l() {
        return 0;
    }

    @Override
    public int k(Bundle savedInstanceState) {
        return 0;
    }
}
