/*
 * Wraps one article row for data binding, filled either from a match column article entry or from
 * a match report. Each constructor stores its source and copies the fields into the public
 * observables straight away. Clicking the row opens ArticleDetailActivity with the stored post id
 * and the current description as extras. Topped items are coloured #ff5501 and all others black.
 */
package com.alnonia.alletro.viewmodel.article;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.model.response.match.Match;
import com.alnonia.alletro.model.response.match.MatchReport;
import com.alnonia.alletro.newpentaq.view.index.ArticleDetailActivity;
import com.alnonia.alletro.ui.TimeUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class ArticleItemViewModel extends BaseViewModel {

    /**
     * Starts empty, so the click command does nothing until a binder sets a non-empty id. A null
     * id from the source also counts as empty for TextUtils.isEmpty.
     */
    private String postId = "";

    public final ObservableField<Uri> cover =   new ObservableField<>();
    public final ObservableField<String> title =    new ObservableField<>();
    public final ObservableField<String> desc = new ObservableField<>();
    public final ObservableField<String> author = new ObservableField<>();
    public final ObservableField<String> time =     new ObservableField<>();
    public final ObservableInt commentCount =       new ObservableInt();
    public final ObservableInt color = new ObservableInt();
    public final ObservableBoolean top = new ObservableBoolean();
    /**
     * Returns early when there is no id or no activity reference. Otherwise it passes the id under
     * articleId and the description text under desc.
     */
    public final com.mvvm.binding.command.Command clickCommand = new com.mvvm.binding.command.Command<>(() -> {
        if(TextUtils.isEmpty(postId) || activityRef == null) {
            return;
        }

        Intent intent = new Intent(activityRef.get(), ArticleDetailActivity.class);
        intent.putExtra("articleId", postId);
        intent.putExtra("desc", desc.get());
        activityRef.get().startActivity(intent);
    });

    private Match.Data.ColumnEntity.DataEntity articleData;
    private MatchReport reportData;

    public ArticleItemViewModel(Activity activity, FragmentManager fragmentManager, Match.Data.ColumnEntity.DataEntity articleData) {
        super(activity, fragmentManager);
        this.articleData = articleData;
        bindArticle();
    }

    public ArticleItemViewModel(Activity activity, FragmentManager fragmentManager, MatchReport reportData) {
        super(activity, fragmentManager);
        this.reportData = reportData;
        bindReport();
    }

    private void bindArticle() {
        postId = articleData.getPost_id();
        cover.set(Uri.parse(articleData.getCover()));
        title.set(articleData.getPost_title());
        desc.set(articleData.getDesc());
        author.set(articleData.getAuthor());
        // post_time is a numeric string, parsed as a long and then formatted with a year-month-day
        // pattern. A non-numeric value makes Long.parseLong throw NumberFormatException out of the
        // constructor.
        time.set(TimeUtils.formatTimestamp(Long.parseLong(articleData.getPost_time()), "yyyy年MM月dd日"));
        commentCount.set(articleData.getComment_num());
        top.set(articleData.getIs_top() == 1);
        // This must come after top.set because the colour is read back from top. For example,
        // is_top 1 gives #ff5501 and any other value gives #000000.
        color.set(Color.parseColor(top.get() ? "#ff5501" : "#000000"));
    }

    private void bindReport() {
        postId = reportData.getId();
        // A report can carry several covers, but only the one at index 0 is used.
        cover.set(Uri.parse(reportData.getCoverIn(0)));
        title.set(reportData.getTitle());
        desc.set(reportData.getDesc());
        author.set(reportData.getAuthor());
        // Reports supply an already formatted time string, while articles format a raw timestamp.
        time.set(reportData.getLastTimeFormat());
        commentCount.set(reportData.getComment_number());
        top.set(reportData.getIs_top() == 1);
        color.set(Color.parseColor(top.get() ? "#ff5501" : "#000000"));
    }
}
