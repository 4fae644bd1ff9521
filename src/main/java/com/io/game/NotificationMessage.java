/*
 * Serializable value that carries one scheduled notification from JniCaller to NotificationService
 * through an intent extra. The timestamp is in milliseconds, and an id of -1 requests clearing.
 */
package com.io.game;

import java.io.Serializable;

public class NotificationMessage implements Serializable
{
	private static final long serialVersionUID = -7060210544600464481L;
	private String mTitle;
	private String mMessage;
	private long mTimestamp;
	private int mId;
	public NotificationMessage(int id, String title,
			String message, long timestamp)
	{
		mTitle = title;
		mMessage = message;
		mTimestamp = timestamp;
		mId = id;
	}
	public String getTitle(){
		return mTitle;
		
	}
	
	public String getMessage(){
		return mMessage;
	}
	
	public long getTimeStamp(){
		return mTimestamp;
	}
	
	public int getId(){
		return mId;
	}
}
