// Stand-in for binding-collection-adapter v1: the RecyclerView binding adapters generated bindings call.
package me.tatarka.bindingcollectionadapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public final class BindingRecyclerViewAdapters {

    private BindingRecyclerViewAdapters() {
    }

    /**
     * Installs a BindingRecyclerViewAdapter for items, or hands the new items to the one already
     * installed. hasFixedSize is passed to RecyclerView.setHasFixedSize.
     */
    @SuppressWarnings("unchecked")
    public static <T> void setAdapter(RecyclerView recyclerView, ItemViewArg<T> arg, List<T> items,
                                      BindingRecyclerViewAdapterFactory factory,
                                      BindingRecyclerViewAdapter.ItemIds<T> itemIds,
                                      BindingRecyclerViewAdapter.ViewHolderFactory viewHolderFactory,
                                      boolean hasFixedSize) {
        if (arg == null) {
            throw new IllegalArgumentException("itemView must not be null");
        }
        if (factory == null) {
            factory = BindingRecyclerViewAdapterFactory.DEFAULT;
        }
        BindingRecyclerViewAdapter<T> adapter = (BindingRecyclerViewAdapter<T>) recyclerView.getAdapter();
        // A new selector (a view model bound after an empty one) takes a new adapter.
        if (adapter == null || adapter.itemViewArg.getSelector() != arg.getSelector()) {
            adapter = factory.create(recyclerView, arg);
            adapter.setItems(items);
            adapter.setItemIds(itemIds);
            adapter.setViewHolderFactory(viewHolderFactory);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
        recyclerView.setHasFixedSize(hasFixedSize);
    }

    public static void setLayoutManager(RecyclerView recyclerView, LayoutManagers.LayoutManagerFactory factory) {
        recyclerView.setLayoutManager(factory.create(recyclerView));
    }

    /** Sets the layout manager; hasFixedSize is passed to RecyclerView.setHasFixedSize. */
    public static void setLayoutManager(RecyclerView recyclerView, LayoutManagers.LayoutManagerFactory factory,
                                        boolean hasFixedSize) {
        setLayoutManager(recyclerView, factory);
        recyclerView.setHasFixedSize(hasFixedSize);
    }
}
