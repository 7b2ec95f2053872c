package eta.java.verificationtool.server.exception;

/**
 * Compilation failure exception class <Br>
 * Raised when an application has compilation failures while verification its configuration
 * 
 * @see extends Exception Exception class
 */
public class CompilationFailureException extends Exception {
	private static final long serialVersionUID = 6389705317030070065L;
}
