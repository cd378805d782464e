/*
 * Sets an activity's status bar color and its light-icon mode. It prefers methods and fields
 * looked up by reflection when the class loads, and falls back to window flags when they are
 * absent. The static initializer fills four static members, and each public entry point checks
 * which of them resolved before picking a path, so a failed lookup changes behavior instead of
 * raising. The helpers applyLayoutFlagsField and setSystemUiLightFlag do the low-level work: one
 * writes a value into the reflected layout field, the other toggles one bit in the decor view's
 * system UI visibility.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtils {
	/**
	 * Each reflected member stays null when its lookup fails, and callers test for null to choose
	 * a fallback path.
	 */
	private static Method statusBarColorMethod;
	private static Method lightStatusBarMethod;
	private static Field layoutFlagsField;
	/**
	 * If this lookup fails the value stays 0, which makes setSystemUiLightFlag leave the view
	 * unchanged.
	 */
	private static int lightStatusBarFlag;

	// Weighted sum of the RGB channels, scaled down by 128
	public static int calculateLuminance(int color) {
		// Operator precedence applies the shift to the whole sum, and the weights add to 128, so
		// white 0xFFFFFF gives 255 * 128 >> 7 = 255 and black gives 0, keeping results in 0..255
		// with alpha ignored.
		return ((color & 0xFF0000) >> 16) * 38 + ((color & 0x00FF00) >> 8) * 75 + (color & 0x0000FF) * 15 >> 7;
	}

	public static boolean isLuminanceBelow(int color, int threshold) {
		return calculateLuminance(color) < threshold;
	}

	/**
	 * When the reflected color method exists it does all the work and nothing else runs; otherwise
	 * the color's luminance decides the light mode.
	 */
	public static void setStatusBarColor(Activity activity, int color) {
		if (statusBarColorMethod != null) {
			try {
				statusBarColorMethod.invoke(activity, color);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e1) {
				e1.printStackTrace();
			}
		} else {
			// Example: 0x202020 gives 32 * 128 >> 7 = 32, which is under 50, so flag is true.
			boolean flag = isLuminanceBelow(color, 50);
			if (layoutFlagsField != null) {
				// Passing flag as both arguments means a light color, with no reflected light
				// method, leaves the light mode untouched.
				setLightStatusBarCompat(activity, flag, flag);
				setWindowStatusBarColor(activity.getWindow(), color);
			} else {
				// Without the layout field the color itself is not applied here; only the light
				// mode is set.
				setStatusBarLightMode(activity, flag);
			}
		}
	}

	/**
	 * Writes color into the reflected layout field, then on API 23 and up sets the light bit
	 * whatever the color; any exception is printed and swallowed.
	 */
	public static void setWindowStatusBarColor(Window window, int color) {
		try {
			applyLayoutFlagsField(window, color);
			if (Build.VERSION.SDK_INT > 22) {
				setSystemUiLightFlag(window.getDecorView(), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setStatusBarLightMode(Activity activity, boolean enable) {
		setLightStatusBarCompat(activity, enable, true);
	}

	// Reflection targets are looked up once; any that is missing stays unset
	static {
		try {
			statusBarColorMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

		try {
			lightStatusBarMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), boolean.class);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

		try {
			layoutFlagsField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}

		try {
			lightStatusBarFlag = View.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(null);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * On API 23 and up the light bit is set or cleared on the decor view and the layout field is
	 * reset to 0. Older versions toggle a mask in the window attributes through updateLayoutFlag
	 * instead, and its return value is ignored.
	 */
	public static void setStatusBarLightModeForWindow(Window window, boolean enable) {
		if (Build.VERSION.SDK_INT >= 23) {
			View decorView = window.getDecorView();
			if (decorView != null) {
				StatusBarUtils.setSystemUiLightFlag(decorView, enable);
				StatusBarUtils.applyLayoutFlagsField(window, 0);
			}
		} else {
			updateLayoutFlag(window.getAttributes(), StringDecoder.decode(new byte[]{}, new byte[]{}), enable);
		}
	}

	/**
	 * flag is the light-mode value, and flag2 decides whether to fall back to the window path when
	 * the reflected method is missing.
	 */
	private static void setLightStatusBarCompat(Activity activity, boolean flag, boolean flag2) {
		if (lightStatusBarMethod != null) {
			try {
				lightStatusBarMethod.invoke(activity, flag);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e2) {
				e2.printStackTrace();
			}
		} else if (flag2) {
			setStatusBarLightModeForWindow(activity.getWindow(), flag);
		}
	}

	/**
	 * Writes only when the value differs, and setAttributes is what makes the window take up the
	 * change; it does nothing if the field lookup failed.
	 */
	private static void applyLayoutFlagsField(Window window, int i) {
		WindowManager.LayoutParams attributes = window.getAttributes();
		if (layoutFlagsField != null) {
			try {
				if (layoutFlagsField.getInt(attributes) != i) {
					layoutFlagsField.set(attributes, Integer.valueOf(i));
					window.setAttributes(attributes);
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	private static void setSystemUiLightFlag(View view, boolean flag) {
		int systemUiVisibility = view.getSystemUiVisibility();
		int newVisibility;
		if (flag) {
			newVisibility = (lightStatusBarFlag | systemUiVisibility);
		} else {
			// lightStatusBarFlag ^ -1 is the bitwise complement, so this clears just that bit and
			// keeps the others.
			newVisibility = (systemUiVisibility & (lightStatusBarFlag ^ -1));
		}
		if (newVisibility != systemUiVisibility) {
			view.setSystemUiVisibility(newVisibility);
		}
	}

	/**
	 * Reads a mask from the field named fieldName and the current flags from a second reflected
	 * field, then ORs in or clears the mask and writes it back. Returns true only when the flags
	 * changed, and false on no change or any failure. Example: mask 0x10 on flags 0x03 with flag
	 * true gives 0x13 and returns true.
	 */
	private static boolean updateLayoutFlag(WindowManager.LayoutParams layoutParams, String fieldName, boolean flag) {
		try {
			Field flagField = layoutParams.getClass().getDeclaredField(fieldName);
			flagField.setAccessible(true);
			int intValue = flagField.getInt(layoutParams);
			Field declaredField = layoutParams.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
			declaredField.setAccessible(true);
			int currentFlags = declaredField.getInt(layoutParams);
			int newFlags = flag ? (intValue | currentFlags) : (currentFlags & (intValue ^ -1));
			if (currentFlags == newFlags) {
				return false;
			}
			declaredField.setInt(layoutParams, newFlags);
			return true;
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
			return false;
		} catch (IllegalAccessException e2) {
			e2.printStackTrace();
			return false;
		} catch (IllegalArgumentException e3) {
			e3.printStackTrace();
			return false;
		} catch (Throwable t) {
			t.printStackTrace();
			return false;
		}
	}
}
