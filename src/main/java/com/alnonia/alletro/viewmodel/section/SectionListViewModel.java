package com.alnonia.alletro.viewmodel.section;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.k;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.article.Article;
import com.alnonia.alletro.viewmodel.art.ArticleItemViewModel;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.concurrent.TimeUnit;

import me.tatarka.bindingcollectionadapter.e;
import me.tatarka.bindingcollectionadapter.g;

import rx.c_2;

/**
 * 专题列表
 */
public class SectionListViewModel extends BaseViewModel {
    public final ObservableField<Uri> icon = new ObservableField<>(Uri.parse("res:///2131492878"));
    public com.a.a.b.a clickCommand = new com.a.a.b.a<>(() -> {
    });

    public final ObservableArrayList<ArticleItemViewModel> items =
            new ObservableArrayList<>();
    public final g<ArticleItemViewModel> itemBinding = new g<ArticleItemViewModel>() {
        @Override
        public void a(e binding, int position, ArticleItemViewModel item) {
            binding.a(30, R.layout.item_section_list);
        }
    };

    /**
     * Items come from placeholder articles, not a request. The finish event is posted before any
     * item has been added.
     */
    public SectionListViewModel(Activity activity, k fragmentManager) {
        super(activity, fragmentManager);

        com.a.a.c.a.a().a(loadDataFinishEvent);

        c_2.a(1000, TimeUnit.MILLISECONDS)
                .c(10)
                .b(rx.e.a.c())
                .c(rx.e.a.c())
                .a(rx.android.b.a.a())
                .a(tick -> {
                            // Each tick carries no data and adds one item built from
                            // Article.defaultArticle(), so all rows show the same default article.
                            items.add(new ArticleItemViewModel(activity, fragmentManager, Article.defaultArticle()));
                        }
                );
    }

}
