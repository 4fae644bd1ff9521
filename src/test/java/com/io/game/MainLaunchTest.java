package com.io.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * The start: launches Main as Android's launcher would, with the stand-ins, and shows the log.
 */
@RunWith(RobolectricTestRunner.class)
public class MainLaunchTest {

	@Test
	public void mainRunsItsLifecycleThroughThePlatformLayer() {
		// Echoes each log line to standard output as it is written, besides keeping it for the
		// assertions.
		ShadowLog.stream = System.out;
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();
		ViewGroup content = main.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);

		Intent next = new Intent("com.io.game.NEXT");
		// assertSame shows Main keeps the delivered intent object itself as its current one.
		controller.newIntent(next);
		assertSame(next, main.getIntent());
		controller.pause().stop().destroy();

		assertEquals(Arrays.asList("Init finish, status code = 100"), GameTest.log("IAPListener"));
		assertEquals(Arrays.asList("onResume " + Main.class.getName(), "onPause " + Main.class.getName()),
				GameTest.log("MobileAgent"));
		assertEquals(Arrays.asList("init " + Main.class.getName(), "onActivityResume", "onActivityStop",
				"onActivityDestroy"), GameTest.log("ReyunSdk"));
	}
}
