/*
 * A POST to "Submission/report" passes the raw request body to SubmissionService.submitProcess as
 * the password and returns the resulting Integer with 200. Failures become 400 responses: a
 * SubmissionException's message is looked up as a property key to get the reason text, and any
 * other exception gets a fixed message.
 */
package eta.java.verificationtool.server.api;

import eta.java.verificationtool.server.exception.SubmissionException;
import eta.java.verificationtool.server.service.SubmissionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

@CrossOrigin
@RequestMapping("Submission")
@RestController
public class SubmissionAPI {
	
	@Autowired
	private Environment environment;
	@Autowired
	private SubmissionService submissionService; 

	
	@PostMapping("/report")
	public ResponseEntity<Integer> submitReport(@RequestBody String password) {
		try {
			System.out.println("b");
			return new ResponseEntity<Integer>(submissionService.submitProcess(password),HttpStatus.OK);			
		} catch (SubmissionException e) {
			// The exception message is a property key; if no such property exists,
			// Environment.getProperty returns null and the 400 carries no reason.
			throw new ResponseStatusException(HttpStatus.BAD_REQUEST, environment.getProperty(e.getMessage()));
		} catch (Exception e) {
			e.printStackTrace();
			// The stack trace is printed, and the client sees only a generic 400.
			throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Some thing went wrong . Please try again ...");
		}
	}
}
