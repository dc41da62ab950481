// Stand-in for binding-collection-adapter's ItemBinding: the variable id and layout that a row is
// bound with.
package me.tatarka.bindingcollectionadapter2;

public class ItemBinding<T> {
    final OnItemBind<T> onItemBind;
    int variableId;
    int layoutRes;

    private ItemBinding(OnItemBind<T> onItemBind) {
        this.onItemBind = onItemBind;
    }

    public static <T> ItemBinding<T> of(OnItemBind<T> onItemBind) {
        return new ItemBinding<>(onItemBind);
    }

    public final ItemBinding<T> set(int variableId, int layoutRes) {
        this.variableId = variableId;
        this.layoutRes = layoutRes;
        return this;
    }

    void onItemBind(int position, T item) {
        onItemBind.onItemBind(this, position, item);
    }
}
