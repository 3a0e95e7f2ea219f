/*
 * Boots the app under Robolectric and waits until the home screen's banner list has filled. It
 * then prints the lottery names in the home grid and the number of banners. Each name is read by
 * building the grid item's view through the adapter, as the grid itself would.
 */
package com.quavetia.lottery2.activity;

import android.widget.GridView;
import android.widget.TextView;

import com.quavetia.lottery2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: Robolectric hosts the app; prints what the home screen shows. Run with: mvn -q test -Dtest=Launch */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() throws Exception {
		Host.start();
		final HomeActivity home = Host.tab();
		Host.await(() -> !home.imageUrlList.isEmpty());
		GridView grid = home.findViewById(R.id.gridview);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names.append(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.textView)).getText()).append(' ');
		}
		System.out.println("首页彩种（" + grid.getAdapter().getCount() + "）：" + names);
		System.out.println("轮播广告：" + home.imageUrlList.size() + " 张");
	}
}
