/*
 * Shows the categories a user follows as a bindable list of CateItemViewModel. The constructor
 * starts a network load, and the list reloads whenever a follow-change event arrives through
 * Messenger; refreshCommand triggers the same load. Results arrive as Cates in followCateResponse.
 * That method rebuilds items by matching each category name against the left-menu category map.
 */
package com.alnonia.alletro.viewmodel.cate;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.mvvm.binding.command.Command;
import com.mvvm.binding.messenger.Messenger;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.leftmenu.LeftMenu_1_5;
import com.alnonia.alletro.model.leftmenu.LeftMenu_1_5.LeftMenuItem;
import com.alnonia.alletro.model.response.cate.Cates;
import com.alnonia.alletro.model.response.cate.Cates.CatesBean;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.viewmodel.art.ArticleListViewModel;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;


public class FollowCatesViewModel extends BaseViewModel{
    public final Command refreshCommand = new Command(() ->
            loadFollowCates());
    public ObservableField<String> title = new ObservableField<>();
    private String userType;

    public final ObservableArrayList<CateItemViewModel> items = new ObservableArrayList<>();
    /**
     * Every item uses the same binding variable id and item layout, whatever its position.
     */
    public final BaseItemViewSelector<CateItemViewModel> itemBinding = new BaseItemViewSelector<CateItemViewModel>(){
        @Override
        public void select(ItemView itemBinding, int position, CateItemViewModel item) {
            itemBinding.set(30, R.layout.item_cate_follow);
        }
    };


    public FollowCatesViewModel(Context context, Activity activity, FragmentManager fragment, String userType) {
        super(context, activity, fragment);
        this.userType = userType;
        // An empty or null userType means the current user's own follows; that choice picks both
        // the title here and the request in loadFollowCates.
        title.set(TextUtils.isEmpty(userType) ? "我的关注" : "关注栏目");
        Messenger.getInstance().send(loadDataFinishEvent);
        loadFollowCates();

        // Reloads on every CATE_FOLLOW_CHANGE_EVENT; the Boolean payload is ignored.
        Messenger.getInstance().register(activity, ArticleListViewModel.CATE_FOLLOW_CHANGE_EVENT,
                Boolean.class, flag -> loadFollowCates());
    }

    private void loadFollowCates(){
        // The request runs on the io scheduler, the response passes through ResponseChecker, and
        // the subscriber is notified on the main thread.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(groupApi -> {
                    if (TextUtils.isEmpty(userType)){
                        return groupApi.listMyCateFollows();
                    }else {
                        return groupApi.listUserCateFollows(userType);
                    }
                })
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, false));
    }

    /**
     * EventBus subscriber that runs on the main thread; a null Cates leaves the current list as it
     * is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followCateResponse(Cates cates){
        if (cates != null){
            // Clearing first makes each non-null response replace the list in full, in response
            // order.
            items.clear();
            for (int i = 0; i < cates.getCates().size(); i++){
                CatesBean cate = cates.getCates().get(i);

                if (!"赛报".equals(cate.getName())){
                    // Each pass looks up the category by name. On the first hit, the menu item
                    // takes this category's id, logo and description, one view model is added, and
                    // the loop ends. With no map entry, or an empty menu list, nothing is added.
                    for (int j = 0; j < LeftMenu_1_5.init().getLeftMenuItems().size(); j++){
                        LeftMenuItem item = LeftMenu_1_5.init().getCateMaps().get(cate.getName());
                        if (item != null){
                            item.setCateID(cate.getId());
                            item.setIcon(cate.getLogo());
                            item.setDescribe(cate.getDescription());
                            items.add(new CateItemViewModel(activityRef.get(), fragmentRef.get(),
                                    item));
                            break;
                        }
                    }
                }else {
                    // The one name excluded above is looked up once and gets a logo and
                    // description, but keeps its existing category id.
                    LeftMenuItem item = LeftMenu_1_5.init().getCateMaps().get(cate.getName());
                    if (item != null){
                        item.setIcon(cate.getLogo());
                        item.setDescribe(cate.getDescription());
                        items.add(new CateItemViewModel(activityRef.get(), fragmentRef.get(),
                                item));
                    }
                }
            }
        }
    }

}
