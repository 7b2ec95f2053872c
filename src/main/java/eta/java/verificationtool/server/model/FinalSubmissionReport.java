/*
 * Plain holder for one submission's results: time, email, per-service test reports and error
 * labels, the git, Maven, plugin, coverage and PMD insights, a submission count, and batch and
 * project names. It only stores what its setters receive and does no checking.
 */
package eta.java.verificationtool.server.model;

import eta.java.verificationtool.server.model.repository.CodeCoverageInsights;
import eta.java.verificationtool.server.model.repository.GitInsights;
import eta.java.verificationtool.server.model.repository.MavenInsights;
import eta.java.verificationtool.server.model.repository.PMDInsights;
import eta.java.verificationtool.server.model.repository.PluginInsights;

import java.util.List;
import java.util.Map;

public class FinalSubmissionReport {

	/**
	 * Held as a String, not a date-time type, so its format is whatever the caller writes.
	 */
	private String submissionTime;
	private String emailId;
	/**
	 * Keyed by service name, each entry holding that service's test case results.
	 */
	private Map<String, List<TestCaseReport>> handsOnReportMap;
	private GitInsights gitInsights;
	private MavenInsights mavenInsights;
	private PluginInsights pluginInsights;
	private CodeCoverageInsights codeCoverageInsights;
	private PMDInsights pMDInsights;
	/**
	 * A boxed Integer, so it stays null until set.
	 */
	private Integer numberOfSubmission;
	/**
	 * A single String rather than a list of service names.
	 */
	private String msCheckedForInsights;
	private String batchName;
	private String projectName;
	/**
	 * Separate from handsOnReportMap; nothing here keeps the two maps' keys in step.
	 */
	private Map<String,String> hasErrorMap;
	public String getMsCheckedForInsights() {
		return msCheckedForInsights;
	}

	public void setMsCheckedForInsights(String msCheckedForInsights) {
		this.msCheckedForInsights = msCheckedForInsights;
	}

	public Map<String, String> getHasErrorMap() {
		return hasErrorMap;
	}

	public void setHasErrorMap(Map<String, String> hasErrorMap) {
		this.hasErrorMap = hasErrorMap;
	}

	public String getBatchName() {
		return batchName;
	}

	public void setBatchName(String batchName) {
		this.batchName = batchName;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getSubmissionTime() {
		return submissionTime;
	}

	public void setSubmissionTime(String submissionTime) {
		this.submissionTime = submissionTime;
	}

	

	public Map<String, List<TestCaseReport>> getHandsOnReportMap() {
		return handsOnReportMap;
	}

	public void setHandsOnReportMap(Map<String, List<TestCaseReport>> handsOnReportMap) {
		this.handsOnReportMap = handsOnReportMap;
	}

	public GitInsights getGitInsights() {
		return gitInsights;
	}

	public void setGitInsights(GitInsights gitInsights) {
		this.gitInsights = gitInsights;
	}

	public MavenInsights getMavenInsights() {
		return mavenInsights;
	}

	public void setMavenInsights(MavenInsights mavenInsights) {
		this.mavenInsights = mavenInsights;
	}

	public PluginInsights getPluginInsights() {
		return pluginInsights;
	}

	public void setPluginInsights(PluginInsights pluginInsights) {
		this.pluginInsights = pluginInsights;
	}

	public CodeCoverageInsights getCodeCoverageInsights() {
		return codeCoverageInsights;
	}

	public void setCodeCoverageInsights(CodeCoverageInsights codeCoverageInsights) {
		this.codeCoverageInsights = codeCoverageInsights;
	}

	public PMDInsights getPMDInsights() {
		return pMDInsights;
	}

	public void setPMDInsights(PMDInsights pMDInsights) {
		this.pMDInsights = pMDInsights;
	}

	public Integer getNumberOfSubmission() {
		return numberOfSubmission;
	}

	public void setNumberOfSubmission(Integer numberOfSubmission) {
		this.numberOfSubmission = numberOfSubmission;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

}
