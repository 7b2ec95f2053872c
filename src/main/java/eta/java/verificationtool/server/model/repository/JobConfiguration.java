/*
 * Maps a Jenkins job's config.xml: the description, source control settings, triggers, goals, and
 * the lists of batch steps that run before and after the build. Unknown elements are ignored. Any
 * property whose tag is absent stays null, so callers must check for null before using it.
 */
package eta.java.verificationtool.server.model.repository;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;

import java.util.List;

/**
 * Jenkins Configuration class
 * 
 * <p>
 * NULL values will be returned in case if a tag is not found in config.xml
 * file.
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class JobConfiguration {
	private String description;
	private SCM scm;
	/**
	 * Triggers are read from a wrapper element named triggers, not from one named after the field.
	 */
	@JacksonXmlElementWrapper(localName = "triggers")
	private List<SCMTrigger> scmTriggers;
	private String goals;
	/**
	 * With no localName given, the wrapper element takes the property's name, so these entries
	 * must sit inside a prebuilders element.
	 */
	@JacksonXmlElementWrapper
	private List<BatchFile> prebuilders;
	/**
	 * Same rule as for prebuilders: these entries must sit inside a wrapper named after the
	 * property, postbuilders.
	 */
	@JacksonXmlElementWrapper
	private List<BatchFile> postbuilders;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public SCM getSCM() {
		return scm;
	}

	public void setSCM(SCM scm) {
		this.scm = scm;
	}

	public List<SCMTrigger> getScmTriggers() {
		return scmTriggers;
	}

	public void setScmTriggers(List<SCMTrigger> scmTriggers) {
		this.scmTriggers = scmTriggers;
	}

	public String getGoals() {
		return goals;
	}

	public void setGoals(String goals) {
		this.goals = goals;
	}

	public List<BatchFile> getPrebuilders() {
		return prebuilders;
	}

	public void setPrebuilders(List<BatchFile> prebuilders) {
		this.prebuilders = prebuilders;
	}

	public List<BatchFile> getPostbuilders() {
		return postbuilders;
	}

	public void setPostbuilders(List<BatchFile> postbuilders) {
		this.postbuilders = postbuilders;
	}
}
