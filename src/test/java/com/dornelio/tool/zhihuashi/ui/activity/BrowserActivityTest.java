package com.dornelio.tool.zhihuashi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import org.robolectric.RuntimeEnvironment;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.databinding.LayoutToolbarBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void showsThePageOfTheUrlExtraAndBackFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", "http://www.app-site.example/service.html");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("http://www.app-site.example/service.html", shadowOf(webView).getLastLoadedUrl());
        LayoutToolbarBinding toolbar = DataBindingUtil.bind((View) activity.findViewById(R.id.iv_right_icon).getParent().getParent());
        assertEquals("用户协议和隐私条款", toolbar.titleText.getText().toString());
        assertEquals(View.VISIBLE, toolbar.leftIcon.getVisibility());
        assertEquals(View.GONE, toolbar.rightIcon.getVisibility());

        toolbar.leftIcon.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
