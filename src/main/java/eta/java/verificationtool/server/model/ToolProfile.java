/*
 * Takes the tool's version and build time from Spring Boot build properties once, at construction,
 * and exposes them through getters only.
 */
package eta.java.verificationtool.server.model;

import java.time.LocalDateTime;
import java.time.ZoneId;

import org.springframework.boot.info.BuildProperties;

/**
 * Tool profile class <Br>
 * Model class for storing build information about the agent
 */
public class ToolProfile {
	private String toolVersion;
	private LocalDateTime lastBuiltOn;
	private String latestVersion;

	public ToolProfile(BuildProperties buildProperties) {
		this.toolVersion = buildProperties.getVersion();
		// Converts the build Instant to wall-clock time in the Asia/Calcutta zone; the stored
		// LocalDateTime drops the zone, so readers must treat it as Asia/Calcutta time.
		this.lastBuiltOn = buildProperties.getTime().atZone(ZoneId.of("Asia/Calcutta")).toLocalDateTime();
		// Starts equal to the tool version, and nothing in this class changes it afterwards.
		this.latestVersion = this.toolVersion;
	}

	public String getToolVersion() {
		return toolVersion;
	}

	public LocalDateTime getLastBuiltOn() {
		return lastBuiltOn;
	}

	public String getLatestVersion() {
		return latestVersion;
	}
}
