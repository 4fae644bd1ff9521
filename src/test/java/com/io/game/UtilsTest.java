/*
 * Exercises the progress dialog helpers and the Utils helpers for JSON, streams, URL encoding and
 * drawable bytes.
 */
package com.io.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.io.byds.R;
import com.io.platform.ProgressUtil;
import com.io.platform.Utils;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Map;

/** ProgressUtil and Utils. */
public class UtilsTest extends GameTest {

	@Test
	public void progressDialogsShowKeepUnsetTextAndDismiss() {
		boolean[] cancelled = {false};
		ProgressDialog pd = ProgressUtil.show(main, "Title", "Wait", dialog -> cancelled[0] = true);
		assertTrue(pd.isShowing());
		// A null argument leaves that part as it was, so the title stays Title.
		ProgressUtil.setText(pd, null, "Still waiting", null);
		assertEquals("Title", shadowOf(pd).getTitle());
		assertEquals("Still waiting", shadowOf(pd).getMessage());
		pd.cancel();
		// Dialog delivers the cancel callback through a message on the main looper, so the looper
		// must run before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cancelled[0]);

		ProgressDialog byId = ProgressUtil.show(main, R.string.app_name, R.string.app_name, null);
		assertEquals("Game", shadowOf(byId).getMessage());
		ProgressUtil.dismiss(byId);
		assertFalse(byId.isShowing());
		// A second dismiss and a null dialog are both tolerated without an exception.
		ProgressUtil.dismiss(byId);
		ProgressUtil.dismiss(null);
	}

	@Test
	public void utilsParseReadEncodeAndDraw() {
		Map<String, String> values = Utils.parseJson("{\"act\":200,\"name\":\"a\"}");
		assertEquals("200", values.get("act"));
		assertEquals("a", values.get("name"));
		assertTrue(Utils.parseJson("").isEmpty());
		// Empty and malformed input give an empty map rather than throwing, and numbers come back
		// as strings.
		assertTrue(Utils.parseJson("{act:").isEmpty());
		assertEquals("ab", Utils.convertStreamToString(new ByteArrayInputStream("a\nb".getBytes())));
		// The line break is dropped, '*' becomes %2A and a space becomes '+'.
		assertEquals("a%2Ab+c", Utils.UrlEncoder("a*b c"));

		byte[] png = Utils.getBitmap(main, R.drawable.icon);
		assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
		Bitmap decoded = BitmapFactory.decodeByteArray(png, 0, png.length);
		assertEquals(48, decoded.getWidth());
	}
}
