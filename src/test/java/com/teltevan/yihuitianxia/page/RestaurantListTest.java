/*
 * Tests the restaurant list that opens from the home screen's eat tile. It checks the city and
 * address header, rows ordered by distance from the centre, a row's detail page, narrowing by
 * district and business area, and a footprint for a restaurant the server refuses. openList and
 * loaded are shared with other tests. loaded waits for the list's adapter and returns the joined
 * row names, so every reading happens after the list has filled. The footprint test seeds the
 * local database before launching and then opens the detail from the tracks list.
 */
package com.teltevan.yihuitianxia.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;
import com.teltevan.yihuitianxia.bean.Zuji;
import com.teltevan.yihuitianxia.sqlite.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RestaurantListTest extends AppTest {

	static RestaurantListActivity openList() {
		MainNavigationActivity home = launch();
		home.findViewById(R.id.eat).performClick();
		return next(home, RestaurantListActivity.class);
	}

	/** The names the list shows once it has loaded. */
	static String loaded(final ListView list) {
		// A null adapter means the list has not loaded yet. This check does not wait for a later
		// reload that swaps adapters, so the narrowing test compares against the earlier adapter
		// for that.
		idleUntil(() -> list.getAdapter() != null);
		return names(list);
	}

	@Test
	public void listsTheCitysRestaurantsAndOpensOne() {
		RestaurantListActivity restaurants = openList();
		assertEquals("北京", text(restaurants, R.id.title));
		assertEquals("北京市中心", text(restaurants, R.id.address));
		ListView list = (ListView) restaurants.findViewById(R.id.list);
		// 离市中心最近的在前
		assertEquals("全聚德(前门店);海底捞(西单店);", loaded(list));
		// Calling getView with a null convert view builds a fresh row for position 0, which is
		// 全聚德, the first name asserted above.
		assertEquals("人均：¥120", text(list.getAdapter().getView(0, null, list), R.id.rj));

		list.performItemClick(null, 0, 0);
		final RestaurantInfoActivity info = next(restaurants, RestaurantInfoActivity.class);
		// The scroll view turns visible only after the detail has loaded, so the text checks below
		// wait on it.
		idleUntil(() -> info.findViewById(R.id.restaurant_scro).getVisibility() == View.VISIBLE);
		assertEquals("全聚德(前门店)", text(info, R.id.restaurant_name));
		assertEquals("人均：¥120-200", text(info, R.id.restaurant_price));
		assertEquals("4.5分", text(info, R.id.restaurant_pj));
		assertEquals("2张", text(info, R.id.restaurant_imgcount));
		assertEquals("北京市东城区前门大街30号", text(info, R.id.restaurant_address));
		assertEquals("010-67011379", text(info, R.id.restaurant_dh1));
	}

	@Test
	public void districtAndBusinessAreaNarrowTheList() {
		RestaurantListActivity restaurants = openList();
		ListView list = (ListView) restaurants.findViewById(R.id.list);
		loaded(list);
		restaurants.findViewById(R.id.dll).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		final ListView districts = (ListView) popup.findViewById(R.id.xzqlist);
		idleUntil(() -> districts.getAdapter() != null);
		// 第0行“全部”计数为各区之和
		assertEquals("2", text(districts.getAdapter().getView(0, null, districts), R.id.tv2));
		assertEquals("西城区", text(districts.getAdapter().getView(2, null, districts), R.id.tv1));
		districts.performItemClick(null, 2, 2);
		final ListView areas = (ListView) popup.findViewById(R.id.syqlist);
		// Picking row 2 (西城区) loads that district's business areas, and the wait ends once both of
		// them are in.
		idleUntil(() -> areas.getAdapter().getCount() == 2);
		assertEquals("西单", text(areas.getAdapter().getView(1, null, areas), R.id.tv1));
		// The current adapter is kept so the wait below ends only when the list is rebuilt for the
		// picked business area.
		final Object before = list.getAdapter();
		areas.performItemClick(null, 1, 1);
		idleUntil(() -> list.getAdapter() != before);
		assertEquals("海底捞(西单店);", loaded(list));
	}

	@Test
	public void aRestaurantNoLongerListedShowsThePortalsRefusal() {
		Zuji zuji = new Zuji();
		zuji.setType("restaurant");
		zuji.setId("2999");
		zuji.setData("{\"restaurantid\":\"2999\",\"restaurantName\":\"已关闭的餐厅\",\"avgSpendMin\":\"50\"}");
		// This stores a restaurant footprint with id 2999 under liulan before launch, so it is row
		// 0 of the tracks list.
		DBManager.getInstance(RuntimeEnvironment.getApplication()).add(zuji, "liulan");

		MainNavigationActivity home = launch();
		home.findViewById(R.id.zuji_ll).performClick();
		ListView tracks = (ListView) home.findViewById(R.id.tracks);
		tracks.getAdapter().getView(0, null, tracks).performClick();
		RestaurantInfoActivity info = next(home, RestaurantInfoActivity.class);
		idleUntil(() -> "该餐厅不存在或已下线".equals(tishi()));
		// When the portal refuses, the detail content stays invisible.
		assertEquals(View.INVISIBLE, info.findViewById(R.id.restaurant_scro).getVisibility());
	}
}
