/*
 * Gathers the latest microservice evaluation, the trainee's Git email, freshly generated
 * repository insights and optional project metadata into a FinalSubmissionReport, then posts it as
 * JSON to the configured submission URL. The Git email doubles as the basic-auth user name, paired
 * with the given password. A submission needs an earlier evaluation: without EvaluateMSAPI's
 * latest report it fails before any process starts. Insights are regenerated on every call, so
 * each submission runs all generators again.
 */
package eta.java.verificationtool.server.service;

import com.google.gson.Gson;

import eta.java.verificationtool.server.VerificationToolServerApplication;
import eta.java.verificationtool.server.api.EvaluateMSAPI;
import eta.java.verificationtool.server.exception.SubmissionException;
import eta.java.verificationtool.server.model.FinalSubmissionReport;
import eta.java.verificationtool.server.model.VerificationReportMS;
import eta.java.verificationtool.server.model.repository.CodeCoverageInsights;
import eta.java.verificationtool.server.model.repository.GitInsights;
import eta.java.verificationtool.server.model.repository.MavenInsights;
import eta.java.verificationtool.server.model.repository.Metadata;
import eta.java.verificationtool.server.model.repository.PMDInsights;
import eta.java.verificationtool.server.model.repository.PluginInsights;
import eta.java.verificationtool.server.model.repository.RepositoryInsights;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.web.client.HttpClientErrorException;

/**
 * Submission service <Br>
 * Builds the final submission report and sends it to the submission server
 */
@Service
public class SubmissionService {
	@Autowired
	private Environment environment;
	@Autowired
	private RepositoryInsightsService repositoryInsightsService;
	@Autowired
	private RestTemplateBuilder restTemplateBuilder;

	/**
	 * @return the number of submissions that the submission server holds for the trainee
	 */
	public Integer submitProcess(String password) throws Exception {
		// Static state left by the last finished evaluation; null until one has completed.
		VerificationReportMS verificationReport = EvaluateMSAPI.latestFinalVerificationReport;
		if (verificationReport == null) {
			throw new SubmissionException("SubmissionService.MS_NOT_EVALUATED");
		}
		FinalSubmissionReport finalSubmissionReport = new FinalSubmissionReport();
		finalSubmissionReport.setSubmissionTime(LocalDateTime.now().toString());
		// Runs git through cmd.exe in the project folder, so this step needs a Windows shell; the
		// email is read from the process's standard output.
		Process process = new ProcessBuilder().directory(new File(VerificationToolServerApplication.PROJECT_LOCATION))
				.command("cmd.exe", "/c", "git config user.email").start();
		// strip drops the line break git prints after the value.
		finalSubmissionReport.setEmailId(IOUtils.toString(process.getInputStream(), StandardCharsets.UTF_8).strip());
		finalSubmissionReport.setHandsOnReportMap(verificationReport.getHandsOnReportMap());
		finalSubmissionReport.setHasErrorMap(verificationReport.getHasRuntimeErrorMap());
		// Entries are matched by generator name and cast to the type that name stands for; other
		// names fall to the empty default branch, and a generator that failed leaves its field set
		// to null.
		for (RepositoryInsights repositoryInsights : repositoryInsightsService.generateInsights()) {
			switch (repositoryInsights.getInsightType()) {
			case "Git" -> finalSubmissionReport.setGitInsights((GitInsights) repositoryInsights.getInsights());
			case "Maven" -> finalSubmissionReport.setMavenInsights((MavenInsights) repositoryInsights.getInsights());
			case "Plugins" -> finalSubmissionReport.setPluginInsights((PluginInsights) repositoryInsights.getInsights());
			case "Code Coverage" -> finalSubmissionReport
					.setCodeCoverageInsights((CodeCoverageInsights) repositoryInsights.getInsights());
			case "PMD" -> finalSubmissionReport.setPMDInsights((PMDInsights) repositoryInsights.getInsights());
			default -> {
			}
			}
		}
		// Records which microservice the repository check applies to, copied straight from
		// configuration.
		finalSubmissionReport.setMsCheckedForInsights(environment.getProperty("application.name.repository.check"));
		Path metadataJSON = Path.of(VerificationToolServerApplication.PROJECT_LOCATION, "Metadata.json");
		// Metadata.json is optional; without it the batch and project names stay unset.
		if (Files.isRegularFile(metadataJSON)) {
			Metadata metadata = new Gson().fromJson(Files.readString(metadataJSON), Metadata.class);
			finalSubmissionReport.setBatchName(metadata.getSubBatchName());
			finalSubmissionReport.setProjectName(metadata.getProjectName());
		}
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.setContentType(MediaType.APPLICATION_JSON);
		// The server authenticates the Git email with the given password, so a wrong password
		// comes back as 401.
		httpHeaders.setBasicAuth(finalSubmissionReport.getEmailId(), password);
		try {
			// The reply body is a bare integer, the submission count returned to the caller.
			return restTemplateBuilder.build().postForObject(environment.getProperty("application.url.submission"),
					new HttpEntity<>(finalSubmissionReport, httpHeaders), Integer.class);
		} catch (HttpClientErrorException.Unauthorized unauthorized) {
			// Only a 401 becomes the invalid-password error; any other HTTP error propagates
			// unchanged.
			throw new SubmissionException("SubmissionService.INVALID_PASSWORD");
		}
	}
}
