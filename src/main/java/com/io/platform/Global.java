/*
 * Obtains the platform implementation at runtime: it loads a class by name, calls its static
 * no-argument method "instance" and casts the result to PlatformInterface. If the class or method
 * is missing or the call fails, the error is printed and null is returned.
 */
package com.io.platform;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Global {

	public static PlatformInterface getPlatformInterface() {
		Class<?> instanceClass;
		PlatformInterface ret = null;
		try {
			instanceClass = Class
					.forName("com.fenlator.platform.PlatformInstance");

			Method makeInstanceMethod;
			makeInstanceMethod = instanceClass.getDeclaredMethod("instance",
					(Class<?>[]) null);
			ret = (PlatformInterface) makeInstanceMethod.invoke(instanceClass,
					(Object[]) null);

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			// The assert only fires when assertions are enabled; otherwise execution continues and
			// null is returned.
			assert (false);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			assert (false);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			assert (false);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			assert (false);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			assert (false);
		}

		return ret;

	}
}
