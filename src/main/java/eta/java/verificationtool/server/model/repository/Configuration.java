package eta.java.verificationtool.server.model.repository;

import java.util.List;

/**
 * Configuration class <Br>
 * A configured value read from the Jenkins job or the pom.xml, with its exclusions
 */
public class Configuration {
	private String name;
	private String value;
	private List<String> exclusions;

	public Configuration(String name, String value, List<String> exclusions) {
		this.name = name;
		this.value = value;
		this.exclusions = exclusions;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public List<String> getExclusions() {
		return exclusions;
	}
}
