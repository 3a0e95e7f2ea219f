/*
 * Checks the wealth tab under Robolectric. start() brings up the app host logged out and makes the
 * wealth tab current before each test. The first test reads the plan list, a row's accuracy, the
 * lottery name and the latest draw. It then moves the device's date away from today and expects a
 * refresh to hide the list behind a tip. The second test opens a plan's detail, first logged out
 * and then logged in, and checks its HTML, its copy list, the clipboard, going back and a refresh.
 */
package com.quavetia.lottery2.activity;

import static com.quavetia.lottery2.activity.PlanTest.draw;
import static com.quavetia.lottery2.activity.PlanTest.names;
import static com.quavetia.lottery2.activity.PlanTest.plans;
import static com.quavetia.lottery2.activity.PlanTest.relayout;
import static com.quavetia.lottery2.activity.PlanTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.ListView;

import com.quavetia.lottery2.R;
import com.quavetia.lottery2.util.Constants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WealthTest {
	/**
	 * The wealth tab's activity, fetched anew in start() for each test.
	 */
	private WealthActivity wealth;

	@Before
	public void start() throws Exception {
		Host.start();
		// Each test begins logged out, so the detail test's first item click gets the login prompt
		// instead of the detail.
		Constants.common.setbIsLogined(false);
		// The tab is switched before Host.tab() is called, so the activity fetched is the wealth
		// tab's.
		MainActivity.tabHost.setCurrentTabByTag("wealth");
		wealth = Host.tab();
	}

	@Test
	public void wealthTabListsTheSignedPlansAndHidesTheListWithoutThem() throws Exception {
		Adapter adapter = plans(wealth);
		assertEquals("重庆时时彩五星[5期] 重庆时时彩后二[3期]", names(adapter));
		assertEquals("90.00%", text(adapter.getView(0, null, null), R.id.accuracy));
		assertEquals("重庆时时彩", text(wealth.getWindow().getDecorView(), R.id.lotteryNameText));
		assertEquals("第20261210035期 6 0 3 1 3", draw(wealth));

		// a device whose date is not the server's signs another day: the server sends no plans
		TimeZone server = TimeZone.getDefault();
		// This formatter is made under the current default zone, so it holds the device's date
		// before any shift.
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// Etc/GMT+12 is UTC−12. If its date still equals today, UTC+14 cannot, since the two zones
		// are 26 hours apart: at 10:00 UTC it is 22:00 the day before in one and 00:00 the next
		// day in the other.
		TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
		if (new SimpleDateFormat("yyyyMMdd").format(new Date()).equals(today)) {
			TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
		}
		// The finally block puts the default zone back even when an assertion fails, so later
		// tests keep the real date.
		try {
			ListView list = wealth.findViewById(R.id.listview);
			wealth.findViewById(R.id.flushButton).performClick();
			// Refreshing is asynchronous, so the test waits until the tip shows before checking
			// the list.
			Host.await(() -> wealth.findViewById(R.id.tipText).getVisibility() == View.VISIBLE);
			assertEquals(View.INVISIBLE, list.getVisibility());
			relayout(list);
		} finally {
			TimeZone.setDefault(server);
		}
	}

	@Test
	public void wealthPlanDetailNeedsALoginThenShowsAndCopiesEachType() throws Exception {
		plans(wealth);
		ListView list = wealth.findViewById(R.id.listview);
		list.performItemClick(null, 2, 2);
		assertEquals("请登录账户查看计划，若无账户请先注册。", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage());

		Constants.common.setbIsLogined(true);
		list.performItemClick(null, 0, 0);// the header opens nothing
		assertNull(Host.next());
		list.performItemClick(null, 2, 2);
		WealthPlanDetail detail = Host.next();
		assertEquals("重庆时时彩后二", text(detail.getWindow().getDecorView(), R.id.showtitle));
		WebView web = detail.findViewById(R.id.webview);
		// The page is loaded asynchronously, so the test waits for the first loadDataWithBaseURL
		// call.
		Host.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		// The HTML is passed as the failure message, so a miss shows what was loaded.
		assertTrue(html, html.contains("后二直选") && html.contains("后二组选") && html.contains("78 90 13"));

		ListView copies = detail.findViewById(R.id.listview_plan);
		detail.findViewById(R.id.copybtn).performClick();
		assertEquals(View.VISIBLE, copies.getVisibility());
		assertEquals(2, copies.getAdapter().getCount());
		View row = copies.getAdapter().getView(0, null, copies);
		assertEquals("后二直选", text(row, R.id.textView));
		row.findViewById(R.id.copyButton).performClick();
		ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("78 90 13", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// Going back swaps the two views again: the page shows and the copy list hides.
		detail.findViewById(R.id.backplanbtn).performClick();
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.INVISIBLE, copies.getVisibility());

		Adapter before = copies.getAdapter();
		detail.findViewById(R.id.flushButton).performClick();
		// A refresh is seen as done once the copy list holds a different adapter object, which
		// must still list both types.
		Host.await(() -> copies.getAdapter() != before);
		assertEquals(2, copies.getAdapter().getCount());
	}
}
