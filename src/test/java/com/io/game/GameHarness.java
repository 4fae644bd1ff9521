package com.io.game;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts Main as Android's launcher would and reads what the stand-ins logged. */
final class GameHarness {

	static Main launch() {
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	/** The messages logged under a tag, in order. */
	static List<String> log(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
