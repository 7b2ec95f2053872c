package eta.java.verificationtool.server.model.repository;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * PMDPlugin class
 * @see extends AbstractPlugin Abstract plugin class
 */
public class PMDPlugin extends AbstractPlugin {
	@JsonProperty("configuration")
	private PMDPluginConfiguration pmdPluginConfiguration;

	public PMDPluginConfiguration getPmdPluginConfiguration() {
		return pmdPluginConfiguration;
	}
}
