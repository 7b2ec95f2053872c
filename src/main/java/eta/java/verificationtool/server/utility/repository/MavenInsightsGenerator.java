/*
 * Runs mvn clean verify on PROJECT_LOCATION through the Maven Invoker and lets
 * MavenOutputParserService read the build output and assemble the MavenInsights; success is
 * recorded as an exit code of zero. The project is shared with the microservice check in
 * EvaluateMSAPI: this method spins while that check's flag is true, raises its own flag for the
 * whole build, and clears it in finally.
 */
package eta.java.verificationtool.server.utility.repository;

import eta.java.verificationtool.server.VerificationToolServerApplication;
import eta.java.verificationtool.server.api.EvaluateMSAPI;
import eta.java.verificationtool.server.model.repository.MavenInsights;
import eta.java.verificationtool.server.service.MavenOutputParserService;

import java.io.File;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.maven.shared.invoker.DefaultInvocationRequest;
import org.apache.maven.shared.invoker.DefaultInvoker;
import org.apache.maven.shared.invoker.InvocationRequest;
import org.apache.maven.shared.invoker.InvocationResult;
import org.apache.maven.shared.invoker.MavenInvocationException;
import org.springframework.stereotype.Component;

@Component
public class MavenInsightsGenerator implements InsightsGenerator{
	
	private static final Log LOG = LogFactory.getLog(MavenInsightsGenerator.class); 

	/* True while mvn clean verify runs on the project, which the microservice check shares */
	public static volatile Boolean semaporeForRepositoryCheck = false;

	@Override
	public MavenInsights generateInsights() throws MavenInvocationException {		
		// wait until the microservice check has released the shared project
		while (EvaluateMSAPI.semaporeForMSCheck)
			;
		// The flag is raised only after the wait loop ends, so the microservice check can see that
		// the project is in use.
		semaporeForRepositoryCheck = true;
		try {
			InvocationRequest invocationRequest = new DefaultInvocationRequest();
			invocationRequest.setBaseDirectory(new File(VerificationToolServerApplication.PROJECT_LOCATION));
			invocationRequest.setGoals(List.of("clean", "verify"));
			MavenOutputParserService mavenOutputParserService = new MavenOutputParserService();
			DefaultInvoker invoker = new DefaultInvoker();
			// The handler must be in place before execute, since the insights are assembled from
			// the output lines it receives.
			invoker.setOutputHandler(mavenOutputParserService);
			LOG.info("MavenUtil.generateInsights - Initiating mvn clean verify");
			InvocationResult invocationResult = invoker.execute(invocationRequest);
			LOG.info("MavenUtil.generateInsights - Completed the execution of mvn clean verify");
			MavenInsights mavenInsights = mavenOutputParserService.getMavenInsights();
			// Insights are returned even for a failed build; any non-zero exit code sets
			// isBuildSuccess to false.
			mavenInsights.setIsBuildSuccess(invocationResult.getExitCode()==0);
			return mavenInsights;
		}catch(MavenInvocationException mavenInvocationException) {
			LOG.error(mavenInvocationException.getMessage(), mavenInvocationException);
			throw mavenInvocationException;
		} finally {
			// This runs on success and on the rethrown exception alike, so the flag is lowered
			// whenever the method exits.
			semaporeForRepositoryCheck = false;
		}
	}

	@Override
	public String getName() {
		return "Maven";
	}
	
	@Override
	public Integer getOrder() {
		return 2;
	}
}
