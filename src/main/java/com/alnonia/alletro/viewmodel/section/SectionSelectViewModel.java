/*
 * Loads the list of sections from SectionApi and shows each one as a SectionViewModel row.
 * loadSections runs in the constructor and again on refreshCommand. It enqueues the call with an
 * ApiSubscriber that is given a new EventBus and this view model. getArticleSuccess, a @Subscribe
 * handler on the main thread, takes the list response. It replaces sectionList and sections
 * together and sends loadDataFinishEvent when it is done.
 */
package com.alnonia.alletro.viewmodel.section;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.R;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.section.SectionApi;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.section.Section;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.Observable;


//--选择专题页面的ViewModel
public class SectionSelectViewModel extends BaseViewModel {
    /**
     * Repeats the same request; the rows already shown stay until a non-empty response replaces
     * them.
     */
    public com.mvvm.binding.command.Command refreshCommand = new com.mvvm.binding.command.Command<>(() -> loadSections());
    public final ObservableArrayList<SectionViewModel> sections = new ObservableArrayList<>();//列表项
    public final BaseItemViewSelector<SectionViewModel> sectionItemBinding = new BaseItemViewSelector<SectionViewModel>() {
        @Override
        public void select(ItemView binding, int position, SectionViewModel item) {
            binding.set(30, R.layout.item_section_select);
        }
    };//列表行类型
    /**
     * Keeps the raw Section objects in the same order as the rows in sections.
     */
    private List<Section> sectionList = new ArrayList<>();

    public SectionSelectViewModel(Activity activity, FragmentManager supportFragmentManager) {
        super(activity, supportFragmentManager);
        loadSections();
    }

    //--加载专题的方法
    private void loadSections() {
        // Building the service and the Call happens at once on the calling thread; only enqueue
        // runs the request asynchronously.
        Observable.just(ApiClient.createApiService(SectionApi.class))
                .map(SectionApi::loadSections)
                .subscribe(call -> {
                    call.enqueue(new ApiSubscriber(new EventBus(), this, true));
                });

    }

    //--在主线程回调获取到专题列表响应时
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getArticleSuccess(BaseListResponse<Section> response) {
        // A null response, null data or an empty list leaves the current rows in place and only
        // posts the finish event.
        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
            // Both lists are cleared before they are refilled, so a refresh replaces the rows
            // instead of appending; 5 old rows and 3 new sections give 3 rows.
            sectionList.clear();
            sections.clear();
            sectionList.addAll(response.getData());

            // Observable.from emits synchronously here, so doOnCompleted runs only after every row
            // has been added, and the finish event follows the last row.
            Observable.from(response.getData()).doOnCompleted(() -> {
                        //全部添加完成后发送加载完成的消息
                        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
                    }
            ).subscribe(section -> {
                        // activityRef and fragmentRef are read once for each row created.
                        sections.add(new SectionViewModel(activityRef.get(), fragmentRef.get(),section));
                    }
            );
        } else {
            // The empty-response path also sends the finish event, so every handled response ends
            // with it.
            com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
        }
    }

}
