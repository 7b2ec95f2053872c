/*
 * Serves GET requests on the "Repository" path with insights about the project repository. Each
 * request builds a fresh RepositoryInsights, has MavenUtil.generateInsights fill it in place, and
 * returns it with status 200. Any exception raised while doing so is logged with its stack trace
 * and answered with 400, so the client never sees the cause.
 */
package eta.java.verificationtool.server.api;

import eta.java.verificationtool.server.model.repository.RepositoryInsights;
import eta.java.verificationtool.server.utility.MavenUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

/**
 * With no arguments, CrossOrigin allows cross-origin callers using Spring's default settings for
 * this controller's endpoint.
 */
@CrossOrigin
@RequestMapping("Repository")
@RestController
public class RepositoryAPI {

	private static final Log LOG = LogFactory.getLog(RepositoryAPI.class);

	@GetMapping
	public ResponseEntity<RepositoryInsights> getRepositoryInsights() {

		try {
			LOG.info("Received a request to load repository insights");

			RepositoryInsights repositoryInsights = new RepositoryInsights();
			// The object is filled by side effect, so the call must finish before the response is
			// built.
			MavenUtil.generateInsights(repositoryInsights);

			LOG.info("Completed the request to load repository insights");
			return new ResponseEntity<>(repositoryInsights, HttpStatus.OK);
		} catch (Exception exception) {
			LOG.error(exception.getMessage(), exception);
			// The original exception is not attached; the client gets only the status code.
			throw new ResponseStatusException(HttpStatus.BAD_REQUEST);
		}
	}
}
