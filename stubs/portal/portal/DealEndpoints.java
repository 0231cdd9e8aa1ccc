// Portal stand-in: a replacement for the app's server, used by tests and the start command.
package portal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Group buys (memberinter/controller/myorder/...): the deal search with its categories and regions,
 * the deal's link for the member (dealUrl.json), and the shop grid of the group-buy page (shopinter
 * getYQTShopList.do, a bare array).
 */
public class DealEndpoints {

	static void register() {
		Routes.add("getDeals.json", DealEndpoints::deals);
		Routes.add("getCategories.json", DealEndpoints::categories);
		Routes.add("getRegionsWithDeals.json", DealEndpoints::regions);
		Routes.add("getYQTShopList.do", DealEndpoints::shops);
		Routes.add("dealUrl.json", DealEndpoints::dealUrl);
	}

	/** url (a deal's deal_h5_url), userid: data is the deal's address as the member's link (uid). */
	static Reply dealUrl(Request req) throws PortalException {
		JsonObject deal = Store.get().find("deals", "deal_h5_url", req.require("url"));
		if (deal == null) {
			return Reply.fail("没有该团购");
		}
		JsonObject user = req.user();
		String url = Store.str(deal, "deal_h5_url");
		return Reply.ok(new JsonPrimitive(url + (url.contains("?") ? "&" : "?") + "uid="
				+ (user == null ? "" : Store.str(user, "userid"))));
	}

	/**
	 * cityName, hotSearch (a word of the title, description or category), categoryName and category
	 * (sub-category) by name, region and regionids (neighbourhood) by name, radius (m) around
	 * latitude/longitude; sort 2 price up, 3 price down, 4 most sold, 7 nearest; pageno/pagesize
	 * (10). Each deal carries its distance (m) when a position is sent. An empty page is refused.
	 */
	static Reply deals(Request req) {
		Double lat = HotelEndpoints.num(req.get("latitude")), lng = HotelEndpoints.num(req.get("longitude"));
		Double radius = HotelEndpoints.num(req.get("radius"));
		String word = req.get("hotSearch", "");
		List<JsonObject> found = new ArrayList<JsonObject>();
		Map<JsonObject, Double> distance = new LinkedHashMap<JsonObject, Double>();
		for (JsonObject d : Store.get().rows("deals")) {
			if (!HotelEndpoints.same(req.get("cityName"), d, "cityName")
					|| !HotelEndpoints.same(req.get("categoryName"), d, "category_name")
					|| !HotelEndpoints.same(req.get("category"), d, "subcategory")
					|| !HotelEndpoints.same(req.get("region"), d, "region")
					|| !HotelEndpoints.same(req.get("regionids"), d, "neighborhood")
					|| !word.isEmpty() && !(Store.str(d, "title") + Store.str(d, "description")
							+ Store.str(d, "category_name") + Store.str(d, "subcategory")).contains(word)) {
				continue;
			}
			if (lat != null && lng != null) {
				double m = Double.MAX_VALUE;
				for (JsonElement b : d.getAsJsonArray("businesses")) {
					m = Math.min(m, HotelEndpoints.meters(lat, lng, b.getAsJsonObject()));
				}
				if (radius != null && m > radius) {
					continue;
				}
				distance.put(d, m);
			}
			found.add(d);
		}
		String sort = req.get("sort", "");
		if ("2".equals(sort) || "3".equals(sort)) {
			int sign = "3".equals(sort) ? -1 : 1;
			found.sort(Comparator.comparingDouble(d -> sign * HotelEndpoints.num(Store.str(d, "current_price"), 0)));
		} else if ("4".equals(sort)) {
			found.sort(Comparator.comparingDouble(d -> -HotelEndpoints.num(Store.str(d, "purchase_count"), 0)));
		} else if ("7".equals(sort) && !distance.isEmpty()) {
			found.sort(Comparator.comparingDouble(distance::get));
		}
		List<JsonObject> page = Store.page(found, req.getInt("pageno", 1), req.getInt("pagesize", 10));
		if (page.isEmpty()) {
			return Reply.fail("没有符合条件的团购");
		}
		JsonArray rows = new JsonArray();
		for (JsonObject d : page) {
			JsonObject o = d.deepCopy();
			if (distance.containsKey(d)) {
				o.addProperty("distance", String.valueOf(Math.round(distance.get(d))));
			}
			rows.add(o);
		}
		return Reply.ok(rows);
	}

	/** The deal categories {id, category_name, subcategories}. */
	static Reply categories(Request req) {
		return Reply.ok(Store.array(Store.get().rows("dealCategories")));
	}

	/** cityName: [{districts: [{district_name, neighborhoods}]}], the regions that have deals there. */
	static Reply regions(Request req) throws PortalException {
		Map<String, JsonArray> districts = new LinkedHashMap<String, JsonArray>();
		for (JsonObject d : Store.get().findAll("deals", "cityName", req.require("cityName"))) {
			JsonArray hoods = districts.get(Store.str(d, "region"));
			if (hoods == null) {
				hoods = new JsonArray();
				districts.put(Store.str(d, "region"), hoods);
			}
			JsonPrimitive hood = new JsonPrimitive(Store.str(d, "neighborhood"));
			if (!hoods.contains(hood)) {
				hoods.add(hood);
			}
		}
		JsonArray list = new JsonArray();
		for (Map.Entry<String, JsonArray> e : districts.entrySet()) {
			JsonObject district = new JsonObject();
			district.addProperty("district_name", e.getKey());
			district.add("neighborhoods", e.getValue());
			list.add(district);
		}
		JsonObject city = new JsonObject();
		city.addProperty("city_name", req.get("cityName"));
		city.add("districts", list);
		JsonArray data = new JsonArray();
		data.add(city);
		return Reply.ok(data);
	}

	/** The shops shown in the app, as a bare array of MallRebate. */
	static Reply shops(Request req) {
		return Reply.json(Store.array(Store.get().findAll("shops", "isShowApp", "1")));
	}
}
