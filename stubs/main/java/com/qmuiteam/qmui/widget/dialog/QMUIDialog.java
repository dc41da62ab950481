/*
 * Stand-in for QMUI's QMUIDialog and its MessageDialogBuilder and EditTextDialogBuilder. The dialog shows a title,
 * the message or an edit box, and a row of action buttons that call their listeners.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context, int style) {
        super(context, style);
    }

    public static class MessageDialogBuilder extends QMUIDialogBuilder<MessageDialogBuilder> {
        private CharSequence message;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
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

    public static class EditTextDialogBuilder extends QMUIDialogBuilder<EditTextDialogBuilder> {
        private final EditText editText;

        public EditTextDialogBuilder(Context context) {
            super(context);
            editText = new EditText(context);
        }

        public EditTextDialogBuilder setPlaceholder(String placeholder) {
            editText.setHint(placeholder);
            return this;
        }

        public EditText getEditText() {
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
