package eta.java.verificationtool.server.model.repository;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jenkins Windows batch command build step class
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BatchFile {
	private String command;

	public String getCommand() {
		return command;
	}
}
