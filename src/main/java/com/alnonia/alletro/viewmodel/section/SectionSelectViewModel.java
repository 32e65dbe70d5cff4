package com.alnonia.alletro.viewmodel.section;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.support.v4.app.k;

import com.alnonia.alletro.R;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.section.SectionApi;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.section.Section;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.e;
import me.tatarka.bindingcollectionadapter.g;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c;
import org.greenrobot.eventbus.i;

import rx.c_2;

//--选择专题页面的ViewModel
public class SectionSelectViewModel extends BaseViewModel {
    /**
     * Refresh reruns the same request. The rows change only when a non-empty response arrives.
     */
    public com.a.a.b.a refreshCommand = new com.a.a.b.a<>(() -> loadSections());
    public final ObservableArrayList<SectionViewModel> sections = new ObservableArrayList<>();//列表项
    public final g<SectionViewModel> sectionItemBinding = new g<SectionViewModel>() {
        @Override
        public void a(e binding, int position, SectionViewModel item) {
            binding.a(30, R.layout.item_section_select);
        }
    };//列表行类型
    private List<Section> sectionList = new ArrayList<>();

    public SectionSelectViewModel(Activity activity, k supportFragmentManager) {
        super(activity, supportFragmentManager);
        loadSections();
    }

    //--加载专题的方法
    private void loadSections() {
        c_2.a(ApiClient.createApiService(SectionApi.class))
                .d(SectionApi::loadSections)
                .a(call -> {
                    call.a(new ApiSubscriber(new c(), this, true));
                });

    }

    //--在主线程回调获取到专题列表响应时
    @i(a = ThreadMode.MAIN)
    public void getArticleSuccess(BaseListResponse<Section> response) {
        // A null response, null data or an empty list leaves the current rows in place and posts
        // no finish event.
        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
            // sectionList and sections are cleared and refilled from the same data, keeping both
            // the same length and order.
            sectionList.clear();
            sections.clear();
            sectionList.addAll(response.getData());

            // The finish event is posted once, after every section has been turned into a row.
            c_2.a(response.getData()).a(() -> {
                        //全部添加完成后发送加载完成的消息
                        com.a.a.c.a.a().a(loadDataFinishEvent);
                    }
            ).a(section -> {
                        sections.add(new SectionViewModel(activityRef.get(), fragmentRef.get(),section));
                    }
            );
        }
    }

}
