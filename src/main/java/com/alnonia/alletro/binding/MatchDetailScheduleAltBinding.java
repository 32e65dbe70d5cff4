/*
 * Renders one match schedule row: a title that is hidden when empty, the names and logo URIs of
 * both sides, a state label with a background, and two score texts. setSchedule stores the
 * Schedule, sets bit 0x1 and requests a rebind; invalidateAll sets 0x2. executeBindings copies and
 * clears the flags, then derives values in stages. Along the way it adds internal bits from 0x10
 * to 0x200 that mark which state branch applies, so later stages compute only what that branch
 * needs. State 3 shows scores parsed from the play result, state 2 shows "0" for both sides, and
 * any other state shows "-".
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.Match.Data.ColumnEntity.DataEntity.Schedule;
import com.alnonia.alletro.ui.StringUtils;
import com.mvvm.binding.adapter.image.DraweeBindingAdapters;

public class MatchDetailScheduleAltBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	 * Maps the id-only divider view to binding slot 9, so mapBindings finds it even though no
	 * expression binds it.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.v_match_detail_schedule_item_part_in_line, 9);
	}

	private Schedule mSchedule;
	private final RelativeLayout mboundView0;
	private final TextView mboundView1;
	private final TextView mboundView3;
	private final TextView mboundView5;
	private final SimpleDraweeView logoAdraweeview;
	private final SimpleDraweeView logoBdraweeview;
	public final TextView stateText;
	private long mDirtyFlags = 0xffffffffffffffffL;
	public final TextView scoreA;

	public final TextView scoreB;
	public final View partInLine;

	public MatchDetailScheduleAltBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		// The 0 means this binding observes no fields, which is why onFieldChange always returns
		// false.
		super(bindingComponent, root, 0);

		// There are ten slots: 0 to 8 are the bound views and 9 is the divider from sViewsWithIds.
		// The divider keeps its tag because nothing binds it.
		final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
		mboundView0 = (RelativeLayout) bindings[0];
		mboundView0.setTag(null);

		mboundView1 = (TextView) bindings[1];
		mboundView1.setTag(null);

		mboundView3 = (TextView) bindings[3];
		mboundView3.setTag(null);

		mboundView5 = (TextView) bindings[5];
		mboundView5.setTag(null);

		logoAdraweeview = (SimpleDraweeView) bindings[7];
		logoAdraweeview.setTag(null);

		logoBdraweeview = (SimpleDraweeView) bindings[8];
		logoBdraweeview.setTag(null);

		stateText = (TextView) bindings[6];
		stateText.setTag(null);

		scoreA = (TextView) bindings[2];
		scoreA.setTag(null);

		scoreB = (TextView) bindings[4];
		scoreB.setTag(null);

		partInLine = (View) bindings[9];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Overwriting with 0x2 alone still passes every 0x3 test in executeBindings, so a full
			// rebind follows the same path as a new schedule.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Check if there is a new change to be made
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only variable id 11 is accepted, and setSchedule then notifies that same id.
		if (11 == variableId) {
			setSchedule((Schedule) variable);
			return true;
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setSchedule(Schedule Schedule) {
		this.mSchedule = Schedule;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(11);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long localFieldDirtyFlags;
		synchronized (this) {
			localFieldDirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Schedule Schedule = mSchedule;
		String corpsA;
		String scheduleState;
		String corpsB;
		String mTitle;
		Uri corpsAlForAndroid;
		Uri corpsBlForAndroid;
		int titleVisibility;
		boolean isFinished;
		int state;
		if ((localFieldDirtyFlags & 0x3L) != 0) {
			String timeHour;
			String corpsALogo;
			String corpsBLogo;
			String status;
			if (Schedule != null) {
				timeHour = Schedule.getTime_hour();
				corpsA = Schedule.getPair_a_name();
				status = Schedule.getStatus();
				mTitle = Schedule.getTitle();
				state = Schedule.getState();
				corpsALogo = Schedule.getCorps_a_logo_squ();
				corpsBLogo = Schedule.getCorps_b_logo_squ();
				corpsB = Schedule.getPair_b_name();
			}
			else {
				timeHour = null;
				mTitle = null;
				corpsALogo = null;
				corpsBLogo = null;
				corpsA = null;
				corpsB = null;
				status = null;
				// With no schedule, state is 0, so the row falls into the "-" branch.
				state = 0;
			}
			// For example, time hour "20:00" and status "Final" become the state label text "20:00
			// Final".
			String timePrefix = timeHour + " ";
			boolean isTitleEmpty = StringUtils.isEmpty(mTitle);
			// state 3 shows the played result
			isFinished = state == 3;
			corpsAlForAndroid = StringUtils.toUri(corpsALogo);
			corpsBlForAndroid = StringUtils.toUri(corpsBLogo);
			if ((localFieldDirtyFlags & 0x3L) != 0) {
				if (isTitleEmpty) {
					localFieldDirtyFlags |= 0x800L;
				}
				else {
					localFieldDirtyFlags |= 0x400L;
				}
			}
			if ((localFieldDirtyFlags & 0x3L) != 0) {
				if (isFinished) {
					// When finished, the 0xa0 bits make the next stage parse the result. 0x200
					// lies outside the 0x150 mask, so the "0"/"-" stage is skipped.
					localFieldDirtyFlags |= 0x20L | 0x80L | 0x200L;
				}
				else {
					// When not finished, 0x10, 0x40 and 0x100 all fall inside the 0x150 mask, so
					// the placeholder text and state background are computed and result parsing is
					// skipped.
					localFieldDirtyFlags |= 0x10L | 0x40L | 0x100L;
				}
			}
			scheduleState = timePrefix + status;
			titleVisibility = isTitleEmpty ? View.GONE : View.VISIBLE;
		}
		else {
			corpsA = null;
			scheduleState = null;
			corpsB = null;
			mTitle = null;
			corpsAlForAndroid = null;
			corpsBlForAndroid = null;
			titleVisibility = 0;
			isFinished = false;
			state = 0;
		}
		String scoreAResult;
		String scoreBResult;
		if ((localFieldDirtyFlags & 0xa0L) != 0) {
			String scheduleResult;
			if (Schedule != null) {
				scheduleResult = Schedule.getPaly_result();
			}
			else {
				scheduleResult = null;
			}

			String[] scoreArray;
			if (scheduleResult != null) {
				// For example, "3:1" splits into ["3", "1"]. getFromArray returns null for an
				// index past the end, so "3" alone leaves side B null.
				scoreArray = scheduleResult.split(":");
			}
			else {
				scoreArray = null;
			}
			scoreAResult = (localFieldDirtyFlags & 0x80L) != 0 && scoreArray != null ? getFromArray(scoreArray, 0) : null;
			scoreBResult = (localFieldDirtyFlags & 0x20L) != 0 && scoreArray != null ? getFromArray(scoreArray, 1) : null;
		}
		else {
			scoreAResult = null;
			scoreBResult = null;
		}
		Drawable backgroundDrawable;
		String scoreAText;
		if ((localFieldDirtyFlags & 0x150L) != 0) {
			// For example, state 2 gives "0" with background video_state_bg_2, and state 1 gives
			// "-" with video_state_bg_1.
			boolean scheduleIsEnd = state == 2;
			if ((localFieldDirtyFlags & 0x50L) != 0) {
				if (scheduleIsEnd) {
					localFieldDirtyFlags |= 0x8L;
				}
				else {
					localFieldDirtyFlags |= 0x4L;
				}
			}
			if ((localFieldDirtyFlags & 0x100L) != 0) {
				if (scheduleIsEnd) {
					localFieldDirtyFlags |= 0x2000L;
				}
				else {
					localFieldDirtyFlags |= 0x1000L;
				}
			}
			if ((localFieldDirtyFlags & 0x50L) != 0) {
				if (scheduleIsEnd) {
					scoreAText = "0";
				}
				else {
					scoreAText = "-";
				}
			}
			else {
				scoreAText = null;
			}
			if ((localFieldDirtyFlags & 0x100L) != 0) {
				if (scheduleIsEnd) {
					backgroundDrawable = getDrawableFromResource(stateText, R.drawable.video_state_bg_2);
				}
				else {
					backgroundDrawable = getDrawableFromResource(stateText, R.drawable.video_state_bg_1);
				}
			}
			else {
				backgroundDrawable = null;
			}
		}
		else {
			backgroundDrawable = null;
			scoreAText = null;
		}
		String scoreBText;
		if ((localFieldDirtyFlags & 0x3L) != 0) {
			// When not finished, both sides show the same placeholder, so scoreB copies scoreAText
			// before scoreAText may be replaced with the parsed result.
			scoreBText = isFinished ? scoreBResult : scoreAText;
			if (isFinished) {
				scoreAText = scoreAResult;
			}
			// Finished rows get video_state_bg_1, which replaces the null left by the skipped
			// background stage.
			if (isFinished) {
				backgroundDrawable = getDrawableFromResource(stateText, R.drawable.video_state_bg_1);
			}
		}
		else {
			backgroundDrawable = null;
			scoreBText = null;
			scoreAText = null;
		}
		// Every view is written on any change, because the row has a single variable behind all of
		// them.
		if ((localFieldDirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.mboundView1, mTitle);
			this.mboundView1.setVisibility(titleVisibility);

			TextViewBindingAdapter.setText(this.mboundView3, corpsA);

			TextViewBindingAdapter.setText(this.mboundView5, corpsB);

			DraweeBindingAdapters.setImageUri(this.logoAdraweeview, corpsAlForAndroid);

			DraweeBindingAdapters.setImageUri(this.logoBdraweeview, corpsBlForAndroid);

			ViewBindingAdapter.setBackground(this.stateText, backgroundDrawable);
			TextViewBindingAdapter.setText(this.stateText, scheduleState);

			TextViewBindingAdapter.setText(this.scoreA, scoreAText);

			TextViewBindingAdapter.setText(this.scoreB, scoreBText);
		}
	}
}
