/*
 * Base activity over the mvvmhabit BaseActivity that answers the framework's showDialog and
 * dismissDialog calls with a LoadingPopuWindow. The remaining overrides only delegate to super,
 * while initVariableId and initContentView return 0, so concrete activities supply their binding
 * variable id and layout by overriding them.
 */
package com.dornelio.tool.zhihuashi.base;

import android.os.Bundle;
import android.view.Gravity;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import com.dornelio.tool.zhihuashi.view.LoadingPopuWindow;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.IBaseView;

public abstract class BaseZysActivity<V extends ViewDataBinding,VM extends BaseViewModel> extends BaseActivity<V,VM> implements  IBaseView {

    /**
     * Null until the first showDialog; after that the same popup is reused for each show and hide.
     */
    LoadingPopuWindow loadingPopup;

    @Override
    public void showDialog(String message) {
        // The message argument is not used; the popup is built once with the base context,
        // centred, and set so that touches outside it do not close it.
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopuWindow(getBaseContext());
            loadingPopup.setPopupGravity(Gravity.CENTER);
            loadingPopup.setOutSideDismiss(false);
        }
        loadingPopup.showPopupWindow();
    }

    @Override
    public void dismissDialog() {
        // Does nothing when no dialog was ever requested or the popup is already hidden.
        if (loadingPopup != null) {
            if (loadingPopup.isShowing()) {
                loadingPopup.dismiss();
            }
        }
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public ViewModel createViewModel(FragmentActivity activity, Class viewModelClass) {
        return super.createViewModel(activity, viewModelClass);
    }

    @Override
    public BaseViewModel initViewModel() {
        return super.initViewModel();
    }

    @Override
    public void refreshLayout() {
        super.refreshLayout();
    }

    @Override
    protected void registorUIChangeLiveDataCallBack() {
        super.registorUIChangeLiveDataCallBack();
    }

    @Override
    public void startActivity(Class clz) {
        super.startActivity(clz);
    }

    @Override
    public void startActivity(Class clz, Bundle bundle) {
        super.startActivity(clz, bundle);
    }

    @Override
    public void startContainerActivity(String msg) {
        super.startContainerActivity(msg);
    }

    @Override
    public void startContainerActivity(String msg, Bundle bundle) {
        super.startContainerActivity(msg, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return 0;
    }
}
