/*
 * Holds scheduled notifications and posts each one once its time has passed. Messages arrive
 * through onStart and are queued in a static list. A daemon timer started in onCreate checks the
 * list every second. When checkPushStatue finds a due message it stores it in mMessage, and
 * showNotification posts it. An id of -1 clears the queue and any shown notifications and stops
 * the service, whose onDestroy cancels the timer.
 */
package com.io.game;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.io.byds.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationService extends Service {

	/**
	 * Static, so queued messages outlive one service instance within the process. Synchronized,
	 * as the timer thread scans it while the main thread adds to it or clears it.
	 */
	static List<NotificationMessage> mMessageList = Collections.synchronizedList(new ArrayList<NotificationMessage>());
	/**
	 * Written by checkPushStatue and read by showNotification, which runs right after it on the
	 * same thread.
	 */
	NotificationMessage mMessage;
	Timer mTimer;

	@Override
	public IBinder onBind(Intent intent)
	{
		Log.e("NotificationService", "onBind");
		return null;

	}

	public NotificationService(Context context)
	{
		Log.e("NotificationService", "NotifitionService(Context context)");
	}

	public NotificationService()
	{
		Log.e("NotificationService", "NotifitionService()");
	}

	@Override
	public void onCreate()
	{
		Log.e("NotificationService", "onCreate Message Size:" + mMessageList.size());
		super.onCreate();

		// Poll once a second for messages that are due
		mTimer = new Timer(true);
		// The timer is a daemon, so its thread does not keep the process alive, and the first
		// check runs with no delay.
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				if(checkPushStatue())
				{
					showNotification();
				}
			}
		}, 0, 1000);
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
		// A null intent is skipped; otherwise the message is either a clear request (id -1) or a
		// new entry for the queue.
		if(intent != null) {
			// Expects the extra that JniCaller.startNotificationService sets under SER_KEY.
			NotificationMessage message = (NotificationMessage)intent.getSerializableExtra(JniCaller.SER_KEY);
			if (message.getId() == -1) {
				Log.e("NotificationService", "关闭服务");

				// Clearing the static list drops every pending message, and cancelAll removes the
				// notifications this app has already posted.
				mMessageList.clear();
				
				NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				mgr.cancelAll();

				stopSelf();
			} else {
				mMessageList.add(message);
				Log.e("NotificationService", "onStart: add " + message.getMessage());
			}
		}

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		mTimer.cancel();
		Log.e("NotificationService", "onDestroy ");
	}

	public boolean checkPushStatue()
	{
		long currentTime = System.currentTimeMillis();

		// The scan holds the list's lock, so onStart cannot add or clear during it. Removing
		// inside the loop is fine because the method returns right after.
		synchronized (mMessageList) {
			int listSize = mMessageList.size() ;
			for(int i = 0; i < listSize; i++)
			{
				// The timestamp must be strictly earlier than now. Only the first due message is
				// taken per call, so three overdue messages appear over three timer ticks.
				if(mMessageList.get(i).getTimeStamp() < currentTime)
				{
					Log.e("NotificationService", "Notify");
					mMessage = mMessageList.get(i);
					mMessageList.remove(i);

					return true;
				}

			}
		}
		return false;
	}

	public void showNotification()
	{
		Intent it = new Intent("android.intent.action.MAIN");
    	it.setClassName(this, "com.io.game.Main");
	    it.addCategory("android.intent.category.LAUNCHER");
	    it.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
	    // Tapping the notification opens Main as the launcher would, bringing back the existing
	    // task if there is one.
	    PendingIntent pintent = PendingIntent.getActivity(this, 0, it, 0);

        Notification notification = new Notification(R.drawable.icon, mMessage.getMessage(), System.currentTimeMillis());

        // 设置通知的事件消息
        notification.defaults = Notification.DEFAULT_SOUND; // 设置为默认的声音
        notification.setLatestEventInfo(this, mMessage.getTitle(), mMessage.getMessage(), pintent);
        NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification uses the id R.string.app_name, so each one posted replaces the one
        // before it; the message's own id is not used here.
        mgr.notify(R.string.app_name, notification);
	}
	
	/**
	 * Runs the same check as the timer, but sleeps only 1 ms between passes and has no exit
	 * condition.
	 */
	public class PushThread implements Runnable { 
		@Override
		public void run() {
			System.out.println("CCNotifitionService.PushThread.run()"+mMessageList.size());
			while (true) {
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				if (checkPushStatue()) {
					
					showNotification();
				}

			}
		}
    }
}
