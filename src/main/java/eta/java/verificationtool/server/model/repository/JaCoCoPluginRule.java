/*
 * Maps one JaCoCo coverage rule: the element it applies to and its list of limits. Unknown child
 * elements are ignored.
 */
package eta.java.verificationtool.server.model.repository;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;

import java.util.List;

/**
 * JaCoCoPluginRule class
 */
@JsonRootName(value = "rule")
@JsonIgnoreProperties(ignoreUnknown = true)
public class JaCoCoPluginRule {
	private String element;
	/**
	 * Limits are read from inside a wrapper element named limits, and each entry becomes a
	 * JaCoCoPluginLimit.
	 */
	@JacksonXmlElementWrapper(localName = "limits")
	private List<JaCoCoPluginLimit> jaCoCoPluginLimits;

	public String getElement() {
		return element;
	}

	public void setElement(String element) {
		this.element = element;
	}

	public List<JaCoCoPluginLimit> getJaCoCoPluginLimits() {
		return jaCoCoPluginLimits;
	}

	public void setJaCoCoPluginLimits(List<JaCoCoPluginLimit> jaCoCoPluginLimits) {
		this.jaCoCoPluginLimits = jaCoCoPluginLimits;
	}
}
