package eta.java.verificationtool.server.service;

import eta.java.verificationtool.server.model.repository.MavenInsights;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.maven.shared.invoker.InvocationOutputHandler;

/**
 * Maven output parser <Br>
 * Reads the compilation errors and the test counts from the output lines of a Maven build
 *
 * @see implements InvocationOutputHandler Maven invoker output handler
 */
public class MavenOutputParserService implements InvocationOutputHandler {
	private static final Pattern TEST_COUNTS = Pattern
			.compile("Tests run: (\\d+), Failures: (\\d+), Errors: (\\d+), Skipped: (\\d+)");

	private final MavenInsights mavenInsights = new MavenInsights();

	public MavenOutputParserService() {
		mavenInsights.setHasCompilationErrors(false);
		mavenInsights.setTestsRun(0);
		mavenInsights.setFailures(0);
		mavenInsights.setErrors(0);
		mavenInsights.setSkipped(0);
	}

	@Override
	public void consumeLine(String line) {
		if (line.contains("COMPILATION ERROR")) {
			mavenInsights.setHasCompilationErrors(true);
		}
		// every test class prints its counts and the total comes last, so the last line wins
		Matcher matcher = TEST_COUNTS.matcher(line);
		if (matcher.find()) {
			mavenInsights.setTestsRun(Integer.valueOf(matcher.group(1)));
			mavenInsights.setFailures(Integer.valueOf(matcher.group(2)));
			mavenInsights.setErrors(Integer.valueOf(matcher.group(3)));
			mavenInsights.setSkipped(Integer.valueOf(matcher.group(4)));
		}
	}

	public MavenInsights getMavenInsights() {
		return mavenInsights;
	}
}
