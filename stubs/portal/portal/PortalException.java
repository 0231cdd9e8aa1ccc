// Portal stand-in: a replacement for the app's server, used by tests and the start command.
package portal;

/** Thrown by an endpoint to answer with a non-success ret and a retdesc. */
public class PortalException extends Exception {
	public final String ret;

	public PortalException(String ret, String retdesc) {
		super(retdesc);
		this.ret = ret;
	}

	public PortalException(String retdesc) {
		this(Reply.FAIL, retdesc);
	}
}
