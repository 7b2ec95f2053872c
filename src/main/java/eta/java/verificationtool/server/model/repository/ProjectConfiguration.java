package eta.java.verificationtool.server.model.repository;

/**
 * Project configuration interface
 */
public interface ProjectConfiguration {

}
