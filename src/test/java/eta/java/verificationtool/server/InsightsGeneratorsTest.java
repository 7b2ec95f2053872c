/*
 * Tests each insight generator against a project built in a JUnit temporary folder. Every test
 * sets the static VerificationToolServerApplication.PROJECT_LOCATION to that folder before it
 * creates a generator, so a generator reads whatever project the field names when it is called.
 * Several tests then edit files in the folder and call a fresh generator, so that a grade or a
 * list can be seen to change with the input.
 */
package eta.java.verificationtool.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eta.java.verificationtool.server.model.repository.Author;
import eta.java.verificationtool.server.model.repository.CodeCoverageInsights;
import eta.java.verificationtool.server.model.repository.Commit;
import eta.java.verificationtool.server.model.repository.Configuration;
import eta.java.verificationtool.server.model.repository.PMDInsights;
import eta.java.verificationtool.server.utility.repository.CodeCoverageInsightsGenerator;
import eta.java.verificationtool.server.utility.repository.GitInsightsGenerator;
import eta.java.verificationtool.server.utility.repository.JenkinsInsightsGenerator;
import eta.java.verificationtool.server.utility.repository.PMDInsightsGenerator;
import eta.java.verificationtool.server.utility.repository.PluginInsightsGenerator;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.LockSupport;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InsightsGeneratorsTest {
	/**
	 * JUnit gives each test method a new empty folder, so a test sees the sample project only
	 * after it copies it there.
	 */
	@TempDir
	private Path folder;

	@Test
	void gradesPMDViolationsByTheirCountSuppressedOnesIncluded() throws Exception {
		// Copies the sample project into the folder and points the generators at it.
		VerificationToolServerApplication.PROJECT_LOCATION = Samples.copy(folder).toString();
		// what another thread prints meanwhile stays out of the report
		Thread printer = new Thread(() -> {
			// Thread.interrupted clears the flag it reads, and parkNanos returns early on
			// interrupt, so the loop ends soon after the interrupt in the finally block.
			while (!Thread.interrupted()) {
				System.out.println("another thread");
				LockSupport.parkNanos(10_000_000);
			}
		});
		printer.start();
		try {
			// The sample as copied is graded A while the other thread prints.
			assertEquals('A', new PMDInsightsGenerator().generateInsights().getGrade());
		} finally {
			// Interrupting in finally stops the printer even when the assertion fails.
			printer.interrupt();
		}

		Samples.write(folder, "src/main/java/sample/Noisy.java",
				"package sample;\nclass Noisy {\n\tvoid Print() {\n\t\tSystem.out.println(1); // NOPMD\n\t}\n}\n");
		PMDInsights pmdInsights = new PMDInsightsGenerator().generateInsights();
		// Both violations are counted, the suppressed one too, and two violations give grade C.
		assertEquals("C 2", pmdInsights.getGrade() + " " + pmdInsights.getTotalViolations());
		assertEquals("File Name: Noisy.java - MethodNamingConventions : The instance method name 'Print' doesn't match "
				+ "'[a-z][a-zA-Z0-9]*' | | File Name: Noisy.java - SystemPrintln : System.out.println is used : "
				+ "Suppressed by nopmd |", pmdInsights.getViolationMessages());
	}

	@Test
	void gradesCoverageByTheReportsInstructionCounter() throws Exception {
		VerificationToolServerApplication.PROJECT_LOCATION = folder.toString();
		// An empty folder has no coverage report, so both fields stay null.
		assertEquals("null null", coverage());
		// the counters of a package and the report's other counters do not count
		String jacocoXML = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><!DOCTYPE report PUBLIC "
				+ "\"-//JACOCO//DTD Report 1.1//EN\" \"report.dtd\"><report name=\"sample\"><package name=\"sample\">"
				+ "<counter type=\"INSTRUCTION\" missed=\"0\" covered=\"9\"/></package><counter type=\"LINE\" missed=\"0\" "
				+ "covered=\"9\"/><counter type=\"INSTRUCTION\" missed=\"%d\" covered=\"%d\"/></report>";
		// A report-level INSTRUCTION counter of 20 missed and 80 covered is 80 percent. The
		// expected "true A" follows from this counter alone, and not from the package counter or
		// the LINE counter, which are 9 of 9.
		Samples.write(folder, "target/jacoco-ut/jacoco.xml", String.format(jacocoXML, 20, 80));
		assertEquals("true A", coverage());
		// 35 missed and 65 covered is 65 percent, so coverage is not met and the grade is C.
		Samples.write(folder, "target/jacoco-ut/jacoco.xml", String.format(jacocoXML, 35, 65));
		assertEquals("false C", coverage());
	}

	/**
	 * Reduces the coverage insights to "isCoverageMet grade", so "null null" stands for no report.
	 */
	private String coverage() throws Exception {
		CodeCoverageInsights insights = (CodeCoverageInsights) new CodeCoverageInsightsGenerator().generateInsights();
		return insights.getIsCoverageMet() + " " + insights.getGrade();
	}

	@Test
	void groupsTheGitLogByAuthorEmail() throws Exception {
		// a folder that is no repository has no authors
		VerificationToolServerApplication.PROJECT_LOCATION = folder.toString();
		assertEquals(List.of(), new GitInsightsGenerator().generateInsights().getAuthors());

		// Makes a git repository whose first commit uses the identity configured in the
		// repository.
		Path project = Samples.gitRepository(folder);
		// The -c options override both name and email for this one commit only.
		Samples.git(project, "-c", "user.name=Other", "-c", "user.email=other@example.com", "commit", "--allow-empty", "-m", "Second");
		// Only the name is overridden here, so this commit keeps the configured email and is
		// grouped with the first commit under one author.
		Samples.git(project, "-c", "user.name=Tina", "commit", "--allow-empty", "-m", "Third, last");
		VerificationToolServerApplication.PROJECT_LOCATION = project.toString();

		// A TreeMap sorts the keys by email, which keeps the toString output in a fixed order.
		Map<String, String> commits = new TreeMap<>();
		for (Author author : new GitInsightsGenerator().generateInsights().getAuthors()) {
			commits.put(author.getEmail(), author.getName() + ": " + author.getCommits().stream().map(Commit::getMessage).toList());
		}
		// The keys hold only the part of each email before the at sign. The grouped author takes
		// the name of the newest commit, commits are listed newest first, and a message with
		// several lines or a comma stays whole.
		assertEquals("{other=Other: [Second], trainee=Tina: [Third, last, First commit\n\nwith a second line, and a comma]}",
				commits.toString());
	}

	@Test
	void readsTheJenkinsJobOfTheRepositoryMetadata() throws Exception {
		// Writes a Jenkins job configuration in the folder layout of a Jenkins home, under the job
		// name calc.
		Samples.write(folder, "jenkins/jobs/calc/config.xml", """
				<?xml version='1.1' encoding='UTF-8'?>
				<maven2-moduleset plugin="maven-plugin@3.22">
				  <description/>
				  <scm class="hudson.plugins.git.GitSCM" plugin="git@5.2.1">
				    <configVersion>2</configVersion>
				    <userRemoteConfigs>
				      <hudson.plugins.git.UserRemoteConfig>
				        <url>https://scm.example/java/B1_S1_G1_Calc.git</url>
				        <credentialsId>git</credentialsId>
				      </hudson.plugins.git.UserRemoteConfig>
				    </userRemoteConfigs>
				    <branches><hudson.plugins.git.BranchSpec><name>*/master</name></hudson.plugins.git.BranchSpec></branches>
				  </scm>
				  <triggers>
				    <hudson.triggers.SCMTrigger>
				      <spec>H/2 * * * *</spec>
				      <ignorePostCommitHooks>false</ignorePostCommitHooks>
				    </hudson.triggers.SCMTrigger>
				  </triggers>
				  <goals>clean install</goals>
				  <prebuilders>
				    <hudson.tasks.BatchFile>
				      <command>%USERPROFILE%\\Desktop\\Kill_Process.bat 8080</command>
				      <configuredLocalRules/>
				    </hudson.tasks.BatchFile>
				  </prebuilders>
				  <postbuilders>
				    <hudson.tasks.BatchFile>
				      <command>%USERPROFILE%\\Desktop\\Deploy_Server.bat calc sample-1.0.jar</command>
				    </hudson.tasks.BatchFile>
				  </postbuilders>
				</maven2-moduleset>
				""");
		// The metadata points to that Jenkins home and names the job, which is how the generator
		// finds the config.xml above.
		Samples.write(folder, "RepositoryMetadata.json", "{\"jenkinsHomeDirectoryPath\": \"" + folder.resolve("jenkins")
				+ "\", \"jenkinsServerProjectJobName\": \"calc\"}");
		VerificationToolServerApplication.PROJECT_LOCATION = folder.toString();

		// Each configuration's value comes from the SCM URL, the trigger spec, the goals, and the
		// pre-build and post-build commands. None of them has exclusions.
		assertEquals("[Git URL=https://scm.example/java/B1_S1_G1_Calc.git [], Trigger=H/2 * * * * [], Goals=clean install [], "
				+ "Pre Build=%USERPROFILE%\\Desktop\\Kill_Process.bat 8080 [], "
				+ "Post Build=%USERPROFILE%\\Desktop\\Deploy_Server.bat calc sample-1.0.jar []]",
				text(new JenkinsInsightsGenerator().loadConfigurations()));
	}

	@Test
	void readsTheJaCoCoAndPMDPluginsOfThePom() throws Exception {
		VerificationToolServerApplication.PROJECT_LOCATION = Samples.copy(folder).toString();
		// The copied sample pom yields the JaCoCo rule and the PMD ruleset, with JaCoCo's
		// exclusions taken from its plugin configuration.
		assertEquals("[JaCoCo=LINE COVEREDRATIO 0.8 [**/Main*], PMD=${project.basedir}\\RuleSet_v6.23.0.xml []]",
				text(new PluginInsightsGenerator().loadConfigurations()));

		// without a plugin-level configuration, JaCoCo has no exclusions
		Path pom = folder.resolve("pom.xml");
		// (?s) lets .*? match across lines, and the lazy match removes the first configuration
		// block that opens with excludes, up to its own closing tag.
		Files.writeString(pom, Files.readString(pom).replaceFirst("(?s)<configuration>\\s*<excludes>.*?</configuration>", ""));
		assertEquals("[JaCoCo=LINE COVEREDRATIO 0.8 [], PMD=${project.basedir}\\RuleSet_v6.23.0.xml []]",
				text(new PluginInsightsGenerator().loadConfigurations()));
	}

	/**
	 * Renders each configuration as name=value followed by its exclusions list, so a whole list
	 * can be compared with one string.
	 */
	private String text(List<Configuration> configurations) {
		return configurations.stream().map(configuration -> configuration.getName() + "=" + configuration.getValue() + " "
				+ configuration.getExclusions()).toList().toString();
	}
}
