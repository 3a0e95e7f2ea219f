/*
 * Covers the plan screens: the home grid opening the rank tab, the ranked plan list and its
 * lottery chooser, plan details with copying, and favourites across the rank, wealth and
 * favourites tabs. Static helpers read texts from views, unwrap the plan adapter from under its
 * header, and join a draw's period with its visible number balls; InfoTest reuses several of them.
 * Each test starts the host afresh, logged out, from the home tab.
 */
package com.quavetia.lottery2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavetia.lottery2.R;
import com.quavetia.lottery2.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlanTest {
	private HomeActivity home;

	@Before
	public void start() throws Exception {
		Host.start();
		Constants.common.setbIsLogined(false);
		home = Host.tab();
	}

	static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The plan list's own adapter, under the header, once the answer is shown. */
	static Adapter plans(BaseActivity screen) throws InterruptedException {
		final ListView list = screen.findViewById(R.id.listview);
		// Waits for both the adapter and a non-empty period text, the latter showing that the
		// answer has been displayed.
		Host.await(() -> list.getAdapter() != null && !text(screen.getWindow().getDecorView(), R.id.periodText).isEmpty());
		// The ListView wraps the plan adapter to add the header row, so unwrapping it gives plan
		// rows from index 0.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private RankActivity rank(int lottery) throws Exception {
		((GridView) home.findViewById(R.id.gridview)).performItemClick(null, lottery, lottery);
		return Host.tab();
	}

	static String names(Adapter adapter) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Builds each row without a parent, one per adapter position, and joins their names
			// with spaces.
			names.append(text(adapter.getView(i, null, null), R.id.name)).append(' ');
		}
		return names.toString().trim();
	}

	static String draw(BaseActivity screen) {
		StringBuilder numbers = new StringBuilder(text(screen.getWindow().getDecorView(), R.id.periodText));
		int[] ids = { R.id.nb1, R.id.nb2, R.id.nb3, R.id.nb4, R.id.nb5, R.id.nb6, R.id.nb7, R.id.nb8, R.id.nb9, R.id.nb10 };
		for (int id : ids) {
			// Only visible balls count, so a five-number lottery yields five numbers and the PK10
			// draw in the rank test yields ten.
			if (screen.findViewById(id).getVisibility() == View.VISIBLE) {
				numbers.append(' ').append(text(screen.getWindow().getDecorView(), id));
			}
		}
		return numbers.toString();
	}

	/** Lays the list out anew, as a new size of the screen does. */
	static void relayout(ListView list) {
		// Growing the bottom by 100 pixels forces a new layout pass over the current rows.
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() + 100);
	}

	static CheckBox favo(Adapter adapter, int row) {
		return adapter.getView(row, null, null).findViewById(R.id.isfavo);
	}

	@Test
	public void homeGridOpensTheRankTabOnlyForALotteryInUse() throws Exception {
		((GridView) home.findViewById(R.id.gridview)).performItemClick(null, 10, 10);
		// Position 10 is not in use, so it only shows a toast and the home tab stays.
		assertEquals("重磅升级即将来临，敬请期待！", ShadowToast.getTextOfLatestToast());
		assertEquals("home", MainActivity.tabHost.getCurrentTabTag());
		rank(6);
		assertEquals("rank", MainActivity.tabHost.getCurrentTabTag());
		// The click records the chosen lottery in RankActivity's static type.
		assertEquals("GD11X5", RankActivity.type);
	}

	@Test
	public void rankTabShowsTheBestPlansFirstUnderTheNewestDraw() throws Exception {
		RankActivity rank = rank(6);
		Adapter adapter = plans(rank);
		// The names are compared in order, so this also fixes the ranking: Q1-ZX above R5-Z5.
		assertEquals("Q1-ZX R5-Z5", names(adapter));
		assertEquals("广东11选5", text(rank.getWindow().getDecorView(), R.id.lotteryNameText));
		assertEquals("第20161205期 06 05 08 03 10", draw(rank));

		// The title opens the lottery chooser panel; picking a lottery closes it again.
		rank.findViewById(R.id.title).performClick();
		assertEquals(View.VISIBLE, rank.findViewById(R.id.typell).getVisibility());
		GridView lotteries = rank.findViewById(R.id.gridView);
		lotteries.getAdapter().getView(9, null, lotteries).performClick();// 北京赛车PK10
		Host.await(() -> draw(rank).startsWith("第629005期"));
		assertEquals("第629005期 02 04 10 08 09 07 03 01 05 06", draw(rank));
		assertEquals("北京赛车PK10", text(rank.getWindow().getDecorView(), R.id.title));
		assertEquals(View.INVISIBLE, rank.findViewById(R.id.typell).getVisibility());
		ListView list = rank.findViewById(R.id.listview);
		Host.await(() -> names(((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).equals("GJ-DW"));

		rank.findViewById(R.id.flushButton).performClick();
		Adapter before = list.getAdapter();
		Host.await(() -> list.getAdapter() != before);
		// A refresh installs a new adapter with the same single plan.
		assertEquals("GJ-DW", names(((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()));
	}

	@Test
	public void planDetailNeedsALoginThenShowsThePlanAndCopiesItsParts() throws Exception {
		RankActivity rank = rank(0);
		plans(rank);
		ListView list = rank.findViewById(R.id.listview);
		// Position 1 is the first plan, since position 0 is the header.
		list.performItemClick(null, 1, 1);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("请登录账户查看计划，若无账户请先注册。", shadowOf(dialog).getMessage());
		// The neutral button leads to the login screen; its click runs through the main looper,
		// hence the idle.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Host.next() instanceof LoginActivity);

		// With the shared flag set, the same row opens the detail screen instead of the dialog.
		Constants.common.setbIsLogined(true);
		list.performItemClick(null, 1, 1);
		PlanDetail detail = Host.next();
		assertEquals("WX-DW", text(detail.getWindow().getDecorView(), R.id.showtitle));
		WebView web = detail.findViewById(R.id.webview);
		Host.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("五星定位"));

		ListView copies = detail.findViewById(R.id.listview_plan);
		detail.findViewById(R.id.copybtn).performClick();
		assertEquals(View.VISIBLE, copies.getVisibility());
		assertEquals(View.INVISIBLE, web.getVisibility());
		assertEquals(1, copies.getAdapter().getCount());// only the names holding +
		View row = copies.getAdapter().getView(0, null, copies);
		assertEquals("五星+定位", text(row, R.id.textView));
		row.findViewById(R.id.copyButton).performClick();
		assertEquals("已成功复制到剪切板", ShadowToast.getTextOfLatestToast());
		ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copying puts the part's numbers, not its name, on the clipboard.
		assertEquals("0 1 2 3 4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		detail.findViewById(R.id.backplanbtn).performClick();
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.INVISIBLE, copies.getVisibility());

		list.performItemClick(null, 3, 3);// QS-DS: no part holds +
		PlanDetail none = Host.next();
		WebView noneWeb = none.findViewById(R.id.webview);
		Host.await(() -> shadowOf(noneWeb).getLastLoadDataWithBaseURL() != null);
		none.findViewById(R.id.copybtn).performClick();
		assertEquals("没有可供复制的计划", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rankFavouritesStayTickedAndShowInTheFavoTab() throws Exception {
		RankActivity rank = rank(0);
		Adapter adapter = plans(rank);
		// Ticking a row saves the plan, and the toast names the lottery and the plan.
		favo(adapter, 0).performClick();
		assertEquals("成功收藏重庆时时彩计划WX-DW", ShadowToast.getTextOfLatestToast());
		ListView list = rank.findViewById(R.id.listview);
		rank.findViewById(R.id.flushButton).performClick();
		// Compares the wrapped adapter with the old one, because that is what a refresh replaces.
		Host.await(() -> list.getAdapter() != null && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() != adapter);
		Adapter reloaded = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// The tick survives the reload, so it comes from the stored favourites, not from the old
		// rows.
		assertTrue(favo(reloaded, 0).isChecked());
		assertFalse(favo(reloaded, 1).isChecked());
		// Ticking row 1 before unticking row 0 leaves exactly one favourite, H3ZX-A, for the
		// favourites tab.
		favo(reloaded, 1).performClick();
		favo(reloaded, 0).performClick();
		assertEquals("成功取消收藏重庆时时彩计划WX-DW", ShadowToast.getTextOfLatestToast());

		MainActivity.tabHost.setCurrentTabByTag("favo");
		FavoActivity favo = Host.tab();
		ListView saved = favo.findViewById(R.id.listview);
		assertEquals(1 + 1, saved.getAdapter().getCount());// header and H3ZX-A
		View row = saved.getAdapter().getView(1, null, saved);
		assertEquals("H3ZX-A", text(row, R.id.name));
		// The row's icon is the lottery's drawable, matched by resource id.
		assertEquals(R.drawable.cqssc, shadowOf(((ImageView) row.findViewById(R.id.serno)).getBackground()).getCreatedFromResId());
		// Unticking removes the row at once, leaving only the header, and a newly built favourites
		// tab shows the same, so the plan left the stored favourites too.
		row.findViewById(R.id.isfavo).performClick();
		assertEquals(1, saved.getAdapter().getCount());
		assertEquals(1, ((ListView) Host.<FavoActivity>tab().findViewById(R.id.listview)).getAdapter().getCount());
	}

	@Test
	public void wealthFavouritesGoThroughTheWealthTabAlone() throws Exception {
		RankActivity.handler = null;// the rank tab never opened
		MainActivity.tabHost.setCurrentTabByTag("wealth");
		WealthActivity wealth = Host.tab();
		Adapter adapter = plans(wealth);
		favo(adapter, 0).performClick();
		// For wealth plans the toast names the lottery and the plan's full name.
		assertEquals("成功收藏重庆时时彩计划重庆时时彩五星", ShadowToast.getTextOfLatestToast());
		MainActivity.tabHost.setCurrentTabByTag("favo");
		FavoActivity favo = Host.tab();
		assertEquals("重庆时时彩五星", text(((ListView) favo.findViewById(R.id.listview)).getAdapter().getView(1, null, null), R.id.name));
		// Unticking through the same adapter row after visiting the favourites tab still removes
		// the favourite.
		favo(adapter, 0).performClick();
		assertEquals("成功取消收藏重庆时时彩计划重庆时时彩五星", ShadowToast.getTextOfLatestToast());
	}
}
