/*
 * PMD report that keeps the files with violations and the suppressed violations, both read as
 * PMDReportFile lists.
 */
package eta.java.verificationtool.server.model.repository;

import java.util.List;

/**
 * PMDReport class <Br>
 * PMD's JSON report
 */
public class PMDReport {
	private List<PMDReportFile> files;
	private List<PMDReportFile> suppressedViolations;

	public List<PMDReportFile> getFiles() {
		return files;
	}

	public List<PMDReportFile> getSuppressedViolations() {
		return suppressedViolations;
	}
}
