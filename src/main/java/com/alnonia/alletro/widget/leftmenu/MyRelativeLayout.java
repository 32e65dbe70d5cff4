/*
 * While the linked DragLayout is not closed, this layout takes every touch away from its children
 * and closes the DragLayout when the finger lifts. When it is closed, touches are handled as in a
 * plain RelativeLayout. setDragLayout must be called before any touch arrives, because both
 * handlers read its status.
 */
package com.alnonia.alletro.widget.leftmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {

	private DragLayout dragLayout;

	public MyRelativeLayout(Context context) {
		super(context);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		//去拦截父类onInterceptTouchEvent方法
		if(dragLayout.getStatus() != DragLayout.Status.Close){ //表示拦截子孩子的事件
			// Intercepting sends the rest of the gesture to onTouchEvent below.
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		if(dragLayout.getStatus() != DragLayout.Status.Close){
			//表示当Status不是Close状态时,拦截Touch事件,在抬起时,关闭左侧布局界面
			if(event.getAction() == MotionEvent.ACTION_UP){
				dragLayout.close();
			}
		}else{
			//如果没有拦截事件,那么,就让父类处理事件
			result = super.onTouchEvent(event);
		}
		// Down and move events are still consumed while the DragLayout is not closed, so the
		// gesture keeps arriving here until the finger lifts.
		return result;
	}
	public void setDragLayout(DragLayout dragLayout) {
		this.dragLayout = dragLayout;
	}
	
}
