/*
 * Stores the name, password and login flag in a private preferences file named SP, and reads them
 * back as strings in a map.
 */
package com.quavetia.lottery2.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存的登录信息
 */
public class PreferencesService {

	private SharedPreferences sp;

	public PreferencesService(Context context) {
		sp = context.getSharedPreferences("SP", Context.MODE_PRIVATE);
	}

	public void save(String name, String pwd, boolean bIsLogined) {
		// commit writes synchronously, so this call blocks until the values are stored.
		sp.edit().putString("name", name).putString("pwd", pwd).putBoolean("bIsLogined", bIsLogined).commit();
	}

	public Map<String, String> getPreferences() {
		Map<String, String> params = new HashMap<String, String>();
		// Missing keys come back as empty strings or "false", so the map never holds null values.
		params.put("name", sp.getString("name", ""));
		params.put("pwd", sp.getString("pwd", ""));
		params.put("bIsLogined", String.valueOf(sp.getBoolean("bIsLogined", false)));
		// save never writes this key, so whatever value is stored stays unchanged across saves.
		params.put("bIsOpenClock", String.valueOf(sp.getBoolean("bIsOpenClock", false)));
		return params;
	}
}
