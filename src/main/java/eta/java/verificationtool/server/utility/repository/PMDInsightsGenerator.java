/*
 * Runs PMD over PROJECT_LOCATION/src with the RuleSet_v6.23.0.xml rule set, has it write a JSON
 * report to a temporary file, then reads that report back with Gson and turns it into PMDInsights.
 * buildPMDInsights counts regular and suppressed violations together to pick a grade and a total.
 * violationMessageGenerator flattens each list of files into one message string.
 */
package eta.java.verificationtool.server.utility.repository;

import com.google.gson.Gson;

import eta.java.verificationtool.server.VerificationToolServerApplication;
import eta.java.verificationtool.server.model.repository.PMDInsights;
import eta.java.verificationtool.server.model.repository.PMDReport;
import eta.java.verificationtool.server.model.repository.PMDReportFile;
import eta.java.verificationtool.server.model.repository.PMDReportViolation;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pmd.PMD;
import net.sourceforge.pmd.PMDConfiguration;

import org.springframework.stereotype.Component;

@Component
public class PMDInsightsGenerator implements InsightsGenerator {

	@Override
	public PMDInsights generateInsights() throws IOException {
		
		String sourceCodePath = new File(VerificationToolServerApplication.PROJECT_LOCATION + "/src/").getAbsolutePath();
		// This is a relative path, so the rule set is looked up against the process's working
		// directory.
		String ruleSetPath = new File("RuleSet_v6.23.0.xml").getPath();
		String reportFormat = "json";  
		
		/* the report goes to a file of its own: standard output is shared with the other threads */
		File reportFile = File.createTempFile("pmd", ".json");

		final PMDConfiguration pmdConfiguration = new PMDConfiguration();

		pmdConfiguration.setInputPaths(sourceCodePath);
		pmdConfiguration.setRuleSets(ruleSetPath);
		pmdConfiguration.setReportFormat(reportFormat);
		pmdConfiguration.setReportFile(reportFile.getPath());
		// Suppressed violations are written into the report so that buildPMDInsights can count
		// them alongside the regular ones.
		pmdConfiguration.setShowSuppressedViolations(true);

		PMD.runPmd(pmdConfiguration);

		// The file is read only after runPmd returns, and is deleted right after.
		final PMDReport pmdReport = new Gson().fromJson(new String(Files.readAllBytes(reportFile.toPath())), PMDReport.class); 
		reportFile.delete();

		System.out.println(pmdReport);
		
		return buildPMDInsights(pmdReport);
	}

	private PMDInsights buildPMDInsights(final PMDReport pmdReport) {
		final PMDInsights pmdInsights = new PMDInsights();
		Integer numberOfViolations = 0;
		final List<PMDReportFile> filesWithViolations = pmdReport.getFiles();
		if(filesWithViolations!=null && !filesWithViolations.isEmpty()) {
			for(PMDReportFile pmdReportFile: filesWithViolations) {
				numberOfViolations+=pmdReportFile.getViolations().size();
			}
		}
		
		final List<PMDReportFile> filesWithSuppressedViolations = pmdReport.getSuppressedViolations();
		if(filesWithSuppressedViolations!=null && !filesWithSuppressedViolations.isEmpty()) {
			for(PMDReportFile pmdReportFile: filesWithSuppressedViolations) {
				numberOfViolations+=pmdReportFile.getViolations().size();
			}
		}
		
		// Grades follow the combined count: 0 is A, 1 is B, 2 is C, 3 is D, and 4 or more is E;
		// for example, two regular and one suppressed violation total 3 and give D.
		if(numberOfViolations==0) {
			pmdInsights.setGrade('A');
			pmdInsights.setHasPMDViolations(false);
			pmdInsights.setTotalViolations(0);
			pmdInsights.setViolationMessages("");
		}else {
			switch (numberOfViolations) {
			case 1:
				pmdInsights.setGrade('B');
				break;
			case 2:
				pmdInsights.setGrade('C');
				break;
			case 3:
				pmdInsights.setGrade('D');				
				break;
			default:
				pmdInsights.setGrade('E');
				break;
			}
			pmdInsights.setHasPMDViolations(true);
			pmdInsights.setTotalViolations(numberOfViolations);
			// The message joins the regular-violation text and the suppressed-violation text with
			// a separator, so either half may be empty.
			pmdInsights.setViolationMessages(violationMessageGenerator(pmdReport.getFiles()).concat(" | ").concat(violationMessageGenerator(pmdReport.getSuppressedViolations())));
		}
		return pmdInsights;
	}

	private String violationMessageGenerator(List<PMDReportFile> pmdReportFiles) {		
		String violationMessages ="";
		// A null list, as when the report has no suppressed section, contributes an empty string.
		if(pmdReportFiles==null) {
			return violationMessages;
		}
		for(PMDReportFile pmdReportFile: pmdReportFiles) {		
			// Matches a capitalised name ending in .java at the end of the path, so
			// /x/src/Foo.java yields Foo.java; without a match, that file's violations are listed
			// with no file-name prefix.
			final Matcher matcher = Pattern.compile("([A-Z][a-zA-Z]*\\.java$)").matcher(pmdReportFile.getFilename());
			if (matcher.find()) {
				violationMessages = violationMessages.concat("File Name: ").concat(matcher.group(1));
			}
			for(final PMDReportViolation pmdReportViolation: pmdReportFile.getViolations()) {
				violationMessages = violationMessages.concat(" - ").concat(pmdReportViolation.getRule()).concat(" : ").concat(pmdReportViolation.getDescription());
				if(pmdReportViolation.getSuppressiontype()!=null) {
					violationMessages = violationMessages.concat(" : ").concat("Suppressed by ").concat(pmdReportViolation.getSuppressiontype());
				}					
			}			
			violationMessages = violationMessages.concat(" | ");		
		}
		// Each file's text ends with " | ", and strip removes only the trailing space, so the
		// result still ends with a bar.
		return violationMessages.strip();
	}	
	
	@Override
	public String getName() {
		return "PMD";
	}
}
