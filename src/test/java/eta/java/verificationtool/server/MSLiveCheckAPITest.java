/*
 * Starts the whole application on a random port with three configured service names, and calls the
 * MSLiveCheck endpoints over HTTP. The check test runs first with nothing on the Consul port and
 * then with a small HttpServer on localhost:8500 that plays the Consul agent, then stops it. It
 * only works if that port is free on the test machine.
 */
package eta.java.verificationtool.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;

/**
 * The space after the first comma in the name list does not show up in the names that getMS
 * returns.
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT, properties = "application.name.list=passing, critical,unknown")
class MSLiveCheckAPITest {
	@Autowired
	private TestRestTemplate restTemplate;

	@Test
	void listsTheConfiguredMicroservices() {
		assertEquals("[\"passing\",\"critical\",\"unknown\"]", restTemplate.getForObject("/MSLiveCheck/getMS", String.class));
	}

	@Test
	void statusesAnswerBadRequestWhenNothingRuns() {
		// With no evaluation under way, both status endpoints answer 400.
		assertEquals(400, restTemplate.getForEntity("/MSLiveCheck/getMSEvaluationStatus", String.class).getStatusCode().value());
		assertEquals(400, restTemplate.getForEntity("/MSLiveCheck/getRepoStatus", String.class).getStatusCode().value());
	}

	@Test
	void checksEachMicroserviceInConsul() throws Exception {
		// Before the fake agent starts, the check reports that Consul is not running.
		assertEquals("Consul Is Not Running ....",
				restTemplate.getForEntity("/MSLiveCheck/check", java.util.Map.class).getBody().get("message"));

		// plays the Consul agent: passing answers 200, critical 503 with the same body, any other name 404
		HttpServer consul = HttpServer.create(new InetSocketAddress("localhost", 8500), 0);
		consul.createContext("/", exchange -> {
			// The last segment of the request path is taken as the service name.
			String name = exchange.getRequestURI().getPath().replaceAll(".*/", "");
			// The name ui is also answered as passing.
			String status = name.equals("ui") || name.equals("passing") ? "passing" : name.equals("critical") ? "critical" : null;
			byte[] body = (status == null ? "ServiceNotFound"
					: "[{\"AggregatedStatus\":\"" + status + "\",\"Service\":{\"ID\":\"" + name + "-1\",\"Service\":\"" + name
							+ "\",\"Tags\":[],\"Address\":\"localhost\",\"Port\":8081}}]").getBytes();
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			// A critical service gets 503 but the same JSON body, and an unknown name gets 404
			// with a plain body.
			exchange.sendResponseHeaders(status == null ? 404 : status.equals("passing") ? 200 : 503, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		consul.start();
		try {
			// The critical service is still listed with its status despite the 503, and the
			// unknown service maps to an empty list.
			assertEquals("{\"passing\":[{\"id\":\"passing-1\",\"service\":\"passing\",\"address\":\"localhost\",\"port\":8081,"
					+ "\"status\":\"passing\"}],\"critical\":[{\"id\":\"critical-1\",\"service\":\"critical\",\"address\":"
					+ "\"localhost\",\"port\":8081,\"status\":\"critical\"}],\"unknown\":[]}",
					restTemplate.getForObject("/MSLiveCheck/check", String.class));
		} finally {
			// stop(0) frees port 8500 at once, even when the assertion fails.
			consul.stop(0);
		}
	}
}
