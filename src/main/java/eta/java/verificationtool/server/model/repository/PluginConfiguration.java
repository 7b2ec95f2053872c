package eta.java.verificationtool.server.model.repository;

import com.fasterxml.jackson.annotation.JsonRootName;

/**
 * PluginConfiguration Interface
 */
@JsonRootName(value = "configuration")
public interface PluginConfiguration {
}
