/*
 * Stand-in for the BasePopup library's BasePopupWindow (razerdp.basepopup).
 * The content view (onCreateContentView()) is built in the constructor and shown in a Dialog window with the set
 * size and gravity; back and outside touches go through onBackPressed() / dismiss() so subclass overrides run; the
 * dismiss listener fires on close. The dismiss animation (onCreateDismissAnimation()) is not played: the window
 * closes at once.
 */
package razerdp.basepopup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public abstract class BasePopupWindow {

    /** OnDismissListener of the library (abstract class with onDismiss()). */
    public static abstract class OnDismissListener {
        public abstract void onDismiss();
    }

    private final Context context;
    private final View contentView;
    private Dialog dialog;
    private int width, height, gravity = android.view.Gravity.CENTER;
    private boolean outSideDismiss = true;
    private OnDismissListener dismissListener;

    public BasePopupWindow(Context context) {
        this(context, 0, 0);
    }

    public BasePopupWindow(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
        contentView = onCreateContentView();
    }

    public BasePopupWindow(Fragment fragment) {
        this(fragment.getActivity());
    }

    public BasePopupWindow(Fragment fragment, int width, int height) {
        this(fragment.getActivity(), width, height);
    }

    public BasePopupWindow(Dialog dialog) {
        this(dialog.getContext());
    }

    public BasePopupWindow(Dialog dialog, int width, int height) {
        this(dialog.getContext(), width, height);
    }

    public abstract View onCreateContentView();

    /** createPopupById: inflates a layout, keeping its root's layout params. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    /** findViewById in the content view */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    /** onBackPressed: closes the popup and consumes the key. */
    public boolean onBackPressed() {
        dismiss();
        return true;
    }

    /** onDispatchKeyEvent: true consumes the key. */
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    public void showPopupWindow() {
        if (isShowing()) {
            return;
        }
        if (dialog == null) {
            // Here a Dialog holds the content, where the library uses a PopupWindow, so the popup
            // gets a dialog window of its own.
            dialog = new Dialog(context) {
                @Override
                public boolean dispatchKeyEvent(KeyEvent event) {
                    return onDispatchKeyEvent(event) || super.dispatchKeyEvent(event);
                }

                @Override
                public void onBackPressed() {
                    BasePopupWindow.this.onBackPressed();
                }

                @Override
                public void cancel() {
                    BasePopupWindow.this.dismiss();
                }
            };
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            dialog.setContentView(contentView);
            dialog.setOnDismissListener(d -> {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            });
        }
        dialog.setCanceledOnTouchOutside(outSideDismiss);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        window.setLayout(width != 0 ? width : lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                height != 0 ? height : lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(gravity);
        dialog.show();
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }

    /**
     * The anchor is ignored, so the popup opens with the set gravity just as showPopupWindow()
     * does, while the library places it against the anchor view.
     */
    public void showPopupWindow(View anchor) {
        showPopupWindow();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public BasePopupWindow setWidth(int width) {
        this.width = width;
        return this;
    }

    public BasePopupWindow setHeight(int height) {
        this.height = height;
        return this;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        return this;
    }

    /** setAlignBackground: the dim background of the Dialog always covers the whole screen, as false asks. */
    public BasePopupWindow setAlignBackground(boolean alignBackground) {
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

}
