// Stand-in for binding-collection-adapter v1: an ItemViewSelector whose subclasses only choose the layout.
package me.tatarka.bindingcollectionadapter;

public abstract class BaseItemViewSelector<T> implements ItemViewSelector<T> {

    @Override
    public int viewTypeCount() {
        return 1;
    }
}
