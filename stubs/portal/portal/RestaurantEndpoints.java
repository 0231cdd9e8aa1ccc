// Portal stand-in: a replacement for the app's server, used by tests and the start command.
package portal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Restaurants (eaterydetailinter/controller/myeatery/...): the list with its filters, the district,
 * business-area and cuisine counts of a city, one restaurant's details, photos, reviews, dishes and
 * seats, and table bookings (stored as orders of type "eat").
 */
public class RestaurantEndpoints {

	static void register() {
		Routes.add("TeleeateryCookStyArea.json", RestaurantEndpoints::list);
		Routes.add("TeleParentareacounts.json", RestaurantEndpoints::districts);
		Routes.add("TeleBusinessArea.json", RestaurantEndpoints::businessAreas);
		Routes.add("TeleCookStylecounts.json", RestaurantEndpoints::cuisines);
		Routes.add("TeleeateryParticular.json", RestaurantEndpoints::detail);
		Routes.add("Telepicture.json", RestaurantEndpoints::photos);
		Routes.add("TeleCommentOntAll.json", req -> ofRestaurant(req, "restaurantReviews", "暂无点评"));
		Routes.add("Telemenu.json", req -> ofRestaurant(req, "dishes", "暂无推荐菜"));
		Routes.add("TeleParlor.json", RestaurantEndpoints::seats);
		Routes.add("TeleinsertIndent.json", RestaurantEndpoints::book);
	}

