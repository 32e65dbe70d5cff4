/*
 * Handles callbacks from the GTIntentService push SDK. A transparent message's payload bytes
 * become a string that is passed with the context to PushRouter.openPushTarget. The client id and
 * the content of a clicked notification are only logged, and the other callbacks do nothing.
 */
package com.alnonia.alletro.service;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.alnonia.alletro.ui.PushRouter;

/**
 * 描述：个推
 */
public class PushReceiverIntentService extends GTIntentService
{

	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg)
	{
		byte[] payload = msg.getPayload();
		// new String(byte[]) decodes with the platform default charset, so the payload must be in
		// that encoding to read correctly.
		String data = new String(payload);
		PushRouter.openPushTarget(data, context);
	}

	@Override
	public void onReceiveClientId(Context context, String clientid)
	{
		LogUtils.d("onReceiveClientId -> " + "clientid = " + clientid);
	}

	@Override
	public void onReceiveOnlineState(Context context, boolean online)
	{

	}

	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage)
	{

	}

	@Override
	public void onNotificationMessageArrived(Context context, GTNotificationMessage msg)
	{

	}

	@Override
	public void onNotificationMessageClicked(Context context, GTNotificationMessage msg)
	{
		LogUtils.d(msg.getContent());
	}

	@Override
	public void onReceiveServicePid(Context context, int pid)
	{

	}
}
