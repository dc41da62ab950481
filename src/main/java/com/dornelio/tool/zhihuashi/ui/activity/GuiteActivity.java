/*
 * Entry screen that checks the stored "privacy" preference before moving on to DeviceListActivity.
 * When the value is 0, it shows the consent popup and reads the preference again on dismissal. A
 * value still 0 closes the screen, and any other value opens the device list. Any other starting
 * value skips the popup and opens the device list after 2 s, which onDestroy cancels if the screen
 * goes away first.
 */
package com.dornelio.tool.zhihuashi.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.connect.PreferenceUtils;
import com.dornelio.tool.zhihuashi.view.PrivacyPopuWindow;
import com.jaeger.library.StatusBarUtil;

import razerdp.basepopup.BasePopupWindow;

public class GuiteActivity extends AppCompatActivity {
    /**
     * Carries only the delayed jump, so clearing all of its callbacks in onDestroy affects nothing
     * else.
     */
    Handler handler = new Handler();

    private void jumpToDeviceListDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(GuiteActivity.this, DeviceListActivity.class));
                // Finishing here removes this screen, so pressing back on the device list does not
                // return to it.
                finish();
            }
        }, 2000);
    }

    /**
     * 布局延伸到状态栏，enable 为 true 时状态栏使用深色图标
     */
    public void setFullScreen(Activity activity, boolean enable) {
        View decorView = activity.getWindow().getDecorView();
        if (enable) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guite);
        StatusBarUtil.setTransparent(this);
        setFullScreen(this, true);
        // Defaults to 0 when the key is absent, so a first launch shows the consent popup.
        int privacy = PreferenceUtils.getInstance(this).getInt("privacy", 0);
        if (privacy == 0) {
            PrivacyPopuWindow privacyPopuWindow = new PrivacyPopuWindow(this);
            privacyPopuWindow.showPopupWindow();
            privacyPopuWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Read again instead of reusing privacy, because the stored value may have
                    // changed while the popup was open.
                    int privacy1 = PreferenceUtils.getInstance(getBaseContext()).getInt("privacy", 0);
                    if (privacy1 == 0) {
                        finish();
                    } else {
                        startActivity(new Intent(GuiteActivity.this, DeviceListActivity.class));
                        GuiteActivity.this.finish();
                    }

                }
            });
        } else {
            jumpToDeviceListDelayed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left before the 2 s are up: the device list is not opened.
        handler.removeCallbacksAndMessages(null);
    }

}
