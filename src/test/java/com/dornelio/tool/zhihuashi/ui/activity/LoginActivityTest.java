/*
 * Checks that LoginActivity's tab row swaps the fragment in the frame between the login and
 * register forms. It also checks that the login form's fields are two-way bound to the
 * LoginFragmentModel scoped to that fragment. Each tap is followed by an idle of the main looper
 * so the fragment transaction has run before the frame is read.
 */
package com.dornelio.tool.zhihuashi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.databinding.ActivityLoginBinding;
import com.dornelio.tool.zhihuashi.databinding.FragmentLoginBinding;
import com.dornelio.tool.zhihuashi.ui.fragment.LoginFragment;
import com.dornelio.tool.zhihuashi.ui.fragment.RegFragment;
import com.dornelio.tool.zhihuashi.ui.model.LoginFragmentModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void tabsSwitchBetweenLoginAndRegisterFormsAndFieldsAreTwoWayBound() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(shownFragment(activity) instanceof LoginFragment);

        // The activity binding is rebound from the frame's parent. Child 1 of formLayout is the
        // register tab and child 0 the login tab.
        ActivityLoginBinding binding = DataBindingUtil.bind((View) activity.findViewById(R.id.frame).getParent());
        binding.formLayout.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shownFragment(activity) instanceof RegFragment);
        binding.formLayout.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Fragment login = shownFragment(activity);
        assertTrue(login instanceof LoginFragment);

        FragmentLoginBinding form = DataBindingUtil.bind(login.getView());
        // of(login) gives the model scoped to the shown fragment, which the form's binding writes
        // to.
        LoginFragmentModel model = ViewModelProviders.of(login).get(LoginFragmentModel.class);
        form.etUsername.setText("chair-user");
        assertEquals("chair-user", model.username.get());
        model.password.set("secret");
        // A view edit reaches the model at once, but a model change reaches the view only after
        // the looper runs the pending binding.
        ShadowLooper.idleMainLooper();
        assertEquals("secret", form.etPassword.getText().toString());
    }

    private static Fragment shownFragment(LoginActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }
}
