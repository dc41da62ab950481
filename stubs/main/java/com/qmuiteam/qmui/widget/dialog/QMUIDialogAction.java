/* Stand-in for QMUI's QMUIDialogAction: an action button of a QMUIDialog. */
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {
    /** The action's button was clicked. */
    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }

    final CharSequence text;
    final ActionListener listener;

    QMUIDialogAction(CharSequence text, ActionListener listener) {
        this.text = text;
        this.listener = listener;
    }
}
