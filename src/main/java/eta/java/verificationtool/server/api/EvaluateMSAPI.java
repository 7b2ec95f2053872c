/*
 * Runs the test evaluation of every configured service when a "/evaluateMS" message arrives, and
 * pushes the growing report to "/ms/evaluation/fetch" after each service. The report is held in
 * static fields so other controllers can read it while it is built and after it finishes. The
 * volatile flag works with MavenInsightsGenerator's flag around the service named by the
 * "application.name.repository.check" property: the repository check is waited out first, then
 * this side holds its own flag.
 */
package eta.java.verificationtool.server.api;

import eta.java.verificationtool.server.VerificationToolServerApplication;
import eta.java.verificationtool.server.exception.CompilationFailureException;
import eta.java.verificationtool.server.model.TestCaseReport;
import eta.java.verificationtool.server.model.VerificationReportMS;
import eta.java.verificationtool.server.utility.MavenUtil;
import eta.java.verificationtool.server.utility.repository.MavenInsightsGenerator;

import java.io.FileNotFoundException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.messaging.handler.annotation.MessageMapping;
import org.springframework.messaging.simp.SimpMessagingTemplate;
import org.springframework.stereotype.Controller;

@Controller
public class EvaluateMSAPI {
	@Autowired
	private SimpMessagingTemplate simpMessagingTemplate;
	@Autowired
	private Environment environment;
	/**
	 * The report being built; set back to null after the last service, so a null value means no
	 * run is in progress.
	 */
	public static VerificationReportMS verificationReport = null;
	/**
	 * The most recently completed report; replaced only when a run reaches its last service.
	 */
	public static VerificationReportMS latestFinalVerificationReport = null;
	/**
	 * True only while the service named by the repository-check property is being evaluated.
	 */
	public static volatile Boolean semaporeForMSCheck = false;

	/**
	 * The "index" header gives the position in msList of the service just added, so a client can
	 * track progress.
	 */
	public void sendReport(VerificationReportMS verificationReport, Integer index) {
		simpMessagingTemplate.convertAndSend("/ms/evaluation/fetch", verificationReport, Map.of("index", index));
	}

	@MessageMapping("/evaluateMS")
	public synchronized void microServices() throws Exception {
		System.out.println("triggered!!");
		// LinkedHashMap keeps the entries in msList order, so the pushed report lists services in
		// evaluation order.
		verificationReport = new VerificationReportMS();
		verificationReport.setHandsOnReportMap(new LinkedHashMap<>());
		verificationReport.setHasRuntimeErrorMap(new LinkedHashMap<>());
		List<String> msList = VerificationToolServerApplication.msList;
		for (Integer index = 0; index < msList.size(); index++) {
			if (msList.get(index).equals(environment.getProperty("application.name.repository.check"))) {
				// wait until the repository check has released the shared project
				while (MavenInsightsGenerator.semaporeForRepositoryCheck)
					;
				// Set only after the repository check's flag clears, so the two never hold the
				// shared project at once.
				semaporeForMSCheck = true;
			}
			verificationReport.setLastModifiedTime(LocalDateTime.now());
			// Starts as an empty list, so every failure branch below stores an empty result for
			// the service.
			List<TestCaseReport> testCaseReport = new ArrayList<>();
			try {
				testCaseReport = MavenUtil.getMSReport(msList.get(index));
				verificationReport.getHandsOnReportMap().put(msList.get(index), testCaseReport);
				verificationReport.getHasRuntimeErrorMap().put(msList.get(index), "NO_ERROR");
			} catch (CompilationFailureException c) {
				// A compilation failure is labelled "COMPILATION_ERROR" in the error map.
				verificationReport.getHandsOnReportMap().put(msList.get(index), testCaseReport);
				verificationReport.getHasRuntimeErrorMap().put(msList.get(index), "COMPILATION_ERROR");
			} catch (FileNotFoundException fileNotFoundException) {
				verificationReport.getHandsOnReportMap().put(msList.get(index), testCaseReport);
				// The exception message itself becomes the label for a missing file.
				verificationReport.getHasRuntimeErrorMap().put(msList.get(index), fileNotFoundException.getMessage());
			} catch (Exception e) {
				verificationReport.getHandsOnReportMap().put(msList.get(index), testCaseReport);
				verificationReport.getHasRuntimeErrorMap().put(msList.get(index), "Some Thing Went Wrong");
			}
			if (msList.get(index).equals(environment.getProperty("application.name.repository.check"))) {
				// Released after this service's result is stored, whatever the outcome.
				semaporeForMSCheck = false;
			}
			sendReport(verificationReport, index);
			// After the last service the report moves to latestFinalVerificationReport; with an
			// empty msList the loop never runs, so the new empty report stays in
			// verificationReport.
			if (index == msList.size() - 1) {
				latestFinalVerificationReport = verificationReport;
				verificationReport = null;
			}
		}
	}

}
