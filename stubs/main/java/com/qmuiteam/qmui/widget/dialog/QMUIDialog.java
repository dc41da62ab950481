/*
 * Stand-in for QMUI's QMUIDialog and its builders under the short names the app calls: h_2 = MessageDialogBuilder,
 * e_2 = EditTextDialogBuilder; O = setTitle, W = setMessage, c0 = setPlaceholder, h/e = addAction,
 * l(style) = create, P = show, X = getEditText. The dialog shows a title, the message or an edit box, and a row
 * of action buttons that call their listeners.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context, int style) {
        super(context, style);
    }

    /** The common builder: title and actions. */
    public static abstract class Builder<T extends Builder<T>> {
        protected final Context context;
        private String title;
        private final List<d_2> actions = new ArrayList<>();

        Builder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        public T O(String title) {
            this.title = title;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T h(CharSequence text, d_2.b_2 listener) {
            actions.add(new d_2(text, listener));
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T e(int iconRes, CharSequence text, int prop, d_2.b_2 listener) {
            return h(text, listener);
        }

        protected abstract View content();

        public QMUIDialog l(int style) {
            QMUIDialog dialog = new QMUIDialog(context, style);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            root.setBackgroundColor(0xFFFFFFFF);
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(18);
                titleView.setTextColor(0xFF000000);
                root.addView(titleView);
            }
            root.addView(content());
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            for (int i = 0; i < actions.size(); i++) {
                d_2 action = actions.get(i);
                int index = i;
                Button button = new Button(context);
                button.setText(action.text);
                button.setOnClickListener(v -> {
                    if (action.listener != null) {
                        action.listener.a(dialog, index);
                    }
                });
                buttons.addView(button);
            }
            root.addView(buttons);
            dialog.setContentView(root, new ViewGroup.LayoutParams(
                    (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        public QMUIDialog P() {
            QMUIDialog dialog = l(0);
            dialog.show();
            return dialog;
        }
    }

    /** MessageDialogBuilder */
    public static class h_2 extends Builder<h_2> {
        private CharSequence message;

        public h_2(Context context) {
            super(context);
        }

        public h_2 W(CharSequence message) {
            this.message = message;
            return this;
        }

        @Override
        protected View content() {
            TextView view = new TextView(context);
            view.setText(message);
            return view;
        }
    }

    /** EditTextDialogBuilder */
    public static class e_2 extends Builder<e_2> {
        private final EditText editText;

        public e_2(Context context) {
            super(context);
            editText = new EditText(context);
        }

        public e_2 c0(String placeholder) {
            editText.setHint(placeholder);
            return this;
        }

        public EditText X() {
            return editText;
        }

        @Override
        protected View content() {
            if (editText.getParent() != null) {
                ((ViewGroup) editText.getParent()).removeView(editText);
            }
            return editText;
        }
    }
}
