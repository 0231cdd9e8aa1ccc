/*
 * Tests the deal list opened from the tuan tile and the group-buy shop grid. titles waits until
 * the list has an adapter other than the one passed in, then returns the joined titles; null
 * stands for the first load. The tests cover the city's deals, narrowing by a category popup,
 * opening a deal's page with the member's id in its link, a footprint for the opened deal, a city
 * with no deals, and the shop grid.
 */
package com.teltevan.yihuitianxia.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.example.sortlistview.MainCityActivity;
import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TuanGouListTest extends AppTest {

	static String titles(final ListView list, final Object before) {
		// The null check stops a first load from passing the comparison early while the adapter is
		// still null.
		idleUntil(() -> list.getAdapter() != null && list.getAdapter() != before);
		return names(list);
	}

	@Test
	public void listsTheCitysDealsAndFiltersByCategory() {
		MainNavigationActivity home = launch();
		home.findViewById(R.id.tuan).performClick();
		TuanGouListActivity deals = next(home, TuanGouListActivity.class);
		assertEquals("北京", text(deals, R.id.city));
		ListView list = (ListView) deals.findViewById(R.id.list);
		assertEquals("海底捞 4人套餐;王府井KTV 欢唱3小时;", titles(list, null));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("¥368", text(row, R.id.price));
		// A fresh view of row 0 shows the price and the number sold for the first deal.
		assertEquals("已售1520", text(row, R.id.yishou));

		deals.findViewById(R.id.flsxl).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		final ListView categories = (ListView) popup.findViewById(R.id.xzqlist);
		idleUntil(() -> categories.getAdapter() != null);
		// The category list is read at row 2, 休闲娱乐. Picking it fills the sub-category list whose
		// row 1 is KTV.
		assertEquals("休闲娱乐", text(categories.getAdapter().getView(2, null, categories), R.id.tv));
		categories.performItemClick(null, 2, 2);
		ListView subs = (ListView) popup.findViewById(R.id.syqlist);
		assertEquals("KTV", text(subs.getAdapter().getView(1, null, subs), R.id.tv1));
		Object before = list.getAdapter();
		// Sub-category row 0 is tapped, so only the KTV deal is left, and the header shows the
		// city followed by the category.
		subs.performItemClick(null, 0, 0);
		assertEquals("王府井KTV 欢唱3小时;", titles(list, before));
		assertEquals("北京休闲娱乐", text(deals, R.id.city));
	}

	@Test
	public void aDealOpensItsPageWithTheMembersLinkAndLeavesAFootprint() {
		MainNavigationActivity home = logIn("test", "123456");
		home.findViewById(R.id.tuan).performClick();
		final TuanGouListActivity deals = next(home, TuanGouListActivity.class);
		ListView list = (ListView) deals.findViewById(R.id.list);
		titles(list, null);
		// Unlike the other clicks, the row view is passed here, and the opened page starts only
		// after a wait.
		list.performItemClick(row(list, 1), 1, 1);
		idleUntil(() -> shadowOf(deals).peekNextStartedActivity() != null);
		WebShowActivity page = next(deals, WebShowActivity.class);
		// The deal's link carries uid=10001, which is the id for the logged-in member test.
		assertEquals("http://deal.example/3002?uid=10001",
				shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

		home.findViewById(R.id.zuji_ll).performClick();
		ListView tracks = (ListView) home.findViewById(R.id.tracks);
		// Opening the deal adds it to the footprints shown on the home screen's tracks list.
		assertEquals("王府井KTV 欢唱3小时;", names(tracks));
	}

	@Test
	public void aCityWithoutDealsSaysSo() {
		MainNavigationActivity home = launch();
		home.findViewById(R.id.hotel).performClick();
		HotelQueryActivity form = next(home, HotelQueryActivity.class);
		form.findViewById(R.id.citychoose).performClick();
		MainCityActivity cities = next(form, MainCityActivity.class);
		ListView list = (ListView) cities.findViewById(R.id.country_lvcountry);
		// Row 2 of the city list is 广州. Picking it sets the app's city for the deal list opened
		// next.
		assertEquals("广州", text(list.getAdapter().getView(2, null, list), R.id.title));
		list.performItemClick(null, 2, 2);

		home.findViewById(R.id.tuan).performClick();
		TuanGouListActivity deals = next(home, TuanGouListActivity.class);
		assertEquals("广州", text(deals, R.id.city));
		idleUntil(() -> "很抱歉，暂时无法找到符合您要求的团购".equals(tishi()));
	}

	@Test
	public void groupBuyTileShowsTheShopGrid() {
		MainNavigationActivity home = launch();
		home.findViewById(R.id.xinban_tuangou).performClick();
		XinTuanGouAct shops = next(home, XinTuanGouAct.class);
		final GridView grid = (GridView) shops.findViewById(R.id.gr);
		idleUntil(() -> grid.getAdapter() != null);
		// The shop grid fills after loading, with three shops and 京东 first.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("京东", text(grid.getAdapter().getView(0, null, grid), R.id.mall_name));
	}
}
