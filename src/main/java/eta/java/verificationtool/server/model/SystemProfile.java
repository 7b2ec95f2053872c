/*
 * Records the Java, Maven and Node versions of the host once, when constructed, and exposes them
 * through getters only.
 */
package eta.java.verificationtool.server.model;

import eta.java.verificationtool.server.utility.SystemUtil;

import java.io.IOException;

/**
 * System profile class <Br>
 * Model class for storing system's software version related properties
 */
public class SystemProfile {
	private String javaVersion;
	private String mavenVersion;
	private String nodeVersion;

	/**
	 * The Maven and Node lookups run on every construction, and an IOException from either one
	 * aborts construction.
	 */
	public SystemProfile() throws IOException {
		// Reads the version of the JVM running this tool.
		this.javaVersion = System.getProperty("java.version");
		this.mavenVersion = SystemUtil.getMavenVersion();
		this.nodeVersion = SystemUtil.getNodeVersion();
	}

	public String getJavaVersion() {
		return javaVersion;
	}

	public String getMavenVersion() {
		return mavenVersion;
	}

	public String getNodeVersion() {
		return nodeVersion;
	}

}
