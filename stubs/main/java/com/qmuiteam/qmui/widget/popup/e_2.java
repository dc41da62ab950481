/* Stand-in for QMUI's QMUIPopups (short name e_2): b = listPopup(context, width, maxHeight, adapter, listener). */
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class e_2 {
    public static d_2 b(Context context, int width, int maxHeight, ListAdapter adapter,
                        AdapterView.OnItemClickListener listener) {
        return new d_2(context, width, maxHeight, adapter, listener);
    }
}
