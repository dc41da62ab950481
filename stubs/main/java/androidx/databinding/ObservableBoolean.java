// Stand-in for the androidx data-binding runtime's ObservableBoolean.
package androidx.databinding;

import java.io.Serializable;

/**
 * Unlike androidx's ObservableBoolean, this stub is Serializable but not Parcelable.
 */
public class ObservableBoolean extends BaseObservable implements Serializable {
    private boolean value;

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public ObservableBoolean() {
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
