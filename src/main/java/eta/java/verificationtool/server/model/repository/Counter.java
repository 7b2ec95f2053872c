package eta.java.verificationtool.server.model.repository;

/**
 * Counter class <Br>
 * A coverage counter of a jacoco.xml report
 */
public class Counter {
	private String type;
	private Integer missed;
	private Integer covered;

	public String getType() {
		return type;
	}

	public Integer getMissed() {
		return missed;
	}

	public Integer getCovered() {
		return covered;
	}
}
