/*
 * Static helpers around Maven runs. generateInsights delegates to MavenInsightsGenerator and
 * stores its name and result in the given RepositoryInsights. getMSReport runs clean test on a
 * sibling folder of the project through the Maven invoker. MavenOutputParserService watches the
 * output for compilation errors, and the surefire XML reports are then turned into per-test-case
 * results.
 */
package eta.java.verificationtool.server.utility;

import eta.java.verificationtool.server.VerificationToolServerApplication;
import eta.java.verificationtool.server.exception.CompilationFailureException;
import eta.java.verificationtool.server.exception.UtilityInstantiationException;
import eta.java.verificationtool.server.model.TestCaseReport;
import eta.java.verificationtool.server.model.repository.RepositoryInsights;
import eta.java.verificationtool.server.service.MavenOutputParserService;
import eta.java.verificationtool.server.utility.repository.MavenInsightsGenerator;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.maven.shared.invoker.DefaultInvocationRequest;
import org.apache.maven.shared.invoker.DefaultInvoker;
import org.apache.maven.shared.invoker.InvocationRequest;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MavenUtil {

	/**
	 * Private and throwing, so the class cannot be instantiated even through reflection.
	 */
	private MavenUtil() throws UtilityInstantiationException {
		throw new UtilityInstantiationException();
	}

	/**
	 * Fills the repository insights with the insights of mvn clean verify on the project
	 */
	public static void generateInsights(RepositoryInsights repositoryInsights) throws Exception {
		MavenInsightsGenerator mavenInsightsGenerator = new MavenInsightsGenerator();
		repositoryInsights.setInsightType(mavenInsightsGenerator.getName());
		repositoryInsights.setInsights(mavenInsightsGenerator.generateInsights());
	}

	/**
	 * Runs the tests of a microservice, the folder of that name beside the project
	 *
	 * @return one report per test case of the surefire reports
	 */
	public static List<TestCaseReport> getMSReport(String ms) throws Exception {
		// The microservice folder sits beside the project: for a project at /work/app and ms
		// orders it is /work/orders; getAbsoluteFile gives a relative location a parent.
		File msLocation = new File(new File(VerificationToolServerApplication.PROJECT_LOCATION).getAbsoluteFile()
				.getParentFile(), ms);
		// Checked before Maven starts, with a message naming both the microservice and the folder
		// searched.
		if (!new File(msLocation, "pom.xml").isFile()) {
			throw new FileNotFoundException(String.format("No pom.xml found for '%s' in %s", ms, msLocation));
		}
		InvocationRequest invocationRequest = new DefaultInvocationRequest();
		invocationRequest.setBaseDirectory(msLocation);
		// clean removes the old target folder, so the reports read below come only from this run.
		invocationRequest.setGoals(List.of("clean", "test"));
		MavenOutputParserService mavenOutputParserService = new MavenOutputParserService();
		DefaultInvoker invoker = new DefaultInvoker();
		invoker.setOutputHandler(mavenOutputParserService);
		invoker.execute(invocationRequest);
		// A compilation error aborts with CompilationFailureException instead of returning a list;
		// failing tests do not abort.
		if (mavenOutputParserService.getMavenInsights().getHasCompilationErrors()) {
			throw new CompilationFailureException();
		}
		List<TestCaseReport> testCaseReports = new ArrayList<>();
		// listFiles returns null when the folder does not exist, as when no tests ran;
		// requireNonNullElse turns that into an empty report.
		File[] surefireReports = new File(msLocation, "target/surefire-reports")
				.listFiles((folder, name) -> name.startsWith("TEST-") && name.endsWith(".xml"));
		for (File surefireReport : Objects.requireNonNullElse(surefireReports, new File[0])) {
			NodeList testCases = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(surefireReport)
					.getElementsByTagName("testcase");
			for (int index = 0; index < testCases.getLength(); index++) {
				Element testCase = (Element) testCases.item(index);
				TestCaseReport testCaseReport = new TestCaseReport();
				testCaseReport.setClassName(testCase.getAttribute("classname"));
				testCaseReport.setName(testCase.getAttribute("name"));
				// Precedence is failure, then error, then skipped, then passed, so a case with
				// both failure and error children counts as FAILED.
				testCaseReport.setStatus(testCase.getElementsByTagName("failure").getLength() > 0 ? "FAILED"
						: testCase.getElementsByTagName("error").getLength() > 0 ? "ERROR"
								: testCase.getElementsByTagName("skipped").getLength() > 0 ? "SKIPPED" : "PASSED");
				testCaseReports.add(testCaseReport);
			}
		}
		return testCaseReports;
	}
}
