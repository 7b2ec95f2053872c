/*
 * Starts the application through main on a free port, then calls /Restart and checks that the
 * service names are read again, from a system property set after the first start. It polls getMS
 * because neither the start nor the restart is awaited.
 */
package eta.java.verificationtool.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.ServerSocket;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

class RestartAPITest {
	/**
	 * Only the string converter is registered, so response bodies come back as raw text.
	 */
	private final RestTemplate restTemplate = new RestTemplate(List.of(new StringHttpMessageConverter()));

	@Test
	void restartsOnTheSamePortWithItsSettingsReadAnew() throws Exception {
		int port;
		// Binding port 0 picks a free port, and closing the socket releases it before the
		// application binds it.
		try (ServerSocket serverSocket = new ServerSocket(0)) {
			port = serverSocket.getLocalPort();
		}
		VerificationToolServerApplication.main(new String[] { "--server.port=" + port, "--application.name.list=before" });
		assertEquals("[\"before\"]", getMSOnceItAnswers(port, "[\"before\"]"));

		// Set after startup, this property can only show up in getMS if the restart reads the
		// settings again.
		System.setProperty("application.name.list", "after,again");
		restTemplate.getForObject("http://localhost:" + port + "/Restart", String.class);
		assertEquals("[\"after\",\"again\"]", getMSOnceItAnswers(port, "[\"after\",\"again\"]"));
	}

	/**
	 * Tries up to 120 times, 500 ms apart, until the body equals the expected one. Connection
	 * errors while the server is down are ignored, and the last body, or null, is returned so the
	 * assertion shows it.
	 */
	private String getMSOnceItAnswers(int port, String expected) throws InterruptedException {
		String names = null;
		for (int attempt = 0; attempt < 120 && !expected.equals(names); attempt++) {
			Thread.sleep(500);
			try {
				names = restTemplate.getForObject("http://localhost:" + port + "/MSLiveCheck/getMS", String.class);
			} catch (RestClientException notUpYet) {
			}
		}
		return names;
	}
}
