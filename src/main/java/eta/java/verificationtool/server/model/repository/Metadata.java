/*
 * Plain bean that Gson fills from the project's Metadata.json, matching JSON keys to these field
 * names; any key that is missing leaves its field null. JenkinsUtil joins the batch type,
 * sub-batch, section, group and project names into the expected Git URL.
 */
package eta.java.verificationtool.server.model.repository;

public class Metadata {

	private String projectName;
	
	private String batchType;
	
	private String subBatchName;
	
	private String sectionName;
	
	private String groupName;
	
	/**
	 * The Jenkins home path and job name locate the job file at <home>/jobs/<job>/config.xml, and
	 * the job name also appears in the expected post-build command.
	 */
	private String jenkinsHomePath;
	
	private String jenkinsJobName;

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getBatchType() {
		return batchType;
	}

	public void setBatchType(String batchType) {
		this.batchType = batchType;
	}

	public String getSubBatchName() {
		return subBatchName;
	}

	public void setSubBatchName(String subBatchName) {
		this.subBatchName = subBatchName;
	}

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getJenkinsHomePath() {
		return jenkinsHomePath;
	}

	public void setJenkinsHomePath(String jenkinsHomePath) {
		this.jenkinsHomePath = jenkinsHomePath;
	}

	public String getJenkinsJobName() {
		return jenkinsJobName;
	}

	public void setJenkinsJobName(String jenkinsJobName) {
		this.jenkinsJobName = jenkinsJobName;
	}
}
