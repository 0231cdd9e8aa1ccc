/*
 * Covers the remaining search paths that start from the launcher's hotel tile. These are the
 * check-in and check-out pickers, typed city and district search, the keyword screen's grids and
 * search box, the star sheet on the results list, the hotel map with its star sheet and filter
 * pickers, hotels near a restaurant, and the near-me search. The location used by the map and
 * near-me tests comes from system properties: fix sets them before a screen reads them, and noFix
 * clears them after every test. The helpers pass results back by hand. A started screen is
 * finished, and back then delivers its result code and intent to the screen that opened it. The
 * results lists are read with names.
 */
package com.teltevan.yihuitianxia.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.example.sortlistview.MainCityActivity;
import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.view.CalendarPickerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

/** Dates, city search, keywords, filter, map and nearby hotels, from the launcher's hotel tile. */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchTest extends AppTest {

	@After
	public void noFix() {
		// System properties are shared across the whole JVM, so a fix left behind by one test
		// would change the location that the next test starts with.
		System.clearProperty("location.lat");
		System.clearProperty("location.lon");
		System.clearProperty("location.city");
		System.clearProperty("location.addr");
	}

	/** A fix of the location stand-in, as the device would report it. */
	static void fix(String lat, String lon) {
		// Coordinates are passed as decimal strings. The city and address stay the same for every
		// fix, so only the point changes between tests.
		System.setProperty("location.lat", lat);
		System.setProperty("location.lon", lon);
		System.setProperty("location.city", "北京市");
		System.setProperty("location.addr", "北京市东城区东长安街1号");
	}

	/** Hands `from` the result that `started` finished with, as the system would. */
	static void back(Activity from, Activity started) {
		// The started screen must already be finished, because only then are its result code and
		// intent final.
		assertTrue(started.isFinishing());
		shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(),
				shadowOf(started).getResultIntent());
	}

	/** Lets delayed messages run (the keyword screen asks for brands and districts 400 and 800 ms late). */
	static void later() {
		// One second of looper time is longer than both the 400 ms and 800 ms delays, so both
		// requests have been sent when this returns.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** The list's rows' names once it has its adapter. */
	static String loaded(ListView list) {
		idleUntil(() -> list.getAdapter() != null);
		return names(list);
	}

	/** Taps the day in a date picker. */
	static void pick(Activity picker, Date day) {
		CalendarPickerView calendar = (CalendarPickerView) picker.findViewById(R.id.calendar_view);
		// Item 0 of the calendar adapter is its first month. The month's index is the number of
		// months between that first month and the day.
		Calendar first = (Calendar) calendar.getAdapter().getItem(0);
		Calendar c = Calendar.getInstance();
		c.setTime(day);
		// Example: if the first month is November and the day falls in January of the next year,
		// the index is (1)*12 + 0 - 10 = 2.
		int month = (c.get(Calendar.YEAR) - first.get(Calendar.YEAR)) * 12 + c.get(Calendar.MONTH) - first.get(Calendar.MONTH);
		ViewGroup weeks = (ViewGroup) calendar.getAdapter().getView(month, null, calendar);
		// Weeks are searched from the month view's third child onward, and within each week every
		// cell's text is compared with the day of the month. The first cell that matches is
		// clicked, and only that one.
		for (int w = 2; w < weeks.getChildCount(); w++) {
			ViewGroup week = (ViewGroup) weeks.getChildAt(w);
			for (int d = 0; d < week.getChildCount(); d++) {
				TextView cell = (TextView) week.getChildAt(d);
				if (cell.getText().toString().equals(String.valueOf(c.get(Calendar.DAY_OF_MONTH)))) {
					cell.performClick();
					return;
				}
			}
		}
	}

	static Date inDays(int days) {
		Calendar c = Calendar.getInstance();
		// Calendar.add carries the count across month and year ends, so inDays(5) near a month's
		// end lands in the next month.
		c.add(Calendar.DATE, days);
		return c.getTime();
	}

	@Test
	public void chosenDatesReachTheFormAndTheSearch() {
		HotelQueryActivity form = HotelQueryTest.openForm().get();
		form.findViewById(R.id.rzrql).performClick();
		// Check-in and check-out each open their own picker, and each picker's result is passed
		// back to the form before the next one opens.
		RzChooseActivity checkIn = next(form, RzChooseActivity.class);
		pick(checkIn, inDays(2));
		back(form, checkIn);
		form.findViewById(R.id.ldrql).performClick();
		LdChooseActivity checkOut = next(form, LdChooseActivity.class);
		pick(checkOut, inDays(5));
		back(form, checkOut);

		SimpleDateFormat shown = new SimpleDateFormat("yyyy-MM-dd(E)");
		assertEquals(shown.format(inDays(2)), text(form, R.id.rzrq));
		assertEquals(shown.format(inDays(5)), text(form, R.id.ldrq));
		// With check-in in 2 days and check-out in 5, the form shows 5 - 2 = 3 nights, and the
		// application's hotelList holds both dates as sent, in yyyy-MM-dd form.
		assertEquals("共3晚", text(form, R.id.cha));
		assertEquals("北京王府井锦江饭店;如家快捷酒店(北京西单店);", HotelQueryTest.listed(form));
		MyApplication ap = (MyApplication) RuntimeEnvironment.getApplication();
		SimpleDateFormat sent = new SimpleDateFormat("yyyy-MM-dd");
		assertEquals(sent.format(inDays(2)), ap.hotelList.getStartDate());
		assertEquals(sent.format(inDays(5)), ap.hotelList.getEndDate());

		// a later check-in, still before check-out, keeps the check-out shown
		form.findViewById(R.id.rzrql).performClick();
		checkIn = next(form, RzChooseActivity.class);
		pick(checkIn, inDays(3));
		back(form, checkIn);
		// Moving check-in to day 3 leaves check-out on day 5, so the count drops to 5 - 3 = 2
		// nights.
		assertEquals("共2晚", text(form, R.id.cha));
		assertEquals(sent.format(inDays(5)), ap.hotelList.getEndDate());
	}

	@Test
	public void typedCityFindsItsDistrictOrNothing() {
		ActivityController<HotelQueryActivity> controller = HotelQueryTest.openForm();
		HotelQueryActivity form = controller.get();
		form.findViewById(R.id.citychoose).performClick();
		MainCityActivity cities = next(form, MainCityActivity.class);
		ListView list = (ListView) cities.findViewById(R.id.country_lvcountry);
		((EditText) cities.findViewById(R.id.filter_edit)).setText("火星");
		idleUntil(() -> list.getAdapter().getCount() == 0);
		// clearing the box lists every city again
		((EditText) cities.findViewById(R.id.filter_edit)).setText("");
		// The full list has five entries, with row 3 being the one chosen in the other city test.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("杭州", text(row(list, 3), R.id.title));

		((EditText) cities.findViewById(R.id.filter_edit)).setText("西城");
		// The typed text matches a single district, and picking that district sets the form's city
		// to it; pausing and resuming the form makes it show the change.
		idleUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals("西城区", text(row(list, 0), R.id.title));
		list.performItemClick(null, 0, 0);
		controller.pause().resume();
		assertEquals("西城区", text(form, R.id.txv_city));
		assertEquals("如家快捷酒店(北京西单店);", HotelQueryTest.listed(form));
		// the district's centre also places the restaurants
		RestaurantListActivity restaurants = RestaurantListTest.openList();
		assertEquals("西城区市中心", text(restaurants, R.id.address));
		assertEquals("海底捞(西单店);全聚德(前门店);", RestaurantListTest.loaded((ListView) restaurants.findViewById(R.id.list)));
	}

	/** The keyword screen as `from` opened it, with its three grids loaded. */
	static GuanJianZiAct keywords(Activity from) {
		GuanJianZiAct keywords = next(from, GuanJianZiAct.class);
		// later() comes first, so the delayed brand and district loads are posted before the wait
		// for all three grids' adapters starts.
		later();
		idleUntil(() -> ((GridView) keywords.findViewById(R.id.gr3)).getAdapter() != null
				&& ((GridView) keywords.findViewById(R.id.gr2)).getAdapter() != null
				&& ((GridView) keywords.findViewById(R.id.gr1)).getAdapter() != null);
		return keywords;
	}

	/** Taps the grid's button that reads `label`. */
	static void tap(GuanJianZiAct keywords, int grid, String label) {
		GridView g = (GridView) keywords.findViewById(grid);
		for (int i = 0; i < g.getAdapter().getCount(); i++) {
			// Each grid cell's button has the id gjz; only the first button whose text is exactly
			// the label gets clicked.
			View button = g.getAdapter().getView(i, null, g).findViewById(R.id.gjz);
			if (((TextView) button).getText().toString().equals(label)) {
				button.performClick();
				return;
			}
		}
		// Reached only when no button matches, which fails the test and names the missing label.
		throw new AssertionError(label);
	}

	@Test
	public void areaBrandAndDistrictPicksNarrowTheSearch() {
		HotelQueryActivity form = HotelQueryTest.openForm().get();
		form.findViewById(R.id.guanjianzi).performClick();
		GuanJianZiAct keywords = keywords(form);
		assertEquals("如家", text(((GridView) keywords.findViewById(R.id.gr2)).getAdapter()
				.getView(0, null, null), R.id.gjz));
		tap(keywords, R.id.gr2, "锦江");
		tap(keywords, R.id.gr3, "东城区");
		// The two picks are joined with '/' in pick order, both on the keyword screen and on the
		// form's keyword field.
		assertEquals("锦江/东城区", text(keywords, R.id.hs_text));
		keywords.findViewById(R.id.sure).performClick();
		back(form, keywords);
		assertEquals("锦江/东城区", text(form, R.id.guanjianzi));
		assertEquals("北京王府井锦江饭店;", HotelQueryTest.listed(form));
	}

	@Test
	public void areaWithNoHotelSaysSo() {
		HotelQueryActivity form = HotelQueryTest.openForm().get();
		form.findViewById(R.id.guanjianzi).performClick();
		GuanJianZiAct keywords = keywords(form);
		// This area has no hotel in the city, so the search after it shows the no-match toast
		// instead of a list.
		tap(keywords, R.id.gr1, "三里屯");
		keywords.findViewById(R.id.sure).performClick();
		back(form, keywords);
		form.findViewById(R.id.btn_quary).performClick();
		next(form, HotelListActivity.class);
		idleUntil(() -> "很抱歉，暂时无法找到符合您要求的酒店".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void typedSuggestionsFromTheListNarrowIt() {
		HotelListActivity results = searchFromForm();
		ListView list = (ListView) results.findViewById(R.id.list);
		assertEquals("北京王府井锦江饭店;如家快捷酒店(北京西单店);", names(list));
		results.findViewById(R.id.fll).performClick();
		GuanJianZiAct keywords = keywords(results);
		// Tapping the keyword box opens a search popup, and its suggestions list fills in as the
		// text changes.
		keywords.findViewById(R.id.hs_text).performClick();
		View search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView suggestions = (ListView) search.findViewById(R.id.ssk_list);

		((EditText) search.findViewById(R.id.ssk_edittext)).setText("火星");
		idleUntil(() -> "暂无该信息".equals(ShadowToast.getTextOfLatestToast()));

		((EditText) search.findViewById(R.id.ssk_edittext)).setText("西单");
		// places (hotels and restaurants are places too), then hotel names
		idleUntil(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() == 4);
		assertEquals("西单大悦城", text(row(suggestions, 0), R.id.hotel_search_text));
		assertEquals("海底捞(西单店)", text(row(suggestions, 2), R.id.hotel_search_text));
		assertEquals("如家快捷酒店(北京西单店)", text(row(suggestions, 3), R.id.hotel_search_text));
		suggestions.performItemClick(null, 0, 0);
		// The old adapter is kept because the narrowed search installs a new one, and the wait
		// below compares identity, not contents.
		Object before = list.getAdapter();
		back(results, keywords);
		idleUntil(() -> list.getAdapter() != before);
		assertEquals("如家快捷酒店(北京西单店);", names(list));
	}

	@Test
	public void starChosenOnTheListStaysWhenTheSheetIsDoneAgain() {
		HotelListActivity results = searchFromForm();
		ListView list = (ListView) results.findViewById(R.id.list);
		results.findViewById(R.id.lll).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		sheet.findViewById(R.id.fxk_wx).performClick();
		// The sheet object from the first opening is used again after the star button is reopened,
		// and its 完成 is tapped both times.
		reload(() -> sheet.findViewById(R.id.fxk_wc).performClick(), list, 1);
		// reopened, 完成 searches the five-star hotels again
		results.findViewById(R.id.lll).performClick();
		View first = reload(() -> sheet.findViewById(R.id.fxk_wc).performClick(), list, 1);
		assertEquals("北京王府井锦江饭店", text(first, R.id.name));
	}

	/** The map of the list's hotels. */
	static HotelMapActivity openMap(HotelListActivity results) {
		results.findViewById(R.id.map).performClick();
		HotelMapActivity map = next(results, HotelMapActivity.class);
		// The map screen places its markers from posted work, so the main looper is drained before
		// any tap.
		shadowOf(Looper.getMainLooper()).idle();
		return map;
	}

	/** A tap on the map at the point. */
	static void tapMap(HotelMapActivity map, double lat, double lng) {
		MapView view = (MapView) map.findViewById(R.id.hotel_map);
		// The map's projection turns the coordinate into a screen point. A down and an up event at
		// that point, 50 ms apart, make one tap on the view.
		Point p = view.getMap().getProjection().toScreenLocation(new LatLng(lat, lng));
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
	}

	/** Taps the map at the point until the reloaded markers show the hotel named there. */
	static void awaitMarker(HotelMapActivity map, double lat, double lng, String name) {
		// Each round of the wait taps again, because the markers reload after a search and a tap
		// made before they are back finds nothing. The name view is checked for existence before
		// its text is read.
		idleUntil(() -> {
			tapMap(map, lat, lng);
			return map.findViewById(R.id.name) != null && name.equals(text(map, R.id.name));
		});
	}

	/** The form's search, listed, with a fix beside 北京王府井锦江饭店 for the map. */
	static HotelListActivity listWithFix() {
		// This point lies at the marker that mapMarkerOpensTheHotel taps, so a tap there hits that
		// hotel.
		fix("39.913", "116.410");
		return searchFromForm();
	}

	/** The form's search, as it opens, listed. */
	static HotelListActivity searchFromForm() {
		HotelQueryActivity form = HotelQueryTest.openForm().get();
		form.findViewById(R.id.btn_quary).performClick();
		HotelListActivity results = next(form, HotelListActivity.class);
		loaded((ListView) results.findViewById(R.id.list));
		return results;
	}

	@Test
	public void mapMarkerOpensTheHotel() {
		HotelMapActivity map = openMap(listWithFix());
		tapMap(map, 39.913, 116.410);
		assertEquals("北京王府井锦江饭店", text(map, R.id.name));
		assertEquals("￥880", text(map, R.id.price));
		((View) map.findViewById(R.id.name).getParent()).performClick();
		HotelInfoActivity info = next(map, HotelInfoActivity.class);
		idleUntil(() -> "北京王府井锦江饭店".equals(text(info, R.id.hotelName)));
	}

	@Test
	public void starSheetOnTheMapSearchesOnlyTheStarsChosen() {
		HotelListActivity results = listWithFix();
		ListView list = (ListView) results.findViewById(R.id.list);
		// The fix moves only after the list has loaded, so only the map screen and its searches
		// see the new point.
		fix("39.911", "116.392"); // 2 km from both Beijing hotels
		HotelMapActivity map = openMap(results);
		map.findViewById(R.id.hotelmap_linear_xj).performClick();
		View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// 快捷连锁, put away by 不限 before 五星
		for (int id : new int[] {R.id.fxk_kjls, R.id.fxk_bx, R.id.fxk_wx, R.id.fxk_wc}) {
			sheet.findViewById(id).performClick();
		}
		// The star search reloads the markers; afterwards, 返回 hands the map's result back, and the
		// list keeps only the five-star hotel.
		awaitMarker(map, 39.913, 116.410, "北京王府井锦江饭店");
		map.findViewById(R.id.hotel_map_back).performClick();
		back(results, map);
		assertEquals("北京王府井锦江饭店;", names(list));
	}

	@Test
	public void filterFromTheMapReachesTheList() {
		HotelListActivity results = listWithFix();
		ListView list = (ListView) results.findViewById(R.id.list);
		HotelMapActivity map = openMap(results);
		map.findViewById(R.id.hotelmap_linear_sx).performClick();
		// The filter screen is built from the intent the map started and is kept as a controller,
		// so choose can pause and resume it after each picker.
		ActivityController<HotelFilterActivity> controller = Robolectric.buildActivity(HotelFilterActivity.class,
				shadowOf(map).getNextStartedActivity()).setup();
		HotelFilterActivity filter = controller.get();
		// The business area starts at 不限 until a pick is made.
		assertEquals("不限", text(filter, R.id.sqt));

		choose(filter, controller, R.id.sq, ShangQuanActivity.class, "西单");
		choose(filter, controller, R.id.pp, PinPaiActivity.class, "如家快捷");
		choose(filter, controller, R.id.zffs, ZhiFuFSActivity.class, "到店付款");
		choose(filter, controller, R.id.jdss, JiuDSSActivity.class, "WIFI");
		assertEquals("西单", text(filter, R.id.sqt));
		assertEquals("如家快捷", text(filter, R.id.ppt));
		assertEquals("到店付款", text(filter, R.id.zffst));
		assertEquals("WIFI", text(filter, R.id.jdsst));
		filter.findViewById(R.id.ok).performClick();
		back(map, filter);
		// All four picks together leave one hotel; its marker shows at its own point, and the list
		// gets the same result after the map returns.
		awaitMarker(map, 39.910, 116.374, "如家快捷酒店(北京西单店)");
		map.findViewById(R.id.hotel_map_back).performClick();
		back(results, map);
		assertEquals("如家快捷酒店(北京西单店);", names(list));

		// A district leaves the business area; one with no hotel of that brand finds none.
		map = openMap(results);
		map.findViewById(R.id.hotelmap_linear_sx).performClick();
		controller = Robolectric.buildActivity(HotelFilterActivity.class, shadowOf(map).getNextStartedActivity()).setup();
		// Choosing a district resets the business area to 不限. This district has no hotel of the
		// chosen brand, so the search ends in a toast.
		choose(controller.get(), controller, R.id.xzq, XinZQActivity.class, "东城区");
		assertEquals("不限", text(controller.get(), R.id.sqt));
		controller.get().findViewById(R.id.ok).performClick();
		back(map, controller.get());
		idleUntil(() -> "很抱歉,暂无您所需要的酒店".equals(ShadowToast.getTextOfLatestToast()));
		// 返回 after that search lists none of the earlier hotels
		map.findViewById(R.id.hotel_map_back).performClick();
		back(results, map);
		// The empty search result replaces the list, so none of the earlier hotels remain.
		assertEquals("", names(list));
	}

	/** Opens a filter picker, taps its row that reads `label`, and comes back to the filter. */
	static void choose(HotelFilterActivity filter, ActivityController<HotelFilterActivity> controller, int row,
			Class<? extends Activity> picker, String label) {
		filter.findViewById(row).performClick();
		Activity screen = next(filter, picker);
		ListView list = (ListView) screen.findViewById(R.id.list);
		idleUntil(() -> list.getAdapter() != null);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView name = (TextView) row(list, i).findViewById(R.id.tv);
			// Rows without a tv view are skipped. When no row matches, nothing is clicked, and the
			// picker is left through its back button.
			if (name != null && label.equals(name.getText().toString())) {
				list.performItemClick(null, i, i);
				break;
			}
		}
		// A row click that finishes the picker needs no back tap; otherwise back closes it, so the
		// method always returns to the filter.
		if (!screen.isFinishing()) {
			screen.findViewById(R.id.back).performClick();
		}
		// Cycling the filter through pause and resume stands for coming back to it from the
		// picker.
		controller.pause().resume();
	}

	@Test
	public void restaurantShowsTheHotelsNearItOrSaysThereAreNone() {
		RestaurantListActivity restaurants = RestaurantListTest.openList();
		ListView list = (ListView) restaurants.findViewById(R.id.list);
		RestaurantListTest.loaded(list);
		// Restaurant row 1 has one hotel nearby; row 0, tried afterwards, has none.
		list.performItemClick(null, 1, 1);
		RestaurantInfoActivity info = next(restaurants, RestaurantInfoActivity.class);
		idleUntil(() -> info.findViewById(R.id.restaurant_scro).getVisibility() == View.VISIBLE);
		info.findViewById(R.id.restaurant_fjjd).performClick();
		NearlyHotelListActivity nearby = next(info, NearlyHotelListActivity.class);
		ListView hotels = (ListView) nearby.findViewById(R.id.list);
		// The nearby list wraps its adapter in a HeaderViewListAdapter, so the wait is for a
		// wrapped adapter to be set inside it.
		idleUntil(() -> hotels.getAdapter() instanceof HeaderViewListAdapter
				&& ((HeaderViewListAdapter) hotels.getAdapter()).getWrappedAdapter() != null);
		assertEquals("附近的酒店", text(nearby, R.id.title));
		assertEquals(1, hotels.getAdapter().getCount());
		assertEquals("如家快捷酒店(北京西单店)", text(row(hotels, 0), R.id.name));

		restaurants = RestaurantListTest.openList();
		list = (ListView) restaurants.findViewById(R.id.list);
		RestaurantListTest.loaded(list);
		list.performItemClick(null, 0, 0);
		RestaurantInfoActivity far = next(restaurants, RestaurantInfoActivity.class);
		idleUntil(() -> far.findViewById(R.id.restaurant_scro).getVisibility() == View.VISIBLE);
		far.findViewById(R.id.restaurant_fjjd).performClick();
		next(far, NearlyHotelListActivity.class);
		idleUntil(() -> "很抱歉，没有找到符合条件的酒店".equals(tishi()));
	}

	@Test
	public void nearMeSearchesAroundTheFix() {
		fix("39.912", "116.405");
		// The coarse location permission is granted before the tap on loc, so the form can take
		// the fix and show 我的位置 as its city.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		HotelQueryActivity form = HotelQueryTest.openForm().get();
		form.findViewById(R.id.loc).performClick();
		idleUntil(() -> "我的位置".equals(text(form, R.id.txv_city)));
		form.findViewById(R.id.btn_quary).performClick();
		HotelListActivity results = next(form, HotelListActivity.class);
		ListView list = (ListView) results.findViewById(R.id.list);
		assertEquals("北京王府井锦江饭店;", loaded(list));
		// The results page shows the fix's address. Each row's range text is matched against the
		// pattern 距离 followed by digits and 米, so the exact distance is not tested.
		assertEquals("北京市东城区东长安街1号", text(results, R.id.address));
		assertTrue(text(row(list, 0), R.id.range).matches("距离\\d+米"));
	}
}
