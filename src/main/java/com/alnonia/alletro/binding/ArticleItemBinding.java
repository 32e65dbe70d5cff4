/*
 * Fills one article row from an Article. setArticle stores the article and marks bit 0x1,
 * invalidateAll marks bit 0x2, and either one requests a rebind that later runs executeBindings.
 * executeBindings takes and clears the dirty bits under the lock and reads every article field
 * once. It then derives the avatar and cover URIs and the comment label's visibility, and writes
 * all the views together. A null article leaves every text null and the comment count 0. The
 * rating bar and the time text are public, and the rating bar is only found, never written here.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.article.Article;
import com.alnonia.alletro.ui.StringUtils;
import com.alnonia.alletro.widget.FlexibleRatingBar;

public class ArticleItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the rating bar's view id to slot 9 of the bindings array, so mapBindings finds that
     * view by its id; the views that carry bindings are found by their layout tags instead, which
     * is why the rating bar alone gets no setTag(null) below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rb_otherArticle_star, 9);
    }

    // views
    private final RelativeLayout rootLayout;
    /**
     * Exposed for callers to fill; executeBindings never touches it, so a new article does not
     * change its rating.
     */
    public final FlexibleRatingBar ratingBar;
    private final SimpleDraweeView avatarImage;
    private final TextView authorText;
    public final TextView timeText;
    private final TextView commentText;
    private final TextView descriptionText;
    private final TextView categoryText;
    private final TextView titleText;
    private final SimpleDraweeView coverImage;
    // variables
    private Article article;
    // values
    private long dirtyFlags = -1L;

    public ArticleItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, for the Article; it stays empty, since Article sends no notifications.
        super(bindingComponent, root, 1);
        // Returns 10 slots, placed by the layout's binding tags and by the id map; each tagged
        // view's tag is cleared once the view is stored.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (SimpleDraweeView) bindings[1];
        this.avatarImage.setTag(null);
        this.authorText = (TextView) bindings[2];
        this.authorText.setTag(null);
        this.descriptionText = (TextView) bindings[4];
        this.descriptionText.setTag(null);
        this.coverImage = (SimpleDraweeView) bindings[5];
        this.coverImage.setTag(null);
        this.titleText = (TextView) bindings[6];
        this.titleText.setTag(null);
        this.categoryText = (TextView) bindings[7];
        this.categoryText.setTag(null);
        this.commentText = (TextView) bindings[8];
        this.commentText.setTag(null);
        this.ratingBar = (FlexibleRatingBar) bindings[9];
        this.timeText = (TextView) bindings[3];
        this.timeText.setTag(null);
        setRootTag(root);
        // The dirty flags start with all bits set; this call narrows them to 0x2 and schedules a
        // first pass, so the views are filled (with nulls) even if setArticle is never called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 0x2 alone passes every check in executeBindings
            // (mask 0x3), so other pending bits would add nothing.
            this.dirtyFlags = 2l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings has work; the flags are zero only after a pass has
            // taken them and before a new change marks them.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 11 is the same id setArticle reports through notifyPropertyChanged; any other id
        // returns false, so a generic caller can tell this layout has no such variable.
        if (11 == variableId) {
            setArticle((Article) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setArticle(Article article) {
        // Article is a plain response object that sends no change notifications, so nothing is
        // registered; the adapter sets each row's article again when it rebinds.
        this.article = article;
        synchronized (this) {
            this.dirtyFlags |= 0x1l;
        }
        // Notifies listeners on this binding that the article variable changed; the view update
        // itself comes from the requestRebind that follows.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeArticle((Article)object, fieldId);
        }
        return false;
    }
    private boolean onChangeArticle(Article Article, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; any other field id returns false and
        // requests no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        int tempVisibility = 0;
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setArticle made during this pass
            // sets fresh bits and gets its own pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.List<java.lang.String> articleCover = null;
        java.lang.String articleCoverFirst = null;
        java.lang.String articleAuthorCover = null;
        com.alnonia.alletro.model.response.article.Article article = this.article;
        android.net.Uri avatarUri = null;
        java.lang.String articleCommentNumberInfo = null;
        java.lang.String articleDescription = null;
        java.lang.String articleAuthor = null;
        android.net.Uri coverUri = null;
        java.lang.String articleCategory = null;
        int articleCommentNum = 0;
        java.lang.String articleShowTime = null;
        java.lang.String articleTitle = null;
        boolean noComments = false;

        // Either bit does the same work, a new article (0x1) or a full invalidate (0x2), because
        // this layout keeps no per-field bits and rereads every field each time.
        if ((dirtyFlags & 0x3l) != 0) {
            if(article != null) {
                // read article.commentNumberInfo
                articleCommentNumberInfo = article.getCommentNumberInfo();
                // read article.desc
                articleDescription = article.getDesc();
                // read article.commentNum
                articleCommentNum = article.getCommentNum();
                // read article.author
                articleAuthor = article.getAuthor();
                // read article.title
                articleTitle = article.getTitle();
                // read article.cateName
                articleCategory = article.getCateName();
                // read article.cover
                articleCover = article.getCover();
                // read article.lastTimeFormat
                articleShowTime = article.getLastTimeFormat();
                // read article.authorCover
                articleAuthorCover = article.getAuthorCover();
            }


            // read StringUtils.isZero(article.commentNum)
            noComments = StringUtils.isZero(articleCommentNum);
            // read StringUtils.toUri(article.authorCover)
            avatarUri = StringUtils.toUri(articleAuthorCover);
            if((dirtyFlags & 0x3l) != 0) {
                if(noComments) {
                        dirtyFlags |= 8l;
                }
                else {
                        dirtyFlags |= 4l;
                }
            }


            // read article.cover[0]
            if (articleCover != null) {
                // Only the first cover entry is shown; a null list skips the lookup, so
                // articleCoverFirst stays null and toUri gets null.
                articleCoverFirst = getFromList(articleCover, 0);
            }
            // read noComments ? INVISIBLE : VISIBLE
            tempVisibility = ((noComments) ? (View.INVISIBLE) : (View.VISIBLE));
            // read StringUtils.toUri(article.cover[0])
            coverUri = StringUtils.toUri(articleCoverFirst);
        }

        // Writes every view in one block; with a null article each text is set to null and
        // commentText gets the visibility derived from a count of 0.
        if ((dirtyFlags & 0x3l) != 0) {

            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.avatarImage, avatarUri);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, articleAuthor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, articleDescription);
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.coverImage, coverUri);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, articleTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryText, articleCategory);
            // INVISIBLE, chosen when StringUtils.isZero reports the count as zero, keeps the
            // comment label's space, so the row's other views keep their places.
            this.commentText.setVisibility(tempVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, articleCommentNumberInfo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, articleShowTime);
        }
    }

}
