/* Stand-in for PickerView's CustomListener (short name a_2): set up the custom layout's own views. */
package com.bigkoo.pickerview.e;

import android.view.View;

public interface a_2 {
    void a(View v);
}
