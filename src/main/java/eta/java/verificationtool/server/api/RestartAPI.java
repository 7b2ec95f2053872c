/*
 * A GET on "Restart" logs a line and then calls the application's main method with an empty
 * argument array, inside the current request thread.
 */
package eta.java.verificationtool.server.api;

import eta.java.verificationtool.server.VerificationToolServerApplication;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin
@RequestMapping("Restart")
@RestController
public class RestartAPI {

	private static final Log LOG = LogFactory.getLog(RestartAPI.class);

	@GetMapping
	public void restartApp() throws Exception {
		LOG.info("Hiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiii");
		// Runs main again in the same JVM and returns only when main returns.
		VerificationToolServerApplication.main(new String[0]);
	}
}
