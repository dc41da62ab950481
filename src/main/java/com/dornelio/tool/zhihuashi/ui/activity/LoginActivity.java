/*
 * Hosts the login and registration fragments in one container and swaps them on a view-model
 * event. initParam locks the screen to portrait and makes the status bar transparent. initData
 * creates both fragments and attaches the login one. initViewObservable listens to
 * passwordVisibleEvent: true shows the login fragment and false shows the registration fragment.
 * The view model is built through AppViewModelFactory with the application.
 */
package com.dornelio.tool.zhihuashi.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.app.AppViewModelFactory;
import com.dornelio.tool.zhihuashi.databinding.ActivityLoginBinding;
import com.dornelio.tool.zhihuashi.ui.fragment.LoginFragment;
import com.dornelio.tool.zhihuashi.ui.fragment.RegFragment;
import com.dornelio.tool.zhihuashi.ui.model.LoginViewModel;
import com.jaeger.library.StatusBarUtil;

import me.goldze.mvvmhabit.base.BaseActivity;

public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {
    /**
     * Both fragments are created once in initData and reused on every swap.
     */
    LoginFragment loginFragment;
    RegFragment regFragment;

    @Override
    public void initParam() {
        super.initParam();
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTransparent(this);
        setStatusBarTransparent(this, true);
    }

    @Override
    public void initData() {
        super.initData();
        loginFragment = new LoginFragment();
        regFragment = new RegFragment();
        // Only the login fragment is attached at start; the registration fragment is attached only
        // when passwordVisibleEvent emits false.
        // A screen restored from saved state already holds its fragment under "f1".
        if (getSupportFragmentManager().findFragmentByTag("f1") == null)
            getSupportFragmentManager().beginTransaction().add(R.id.frame, loginFragment, "f1").commit();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uiEvents.passwordVisibleEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    // Either fragment is put in under the same tag "f1", so the tag check in
                    // initData finds whichever one is shown.
                    getSupportFragmentManager().beginTransaction().replace(R.id.frame, loginFragment, "f1").commit();
                } else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.frame, regFragment, "f1").commit();
                }
            }
        });
    }
        @Override
        public LoginViewModel initViewModel() {
            AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
            // Uses the factory instead of the default provider, so LoginViewModel is created
            // through AppViewModelFactory.
            return ViewModelProviders.of(this, factory).get(LoginViewModel.class);
        }

        @Override
        public int initContentView(Bundle savedInstanceState){
            return R.layout.activity_login;
        }

        @Override
        public int initVariableId() {
            // viewModel 的绑定变量 id
            return 3;
        }


    }
