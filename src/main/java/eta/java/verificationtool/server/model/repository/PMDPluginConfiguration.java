/*
 * Jackson mapping of the PMD plugin's configuration element in a pom.xml, keeping only its
 * rulesets and ignoring every other setting.
 */
package eta.java.verificationtool.server.model.repository;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * PMDPluginConfiguration class
 * @see implements PluginConfiguration PluginConfiguration Interface
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PMDPluginConfiguration implements PluginConfiguration {
	/**
	 * Null when the configuration has no rulesets element.
	 */
	private List<String> rulesets;

	public List<String> getRulesets() {
		return rulesets;
	}
}
