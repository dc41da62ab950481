/*
 * Stand-in for PickerView's OptionsPickerBuilder (short name c.a_2), with the short setter names the app calls.
 */
package com.bigkoo.pickerview.c;

import android.content.Context;

import com.bigkoo.pickerview.e.d_2;
import com.bigkoo.pickerview.e.e_2;
import com.bigkoo.pickerview.g.b_2;

public class a_2 {
    public final Context context;
    public final e_2 selectListener;
    public d_2 changeListener;
    public int layoutRes;
    public com.bigkoo.pickerview.e.a_2 customListener;
    public boolean outSideCancelable = true;
    public boolean restoreItem;

    public a_2(Context context, e_2 listener) {
        this.context = context;
        this.selectListener = listener;
    }

    /** setOptionsSelectChangeListener */
    public a_2 t(d_2 listener) {
        changeListener = listener;
        return this;
    }

    /** setLayoutRes: the layout holds the buttons and an "optionspicker" LinearLayout for the wheels */
    public a_2 r(int layoutRes, com.bigkoo.pickerview.e.a_2 listener) {
        this.layoutRes = layoutRes;
        this.customListener = listener;
        return this;
    }

    /** isDialog: only the in-window form (false), laid over the activity's content, is made. */
    public a_2 e(boolean dialog) {
        return this;
    }

    /** setOutSideCancelable */
    public a_2 u(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    /** setItemVisibleCount: the platform wheel always shows three rows. */
    public a_2 p(int count) {
        return this;
    }

    /** isRestoreItem: when the first wheel turns, the second goes back to its first row */
    public a_2 f(boolean restore) {
        restoreItem = restore;
        return this;
    }

    /** build */
    public b_2 b() {
        return new b_2(this);
    }
}
