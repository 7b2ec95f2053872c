/*
 * Produces one RepositoryInsights entry per InsightsGenerator bean, in ascending getOrder, each
 * labelled with the generator's name. While a run lasts, the static repositoryInsightsList points
 * at the list being built so other code can read progress; once the run ends it is set back to
 * null.
 */
package eta.java.verificationtool.server.service;

import eta.java.verificationtool.server.model.repository.Insights;
import eta.java.verificationtool.server.model.repository.RepositoryInsights;
import eta.java.verificationtool.server.utility.repository.InsightsGenerator;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Repository insights service <Br>
 * Runs every insights generator in order; the insights so far can be read while it runs
 */
@Service
public class RepositoryInsightsService {

	private static final Log LOG = LogFactory.getLog(RepositoryInsightsService.class);

	/**
	 * Null whenever no run is in progress.
	 */
	public static List<RepositoryInsights> repositoryInsightsList = null;

	@Autowired
	private List<InsightsGenerator> insightsGenerators;

	public List<RepositoryInsights> generateInsights() {
		// Copy-on-write so a reader can iterate the shared list while generators are still adding
		// entries.
		List<RepositoryInsights> insightsList = new CopyOnWriteArrayList<>();
		repositoryInsightsList = insightsList;
		insightsGenerators.stream().sorted(Comparator.comparing(InsightsGenerator::getOrder))
				.forEach(insightsGenerator -> {
					// A generator that throws is logged and still gets an entry with null
					// insights, so the generators after it still run.
					Insights insights = null;
					try {
						insights = insightsGenerator.generateInsights();
					} catch (Exception exception) {
						LOG.error(exception.getMessage(), exception);
					}
					insightsList.add(new RepositoryInsights(insightsGenerator.getName(), insights));
				});
		repositoryInsightsList = null;
		return insightsList;
	}
}
