// Portal stand-in: a replacement for the app's server, used by tests and the start command.
package portal;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Hotel booking: a hotel's photos (hotelimag.json) and reviews (hotelreview.json); the quote
 * (showcreate.json), the order (docreate.json, stored in `orders` with orderType "hotel"), how it is
 * paid (showpay.json), the member's saved cards (itCard.json), the card guarantee (dopay.json), the
 * invoice and delivery of a prepaid order (doupdate.json) and the pay page (pay/dopay.do).
 *
 * How an order is paid: at a hotel paid in advance (payWay 1), prepay ("4"); from 3 rooms on, a
 * credit card guarantee ("2"); else at the hotel ("1"). The stand-in never takes money: the pay page
 * says the order is unpaid unless its row holds paid "1", which only a test sets.
 */
public class HotelBookingEndpoints {

	static void register() {
		Routes.add("hotelimag.json", HotelBookingEndpoints::photos);
		Routes.add("hotelreview.json", HotelBookingEndpoints::reviews);
		Routes.add("showcreate.json", HotelBookingEndpoints::quote);
		Routes.add("docreate.json", HotelBookingEndpoints::create);
		Routes.add("showpay.json", HotelBookingEndpoints::showPay);
		Routes.add("itCard.json", HotelBookingEndpoints::cards);
		Routes.add("order/dopay.json", HotelBookingEndpoints::guarantee);
		Routes.add("doupdate.json", HotelBookingEndpoints::invoice);
		Routes.add("pay/dopay.do", HotelBookingEndpoints::payPage);
	}

	/** Guarantee from this many rooms on. */
	private static final int GUARANTEE_ROOMS = 3;

	/** {sourcehotelid, page, pageSize}: [{imgUrl}], the hotel's picture then its rooms'. */
	static Reply photos(Request req) throws PortalException {
		JsonObject h = HotelEndpoints.hotel(req);
		if (h == null) {
			return Reply.fail("没有找到该酒店");
		}
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (String url : HotelEndpoints.pictures(h)) {
			JsonObject o = new JsonObject();
			o.addProperty("imgUrl", url);
			found.add(o);
		}
		List<JsonObject> page = Store.page(found, req.getInt("page", 1), req.getInt("pageSize", 20));
		if (page.isEmpty()) {
			return Reply.fail("该酒店暂无图片");
		}
		return Reply.ok(Store.array(page));
	}

	/**
	 * {companyid, page, pagesize}: data{totalNumber, data:[HotelComment]}, the reviews of the hotel
	 * (matched by name), newest first; recommend "1" from 4 points, "3" below 3, else "2".
	 */
	static Reply reviews(Request req) throws PortalException {
		JsonObject h = Store.get().find("hotels", "sourcehotelid", req.require("companyid"));
		if (h == null) {
			return Reply.fail("没有找到该酒店");
		}
		List<JsonObject> found = Store.get().findAll("comments", "hotelName", Store.str(h, "hotelName"));
		found.sort((a, b) -> Store.str(b, "commentDate").compareTo(Store.str(a, "commentDate")));
		JsonArray list = new JsonArray();
		for (JsonObject c : Store.page(found, req.getInt("page", 1), req.getInt("pagesize", 20))) {
			JsonObject user = Store.get().find("users", "userid", Store.str(c, "userid"));
			JsonObject o = new JsonObject();
			o.addProperty("userName", user == null ? "匿名" : Store.str(user, "username"));
			o.addProperty("score", Store.str(c, "avgScore"));
			o.addProperty("remark", Store.str(c, "contents"));
			o.addProperty("lastupdatedate", Store.str(c, "commentDate"));
			o.addProperty("recommend", HotelEndpoints.recommend(c));
			list.add(o);
		}
		JsonObject data = new JsonObject();
		data.addProperty("totalNumber", String.valueOf(found.size()));
		data.add("data", list);
		return Reply.ok(data);
	}

