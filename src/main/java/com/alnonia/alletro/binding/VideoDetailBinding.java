/*
 * Binds a video detail screen that has an included simple action bar and several video layout
 * views. Two plain String variables drive it, title and videoUrl, and it has no observables.
 * setTitle and setVideoUrl each store their value, set a dirty bit and request a rebind.
 * executeBindings forwards the values to the included action-bar binding and then runs that
 * binding's pending work.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alnonia.alletro.R;
import com.alnonia.alletro.widget.videoview.UniversalMediaController;
import com.alnonia.alletro.widget.videoview.UniversalVideoView;

public class VideoDetailBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots. Slot 0, the root, includes layout_simple_action_bar, and that layout's
        // binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_simple_action_bar"},new int[]{1},new int[]{R.layout.layout_simple_action_bar});
        // Slots 2 to 6 expose views that have ids but no expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_match_video_detail_container, 2);
        sViewsWithIds.put(R.id.video_layout, 3);
        sViewsWithIds.put(R.id.videoView, 4);
        sViewsWithIds.put(R.id.media_controller, 5);
        sViewsWithIds.put(R.id.rl_match_video_detail_play, 6);
    }
    // views
    @NonNull
    public final ColorTextBinding actionBar;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final UniversalMediaController mediaController;
    @NonNull
    public final RelativeLayout detailContainer;
    @NonNull
    public final RelativeLayout playLayout;
    @NonNull
    public final FrameLayout videoLayout;
    @NonNull
    public final UniversalVideoView videoView;
    // variables
    private String videoUrl;
    private String title;

    /**
     * Bit 0x1 stands for title, 0x2 for videoUrl and 0x4 for a full invalidation.
     */
    private long mDirtyFlags = -1;

    public VideoDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are zero local observable ids, because neither variable is observable; that is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.actionBar = (ColorTextBinding) bindings[1];
        setContainedBinding(this.actionBar);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mediaController = (UniversalMediaController) bindings[5];
        this.detailContainer = (RelativeLayout) bindings[2];
        this.playLayout = (RelativeLayout) bindings[6];
        this.videoLayout = (FrameLayout) bindings[3];
        this.videoView = (UniversalVideoView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks (0x5 and 0x6), so the next pass sends both values.
                mDirtyFlags = 0x4L;
        }
        // The included action bar keeps its own flags, so it has to be invalidated as well.
        actionBar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 28 sets the title and id 2 sets the video URL; any other id returns false.
            if (28 == variableId) {
                setTitle((String) variable);
            }
            else if (2 == variableId) {
                setVideoUrl((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setVideoUrl(@Nullable String VideoUrl) {
        this.videoUrl = VideoUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false ;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter called during the pass
            // leaves its bit set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        String videoUrl = this.videoUrl;

        // Mask 0x5 means the title changed or everything was invalidated. For example, calling
        // setTitle alone gives 0x1, so only setText runs.
        if ((dirtyFlags & 0x5L) != 0) {
            this.actionBar.setText(title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs on a videoUrl change (0x2) or a full invalidation. The string is handed to the
            // action bar binding's setBackgroundColor.
            this.actionBar.setBackgroundColor(videoUrl);
        }

        // Runs the action bar's own bindings now, so the values set above appear in this pass.
        executeBindingsOn(actionBar);
}
}
