/*
 * Checks what member "dingdan" sees of orders: the hotel and dining details opened through the
 * order hub, and the all-orders list filtered by its sliding state menu. It also covers reviewing
 * a completed stay, that review showing up in the member's reviews and in the hotel's comments,
 * and the points wallet's side menu. detail logs in again on each call and walks from hub row to
 * list to row to detail. started takes the next activity start recorded for a screen and returns
 * null when there is none.
 */
package com.teltevan.yihuitianxia.page;

import static com.teltevan.yihuitianxia.page.MemberCentreTest.openFromMe;
import static com.teltevan.yihuitianxia.page.MemberCentreTest.rows;
import static com.teltevan.yihuitianxia.page.MemberOrdersTest.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;
import com.teltevan.yihuitianxia.bean.Zuji;
import com.teltevan.yihuitianxia.fragment.SlidingMenu;
import com.teltevan.yihuitianxia.sqlite.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The member "dingdan": order details from the hotel and dining lists, the all-orders list with its
 * state menu, reviewing a stay, and the points wallet's side menu.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends AppTest {

	/**
	 * From the order hub of "dingdan": the list behind hubRow (count rows), then the detail of its
	 * row i, once its view shownId is visible.
	 */
	static <T extends Activity> T detail(int hubRow, Class<? extends Activity> listScreen, int listId, int count, int i,
			Class<T> screen, int shownId) {
		// A fresh login on each call means every detail test starts from the same hub.
		final FlbMyOrderActivity overview = openFromMe(logIn("dingdan", "123456"), R.id.wddd, FlbMyOrderActivity.class);
		// A hotel count of 2 shows the hub has loaded this member's orders before a row is tapped.
		idleUntil(() -> "2".equals(text(overview, R.id.jdn)));
		overview.findViewById(hubRow).performClick();
		Activity orders = next(overview, listScreen);
		ListView list = loaded(orders, listId);
		// The row count is asserted before row i is tapped, so a short list fails here rather than
		// on the tap.
		assertEquals(count, rows(list));
		row(list, i).performClick();
		final T detail = next(orders, screen);
		// The detail fills in after it opens, and the shownId view becomes visible only then.
		idleUntil(() -> detail.findViewById(shownId).getVisibility() == View.VISIBLE);
		return detail;
	}

	static Intent started(Activity from) {
		// Each call takes one recorded start, so consecutive calls see consecutive starts.
		return shadowOf(from).getNextStartedActivity();
	}

	@Test
	public void hotelOrderDetailShowsTheStayCallsTheHotelAndOpensTheMap() {
		// Row 1 is the second of this member's two hotel orders.
		HotelOrderDetail detail = detail(R.id.jddd, HotelOrderActivity.class, R.id.hotel_order_list, 2, 1,
				HotelOrderDetail.class, R.id.order_hotel_scro);
		assertEquals("锦江之星(上海人民广场店)", text(detail, R.id.detail_hotel_name));
		assertEquals("H20240701001", text(detail, R.id.order_ddbh));
		assertEquals("￥398", text(detail, R.id.order_ddze));
		assertEquals("2024-07-01/2024-07-03", text(detail, R.id.order_date));
		assertEquals("18:00", text(detail, R.id.order_zwdd));
		assertEquals("订单测试 13800138420", text(detail, R.id.order_lxr));

		// The call permission is granted first, and the tap is then expected to start an
		// ACTION_CALL intent with the hotel's number.
		shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		detail.findViewById(R.id.order_phone).performClick();
		Intent call = started(detail);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:021-63500000", call.getDataString());
		detail.findViewById(R.id.map).performClick();
		// Only the start of the map address is checked: the coordinates and the URI-encoded start
		// of the hotel name.
		assertTrue(started(detail).getDataString()
				.startsWith("http://api.map.baidu.com/marker?location=31.232,121.476&title=" + Uri.encode("锦江之星")));
	}

	@Test
	public void diningOrderDetailShowsTheBooking() {
		// This member has one dining order; the success view turning visible marks its details as
		// loaded.
		EatOrderDetailActivity detail = detail(R.id.cydd, EatOrderActivity.class, R.id.list, 1, 0,
				EatOrderDetailActivity.class, R.id.success);
		assertEquals("海底捞(西单店)", text(detail, R.id.name));
		assertEquals("2024-07-05 18:00:00", text(detail, R.id.date));
		// The party size and the seating area are joined by a single space.
		assertEquals("4 大厅", text(detail, R.id.rs));
		assertEquals("订单测试 13800138420", text(detail, R.id.lxr));
	}

	@Test
	public void allOrdersFilterOpenTheDetailAndReviewTheStay() {
		MainNavigationActivity home = logIn("dingdan", "123456");
		UserInformation info = openFromMe(home, R.id.ll_head, UserInformation.class);
		info.findViewById(R.id.ll_all_orders).performClick();
		MyOrderActivity orders = next(info, MyOrderActivity.class);
		ListView list = (ListView) orders.findViewById(R.id.my_order);
		// Both orders are listed before any filter is applied.
		assertEquals(2, rows(list));

		orders.findViewById(R.id.filter_sort_btn).performClick();
		assertTrue(orders.slidingMenu.isMenuShowing());
		orders.findViewById(R.id.item4).performClick(); // 已成交
		// Picking a state in the menu also closes the menu.
		assertFalse(orders.slidingMenu.isMenuShowing());
		assertEquals(1, rows(list));
		View stay = row(list, 0);
		assertEquals("已成交", text(stay, R.id.order_state));
		// Completed stays offer a review button on their row.
		assertEquals("去点评", text(stay, R.id.button));

		stay.performClick();
		IndentDetailActivity detail = next(orders, IndentDetailActivity.class);
		assertEquals("状态：已成交", text(detail, R.id.zhuangtai));
		assertEquals("H20240701001", text(detail, R.id.dingdanhao));
		// The stay runs two nights, and the detail shows that as 2.
		assertEquals("2", text(detail, R.id.tianshu));
		assertEquals("021-63500000", text(detail, R.id.jiudiandianhua));
		assertEquals("订单测试", text(detail, R.id.lianxiren));

		// The row's review button opens AppraiseActivity from the list screen, not from the
		// detail.
		stay.findViewById(R.id.button).performClick();
		AppraiseActivity appraise = next(orders, AppraiseActivity.class);
		assertEquals("标准间", text(appraise, R.id.fangxing));
		assertEquals("2024-07-01-2024-07-03", text(appraise, R.id.shijian));
		// The latest dialog and the toast count are captured here, so the unchanged values below
		// prove the empty submit showed neither.
		Dialog before = ShadowDialog.getLatestDialog();
		int toasts = ShadowToast.shownToastCount();
		appraise.findViewById(R.id.submit).performClick(); // no text: nothing is sent, nothing is said
		assertFalse(appraise.isFinishing());
		assertSame(before, ShadowDialog.getLatestDialog());
		assertEquals(toasts, ShadowToast.shownToastCount());

		// One score is picked in each of two rating groups before the text is entered.
		appraise.findViewById(R.id.weisheng3).performClick();
		appraise.findViewById(R.id.fuwu4).performClick();
		((EditText) appraise.findViewById(R.id.pinglun)).setText("干净整洁，服务热情。");
		appraise.findViewById(R.id.submit).performClick();
		assertTrue(appraise.isFinishing());
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

		MyReviewActivity reviews = openFromMe(home, R.id.ll_my_review, MyReviewActivity.class);
		ListView mine = (ListView) reviews.findViewById(R.id.my_review_list);
		assertEquals(1, rows(mine));
		assertEquals("干净整洁，服务热情。", text(row(mine, 0), R.id.miaoshu));
		// The saved review shows a score of 4 in the member's review list.
		assertEquals("4", text(row(mine, 0), R.id.pingfen));
		orders.findViewById(R.id.filter_sort_btn).performClick();
		orders.findViewById(R.id.item4).performClick();
		// Once reviewed, the completed row hides its review button but keeps the space it takes.
		assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.button).getVisibility());
		orders.findViewById(R.id.filter_sort_btn).performClick();
		orders.findViewById(R.id.item1).performClick(); // 确认中: the list rebinds the same row
		// getChildAt is used because the list rebinds its existing row view; the test waits until
		// that row shows the new state.
		idleUntil(() -> "确认中".equals(text(list.getChildAt(0), R.id.order_state)));
		list.getChildAt(0).findViewById(R.id.button).performClick(); // not reviewable: nothing opens
		assertNull(started(orders));

		Zuji seen = new Zuji(); // the reviewed hotel, opened from the footprints
		seen.setType("hotel");
		seen.setData("{\"sourcehotelid\":\"1003\",\"sourcetype\":\"1\",\"hotelName\":\"锦江之星(上海人民广场店)\"}");
		// Stores a hotel footprint under "liulan" whose JSON carries the hotel id, source type and
		// name the hotel screen opens from.
		DBManager.getInstance(home).add(seen, "liulan");
		home.findViewById(R.id.zuji_ll).performClick();
		home.findViewById(R.id.liulan).performClick();
		// Opens the footprints panel, switches to its browsing list, and taps the first entry.
		row((ListView) home.findViewById(R.id.tracks), 0).performClick();
		HotelInfoActivity hotel = next(home, HotelInfoActivity.class);
		// The room list is waited for so the hotel page has loaded before its review link is
		// tapped.
		idleUntil(() -> ((ListView) hotel.findViewById(R.id.listview_room)).getAdapter() != null);
		hotel.findViewById(R.id.hotel_info_review).performClick();
		final ListView good = (ListView) next(hotel, HotelCommentActivity.class).findViewById(R.id.hplist);
		idleUntil(() -> good.getAdapter() != null);
		// The hotel's comment list now carries the review written above, as formatted by remarks.
		assertEquals("干净整洁，服务热情。;", HotelDetailPagesTest.remarks(good));
	}

	@Test
	public void pointsWalletMoreShowsItsSideMenu() {
		final JiFenBaoAct jifenbao = openFromMe(logIn("dingdan", "123456"), R.id.jifenbao_l, JiFenBaoAct.class);
		// This member's wallet holds 300 points, and the count is waited for because it loads
		// after opening.
		idleUntil(() -> "300.0个".equals(text(jifenbao, R.id.count)));
		// The wallet's SlidingMenu is the first child of the activity's content view.
		SlidingMenu menu = (SlidingMenu) ((ViewGroup) jifenbao.findViewById(android.R.id.content)).getChildAt(0);
		assertFalse(menu.isMenuShowing());
		jifenbao.findViewById(R.id.cehua).performClick();
		assertTrue(menu.isMenuShowing());
	}
}
