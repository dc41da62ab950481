// Stand-in for the androidx data-binding runtime's ObservableInt.
package androidx.databinding;

import java.io.Serializable;

/**
 * Unlike androidx's ObservableInt, this stub is Serializable but not Parcelable.
 */
public class ObservableInt extends BaseObservable implements Serializable {
    private int value;

    public ObservableInt(int value) {
        this.value = value;
    }

    public ObservableInt() {
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
