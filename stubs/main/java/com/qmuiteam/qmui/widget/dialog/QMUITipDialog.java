/*
 * Stand-in for QMUI's QMUITipDialog: a small dialog with an icon (a spinner while loading, a sign otherwise) and a
 * tip word, made by its Builder.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public static final int ICON_TYPE_NOTHING = 0;
        public static final int ICON_TYPE_LOADING = 1;
        public static final int ICON_TYPE_SUCCESS = 2;
        public static final int ICON_TYPE_FAIL = 3;

        private final Context context;
        private int iconType = ICON_TYPE_NOTHING;
        private CharSequence tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            return create(true);
        }

        public QMUITipDialog create(boolean cancelable) {
            QMUITipDialog dialog = new QMUITipDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(cancelable);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            root.setBackgroundColor(0xCC000000);
            if (iconType == ICON_TYPE_LOADING) {
                root.addView(new ProgressBar(context));
            } else if (iconType != ICON_TYPE_NOTHING) {
                TextView icon = new TextView(context);
                icon.setText(iconType == ICON_TYPE_SUCCESS ? "✓" : "✗");
                icon.setTextSize(32);
                icon.setTextColor(0xFFFFFFFF);
                root.addView(icon);
            }
            if (tipWord != null) {
                TextView word = new TextView(context);
                word.setText(tipWord);
                word.setTextColor(0xFFFFFFFF);
                root.addView(word);
            }
            dialog.setContentView(root);
            return dialog;
        }
    }
}