	/** The hotel and room a booking names (companyid, sourcetype, roomid), or a refusal. */
	private static JsonObject[] hotelRoom(Request req) throws PortalException {
		JsonObject h = HotelEndpoints.hotel(req.require("companyid"), req.get("sourcetype"));
		if (h == null) {
			throw new PortalException("没有找到该酒店");
		}
		for (JsonElement r : h.getAsJsonArray("rooms")) {
			if (Store.str(r.getAsJsonObject(), "roomTypeId").equals(req.require("roomid"))) {
				return new JsonObject[] { h, r.getAsJsonObject() };
			}
		}
		throw new PortalException("该房型不存在");
	}

	/** "1" at the hotel, "2" guarantee, "4" prepay (see the class comment). */
	private static String payMethod(JsonObject hotel, int rooms) {
		return "1".equals(Store.str(hotel, "payWay")) ? "4" : rooms >= GUARANTEE_ROOMS ? "2" : "1";
	}

	private static int rooms(Request req, JsonObject room) throws PortalException {
		int rooms = req.getInt("rooms", 0);
		if (rooms < 1) {
			throw new PortalException("请选择房间数");
		}
		if (rooms > Integer.parseInt(Store.str(room, "roomCount"))) {
			throw new PortalException("该房型房量不足");
		}
		return rooms;
	}

	/**
	 * {userid, token, companyid, sourcetype, roomid, planid, rooms, comedate, leavedate}: data
	 * ShowCreate {companyid, hotelname, roominfo{..., roomcount (rooms left), totalpriceoneroom
	 * (one room for the stay), totalcashback, roomdatelist (one a night), guaranteeInfo (the
	 * booking and cancel rules of the pay method), expressinfolist}}.
	 */
	static Reply quote(Request req) throws PortalException {
		req.requireUser();
		JsonObject[] hr = hotelRoom(req);
		JsonObject h = hr[0], r = hr[1];
		int rooms = rooms(req, r);
		String come = req.require("comedate"), leave = req.require("leavedate");
		int nights = HotelEndpoints.nights(come, leave);
		double price = HotelEndpoints.num(Store.str(r, "price"), 0);
		double cashback = HotelEndpoints.num(Store.str(r, "cashback"), 0);
		JsonArray days = new JsonArray();
		for (int i = 0; i < nights; i++) {
			JsonObject d = new JsonObject();
			d.addProperty("date", LocalDate.parse(come).plusDays(i).toString());
			d.addProperty("price", Store.str(r, "price"));
			d.addProperty("prize", Store.str(r, "cashback"));
			d.addProperty("baseprice", Store.str(r, "price"));
			days.add(d);
		}
		String method = payMethod(h, rooms);
		JsonObject rule = new JsonObject();
		rule.addProperty("paymethod", method);
		rule.addProperty("bookingdesc", "4".equals(method) ? "预付房费{amount}元/间夜。"
				: "2".equals(method) ? "预订" + GUARANTEE_ROOMS + "间及以上须信用卡担保首晚房费{amount}元/间。" : "到店付款{amount}元/间夜。");
		rule.addProperty("cancledesc", "4".equals(method) ? "预付订单不可取消。" : "入住日18:00前可免费取消。");
		JsonArray rules = new JsonArray();
		rules.add(rule);
		JsonObject guarantee = new JsonObject();
		guarantee.add("guaranteedetaillist", rules);
		JsonObject info = new JsonObject();
		info.addProperty("roomid", Store.str(r, "roomTypeId"));
		info.addProperty("planid", req.get("planid", "1"));
		info.addProperty("roomcount", Store.str(r, "roomCount"));
		info.addProperty("comedate", come);
		info.addProperty("leavedate", leave);
		info.addProperty("roomname", Store.str(r, "roomName"));
		Store.copy(r, info, "bed", "area", "floor");
		info.addProperty("totalpriceoneroom", HotelEndpoints.money(price * nights));
		info.addProperty("totalcashback", HotelEndpoints.money(cashback * nights * rooms));
		info.add("guaranteeInfo", guarantee);
		info.add("roomdatelist", days);
		info.add("expressinfolist", Store.array(Store.get().rows("expressTypes")));
		JsonObject o = new JsonObject();
		o.addProperty("companyid", Store.str(h, "sourcehotelid"));
		o.addProperty("hotelname", Store.str(h, "hotelName"));
		o.add("roominfo", info);
		return Reply.ok(o);
	}

