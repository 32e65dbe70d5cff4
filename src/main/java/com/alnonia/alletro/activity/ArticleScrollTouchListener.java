/*
 * Watches touches on the article scroll view for two jobs: recording a view once the reader
 * scrolls past 70% of the range, and sliding the comments-and-share bar by accumulating finger
 * movement into the activity's lastY. All state lives in activity fields, and returning false
 * leaves the scrolling itself to the view.
 */
package com.alnonia.alletro.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 文章滑动监听器
 * 
 */
class ArticleScrollTouchListener implements View.OnTouchListener {
	final ActivityArticleDetail activity;

	ArticleScrollTouchListener(ActivityArticleDetail activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.scrollY = activity.svArticleDetailContainer.getScrollY();
		float wholeHeight = activity.llArticleCommentsContainer.getMeasuredHeight()
				- activity.svArticleDetailContainer.getHeight();
		float whereHeight = activity.svArticleDetailContainer.getScrollY();
		// position is the scrolled fraction; with a measured height of 1000 and a view height of
		// 400, scrollY 450 gives 450/600 = 0.75. A zero range makes the float division infinite or
		// NaN rather than throwing.
		float position = whereHeight / wholeHeight;

		if (!activity.isLoaded && position > 0.7 && activity.userSession.isLoggedIn()) {
			if (activity.article != null && -1 != activity.userSession.getUserId()) {
				activity.recordViewIntegral();
			}
			// isLoaded is set even when the record is skipped, so this block runs at most once.
			activity.isLoaded = true;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.startX = event.getY();
			activity.endY = activity.startX;

			System.out.println("touchDown " + activity.startX);
			break;
		case MotionEvent.ACTION_MOVE:
			if (activity.endY == -1)
				activity.endY = event.getY();

			activity.startY = event.getY();
			// The delta is the current Y minus the previous one. For a bar height of 50, lastY
			// stays in [-100, 0]: a move of -10 from 0 gives -10, and any step beyond 24 pixels
			// snaps straight to an end.
			if ((int) (activity.startY - activity.endY) <= 0
					&& activity.lastY >= -activity.llArticleDetailCommentsAndShare.getHeight() * 2) {
				if ((int) (activity.startY - activity.endY) < -24)
					activity.lastY = -activity.llArticleDetailCommentsAndShare.getHeight() * 2;
				else
					activity.lastY += (int) (activity.startY - activity.endY);

			}
			if ((int) (activity.startY - activity.endY) >= 0 && activity.lastY < 0) {
				if ((int) (activity.startY - activity.endY) > 24)
					activity.lastY = 0;
				else
					activity.lastY += (int) (activity.startY - activity.endY);

			}
			if (activity.lastY < -activity.llArticleDetailCommentsAndShare.getHeight() * 2)
				activity.lastY = -activity.llArticleDetailCommentsAndShare.getHeight() * 2;
			if (activity.lastY > 0)
				activity.lastY = 0;
			// The bar margin is half of lastY, so -100 becomes -50.
			activity.setCommentsBarMargin(activity.lastY / 2);

			System.out.println("touchMove " + activity.startY + "\tmoveSum " + activity.lastY + "\tadd "
					+ (int) (activity.startY - activity.endY));
			activity.endY = activity.startY;
			break;
		case MotionEvent.ACTION_UP:
			activity.endX = event.getY();
			// -1 tells the next move to seed endY from its own Y.
			activity.endY = -1;

			System.out.println("touchUp " + activity.endX);
			break;
		default:
			break;
		}
		return false;
	}
}
