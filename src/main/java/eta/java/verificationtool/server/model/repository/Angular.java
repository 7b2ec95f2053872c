/*
 * Holds an Angular project's version and default project name as plain mutable properties, and
 * serves as one kind of ProjectConfiguration.
 */
package eta.java.verificationtool.server.model.repository;

/**
 * Angular class
 * @see implements ProjectConfiguration Project configuration interface
 */
public class Angular implements ProjectConfiguration {
	private String version;
	private String defaultProject;
		
	public String getVersion() {
		return version;
	}

	public String getDefaultProject() {
		return defaultProject;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setDefaultProject(String defaultProject) {
		this.defaultProject = defaultProject;
	}
}
