// Stand-in for binding-collection-adapter's ItemBinding under the short name the bindings read
// (g_2): the variable id and layout that a row is bound with.
package me.tatarka.bindingcollectionadapter2;

public class g_2<T> {
    final OnItemBind<T> onItemBind;
    int variableId;
    int layoutRes;

    g_2(OnItemBind<T> onItemBind) {
        this.onItemBind = onItemBind;
    }

    public final g_2<T> set(int variableId, int layoutRes) {
        this.variableId = variableId;
        this.layoutRes = layoutRes;
        return this;
    }

    void onItemBind(int position, T item) {
        onItemBind.onItemBind((ItemBinding) this, position, item);
    }
}