	/**
	 * city (code), hotelName (part of the name, or a place named after the business area; unread when
	 * a point and radius are sent), cookid (a cuisine or its group), price (a band
	 * label of R.array.rj_list), areaid + seedid (district and business area; seedid == areaid
	 * means the whole district), radii (m) around latitude/longitude; type 1 nearest first, 5 spend
	 * high to low, 6 low to high; pageNo/pageSize. data + rowCount; an empty page is refused.
	 */
	static Reply list(Request req) {
		Double lat = HotelEndpoints.num(req.get("latitude")), lng = HotelEndpoints.num(req.get("longitude"));
		Double radius = HotelEndpoints.num(req.get("radii"));
		String areaid = req.get("areaid", ""), seedid = req.get("seedid", ""), name = req.get("hotelName", "");
		List<String> cuisines = cuisineIds(req.get("cookid", ""));
		double[] band = band(req.get("price", ""));
		boolean around = lat != null && lng != null && radius != null;
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject r : Store.get().rows("restaurants")) {
			double spend = HotelEndpoints.num(Store.str(r, "avgSpendMin"), 0);
			if (!HotelEndpoints.same(req.get("city"), r, "cityCode")
					|| !around && !HotelEndpoints.contains(r, "restaurantName", name) && !inArea(name, r)
					|| !cuisines.isEmpty() && !cuisines.contains(Store.str(r, "cookStyleid"))
					|| band != null && (spend < band[0] || spend > band[1])
					|| !areaid.isEmpty() && !areaid.equals(Store.str(r, "areaid"))
					|| !seedid.isEmpty() && !seedid.equals(areaid) && !seedid.equals(Store.str(r, "seedid"))
					|| around && HotelEndpoints.meters(lat, lng, r) > radius) {
				continue;
			}
			found.add(r);
		}
		String type = req.get("type", "");
		if ("1".equals(type) && lat != null && lng != null) {
			found.sort(Comparator.comparingDouble(r -> HotelEndpoints.meters(lat, lng, r)));
		} else if ("5".equals(type) || "6".equals(type)) {
			int sign = "5".equals(type) ? -1 : 1;
			found.sort(Comparator.comparingDouble(r -> sign * HotelEndpoints.num(Store.str(r, "avgSpendMin"), 0)));
		}
		List<JsonObject> page = Store.page(found, req.getInt("pageNo", 1), req.getInt("pageSize", 10));
		if (page.isEmpty()) {
			return Reply.fail("没有符合条件的餐厅");
		}
		JsonArray rows = new JsonArray();
		for (JsonObject r : page) {
			JsonObject o = r.deepCopy();
			o.remove("photos");
			o.addProperty("xiaomsregionname", Store.str(r, "seedname"));
			rows.add(o);
		}
		return Reply.ok(rows, "rowCount", String.valueOf(found.size()));
	}

	/** Whether the place name names the restaurant's business area (西单大悦城: 西单). */
	private static boolean inArea(String place, JsonObject r) {
		return !Store.str(r, "seedname").isEmpty() && place.contains(Store.str(r, "seedname"));
	}

	/** The cuisine sent and, for a group, the cuisines in it. */
	private static List<String> cuisineIds(String cookid) {
		List<String> ids = new ArrayList<String>();
		if (cookid.isEmpty()) {
			return ids;
		}
		ids.add(cookid);
		for (JsonObject group : Store.get().rows("cuisines")) {
			if (cookid.equals(Store.str(group, "cookStyleid"))) {
				for (JsonElement c : group.getAsJsonArray("cookStyleidTwo")) {
					ids.add(Store.str(c.getAsJsonObject(), "cookStyleid"));
				}
			}
		}
		return ids;
	}

	/** "50元以下", "50-100元", "300元以上" as {min, max}; null for 不限 or no label. */
	private static double[] band(String label) {
		Matcher m = Pattern.compile("\\d+").matcher(label);
		List<Double> n = new ArrayList<Double>();
		while (m.find()) {
			n.add(Double.valueOf(m.group()));
		}
		if (n.isEmpty()) {
			return null;
		}
		if (n.size() >= 2) {
			return new double[] { n.get(0), n.get(1) };
		}
		return label.contains("以下") ? new double[] { 0, n.get(0) } : new double[] { n.get(0), Double.MAX_VALUE };
	}

	/** areaid = city code: the districts of its restaurants, {fareaname, fareaid, counts}. */
	static Reply districts(Request req) throws PortalException {
		return Reply.ok(counts(Store.get().findAll("restaurants", "cityCode", req.require("areaid")), "areaid", "areaname"));
	}

	/** areaid = district: its business areas, {fareaname, fareaid, counts}. */
	static Reply businessAreas(Request req) throws PortalException {
		return Reply.ok(counts(Store.get().findAll("restaurants", "areaid", req.require("areaid")), "seedid", "seedname"));
	}

	private static JsonArray counts(List<JsonObject> restaurants, String idKey, String nameKey) {
		Map<String, JsonObject> areas = new LinkedHashMap<String, JsonObject>();
		for (JsonObject r : restaurants) {
			JsonObject a = areas.get(Store.str(r, idKey));
			if (a == null) {
				a = new JsonObject();
				a.addProperty("fareaname", Store.str(r, nameKey));
				a.addProperty("fareaid", Store.str(r, idKey));
				a.addProperty("counts", "0");
				areas.put(Store.str(r, idKey), a);
			}
			a.addProperty("counts", String.valueOf(Integer.parseInt(Store.str(a, "counts")) + 1));
		}
		return Store.array(areas.values());
	}

	/** areaid = city code: the cuisine groups with the cuisines its restaurants serve. */
	static Reply cuisines(Request req) throws PortalException {
		List<String> served = new ArrayList<String>();
		for (JsonObject r : Store.get().findAll("restaurants", "cityCode", req.require("areaid"))) {
			served.add(Store.str(r, "cookStyleid"));
		}
		JsonArray groups = new JsonArray();
		for (JsonObject group : Store.get().rows("cuisines")) {
			JsonArray two = new JsonArray();
			for (JsonElement c : group.getAsJsonArray("cookStyleidTwo")) {
				if (served.contains(Store.str(c.getAsJsonObject(), "cookStyleid"))) {
					two.add(c);
				}
			}
			if (two.size() > 0) {
				JsonObject g = new JsonObject();
				g.addProperty("cookStyleid", Store.str(group, "cookStyleid"));
				g.addProperty("cookStylename", Store.str(group, "cookStylename"));
				g.add("cookStyleidTwo", two);
				groups.add(g);
			}
		}
		return Reply.ok(groups);
	}

	/** restaurantid: data [DetailCy] and photoCount; an unknown id is refused. */
	static Reply detail(Request req) throws PortalException {
		JsonObject r = Store.get().find("restaurants", "restaurantid", req.require("restaurantid"));
		if (r == null) {
			return Reply.fail("该餐厅不存在或已下线");
		}
		JsonObject d = new JsonObject();
		Store.copy(r, d, "restaurantid", "restaurantName", "avgscore", "address", "waitTelephone", "installationscore",
				"cleanscore", "servicescore", "avgSpendMin", "avgSpendMax", "businessHours");
		d.addProperty("photoid", Store.str(r, "ResLogoUrl"));
		d.addProperty("lat", Store.str(r, "latitude"));
		d.addProperty("lng", Store.str(r, "longitude"));
		JsonArray data = new JsonArray();
		data.add(d);
		JsonElement photos = r.get("photos");
		return Reply.ok(data, "photoCount", String.valueOf(photos != null && photos.isJsonArray() ? photos.getAsJsonArray().size() : 0));
	}

	/** restaurantid: the restaurant; an unknown id is refused. */
	private static JsonObject restaurant(Request req) throws PortalException {
		JsonObject r = Store.get().find("restaurants", "restaurantid", req.require("restaurantid"));
		if (r == null) {
			throw new PortalException(Reply.FAIL, "该餐厅不存在或已下线");
		}
		return r;
	}

	/** restaurantid: its photos as RestaurantImg rows (the stored picture serves both sizes). */
	static Reply photos(Request req) throws PortalException {
		JsonObject r = restaurant(req);
		JsonArray data = new JsonArray();
		JsonArray photos = r.getAsJsonArray("photos");
		for (int i = 0; photos != null && i < photos.size(); i++) {
			JsonObject p = new JsonObject();
			p.addProperty("picInfoid", Store.str(r, "restaurantid") + "-" + (i + 1));
			p.addProperty("restaurantid", Store.str(r, "restaurantid"));
			p.addProperty("Name", Store.str(r, "restaurantName"));
			p.addProperty("PicUrl", photos.get(i).getAsString());
			p.addProperty("SmallPicUrl", photos.get(i).getAsString());
			p.addProperty("IsResLogo", photos.get(i).getAsString().equals(Store.str(r, "ResLogoUrl")) ? "1" : "0");
			data.add(p);
		}
		if (data.size() == 0) {
			return Reply.fail("暂无图片");
		}
		return Reply.ok(data);
	}

	/** restaurantid, pageNo, pageSize: a page of the table's rows of that restaurant. */
	static Reply ofRestaurant(Request req, String table, String none) throws PortalException {
		List<JsonObject> page = Store.page(Store.get().findAll(table, "restaurantid", Store.str(restaurant(req), "restaurantid")),
				req.getInt("pageNo", 1), req.getInt("pageSize", 10));
		if (page.isEmpty()) {
			return Reply.fail(none);
		}
		return Reply.ok(Store.array(page));
	}

	/** restaurantid: [TeleParlor] with the private-room and hall flags and the cash-back. */
	static Reply seats(Request req) throws PortalException {
		JsonObject r = restaurant(req);
		JsonObject p = new JsonObject();
		p.addProperty("restaurantid", Store.str(r, "restaurantid"));
		p.addProperty("parlorDefaultValue", Store.str(r, "parlor"));
		p.addProperty("status", Store.str(r, "parlor"));
		p.addProperty("hallDefaultValue", Store.str(r, "hall"));
		p.addProperty("cashBackValue", Store.str(r, "cashBackValue"));
		JsonArray data = new JsonArray();
		data.add(p);
		return Reply.ok(data);
	}

	/**
	 * userid + token of a session, restaurantid, repastDate (yyyy-MM-dd HH:mm:ss, not past),
	 * peopleNumber, tableType (2 包间, else 大厅), contactName, contactMobile: stores the booking as
	 * an "eat" order (the keys of the dining order list and of the order detail).
	 */
	static Reply book(Request req) throws PortalException {
		JsonObject user = MemberEndpoints.member(req);
		JsonObject r = restaurant(req);
		String name = req.get("contactName", "").trim(), mobile = req.get("contactMobile", "").trim();
		String people = req.get("peopleNumber", "").trim(), when = req.get("repastDate", "");
		if (name.isEmpty() || mobile.isEmpty()) {
			return Reply.fail("请填写联系人和手机号");
		}
		if (!people.matches("[1-9]\\d*")) {
			return Reply.fail("请填写就餐人数");
		}
		Date date;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(when);
		} catch (ParseException e) {
			return Reply.fail("就餐时间有误");
		}
		if (date.before(new Date())) {
			return Reply.fail("就餐时间已过，请重新选择");
		}
		JsonObject o = new JsonObject();
		o.addProperty("userid", Store.str(user, "userid"));
		o.addProperty("orderType", "eat");
		o.addProperty("orderNo", "C" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		o.addProperty("orderDate", when);
		o.addProperty("orderStatus", "确认中");
		o.addProperty("orderState", "确认中");
		o.addProperty("orderStatusNo", "1");
		o.addProperty("hotelName", Store.str(r, "restaurantName"));
		Store.copy(r, o, "restaurantid", "restaurantName", "address", "latitude", "longitude");
		o.addProperty("repastDate", when);
		o.addProperty("peopleNumber", people);
		o.addProperty("tableType", "2".equals(req.get("tableType")) ? "包间" : "大厅");
		o.addProperty("contactName", name);
		o.addProperty("contactMobile", mobile);
		synchronized (Store.get()) {
			Store.get().insert("orders", "orderid", o);
		}
		JsonObject data = new JsonObject();
		Store.copy(o, data, "orderid", "orderNo");
		return Reply.ok("预订成功", data);
	}
}
