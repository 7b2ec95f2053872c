package eta.java.verificationtool.server.exception;

/**
 * Utility instantiation exception class <Br>
 * Raised when an Utility class instantiated by mistake
 * 
 * @see extends Exception Exception class
 */
public class UtilityInstantiationException extends Exception {
	private static final long serialVersionUID = 6826899877437996629L;

	public UtilityInstantiationException() {
		super(String.format("'%s' is an utility class and it is not meant to be instantiated!",
				Thread.currentThread().getStackTrace()[2].getClassName()));
	}
}
