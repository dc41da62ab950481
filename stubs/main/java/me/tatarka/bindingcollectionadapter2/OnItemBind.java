// Stand-in for binding-collection-adapter's OnItemBind: chooses the variable id and layout of a row.
package me.tatarka.bindingcollectionadapter2;

public interface OnItemBind<T> {
    void onItemBind(ItemBinding itemBinding, int position, T item);
}
