package eta.java.verificationtool.server.model.repository;

/**
 * Insights Interface
 */
public interface Insights {
}
