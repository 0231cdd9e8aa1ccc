// Portal stand-in: a replacement for the app's server, used by tests and the start command.
package portal;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Member centre (memberinter/controller/myorder/...): balances, the points ledger, reviews, stays,
 * the order counts and lists, exchanges of rebate and points (cashback.json), and the in-store
 * purchase claims (shoporder/addCheckOrder.do); the old all-orders list (allorder/searchorder), one
 * order's detail (detailorder) and the review of a stay (myordercommenton).
 *
 * A user row keeps the rebate balance "cashback" (yuan), the points "integer" (100 points = 1 yuan)
 * and the payment password "paypassword" (plain, as the app sends it). Tables: orders (orderType
 * hotel, eat, air, deal, shop; filtered on orderStatusNo), scores (the ledger: integraltype 10 rebate
 * in yuan, 20 points; scoreState 1-5), comments (a review of an order keeps its orderid), cashbacks
 * and checkOrders (written here).
 */
public class MemberAccountEndpoints {
	/** scoreState codes 1-5 as the ledger shows them; the filter's "0" means all. */
	static final String[] SCORE_STATES = { "全部", "待返还", "已返还", "已提现", "已取消", "已过期" };
	static final String PENDING = "1";

	static void register() {
		Routes.add("myscore.json", MemberAccountEndpoints::myscore);
		Routes.add("getMemberAccount.json", MemberAccountEndpoints::memberAccount);
		Routes.add("cashback.json", MemberAccountEndpoints::cashback);
		Routes.add("getBankName.json", req -> Reply.ok(Store.array(Store.get().rows("banks"))));
		Routes.add("mycomment.json", MemberAccountEndpoints::comments);
		Routes.add("mycheckin.json", MemberAccountEndpoints::checkins);
		Routes.add("hotelorder.json", req -> orders(req, "hotel"));
		Routes.add("eatorder.json", req -> orders(req, "eat"));
		Routes.add("airticketOrder.json", req -> orders(req, "air"));
		Routes.add("tuangouOrder.json", req -> orders(req, "deal"));
		Routes.add("spOrder.json", req -> orders(req, "shop"));
		Routes.add("addCheckOrder.do", MemberAccountEndpoints::addCheckOrder);
		Routes.add("allorder.json", MemberAccountEndpoints::allOrders);
		Routes.add("searchorder.json", MemberAccountEndpoints::allOrders);
		Routes.add("detailorder.json", MemberAccountEndpoints::detailOrder);
		Routes.add("myordercommenton.json", MemberAccountEndpoints::commentOn);
	}

