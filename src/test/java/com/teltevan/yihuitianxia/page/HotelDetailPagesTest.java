/*
 * Drives the pages that branch off a hotel's detail screen: the photo grid, the good and bad
 * review lists, the facts page with its phone call, the place map with nearby categories, and a
 * room policy's dialog that leads to the order form. The static helpers reach a detail screen in
 * one of two ways, through the home screen's hot recommendations or through a footprint record
 * written to the database before login. Both routes finish in withRooms, so every returned
 * activity already has its room list's adapter set. The helpers are static and package-visible, so
 * other tests in this package can call them too.
 */
package com.teltevan.yihuitianxia.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;
import com.teltevan.yihuitianxia.bean.HotPush;
import com.teltevan.yihuitianxia.bean.HotelInfo;
import com.teltevan.yihuitianxia.bean.HotelRoom;
import com.teltevan.yihuitianxia.bean.Zuji;
import com.teltevan.yihuitianxia.sqlite.DBManager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The hotel's photos, reviews, facts and place map, and a room's detail, from the hotel detail. */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailPagesTest extends AppTest {

	/** Logs in and opens the hot recommendation's hotel (北京王府井锦江饭店) with its rooms loaded. */
	static HotelInfoActivity openHotRecommendedHotel(String loginname) {
		MainNavigationActivity home = logIn(loginname, "123456");
		ListView hot = (ListView) home.findViewById(R.id.rmtj_q);
		// The hot list fills in later than the home screen appears, so the row search below must
		// wait until the adapter exists.
		idleUntil(() -> hot.getAdapter() != null);
		row(hot, hotelRow(hot.getAdapter())).performClick();
		return withRooms(next(home, HotelInfoActivity.class));
	}

	/** The first hot recommendation that is a hotel. */
	private static int hotelRow(ListAdapter pushes) {
		// The loop stops only when a row has type "1", so at least one hotel push must be present.
		// For example, with types "2", "2", "1" it returns 2.
		int i = 0;
		while (!"1".equals(((HotPush) pushes.getItem(i)).getType())) {
			i++;
		}
		return i;
	}

	/** Logs in and opens a hotel from the footprints, where a hotel seen before (its JSON) is kept. */
	static HotelInfoActivity openSeenHotel(String loginname, String hotel) {
		// The footprint is stored under "liulan" before login, so the footprint list already
		// contains it when it opens and it sits at row 0.
		Zuji seen = new Zuji();
		seen.setType("hotel");
		seen.setData(hotel);
		DBManager.getInstance(RuntimeEnvironment.getApplication()).add(seen, "liulan");
		MainNavigationActivity home = logIn(loginname, "123456");
		home.findViewById(R.id.zuji_ll).performClick();
		row((ListView) home.findViewById(R.id.tracks), 0).performClick();
		return withRooms(next(home, HotelInfoActivity.class));
	}

	/**
	 * Returns the same activity once its room list has an adapter, so callers can read room rows
	 * at once.
	 */
	private static HotelInfoActivity withRooms(HotelInfoActivity info) {
		ListView rooms = (ListView) info.findViewById(R.id.listview_room);
		idleUntil(() -> rooms.getAdapter() != null);
		return info;
	}

	/** The first price policy row of room i. */
	static View policy(HotelInfoActivity info, int i) {
		ListView rooms = (ListView) info.findViewById(R.id.listview_room);
		// Child 0 of a room row's ll_container is the first price policy; a room with more
		// policies has them after it.
		return ((ViewGroup) row(rooms, i).findViewById(R.id.ll_container)).getChildAt(0);
	}

	/** The R.id.remark text of every row, each followed by ';'. */
	static String remarks(ListView list) {
		// The ';' after each remark, trailing one included, lets a caller test for a whole remark
		// with contains; rows "a" and "b" give "a;b;".
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			b.append(text(row(list, i), R.id.remark)).append(';');
		}
		return b.toString();
	}

	@Test
	public void photosReviewsFactsAndPlaceOpenFromTheHotel() {
		HotelInfoActivity info = openHotRecommendedHotel("test");

		info.findViewById(R.id.hotel_info_pic).performClick();
		HotelImgActivity photos = next(info, HotelImgActivity.class);
		final GridView grid = (GridView) photos.findViewById(R.id.grid);
		idleUntil(() -> grid.getAdapter() != null);
		// The hotel has three photos. Clicking position 1 opens the large view, and its counter is
		// the point text joined to the sum text.
		assertEquals(3, grid.getAdapter().getCount());
		grid.performItemClick(row(grid, 1), 1, 1);
		assertEquals(View.VISIBLE, photos.findViewById(R.id.pic).getVisibility());
		// The counter is one-based: position 1 of 3 reads "2" and "/3", joined into "2/3".
		assertEquals("2/3", text(photos, R.id.point) + text(photos, R.id.sum));

		info.findViewById(R.id.hotel_info_review).performClick();
		HotelCommentActivity reviews = next(info, HotelCommentActivity.class);
		final ListView good = (ListView) reviews.findViewById(R.id.hplist);
		final ListView bad = (ListView) reviews.findViewById(R.id.cplist);
		// Only the good list is waited for; the bad list is then read straight away, so both must
		// be filled by the same load.
		idleUntil(() -> good.getAdapter() != null);
		assertTrue(remarks(good).contains("位置方便，早餐丰富。"));
		assertTrue(remarks(bad).contains("隔音差，前台办理太慢。"));
		// The bad-review tab's label carries the bad list's row count, so the two must agree.
		assertEquals("差评(" + bad.getAdapter().getCount() + ")", text(reviews, R.id.cp));
		reviews.findViewById(R.id.cp).performClick();
		// Tapping the bad tab swaps the lists: the bad one shows and the good one is hidden.
		assertEquals(View.VISIBLE, bad.getVisibility());
		assertEquals(View.GONE, good.getVisibility());

		info.findViewById(R.id.hotel_info_Introduction).performClick();
		HotelInfoDetailActivity facts = next(info, HotelInfoDetailActivity.class);
		assertEquals("北京市东城区王府井大街88号", text(facts, R.id.address));
		// CALL_PHONE is granted before the tap, so the facts page starts an ACTION_CALL intent
		// that carries the hotel's number as a tel: URI.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		facts.findViewById(R.id.phonel).performClick();
		Intent call = shadowOf(facts).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:010-65120000", call.getDataString());

		info.findViewById(R.id.relatomap).performClick();
		HotelPlaceActivity place = next(info, HotelPlaceActivity.class);
		// The surroundings button shows the category buttons; the dining one has to be visible
		// before it is tapped.
		place.findViewById(R.id.zhoubian).performClick();
		assertEquals(View.VISIBLE, place.findViewById(R.id.canting).getVisibility());
		place.findViewById(R.id.canting).performClick();
		// The hotel has no dining nearby, so tapping that category only shows a toast.
		idleUntil(() -> "暂无餐饮".equals(ShadowToast.getTextOfLatestToast()));

		place.findViewById(R.id.yule).performClick();
		// The entertainment markers are kept in the activity's private markerYLs field, so they
		// are read by reflection once the search fills it.
		idleUntil(() -> ReflectionHelpers.getField(place, "markerYLs") != null);
		List<Marker> fun = ReflectionHelpers.getField(place, "markerYLs");
		assertEquals(1, fun.size());
		MapView map = (MapView) place.findViewById(R.id.hotel_map);
		// The marker listener that the place page registered is taken from the BaiduMap object and
		// called directly, which avoids a touch on the map. The name and address it shows are
		// looked up inside the map view.
		BaiduMap.OnMarkerClickListener tap = ReflectionHelpers.getField(map.getMap(), "markerClickListener");
		tap.onMarkerClick(fun.get(0));
		assertEquals("王府井欢唱KTV", text(map, R.id.name));
		assertEquals("北京市东城区王府井大街99号", text(map, R.id.address));
	}

	@Test
	public void aRoomRowOpensItsDetailWhoseBookingOpensTheOrderForm() {
		HotelInfoActivity info = openHotRecommendedHotel("test");
		// Taps the first policy of room 0, which opens the room detail dialog; its fields are read
		// from the dialog window's decor view.
		policy(info, 0).performClick();
		HotelDetailInfoDialog detail = (HotelDetailInfoDialog) ShadowDialog.getLatestDialog();
		View shown = detail.getWindow().getDecorView();
		assertEquals("高级大床房", text(shown, R.id.fangxing));
		assertEquals("35平方米", text(shown, R.id.mianji));
		assertEquals("880", text(shown, R.id.qian));
		assertEquals("双早", text(shown, R.id.zc));
		assertEquals("40", text(shown, R.id.jifen));

		detail.findViewById(R.id.btn_book).performClick();
		// peekNextStartedActivity reads the booking intent without consuming it, so next() below
		// can still open the order form from that same intent.
		Intent book = shadowOf(info).peekNextStartedActivity();
		assertEquals("北京王府井锦江饭店", ((HotelInfo) book.getSerializableExtra("hotelinfo")).getHotelName());
		assertEquals("高级大床房", ((HotelRoom) book.getSerializableExtra("data")).getRoomName());
		// The default -1 makes a missing "which" extra fail against the expected 0.
		assertEquals(0, book.getIntExtra("which", -1));
		HotelOrderConfirmActivity form = next(info, HotelOrderConfirmActivity.class);
		// The form reveals its scroll view only after its data loads, so the field checks wait for
		// that.
		idleUntil(() -> form.findViewById(R.id.scroll).getVisibility() == View.VISIBLE);
		assertEquals("北京王府井锦江饭店", text(form, R.id.jiudian));
		assertEquals("高级大床房", text(form, R.id.fangxing));
	}
}
