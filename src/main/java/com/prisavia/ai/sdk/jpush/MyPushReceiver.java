/*
 * Turns a broadcast carrying a JSON payload into an in-app notification. It checks the action,
 * parses the string extra with the injected Gson, shows the parsed notification and reports an
 * analytics event for two specific codes. Broadcasts with any other action are ignored.
 */
package com.prisavia.ai.sdk.jpush;

import android.content.Context;
import android.content.Intent;

import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.InAppNotificationUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import app.text.StringResolver;

import receiver.BaseReceiver;

import model.InAppNotification;

@AndroidEntryPoint
public class MyPushReceiver extends BaseReceiver {
	public static final String ACTION = StringResolver.decode("", "");

	@Inject
	public Gson gson;

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);

		// 判断是否为推送消息的广播
		if (StringResolver.decode("", "").equals(intent.getAction())) {
			// 从广播中提取消息内容
			String message = intent.getStringExtra(StringResolver.decode("", ""));

			// 解析消息内容为 PushMessage 对象
			InAppNotification pushMessage;
			// Malformed JSON is caught and treated like no payload. A null or empty extra makes
			// Gson return null, which the check below also catches.
			try {
				pushMessage = gson.fromJson(message, InAppNotification.class);
			} catch (JsonSyntaxException e) {
				pushMessage = null;
			}
			// a message with no notification in it shows nothing
			if (pushMessage == null) {
				return;
			}

			// 展示通知
			InAppNotificationUtil.showNotification(pushMessage);

			// 根据消息代码发送事件（1001 和 1002 分别对应不同事件）
			if (pushMessage.getCode() == 1001) {
				EventReporter.trackEvent(StringResolver.decode("", ""));
			} else if (pushMessage.getCode() == 1002) {
				EventReporter.trackEvent(StringResolver.decode("", ""));
			}

			new StringBuilder().append(StringResolver.decode("", "")).append(pushMessage.getTitle())
					.append(StringResolver.decode("", "")).append(pushMessage.getContent())
					.append(StringResolver.decode("", "")).append(pushMessage.getCode());
		}
	}
}
