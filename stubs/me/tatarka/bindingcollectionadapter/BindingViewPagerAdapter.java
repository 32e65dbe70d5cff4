// Stand-in for binding-collection-adapter v1: a PagerAdapter that inflates each page's layout with DataBindingUtil and sets the item as its variable.
package me.tatarka.bindingcollectionadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BindingViewPagerAdapter<T> extends PagerAdapter {

    public interface PageTitles<T> {
        CharSequence getPageTitle(int position, T item);
    }

    private final ItemViewArg<T> itemViewArg;
    private final ObservableList.OnListChangedCallback<ObservableList<T>> callback =
            new ObservableList.OnListChangedCallback<ObservableList<T>>() {
                @Override
                public void onChanged(ObservableList<T> sender) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }
            };
    private List<T> items = new ArrayList<>();
    private PageTitles<T> pageTitles;
    private LayoutInflater inflater;

    public BindingViewPagerAdapter(ItemViewArg<T> itemViewArg) {
        this.itemViewArg = itemViewArg;
    }

    @SuppressWarnings("unchecked")
    public void setItems(List<T> items) {
        if (this.items == items) {
            return;
        }
        if (this.items instanceof ObservableList) {
            ((ObservableList<T>) this.items).removeOnListChangedCallback(callback);
        }
        this.items = items != null ? items : new ArrayList<T>();
        if (this.items instanceof ObservableList) {
            ((ObservableList<T>) this.items).addOnListChangedCallback(callback);
        }
        notifyDataSetChanged();
    }

    public void setPageTitles(PageTitles<T> pageTitles) {
        this.pageTitles = pageTitles;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles != null ? pageTitles.getPageTitle(position, items.get(position)) : null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (inflater == null) {
            inflater = LayoutInflater.from(container.getContext());
        }
        T item = items.get(position);
        itemViewArg.select(position, item);
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, itemViewArg.layoutRes(), container, false);
        binding.setVariable(itemViewArg.bindingVariable(), item);
        binding.executePendingBindings();
        View view = binding.getRoot();
        view.setTag(item);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages whose item left the list are dropped; the others keep their place. */
    @Override
    public int getItemPosition(Object object) {
        int index = items.indexOf(((View) object).getTag());
        return index >= 0 ? index : POSITION_NONE;
    }
}
