/*
 * Groups the PMD violations reported for one source file under that file's name. Both properties
 * stay null until set.
 */
package eta.java.verificationtool.server.model.repository;

import java.util.List;

/**
 * PMDReportFile class
 */
public class PMDReportFile {
	private String filename;
	private List<PMDReportViolation> violations;

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public List<PMDReportViolation> getViolations() {
		return violations;
	}

	public void setViolations(List<PMDReportViolation> violations) {
		this.violations = violations;
	}
}
