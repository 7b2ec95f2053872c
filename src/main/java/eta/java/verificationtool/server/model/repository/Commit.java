/*
 * Mutable holder for one commit's identifiers, time and message, filled through setters and kept
 * inside an Author's commit list.
 */
package eta.java.verificationtool.server.model.repository;

import java.time.LocalDateTime;

/**
 * Commit class <Br>
 * A Git commit read from the git log
 */
public class Commit {
	private String hash;
	private String abbreviatedHash;
	/**
	 * A LocalDateTime carries no zone or offset, so the time stays exactly the wall-clock value it
	 * was set with.
	 */
	private LocalDateTime timestamp;
	private String message;

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public String getAbbreviatedHash() {
		return abbreviatedHash;
	}

	public void setAbbreviatedHash(String abbreviatedHash) {
		this.abbreviatedHash = abbreviatedHash;
	}

	public LocalDateTime getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(LocalDateTime timestamp) {
		this.timestamp = timestamp;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
