// Stand-in for binding-collection-adapter v1 (drag helpers of the fork the app used): an adapter whose items can be moved and removed by touch.
package me.tatarka.bindingcollectionadapter.itemtouch;

public interface ItemTouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
