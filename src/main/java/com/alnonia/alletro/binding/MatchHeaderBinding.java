/*
 * Binds a match-list header model and a navigation listener to a row of two logos and three text
 * views. Setters and property-change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits, then rewrites only the views whose bits are
 * set. Bit 0x1 marks a new header object, 0x2 a new listener, 0x4, 0x8 and 0x10 changes to the
 * left, middle and right text, and 0x20 a full refresh. Clicks on the two logos come back through
 * _internalCallbackOnClick, which reads the listener at click time.
 */
package com.alnonia.alletro.binding;

import android.view.View;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.match.MatchListFragment;
import com.alnonia.alletro.model.response.match.MatchList;

public class MatchHeaderBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    public final android.widget.LinearLayout container;
    public final com.facebook.drawee.view.SimpleDraweeView leftLogo;
    public final android.widget.TextView leftText;
    public final android.widget.TextView middleText;
    public final android.widget.TextView rightText;
    public final com.facebook.drawee.view.SimpleDraweeView rightLogo;

    // variables
    private MatchListFragment.HeaderNavigator listener;
    private MatchList.Header header;

    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x20 before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1L;

    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener firstClickListener;

    public MatchHeaderBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        // mapBindings fills six slots from the layout tree, and slots 0 to 5 are cast to the view
        // types below, so the layout and these indices must stay in step. Each setTag(null) clears
        // the binding tag that the layout put on the view.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.leftLogo = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.leftLogo.setTag(null);
        this.leftText = (android.widget.TextView) bindings[2];
        this.leftText.setTag(null);
        this.middleText = (android.widget.TextView) bindings[3];
        this.middleText.setTag(null);
        this.rightText = (android.widget.TextView) bindings[4];
        this.rightText.setTag(null);
        this.rightLogo = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.rightLogo.setTag(null);
        setRootTag(root);
        // listeners
        secondClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        firstClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first binding pass attaches both click listeners and
        // writes all three texts.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because 0x20 alone is enough: every view-update mask in
                // executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        // The view writes happen later, in executeBindings, not here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, even 0x2, which drives no view write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 19 and 8 select listener and header. Any other id returns false, so the caller can
        // tell the variable was not accepted.
        if (19 == variableId) {
            setListener((com.alnonia.alletro.match.MatchListFragment.HeaderNavigator) variable);
        }
        else if (8 == variableId) {
            setHeader((com.alnonia.alletro.model.response.match.MatchList.Header) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(com.alnonia.alletro.match.MatchListFragment.HeaderNavigator listener) {
        // Storing the field is all a click needs, because _internalCallbackOnClick reads
        // this.listener each time. Bit 0x2 is in no view-update mask.
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setHeader(com.alnonia.alletro.model.response.match.MatchList.Header header) {
        // Registering the header under local id 0 routes its property-change events to case 0 of
        // onFieldChange. This happens before the field is stored.
        updateRegistration(0, header);
        this.header = header;
        synchronized (this) {
            // Bit 0x1 is in all three text masks, so a new header rereads left, middle and right
            // together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is ever registered, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.alnonia.alletro.model.response.match.MatchList.Header) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.alnonia.alletro.model.response.match.MatchList.Header Header, int fieldId) {
        // BR._all means the whole object changed. It is treated like a new header (bit 0x1), so
        // all three texts are refreshed.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            // header.left changed
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 14) {
            // header.middle changed
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 22) {
            // header.right changed
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Any other property id leaves the flags alone and returns false, so no rebind is
        // requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing happen under one lock, so a change that arrives during the pass
        // sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headerLeft = null;
        com.alnonia.alletro.match.MatchListFragment.HeaderNavigator listener = this.listener;
        int headerLeftVisibility = 0;
        java.lang.String headerMiddle = null;
        int headerMiddleVisibility = 0;
        com.alnonia.alletro.model.response.match.MatchList.Header header = this.header;
        int headerRightVisibility = 0;
        java.lang.String headerRight = null;

        // 0x3d is every bit except the listener bit 0x2, so a listener-only change skips all
        // reads.
        if ((dirtyFlags & 0x3dL) != 0) {
                // 0x31 is full refresh, right text or new header. Example: a change to
                // header.right sets 0x10. That passes this mask but fails 0x29 and 0x25, so only
                // rightText is rewritten.
                if ((dirtyFlags & 0x31L) != 0) {
                    // With a null header, headerRight stays null, and that null is what
                    // StringUtils.isEmpty checks and what rightText receives.
                    if (header != null) {
                        // read header.right
                        headerRight = header.getRight();
                    }


                    // read StringUtils.isEmpty(header.right)
                    boolean headerRightIsEmptyJavaLangStringHeaderRight = com.alnonia.alletro.ui.StringUtils.isEmpty(headerRight);
                    // read StringUtils.isEmpty(header.right) ? View.INVISIBLE : View.VISIBLE
                    headerRightVisibility = headerRightIsEmptyJavaLangStringHeaderRight?android.view.View.INVISIBLE:android.view.View.VISIBLE;
                    if ((dirtyFlags & 0x31L) != 0) {
                        if(headerRightIsEmptyJavaLangStringHeaderRight) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                }
                if ((dirtyFlags & 0x29L) != 0) {
                    if (header != null) {
                        // read header.middle
                        headerMiddle = header.getMiddle();
                    }


                    // read StringUtils.isEmpty(header.middle)
                    boolean headerMiddleIsEmptyJavaLangStringHeaderMiddle = com.alnonia.alletro.ui.StringUtils.isEmpty(headerMiddle);
                    // read StringUtils.isEmpty(header.middle) ? View.INVISIBLE : View.VISIBLE
                    headerMiddleVisibility = headerMiddleIsEmptyJavaLangStringHeaderMiddle?android.view.View.INVISIBLE:android.view.View.VISIBLE;
                    if ((dirtyFlags & 0x29L) != 0) {
                        if(headerMiddleIsEmptyJavaLangStringHeaderMiddle) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    if (header != null) {
                        // read header.left
                        headerLeft = header.getLeft();
                    }


                    // read StringUtils.isEmpty(header.left)
                    boolean headerLeftIsEmptyJavaLangStringHeaderLeft = com.alnonia.alletro.ui.StringUtils.isEmpty(headerLeft);
                    // read StringUtils.isEmpty(header.left) ? View.INVISIBLE : View.VISIBLE
                    headerLeftVisibility = headerLeftIsEmptyJavaLangStringHeaderLeft?android.view.View.INVISIBLE:android.view.View.VISIBLE;
                    if ((dirtyFlags & 0x25L) != 0) {
                        if(headerLeftIsEmptyJavaLangStringHeaderLeft) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                }
        }
        // Logo listeners are attached only under the full-refresh bit, that is, after construction
        // or a later invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            this.leftLogo.setOnClickListener(firstClickListener);
            this.rightLogo.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.leftText, headerLeft);
            // INVISIBLE keeps the text's space in the row, so the middle text and logos do not
            // shift when one side has no text.
            this.leftText.setVisibility(headerLeftVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.middleText, headerMiddle);
            this.middleText.setVisibility(headerMiddleVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rightText, headerRight);
            this.rightText.setVisibility(headerRightVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 comes from leftLogo and calls previous; case 2 comes from rightLogo and calls
        // next. With no listener set, the click does nothing.
        switch(sourceId) {
            case 1: {
                com.alnonia.alletro.match.MatchListFragment.HeaderNavigator listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.previous();
                }
                break;
            }
            case 2: {
                com.alnonia.alletro.match.MatchListFragment.HeaderNavigator listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.next();
                }
                break;
            }
        }
    }
}
