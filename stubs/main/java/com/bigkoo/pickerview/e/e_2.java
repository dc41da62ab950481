/* Stand-in for PickerView's OnOptionsSelectListener (short name e_2): the confirmed rows of the three wheels. */
package com.bigkoo.pickerview.e;

import android.view.View;

public interface e_2 {
    void a(int options1, int options2, int options3, View v);
}
