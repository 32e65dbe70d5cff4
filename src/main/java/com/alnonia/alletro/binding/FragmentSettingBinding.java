/*
 * Holds typed references to the settings screen's views and binds no data. The static table maps
 * view ids to slots 1 to 9 of the array that mapBindings fills, with the root scroll view at slot
 * 0, and the constructor copies each slot into a typed field. There are no variables or
 * observables, so setVariable stores nothing, field changes are ignored, and a binding pass only
 * clears the pending flag.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.widget.ToggleButton;

public class FragmentSettingBinding extends ViewDataBinding {

    private long dirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Each slot number here must match the index the constructor reads; a mismatch would cast
        // the wrong view and fail during construction.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_setting_message_send, 1);
        sViewsWithIds.put(R.id.tb_setting_message_send, 2);
        sViewsWithIds.put(R.id.rl_setting_advice_response, 3);
        sViewsWithIds.put(R.id.rl_setting_check_update, 4);
        sViewsWithIds.put(R.id.tv_setting_version, 5);
        sViewsWithIds.put(R.id.rl_setting_boom, 6);
        sViewsWithIds.put(R.id.rl_setting_share, 7);
        sViewsWithIds.put(R.id.tv_recommend, 8);
        sViewsWithIds.put(R.id.rl_setting_logout, 9);
    }
    private final NestedScrollView scrollView;
    public final RelativeLayout adviceResponseLayout;
    public final RelativeLayout boomLayout;
    public final RelativeLayout checkUpdateLayout;
    public final RelativeLayout logoutLayout;
    public final RelativeLayout messageSendLayout;
    public final RelativeLayout shareLayout;
    public final ToggleButton messageSendToggle;
    public final TextView recommendText;
    public final TextView versionText;

    public FragmentSettingBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, since onFieldChange never has a field to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.scrollView = (NestedScrollView) bindings[0];
        // Only the root's tag is cleared; the other views are located through the id table.
        this.scrollView.setTag(null);
        this.adviceResponseLayout = (RelativeLayout) bindings[3];
        this.boomLayout = (RelativeLayout) bindings[6];
        this.checkUpdateLayout = (RelativeLayout) bindings[4];
        this.logoutLayout = (RelativeLayout) bindings[9];
        this.messageSendLayout = (RelativeLayout) bindings[1];
        this.shareLayout = (RelativeLayout) bindings[7];
        this.messageSendToggle = (ToggleButton) bindings[2];
        this.recommendText = (TextView) bindings[8];
        this.versionText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. It keeps hasPendingBindings true until executeBindings
            // clears it.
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
        // Returns true for every id, though nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only consumes the pending flag; with no bound expressions there are no view writes.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
