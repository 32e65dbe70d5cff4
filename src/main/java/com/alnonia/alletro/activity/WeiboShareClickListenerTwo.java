/*
 * Behaves exactly like WeiboShareClickListener, calling the activity's shareToWeibo on every
 * click.
 */
package com.alnonia.alletro.activity;

import android.view.View;

/**
 * 点击分享到微博上的响应
 * 
 */
class WeiboShareClickListenerTwo implements View.OnClickListener {
	final ActivityArticleDetail activity;

	WeiboShareClickListenerTwo(ActivityArticleDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareToWeibo();
	}
}
