/*
 * Drives a three-page viewer for one game: two image pages for type codes "1" and "3" and one
 * video page for "-1". loadItems builds the pages, and on completion the pending or current type
 * selects the matching tab. Selecting a tab restyles the three tab buttons and broadcasts the page
 * index on pagerFinishEvent. A choice in the popup arrives through the messenger as an index into
 * imageUrls; it changes title and headline, hides the popup and rebuilds the pages.
 */
package com.alnonia.alletro.viewmodel.detail;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import java.util.Arrays;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import rx.functions.Action1;
import rx.Observable;


public class PkImagePagerViewModel extends BaseViewModel {

    public static final String pagerFinishEvent = "pk_image_view_pager_finish" + AlleTroApplication.TOKEN_SUFFIX;
    public static final String showPopupEvent = "show_popup_window" + AlleTroApplication.TOKEN_SUFFIX;
    public static final String hidePopupEvent = "hide_popup_window" + AlleTroApplication.TOKEN_SUFFIX;
    /**
     * Page order and type codes: position 0 is "1", position 1 is "3" and position 2 is "-1", the
     * only code that produces a video page.
     */
    public static final String[] filterTypes = new String[]{"1", "3", "-1"};
    private String type = "";
    /**
     * Type set by a popup choice; loadItems applies it once the pages are rebuilt and then resets
     * it to empty.
     */
    private String pendingType = "";

    private String title = "";
    public final ObservableBoolean firstTabSelected = new ObservableBoolean(true);
    public final ObservableInt selectedType = new ObservableInt();
    public final ObservableInt tab0Background = new ObservableInt(R.color.transparent);
    public final ObservableInt tab1Background = new ObservableInt(R.color.transparent);
    public final ObservableInt tab2Background = new ObservableInt(R.color.transparent);
    public final ObservableInt tab0TextColor = new ObservableInt(Color.parseColor("#ffffff"));
    public final ObservableInt tab1TextColor = new ObservableInt(Color.parseColor("#ffffff"));
    public final ObservableInt tab2TextColor = new ObservableInt(Color.parseColor("#ffffff"));
    public final ObservableBoolean visible = new ObservableBoolean(true);
    public final ObservableField<String> titleText = new ObservableField<>();

    public PkImagePagerViewModel(Activity context, FragmentManager fragment, String type, String title, String baseTitle, int index, ArrayList<String> images) {
        super(context, fragment);
        this.type = type;
        this.title = title;
        // Sent immediately on construction, before any page exists.
        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
        // For example, baseTitle "Final" with index 2 gives "Final(R2)".
        titleText.set(baseTitle + "(R" + index + ")");
        this.imageUrls = images;
        loadItems();
        // On a popup choice the headline shows the chosen index plus one, so choice 0 reads
        // "(R1)", and the chosen address becomes the title given to every page. pendingType is
        // taken from the constructor's type argument, not the current field, so after the rebuild
        // the tab returns to the type the screen opened with.
        com.mvvm.binding.messenger.Messenger.getDefault().register(context, ImagePopupViewModel.CHECKED_INDEX_KEY, Integer.class, checkedIndex -> {
            titleText.set(baseTitle + "(R" + (checkedIndex + 1) + ")");
            this.title = imageUrls.get(checkedIndex);
            this.pendingType = type;
            com.mvvm.binding.messenger.Messenger.getDefault().send(hidePopupEvent);
            loadItems();
        });
    }

