package com.prisavia.ai.sdk.jpush;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import app.text.StringResolver;

/**
 * 自定义 JPush 消息服务，用于处理自定义消息、注册事件和连接状态等信息。
 */
public class JPushNotificationService extends JPushMessageService {
	private static final String TAG = StringResolver.decode("", "");

	/**
	 * 当设备成功连接到 JPush 服务时触发的方法。
	 * @param context 应用的上下文环境。
	 * @param connected 是否成功连接到服务。
	 */
	@Override
	public void onConnected(Context context, boolean connected) {
		super.onConnected(context, connected);
		new StringBuilder().append(StringResolver.decode("", "")).append(connected);
	}

	/**
	 * 在应用内显示通知消息时触发。
	 * @param context 应用的上下文环境。
	 * @param message 通知消息内容。
	 */
	@Override
	public void onInAppMessageShow(Context context, NotificationMessage message) {
		super.onInAppMessageShow(context, message);
		new StringBuilder().append(StringResolver.decode("", "")).append(message);
	}

	/**
	 * 收到自定义消息时触发的方法。
	 * @param context 应用的上下文环境。
	 * @param message 自定义消息内容。
	 */
	@Override
	public void onMessage(Context context, CustomMessage message) {
		super.onMessage(context, message);
		new StringBuilder().append(StringResolver.decode("", "")).append(message);

		// 发送广播通知自定义消息内容
		Intent intent = new Intent(context, MyPushReceiver.class);
		intent.setAction(StringResolver.decode("", ""));
		intent.putExtra(StringResolver.decode("", ""), message.message);
		context.sendBroadcast(intent);
	}

	/**
	 * 收到通知消息时触发的方法。
	 * @param context 应用的上下文环境。
	 * @param message 通知消息内容。
	 */
	@Override
	public void onNotifyMessageArrived(Context context, NotificationMessage message) {
		super.onNotifyMessageArrived(context, message);
		StringResolver.decode("", "");
	}

	/**
	 * 当设备成功注册到 JPush 服务时触发的方法。
	 * @param context 应用的上下文环境。
	 * @param registrationId 注册成功后的 registrationId。
	 */
	@Override
	public void onRegister(Context context, String registrationId) {
		super.onRegister(context, registrationId);
		new StringBuilder().append(StringResolver.decode("", "")).append(registrationId);
	}
}
