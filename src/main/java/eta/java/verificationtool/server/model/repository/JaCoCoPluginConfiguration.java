/*
 * Maps a JaCoCo plugin configuration element from XML: the halt-on-failure flag and the list of
 * rules. Unknown elements are ignored, so extra configuration tags do not make parsing fail.
 */
package eta.java.verificationtool.server.model.repository;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;

import java.util.List;

/**
 * JaCoCoPluginConfiguration class
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JaCoCoPluginConfiguration {
	private Boolean haltOnFailure;

	/**
	 * The list is read from inside a wrapper element named rules, and each entry becomes one
	 * JaCoCoPluginRule.
	 */
	@JacksonXmlElementWrapper(localName = "rules")
	private List<JaCoCoPluginRule> jaCoCoPluginRules;

	public Boolean getHaltOnFailure() {
		return haltOnFailure;
	}

	public void setHaltOnFailure(Boolean haltOnFailure) {
		this.haltOnFailure = haltOnFailure;
	}

	public List<JaCoCoPluginRule> getJaCoCoPluginRules() {
		return jaCoCoPluginRules;
	}

	public void setJaCoCoPluginRules(List<JaCoCoPluginRule> jaCoCoPluginRules) {
		this.jaCoCoPluginRules = jaCoCoPluginRules;
	}
}
