package eta.java.verificationtool.server.model.repository;

/**
 * AbstractPlugin class <Br>
 * A plugin of a pom.xml, read as this type when it is neither JaCoCo nor PMD
 * @see implements Plugin Plugin Interface
 */
public class AbstractPlugin implements Plugin {
	private String groupId;
	private String artifactId;
	private String version;

	public String getGroupId() {
		return groupId;
	}

	public String getArtifactId() {
		return artifactId;
	}

	public String getVersion() {
		return version;
	}
}
