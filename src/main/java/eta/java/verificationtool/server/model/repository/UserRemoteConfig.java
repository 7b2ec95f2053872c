/*
 * Jackson mapping that keeps only the url of a Git remote, ignoring other elements.
 */
package eta.java.verificationtool.server.model.repository;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jenkins Git remote configuration class
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserRemoteConfig {
	private String url;

	public String getUrl() {
		return url;
	}
}
