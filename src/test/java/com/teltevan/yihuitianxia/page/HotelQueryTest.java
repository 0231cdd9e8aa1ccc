/*
 * Exercises the hotel search form opened from the home screen's hotel tile. It covers the default
 * city and dates, picking another city, the star and price popup, and a search that finds nothing.
 * openForm builds the form from the very intent the home screen started and returns its
 * controller, so a test can pause and resume the form after returning from a picker. listed and
 * choose are static and package-visible, and other search tests reuse them.
 */
package com.teltevan.yihuitianxia.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.sortlistview.MainCityActivity;
import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HotelQueryTest extends AppTest {

	/** The search form as the home tile opens it, kept as a controller to come back to it. */
	static ActivityController<HotelQueryActivity> openForm() {
		MainNavigationActivity home = launch();
		home.findViewById(R.id.hotel).performClick();
		// The home screen's started intent is checked and then reused, so the form receives
		// whatever extras the tile set.
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(HotelQueryActivity.class.getName(), intent.getComponent().getClassName());
		// setup() runs the form through create, start and resume; the controller is returned
		// rather than the activity so callers can cycle its lifecycle later.
		return Robolectric.buildActivity(HotelQueryActivity.class, intent).setup();
	}

	/** Searches and returns the names of the hotels listed. */
	static String listed(HotelQueryActivity form) {
		form.findViewById(R.id.btn_quary).performClick();
		// The results page loads its list later; names joins the hotel names in row order, each
		// followed by ';'.
		HotelListActivity results = next(form, HotelListActivity.class);
		final ListView list = (ListView) results.findViewById(R.id.list);
		idleUntil(() -> list.getAdapter() != null);
		return names(list);
	}

	/** Clicks choices in the star/price popup, then 完成. */
	static void choose(HotelQueryActivity form, int... ids) {
		form.findViewById(R.id.xjjg).performClick();
		// The popup is found as the application's latest popup window. The ids are clicked in the
		// order given, and the order matters, because a later choice can undo an earlier one.
		View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (int id : ids) {
			sheet.findViewById(id).performClick();
		}
		sheet.findViewById(R.id.fxk_wc).performClick();
	}

	@Test
	public void searchListsTheHotelsOfTheCity() {
		HotelQueryActivity form = openForm().get();
		assertEquals("北京", text(form, R.id.txv_city));
		// The form shows today in yyyy-MM-dd form followed by the today label, and the default
		// stay of one night.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertEquals(today + "(今天)", text(form, R.id.rzrq));
		assertEquals("共1晚", text(form, R.id.cha));
		assertEquals("北京王府井锦江饭店;如家快捷酒店(北京西单店);", listed(form));
	}

	@Test
	public void pickingAnotherCityListsItsHotels() {
		ActivityController<HotelQueryActivity> controller = openForm();
		HotelQueryActivity form = controller.get();
		form.findViewById(R.id.citychoose).performClick();
		MainCityActivity cities = next(form, MainCityActivity.class);
		ListView list = (ListView) cities.findViewById(R.id.country_lvcountry);
		assertEquals("杭州", text(list.getAdapter().getView(3, null, list), R.id.title));
		// Tapping row 3 finishes the city picker. Pausing and resuming the form afterwards is what
		// lets the form show the new city.
		list.performItemClick(null, 3, 3);
		assertEquals(true, cities.isFinishing());
		controller.pause().resume();
		assertEquals("杭州", text(form, R.id.txv_city));
		assertEquals("杭州西湖国宾馆;", listed(form));
	}

	@Test
	public void starChoiceNarrowsTheSearch() {
		HotelQueryActivity form = openForm().get();
		choose(form, R.id.fxk_wx);
		assertEquals("北京王府井锦江饭店;", listed(form));
		// 快捷连锁, put away by 不限 before 五星, is not searched
		choose(form, R.id.fxk_kjls, R.id.fxk_bx, R.id.fxk_wx);
		assertEquals("北京王府井锦江饭店;", listed(form));
	}

	@Test
	public void searchWithNoMatchSaysSo() {
		HotelQueryActivity form = openForm().get();
		// This price range has no hotel in the default city, so the results page shows a toast
		// instead of a list.
		choose(form, R.id.jiage_2_3);
		form.findViewById(R.id.btn_quary).performClick();
		next(form, HotelListActivity.class);
		idleUntil(() -> "很抱歉，暂时无法找到符合您要求的酒店".equals(ShadowToast.getTextOfLatestToast()));
	}
}
