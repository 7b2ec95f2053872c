package eta.java.verificationtool.server.model.repository;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * JaCoCoPluginExclusions class <Br>
 * The classes excluded in the plugin-level configuration of the JaCoCo plugin
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JaCoCoPluginExclusions {
	@JacksonXmlElementWrapper(localName = "excludes")
	private List<String> exclude = new ArrayList<>();

	public List<String> getExclude() {
		return exclude;
	}
}
