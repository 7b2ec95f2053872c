/*
 * Carries code coverage results as an Insights value: whether coverage was met, a one-character
 * grade and the names of the classes checked. Each is set through a setter and stays null until
 * then.
 */
package eta.java.verificationtool.server.model.repository;

import java.util.List;

/**
 * Code Coverage Insights class
 * @see implements Insights Insights Interface
 */
public class CodeCoverageInsights implements Insights {
	/**
	 * Boolean rather than boolean, so an unset result reads as null, not false.
	 */
	private Boolean isCoverageMet;

	private Character grade;
	private List<String> classesChecked;
	
	public List<String> getClassesChecked() {
		return classesChecked;
	}

	public void setClassesChecked(List<String> classesChecked) {
		this.classesChecked = classesChecked;
	}

	public Boolean getIsCoverageMet() {
		return isCoverageMet;
	}

	public void setIsCoverageMet(Boolean isCoverageMet) {
		this.isCoverageMet = isCoverageMet;
	}

	
	public Character getGrade() {
		return grade;
	}

	public void setGrade(Character grade) {
		this.grade = grade;
	}

}
