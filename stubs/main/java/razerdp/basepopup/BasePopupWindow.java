/*
 * Stand-in for the BasePopup library's BasePopupWindow (razerdp.basepopup), under the short names the app calls.
 * The content view (a()) is built in the constructor and shown in a Dialog window with the set size and gravity;
 * back and outside touches go through R() / i() so subclass overrides run; the dismiss listener fires on close.
 * The dismiss animation U() is not played: the window closes at once.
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

    /** The same listener under its short name. */
    public static abstract class h_2 extends OnDismissListener {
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
        contentView = a();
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

    /** onCreateContentView */
    public abstract View a();

    /** createPopupById: inflates a layout, keeping its root's layout params. */
    public View g(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    /** findViewById in the content view */
    @SuppressWarnings("unchecked")
    public <T extends View> T m(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    /** onCreateDismissAnimation */
    protected Animation U() {
        return null;
    }

    /** onCreateShowAnimation */
    protected Animation Y() {
        return null;
    }

    /** onBackPressed: closes the popup and consumes the key. */
    public boolean R() {
        i();
        return true;
    }

    /** onDispatchKeyEvent: true consumes the key. */
    public boolean c0(KeyEvent event) {
        return false;
    }

    /** showPopupWindow() */
    public void t1() {
        if (K()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context) {
                @Override
                public boolean dispatchKeyEvent(KeyEvent event) {
                    return c0(event) || super.dispatchKeyEvent(event);
                }

                @Override
                public void onBackPressed() {
                    R();
                }

                @Override
                public void cancel() {
                    i();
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
        Animation animation = Y();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }

    /** showPopupWindow(View anchor) */
    public void w1(View anchor) {
        t1();
    }

    /** dismiss() */
    public void i() {
        if (K()) {
            dialog.dismiss();
        }
    }

    /** isShowing() */
    public boolean K() {
        return dialog != null && dialog.isShowing();
    }

    /** setWidth */
    public BasePopupWindow r1(int width) {
        this.width = width;
        return this;
    }

    /** setHeight */
    public BasePopupWindow M0(int height) {
        this.height = height;
        return this;
    }

    /** setPopupGravity */
    public BasePopupWindow i1(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** setOutSideDismiss */
    public BasePopupWindow c1(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        return this;
    }

    /** setAlignBackground: the dim background of the Dialog always covers the whole screen, as false asks. */
    public BasePopupWindow s0(boolean alignBackground) {
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    /** setOnDismissListener under its short name */
    public BasePopupWindow Z0(OnDismissListener listener) {
        return setOnDismissListener(listener);
    }
}
