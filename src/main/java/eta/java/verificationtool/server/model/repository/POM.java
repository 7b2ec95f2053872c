package eta.java.verificationtool.server.model.repository;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * POM class <Br>
 * The pom.xml of a Maven project
 * @see implements ProjectConfiguration Project configuration interface
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class POM implements ProjectConfiguration {
	private String artifactId;
	private String version;
	private Build build;

	public String getArtifactId() {
		return artifactId;
	}

	public String getVersion() {
		return version;
	}

	public Build getBuild() {
		return build;
	}
}
