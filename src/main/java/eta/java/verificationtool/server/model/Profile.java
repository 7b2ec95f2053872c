/*
 * Groups the application, system and tool profiles into one object through plain getters and
 * setters. Nothing is filled in at construction, so each part stays null until its setter is
 * called, and the parts can be set in any order.
 */
package eta.java.verificationtool.server.model;

/**
 * Profile class <Br>
 * Model class for holding profile properties
 */
public class Profile {
	private ApplicationProfile applicationProfile;
	private SystemProfile systemProfile;
	private ToolProfile toolProfile;

	public ApplicationProfile getApplicationProfile() {
		return applicationProfile;
	}

	public void setApplicationProfile(ApplicationProfile applicationProfile) {
		this.applicationProfile = applicationProfile;
	}

	public SystemProfile getSystemProfile() {
		return systemProfile;
	}

	public void setSystemProfile(SystemProfile systemProfile) {
		this.systemProfile = systemProfile;
	}

	public ToolProfile getToolProfile() {
		return toolProfile;
	}

	public void setToolProfile(ToolProfile toolProfile) {
		this.toolProfile = toolProfile;
	}

}
