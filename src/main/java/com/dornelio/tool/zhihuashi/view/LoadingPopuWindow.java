/*
 * Shows a centred popup with one message, used either as a loading indicator that stays open or as
 * a result notice that closes itself. The show and dismiss animations scale from the centre. Both
 * message methods set messageView's text before showing the popup. Only the Context constructor
 * looks up messageView, so those methods depend on the popup having been built that way.
 */
package com.dornelio.tool.zhihuashi.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dornelio.tool.zhihuashi.R;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;
import razerdp.basepopup.BasePopupWindow;

public class LoadingPopuWindow extends BasePopupWindow {


    TextView messageView;

    public LoadingPopuWindow(Context context) {
        super(context);
        initViews();
    }

    /**
     * The default constructor binds it to the Looper of the creating thread, and dismissTask is
     * posted there.
     */
    Handler handler = new Handler();

    public LoadingPopuWindow(Context context, int width, int height) {
        super(context, width, height);
    }

    public LoadingPopuWindow(Fragment fragment) {
        super(fragment);
    }

    public LoadingPopuWindow(Fragment fragment, int width, int height) {
        super(fragment, width, height);
    }

    public LoadingPopuWindow(Dialog dialog) {
        super(dialog);
    }

    public LoadingPopuWindow(Dialog dialog, int width, int height) {
        super(dialog, width, height);
    }

    private void initViews(){
        messageView = (TextView) findViewById(R.id.tv_msg);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.item_loading);
    }

    @Override
    public boolean onBackPressed() {
        // Returns false for the back key instead of using the base class handling.
        return false;
    }

    public void hideLoading(){
        dismiss();
    }

    /**
     * An empty message shows "请求失败". Each call posts its own dismissTask 2000 ms ahead and keeps
     * earlier ones, so two calls made one second apart close the popup one second after the second
     * call.
     */
    public void showResultThenDismiss(String resultMessage){
        if(resultMessage.isEmpty()){
            messageView.setText("请求失败");
        }else {
            messageView.setText(resultMessage);
        }
        showPopupWindow();
        handler.postDelayed(dismissTask,2000);
    }

    Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /**
     * An empty type shows "请求中". The popup stays open until hideLoading or dismiss is called.
     */
    public void showLoading(String type){
        if (type.isEmpty()){
            messageView.setText("请求中");
        }else {
            messageView.setText(type);
        }
        showPopupWindow();
    }
}
