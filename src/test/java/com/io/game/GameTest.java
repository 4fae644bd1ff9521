package com.io.game;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts Main as Android's launcher would before each test, and reads what the stand-ins logged. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected Main main;
	protected JniCaller caller;

	@Before
	public void launch() {
		main = Robolectric.buildActivity(Main.class).setup().get();
		caller = JniCaller.shared();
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
