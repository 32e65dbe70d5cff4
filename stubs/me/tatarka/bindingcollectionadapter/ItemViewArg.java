// Stand-in for binding-collection-adapter v1: a fixed ItemView or a selector, as the adapters take it.
package me.tatarka.bindingcollectionadapter;

public final class ItemViewArg<T> {

    private final ItemView itemView;
    private final ItemViewSelector<T> selector;

    private ItemViewArg(ItemView itemView, ItemViewSelector<T> selector) {
        this.itemView = itemView;
        this.selector = selector;
    }

    public static <T> ItemViewArg<T> of(ItemView itemView) {
        return new ItemViewArg<>(itemView, null);
    }

    public static <T> ItemViewArg<T> of(ItemViewSelector<T> selector) {
        return new ItemViewArg<>(new ItemView(), selector);
    }

    public ItemView getItemView() {
        return itemView;
    }

    public ItemViewSelector<T> getSelector() {
        return selector;
    }

    /** Lets the selector, if any, set the ItemView for the item at position. */
    public void select(int position, T item) {
        if (selector != null) {
            selector.select(itemView, position, item);
        }
    }

    public int bindingVariable() {
        return itemView.bindingVariable();
    }

    public int layoutRes() {
        return itemView.layoutRes();
    }

    public int viewTypeCount() {
        return selector != null ? selector.viewTypeCount() : 1;
    }
}
