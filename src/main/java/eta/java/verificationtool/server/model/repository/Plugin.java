package eta.java.verificationtool.server.model.repository;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Plugin Interface
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "artifactId", defaultImpl = AbstractPlugin.class, visible = true)
@JsonSubTypes({ @JsonSubTypes.Type(value = JaCoCoPlugin.class, name = "jacoco-maven-plugin"),
		@JsonSubTypes.Type(value = PMDPlugin.class, name = "maven-pmd-plugin") })
@JsonIgnoreProperties(ignoreUnknown = true)
public interface Plugin {

}
