/*
 * Holds the Git insights: the authors with their commits, plus a flag on client commits, both
 * filled through setters.
 */
package eta.java.verificationtool.server.model.repository;

import java.util.List;

/**
 * Git Insights class
 * @see implements Insights Insights Interface
 */
public class GitInsights implements Insights {
	private List<Author> authors;
	/**
	 * Boxed Boolean, so it stays null until set rather than defaulting to false.
	 */
	private Boolean hasClientCommits;

	public List<Author> getAuthors() {
		return authors;
	}

	public void setAuthors(List<Author> authors) {
		this.authors = authors;
	}

	public Boolean getHasClientCommits() {
		return hasClientCommits;
	}

	public void setHasClientCommits(Boolean hasClientCommits) {
		this.hasClientCommits = hasClientCommits;
	}
}
