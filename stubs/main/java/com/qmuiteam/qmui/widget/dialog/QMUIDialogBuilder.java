/*
 * Stand-in for QMUI's QMUIDialogBuilder, the common builder of QMUIDialog's builders: title and actions. The dialog
 * shows the title, the builder's content and a row of action buttons that call their listeners.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class QMUIDialogBuilder<T extends QMUIDialogBuilder<T>> {
    protected final Context context;
    private String title;
    private final List<QMUIDialogAction> actions = new ArrayList<>();

    QMUIDialogBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public T setTitle(String title) {
        this.title = title;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
        actions.add(new QMUIDialogAction(text, listener));
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addAction(int iconRes, CharSequence text, int prop, QMUIDialogAction.ActionListener listener) {
        return addAction(text, listener);
    }

    protected abstract View content();

    public QMUIDialog create(int style) {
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
            QMUIDialogAction action = actions.get(i);
            int index = i;
            Button button = new Button(context);
            button.setText(action.text);
            button.setOnClickListener(v -> {
                if (action.listener != null) {
                    action.listener.onClick(dialog, index);
                }
            });
            buttons.addView(button);
        }
        root.addView(buttons);
        dialog.setContentView(root, new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    public QMUIDialog show() {
        QMUIDialog dialog = create(0);
        dialog.show();
        return dialog;
    }
}
