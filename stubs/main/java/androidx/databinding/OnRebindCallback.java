// Stand-in for the androidx data-binding runtime's OnRebindCallback: told before a binding evaluates
// its expressions (returning false from onPreBind cancels that evaluation), on the cancel, and after.
package androidx.databinding;

public abstract class OnRebindCallback<T extends ViewDataBinding> {
    public boolean onPreBind(T binding) {
        return true;
    }

    public void onCanceled(T binding) {
    }

    public void onBound(T binding) {
    }
}
