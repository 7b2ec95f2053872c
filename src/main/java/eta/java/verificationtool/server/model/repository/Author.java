package eta.java.verificationtool.server.model.repository;

import java.util.List;

/**
 * Author class <Br>
 * A Git author and the commits made with that email
 */
public class Author {
	private String name;
	private String email;
	private List<Commit> commits;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public List<Commit> getCommits() {
		return commits;
	}

	public void setCommits(List<Commit> commits) {
		this.commits = commits;
	}
}
