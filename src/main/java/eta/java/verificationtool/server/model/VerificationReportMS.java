/*
 * Report of an evaluation run, filled service by service by EvaluateMSAPI.
 */
package eta.java.verificationtool.server.model;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

public class VerificationReportMS {

	/**
	 * Keyed by service name, each entry holding that service's test case results.
	 */
	private Map<String, List<TestCaseReport>> handsOnReportMap;
	/**
	 * Updated before each service is evaluated, so it reflects the start of the latest step.
	 */
	private LocalDateTime lastModifiedTime;
	/**
	 * Same keys as handsOnReportMap; values such as "NO_ERROR", "COMPILATION_ERROR" or an
	 * exception message.
	 */
	private Map<String, String> hasRuntimeErrorMap;

	public Map<String, List<TestCaseReport>> getHandsOnReportMap() {
		return handsOnReportMap;
	}

	public void setHandsOnReportMap(Map<String, List<TestCaseReport>> handsOnReportMap) {
		this.handsOnReportMap = handsOnReportMap;
	}

	public LocalDateTime getLastModifiedTime() {
		return lastModifiedTime;
	}

	public void setLastModifiedTime(LocalDateTime lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}

	public Map<String, String> getHasRuntimeErrorMap() {
		return hasRuntimeErrorMap;
	}

	public void setHasRuntimeErrorMap(Map<String, String> hasRuntimeErrorMap) {
		this.hasRuntimeErrorMap = hasRuntimeErrorMap;
	}

}
