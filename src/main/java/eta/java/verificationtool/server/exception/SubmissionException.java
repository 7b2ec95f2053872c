/*
 * A checked exception whose message SubmissionAPI uses as a property key for the client-facing
 * reason.
 */
package eta.java.verificationtool.server.exception;

public class SubmissionException extends Exception {
	private static final long serialVersionUID = 1L;

	public SubmissionException(String message) {
		super(message);
	}

}
