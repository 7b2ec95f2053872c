/*
 * Maps one execution element of the JaCoCo plugin. Only its configuration child is kept, and every
 * other child is ignored.
 */
package eta.java.verificationtool.server.model.repository;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

/**
 * JaCoCoPluginExecution class
 */
@JsonRootName(value = "execution")
@JsonIgnoreProperties(ignoreUnknown = true)
public class JaCoCoPluginExecution {
	/**
	 * The XML element is named configuration while the field has a longer name, so this annotation
	 * links the two.
	 */
	@JsonProperty("configuration")
	private JaCoCoPluginConfiguration jaCoCoPluginConfiguration;

	public JaCoCoPluginConfiguration getJaCoCoPluginConfiguration() {
		return jaCoCoPluginConfiguration;
	}

	public void setJaCoCoPluginConfiguration(JaCoCoPluginConfiguration jaCoCoPluginConfiguration) {
		this.jaCoCoPluginConfiguration = jaCoCoPluginConfiguration;
	}
}
