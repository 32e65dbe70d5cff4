/*
 * Shows months in a vertically scrolling list whose items come from a SimpleMonthAdapter, which is
 * built from the DayPickerController and the styled attributes read in the constructor.
 * Construction sets up the layout and scrolling. setController then creates or refreshes the
 * adapter and jumps to the current month. getSelectedDays, setCountMap and scrollToMonth use the
 * adapter or controller, so setController must be called first. Each scroll request is finished by
 * a runnable posted 50 ms after the immediate scroll.
 */
package com.alnonia.alletro.widget.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.alnonia.alletro.R;

import java.util.Calendar;
import java.util.HashMap;

public class DayPickerView extends RecyclerView
{
	public static final String TAG = DayPickerView.class.getSimpleName();
	protected int scrollOffset = 0;
	protected int scrollPosition = 0;
	boolean needsRelayout = true;
	boolean isScrolling = false;
	int focusedMonth = -1;
	int focusedDay = -1;
	DayPickerController controller;
	protected Context context;
	protected long timeMillis;
	protected SimpleMonthAdapter adapter;
	private RecyclerView.OnScrollListener scrollListener;
	private TypedArray typedArray;
	
	public DayPickerView(Context context)
	{
		this(context, null);
	}
	
	public DayPickerView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	public DayPickerView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		// In the layout editor nothing is read or set up, so typedArray stays null and no layout
		// manager or scroll listener is attached.
		if(!isInEditMode())
		{
			typedArray = context.obtainStyledAttributes(attrs, R.styleable.DayPickerView);
			final RecyclerView.LayoutParams frame = new RecyclerView.LayoutParams(
					RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
			setLayoutParams(frame);
			setOverScrollMode(OVER_SCROLL_NEVER);
			initialize(context);
		}
	}
	
	public void initialize(Context context)
	{
		// The listener must exist before configureScrolling registers it.
		scrollListener = new DayPickerScrollListener(this);
		setLayoutManager(new LinearLayoutManager(context));
		this.context = context;
		configureScrolling();
	}
	
	protected DayPickerController getController()
	{
		return controller;
	}
	
	public SimpleMonthAdapter.SelectedDays getSelectedDays()
	{
		return adapter.getSelectedDays();
	}
	
	protected TypedArray getTypedArray()
	{
		return typedArray;
	}
	
	public void scrollToMonth(final int month, final int day)
	{
		focusedMonth = -1;
		needsRelayout = true;
		isScrolling = false;
		// Focus state is reset first, and the scroll runs 50 ms later, but the controller is told
		// about the day straight away.
		postDelayed(new ScrollToMonthRunnable(this, month, day), 50);
		controller.updateMonth(false, day);
	}
	
	/**
	 * Sets the controller, attaches the adapter and moves to the current month.
	 */
	public void setController(DayPickerController controller)
	{
		this.controller = controller;
		focusedMonth = -1;
		setupAdapter();
		setAdapter(adapter);
		// Calendar.MONTH is 0-based, so in March the list jumps to position 2 before the delayed
		// runnable runs.
		scrollToPosition(Calendar.getInstance().get(Calendar.MONTH));
		postDelayed(new ScrollToTodayRunnable(this), 50);
	}
	
	public void setCountMap(HashMap map)
	{
		adapter.setCountMap(map);
		invalidate();
	}
	
	/**
	 * Aligns the list so that the month covering most of the top area starts at the top.
	 */
	public void snapToNearestMonth()
	{
		final View child = getChildAt(0);
		// y is how much of the top item is hidden above the list. With a 400 px item and y of 250,
		// more than half is hidden, so the list scrolls forward to the next item's top. Otherwise
		// it scrolls back by y.
		float y = 0 - child.getY();
		if(y > child.getMeasuredHeight() / 2)
		{
			stopScroll();
			final View child2 = getChildAt(1);
			if(child2 != null)
				smoothScrollBy(0, (int)(child2.getY() - 0));
		}else{
			stopScroll();
			smoothScrollBy(0, -(int)y);
		}
		
		postDelayed(new SnapToMonthRunnable(this), 50);
	}
	
	protected void setupAdapter()
	{
		if(adapter == null)
		{
			adapter = new SimpleMonthAdapter(getContext(), controller, typedArray);
		}
		// An existing adapter is reused, but it is still refreshed on every call.
		adapter.refresh();
	}
	
	protected void configureScrolling()
	{
		setVerticalScrollBarEnabled(false);
		setOnScrollListener(scrollListener);
		setFadingEdgeLength(0);
	}
}