	/**
	 * {userid, token, companyid, sourcetype, roomid, planid, comedate, leavedate, rooms,
	 * arrivetime, contactinfo{contactname, contactmobile}, guestinfolist[{guestname}]}: stores the
	 * order (its amount from the room's price) and answers data Order{orderid, orderdesc}.
	 */
	static Reply create(Request req) throws PortalException {
		JsonObject user = req.requireUser();
		JsonObject[] hr = hotelRoom(req);
		JsonObject h = hr[0], r = hr[1];
		int rooms = rooms(req, r);
		String come = req.require("comedate"), leave = req.require("leavedate");
		JsonObject contact = req.data.has("contactinfo") ? req.data.getAsJsonObject("contactinfo") : new JsonObject();
		if (Store.str(contact, "contactname").trim().isEmpty()) {
			throw new PortalException("请填写联系人");
		}
		if (Store.str(contact, "contactmobile").trim().isEmpty()) {
			throw new PortalException("请填写联系人手机号码");
		}
		List<String> guests = new ArrayList<String>();
		if (req.data.has("guestinfolist")) {
			for (JsonElement g : req.data.getAsJsonArray("guestinfolist")) {
				if (!Store.str(g.getAsJsonObject(), "guestname").trim().isEmpty()) {
					guests.add(Store.str(g.getAsJsonObject(), "guestname").trim());
				}
			}
		}
		if (guests.isEmpty()) {
			throw new PortalException("请填写入住人姓名");
		}
		int nights = HotelEndpoints.nights(come, leave);
		double price = HotelEndpoints.num(Store.str(r, "price"), 0);
		String method = payMethod(h, rooms);
		String arrive = req.get("arrivetime", "");
		JsonObject o = new JsonObject();
		o.addProperty("userid", Store.str(user, "userid"));
		o.addProperty("orderType", "hotel");
		o.addProperty("orderDate", come + "/" + leave);
		o.addProperty("orderAmount", HotelEndpoints.money(price * nights * rooms));
		o.addProperty("guaranteeAmount", HotelEndpoints.money("4".equals(method) ? price * nights * rooms : price * rooms));
		o.addProperty("paymethodNo", method);
		o.addProperty("paymethod", "4".equals(method) ? "预付" : "2".equals(method) ? "信用卡担保" : "到店付款");
		state(o, "1".equals(method) ? "1" : "2".equals(method) ? "6" : "7");
		Store.copy(h, o, "hotelName", "cityName", "latitude", "longitude", "hotelAddress", "sourcehotelid");
		o.addProperty("hotelTel", Store.str(h, "contactPhone"));
		Store.copy(r, o, "roomName", "breakfast");
		o.addProperty("roomid", Store.str(r, "roomTypeId"));
		o.addProperty("integralbase", HotelEndpoints.money(HotelEndpoints.num(Store.str(r, "cashback"), 0) * nights * rooms));
		o.addProperty("arriveDate", come);
		o.addProperty("leaveDate", leave);
		o.addProperty("roomNum", String.valueOf(rooms));
		o.addProperty("arrivetime", arrive.length() >= 16 ? arrive.substring(11, 16) : arrive);
		o.addProperty("checkinName", String.join(",", guests));
		o.addProperty("attn", Store.str(contact, "contactname"));
		o.addProperty("attnTel", Store.str(contact, "contactmobile"));
		synchronized (Store.get()) {
			Store.get().insert("orders", "orderid", o);
			String no = "H" + come.replace("-", "") + o.get("orderid").getAsString();
			o.addProperty("orderNo", no);
			o.addProperty("orderNO", no);
		}
		JsonObject data = new JsonObject();
		data.addProperty("orderid", Store.str(o, "orderid"));
		data.addProperty("orderdesc", desc(o));
		return Reply.ok(data);
	}

	/** Sets the order's state: 1 确认中, 6 草稿 (awaiting the guarantee), 7 待支付 (awaiting payment). */
	private static void state(JsonObject order, String no) {
		String label = "1".equals(no) ? "确认中" : "6".equals(no) ? "草稿" : "待支付";
		order.addProperty("orderStatusNo", no);
		order.addProperty("orderStatus", label);
		order.addProperty("orderState", label);
	}

