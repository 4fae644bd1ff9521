package com.io.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlator.platform.PlatformInstance;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The calls that the game's native code makes on JniCaller. */
public class JniCallerTest extends GameTest {
	@Test
	public void platformFacts() throws Exception {
		assertEquals("hulai_mm", caller.jniCjPlatformName());
		assertEquals(0, caller.jniCjPlatform());
		assertEquals("1.0.0", caller.jniCjPlatformVersion());

		// mMain is static, so set(null, null) clears it; with no Main the version falls back to
		// the fixed x.x.x.
		Field main = Main.class.getDeclaredField("mMain");
		main.setAccessible(true);
		main.set(null, null);
		assertEquals("x.x.x", caller.jniCjPlatformVersion());
	}

	@Test
	public void localLanguageSplitsChineseByCountry() {
		// The default locale is JVM-wide, so it is restored in finally even when an assertion
		// fails.
		Locale saved = Locale.getDefault();
		try {
			for (String country : new String[] {"TW", "HK", "MO"}) {
				Locale.setDefault(new Locale("zh", country));
				assertEquals("zh_traditional", caller.jniCjGetLocalLanguage());
			}
			Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
			assertEquals("zh_simplified", caller.jniCjGetLocalLanguage());
			Locale.setDefault(Locale.ENGLISH);
			assertEquals("en", caller.jniCjGetLocalLanguage());
		} finally {
			Locale.setDefault(saved);
		}
	}

	@Test
	public void staticsReachReyunWithThePickedFields() {
		caller.jniCjStatics(0, "shop", "{\"item\":\"7\"}");
		caller.jniCjStatics(1, "", "{\"uid\":\"u1\",\"type\":\"0\"}");
		caller.jniCjStatics(2, "", "{\"uid\":\"u1\",\"level\":\"3\",\"type\":\"1\"}");
		caller.jniCjStatics(3, "", "{\"uid\":\"u1\",\"id\":\"q7\",\"status\":\"1\",\"level\":\"Quest\"}");
		caller.jniCjStatics(4, "", "{\"uid\":\"u1\",\"level\":\"3\",\"order\":\"o9\",\"type\":\"mm\","
				+ "\"cost\":\"6\",\"amount\":\"CNY\",\"product\":\"60\"}");
		caller.jniCjStatics(6, "", "{\"uid\":\"u1\",\"level\":\"4\"}");

		// The first two Reyun entries, init and onActivityResume, come from the launch, hence
		// subList(2). Type 4 maps amount to the currency type and product to the last argument;
		// type 6 makes no Reyun call and is only logged under Statics.
		List<String> reyun = log("ReyunSdk");
		assertEquals(Arrays.asList("setEvent shop {item=7}", "setRegisterWithAccountID u1",
				"setLoginWithAccountID u1 3", "setQuest q7 1 Quest", "setPayment 3 o9 mm 6 CNY 60"),
				reyun.subList(2, reyun.size()));
		assertTrue(log("Statics").contains("升级事件"));
	}

	@Test
	public void exitIsHandledOncePerProcess() throws Exception {
		Field exit = PlatformInstance.class.getDeclaredField("S_ISExit");
		exit.setAccessible(true);
		// S_ISExit is static and outlives each test, so it is reset first; of the two type-5 calls
		// only the first yields an exit log line.
		exit.set(null, false);
		caller.jniCjStatics(5, "", "{\"uid\":\"u1\",\"level\":\"3\",\"type\":\"0\"}");
		caller.jniCjStatics(5, "", "{\"uid\":\"u1\",\"level\":\"3\",\"type\":\"0\"}");
		assertEquals(1, Collections.frequency(log("Statics"), "退出事件"));
	}

	@Test
	public void missingKeyIsCaughtAndUnknownTypeOnlyLogged() {
		caller.jniCjStatics(2, "", "{\"uid\":\"u1\"}");
		caller.jniCjStatics(9, "", "{}");
		// A size of 2 means only the launch entries: type 2 without level makes no Reyun call, and
		// the failure does not escape the call.
		assertEquals(2, log("ReyunSdk").size());
		assertTrue(log("Statics").contains("unmatch statics type:9"));
	}

	@Test
	public void actionsReplyToTheEngine() {
		assertEquals("", caller.jniCjAction("{\"act\":100}"));
		assertEquals("", caller.jniCjAction("{\"act\":200,\"type\":0}"));
		assertEquals("", caller.jniCjAction("{\"act\":200,\"type\":2}"));
		assertEquals("", caller.jniCjAction("{\"act\":500}"));
		assertEquals("", caller.jniCjAction("{\"act\":300}"));
		// Every act returns an empty string; act 300 adds no engine call, and the type-2 reply
		// gains a uid.
		assertEquals(Arrays.asList("jniSignatureVerification com.io.hulai.mm.blgy",
				"jniCcAction {\"act\":200, \"type\":0}",
				"jniCcAction {\"act\":200, \"type\":2, \"uid\":\"123456789\"}",
				"jniCcAction {\"act\":500, \"exit\":1}"), log("cocos2dcpp"));
	}

	@Test(expected = NumberFormatException.class)
	public void nonNumericActThrows() {
		caller.jniCjAction("{\"act\":\"login\"}");
	}
}
