/*
 * Renders one match schedule item with both sides' logos, names and scores, a "bo" text, a title
 * that is hidden when empty, and a state label with a coloured background. setSchedule stores the
 * Schedule, sets bit 0x1 and requests a rebind; invalidateAll sets 0x2. executeBindings copies and
 * clears the flags, then adds internal bits that route each state down one branch. State 3 shows
 * the scores split from the play result on a black label, state 2 shows "0" on a red label, and
 * any other state shows "-" on the plain label.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.Match.Data.ColumnEntity.DataEntity.Schedule;
import com.alnonia.alletro.ui.StringUtils;
import com.mvvm.binding.adapter.image.DraweeBindingAdapters;

public class MatchDetailScheduleItemBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// These two views have ids but no bound expressions, so they get explicit slots 10 and 11
		// and can be exposed as container and partInLine.
		sViewsWithIds.put(R.id.rl_match_detail_schedule_item_container, 10);
		sViewsWithIds.put(R.id.v_match_detail_schedule_item_part_in_line, 11);
	}

	private Schedule mSchedule;
	private final LinearLayout mboundView0;
	private final TextView mboundView2;
	private final TextView mboundView3;
	private final TextView mboundView4;
	public final RelativeLayout container;
	private final TextView mboundView6;
	private final TextView mboundView7;
	private final TextView mboundView8;
	public final android.widget.TextView stateText;
	public final SimpleDraweeView logoAdraweeview;
	public final SimpleDraweeView logoBdraweeview;
	public final View partInLine;
	private long mDirtyFlags = 0xffffffffffffffffL;

	public MatchDetailScheduleItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		// The 0 means no observed fields, so onFieldChange always returns false.
		super(bindingComponent, root, 0);

		// There are twelve slots: 0 is the root, 1 and 5 are the logos, 2 to 4 and 6 to 8 are
		// texts, 9 is the state label, and 10 and 11 are the id-only views.
		final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
		mboundView0 = (LinearLayout) bindings[0];
		mboundView0.setTag(null);

		mboundView2 = (TextView) bindings[2];
		mboundView2.setTag(null);

		mboundView3 = (TextView) bindings[3];
		mboundView3.setTag(null);

		mboundView4 = (TextView) bindings[4];
		mboundView4.setTag(null);

		mboundView6 = (TextView) bindings[6];
		mboundView6.setTag(null);

		mboundView7 = (TextView) bindings[7];
		mboundView7.setTag(null);

		mboundView8 = (TextView) bindings[8];
		mboundView8.setTag(null);

		// container and partInLine keep their tags because only bound views have their tags
		// cleared.
		container = (RelativeLayout) bindings[10];
		logoAdraweeview = (SimpleDraweeView) bindings[1];
		logoAdraweeview.setTag(null);

		logoBdraweeview = (SimpleDraweeView) bindings[5];
		logoBdraweeview.setTag(null);

		stateText = (android.widget.TextView) bindings[9];
		stateText.setTag(null);

		partInLine = (View) bindings[11];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Overwriting with 0x2 alone passes every 0x3 test, so a full rebind follows the same
			// path as a new schedule.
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
		String bo;
		String mTitle;
		Uri corpsAlForAndroid;
		Uri corpsBlForAndroid;
		String corpsB;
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
				bo = Schedule.getBo();
				corpsBLogo = Schedule.getCorps_b_logo_squ();
				corpsB = Schedule.getPair_b_name();
			}
			else {
				timeHour = null;
				mTitle = null;
				corpsALogo = null;
				corpsBLogo = null;
				corpsA = null;
				bo = null;
				corpsB = null;
				status = null;
				// With no schedule, state is 0, so the item gets the "-" text and the plain label.
				state = 0;
			}
			// For example, time hour "20:00" and status "Final" give the label text "20:00 Final".
			String timePrefix = timeHour + " ";
			boolean isTitleEmpty = StringUtils.isEmpty(mTitle);
			// state 3 shows the played result
			isFinished = state == 3;
			corpsAlForAndroid = StringUtils.toUri(corpsALogo);
			corpsBlForAndroid = StringUtils.toUri(corpsBLogo);
			if ((localFieldDirtyFlags & 0x3L) != 0) {
				if (isTitleEmpty) {
					localFieldDirtyFlags |= 0x2000L;
				}
				else {
					localFieldDirtyFlags |= 0x1000L;
				}
			}
			if ((localFieldDirtyFlags & 0x3L) != 0) {
				if (isFinished) {
					// When finished, 0x820 triggers result parsing, with 0x800 feeding side A and
					// 0x20 feeding side B. None of these bits falls inside 0x450, so the
					// placeholder stage is skipped.
					localFieldDirtyFlags |= 0x20L | 0x80L | 0x800L;
				}
				else {
					// When not finished, 0x10 and 0x400 select the placeholder text through the
					// 0x410 mask, and 0x40 selects the background.
					localFieldDirtyFlags |= 0x10L | 0x40L | 0x400L;
				}
			}
			scheduleState = timePrefix + status;
			titleVisibility = isTitleEmpty ? View.GONE : View.VISIBLE;
		}
		else {
			corpsA = null;
			scheduleState = null;
			bo = null;
			mTitle = null;
			corpsAlForAndroid = null;
			corpsBlForAndroid = null;
			corpsB = null;
			titleVisibility = 0;
			isFinished = false;
			state = 0;
		}

		String scoreAResult;
		String scoreBResult;
		if ((localFieldDirtyFlags & 0x820L) != 0) {
			String scheduleResult;
			if (Schedule != null) {
				scheduleResult = Schedule.getPaly_result();
			}
			else {
				scheduleResult = null;
			}
			String[] scoreArray;
			if (scheduleResult != null) {
				// For example, "2:0" yields ["2", "0"]. getFromArray returns null for an index
				// past the end, so "2" alone leaves side B null.
				scoreArray = scheduleResult.split(":");
			}
			else {
				scoreArray = null;
			}
			scoreAResult = (localFieldDirtyFlags & 0x800L) != 0 && scoreArray != null ? getFromArray(scoreArray, 0) : null;
			scoreBResult = (localFieldDirtyFlags & 0x20L) != 0 && scoreArray != null ? getFromArray(scoreArray, 1) : null;
		}
		else {
			scoreAResult = null;
			scoreBResult = null;
		}
		String scoreAText;
		Drawable backgroundDrawable;
		if ((localFieldDirtyFlags & 0x450L) != 0) {
			// For example, state 2 gives "0" with the red drawable, and state 1 gives "-" with the
			// null-style drawable.
			boolean scheduleIsEnd = state == 2;
			if ((localFieldDirtyFlags & 0x410L) != 0) {
				if (scheduleIsEnd) {
					localFieldDirtyFlags |= 0x8L;
				}
				else {
					localFieldDirtyFlags |= 0x4L;
				}
			}
			if ((localFieldDirtyFlags & 0x40L) != 0) {
				if (scheduleIsEnd) {
					localFieldDirtyFlags |= 0x200L;
				}
				else {
					localFieldDirtyFlags |= 0x100L;
				}
			}

			if ((localFieldDirtyFlags & 0x410L) != 0) {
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

			if ((localFieldDirtyFlags & 0x40L) != 0) {
				if (scheduleIsEnd) {
					backgroundDrawable = getDrawableFromResource(stateText, R.drawable.rectangle_match_detail_schedule_item_state_red);
				}
				else {
					backgroundDrawable = getDrawableFromResource(stateText, R.drawable.rectangle_match_detail_schedule_item_state_null);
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
			// When not finished, side B copies side A's placeholder before scoreAText may be
			// replaced by the parsed result.
			scoreBText = isFinished ? scoreBResult : scoreAText;
			if (isFinished) {
				// Finished items get the black drawable, which replaces the null left by the
				// skipped background stage.
				backgroundDrawable = getDrawableFromResource(stateText, R.drawable.rectangle_match_detail_schedule_item_state_black);
			}
			if (isFinished) {
				scoreAText = scoreAResult;
			}
		}
		else {
			scoreBText = null;
			backgroundDrawable = null;
			scoreAText = null;
		}

		// Every view is written on any change, because the item has a single variable behind all
		// of them.
		if ((localFieldDirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.mboundView2, corpsA);
			TextViewBindingAdapter.setText(this.mboundView3, scoreAText);
			TextViewBindingAdapter.setText(this.mboundView4, bo);
			TextViewBindingAdapter.setText(this.mboundView6, corpsB);
			TextViewBindingAdapter.setText(this.mboundView7, scoreBText);
			TextViewBindingAdapter.setText(this.mboundView8, mTitle);
			this.mboundView8.setVisibility(titleVisibility);

			DraweeBindingAdapters.setImageUri(this.logoAdraweeview, corpsAlForAndroid);
			DraweeBindingAdapters.setImageUri(this.logoBdraweeview, corpsBlForAndroid);

			ViewBindingAdapter.setBackground(this.stateText, backgroundDrawable);
			TextViewBindingAdapter.setText(this.stateText, scheduleState);
		}
	}
}
