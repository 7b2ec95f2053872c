/*
 * Holds the outcome of a Maven build: whether it succeeded, whether compilation failed, and the
 * test counts. MavenOutputParserService fills all but the success flag, setting them as it reads
 * output lines.
 */
package eta.java.verificationtool.server.model.repository;

/**
 * Maven Insights class
 * @see implements Insights Insights Interface
 */
public class MavenInsights implements Insights {
	/**
	 * MavenOutputParserService never sets this, so it stays null unless another caller sets it.
	 */
	private Boolean isBuildSuccess;
	private Boolean hasCompilationErrors;
	/**
	 * These four counts come from the last Tests run line of the output; the parser starts them at
	 * zero, so a build that prints none reports zeros.
	 */
	private Integer testsRun;
	private Integer failures;
	private Integer errors;
	private Integer skipped;

	public Boolean getIsBuildSuccess() {
		return isBuildSuccess;
	}

	public void setIsBuildSuccess(Boolean isBuildSuccess) {
		this.isBuildSuccess = isBuildSuccess;
	}

	public Boolean getHasCompilationErrors() {
		return hasCompilationErrors;
	}

	public void setHasCompilationErrors(Boolean hasCompilationErrors) {
		this.hasCompilationErrors = hasCompilationErrors;
	}

	public Integer getTestsRun() {
		return testsRun;
	}

	public void setTestsRun(Integer testsRun) {
		this.testsRun = testsRun;
	}

	public Integer getFailures() {
		return failures;
	}

	public void setFailures(Integer failures) {
		this.failures = failures;
	}

	public Integer getErrors() {
		return errors;
	}

	public void setErrors(Integer errors) {
		this.errors = errors;
	}

	public Integer getSkipped() {
		return skipped;
	}

	public void setSkipped(Integer skipped) {
		this.skipped = skipped;
	}
}
