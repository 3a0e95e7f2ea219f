/*
 * Shows the about page by pointing the inherited page loader at the about address.
 */
package com.quavetia.lottery2.activity;

import android.os.Bundle;

import com.quavetia.lottery2.util.Constants;

/**
 * 关于
 */
public class AboutActivity extends NewsWeb {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The url must be set before super.onCreate, because the parent starts its request there.
		url = Constants.aboutUrl;
		super.onCreate(savedInstanceState);
		backPreAct();
	}
}
