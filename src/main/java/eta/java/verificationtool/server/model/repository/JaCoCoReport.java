/*
 * Jackson XML mapping of the top of a jacoco.xml report, keeping only its counter elements and
 * ignoring every other element.
 */
package eta.java.verificationtool.server.model.repository;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.util.List;

/**
 * JaCoCoReport class <Br>
 * The report-level counters of a jacoco.xml report
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JaCoCoReport {
	/**
	 * Counter elements sit directly under the report element with no wrapper, so wrapping is off
	 * and each counter element becomes one list entry.
	 */
	@JacksonXmlElementWrapper(useWrapping = false)
	@JacksonXmlProperty(localName = "counter")
	private List<Counter> counters;

	public List<Counter> getCounters() {
		return counters;
	}
}
