/*
 * Pairs an insight type label with its Insights value, such as code coverage or PMD results,
 * through plain getters and setters.
 */
package eta.java.verificationtool.server.model.repository;

/**
 * Repository Insights Class
 */
public class RepositoryInsights {
	private String insightType;
	private Insights insights;

	/**
	 * Leaves both fields null so they can be filled through the setters.
	 */
	public RepositoryInsights() {

	}

	public RepositoryInsights(String insightType, Insights insights) {
		this.insightType = insightType;
		this.insights = insights;
	}

	public String getInsightType() {
		return insightType;
	}

	public void setInsightType(String insightType) {
		this.insightType = insightType;
	}

	public Insights getInsights() {
		return insights;
	}

	public void setInsights(Insights insights) {
		this.insights = insights;
	}

}
