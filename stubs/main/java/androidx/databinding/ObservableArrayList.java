// Stand-in for the androidx data-binding runtime's ObservableArrayList: an ArrayList that tells its
// list callbacks of every change.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Only add(T) and clear tell the callbacks of a change. In the library class, add at an index,
 * addAll, remove, set and removeRange notify as well; here they change the list silently.
 */
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
    private final transient List<OnListChangedCallback> callbacks = new ArrayList<>();

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        callbacks.remove(callback);
    }

    @Override
    public boolean add(T object) {
        super.add(object);
        notifyAdd(size() - 1, 1);
        return true;
    }

    @Override
    public void clear() {
        int oldSize = size();
        super.clear();
        if (oldSize != 0) {
            for (OnListChangedCallback callback : new ArrayList<>(callbacks)) {
                callback.onItemRangeRemoved(this, 0, oldSize);
            }
        }
    }

    private void notifyAdd(int start, int count) {
        for (OnListChangedCallback callback : new ArrayList<>(callbacks)) {
            callback.onItemRangeInserted(this, start, count);
        }
    }
}
