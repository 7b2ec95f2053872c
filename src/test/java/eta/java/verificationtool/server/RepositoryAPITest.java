/*
 * Runs the Maven build of a copied sample project through the /Repository endpoint and checks the
 * reported build facts. It calls the endpoint once on the sample, which builds with its single
 * test passing, and once more after adding a source file that does not compile.
 */
package eta.java.verificationtool.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;

@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
class RepositoryAPITest {
	@Autowired
	private TestRestTemplate restTemplate;

	@Test
	void reportsTheMavenBuildOfTheProject(@TempDir Path folder) throws Exception {
		VerificationToolServerApplication.PROJECT_LOCATION = Samples.copy(folder).toString();
		assertEquals("{\"insightType\":\"Maven\",\"insights\":{\"isBuildSuccess\":true,\"hasCompilationErrors\":false,"
				+ "\"testsRun\":1,\"failures\":0,\"errors\":0,\"skipped\":0}}",
				restTemplate.getForObject("/Repository", String.class));

		// The syntax error makes the build fail with compilation errors, so no tests run.
		Samples.write(folder, "src/main/java/sample/Broken.java", "class Broken { int x = ; }");
		assertEquals("{\"insightType\":\"Maven\",\"insights\":{\"isBuildSuccess\":false,\"hasCompilationErrors\":true,"
				+ "\"testsRun\":0,\"failures\":0,\"errors\":0,\"skipped\":0}}",
				restTemplate.getForObject("/Repository", String.class));
	}
}
