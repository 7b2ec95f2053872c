/*
 * Reads the Jenkins home directory and job name from RepositoryMetadata.json under
 * PROJECT_LOCATION and parses that job's config.xml. From it, it builds five labelled
 * Configuration entries, added in this order: Git URL, Trigger, Goals, Pre Build and Post Build.
 * When the metadata file is missing or any check fails, the list stays empty, and generateInsights
 * returns insights that hold the empty list.
 */
package eta.java.verificationtool.server.utility.repository;

import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.google.gson.Gson;

import eta.java.verificationtool.server.VerificationToolServerApplication;
import eta.java.verificationtool.server.model.repository.Configuration;
import eta.java.verificationtool.server.model.repository.JenkinsInsights;
import eta.java.verificationtool.server.model.repository.JobConfiguration;
import eta.java.verificationtool.server.model.repository.RepositoryMetadata;
import eta.java.verificationtool.server.validator.RepositoryMetadataValidator;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class JenkinsInsightsGenerator implements InsightsGenerator{

	@Override
	public JenkinsInsights generateInsights() throws IOException {		
		final JenkinsInsights jenkinsInsights = new JenkinsInsights();
		jenkinsInsights.setConfigurations(loadConfigurations());		
		return jenkinsInsights;
	}

	public List<Configuration> loadConfigurations() throws IOException {

		final List<Configuration> configurations = new ArrayList<>();
		final File repositoryMetadataJSON = Paths.get(VerificationToolServerApplication.PROJECT_LOCATION, "RepositoryMetadata.json").toFile();	
		if(repositoryMetadataJSON.isFile()) {
			final RepositoryMetadata repositoryMetadata = new Gson().fromJson(new String(Files.readAllBytes(repositoryMetadataJSON.toPath())), RepositoryMetadata.class);
			final String jenkinsHomeLocation = repositoryMetadata.getJenkinsHomeDirectoryPath();
			final String jenkinsServerJobName = repositoryMetadata.getJenkinsServerProjectJobName();
			
			// All three checks must pass: a valid job name, an existing Jenkins home, and an
			// existing jobs/<name> directory beneath it, so config.xml is read only from a job
			// directory known to exist.
			if((Boolean.TRUE.equals(RepositoryMetadataValidator.isValidJenkinsJobName(jenkinsServerJobName)) && (Boolean.TRUE.equals(RepositoryMetadataValidator.isValidDirectory(jenkinsHomeLocation))) && (Boolean.TRUE.equals(RepositoryMetadataValidator.isValidDirectory(Paths.get(jenkinsHomeLocation, "jobs", jenkinsServerJobName).toString()))))) {

				final JobConfiguration jobConfiguration = new XmlMapper().readValue(Paths.get(repositoryMetadata.getJenkinsHomeDirectoryPath(), "jobs", repositoryMetadata.getJenkinsServerProjectJobName(), "config.xml").toFile(), JobConfiguration.class);

				// Only the first remote and the first SCM trigger are reported; an empty list
				// yields an empty string instead of reaching get(0).
				final String gitURL = (jobConfiguration.getSCM().getRemoteConfigurations().isEmpty()?"":jobConfiguration.getSCM().getRemoteConfigurations().get(0).getUrl());
				final String trigger = (jobConfiguration.getScmTriggers().isEmpty()?"":jobConfiguration.getScmTriggers().get(0).getSpec());
				final String goals = jobConfiguration.getGoals();

				// Only the first pre-builder and the first post-builder are used; their command
				// may still be null, which the branches below turn into an empty string.
				String prebuildCommand = jobConfiguration.getPrebuilders().isEmpty() ? "":jobConfiguration.getPrebuilders().get(0).getCommand();
				String postbuildCommand = jobConfiguration.getPostbuilders().isEmpty()?"":jobConfiguration.getPostbuilders().get(0).getCommand();


				// Each entry is built with an empty, immutable list as its third argument.
				configurations.add(new Configuration("Git URL",gitURL, List.of()));
				configurations.add(new Configuration("Trigger",trigger, List.of()));
				configurations.add(new Configuration("Goals",goals, List.of()));

				if(prebuildCommand!=null)
					configurations.add(new Configuration("Pre Build",prebuildCommand, List.of()));
				else
					configurations.add(new Configuration("Pre Build","", List.of()));

				if(postbuildCommand!=null)
					configurations.add(new Configuration("Post Build",postbuildCommand, List.of()));
				else
					configurations.add(new Configuration("Post Build","", List.of()));
			}
		}
		return configurations;
	}

	@Override
	public String getName() {
		return "Jenkins";
	}

}
