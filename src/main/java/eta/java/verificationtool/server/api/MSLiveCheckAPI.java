/*
 * Read-only GET endpoints under "MSLiveCheck" return the configured service list, the evaluation
 * report in progress, the repository insights list, and a live health check. The health check
 * first probes a Consul agent on localhost:8500. It then fetches each service's health entries
 * from that agent and reduces them to MSCheckResponse objects keyed by service name, in msList
 * order.
 */
package eta.java.verificationtool.server.api;

import com.google.gson.Gson;

import eta.java.verificationtool.server.VerificationToolServerApplication;
import eta.java.verificationtool.server.model.MSCheckResponse;
import eta.java.verificationtool.server.model.MSChecks;
import eta.java.verificationtool.server.model.VerificationReportMS;
import eta.java.verificationtool.server.model.repository.RepositoryInsights;
import eta.java.verificationtool.server.service.RepositoryInsightsService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.server.ResponseStatusException;

@CrossOrigin
@RequestMapping("MSLiveCheck")
@RestController
public class MSLiveCheckAPI {
	/**
	 * One RestTemplate instance serves all requests to this controller.
	 */
	private RestTemplate restTemplate = new RestTemplate();

	@GetMapping("/getMS")
	public ResponseEntity<List<String>> getAllMs() throws Exception {
		List<String> msList = VerificationToolServerApplication.msList;
		return new ResponseEntity<List<String>>(msList, HttpStatus.OK);
	}

	@GetMapping("/getMSEvaluationStatus")
	public ResponseEntity<VerificationReportMS> getStatus() throws Exception {
		// The static field is read once, so the null check and the response use the same object.
		VerificationReportMS report = EvaluateMSAPI.verificationReport;
		if (report == null) {
			// A 400 here means no run has started, or the last run has finished.
			throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "No Evaluation Running");
		}
		return new ResponseEntity<VerificationReportMS>(report, HttpStatus.OK);
	}

	@GetMapping("/getRepoStatus")
	public ResponseEntity<List<RepositoryInsights>> getRepoStatus() throws Exception {
		List<RepositoryInsights> report = RepositoryInsightsService.repositoryInsightsList;
		// A null list is answered with a 400 rather than an empty body.
		if (report == null) {
			throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "No Repo Generate Insights Running");
		}
		return new ResponseEntity<List<RepositoryInsights>>(report, HttpStatus.OK);
	}

	@GetMapping("/check")
	public ResponseEntity<Map<String, List<MSCheckResponse>>> checkMicroService() throws Exception {
		Map<String, List<MSCheckResponse>> msLiveServiceMap = new LinkedHashMap<>();
		List<String> msList = VerificationToolServerApplication.msList;
		try {
			// The agent's UI page is probed first; any failure ends the request with a 400 before
			// any service is queried.
			restTemplate.getForObject("http://localhost:8500/ui", String.class);
		} catch (Exception e) {
			throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Consul Is Not Running ....");
		}
		for (String ms : msList) {
			MSChecks check = new MSChecks();
			try {
				Gson g = new Gson();
				// The agent returns a JSON array; wrapping it as {MSChecks: [...]} lets Gson fill
				// the list field of MSChecks.
				check = g.fromJson("{MSChecks: "
						+ g.toJson(restTemplate
								.getForObject("http://localhost:8500/v1/agent/health/service/name/" + ms, List.class))
						+ "}", MSChecks.class);
			} catch (HttpServerErrorException exception) {
				// a critical service is reported with a server error whose message still carries the JSON body
				String messag = exception.getMessage();
				// Keeps the text from the first '[' through the last ']', so "503 ... [{...}]"
				// becomes "[{...}]".
				messag = messag.substring(messag.indexOf("["), messag.lastIndexOf("]") + 1);
				Gson g = new Gson();
				check = g.fromJson("{MSChecks: " + messag + "}", MSChecks.class);
			} catch (Exception e) {

			}
			// On any other exception, check stays an empty MSChecks, so the service maps to an
			// empty list.
			msLiveServiceMap.put(ms, MSChecks.getMSCheckResponses(check));
		}
		return new ResponseEntity<Map<String, List<MSCheckResponse>>>(msLiveServiceMap, HttpStatus.OK);
	}

}
