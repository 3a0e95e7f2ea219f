/*
 * Static helpers for reading the app version name, ignoring repeated clicks, and finding a
 * drawable id by name.
 */
package com.quavetia.lottery2.util;

import android.content.Context;

import com.quavetia.lottery2.R;

public class CommonUtils {

	private static long lastClickTime;

	/**
	 * 清单中的版本名称
	 */
	public static String getVersionName(Context context) throws Exception {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}

	/**
	 * 防止按钮连续点击
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		// A click within 500 ms of the last accepted one returns true without moving
		// lastClickTime. For example, with clicks at 0, 300 and 600 ms, the click at 300 is
		// rejected and the click at 600 is accepted.
		if (time - lastClickTime < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * 按名称取得图片资源id
	 */
	public static int getImageResourceId(String name) {
		try {
			// Reads the field from the generated R.drawable class by reflection; an unknown name
			// returns 0, which is not a valid resource id.
			return R.drawable.class.getField(name).getInt(null);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
}
