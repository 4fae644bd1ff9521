/*
 * Checks local notifications end to end: jniCjPushNotification starts NotificationService with an
 * intent, the service queues the message in the static mMessageList, and its timer posts due ones
 * through checkPushStatue. Because the queue is static it outlives each service and test, so the
 * tests clear it themselves; the last two call checkPushStatue directly instead of relying on the
 * timer.
 */
package com.io.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.io.byds.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;
import java.util.List;

/** Local push notifications through NotificationService. */
public class NotificationTest extends GameTest {

	@Test
	public void dueMessageIsPostedAndRemoveClearsAll() throws Exception {
		// The time is in seconds since the epoch; one second ago makes the message due at once.
		caller.jniCjPushNotification(7, "Energy", "Energy is full",
				System.currentTimeMillis() / 1000 - 1);
		Intent started = shadowOf(main).getNextStartedService();
		assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
		ServiceController<NotificationService> controller =
				Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
		NotificationService service = controller.get();
		ShadowNotificationManager notifications = shadowOf(
				(NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
		// The timer posts from its own thread, so this polls up to 50 times at 100 ms, five
		// seconds in all.
		for (int i = 0; i < 50 && notifications.size() == 0; i++) {
			Thread.sleep(100);
		}

		// The notification is looked up by the id R.string.app_name, the id under which the
		// service posts it.
		Notification posted = notifications.getNotification(R.string.app_name);
		assertEquals(R.drawable.icon, posted.icon);
		assertEquals("Energy", posted.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Energy is full", posted.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(Main.class.getName(),
				shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

		caller.jniCjPushNotification(8, "Later", "Tomorrow", System.currentTimeMillis() / 1000 + 86400);
		// Each later request reaches the running service by calling onStart with the next start
		// id, as a repeated start would.
		service.onStart(shadowOf(main).getNextStartedService(), 2);
		caller.jniCjRemoveNotification();
		service.onStart(shadowOf(main).getNextStartedService(), 3);
		assertTrue(NotificationService.mMessageList.isEmpty());
		assertEquals(0, notifications.size());
		assertTrue(shadowOf(service).isStoppedBySelf());

		// Once destroyed, the service's timer no longer takes messages off the queue.
		controller.destroy();
		caller.jniCjPushNotification(9, "Next", "Due", System.currentTimeMillis() / 1000 - 1);
		// Built without create, this instance starts no timer, so the queue could only shrink
		// through the destroyed service's timer.
		Robolectric.buildService(NotificationService.class).get()
				.onStart(shadowOf(main).getNextStartedService(), 1);
		Thread.sleep(1500);
		assertEquals(1, NotificationService.mMessageList.size());
		NotificationService.mMessageList.clear();
	}

	/** A remove that arrives while the timer scans the queue waits for the scan to end. */
	@Test
	public void removeDuringScanLeavesTheScanWhole() throws Exception {
		NotificationService service = Robolectric.buildService(NotificationService.class).get();
		Thread remover = new Thread(() -> NotificationService.mMessageList.clear());
		long now = System.currentTimeMillis();
		NotificationMessage scanned = new NotificationMessage(1, "t", "later", now + 60000) {
			@Override
			public long getTimeStamp() {
				remover.start();
				try {
					// Bounded wait: the clear is expected to block until the scan ends, so an
					// unbounded join here would never return.
					remover.join(300);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
				return super.getTimeStamp();
			}
		};
		NotificationService.mMessageList.clear();
		NotificationService.mMessageList.addAll(
				Arrays.asList(scanned, new NotificationMessage(2, "t", "due", now - 1000)));

		// True because the due message after the overridden one is still found; the blocked clear
		// then empties the rest.
		assertTrue(service.checkPushStatue());
		remover.join();
		assertTrue(NotificationService.mMessageList.isEmpty());
	}

	/** Without onCreate the service runs no timer, so the test drives each tick itself. */
	@Test
	public void eachTickTakesOneDueMessageAndLeavesFutureOnes() {
		NotificationService service = Robolectric.buildService(NotificationService.class).get();
		long now = System.currentTimeMillis();
		NotificationMessage future = new NotificationMessage(1, "t", "later", now + 60000);
		NotificationMessage first = new NotificationMessage(2, "t", "first", now - 2000);
		NotificationMessage second = new NotificationMessage(3, "t", "second", now - 1000);
		List<NotificationMessage> queue = NotificationService.mMessageList;
		queue.clear();
		queue.addAll(Arrays.asList(future, first, second));

		// Example: of first (2 s ago) and second (1 s ago) this tick takes only first; the next
		// tick takes second, and the third finds nothing due and returns false.
		assertTrue(service.checkPushStatue());
		assertEquals(Arrays.asList(future, second), queue);
		assertTrue(service.checkPushStatue());
		assertFalse(service.checkPushStatue());
		assertEquals(Arrays.asList(future), queue);
		queue.clear();
	}
}
