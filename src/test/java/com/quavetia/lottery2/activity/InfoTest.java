/*
 * Checks the history, info and about screens, the banner carousel on four tabs, and the version
 * check, all against answers served through Host. The helpers wait for a WebView's loaded HTML and
 * read the last started VIEW intent, which is how links and downloads leave the app.
 */
package com.quavetia.lottery2.activity;

import static com.quavetia.lottery2.activity.PlanTest.draw;
import static com.quavetia.lottery2.activity.PlanTest.relayout;
import static com.quavetia.lottery2.activity.PlanTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.quavetia.lottery2.R;
import com.quavetia.lottery2.bannerview.ViewFlow;
import com.quavetia.lottery2.util.Constants;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	@Before
	public void start() throws Exception {
		Host.start();
	}

	private static String shown(WebView web) throws InterruptedException {
		// Loading follows an HTTP answer, so the looper must run until some HTML has been handed
		// to the WebView.
		Host.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	/** The link that the app opened last. */
	private static String opened() {
		// Takes the intent off Robolectric's queue of started activities, so each call sees the
		// next link, not the same one again.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void historyTabShowsThe30NewestDrawsOfTheChosenLottery() throws Exception {
		// Static field read when the tab opens, so it is set before switching tabs.
		HistoryActivity.type = "CQSSC";
		MainActivity.tabHost.setCurrentTabByTag("history");
		HistoryActivity history = Host.tab();
		ListView list = history.findViewById(R.id.listview);
		Host.await(() -> list.getAdapter() != null);
		assertEquals("第20261210035期 6 0 3 1 3", draw(history));
		// The newest draw sits in the header, so of the 30 newest draws the list holds the other
		// 29, starting with the one just before it.
		assertEquals(29, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("20261210034", text(row, R.id.expect));
		assertEquals("6  6  6  1  7  ", text(row, R.id.number));

		history.findViewById(R.id.flushButton).performClick();
		Object before = list.getAdapter();
		// A refresh fetches again and installs a new adapter rather than changing the old one.
		Host.await(() -> list.getAdapter() != before);

		history.findViewById(R.id.downpullButton).performClick();
		GridView lotteries = history.findViewById(R.id.gridView);
		lotteries.getAdapter().getView(6, null, lotteries).performClick();// 广东11选5
		Host.await(() -> draw(history).startsWith("第20161205期"));
		assertEquals("第20161205期 06 05 08 03 10", draw(history));
		assertEquals("广东11选5", text(history.getWindow().getDecorView(), R.id.title));
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("05  02  03  10  06  ", text(list.getAdapter().getView(0, null, list), R.id.number));

		history.findViewById(R.id.downpullButton).performClick();
		lotteries.getAdapter().getView(2, null, lotteries).performClick();// 天津时时彩: no draws
		// A lottery with no draws hides the type panel but still updates the title; relayout then
		// lays the list out again with whatever it holds after the failed load.
		Host.await(() -> "未获取到开奖数据，请检查网络或联系管理员".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.INVISIBLE, history.findViewById(R.id.typell).getVisibility());
		assertEquals("天津时时彩", text(history.getWindow().getDecorView(), R.id.title));
		relayout(list);
	}

	@Test
	public void infoTabShowsTheNotice() throws Exception {
		MainActivity.tabHost.setCurrentTabByTag("info");
		NewsWeb info = Host.tab();
		assertTrue(shown(info.findViewById(R.id.webview)).contains("公告：计划仅供参考，请理性投注。"));
	}

	@Test
	public void aboutShowsItsContentAndGoesBack() throws Exception {
		HomeActivity home = Host.tab();
		home.findViewById(R.id.moreButton).performClick();
		home.findViewById(R.id.aboutButton).performClick();
		AboutActivity about = Host.next();
		assertTrue(shown(about.findViewById(R.id.webview)).contains("关于：彩票计划客户端 1.0"));
		about.findViewById(R.id.backButton).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void bannersShowTheAdsMoveEvery8SecondsAndOpenTheirLinks() throws Exception {
		String[] tabs = { "rank", "history", "wealth", "home" };
		BaseActivity screen = null;
		for (String tab : tabs) {
			MainActivity.tabHost.setCurrentTabByTag(tab);
			// shown is a final copy for the lambda, while screen keeps the last tab, home, for the
			// rest of the test.
			BaseActivity shown = screen = Host.tab();
			Host.await(() -> shown.imageUrlList.size() == 3);
			// The tab name is the failure message, telling which tab's banner list went wrong.
			assertEquals(tab, Constants.imgUrl + "ad2.png", shown.imageUrlList.get(1));
		}
		ViewFlow banner = screen.findViewById(R.id.viewflow);
		// The bitmap arrives from a background download, so the test waits until the first banner
		// holds a drawable.
		Host.await(() -> ((ImageView) banner.getSelectedView()).getDrawable() != null);// loaded from the server
		banner.getSelectedView().performClick();
		assertEquals("http://www.lottery-server.example:3580/ad1.html", opened());
		// Eight seconds of looper time fire the carousel's timer once, moving the selection to the
		// second ad.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		banner.getSelectedView().performClick();
		assertEquals("http://www.lottery-server.example:3580/ad2.html", opened());

		// Removing the decor view detaches the banner, whose onDetachedFromWindow drops the timer,
		// so another eight seconds leave the same view selected.
		screen.getWindowManager().removeViewImmediate(screen.getWindow().getDecorView());// the screen closes
		View shown = banner.getSelectedView();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		assertSame(shown, banner.getSelectedView());
	}

	@Test
	public void updateCheckOffersANewerVersion() throws Exception {
		Host.tab();
		// A fresh home tab runs the version check, which reports the app's own version as current.
		Host.await(() -> "已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));

		// Lowering the installed versionName to 0.9 makes the next check find a newer one.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9";
		Host.tab();
		Host.await(() -> ShadowAlertDialog.getLatestDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("请升级到最新版本，以使用新功能。", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog button's action runs through the main looper, so the looper is idled before
		// the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Constants.apk_url, opened());
	}
}
