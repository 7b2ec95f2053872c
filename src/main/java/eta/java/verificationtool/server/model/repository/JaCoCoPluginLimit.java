/*
 * Jackson mapping of one limit element of a JaCoCo rule, with counter, value and minimum kept as
 * raw strings; unknown child elements are ignored.
 */
package eta.java.verificationtool.server.model.repository;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonRootName;

/**
 * JaCoCoPluginLimit class
 */
@JsonRootName(value = "limit")
@JsonIgnoreProperties(ignoreUnknown = true)
public class JaCoCoPluginLimit {
	private String counter;
	private String value;
	/**
	 * Kept as text, so a caller must parse it before comparing it with a coverage figure.
	 */
	private String minimum;

	public String getCounter() {
		return counter;
	}

	public String getValue() {
		return value;
	}

	public String getMinimum() {
		return minimum;
	}
}
