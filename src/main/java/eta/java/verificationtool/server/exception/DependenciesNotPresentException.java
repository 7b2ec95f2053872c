package eta.java.verificationtool.server.exception;

/**
 * Missing dependencies exception class <Br>
 * Raised when an application does not have VT dependencies listed in its pom.xml
 * 
 * @see extends Exception Exception class
 */
public class DependenciesNotPresentException extends Exception {
	private static final long serialVersionUID = -2581333963106328865L;
}
