// Stand-in for binding-collection-adapter's ItemBinding (the view models' name for g_2).
package me.tatarka.bindingcollectionadapter2;

public class ItemBinding<T> extends g_2<T> {
    private ItemBinding(OnItemBind<T> onItemBind) {
        super(onItemBind);
    }

    public static <T> ItemBinding<T> of(OnItemBind<T> onItemBind) {
        return new ItemBinding<>(onItemBind);
    }
}
