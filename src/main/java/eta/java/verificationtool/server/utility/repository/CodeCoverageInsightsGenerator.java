/*
 * Builds a CodeCoverageInsights from the JaCoCo XML report under PROJECT_LOCATION/target/jacoco-ut
 * by grading the instruction coverage ratio; when that report is absent, the insights object comes
 * back with nothing set.
 */
package eta.java.verificationtool.server.utility.repository;

import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import eta.java.verificationtool.server.VerificationToolServerApplication;
import eta.java.verificationtool.server.model.repository.CodeCoverageInsights;
import eta.java.verificationtool.server.model.repository.Counter;
import eta.java.verificationtool.server.model.repository.Insights;
import eta.java.verificationtool.server.model.repository.JaCoCoReport;

import java.io.File;
import java.nio.file.Paths;

import org.springframework.stereotype.Component;

@Component
public class CodeCoverageInsightsGenerator implements InsightsGenerator {

	@Override
	public String getName() {
		return "Code Coverage";
	}
	
	@Override
	public Integer getOrder() {
		return 3;
	}

	@Override
	public Insights generateInsights() throws Exception {
				
		final CodeCoverageInsights codeCoverageInsights= new CodeCoverageInsights();
		final File jaCoCoReportXML = Paths.get(VerificationToolServerApplication.PROJECT_LOCATION, "target", "jacoco-ut", "jacoco.xml").toFile();
		
		// Without the report file, no grade and no coverage flag are set on the result.
		if(jaCoCoReportXML.exists()) {
			final JaCoCoReport jacocoReport = new XmlMapper().readValue(jaCoCoReportXML,JaCoCoReport.class);
			// Every counter of type Instruction, matched case-insensitively, overwrites the
			// result, so the last such counter in the report decides.
			for(Counter counter: jacocoReport.getCounters()) {
				if("Instruction".equalsIgnoreCase(counter.getType())) {
					final Float numberOfInstructionsCovered = (float) counter.getCovered().intValue();
					final Float numberOfInstructionsMissed = (float) counter.getMissed().intValue();
					final Float totalNumberOfInstructions = numberOfInstructionsCovered + numberOfInstructionsMissed;
					// For example, 150 covered and 50 missed give 150/200*100 = 75, which misses
					// the 80 threshold and grades B; if both counts are zero the quotient is NaN,
					// every comparison is false and the grade is E.
					final Float coveragePercentage =  (numberOfInstructionsCovered/totalNumberOfInstructions)*100;
					if(coveragePercentage>=80) {
						codeCoverageInsights.setIsCoverageMet(true);
						codeCoverageInsights.setGrade('A');
					}else {
						codeCoverageInsights.setIsCoverageMet(false);
						// The bands are half-open: 70 up to below 80 is B, 60 up to below 70 is C,
						// 50 up to below 60 is D, and anything lower is E.
						if(coveragePercentage>=70)
							codeCoverageInsights.setGrade('B');
						else if(coveragePercentage>=60) 
							codeCoverageInsights.setGrade('C');
						else if(coveragePercentage>=50)
							codeCoverageInsights.setGrade('D');
						else
							codeCoverageInsights.setGrade('E');
					}
				}
			}
		}
	
		System.out.println(codeCoverageInsights);
		return codeCoverageInsights;
	}
}
