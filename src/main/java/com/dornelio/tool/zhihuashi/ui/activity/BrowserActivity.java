/*
 * Shows a web page in a WebView, taking the address from the intent extra "url" or a fixed
 * fallback page when the extra is absent. initParam locks the screen to portrait and makes the
 * status bar transparent. initData sets up the header controls, starts the load, then configures
 * the settings and a WebChromeClient. The chrome client drives the progress bar from load progress
 * and replaces the header title with the page's own title, so the view model's title field is
 * written twice during one load.
 */
package com.dornelio.tool.zhihuashi.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.databinding.ActivityBrowserBinding;
import com.dornelio.tool.zhihuashi.ui.model.BrowserViewModel;
import com.jaeger.library.StatusBarUtil;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.KLog;

public class BrowserActivity extends BaseActivity<ActivityBrowserBinding, BrowserViewModel> {
    String url;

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
        // Hides the right header control and shows the left one; only the view model's fields
        // change here.
        viewModel.rightVisibility.set(View.GONE);
        viewModel.leftVisibility.set(View.VISIBLE);
        // getStringExtra returns null when the caller passed no "url" extra, which the next check
        // covers.
        url = getIntent().getStringExtra("url");
        if (url == null) {
            url = "http://www.app-vendor.example/privacy.html";
        }
        binding.webView.loadUrl(url);
        // Removes these three JavaScript interface names from the WebView right after the load is
        // started.
        binding.webView.removeJavascriptInterface("searchBoxJavaBridge_");
        binding.webView.removeJavascriptInterface("accessibility");
        binding.webView.removeJavascriptInterface("accessibilityTraversal");
        WebSettings webSettings = binding.webView.getSettings();
        // Placeholder title; onReceivedTitle overwrites it once the page reports its title.
        viewModel.title.set("用户协议和隐私条款");
        //支持JS
        webSettings.setJavaScriptEnabled(true);
        //支持LocalStorage
        webSettings.setDomStorageEnabled(true);
        //支持缩放
        if (url.contains("manual")) {
            webSettings.setSupportZoom(true);
            //设置webview自适应屏幕大小
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
        }
        //强制不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //使用H5页面的标题
        binding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. For example, 40 shows the bar filled to 40, and 100
                // hides the bar.
                if (newProgress == 100) {
                    binding.progressBar.setVisibility(View.GONE);    //加载完网页进度条消失
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);   //开始加载网页时显示进度条
                    binding.progressBar.setProgress(newProgress);        //设置进度值
                }
            }

            //接收网页标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                KLog.i("测试", "加载完成后  标题为" + title);
                // Overwrites the placeholder title set in initData.
                viewModel.title.set(title);
            }
        });
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_browser;
    }

    @Override
    public int initVariableId() {
        // viewModel 的绑定变量 id
        return 7;
    }



}
