/* Stand-in for PickerView's OnOptionsSelectChangeListener (short name d_2): the rows while the user turns a wheel. */
package com.bigkoo.pickerview.e;

public interface d_2 {
    void a(int options1, int options2, int options3);
}
