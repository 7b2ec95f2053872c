/*
 * Jackson XML mapping of a JaCoCo plugin entry in a pom.xml, adding its executions and
 * plugin-level exclusions to the fields inherited from AbstractPlugin.
 */
package eta.java.verificationtool.server.model.repository;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;

import java.util.List;

/**
 * JaCoCoPlugin class
 * @see extends AbstractPlugin Abstract plugin class
 */
public class JaCoCoPlugin extends AbstractPlugin {
	/**
	 * The executions element wraps the list, so each child element becomes one
	 * JaCoCoPluginExecution.
	 */
	@JacksonXmlElementWrapper(localName = "executions")
	private List<JaCoCoPluginExecution> jaCoCoPluginExecutions;

	/**
	 * The configuration element maps here; the initial empty holder stays in place when the pom
	 * has none, so callers get an empty exclude list, not null.
	 */
	@JsonProperty("configuration")
	private JaCoCoPluginExclusions jaCoCoPluginExclusions = new JaCoCoPluginExclusions();

	public List<JaCoCoPluginExecution> getJaCoCoPluginExecutions() {
		return jaCoCoPluginExecutions;
	}

	public JaCoCoPluginExclusions getJaCoCoPluginExclusions() {
		return jaCoCoPluginExclusions;
	}
}
