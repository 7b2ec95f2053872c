/*
 * Holds the configurations read for the Jenkins job as a list of Configuration values, set and
 * read through plain accessors and null until set.
 */
package eta.java.verificationtool.server.model.repository;

import java.util.List;

/**
 * Jenkins Insights class
 * @see implements Insights Insights Interface
 */
public class JenkinsInsights implements Insights {
	private List<Configuration> configurations;

	public List<Configuration> getConfigurations() {
		return configurations;
	}

	public void setConfigurations(List<Configuration> configurations) {
		this.configurations = configurations;
	}
}
