/*
 * Books hotel rooms end to end as seeded members and checks both the screens and the orders stored
 * in portal.Store. book opens the order form from a hotel's first policy, and answer passes a
 * started screen's result back to the caller, because each screen is built separately here. pick
 * taps entries of list dialogs, rooms changes the room count and waits for the new price, and
 * submit waits for the order request before returning the next screen. JsonRow reads stored orders
 * by dotted path and can mark one paid, so the pay page's text can be checked before and after.
 */
package com.teltevan.yihuitianxia.page;

import static com.teltevan.yihuitianxia.page.HotelDetailPagesTest.openHotRecommendedHotel;
import static com.teltevan.yihuitianxia.page.HotelDetailPagesTest.openSeenHotel;
import static com.teltevan.yihuitianxia.page.HotelDetailPagesTest.policy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;
import com.teltevan.yihuitianxia.bean.Hotel;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import portal.Store;

/**
 * From a hotel's room to a booked order: the order form with its guests, contact, arrival time and
 * requests; paying at the hotel, guaranteeing with a saved or a new card, prepaying; continuing to
 * pay from the member's hotel orders. Each test books as its own seeded member.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelBookingTest extends AppTest {

	/** Books the first room's policy: the order form once its quote is shown. */
	static HotelOrderConfirmActivity book(HotelInfoActivity info) {
		// policy comes from HotelDetailPagesTest, and yd is the booking button of that policy row.
		// The scroll area becomes visible once the price quote has arrived; reading fields before
		// then would see an unfilled form.
		policy(info, 0).findViewById(R.id.yd).performClick();
		HotelOrderConfirmActivity form = next(info, HotelOrderConfirmActivity.class);
		idleUntil(() -> form.findViewById(R.id.scroll).getVisibility() == View.VISIBLE);
		return form;
	}

	/** Hands the result that a started screen set back to the screen that started it. */
	static void answer(Activity caller, Activity started) {
		// receiveResult finds the pending request by its intent, so passing the started screen's
		// own intent matches what the caller launched; the result code and data are whatever the
		// started screen set before finishing.
		shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(),
				shadowOf(started).getResultIntent());
	}

	/** Taps item i of the list dialog the screen just opened; returns the item. */
	static Object pick(int i) {
		// The item is read before the click, so the caller still has the label after the dialog
		// handles the tap.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Object item = dialog.getListView().getAdapter().getItem(i);
		shadowOf(dialog).clickOnItem(i);
		return item;
	}

	/** Asks for rooms and waits for the new quote (one night of the first room, 880). */
	static void rooms(HotelOrderConfirmActivity form, int rooms) {
		form.findViewById(R.id.rooml).performClick();
		ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
		// The dialog lists 1间 upward, so n rooms sit at index n - 1.
		assertEquals(rooms + "间", text(items.getAdapter().getView(rooms - 1, null, items), R.id.count));
		pick(rooms - 1);
		// The price is 880 per room for one night, so 3 rooms give 2640.0, which is what
		// String.valueOf prints for the float product.
		idleUntil(() -> String.valueOf(880f * rooms).equals(text(form, R.id.rmb)));
	}

	/** Submits the form; returns the screen it opens once the order is made. */
	static <T extends Activity> T submit(HotelOrderConfirmActivity form, Class<T> type) {
		form.findViewById(R.id.submit).performClick();
		// The order request completes later, so the test waits. Peeking leaves the started intent
		// in place, so next can still take it.
		idleUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
		return next(form, type);
	}

	static ListView loaded(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.list);
		idleUntil(() -> list.getAdapter() != null);
		return list;
	}

	/** The member's hotel orders, from the Me tab. */
	static ListView hotelOrders() {
		// Opens a new home screen and goes through the Me tab's order overview to its hotel tab,
		// for whichever member is logged in.
		FlbMyOrderActivity overview = MemberCentreTest.openFromMe(launch(), R.id.wddd, FlbMyOrderActivity.class);
		overview.findViewById(R.id.jddd).performClick();
		HotelOrderActivity orders = next(overview, HotelOrderActivity.class);
		return MemberOrdersTest.loaded(orders, R.id.hotel_order_list);
	}

	@Test
	public void payingAtTheHotelStoresTheOrderAndShowsTheResultWithItsSurroundings() {
		HotelOrderConfirmActivity form = book(openHotRecommendedHotel("book1"));
		// The guest and contact phone start out filled from the seeded member book1.
		assertEquals("预订一", text(form, R.id.ruzhuren));
		assertEquals("13900000441", text(form, R.id.lianxidianhua));

		form.findViewById(R.id.hotel_person).performClick();
		HotelPersonActivity guests = next(form, HotelPersonActivity.class);
		View room = ((ViewGroup) guests.findViewById(R.id.hotelroom)).getChildAt(0);
		((EditText) room.findViewById(R.id.bianji)).setText("韩梅梅");
		guests.findViewById(R.id.back).performClick();
		answer(form, guests);
		assertEquals("韩梅梅", text(form, R.id.ruzhuren));

		form.findViewById(R.id.tongxunlu).performClick();
		Intent phoneBook = shadowOf(form).getNextStartedActivity();
		assertEquals(ContactsActivity.class.getName(), phoneBook.getComponent().getClassName());
		// The contacts screen is never built; the test answers with result code 2 and the ren and
		// phone extras, and the form takes the contact from them.
		shadowOf(form).receiveResult(phoneBook, 2, new Intent().putExtra("ren", "李雷").putExtra("phone", "13911112222"));
		assertEquals("李雷", text(form, R.id.lianxiren));

		form.findViewById(R.id.daodianshijianl).performClick();
		// Takes the second arrival-time choice and keeps its label; its text from index 11 on is
		// what the stored order holds as arrivetime.
		Object later = pick(1);
		idleUntil(() -> later.equals(text(form, R.id.daodianshijian)));

		OrdersResults result = submit(form, OrdersResults.class);
		assertEquals("订单状态：已提交，请到店付款", text(result, R.id.order_type));
		assertEquals("北京王府井锦江饭店", text(result, R.id.name));
		assertEquals("￥880", text(result, R.id.rmb1));
		assertEquals("1天", text(result, R.id.tian));

		result.findViewById(R.id.zbyll).performClick();
		ListView fun = loaded(next(result, NearlyYlListActivity.class));
		// The adapter's count includes footer views, so they are subtracted to count only data
		// rows.
		assertEquals(1, fun.getAdapter().getCount() - fun.getFooterViewsCount());
		result.findViewById(R.id.zbcyl).performClick();
		next(result, NearlyCyListActivity.class);
		// The restaurant list answers with its failure text, which the test waits for.
		idleUntil(() -> "获取数据失败".equals(tishi()));

		ListView orders = hotelOrders();
		assertEquals(1, orders.getAdapter().getCount() - orders.getFooterViewsCount());
		View order = row(orders, 0);
		assertEquals("北京王府井锦江饭店", text(order, R.id.order_hotel_name));
		assertEquals("确认中", text(order, R.id.hotel_order_state));
		assertEquals("付款方式：到店付款", text(order, R.id.order_fkfs));
		// lastOrderOf reads the order back from Store, so fields the screens never show can be
		// checked.
		JsonRow stored = JsonRow.lastOrderOf("10441");
		assertEquals("韩梅梅", stored.get("checkinName"));
		assertEquals("李雷", stored.get("attn"));
		assertEquals("13911112222", stored.get("attnTel"));
		assertEquals(((String) later).substring(11), stored.get("arrivetime"));

		MainNavigationActivity home = launch();
		// The booked list under the footprint tab holds the hotel just ordered, and tapping its
		// row starts a screen carrying that hotel with source id 1001.
		home.findViewById(R.id.zuji_ll).performClick();
		home.findViewById(R.id.yuding).performClick();
		ListView booked = (ListView) home.findViewById(R.id.tracks);
		assertEquals(1, booked.getAdapter().getCount());
		row(booked, 0).performClick();
		Hotel again = (Hotel) shadowOf(home).getNextStartedActivity().getSerializableExtra("hotel");
		assertEquals("1001", again.getSourcehotelid());
	}

	@Test
	public void theFormRefusesAnOrderWithoutGuestsOrContactPhone() {
		HotelOrderConfirmActivity form = book(openHotRecommendedHotel("book1"));
		form.findViewById(R.id.hotel_person).performClick();
		HotelPersonActivity guests = next(form, HotelPersonActivity.class);
		guests.findViewById(R.id.back).performClick();
		answer(form, guests);
		// Leaving the guest screen without typing a name leaves the form with no guest, so submit
		// is refused at once.
		form.findViewById(R.id.submit).performClick();
		assertEquals("请您填写入住人", ShadowToast.getTextOfLatestToast());

		((android.widget.TextView) form.findViewById(R.id.ruzhuren)).setText("韩梅梅");
		((EditText) form.findViewById(R.id.lianxidianhua)).setText("");
		// Unlike the missing guest, this refusal is waited for rather than read at once.
		form.findViewById(R.id.submit).performClick();
		idleUntil(() -> "请填写联系人手机号码".equals(tishi()));
	}

	@Test
	public void specialAndStayRequestsComeBackToTheirRows() {
		HotelOrderConfirmActivity form = book(openSeenHotel("test",
				"{\"sourcehotelid\":\"1005\",\"sourcetype\":\"2\",\"hotelName\":\"杭州西湖国宾馆\"}"));
		// For this hotel, with sourcetype 2, the special-requests row is visible.
		assertEquals(View.VISIBLE, form.findViewById(R.id.teshuyaoqiu).getVisibility());

		form.findViewById(R.id.teshu).performClick();
		TeshuActivity special = next(form, TeshuActivity.class);
		special.findViewById(R.id.park).performClick();
		special.findViewById(R.id.wifi).performClick();
		special.findViewById(R.id.back).performClick();
		answer(form, special);
		// Two chosen items come back to the row joined by a comma.
		assertEquals("有停车场,免费提供无线网", text(form, R.id.teshu));
		// 直接点停车场的勾选框
		form.findViewById(R.id.teshu).performClick();
		TeshuActivity box = next(form, TeshuActivity.class);
		box.findViewById(R.id.check1).performClick();
		box.findViewById(R.id.back).performClick();
		answer(form, box);
		assertEquals("有停车场", text(form, R.id.teshu));

		form.findViewById(R.id.remark).performClick();
		PersonRequireActivity stay = next(form, PersonRequireActivity.class);
		stay.findViewById(R.id.state1).performClick();
		stay.findViewById(R.id.back).performClick();
		answer(form, stay);
		assertEquals("无烟房", text(form, R.id.remark));
	}

	@Test
	public void threeRoomsAreGuaranteedWithASavedCard() {
		HotelOrderConfirmActivity form = book(openHotRecommendedHotel("book2"));
		// Three rooms at 880 make 2640, the amount the guarantee screen asks for.
		rooms(form, 3);
		HotelOrderDanBaoActivity guarantee = submit(form, HotelOrderDanBaoActivity.class);
		assertEquals("中国工商银行", text(guarantee, R.id.bank));
		assertEquals("**** **** **** 1111", text(guarantee, R.id.card));
		assertEquals("担保金额：¥2640", text(guarantee, R.id.zong));
		guarantee.findViewById(R.id.bankl).performClick();
		// Choosing the second saved card changes the shown number, which keeps only its last four
		// digits.
		pick(1);
		assertEquals("**** **** **** 2222", text(guarantee, R.id.card));

		guarantee.findViewById(R.id.submit).performClick();
		idleUntil(() -> shadowOf(guarantee).peekNextStartedActivity() != null);
		OrdersResults result = next(guarantee, OrdersResults.class);
		assertEquals("北京王府井锦江饭店", text(result, R.id.name));
		// The guaranteed order is stored with status 确认中.
		assertEquals("确认中", JsonRow.lastOrderOf("10442").get("orderStatus"));
	}

	@Test
	public void aNewCardGuaranteesTheOrderOnceItsNumberAndExpiryHold() {
		HotelOrderConfirmActivity form = book(openHotRecommendedHotel("book3"));
		rooms(form, 3);
		HotelOrderNewCardActivity card = submit(form, HotelOrderNewCardActivity.class);
		card.findViewById(R.id.card_info).performClick();
		next(card, CreditCardSafeNoteActivity.class);
		card.findViewById(R.id.card_note).performClick();
		next(card, CreditCardUseNoteActivity.class);

		// The bank picked in newCard shows at once, while the refusal of the card number arrives
		// later and is waited for.
		newCard(card, "4111111111111112", "30/12");
		assertEquals("中国建设银行", text(card, R.id.bank));
		idleUntil(() -> "信用卡卡号不正确".equals(tishi()));

		fill(card, R.id.card_edit, "4111111111111111");
		// For the same valid card number, 20/01 is refused as an expiry and 30/12 is accepted
		// below.
		fill(card, R.id.time_edit, "20/01");
		card.findViewById(R.id.submit).performClick();
		idleUntil(() -> "信用卡有效期不正确".equals(tishi()));

		fill(card, R.id.time_edit, "30/12");
		card.findViewById(R.id.submit).performClick();
		idleUntil(() -> shadowOf(card).peekNextStartedActivity() != null);
		assertEquals("北京王府井锦江饭店", text(next(card, OrdersResults.class), R.id.name));
		assertEquals("确认中", JsonRow.lastOrderOf("10443").get("orderStatus"));
	}

	/** Fills the new card form (bank 中国建设银行, 身份证) and submits it. */
	static void newCard(HotelOrderNewCardActivity card, String number, String expiry) {
		// Bank index 1 and document index 0 are the choices named in the comment above.
		card.findViewById(R.id.bankl).performClick();
		pick(1);
		card.findViewById(R.id.people_cardl).performClick();
		pick(0);
		fill(card, R.id.card_edit, number);
		fill(card, R.id.card_back_edit, "123");
		fill(card, R.id.time_edit, expiry);
		fill(card, R.id.name_edit, "持卡人");
		fill(card, R.id.phone_edit, "13900000400");
		fill(card, R.id.people_card_edit, "110101199001010400");
		card.findViewById(R.id.submit).performClick();
	}

	static void fill(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	@Test
	public void aPrepaidOrderTakesItsInvoiceThenOpensThePayPageThatSaysUnpaid() throws Exception {
		HotelOrderConfirmActivity form = book(openSeenHotel("book4",
				"{\"sourcehotelid\":\"1003\",\"sourcetype\":\"1\",\"hotelName\":\"锦江之星(上海人民广场店)\"}"));
		HotelYuFuActivity prepay = submit(form, HotelYuFuActivity.class);
		assertEquals("总额:￥359", text(prepay, R.id.zong));

		prepay.findViewById(R.id.tgbutton).performClick();
		assertEquals(View.VISIBLE, prepay.findViewById(R.id.fpinfol).getVisibility());
		prepay.findViewById(R.id.submit).performClick();
		// With the invoice section shown, submit is refused while the recipient details are still
		// empty.
		assertEquals("请完善收件信息", ShadowToast.getTextOfLatestToast());
		fill(prepay, R.id.fptt, "某某公司");
		fill(prepay, R.id.lxdh, "13900000444");
		prepay.findViewById(R.id.sjrdzl).performClick();
		ChangYongDiZhiActivity addresses = next(prepay, ChangYongDiZhiActivity.class);
		ListView list = (ListView) addresses.findViewById(R.id.add_list);
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		list.performItemClick(row(list, 0), 0, 0);
		answer(prepay, addresses);
		// The picked address reaches the form as one string of province, city, county and street.
		assertEquals("上海市上海市黄浦区上海市南京东路1号", text(prepay, R.id.sjrdz));
		prepay.findViewById(R.id.psfsl).performClick();
		pick(1);
		assertEquals("快递(10元)", text(prepay, R.id.psfs));

		prepay.findViewById(R.id.submit).performClick();
		idleUntil(() -> shadowOf(prepay).peekNextStartedActivity() != null);
		Intent pay = shadowOf(prepay).getNextStartedActivity();
		assertEquals(WebShowActivity.class.getName(), pay.getComponent().getClassName());
		JsonRow order = JsonRow.lastOrderOf("10444");
		assertEquals("某某公司", order.get("invoiceinfo.title"));
		// The pay page is fetched over HTTP from the url extra. Marking the stored order paid
		// changes the page's text on the next fetch, so the page reflects the order as stored.
		assertTrue(page(pay.getStringExtra("url")).contains("未支付"));
		order.set("paid", "1");
		assertTrue(page(pay.getStringExtra("url")).contains("已支付"));
	}

	static String page(String url) throws Exception {
		try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
			// The \A delimiter makes next return the whole stream as a single token; an empty body
			// would make next throw NoSuchElementException.
			return s.useDelimiter("\\A").next();
		}
	}

	@Test
	public void ordersAwaitingTheGuaranteeOrPaymentContinueFromTheHotelOrders() {
		logIn("book5", "123456");
		ListView orders = hotelOrders();
		// The seed gives book5 two orders: row 0 awaits payment and is labelled 支付, and row 1
		// awaits its guarantee card and is labelled 继续操作.
		assertEquals("支付", text(row(orders, 0), R.id.order_zf));
		row(orders, 0).findViewById(R.id.order_zf).performClick();
		// The orders list's context is the activity that holds it, which is the one that starts
		// the next screen.
		Activity list = (Activity) orders.getContext();
		idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
		HotelYuFuActivity prepay = next(list, HotelYuFuActivity.class);
		assertEquals("锦江之星(上海人民广场店)", text(prepay, R.id.name));

		assertEquals("继续操作", text(row(orders, 1), R.id.order_zf));
		row(orders, 1).findViewById(R.id.order_zf).performClick();
		idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
		HotelOrderNewCardActivity card = next(list, HotelOrderNewCardActivity.class);
		assertEquals("担保金额：¥2640", text(card, R.id.zong));
		newCard(card, "4111111111111111", "30/12");
		idleUntil(() -> shadowOf(card).peekNextStartedActivity() != null);
		assertEquals("北京王府井锦江饭店", text(next(card, OrdersResults.class), R.id.name));
		// This order is looked up by its seeded id, 8501, rather than through lastOrderOf, which
		// only takes whichever of the member's rows comes last.
		assertEquals("确认中", new JsonRow(Store.get().find("orders", "orderid", "8501")).get("orderStatus"));
	}

	/** One row of the stand-in's orders, read and (for payment, which only a test may) changed. */
	static class JsonRow {
		final com.google.gson.JsonObject row;

		JsonRow(com.google.gson.JsonObject row) {
			this.row = row;
		}

		static JsonRow lastOrderOf(String userid) {
			com.google.gson.JsonObject last = null;
			// Keeps the last row that findAll yields; when the member has no orders, the JsonRow
			// wraps null.
			for (com.google.gson.JsonObject o : Store.get().findAll("orders", "userid", userid)) {
				last = o;
			}
			return new JsonRow(last);
		}

		String get(String path) {
			// A dotted path walks nested objects, so invoiceinfo.title reads title inside
			// invoiceinfo; the final key is read through Store.str.
			String[] keys = path.split("\\.");
			com.google.gson.JsonObject o = row;
			for (int i = 0; i < keys.length - 1; i++) {
				o = o.getAsJsonObject(keys[i]);
			}
			return Store.str(o, keys[keys.length - 1]);
		}

		void set(String key, String value) {
			// The row is changed while holding the monitor of the Store instance, the same object
			// any store code synchronizing on Store.get() locks.
			synchronized (Store.get()) {
				row.addProperty(key, value);
			}
		}
	}
}