	private static String desc(JsonObject order) {
		String method = Store.str(order, "paymethodNo");
		return "1".equals(Store.str(order, "orderStatusNo")) ? ("1".equals(method) ? "已提交，请到店付款" : "担保成功，等待酒店确认")
				: "2".equals(method) ? "待担保" : "待支付";
	}

	/** The member's hotel order named by orderid (sent at the top or under orderinfo), or a refusal. */
	private static JsonObject order(Request req, JsonObject user) throws PortalException {
		String id = req.get("orderid");
		if (id == null && req.data.has("orderinfo")) {
			id = Store.str(req.data.getAsJsonObject("orderinfo"), "orderid");
		}
		return MemberAccountEndpoints.ownOrder(user, id, "hotel");
	}

	/**
	 * {userid, token, orderid}: data ShowPay{orderinfo{orderid, orderdesc, orderamount,
	 * guaranteeamount}, payinfo{paymethod, supportedcardList (the banks), certlist (the certificate
	 * types)}, expressinfolist}.
	 */
	static Reply showPay(Request req) throws PortalException {
		JsonObject o = order(req, req.requireUser());
		JsonObject orderinfo = new JsonObject();
		orderinfo.addProperty("orderid", Store.str(o, "orderid"));
		orderinfo.addProperty("orderdesc", desc(o));
		orderinfo.addProperty("orderamount", Store.str(o, "orderAmount"));
		orderinfo.addProperty("guaranteeamount", Store.str(o, "guaranteeAmount"));
		JsonArray banks = new JsonArray();
		for (JsonObject b : Store.get().rows("banks")) {
			JsonObject card = new JsonObject();
			card.addProperty("bankname", Store.str(b, "name"));
			card.addProperty("bankcode", Store.str(b, "bankcode"));
			card.addProperty("cardtype", "1");
			banks.add(card);
		}
		JsonArray certs = new JsonArray();
		for (JsonObject c : Store.get().rows("certificateTypes")) {
			JsonObject cert = new JsonObject();
			cert.addProperty("certid", Store.str(c, "id"));
			cert.addProperty("certname", Store.str(c, "name"));
			certs.add(cert);
		}
		JsonObject payinfo = new JsonObject();
		payinfo.addProperty("paymethod", Store.str(o, "paymethodNo"));
		payinfo.add("supportedcardList", banks);
		payinfo.add("certlist", certs);
		payinfo.add("guaranteeInfo", new JsonArray());
		JsonObject data = new JsonObject();
		data.add("orderinfo", orderinfo);
		data.add("payinfo", payinfo);
		data.add("expressinfolist", Store.array(Store.get().rows("expressTypes")));
		return Reply.ok(data);
	}

	/** {token, userid}: the member's saved cards [Itcard{creditcardid, bankName, cardno (masked)}]. */
	static Reply cards(Request req) throws PortalException {
		JsonArray list = new JsonArray();
		for (JsonObject c : Store.get().findAll("cards", "userid", Store.str(req.requireUser(), "userid"))) {
			JsonObject o = new JsonObject();
			Store.copy(c, o, "creditcardid", "bankName");
			o.addProperty("cardno", "**** **** **** " + Store.str(c, "last4"));
			list.add(o);
		}
		return Reply.ok(list);
	}

