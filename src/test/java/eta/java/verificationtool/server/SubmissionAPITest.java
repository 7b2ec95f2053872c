/*
 * Starts the application with a fake submission server, whose URL is registered as a dynamic
 * property before the Spring context starts. The fake server stores the body of each request that
 * carries the expected Basic credentials and answers with the count of stored reports. The test
 * first expects a refusal while no final report exists. It then sets one and checks the submitted
 * report's fields, a second count, and the refusal of a wrong password.
 */
package eta.java.verificationtool.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import eta.java.verificationtool.server.api.EvaluateMSAPI;
import eta.java.verificationtool.server.model.VerificationReportMS;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * The repository name app matches the project folder the test creates and comes back as
 * msCheckedForInsights.
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT, properties = "application.name.repository.check=app")
class SubmissionAPITest {
	/**
	 * Static, because the static property method's handler writes to it on the server's own
	 * thread; the copy-on-write list lets the test thread read those writes.
	 */
	private static final List<String> reports = new CopyOnWriteArrayList<>();
	@Autowired
	private TestRestTemplate restTemplate;
	@Autowired
	private Environment environment;

	/** plays the submission server: stores the reports of trainee@example.com with the password secret */
	@DynamicPropertySource
	static void submissionServer(DynamicPropertyRegistry registry) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/submission", exchange -> {
			// The Authorization header must equal Basic with the Base64 of the fixed email and
			// password.
			boolean valid = ("Basic " + Base64.getEncoder().encodeToString("trainee@example.com:secret".getBytes()))
					.equals(exchange.getRequestHeaders().getFirst("Authorization"));
			if (valid) {
				reports.add(new String(exchange.getRequestBody().readAllBytes()));
			}
			// Answering with the count of stored reports lets the test tell the first accepted
			// submission from the second.
			byte[] body = String.valueOf(reports.size()).getBytes();
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			exchange.sendResponseHeaders(valid ? 200 : 401, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// The server is already started, so the supplier returns its real port when the property
		// is read.
		registry.add("application.url.submission", () -> "http://localhost:" + server.getAddress().getPort() + "/submission");
	}

	@Test
	void submitsTheFinalReport(@TempDir Path folder) throws Exception {
		Path project = Samples.gitRepository(folder.resolve("app"));
		// This metadata supplies the project and batch names that appear in the submitted report.
		Files.writeString(project.resolve("Metadata.json"), "{\"projectName\": \"Calc\", \"subBatchName\": \"B1\"}");
		VerificationToolServerApplication.PROJECT_LOCATION = project.toString();

		// With no final report yet, submitting is refused with the configured not-evaluated
		// message.
		assertEquals(environment.getProperty("SubmissionService.MS_NOT_EVALUATED"), submit("secret").get("message").asText());

		// Setting the static field is how the test gets a final report into place without running
		// an evaluation.
		EvaluateMSAPI.latestFinalVerificationReport = new VerificationReportMS();
		// The first accepted submission makes the server store one report and answer 1.
		assertEquals(1, submit("secret").asInt());
		JsonNode report = new ObjectMapper().readTree(reports.get(0));
		assertEquals("trainee@example.com B1 Calc app", report.get("emailId").asText() + " " + report.get("batchName").asText()
				+ " " + report.get("projectName").asText() + " " + report.get("msCheckedForInsights").asText());
		assertEquals(1, report.at("/mavenInsights/testsRun").asInt());
		assertEquals("trainee", report.at("/gitInsights/authors/0/email").asText());
		assertEquals("JaCoCo", report.at("/pluginInsights/configurations/0/name").asText());
		assertEquals("A", report.at("/codeCoverageInsights/grade").asText());
		assertTrue(report.at("/pmdinsights/grade").isTextual());

		assertEquals(2, submit("secret").asInt());
		// A wrong password gets 401 from the fake server and the configured invalid-password
		// message.
		assertEquals(environment.getProperty("SubmissionService.INVALID_PASSWORD"), submit("wrong").get("message").asText());
	}

	/**
	 * The password is sent as the plain-text request body.
	 */
	private JsonNode submit(String password) {
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.setContentType(MediaType.TEXT_PLAIN);
		return restTemplate.postForObject("/Submission/report", new HttpEntity<>(password, httpHeaders), JsonNode.class);
	}
}
