/*
 * Shared base for view models. It holds the activity and fragment manager through weak references
 * and can open a writable SQLite database when it is built. It reacts to ResponseError events on
 * the main thread by sending one of its event names through the default Messenger. Every
 * constructor ends in the four-argument one, and release undoes what construction and subclasses
 * set up.
 */
package com.alnonia.alletro.viewmodel.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.database.DatabaseHelper;
import com.alnonia.alletro.newpentaq.view.login.LoginActivity;
import com.alnonia.alletro.response.ResponseError;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract  class BaseViewModel  {
	/**
	 * Each event name ends with AlleTroApplication.appSuffix, so any code matching these names has
	 * to build them the same way.
	 */
	public static final String loadDataFinishEvent = "load_data_finish"+AlleTroApplication.appSuffix;
	public static final String loadDataErrorEvent = "load_data_error"+AlleTroApplication.appSuffix;
	public static final String loginOnOtherDeviceEvent = "login_on_other_device"+AlleTroApplication.appSuffix;
	public static final String notLoginEvent = "not_login"+AlleTroApplication.appSuffix;
	public static final String networkErrorEvent = "network_error"+AlleTroApplication.appSuffix;
	public static final String TOKEN_REFRESH = "token_refresh"+AlleTroApplication.appSuffix;
	/** The member centre's logout. */
	public static final String TOKEN_LOGOUT = com.alnonia.alletro.viewmodel.membercenter.MemberCenterViewModel2.logoutEvent;

	/**
	 * Weak references keep this object from holding the activity or fragment manager in memory, so
	 * get() can return null once they are collected.
	 */
	protected WeakReference<Activity> activityRef;
	protected WeakReference<FragmentManager> fragmentRef;
	protected Context context;
	/**
	 * Set only when a constructor gets useDb true; otherwise both stay null.
	 */
	protected DatabaseHelper dbHelper;
	protected SQLiteDatabase database;
	protected CallBackDialog callBackDialog;

	/**
	 * Goes through the three-argument constructor, so context and fragment manager are null and no
	 * database is opened.
	 */
	public BaseViewModel (Activity activity) {
		this(null, activity, null);
	}
	public BaseViewModel (Context context, Activity activity, FragmentManager fragment) {
		this(context, activity, fragment, false);
	}
	public BaseViewModel(Activity activity, FragmentManager fragment) {
		this(null, activity, fragment, false);
	}
	public BaseViewModel (Activity activity, FragmentManager fragment, boolean useDb) {
		this(null, activity, fragment, useDb);
	}
	public BaseViewModel (Context context, Activity activity, FragmentManager fragment, boolean useDb) {

		this.context = context;
		activityRef = new WeakReference<>(activity);
		fragmentRef = new WeakReference<>(fragment);
		if(useDb) {
			// The helper is built on the activity, not on context; the database opened here stays
			// open until release.
			dbHelper = new DatabaseHelper(activity);
			database = dbHelper.getWritableDatabase();
		}
	}
	/**
	 * Call this last, because it clears the fields that errorResponse and subclasses read. An
	 * exception from dismissing the dialog is printed and swallowed, so release still finishes.
	 */
	public void release() {

		context = null;
		activityRef = null;
		fragmentRef = null;
		if(database!=null) {
			database.close();
		}
		dbHelper = null;
		database = null;
		if(callBackDialog!=null && callBackDialog.isShowing()) {
			try {
				callBackDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			callBackDialog = null;
		}
	}

	/**
	 * Runs on the main thread for each ResponseError that EventBus delivers to this instance. Code
	 * 777 sends notLoginEvent and starts LoginActivity from the held activity. Code 233 sends
	 * loginOnOtherDeviceEvent and logs out through AccountManager. Any other code sends
	 * loadDataErrorEvent.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void errorResponse(ResponseError response) {
		if(response.getCode()==777) {
			com.mvvm.binding.messenger.Messenger.getDefault().send(notLoginEvent);
			activityRef.get().startActivity(new Intent(activityRef.get(), LoginActivity.class));
		}
		else if(response.getCode()==233) {
			com.mvvm.binding.messenger.Messenger.getDefault().send(loginOnOtherDeviceEvent);
			AccountManager.getInstance().logout();
		}
		else {

			com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataErrorEvent);
		}
	}
}
