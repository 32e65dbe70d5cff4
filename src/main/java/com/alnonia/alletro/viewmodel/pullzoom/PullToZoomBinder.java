/*
 * Static binding helpers that build a PullToZoomScrollViewEx from data binding: a member header, a
 * zoom view, scroll content, a toolbar and a refresh command. Header, zoom view and content are
 * each inflated only while the view has none yet, so repeated binding calls keep what is attached,
 * though setupZoomView still updates the zoom flag each time. A null view or null value makes each
 * helper do nothing.
 */
package com.alnonia.alletro.viewmodel.pullzoom;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.R;
import com.alnonia.alletro.binding.MemberCenterBinding6;
import com.alnonia.alletro.binding.UserInfoBinding;
import com.alnonia.alletro.ui.ScreenInfo;
import com.alnonia.alletro.viewmodel.membercenter.MemberCenterViewModel;
import com.alnonia.alletro.viewmodel.membercenter.MemberInfoViewModel;
import com.alnonia.alletro.widget.pullToZoomView.PullToZoomScrollViewEx;

public class PullToZoomBinder {

	public static void setMemberHeader(PullToZoomScrollViewEx pullToZoomScrollViewEx, MemberInfoViewModel memberInfoViewModel) {
		// Once a header exists, later calls change nothing, even with a different view model.
		if(pullToZoomScrollViewEx!=null && pullToZoomScrollViewEx.getHeaderView()==null && memberInfoViewModel!=null) {

			UserInfoBinding headerBinding = DataBindingUtil.inflate(LayoutInflater.from(pullToZoomScrollViewEx.getContext()), R.layout.layout_member_center_header, null, false);
			// 30 is the binding variable id; setMemberContent passes the same id.
			headerBinding.setVariable(30, memberInfoViewModel);
			pullToZoomScrollViewEx.setHeaderView(headerBinding.getRoot());

			// The header is screen-width wide and 0.4612676 of the screen height tall; on a
			// 1920-pixel-high screen that is (int) 885.63 = 885 pixels.
			pullToZoomScrollViewEx.setHeaderLayoutParams(new LinearLayout.LayoutParams(ScreenInfo.pixelWidth, (int)(ScreenInfo.pixelHeight*0.4612676)));
		}
	}

	@SuppressWarnings({"unused", "ResultOfMethodCallIgnored"})
	//inflate the zoom view once, afterwards only enable or disable zooming
	public static void setupZoomView(PullToZoomScrollViewEx pullToZoomScrollViewEx, boolean zoomEnabled) {
		if(pullToZoomScrollViewEx!=null) {
			if(pullToZoomScrollViewEx.getZoomView()==null) {
				View zoomView = LayoutInflater.from(pullToZoomScrollViewEx.getContext()).inflate(
						R.layout.profile_zoom_view, null, false);
				// The zoomEnabled value of this first call is applied here as well. Parallax is switched
				// off only here.
				pullToZoomScrollViewEx.setZoomView(zoomView);
				pullToZoomScrollViewEx.setParallax(false);
				pullToZoomScrollViewEx.setZoomEnabled(zoomEnabled);
			}
			else {
				pullToZoomScrollViewEx.setZoomEnabled(zoomEnabled);
			}
		}
	}

	/**
	 * Inflates the member content once; later calls return early while getContentView is non-null.
	 */
	public static void setMemberContent(PullToZoomScrollViewEx pullToZoomScrollViewEx, MemberCenterViewModel memberCenterViewModel) {
		if(pullToZoomScrollViewEx!=null && pullToZoomScrollViewEx.getContentView()==null && memberCenterViewModel!=null) {
			MemberCenterBinding6 dataBinding = DataBindingUtil.inflate(LayoutInflater.from(pullToZoomScrollViewEx.getContext()), R.layout.layout_member_center_content, null, false);
			dataBinding.setVariable(30, memberCenterViewModel);
			pullToZoomScrollViewEx.setScrollContentView(dataBinding.getRoot());
		}
	}

	public static void setToolBar(PullToZoomScrollViewEx pullToZoomScrollViewEx, View view) {
		if(pullToZoomScrollViewEx!=null && view!=null) {
			pullToZoomScrollViewEx.setToolBar(view);
		}
	}
	public static void setRefreshCommand(PullToZoomScrollViewEx pullToZoomScrollViewEx, Command refreshCommand) {

		if(pullToZoomScrollViewEx!=null && refreshCommand!=null) {
			pullToZoomScrollViewEx.setRefreshCommand(refreshCommand);
		}
	}
}