	/**
	 * Three calls share the name: {scoreid} gives one ledger entry; {userid, integraltype} the rebate
	 * (10) or points (20) balance with what is still pending; {userid, pageno, pagesize,
	 * [orderState]} a page of the points ledger.
	 */
	static Reply myscore(Request req) throws Exception {
		String scoreid = req.get("scoreid");
		if (scoreid != null) {
			JsonObject s = Store.get().find("scores", "scoreid", scoreid);
			if (s == null) {
				return Reply.fail("没有该积分记录");
			}
			JsonObject d = new JsonObject();
			Store.copy(s, d, "takeCashDate", "orderAmount", "orderNO", "orderDate", "thisOrderScore", "hotelName",
					"roomName", "roomNum", "arriveDate", "leaveDate", "hotelTel", "hotelAddress", "checkinName", "attn");
			d.addProperty("scoreState", stateName(s));
			return Reply.ok(d);
		}
		JsonObject user = req.requireUser();
		String type = req.get("integraltype");
		if (type != null) {
			JsonObject d = new JsonObject();
			d.addProperty("balance", Store.str(user, "10".equals(type) ? "cashback" : "integer"));
			d.addProperty("waitCash", pending(user, type).toPlainString());
			return Reply.ok(d);
		}
		String state = req.get("orderState", "0");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject s : ledger(user, "20")) {
			if ("0".equals(state) || state.equals(Store.str(s, "scoreState"))) {
				found.add(s);
			}
		}
		JsonArray nodes = new JsonArray();
		for (JsonObject s : Store.page(found, req.getInt("pageno", 1), req.getInt("pagesize", 10))) {
			JsonObject n = new JsonObject();
			Store.copy(s, n, "scoreid", "thisOrderScore", "hotelName", "roomName", "roomNum", "arriveDate", "takeCashDate");
			n.addProperty("orderdate", Store.str(s, "orderDate"));
			n.addProperty("leavedate", Store.str(s, "leaveDate"));
			n.addProperty("orderamount", Store.str(s, "orderAmount"));
			nodes.add(n);
		}
		JsonObject d = new JsonObject();
		d.addProperty("usabilityScore", Store.str(user, "integer"));
		d.addProperty("unusabilityScore", pending(user, "20").toPlainString());
		d.add("DataNode", nodes);
		return Reply.ok(d, "count", found.size());
	}

	static String stateName(JsonObject score) {
		int i = Integer.parseInt(Store.str(score, "scoreState"));
		return i > 0 && i < SCORE_STATES.length ? SCORE_STATES[i] : "";
	}

	/** The user's ledger rows of one integraltype, newest first. */
	static List<JsonObject> ledger(JsonObject user, String type) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject s : Store.get().findAll("scores", "userid", Store.str(user, "userid"))) {
			if (type.equals(Store.str(s, "integraltype"))) {
				rows.add(s);
			}
		}
		rows.sort((a, b) -> Store.str(b, "orderDate").compareTo(Store.str(a, "orderDate")));
		return rows;
	}

	/** What the ledger still owes the user (scoreState 1) of one integraltype. */
	static BigDecimal pending(JsonObject user, String type) {
		BigDecimal sum = BigDecimal.ZERO;
		for (JsonObject s : ledger(user, type)) {
			if (PENDING.equals(Store.str(s, "scoreState"))) {
				sum = sum.add(new BigDecimal(Store.str(s, "thisOrderScore")));
			}
		}
		return sum;
	}

	/** {uid}: the rebate balance (yuan) and the points. */
	static Reply memberAccount(Request req) throws Exception {
		JsonObject user = req.requireUser();
		JsonObject d = new JsonObject();
		d.addProperty("cashback", Store.str(user, "cashback"));
		d.addProperty("integer", Store.str(user, "integer"));
		return Reply.ok(d);
	}

	/**
	 * {uid, cashbackPwd, cashbackAmount, ifSelfOrder (0 bank, 1 Alipay, 2 phone top-up, 3 Q-coins,
	 * 4 points exchange), status ("1" from the rebate, "2" rebate then points), bankName,
	 * bankAccountName, bankCardNo, idCardNo}: checks the payment password and the balance, deducts,
	 * and records the request. ifSelfOrder 4 spends points, one a point.
	 */
	static Reply cashback(Request req) throws Exception {
		JsonObject user = req.requireUser();
		BigDecimal amount;
		try {
			amount = new BigDecimal(req.require("cashbackAmount").trim());
		} catch (NumberFormatException e) {
			return refuse("金额有误");
		}
		if (amount.signum() <= 0) {
			return refuse("金额必须大于0");
		}
		String ifSelfOrder = req.get("ifSelfOrder", "1");
		String payPassword = Store.str(user, "paypassword");
		Store store = Store.get();
		synchronized (store) {
			if (payPassword.isEmpty()) {
				return refuse("请先设置支付密码");
			}
			if (!payPassword.equals(req.get("cashbackPwd"))) {
				return refuse("支付密码错误");
			}
			BigDecimal cash = new BigDecimal(Store.str(user, "cashback"));
			BigDecimal points = new BigDecimal(Store.str(user, "integer"));
			if ("4".equals(ifSelfOrder)) {
				if (amount.compareTo(points) > 0) {
					return refuse("积分宝不足");
				}
				points = points.subtract(amount);
			} else if ("2".equals(req.get("status"))) {
				BigDecimal rest = amount.subtract(cash).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.UP);
				if (rest.compareTo(points) > 0) {
					return refuse("返利和积分宝不足");
				}
				cash = BigDecimal.ZERO;
				points = points.subtract(rest.max(BigDecimal.ZERO));
			} else {
				if (amount.compareTo(cash) > 0) {
					return refuse("返利余额不足");
				}
				cash = cash.subtract(amount);
			}
			user.addProperty("cashback", cash.setScale(2, RoundingMode.HALF_UP).toPlainString());
			user.addProperty("integer", points.stripTrailingZeros().toPlainString());

			JsonObject row = new JsonObject();
			row.addProperty("userid", Store.str(user, "userid"));
			row.addProperty("ifSelfOrder", ifSelfOrder);
			row.addProperty("status", req.get("status", "1"));
			row.addProperty("cashbackAmount", amount.toPlainString());
			for (String key : new String[] { "bankName", "bankAccountName", "bankCardNo", "idCardNo", "sourceType" }) {
				row.addProperty(key, req.get(key, ""));
			}
			row.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			store.insert("cashbacks", "cashbackid", row);
		}
		JsonObject d = new JsonObject();
		d.addProperty("msg", "4".equals(ifSelfOrder) ? "兑换成功" : "申请已提交，请等待处理");
		return Reply.ok(d);
	}

	/** A refused exchange: the screens read data.msg before they look at ret, so it carries the reason too. */
	static Reply refuse(String reason) {
		JsonObject d = new JsonObject();
		d.addProperty("msg", reason);
		return Reply.json(Reply.envelope(Reply.FAIL, reason, d));
	}

	/** {userid, pageno, pagesize}: the user's reviews, newest first. */
	static Reply comments(Request req) throws Exception {
		JsonObject user = req.requireUser();
		List<JsonObject> rows = Store.get().findAll("comments", "userid", Store.str(user, "userid"));
		rows.sort((a, b) -> Store.str(b, "commentDate").compareTo(Store.str(a, "commentDate")));
		return Reply.ok(Store.array(Store.page(rows, req.getInt("pageno", 1), req.getInt("pagesize", 10))), "count",
				rows.size());
	}

	/** {userid, pageno, pagesize}: the user's stays, the hotel orders that were completed (state 4). */
	static Reply checkins(Request req) throws Exception {
		List<JsonObject> stays = stays(req.requireUser());
		JsonArray data = new JsonArray();
		for (JsonObject o : Store.page(stays, req.getInt("pageno", 1), req.getInt("pagesize", 10))) {
			JsonObject d = new JsonObject();
			Store.copy(o, d, "hotelName", "orderDate", "orderNo", "orderAmount", "roomName");
			d.addProperty("thisOrderScore", Store.str(o, "integralbase"));
			data.add(d);
		}
		return Reply.ok(data, "count", stays.size());
	}

	/** The user's completed hotel orders (state 4). */
	static List<JsonObject> stays(JsonObject user) {
		List<JsonObject> stays = new ArrayList<JsonObject>();
		for (JsonObject o : userOrders(user, "hotel")) {
			if ("4".equals(Store.str(o, "orderStatusNo"))) {
				stays.add(o);
			}
		}
		return stays;
	}

	/** {userid, pageno, pagesize, [orderState]}: a page of the user's orders of one kind. */
	static Reply orders(Request req, String kind) throws Exception {
		List<JsonObject> found = inState(req, kind);
		JsonArray data = new JsonArray();
		for (JsonObject o : Store.page(found, req.getInt("pageno", 1), req.getInt("pagesize", 10))) {
			data.add(shown(o));
		}
		return Reply.ok(data, "count", found.size());
	}

	/** The order as the app reads it: its stored keys but userid and orderType. */
	private static JsonObject shown(JsonObject order) {
		JsonObject d = order.deepCopy();
		d.remove("userid");
		d.remove("orderType");
		return d;
	}

	/** The user's order of that kind named by orderid, or a refusal 订单不存在. */
	static JsonObject ownOrder(JsonObject user, String orderid, String kind) throws PortalException {
		JsonObject o = Store.get().find("orders", "orderid", orderid);
		if (o == null || !Store.str(o, "userid").equals(Store.str(user, "userid")) || !kind.equals(Store.str(o, "orderType"))) {
			throw new PortalException("订单不存在");
		}
		return o;
	}

	/** The user's orders of one kind in the orderState asked for (orderStatusNo), or all. */
	static List<JsonObject> inState(Request req, String kind) throws PortalException {
		String state = req.get("orderState");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject o : userOrders(req.requireUser(), kind)) {
			if (state == null || state.equals(Store.str(o, "orderStatusNo"))) {
				found.add(o);
			}
		}
		return found;
	}

	/**
	 * allorder.json and searchorder.json, {userid, token, pageno, pagesize, [orderState "1"-"6"]}: a
	 * page of the user's hotel orders; isissue is "去点评" on a completed stay (4) not yet reviewed.
	 */
	static Reply allOrders(Request req) throws Exception {
		List<JsonObject> found = inState(req, "hotel");
		JsonArray data = new JsonArray();
		for (JsonObject o : Store.page(found, req.getInt("pageno", 1), req.getInt("pagesize", 10))) {
			JsonObject d = new JsonObject();
			Store.copy(o, d, "orderid", "hotelName", "orderDate", "orderNo", "orderAmount", "orderStatus", "orderStatusNo");
			boolean toReview = "4".equals(Store.str(o, "orderStatusNo"))
					&& Store.get().find("comments", "orderid", Store.str(o, "orderid")) == null;
			d.addProperty("isissue", toReview ? "去点评" : "");
			data.add(d);
		}
		return Reply.ok(data, "count", found.size());
	}

	/**
	 * {userid, token, orderid, [orderType "1" hotel (the default), "4" dining]}: the member's order
	 * as it is stored, under the keys its creator gave it.
	 */
	static Reply detailOrder(Request req) throws Exception {
		JsonObject user = MemberEndpoints.member(req);
		String kind = "4".equals(req.get("orderType")) ? "eat" : "hotel";
		return Reply.ok(shown(ownOrder(user, req.require("orderid"), kind)));
	}

	/**
	 * {userid (plain), companyid (the orderid), cleanScore, serviceScore, locationScore,
	 * installationScore (1-5), avgScore, remark}: the review of a completed stay, once an order.
	 */
	static Reply commentOn(Request req) throws Exception {
		JsonObject user = req.requireUser();
		String orderid = req.require("companyid");
		String remark = req.require("remark").trim();
		JsonObject o = ownOrder(user, orderid, "hotel");
		if (!"4".equals(Store.str(o, "orderStatusNo"))) {
			return Reply.fail("入住后才能点评");
		}
		JsonObject row = new JsonObject();
		row.addProperty("userid", Store.str(user, "userid"));
		row.addProperty("orderid", orderid);
		Store.copy(o, row, "hotelName", "roomName");
		row.addProperty("contents", remark);
		row.addProperty("commentDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		for (String key : new String[] { "avgScore", "cleanScore", "serviceScore", "locationScore", "installationScore" }) {
			int score = req.getInt(key, 0);
			if (score < 1 || score > 5) {
				return Reply.fail("评分有误");
			}
			row.addProperty(key, String.valueOf(score));
		}
		synchronized (Store.get()) {
			if (Store.get().find("comments", "orderid", orderid) != null) {
				return Reply.fail("该订单已点评");
			}
			Store.get().insert("comments", "commentid", row);
		}
		return Reply.ok("点评成功", null);
	}

	/** The user's orders of one kind, newest first. */
	static List<JsonObject> userOrders(JsonObject user, String kind) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject o : Store.get().findAll("orders", "userid", Store.str(user, "userid"))) {
			if (kind.equals(Store.str(o, "orderType"))) {
				rows.add(o);
			}
		}
		rows.sort((a, b) -> Long.compare(Long.parseLong(Store.str(b, "orderid")), Long.parseLong(Store.str(a, "orderid"))));
		return rows;
	}

	/**
	 * Multipart: userId (plain), userName, proId, orderNum, orderType, orderDate, orderPrice, remark,
	 * and the photos successImage (the store) and detailImage (the receipt). Stores the claim for
	 * checking; the photos' sizes are kept.
	 */
	static Reply addCheckOrder(Request req) throws Exception {
		JsonObject user = req.requireUser();
		String orderNum = req.require("orderNum").trim();
		String price = req.require("orderPrice").trim();
		byte[] storePhoto = req.files.get("successImage");
		byte[] receiptPhoto = req.files.get("detailImage");
		if (storePhoto == null || storePhoto.length == 0 || receiptPhoto == null || receiptPhoto.length == 0) {
			return Reply.fail("请上传门店和订单照片");
		}
		try {
			new BigDecimal(price);
		} catch (NumberFormatException e) {
			return Reply.fail("订单金额有误");
		}
		JsonObject row = new JsonObject();
		row.addProperty("userid", Store.str(user, "userid"));
		row.addProperty("orderNum", orderNum);
		row.addProperty("orderType", req.get("orderType", ""));
		row.addProperty("orderDate", req.get("orderDate", ""));
		row.addProperty("orderPrice", price);
		row.addProperty("remark", req.get("remark", ""));
		row.addProperty("proId", req.get("proId", ""));
		row.addProperty("successImageSize", storePhoto.length);
		row.addProperty("detailImageSize", receiptPhoto.length);
		row.addProperty("checkState", "待审核");
		Store.get().insert("checkOrders", "checkid", row);
		return Reply.ok(null);
	}
}
