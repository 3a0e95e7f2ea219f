/*
 * Checks the start of the app: the main activity holds six tagged tabs, opens on home with 32
 * lotteries in its grid, switches tabs through its toolbar buttons, and answers a first back press
 * with a toast.
 */
package com.quavetia.lottery2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.GridView;

import com.quavetia.lottery2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startsOnHomeWithSixTabsThatTheToolbarSwitches() throws Exception {
		MainActivity main = Host.start();
		String[] tags = { "home", "wealth", "rank", "history", "info", "favo" };
		int[] buttons = { R.id.main_tab_home, R.id.main_tab_wealth, R.id.main_tab_rank, R.id.main_tab_history, R.id.main_tab_info, R.id.main_tab_favo };
		for (String tag : tags) {
			assertNotNull(tag, shadowOf(MainActivity.tabHost).getSpecByTag(tag));
		}
		assertEquals("home", MainActivity.tabHost.getCurrentTabTag());
		HomeActivity home = Host.tab();
		GridView grid = home.findViewById(R.id.gridview);
		assertEquals(32, grid.getAdapter().getCount());
		// Clicking from the last button down means the first click already leaves home, so each
		// assertion sees a change made by its own button.
		for (int i = buttons.length - 1; i >= 0; i--) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(tags[i], MainActivity.tabHost.getCurrentTabTag());
		}
	}

	@Test
	public void firstBackAsksForASecond() throws Exception {
		MainActivity main = Host.start();
		// The first press only shows a toast; leaving the app is not asserted.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
	}
}
