// Portal stand-in: a replacement for the app's server, used by tests and the start command.
package portal;

/** One server endpoint: reads the request, works on the store, gives the reply. */
public interface Endpoint {
	Reply handle(Request req) throws Exception;
}
