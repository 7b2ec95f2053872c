/*
 * Carries PMD analysis results as an Insights value: a flag for whether there are violations, a
 * one-character grade, the violation count, and the violation messages held as a single String.
 * Each stays null until set.
 */
package eta.java.verificationtool.server.model.repository;

/**
 * PMD Insights class
 * @see implements Insights Insights Interface
 */
public class PMDInsights implements Insights {
	/**
	 * Set independently of totalViolations; this class does not derive either value from the
	 * other.
	 */
	private Boolean hasPMDViolations;

	private Character grade;

	private Integer totalViolations;

	private String violationMessages;

	public Boolean getHasPMDViolations() {
		return hasPMDViolations;
	}

	public void setHasPMDViolations(Boolean hasPMDViolations) {
		this.hasPMDViolations = hasPMDViolations;
	}

	public Character getGrade() {
		return grade;
	}

	public void setGrade(Character grade) {
		this.grade = grade;
	}

	public Integer getTotalViolations() {
		return totalViolations;
	}

	public void setTotalViolations(Integer totalViolations) {
		this.totalViolations = totalViolations;
	}

	public String getViolationMessages() {
		return violationMessages;
	}

	public void setViolationMessages(String violationMessages) {
		this.violationMessages = violationMessages;
	}
}
