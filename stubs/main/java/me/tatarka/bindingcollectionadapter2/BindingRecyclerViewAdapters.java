// Stand-in for binding-collection-adapter's BindingRecyclerViewAdapters: setAdapter puts the rows of a list
// on a RecyclerView (the app passes no adapter, item ids or view-holder factory of its own).
package me.tatarka.bindingcollectionadapter2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BindingRecyclerViewAdapters {
    @SuppressWarnings("unchecked")
    public static <T> void setAdapter(RecyclerView recyclerView, ItemBinding<T> itemBinding, List<T> items,
                             BindingRecyclerViewAdapter<T> adapter, Object itemIds, Object viewHolderFactory) {
        if (itemBinding == null) {
            throw new IllegalArgumentException("itemBinding must not be null");
        }
        if (adapter == null) {
            adapter = (BindingRecyclerViewAdapter<T>) recyclerView.getAdapter();
            if (adapter == null) {
                adapter = new BindingRecyclerViewAdapter<>();
            }
        }
        adapter.setItemBinding(itemBinding);
        adapter.setItems(items);
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
    }
}
