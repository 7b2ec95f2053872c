/*
 * Holds the verification module's JSON response: a summary map, a detailed map of test case
 * reports, a modification time and a runtime-error flag. All four are set through setters and stay
 * null until set.
 */
package eta.java.verificationtool.server.model;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

/**
 * Verification report class <Br>
 * Model class for JSON response of Project Verification Module
 */
public class VerificationReport {
	/**
	 * Nested three levels deep by string keys and ending in integer lists. The setter stores the
	 * caller's map itself, so later changes the caller makes to it show through here.
	 */
	private Map<String, Map<String, Map<String, List<Integer>>>> overallReport;
	/**
	 * Has the same three-level, string-keyed shape as overallReport, but each leaf holds
	 * TestCaseReport entries instead of integers.
	 */
	private Map<String, Map<String, Map<String, List<TestCaseReport>>>> detailedReport;
	private LocalDateTime lastModifiedTime;
	/**
	 * A Boolean object, so an unset flag reads as null, which is distinct from false.
	 */
	private Boolean hasRuntimeError;

	public Map<String, Map<String, Map<String, List<Integer>>>> getOverallReport() {
		return overallReport;
	}

	public void setOverallReport(Map<String, Map<String, Map<String, List<Integer>>>> overallReport) {
		this.overallReport = overallReport;
	}

	public Map<String, Map<String, Map<String, List<TestCaseReport>>>> getDetailedReport() {
		return detailedReport;
	}

	public void setDetailedReport(Map<String, Map<String, Map<String, List<TestCaseReport>>>> detailedReport) {
		this.detailedReport = detailedReport;
	}

	public LocalDateTime getLastModifiedTime() {
		return lastModifiedTime;
	}

	public void setLastModifiedTime(LocalDateTime lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}
	
	public Boolean getHasRuntimeError() {
		return hasRuntimeError;
	}

	public void setHasRuntimeError(Boolean hasRuntimeError) {
		this.hasRuntimeError = hasRuntimeError;
	}
}
