// Portal stand-in: a replacement for the app's server, used by tests and the start command.
package portal;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The mall's endpoints (shoppinginter/controller/shopinter/..., reached under com/bxtel and
 * com/example): shops and their types, 聚便宜 products and their types, 积分乐 brands, their types,
 * their sub-categories and goods. They answer in the mall's own shape: ret is a Chinese text that
 * the app compares (获取人气商城成功, 获取商家类型成功, 获取商城成功, 获取成功), the paged lists add
 * rowCount, and getBusByBusId.do puts the shop's page at the top level as busDescribe. The Taobao
 * order binding (getTaoOrder.do, addTaoOrder.do, table taoOrders) answers plain text 0 or 1;
 * gethtml5url.do gives a shop's rebate link, and insertHis.do keeps product taps (table history).
 */
public class MallEndpoints {

	static void register() {
		Routes.add("getShopList.do", MallEndpoints::popularShops);
		Routes.add("getShopTypeList.do", req -> list("获取商家类型成功", "暂无商家类型", Store.get().rows("shopTypes")));
		Routes.add("getShopListByTypeId.do", req -> list("获取商城成功", "暂无该类商城",
				Store.get().findAll("shops", "typeId", req.require("typeId"))));
		Routes.add("getShopListByName.do", MallEndpoints::shopsByName);
		Routes.add("getBusByBusId.do", MallEndpoints::shop);
		Routes.add("getJuPianYiTypeList.do", req -> list("获取成功", "暂无分类", Store.get().rows("productTypes")));
		Routes.add("getBrandTypeList.do", req -> list("获取成功", "暂无分类", Store.get().rows("brandTypes")));
		Routes.add("getProjectList.do", req -> page(req, Store.get().rows("products")));
		Routes.add("getProjectListByTypeId.do", req -> page(req,
				Store.get().findAll("products", "typeId", req.require("typeId"))));
		Routes.add("getBrandList.do", req -> page(req, Store.get().rows("brands")));
		Routes.add("getBrandListByTypeId.do", req -> page(req,
				Store.get().findAll("brands", "typeId", req.require("typeId"))));
		Routes.add("getBrandProTypeList.do", req -> list("获取成功", "暂无分类",
				Store.get().findAll("brandProTypes", "brandId", req.require("brandId"))));
		// The app sends the brand's id as brandTypeId.
		Routes.add("getProByBrandTypeId.do", req -> page(req,
				Store.get().findAll("products", "brandId", req.require("brandTypeId"))));
		Routes.add("getBrandProByTypeId.do", MallEndpoints::brandGoodsOfType);
		Routes.add("getTaoOrder.do", MallEndpoints::taoOrders);
		Routes.add("addTaoOrder.do", MallEndpoints::addTaoOrder);
		Routes.add("gethtml5url.do", MallEndpoints::unionUrl);
		Routes.add("insertHis.do", MallEndpoints::insertHis);
	}

	/** userId: plain text 1 when the member has bound a Taobao order, else 0. */
	static Reply taoOrders(Request req) {
		JsonObject user = req.user();
		boolean bound = user != null && !Store.get().findAll("taoOrders", "userid", Store.str(user, "userid")).isEmpty();
		return Reply.json(new JsonPrimitive(bound ? 1 : 0));
	}

	/** userId and orderNumber (a Taobao order's last four digits): binds it; plain text 1, or 0 if refused. */
	static Reply addTaoOrder(Request req) {
		JsonObject user = req.user();
		String number = req.get("orderNumber", "");
		if (user == null || !number.matches("[0-9]{4}")) {
			return Reply.json(new JsonPrimitive(0));
		}
		synchronized (Store.get()) {
			String userid = Store.str(user, "userid");
			boolean known = false;
			for (JsonObject o : Store.get().findAll("taoOrders", "userid", userid)) {
				known |= number.equals(Store.str(o, "orderNumber"));
			}
			if (!known) {
				JsonObject o = new JsonObject();
				o.addProperty("userid", userid);
				o.addProperty("orderNumber", number);
				Store.get().insert("taoOrders", "id", o);
			}
		}
		return Reply.json(new JsonPrimitive(1));
	}

