/*
 * Maps the source control section of a Jenkins job configuration. Only the list of remote
 * configurations is kept, and other elements are ignored.
 */
package eta.java.verificationtool.server.model.repository;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;

import java.util.List;

/**
 * Source code management class
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SCM {
	/**
	 * With no localName given, the wrapper element takes the property's name, and each entry
	 * inside it becomes a UserRemoteConfig.
	 */
	@JacksonXmlElementWrapper
	private List<UserRemoteConfig> userRemoteConfigs;

	public List<UserRemoteConfig> getRemoteConfigurations() {
		return userRemoteConfigs;
	}

	public void setRemoteConfigurations(List<UserRemoteConfig> userRemoteConfigs) {
		this.userRemoteConfigs = userRemoteConfigs;
	}	
}
