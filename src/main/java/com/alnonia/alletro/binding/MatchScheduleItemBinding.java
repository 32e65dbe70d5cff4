/*
 * Binds a match-schedule row to a MatchSchedule.DataEntity and switches the row between two
 * layouts depending on whether the entry has an MVP. setSchedule stores the entry and sets bit
 * 0x1, and invalidateAll sets 0x2. Either bit makes executeBindings read the time format, the MVP
 * figure and the avatar, then apply every visibility, text and image in one block. Without an MVP
 * the plain time row is shown, and the MVP row and the end container are removed from the layout.
 * With an MVP the plain time row is removed, and the MVP row shows the time, label, name and
 * avatar. Nothing inside the entry is observed, so a change to it shows only after setSchedule or
 * invalidateAll.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mvvm.binding.adapter.image.DraweeBindingAdapters;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.Match;
import com.alnonia.alletro.model.response.match.MatchSchedule;
import com.alnonia.alletro.ui.StringUtils;

public class MatchScheduleItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private MatchSchedule.DataEntity schedule;
    private long dirtyFlags = -1L;
    public final LinearLayout scheduleContent;
    private final LinearLayout rootLayout;
    private final RelativeLayout timeLayout;
    private final TextView timeText;
    private final RelativeLayout mvpTimeLayout;
    private final TextView mvpTimeText;
    private final TextView mvpLabel;
    private final TextView mvpNameText;
    private final SimpleDraweeView mvpAvatar;
    public final RelativeLayout endContainer;

    static {
        // Only the schedule content layout is found by id, at slot 9; slots 1 to 8 are views found
        // by their tags.
        sViewsWithIds.put(R.id.ll_match_detail_schedule_content, 9);
    }

    public MatchScheduleItemBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Ten slots: the root at 0, tagged views at 1 to 8 and the content layout at 9.
        Object[] bindings = mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds);
        scheduleContent = (LinearLayout) bindings[9];
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        timeLayout = (RelativeLayout) bindings[1];
        timeLayout.setTag(null);
        timeText = (TextView) bindings[2];
        timeText.setTag(null);
        mvpTimeLayout = (RelativeLayout) bindings[3];
        mvpTimeLayout.setTag(null);
        mvpTimeText = (TextView) bindings[4];
        mvpTimeText.setTag(null);
        mvpLabel = (TextView) bindings[6];
        mvpLabel.setTag(null);
        mvpNameText = (TextView) bindings[7];
        mvpNameText.setTag(null);
        mvpAvatar = (SimpleDraweeView) bindings[8];
        mvpAvatar.setTag(null);
        endContainer = (RelativeLayout) bindings[5];
        endContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Both 0x1 and 0x2 fall inside the mask 3 used in executeBindings, so either one
            // rebinds every view.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled;
        // Only variable id 11 is taken; any other id returns false and changes nothing.
        if (11 == variableId) {
            setSchedule((MatchSchedule.DataEntity) value);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public void setSchedule(MatchSchedule.DataEntity schedule) {
        // A null entry is handled like an entry without an MVP: the time format is null and the
        // plain time row is shown.
        this.schedule = schedule;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MatchSchedule.DataEntity schedule = this.schedule;
        // bit 0x1: schedule changed, 0x2: invalidate all
        long scheduleFlags = dirtyFlags & 3L;
        int mvpMissing = 0;
        Match.Data.ColumnEntity.DataEntity.Mvp mvp;
        Uri avatarUri;
        int mvpLayoutVisibility;
        int timeLayoutVisibility;
        String timeFormat;
        int mvpDetailVisibility;
        if (scheduleFlags != 0L) {
            if (schedule != null) {
                timeFormat = schedule.getTime_format();
                mvp = schedule.getMvp();
            } else {
                mvp = null;
                timeFormat = null;
            }
            // hasMvp and noMvp always hold opposite values, as both are derived from the same null
            // check on mvp.
            int hasMvp = 1;
            int noMvp;
            if (mvp == null) {
                noMvp = 1;
            } else {
                noMvp = 0;
            }
            if (mvp == null) {
                hasMvp = 0;
            }
            if (scheduleFlags != 0L) {
                if (noMvp != 0) {
                    dirtyFlags = dirtyFlags | 8L | 0x80L | 0x200L;
                } else {
                    // The 0x40 bit set here is what later allows the MVP figure to be read.
                    dirtyFlags = dirtyFlags | 4L | 0x40L | 0x100L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags = hasMvp != 0 ? dirtyFlags | 0x20L : dirtyFlags | 0x10L;
            }
            String avatar = mvp != null ? mvp.getAvatar() : null;
            // The MVP row and the end container use GONE and take no space, while the label, name
            // and avatar use INVISIBLE and keep their space.
            mvpLayoutVisibility = noMvp != 0 ? View.GONE : View.VISIBLE;
            mvpDetailVisibility = noMvp != 0 ? View.INVISIBLE : View.VISIBLE;
            timeLayoutVisibility = hasMvp != 0 ? View.GONE : View.VISIBLE;
            avatarUri = StringUtils.toUri(avatar);
            mvpMissing = noMvp;
        } else {
            mvp = null;
            avatarUri = null;
            mvpLayoutVisibility = 0;
            timeLayoutVisibility = 0;
            timeFormat = null;
            mvpDetailVisibility = 0;
        }
        // Bit 0x40 is set only when an MVP exists, so getFigure is never called on a null mvp.
        String figure = (dirtyFlags & 0x40L) != 0L && mvp != null ? mvp.getFigure() : null;
        long bindFlags = dirtyFlags & 3L;
        // With no MVP the name is set to an empty string, which clears any earlier name; with an
        // MVP it is the figure; when neither bit is set it stays null and is not used.
        String mvpName = bindFlags != 0L ? mvpMissing != 0 ? "" : figure : null;
        if (bindFlags != 0L) {
            // All ten view updates run together whenever bit 0x1 or 0x2 was set.
            timeLayout.setVisibility(timeLayoutVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(timeText, timeFormat);
            mvpTimeLayout.setVisibility(mvpLayoutVisibility);
            // Both rows get the same time format, so whichever row is visible shows the time.
            android.databinding.adapters.TextViewBindingAdapter.setText(mvpTimeText, timeFormat);
            mvpLabel.setVisibility(mvpDetailVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(mvpNameText, mvpName);
            mvpNameText.setVisibility(mvpDetailVisibility);
            mvpAvatar.setVisibility(mvpDetailVisibility);
            DraweeBindingAdapters.setImageUri(mvpAvatar, avatarUri);
            endContainer.setVisibility(mvpLayoutVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