    /**
     * Clears and rebuilds all three pages synchronously, in filterTypes order.
     */
    private void loadItems() {
        items.clear();
        Observable.from(Arrays.asList(filterTypes))
                .doOnCompleted(() -> {
                    // A pending type overrides the current one once and is then cleared, so later
                    // rebuilds keep the current type.
                    if (!TextUtils.isEmpty(pendingType)) {
                        type = pendingType;
                        pendingType = "";
                    }
                    // A type other than the three codes selects no tab and leaves selectedType
                    // unchanged.
                    switch (type) {
                        case "1":
                            selectTab(0);
                            selectedType.set(0);
                            break;
                        case "3":
                            selectTab(1);
                            selectedType.set(1);
                            break;
                        case "-1":
                            selectTab(2);
                            selectedType.set(2);
                            break;
                    }
                })
                .subscribe((Action1<String>) cardType -> {
                    // Each page gets the type code as its first argument and the current title as
                    // its second. For image pages these become the game id and match id used in
                    // the request.
                    if (!"-1".equals(cardType)) {
                        items.add(new PkImageViewModel(activityRef.get(), fragmentRef.get(), cardType, title));
                    } else {
                        items.add(new MatchVideoViewModel(activityRef.get(), fragmentRef.get(), cardType, title));
                    }
                });
    }

    public final ObservableList<BaseViewModel> items = new ObservableArrayList<>();
    public final BaseItemViewSelector<BaseViewModel> itemBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemBinding, int position, BaseViewModel item) {
            // The layout is chosen by the item's class; any other BaseViewModel class gets no
            // layout here.
            if (item instanceof PkImageViewModel) {
                itemBinding.set(30, R.layout.item_match_pk_image);
            }
            if (item instanceof MatchVideoViewModel) {
                itemBinding.set(30, R.layout.item_match_pk_image_video);
            }
        }
    };

    /**
     * Only indices 0–2 change type and styling: the chosen tab gets the bordered background and
     * white text, and the other two get transparent backgrounds and grey text. Any index still
     * updates firstTabSelected and broadcasts itself on pagerFinishEvent.
     */
    public void selectTab(int index) {
        switch (index) {
            case 0:
                this.type = "1";
                tab0Background.set(R.drawable.select_border_icon);
                tab1Background.set(R.color.transparent);
                tab2Background.set(R.color.transparent);
                tab0TextColor.set(Color.parseColor("#ffffff"));
                tab1TextColor.set(Color.parseColor("#999999"));
                tab2TextColor.set(Color.parseColor("#999999"));
                break;
            case 1:
                this.type = "3";
                tab0Background.set(R.color.transparent);
                tab1Background.set(R.drawable.select_border_icon);
                tab2Background.set(R.color.transparent);
                tab0TextColor.set(Color.parseColor("#999999"));
                tab1TextColor.set(Color.parseColor("#ffffff"));
                tab2TextColor.set(Color.parseColor("#999999"));
                break;
            case 2:
                this.type = "-1";
                tab0Background.set(R.color.transparent);
                tab1Background.set(R.color.transparent);
                tab2Background.set(R.drawable.select_border_icon);
                tab0TextColor.set(Color.parseColor("#999999"));
                tab1TextColor.set(Color.parseColor("#999999"));
                tab2TextColor.set(Color.parseColor("#ffffff"));
                break;
        }
        firstTabSelected.set(index == 0);
        com.mvvm.binding.messenger.Messenger.getDefault().send(index, pagerFinishEvent);
    }

    /**
     * These three only broadcast a page index. Unlike selectTabCommand, which runs selectTab, they
     * do not restyle the tabs or change type.
     */
    public final Command tab0Command = new Command<>(() -> com.mvvm.binding.messenger.Messenger.getDefault().send(0, pagerFinishEvent));
    public final Command tab1Command = new Command<>(() -> com.mvvm.binding.messenger.Messenger.getDefault().send(1, pagerFinishEvent));
    public final Command tab2Command = new Command<>(() -> com.mvvm.binding.messenger.Messenger.getDefault().send(2, pagerFinishEvent));
    public final Command showPopupCommand = new Command<>(() -> com.mvvm.binding.messenger.Messenger.getDefault().send(showPopupEvent));
    public final Command<Integer> selectTabCommand = new Command<>(this::selectTab);

    /**
     * Addresses that popup choices index into; assigned in the constructor before the listener
     * that reads it is registered.
     */
    private ArrayList<String> imageUrls;
}
