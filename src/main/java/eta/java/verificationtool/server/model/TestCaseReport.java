package eta.java.verificationtool.server.model;

/**
 * Test case report class <Br>
 * Model class for the result of one test case: PASSED, FAILED, ERROR or SKIPPED
 */
public class TestCaseReport {
	private String className;
	private String name;
	private String status;

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