	/** url: a shop's address (busUrl); data is that shop's rebate-tracking address (unionUrl). */
	static Reply unionUrl(Request req) throws PortalException {
		JsonObject shop = Store.get().find("shops", "busUrl", req.require("url"));
		if (shop == null || Store.str(shop, "unionUrl").isEmpty()) {
			return Reply.fail("没有该商城的返利链接");
		}
		return Reply.ok(new JsonPrimitive(Store.str(shop, "unionUrl")));
	}

	/**
	 * A member's tap on a product: comUrl, proId, timeDate, typeId, and userName and userId, both the
	 * member's display name (the app's keys end in a space, which Request trims). data "1" when kept.
	 */
	static Reply insertHis(Request req) throws PortalException {
		String name = req.require("userName");
		if (Store.get().find("users", "username", name) == null) {
			return Reply.fail(Reply.NO_USER, "请先登录");
		}
		JsonObject h = new JsonObject();
		for (String key : new String[] { "comUrl", "proId", "timeDate", "typeId", "userId", "userName" }) {
			h.addProperty(key, req.get(key, ""));
		}
		Store.get().insert("history", "id", h);
		return Reply.ok(new JsonPrimitive("1"));
	}

	/** ret is ok when there are rows, else empty; data holds the rows either way. */
	static Reply list(String ok, String empty, List<JsonObject> rows) {
		return Reply.json(Reply.envelope(rows.isEmpty() ? empty : ok, rows.isEmpty() ? empty : ok, Store.array(rows)));
	}

	/** Page pageNo of pageSize rows (default 1 and 10), with rowCount: all the rows there are. */
	static Reply page(Request req, List<JsonObject> rows) {
		List<JsonObject> page = Store.page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 10));
		JsonObject o = Reply.envelope("获取成功", "获取成功", Store.array(page));
		o.addProperty("rowCount", rows.size());
		return Reply.json(o);
	}

	/** The popular shops shown in the app: 人气商城. */
	static Reply popularShops(Request req) {
		List<JsonObject> shops = new ArrayList<JsonObject>();
		for (JsonObject shop : Store.get().rows("shops")) {
			if ("1".equals(Store.str(shop, "isPopularity")) && "1".equals(Store.str(shop, "isShowApp"))) {
				shops.add(shop);
			}
		}
		return list("获取人气商城成功", "暂无人气商城", shops);
	}

	/** busName: the shops whose name holds it. */
	static Reply shopsByName(Request req) throws PortalException {
		String name = req.require("busName").trim();
		List<JsonObject> shops = new ArrayList<JsonObject>();
		for (JsonObject shop : Store.get().rows("shops")) {
			if (Store.str(shop, "busName").contains(name)) {
				shops.add(shop);
			}
		}
		return list("获取商城成功", "未找到该商城", shops);
	}

	/** tempId = busId: the shop, with its page's address as busDescribe at the top level. */
	static Reply shop(Request req) throws PortalException {
		JsonObject shop = Store.get().find("shops", "busId", req.require("tempId"));
		if (shop == null) {
			return Reply.json(Reply.envelope("未找到该商城", "未找到该商城", null));
		}
		JsonObject o = Reply.envelope("获取成功", "获取成功", shop);
		o.addProperty("busDescribe", Store.str(shop, "busPage"));
		return Reply.json(o);
	}

	/** typeId (a brand sub-category) and brandId: that brand's goods of that sub-category. */
	static Reply brandGoodsOfType(Request req) throws PortalException {
		String typeId = req.require("typeId");
		List<JsonObject> goods = new ArrayList<JsonObject>();
		for (JsonObject p : Store.get().findAll("products", "brandId", req.require("brandId"))) {
			if (typeId.equals(Store.str(p, "taoBrandTypeId"))) {
				goods.add(p);
			}
		}
		return page(req, goods);
	}
}
