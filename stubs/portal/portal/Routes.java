// Portal stand-in: a replacement for the app's server, used by tests and the start command.
package portal;

import java.util.HashMap;
import java.util.Map;

/**
 * Endpoint names to endpoints. The app reaches one endpoint under several prefixes (com/bxtel/...,
 * com/example/..., orderhotelinter and bxorderhotelinter), so routing is on the name: the last path
 * segment (dologin.json). Where two endpoints share it, add them under the last two segments
 * (order/dopay.json); that key is looked up first. Each area registers its endpoints here.
 */
public class Routes {
	private static final Map<String, Endpoint> ROUTES = new HashMap<String, Endpoint>();

	static {
		UserEndpoints.register();
		AccountEndpoints.register();
		HomeEndpoints.register();
		HotelEndpoints.register();
		HotelBookingEndpoints.register();
		RestaurantEndpoints.register();
		DealEndpoints.register();
		MemberAccountEndpoints.register();
		MemberEndpoints.register();
		MallEndpoints.register();
	}

	public static synchronized void add(String name, Endpoint endpoint) {
		ROUTES.put(name, endpoint);
	}

	/** The endpoint for the request's last two segments, else its last one; null if none. */
	public static synchronized Endpoint find(Request req) {
		Endpoint e = ROUTES.get(req.twoSegmentName);
		return e != null ? e : ROUTES.get(req.name);
	}
}
