/*
 * Captures the client application's base-directory facts once, when constructed: its name, focus
 * area, whether it is a Git repository and the capstone flag. Each value is read from
 * ApplicationUtil or VerificationToolServerApplication. Only getters follow, so the values do not
 * change after construction.
 */
package eta.java.verificationtool.server.model;

import eta.java.verificationtool.server.VerificationToolServerApplication;
import eta.java.verificationtool.server.utility.ApplicationUtil;

/**
 * Application profile class <Br>
 * Model class for client application base directory profile
 */
public class ApplicationProfile {
	private String applicationName;
	private String focusArea;
	private Boolean isGitRepository;
	private Boolean isScGCapstone;

	public ApplicationProfile() throws Exception {
		// Fails before any utility call when no project configuration is loaded, so callers must
		// handle the checked Exception.
		if (VerificationToolServerApplication.getProjectConfiguration() == null) {
			throw new Exception("ApplicationProfile.PROJECT_NOT_FOUND");
		}
		this.applicationName = ApplicationUtil.getName();
		this.focusArea = ApplicationUtil.getFocusArea();
		this.isGitRepository = ApplicationUtil.isGitRepository();
		// Copies the static flag's current value, so later changes to that flag are not seen here.
		this.isScGCapstone = VerificationToolServerApplication.isScGProject;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public String getFocusArea() {
		return focusArea;
	}

	public Boolean getIsGitRepository() {
		return isGitRepository;
	}
	
	public Boolean getIsScGCapstone() {
		return isScGCapstone;
	}

}
