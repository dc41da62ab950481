/*
 * Follows the device list's terms link into BrowserActivity. The intent the list starts is
 * captured and used to build the browser, whose web view, toolbar title and icons are checked
 * before the left icon closes it. tearDown releases the shared state TestKit holds.
 */
package com.dornelio.tool.zhihuashi.ui.activity;

import static com.dornelio.tool.zhihuashi.TestKit.idle;
import static com.dornelio.tool.zhihuashi.TestKit.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.TestKit;
import com.dornelio.tool.zhihuashi.databinding.LayoutToolbarBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The device list's terms link opens the in-app browser on its page (the privacy popup's link: DeviceListTest). */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @After
    public void tearDown() {
        TestKit.release();
    }

    @Test
    public void listLinkShowsTheTermsPageAndBackFinishes() {
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        idle();
        withText(list.getWindow().getDecorView(), "《用户协议》").performClick();
        // Robolectric does not start the next activity itself, so the recorded intent is built
        // into a BrowserActivity by hand.
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, page).setup().get();
        idle();

        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("http://www.app-vendor.example/service.html", shadowOf(webView).getLastLoadedUrl());
        // The toolbar binding is rebound from the layout two levels above the right icon, so a
        // change in that nesting breaks this lookup.
        LayoutToolbarBinding toolbar = DataBindingUtil.bind((View) activity.findViewById(R.id.iv_right_icon).getParent().getParent());
        assertEquals("用户协议和隐私条款", toolbar.titleText.getText().toString());
        assertEquals(View.VISIBLE, toolbar.leftIcon.getVisibility());
        assertEquals(View.GONE, toolbar.rightIcon.getVisibility());

        toolbar.leftIcon.performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
