/*
 * End-to-end test of the STOMP evaluation flow on a random port. It builds sibling microservice
 * folders: one that compiles with a passing and a failing test, and one that fails to compile; a
 * third name is never created. It points PROJECT_LOCATION at the first, sends one evaluateMS
 * message and collects one report per microservice from the subscription. Assertions cover
 * per-case statuses, the compile error, the missing-pom message, and the live check endpoint
 * naming the first microservice after its report.
 */
package eta.java.verificationtool.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.lang.reflect.Type;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.messaging.converter.MappingJackson2MessageConverter;
import org.springframework.messaging.simp.stomp.StompHeaders;
import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.messaging.simp.stomp.StompSessionHandlerAdapter;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.messaging.WebSocketStompClient;
import org.springframework.web.socket.sockjs.client.SockJsClient;
import org.springframework.web.socket.sockjs.client.WebSocketTransport;

/**
 * The name list sets the three microservices and their report indexes; missing is never written to
 * disk, which exercises the no-pom path.
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT, properties = {
		"application.name.list=mixed,broken,missing", "application.name.repository.check=mixed" })
class EvaluateMSAPITest {
	@LocalServerPort
	private int port;
	@Autowired
	private TestRestTemplate restTemplate;

	@Test
	void evaluatesEachMicroserviceOverTheWebSocket(@TempDir Path folder) throws Exception {
		// Adds a test that always fails; with the copied project's passing test this gives both
		// PASSED and FAILED in one report.
		Path mixed = Samples.write(Samples.copy(folder.resolve("mixed")), "src/test/java/sample/FailingTest.java",
				"package sample;\npublic class FailingTest {\n\t@org.junit.Test\n\tpublic void fails() {\n\t\torg.junit.Assert.fail();\n\t}\n}\n");
		// This source does not compile, so that microservice should report COMPILATION_ERROR and
		// no test cases.
		Samples.write(Samples.copy(folder.resolve("broken")), "src/main/java/sample/Broken.java", "class Broken { int x = ; }");
		// MavenUtil resolves each microservice beside this folder, so all three names land under
		// the temporary folder; the static field keeps this value after the test.
		VerificationToolServerApplication.PROJECT_LOCATION = mixed.toString();

		WebSocketStompClient stompClient = new WebSocketStompClient(
				new SockJsClient(List.of(new WebSocketTransport(new StandardWebSocketClient()))));
		// Jackson conversion lets each frame be read as a JsonNode.
		stompClient.setMessageConverter(new MappingJackson2MessageConverter());
		StompSession session = stompClient
				.connectAsync("ws://localhost:" + port + "/webSocket", new StompSessionHandlerAdapter() {
				}).get(10, TimeUnit.SECONDS);
		BlockingQueue<JsonNode> reports = new LinkedBlockingQueue<>();
		session.subscribe("/ms/evaluation/fetch", new StompSessionHandlerAdapter() {
			@Override
			public Type getPayloadType(StompHeaders headers) {
				return JsonNode.class;
			}

			@Override
			public void handleFrame(StompHeaders headers, Object payload) {
				// Copies the index header into the payload so reports can be matched to
				// microservices whatever order they arrive in.
				reports.add(((ObjectNode) payload).put("index", headers.getFirst("index")));
			}
		});
		// A single message starts the evaluation of every listed microservice.
		session.send("/repositoryInsights/evaluateMS", "");

		// Each report waits on a real Maven build, hence the long timeout; poll returns null if it
		// expires, and the next line then fails.
		JsonNode report = reports.poll(3, TimeUnit.MINUTES);
		assertEquals("0", report.get("index").asText());
		// Only the first microservice appears yet, while the last report holds all three, so each
		// report carries the maps built up to its index.
		assertEquals("{\"mixed\":\"NO_ERROR\"}", report.get("hasRuntimeErrorMap").toString());
		Map<String, String> statuses = new TreeMap<>();
		report.at("/handsOnReportMap/mixed").forEach(testCase -> statuses
				.put(testCase.get("className").asText() + "." + testCase.get("name").asText(), testCase.get("status").asText()));
		// TreeMap sorts the keys, so the string comparison does not depend on the order of test
		// cases.
		assertEquals("{sample.CalculatorTest.adds=PASSED, sample.FailingTest.fails=FAILED}", statuses.toString());
		assertTrue(restTemplate.getForObject("/MSLiveCheck/getMSEvaluationStatus", String.class).contains("mixed"));

		// the broker may deliver the next two in either order: a client orders them by their index
		Map<String, JsonNode> laterReports = new TreeMap<>();
		for (int count = 0; count < 2; count++) {
			report = reports.poll(3, TimeUnit.MINUTES);
			laterReports.put(report.get("index").asText(), report);
		}
		report = laterReports.get("1");
		assertEquals("COMPILATION_ERROR", report.at("/hasRuntimeErrorMap/broken").asText());
		// A compilation failure gives an empty case list rather than no entry.
		assertEquals("[]", report.at("/handsOnReportMap/broken").toString());

		report = laterReports.get("2");
		// The message thrown by MavenUtil's pom check is passed through as the error value.
		assertEquals("No pom.xml found for 'missing' in " + folder.resolve("missing"),
				report.at("/hasRuntimeErrorMap/missing").asText());
		// The final report holds entries for all three microservices.
		assertEquals(3, report.get("handsOnReportMap").size());
	}
}
