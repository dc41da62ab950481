/* Stand-in for QMUI's QMUIPopups: listPopup(context, width, maxHeight, adapter, listener). */
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

public class QMUIPopups {
    public static QMUIPopup listPopup(Context context, int width, int maxHeight, BaseAdapter adapter,
                                      AdapterView.OnItemClickListener listener) {
        return new QMUIPopup(context, width, maxHeight, adapter, listener);
    }
}
