package eta.java.verificationtool.server.model.repository;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Build class <Br>
 * The build section of a pom.xml
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Build {
	private String finalName;
	private List<Plugin> plugins;

	public String getFinalName() {
		return finalName;
	}

	public List<Plugin> getPlugins() {
		return plugins;
	}
}
