// Stand-in for PickerView's IPickerViewData: items a picker labels by their picker text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
