/*
 * Two static screen queries for layout: whether the current window reports a display cutout, and
 * the platform's status-bar height in pixels.
 */
package com.lorbevel.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowInsets;

public class ScreenAdapterUtil
{
	/**
	 * True when the window has a display cutout (a notch); cutouts are known from Android 9 on.
	 */
	public static boolean hasNotchScreen(Activity activity)
	{
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
		{
			return false;
		}
		// Root insets are null until the decor view is attached to a window, so an early call
		// answers false.
		WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
		return insets != null && insets.getDisplayCutout() != null;
	}

	public static int getStatusBarHeight(Context context)
	{
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the platform has no such dimen, so the height falls back to
		// 0 instead of throwing.
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
