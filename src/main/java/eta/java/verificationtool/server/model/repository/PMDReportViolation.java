/*
 * One violation of a PMD report: the rule broken, its description, and its suppression type.
 */
package eta.java.verificationtool.server.model.repository;

/**
 * PMDReportViolation class
 */
public class PMDReportViolation {
	private String rule;
	private String description;
	/**
	 * The all-lowercase field name binds to a key spelled the same way.
	 */
	private String suppressiontype;

	public String getRule() {
		return rule;
	}

	public String getDescription() {
		return description;
	}

	public String getSuppressiontype() {
		return suppressiontype;
	}
}
