/*
 * Exposes typed references to a card, a cover image and three text views under a relative root.
 * Each is found by id and placed into slots 1 to 5 of the mapped array, with the root at slot 0.
 * Nothing is bound from data: setVariable stores nothing, onFieldChange ignores all changes, and
 * the binding pass only resets the dirty flag that invalidateAll sets.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnonia.alletro.R;

public class FragmentStarBinding extends ViewDataBinding {

    private long dirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_comments_slug, 1);
        sViewsWithIds.put(R.id.iv_explain_cover, 2);
        sViewsWithIds.put(R.id.tv_explain_title, 3);
        sViewsWithIds.put(R.id.tv_explain_words, 4);
        sViewsWithIds.put(R.id.tv_explain_close, 5);
    }
    public final CardView commentsSlugCard;
    public final ImageView explainCoverImage;
    private final RelativeLayout rootLayout;
    public final TextView explainCloseText;
    public final TextView explainTitleText;
    public final TextView explainWordsText;

    public FragmentStarBinding(DataBindingComponent bindingComponent, View root) {
        // No observable slots, since no data expressions are bound.
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five ids in the table. Each index in the constructor must
        // match that view's table entry.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.commentsSlugCard = (CardView) bindings[1];
        this.explainCoverImage = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the other five views come from the id table.
        this.rootLayout.setTag(null);
        this.explainCloseText = (TextView) bindings[5];
        this.explainTitleText = (TextView) bindings[3];
        this.explainWordsText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the lock turns hasPendingBindings false; there are no view
        // writes.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
