/*
 * Jackson mapping that keeps only the spec of a polling trigger, ignoring other elements.
 */
package eta.java.verificationtool.server.model.repository;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jenkins SCM polling trigger class
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SCMTrigger {
	private String spec;

	public String getSpec() {
		return spec;
	}
}
