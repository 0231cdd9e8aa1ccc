/*
 * Tests the restaurant pages beyond the plain list: the cuisine and price filter, the place
 * search, photos, reviews, recommended dishes, nearby lists, the map and table booking. openInfo,
 * inCity, filter and tap are helpers the tests chain together. inCity switches the app's city
 * through the hotel form's city list, and the restaurant list opened afterwards shows that city.
 * filter runs RestaurantFilterActivity by hand and hands its result back to the list. The booking
 * tests follow an order from the detail page through login, the order form and the completion page
 * into the dining orders under the me tab.
 */
package com.teltevan.yihuitianxia.page;

import static com.teltevan.yihuitianxia.page.MemberCentreTest.openFromMe;
import static com.teltevan.yihuitianxia.page.RestaurantListTest.loaded;
import static com.teltevan.yihuitianxia.page.RestaurantListTest.openList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.example.sortlistview.MainCityActivity;
import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;
import com.teltevan.yihuitianxia.dialog.BookLoginDialog;
import com.teltevan.yihuitianxia.dialog.TishiDialog;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The restaurant tile's filter, detail pages, map, nearby lists and table booking. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantTest extends AppTest {

	/** The detail of the list's row i, once loaded. */
	static RestaurantInfoActivity openInfo(RestaurantListActivity restaurants, int i) {
		// The list has to be loaded before a row can be clicked, or position i would have nothing
		// behind it.
		ListView list = (ListView) restaurants.findViewById(R.id.list);
		loaded(list);
		list.performItemClick(null, i, i);
		final RestaurantInfoActivity info = next(restaurants, RestaurantInfoActivity.class);
		// The detail counts as loaded once its scroll view is visible, so callers can read its
		// texts straight away.
		idleUntil(() -> info.findViewById(R.id.restaurant_scro).getVisibility() == View.VISIBLE);
		return info;
	}

	/** The restaurant list after picking the city in the hotel form's city list. */
	static RestaurantListActivity inCity(MainNavigationActivity home, String city) {
		// The city list opens only from the hotel form, so the hotel tile is taken first. Picking
		// a city returns to home, and the eat tile then opens the list for it.
		home.findViewById(R.id.hotel).performClick();
		HotelQueryActivity form = next(home, HotelQueryActivity.class);
		form.findViewById(R.id.citychoose).performClick();
		MainCityActivity cities = next(form, MainCityActivity.class);
		ListView list = (ListView) cities.findViewById(R.id.country_lvcountry);
		int i = 0;
		// The scan has no upper bound, so the city must be one of the rows.
		while (!city.equals(text(row(list, i), R.id.title))) {
			i++;
		}
		list.performItemClick(null, i, i);
		home.findViewById(R.id.eat).performClick();
		return next(home, RestaurantListActivity.class);
	}

	/**
	 * Opens the filter, taps the cuisine row (flat position, header 0 = 全部菜系; -1 none) and the
	 * price row (-1 none), closes it and returns the names the list reloads with.
	 */
	static String filter(RestaurantListActivity restaurants, int cuisine, int price) {
		ListView list = (ListView) restaurants.findViewById(R.id.list);
		restaurants.findViewById(R.id.fll).performClick();
		// The filter is started for a result, so the test builds that activity from the recorded
		// intent itself rather than letting it run.
		IntentForResult started = shadowOf(restaurants).getNextStartedActivityForResult();
		RestaurantFilterActivity filter = Robolectric.buildActivity(RestaurantFilterActivity.class, started.intent)
				.setup().get();
		final ListView cuisines = (ListView) filter.findViewById(R.id.cxlist);
		idleUntil(() -> cuisines.getAdapter() != null);
		if (cuisine >= 0) {
			cuisines.performItemClick(null, cuisine, cuisine);
		}
		if (price >= 0) {
			filter.findViewById(R.id.rj).performClick();
			((ListView) filter.findViewById(R.id.rjlist)).performItemClick(null, price, price);
		}
		// Back closes the filter, and getResultCode and getResultIntent then hold whatever it set.
		filter.findViewById(R.id.back).performClick();
		// The adapter is kept before the result is delivered, so the wait below ends only when the
		// list reloads with the new filter.
		Object before = list.getAdapter();
		shadowOf(restaurants).receiveResult(started.intent, shadowOf(filter).getResultCode(),
				shadowOf(filter).getResultIntent());
		idleUntil(() -> list.getAdapter() != before);
		return names(list);
	}

	@Test
	public void cuisineAndPriceNarrowTheListAndThePickIsKept() {
		RestaurantListActivity restaurants = openList();
		loaded((ListView) restaurants.findViewById(R.id.list));
		// 100-150元
		assertEquals("全聚德(前门店);", filter(restaurants, -1, 3));
		// 火锅 (中餐 collapsed above it), 不限
		assertEquals("海底捞(西单店);", filter(restaurants, 2, 0));
		// reopened and closed: 火锅 still applies
		assertEquals("海底捞(西单店);", filter(restaurants, -1, -1));
	}

	@Test
	public void aPlacePickedInTheSearchListsTheRestaurantsAroundIt() {
		RestaurantListActivity restaurants = openList();
		final ListView list = (ListView) restaurants.findViewById(R.id.list);
		loaded(list);
		restaurants.findViewById(R.id.search).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		EditText box = (EditText) popup.findViewById(R.id.ssk_edittext);
		// A place that cannot be found must raise the 未找到相关数据 toast before a real place is typed.
		box.setText("月球");
		idleUntil(() -> "未找到相关数据".equals(ShadowToast.getTextOfLatestToast()));
		box.setText("王府井步行街");
		final ListView places = (ListView) popup.findViewById(R.id.ssk_list);
		idleUntil(() -> places.getAdapter().getCount() > 0);
		assertEquals("王府井步行街", text(row(places, 0), R.id.hotel_search_text));
		final Object before = list.getAdapter();
		places.performItemClick(null, 0, 0);
		// Picking the place swaps the list's adapter for the restaurants around that place.
		idleUntil(() -> list.getAdapter() != before);
		// both lie 2-4 km away, inside the 5 km sent with the place
		assertEquals("全聚德(前门店);海底捞(西单店);", names(list));
	}

	@Test
	public void photosShowAsGridAndPager() throws InterruptedException {
		RestaurantInfoActivity info = openInfo(openList(), 0);
		info.findViewById(R.id.restaurant_img).performClick();
		RestaurantImgActivity photos = next(info, RestaurantImgActivity.class);
		final GridView grid = (GridView) photos.findViewById(R.id.grid);
		idleUntil(() -> grid.getAdapter() != null);
		// The first restaurant has two photos, so the count label reads /2. Clicking grid item 1
		// shows the pager at index 1, and the point label counts from 1, so it reads 2.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("/2", text(photos, R.id.sum));
		grid.performItemClick(null, 1, 1);
		assertEquals(View.VISIBLE, photos.findViewById(R.id.pic).getVisibility());
		assertEquals(1, ((ViewPager) photos.findViewById(R.id.gallery)).getCurrentItem());
		assertEquals("2", text(photos, R.id.point));

		// 广州酒家 has none; left before the reply, its message shows on no closed screen
		RestaurantInfoActivity none = openInfo(inCity(launch(), "广州"), 0);
		none.findViewById(R.id.restaurant_img).performClick();
		// The latest dialog is noted first. Any message the photo screen shows after it is
		// destroyed would replace this one.
		Dialog before = ShadowDialog.getLatestDialog();
		// The photo screen is built from the started intent and then paused, stopped and destroyed
		// before its data can arrive.
		Robolectric.buildActivity(RestaurantImgActivity.class, shadowOf(none).getNextStartedActivity()).setup()
				.pause().stop().destroy();
		// Twenty-five rounds of idling with 20 ms sleeps give about half a second of real time for
		// a reply from another thread to reach the main looper.
		for (int i = 0; i < 25; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertEquals(before, ShadowDialog.getLatestDialog());
	}

	@Test
	public void reviewsListTheRestaurantsComments() {
		RestaurantInfoActivity info = openInfo(openList(), 0);
		info.findViewById(R.id.restaurant_rela_pj).performClick();
		RestaurantPjActivity pj = next(info, RestaurantPjActivity.class);
		assertEquals("4.5", text(pj, R.id.restaurant_pl_pj));
		final ListView reviews = (ListView) pj.findViewById(R.id.restaurant_pjlist);
		idleUntil(() -> reviews.getAdapter() != null);
		assertEquals(2, reviews.getAdapter().getCount());
		View first = row(reviews, 0);
		assertEquals("张先生", text(first, R.id.phone));
		assertEquals("烤鸭皮脆肉嫩，服务周到。", text(first, R.id.pj_content));
		assertEquals("口味：5 环境：4 服务：5", text(first, R.id.pj_pj));
	}

	@Test
	public void recommendedDishesOpenFromTheDetail() {
		RestaurantInfoActivity info = openInfo(openList(), 0);
		info.findViewById(R.id.recommended_dishes).performClick();
		RestaurantTjcActivity tjc = next(info, RestaurantTjcActivity.class);
		final ListView dishes = (ListView) tjc.findViewById(R.id.tjc_list);
		idleUntil(() -> dishes.getAdapter() != null);
		assertEquals(3, dishes.getAdapter().getCount());
		assertEquals("挂炉烤鸭", text(row(dishes, 0), R.id.item_tjc_name));
	}

	@Test
	public void nearbyRestaurantsAreThoseWithin2km() {
		RestaurantInfoActivity info = openInfo(openList(), 0);
		info.findViewById(R.id.restaurant_fjcg).performClick();
		NearlyCyListActivity nearby = next(info, NearlyCyListActivity.class);
		// 海底捞 is 2.6 km away
		assertEquals("全聚德(前门店);", loaded((ListView) nearby.findViewById(R.id.list)));
	}

	/** Taps the map where the point is drawn. */
	static void tap(MapView map, LatLng at) {
		// The map's projection turns the coordinate into the pixel where it is drawn. A down and
		// an up at that pixel, 10 ms apart, make a tap.
		Point p = map.getMap().getProjection().toScreenLocation(at);
		long t = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, p.x, p.y, 0));
	}

	@Test
	public void theMapShowsNearbyDealsAndRestaurants() {
		RestaurantInfoActivity info = openInfo(inCity(launch(), "上海"), 0);
		info.findViewById(R.id.restaurant_rela_address).performClick();
		RestaurantPlaceActivity place = next(info, RestaurantPlaceActivity.class);
		final MapView map = (MapView) place.findViewById(R.id.hotel_map);
		place.findViewById(R.id.zhoubian).performClick();
		assertEquals(View.VISIBLE, place.findViewById(R.id.yule).getVisibility());
		place.findViewById(R.id.yule).performClick();
		// the pier of the 外滩 cruise, 1.1 km east
		idleUntil(() -> {
			// The tap is repeated on every check because the markers may not be on the map yet.
			// The popup's name view shows up only after a marker is hit.
			tap(map, new LatLng(31.236, 121.490));
			return map.findViewById(R.id.name) != null;
		});
		assertEquals("黄浦江游船码头", text(map, R.id.name));
		assertEquals("上海市黄浦区中山东二路153号", text(map, R.id.address));

		place.findViewById(R.id.canting).performClick();
		idleUntil(() -> {
			tap(map, new LatLng(31.235, 121.478));
			// A restaurant marker's popup hides its address view. This tells it apart from the
			// deal popup left from the tap before.
			return map.findViewById(R.id.address) != null
					&& map.findViewById(R.id.address).getVisibility() == View.GONE;
		});
		assertEquals("老正兴菜馆", text(map, R.id.name));
	}

	@Test
	public void bookingATableLogsInStoresItAndListsItInTheDiningOrders() {
		MainNavigationActivity home = launch();
		RestaurantInfoActivity info = openInfo(inCity(home, "上海"), 0);
		info.findViewById(R.id.restaurant_yd).performClick();
		// No member is logged in, so the booking tap shows the login dialog instead of opening the
		// order form.
		final BookLoginDialog login = (BookLoginDialog) ShadowDialog.getLatestDialog();
		BookLoginTest.logIn(login, "diner", "123456");
		idleUntil(() -> !login.isShowing());
		final RestaurantOrderActivity order = next(info, RestaurantOrderActivity.class);
		assertEquals("老正兴菜馆", text(order, R.id.rest_name));
		assertEquals("订餐", text(order, R.id.name));
		// The seat type loads after the form opens, and 包间 is the default for this restaurant.
		idleUntil(() -> "包间".equals(text(order, R.id.loc)));
		assertEquals("返利：¥6", text(order, R.id.zong));

		order.findViewById(R.id.locl).performClick();
		// Item 1 of the seat list is 大厅.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		assertEquals("大厅", text(order, R.id.loc));
		order.findViewById(R.id.addbook).performClick();
		Intent pick = shadowOf(order).getNextStartedActivity();
		assertEquals(ContactsActivity.class.getName(), pick.getComponent().getClassName());
		// The contact picker's reply is handed back with result code 2, a name and a phone. Only
		// the phone is checked in the form.
		shadowOf(order).receiveResult(pick, 2, new Intent().putExtra("ren", "李四").putExtra("phone", "13912345678"));
		assertEquals("13912345678", text(order, R.id.phone));

		// The picked day is tomorrow, so the 23:30 picked below cannot already be past.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, 1);
		order.findViewById(R.id.datel).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		String ymd = String.format("%tF", day);
		// %tF gives yyyy-MM-dd, which is 10 characters. With the opening bracket that makes 11, so
		// only the date and the bracket that follows it are compared. For example, 2030-01-05( is
		// compared.
		assertEquals(ymd + "(", text(order, R.id.date).substring(0, 11));
		order.findViewById(R.id.timel).performClick();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(23, 30);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// 23:30 was picked, but the form shows 23:00, so the minutes are expected to read 00.
		assertEquals("23:00", text(order, R.id.time));
		((EditText) order.findViewById(R.id.people)).setText("4");
		order.findViewById(R.id.submit).performClick();
		idleUntil(() -> shadowOf(order).peekNextStartedActivity() != null);
		RestaurantOrderCompleteActivity done = next(order, RestaurantOrderCompleteActivity.class);
		assertEquals("老正兴菜馆", text(done, R.id.name));
		// The completion page combines the picked day with the shown hour and seconds, for example
		// ymd followed by 23:00:00.
		assertEquals(ymd + " 23:00:00", text(done, R.id.time));

		done.findViewById(R.id.zbcy).performClick();
		NearlyCyListActivity food = next(done, NearlyCyListActivity.class);
		assertEquals("老正兴菜馆;", loaded((ListView) food.findViewById(R.id.list)));
		done.findViewById(R.id.zbyl).performClick();
		NearlyYlListActivity fun = next(done, NearlyYlListActivity.class);
		assertEquals("外滩观光游船;", loaded((ListView) fun.findViewById(R.id.list)));

		// openFromMe reaches the orders page through the home screen's me tab. The booking just
		// made is expected as row 0 of the dining orders.
		FlbMyOrderActivity orders = openFromMe(home, R.id.wddd, FlbMyOrderActivity.class);
		orders.findViewById(R.id.cydd).performClick();
		EatOrderActivity eat = next(orders, EatOrderActivity.class);
		final ListView list = (ListView) eat.findViewById(R.id.list);
		idleUntil(() -> list.getAdapter() != null);
		View booked = row(list, 0);
		assertEquals("老正兴菜馆", text(booked, R.id.name));
		assertEquals("就餐时间：" + ymd, text(booked, R.id.jcsj));
		assertEquals("就餐人数：4人", text(booked, R.id.jcrs));
		assertEquals("确认中", text(booked, R.id.zt));
		booked.performClick();
		EatOrderDetailActivity detail = next(eat, EatOrderDetailActivity.class);
		idleUntil(() -> detail.findViewById(R.id.success).getVisibility() == View.VISIBLE);
		assertEquals("老正兴菜馆", text(detail, R.id.name));
		assertEquals(ymd + " 23:00:00", text(detail, R.id.date));
	}

	@Test
	public void noBookingWithoutNameOrPhoneOrForATimePast() {
		// This member logs in first, so the booking tap goes straight to the order form with no
		// login dialog.
		MainNavigationActivity home = logIn("diner", "123456");
		home.findViewById(R.id.eat).performClick();
		RestaurantInfoActivity info = openInfo(next(home, RestaurantListActivity.class), 1);
		info.findViewById(R.id.restaurant_yd).performClick();
		final RestaurantOrderActivity order = next(info, RestaurantOrderActivity.class);
		// 海底捞 has no private rooms
		idleUntil(() -> "大厅".equals(text(order, R.id.loc)));
		EditText name = (EditText) order.findViewById(R.id.name);
		EditText phone = (EditText) order.findViewById(R.id.phone);
		name.setText("");
		// With the name empty, the submit must be refused before anything is sent.
		order.findViewById(R.id.submit).performClick();
		name.setText("订餐");
		phone.setText("");
		// With the phone empty, the submit is refused in the same way.
		order.findViewById(R.id.submit).performClick();

		phone.setText("13900000430");
		order.findViewById(R.id.timel).performClick();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// Midnight today is already past, so this submit reaches the past-time refusal.
		time.updateTime(0, 0);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		order.findViewById(R.id.submit).performClick();
		idleUntil(() -> "就餐时间已过，请重新选择".equals(tishi()));
		assertNull(shadowOf(order).getNextStartedActivity());
		// the two submits before sent nothing: this refusal is the only message shown
		int messages = 0;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			messages += d instanceof TishiDialog ? 1 : 0;
		}
		assertEquals(1, messages);
	}
}
