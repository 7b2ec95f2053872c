/*
 * Holds three strings that locate a project: the Jenkins home directory, the job name on the
 * Jenkins server and the client project's base directory. Each is set on its own through a setter
 * and stays null until set. The class does not check that the paths exist or are well formed.
 */
package eta.java.verificationtool.server.model.repository;

/**
 * Repository Metadata class
 */
public class RepositoryMetadata {
	private String jenkinsHomeDirectoryPath;
	private String jenkinsServerProjectJobName;
	private String clientProjectBaseDirectoryPath;

	public String getJenkinsHomeDirectoryPath() {
		return jenkinsHomeDirectoryPath;
	}

	public void setJenkinsHomeDirectoryPath(String jenkinsHomeDirectoryPath) {
		this.jenkinsHomeDirectoryPath = jenkinsHomeDirectoryPath;
	}

	public String getJenkinsServerProjectJobName() {
		return jenkinsServerProjectJobName;
	}

	public void setJenkinsServerProjectJobName(String jenkinsServerProjectJobName) {
		this.jenkinsServerProjectJobName = jenkinsServerProjectJobName;
	}

	public String getClientProjectBaseDirectoryPath() {
		return clientProjectBaseDirectoryPath;
	}

	public void setClientProjectBaseDirectoryPath(String clientProjectBaseDirectoryPath) {
		this.clientProjectBaseDirectoryPath = clientProjectBaseDirectoryPath;
	}
}
