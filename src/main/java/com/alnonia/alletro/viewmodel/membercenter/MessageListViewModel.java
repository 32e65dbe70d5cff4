/*
 * Builds a two-tab message pager with a replies tab and an announcements tab. The constructor
 * walks the fixed tab titles, adding each title to messageTitles and a matching child view model
 * to items in the same order, so position i in both lists belongs to the same tab. The page-title
 * binding reads titles by that shared position, and the item selector picks a layout by child
 * type. release is passed on to each child.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter.BindingViewPagerAdapter;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import rx.functions.Action1;
import rx.Observable;


public class MessageListViewModel extends BaseViewModel {

    private final static String[] tabTitles = new String[]{
            "回复我的", "通告"
    };

    public final ObservableArrayList<String> messageTitles = new ObservableArrayList<>();

    public final ObservableInt tabIndex = new ObservableInt();

    public final com.mvvm.binding.command.Command<Integer> tabChangeCommand = new com.mvvm.binding.command.Command<>(() -> {

    });

    public final ObservableArrayList<BaseViewModel> items = new ObservableArrayList<>();

    /**
     * Each page title comes from messageTitles at the same index, which relies on the parallel
     * order built in the constructor.
     */
    public final BindingViewPagerAdapter.PageTitles<BaseViewModel> itemBinding = (itemPosition, item) -> messageTitles.get(itemPosition);

    public final BaseItemViewSelector<BaseViewModel> multiTypeItemBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemBinding, int position, BaseViewModel item) {
            // Each child type maps to its own layout; any other type gets no layout set here.
            if (item instanceof MyAttentionsViewModel) {
                itemBinding.set(30, R.layout.layout_reply_me);
            }
            if (item instanceof AnnunciateListViewModel) {
                itemBinding.set(30, R.layout.layout_annunciate);
            }
        }
    };

    public MessageListViewModel(Context context, Activity activity, FragmentManager fragment, int sectionId) {
        super(context, activity, fragment);

        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);

        Observable.from(tabTitles).subscribe((Action1<String>) title -> {
            messageTitles.add(title);

            // Cases must match the entries in tabTitles exactly. A title with no case would add a
            // title but no page, leaving titles and pages out of step.
            switch (title) {
                case "回复我的":
                    items.add(new MyAttentionsViewModel(context, activity, fragment));
                    break;
                case "通告":
                    items.add(new AnnunciateListViewModel(context, activity, fragment));
                    break;
                default:
                    break;
            }
        });

    }

    @Override
    public void release() {
        // Children are released before this model's own release.
        for (BaseViewModel item : items) item.release();
        super.release();
    }

}
