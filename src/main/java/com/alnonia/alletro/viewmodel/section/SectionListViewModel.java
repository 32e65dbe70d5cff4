/*
 * Shows a list of topic rows that is filled on a timer rather than from a request. The constructor
 * sends loadDataFinishEvent at once. It then adds one ArticleItemViewModel built from
 * Article.defaultArticle() each second, for ten ticks. Rows bind to item_section_list through
 * itemBinding.
 */
package com.alnonia.alletro.viewmodel.section;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.article.Article;
import com.alnonia.alletro.viewmodel.art.ArticleItemViewModel;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.concurrent.TimeUnit;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;


/**
 * 专题列表
 */
public class SectionListViewModel extends BaseViewModel {
    public final ObservableField<Uri> icon = new ObservableField<>(Uri.parse("res:///2131492878"));
    public com.mvvm.binding.command.Command clickCommand = new com.mvvm.binding.command.Command<>(() -> {
    });

    public final ObservableArrayList<ArticleItemViewModel> items =
            new ObservableArrayList<>();
    public final BaseItemViewSelector<ArticleItemViewModel> itemBinding = new BaseItemViewSelector<ArticleItemViewModel>() {
        @Override
        public void select(ItemView binding, int position, ArticleItemViewModel item) {
            binding.set(30, R.layout.item_section_list);
        }
    };

    public SectionListViewModel(Activity activity, FragmentManager fragmentManager) {
        super(activity, fragmentManager);

        // Sent before any row exists, so the finish event always comes before the first timed
        // item.
        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);

        // interval emits each 1000 ms and take(10) stops after ten emissions, so items reaches 10
        // entries after about ten seconds; observeOn makes every add run on the main thread, where
        // the bound list is read.
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .take(10)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                            items.add(new ArticleItemViewModel(activity, fragmentManager, Article.defaultArticle()));
                        }
                );
    }

}
