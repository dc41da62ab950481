/* Stand-in for QMUI's QMUIDialogAction (short name d_2): an action button of a QMUIDialog. */
package com.qmuiteam.qmui.widget.dialog;

public class d_2 {
    /** ActionListener: the action's button was clicked. */
    public interface b_2 {
        void a(QMUIDialog dialog, int index);
    }

    final CharSequence text;
    final b_2 listener;

    d_2(CharSequence text, b_2 listener) {
        this.text = text;
        this.listener = listener;
    }
}
