// Stand-in for binding-collection-adapter v1: picks the ItemView of each item.
package me.tatarka.bindingcollectionadapter;

public interface ItemViewSelector<T> {

    void select(ItemView itemView, int position, T item);

    int viewTypeCount();
}
