/*
 * Robolectric tests of the mall screen reached from the home page's store view: its shop grid,
 * category tabs and search popup, and the refusals for logged-out taps and empty or unmatched
 * searches. openMall is the shared entry, also used by MallShoppingTest. It returns only once the
 * grid has an adapter and the radio group holds three tabs, so later code can index both directly.
 * Category and search changes refill the grid asynchronously, so those tests wait for the new
 * count and first shop name.
 */
package com.teltevan.yihuitianxia.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;
import com.teltevan.yihuitianxia.dialog.MallBookLoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MallRebateTest extends AppTest {

	/** The mall screen from the home page, once its shops and categories are shown. */
	static MallRebateActivity openMall(MainNavigationActivity home) {
		home.findViewById(R.id.store).performClick();
		final MallRebateActivity mall = next(home, MallRebateActivity.class);
		final RadioGroup tabs = (RadioGroup) mall.findViewById(R.id.radioGroup);
		// The tab count is part of the wait because the tabs fill in after the screen opens, and
		// the tests index children 0 to 2.
		idleUntil(() -> grid(mall).getAdapter() != null && tabs.getChildCount() == 3);
		return mall;
	}

	/**
	 * Looked up on every call, so a wait that reads through it sees whichever adapter the grid
	 * holds at that moment.
	 */
	static GridView grid(MallRebateActivity mall) {
		return (GridView) mall.findViewById(R.id.mall);
	}

	static String shopName(MallRebateActivity mall, int position) {
		// Reads the mall_name text of the row the inherited row helper returns for that position.
		return text(row(grid(mall), position), R.id.mall_name);
	}

	@Test
	public void popularShopsShowAndAShopOpensItsPage() {
		MallRebateActivity mall = openMall(logIn("test", "123456"));
		GridView grid = grid(mall);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("京东", shopName(mall, 0));
		// Child 1 is the first category tab; child 0 is the popular tab that shows every shop.
		assertEquals("综合商城", ((TextView) ((RadioGroup) mall.findViewById(R.id.radioGroup)).getChildAt(1)).getText().toString());

		// Taps 京东 with a freshly inflated row as the view and 0 as both position and id; a
		// logged-in member gets SCXQAct rather than a login dialog.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		final SCXQAct shop = next(mall, SCXQAct.class);
		assertEquals("京东", ((TextView) shop.findViewById(R.id.title)).getText().toString());
		assertEquals("最高返5%", ((TextView) shop.findViewById(R.id.zuigaofanli)).getText().toString());
		final WebView page = (WebView) shop.findViewById(R.id.webview);
		// The shop's page loads asynchronously, so the test waits for the shadow WebView's last
		// loaded address.
		idleUntil(() -> "http://shop.example/4001.html".equals(shadowOf(page).getLastLoadedUrl()));
	}

	@Test
	public void aCategoryFiltersShopsAndPopularShowsThemAllAgain() {
		final MallRebateActivity mall = openMall(launch());
		RadioGroup tabs = (RadioGroup) mall.findViewById(R.id.radioGroup);
		tabs.getChildAt(2).performClick();
		// Tab 2 narrows the grid to a single shop, and tab 0 brings both back.
		idleUntil(() -> grid(mall).getAdapter().getCount() == 1 && "唯品会".equals(shopName(mall, 0)));
		tabs.getChildAt(0).performClick();
		idleUntil(() -> grid(mall).getAdapter().getCount() == 2);
	}

	@Test
	public void searchFindsShopsByName() {
		final MallRebateActivity mall = openMall(launch());
		mall.findViewById(R.id.mall_search).performClick();
		// The search control shows a PopupWindow, which is found as the application's latest popup
		// rather than through the activity.
		PopupWindow search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) search.getContentView().findViewById(R.id.ssk_edittext)).setText("唯品");
		search.getContentView().findViewById(R.id.search).performClick();
		idleUntil(() -> grid(mall).getAdapter().getCount() == 1 && "唯品会".equals(shopName(mall, 0)));
	}

	@Test
	public void refusals() {
		final MallRebateActivity mall = openMall(launch());
		// 未登录时点商城先要登录
		GridView grid = grid(mall);
		// The same tap as in the logged-in test; without a login it raises MallBookLoginDialog
		// instead.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		assertTrue(ShadowDialog.getLatestDialog() instanceof MallBookLoginDialog);

		mall.findViewById(R.id.mall_search).performClick();
		PopupWindow search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		search.getContentView().findViewById(R.id.search).performClick();
		// An empty name is refused at once, before any search runs.
		assertEquals("请输入商城名称", ShadowToast.getTextOfLatestToast());
		((EditText) search.getContentView().findViewById(R.id.ssk_edittext)).setText("没有这家店");
		search.getContentView().findViewById(R.id.search).performClick();
		idleUntil(() -> "很抱歉，暂时无法找到符合您要求的商城".equals(ShadowToast.getTextOfLatestToast()));
		// A search that finds nothing leaves the grid showing its earlier two shops.
		assertEquals(2, grid(mall).getAdapter().getCount());
	}
}
