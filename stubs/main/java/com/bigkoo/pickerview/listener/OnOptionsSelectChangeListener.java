/* Stand-in for PickerView's OnOptionsSelectChangeListener: the rows while the user turns a wheel. */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