	/**
	 * {userid, token, orderinfo{orderid}, cardinfo{cardid}} (a saved card) or cardinfo with the
	 * Des3-encoded accountname, mobilephone, cardtype, bankcode, cardnumber, cvv2, identitytype,
	 * identitynumber, validyear, validmonth (a new card, saved for the member): guarantees an order
	 * awaiting it. A card number that fails the Luhn check, or an expiry that is past or no month,
	 * is refused.
	 */
	static Reply guarantee(Request req) throws Exception {
		JsonObject user = req.requireUser();
		JsonObject o = order(req, user);
		if (!"6".equals(Store.str(o, "orderStatusNo"))) {
			throw new PortalException("该订单无需担保");
		}
		JsonObject card = req.data.has("cardinfo") ? req.data.getAsJsonObject("cardinfo") : new JsonObject();
		if (!Store.str(card, "cardid").isEmpty()) {
			JsonObject saved = Store.get().find("cards", "creditcardid", Store.str(card, "cardid"));
			if (saved == null || !Store.str(saved, "userid").equals(Store.str(user, "userid"))) {
				throw new PortalException("信用卡不存在");
			}
		} else {
			String number = plain(card, "cardnumber").replace(" ", "");
			if (!luhn(number)) {
				throw new PortalException("信用卡卡号不正确");
			}
			if (!valid(plain(card, "validyear"), plain(card, "validmonth"))) {
				throw new PortalException("信用卡有效期不正确");
			}
			JsonObject bank = Store.get().find("banks", "bankcode", plain(card, "bankcode"));
			if (bank == null) {
				throw new PortalException("请选择发卡银行");
			}
			JsonObject saved = new JsonObject();
			saved.addProperty("userid", Store.str(user, "userid"));
			saved.addProperty("bankName", Store.str(bank, "name"));
			saved.addProperty("last4", number.substring(number.length() - 4));
			synchronized (Store.get()) {
				Store.get().insert("cards", "creditcardid", saved);
			}
		}
		synchronized (Store.get()) {
			state(o, "1");
			o.addProperty("guaranteed", "1");
		}
		JsonObject data = new JsonObject();
		data.addProperty("orderid", Store.str(o, "orderid"));
		data.addProperty("paydesc", desc(o));
		return Reply.ok(data);
	}

	/** The Des3-encoded card field as text; "" when absent or not cipher text. */
	private static String plain(JsonObject card, String key) {
		String v = Des3.tryDecode(Store.str(card, key));
		return v == null ? "" : v.trim();
	}

	static boolean luhn(String number) {
		if (!number.matches("\\d{13,19}")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < number.length(); i++) {
			int d = number.charAt(number.length() - 1 - i) - '0';
			sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
		}
		return sum % 10 == 0;
	}

	/** Year (yy or yyyy) and month 1-12 of an expiry not yet past. */
	static boolean valid(String year, String month) {
		if (!year.matches("\\d{2}|\\d{4}") || !month.matches("\\d{1,2}")) {
			return false;
		}
		int y = Integer.parseInt(year) + (year.length() == 2 ? 2000 : 0), m = Integer.parseInt(month);
		return m >= 1 && m <= 12 && !YearMonth.of(y, m).isBefore(YearMonth.now());
	}

	/**
	 * {userid, token, orderid, invoiceinfo{title, recivephone, expressaddress, expresscode, ...}}:
	 * keeps the invoice and its delivery on an order awaiting payment.
	 */
	static Reply invoice(Request req) throws PortalException {
		JsonObject o = order(req, req.requireUser());
		if (!"7".equals(Store.str(o, "orderStatusNo"))) {
			throw new PortalException("该订单不能修改");
		}
		if (req.data.has("invoiceinfo")) {
			JsonObject invoice = req.data.getAsJsonObject("invoiceinfo");
			for (String key : new String[] { "title", "recivephone", "expressaddress" }) {
				if (Store.str(invoice, key).trim().isEmpty()) {
					throw new PortalException("请完善发票信息");
				}
			}
			if (Store.get().find("expressTypes", "code", Store.str(invoice, "expresscode")) == null) {
				throw new PortalException("请选择配送方式");
			}
			synchronized (Store.get()) {
				o.add("invoiceinfo", invoice.deepCopy());
			}
		}
		return Reply.ok(null);
	}

	/** GET ?bustype=hotelorder&busorderid=: the pay page of a hotel order, a plain HTML page. */
	static Reply payPage(Request req) {
		JsonObject o = Store.get().find("orders", "orderid", req.get("busorderid"));
		if (o == null || !"hotel".equals(Store.str(o, "orderType"))) {
			return Reply.html("<html><body><p>订单不存在</p></body></html>");
		}
		return Reply.html("<html><body><h3>在线支付</h3><p>订单号 " + Store.str(o, "orderNo") + "</p><p>应付金额 ￥"
				+ Store.str(o, "orderAmount") + "</p><p>" + ("1".equals(Store.str(o, "paid")) ? "已支付" : "未支付")
				+ "</p></body></html>");
	}
}
