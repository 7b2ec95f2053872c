/*
 * Contract for a named insight source; getOrder is 1 unless an implementation overrides it.
 */
package eta.java.verificationtool.server.utility.repository;

import eta.java.verificationtool.server.model.repository.Insights;

public interface InsightsGenerator {

	public String getName();

	public default Integer getOrder() { return 1; } /* by default */
	
	public Insights generateInsights() throws Exception;
}
