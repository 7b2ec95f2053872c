/*
 * Checks a Jenkins job's settings against the values the project's metadata implies. It reads
 * Metadata.json from the project location and, if ConfigurationValidator accepts it, parses the
 * job's config.xml with XmlMapper. Five settings are then compared: Git URL, trigger, goals,
 * pre-build command and post-build command. Each becomes a Configuration holding a label, the
 * actual value and whether it matched. When the file is absent or the metadata is rejected, the
 * list comes back empty rather than failing.
 */
package eta.java.verificationtool.server.utility;

import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.google.gson.Gson;

import eta.java.verificationtool.server.VerificationToolServerApplication;
import eta.java.verificationtool.server.exception.UtilityInstantiationException;
import eta.java.verificationtool.server.model.repository.Configuration;
import eta.java.verificationtool.server.model.repository.JobConfiguration;
import eta.java.verificationtool.server.model.repository.Metadata;
import eta.java.verificationtool.server.model.repository.POM;
import eta.java.verificationtool.server.validator.ConfigurationValidator;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class JenkinsUtil {

	private JenkinsUtil() throws UtilityInstantiationException {
		throw new UtilityInstantiationException();
	}

	/**
	 * This is the base of the expected repository URL; the metadata names are appended after it.
	 */
	private static final String GIT_DOMAIN = "https://scm.example/";

	private static final String MAVEN_GOALS = "clean install";

	private static final String TRIGGER = "H/2 * * * *";

	/**
	 * This function verifies the Jenkins Configuration
	 * 
	 * @return A list of configuration attributes and status
	 * @throws IOException - An I/O exception
	 */
	public static List<Configuration> verifyConfigurations() throws IOException {

		List<Configuration> configurations = new ArrayList<>();

		File configurationJSON = Paths.get(VerificationToolServerApplication.PROJECT_LOCATION, "Metadata.json")
				.toFile();

		// A missing or non-regular file yields an empty list, not an exception.
		if (configurationJSON.isFile()) {

			Metadata metadata = new Gson().fromJson(new String(Files.readAllBytes(configurationJSON.toPath())), Metadata.class);

			// Boolean.TRUE.equals treats a null result from the validator as invalid.
			if (Boolean.TRUE.equals(ConfigurationValidator.isValidConfiguration(metadata))) {

				JobConfiguration jobConfiguration = new XmlMapper()
						.readValue(Paths
								.get(metadata.getJenkinsHomePath(), "jobs", metadata.getJenkinsJobName(),
										"config.xml")
								.toFile(), JobConfiguration.class);

				// An empty list gives "", which cannot match because the expected pattern starts
				// with the domain. The same fallback to "" is used for the trigger, prebuilder and
				// postbuilder lists, and only the first entry of each is checked.
				String gitURL = jobConfiguration.getSCM().getRemoteConfigurations().isEmpty() ? ""
						: jobConfiguration.getSCM().getRemoteConfigurations().get(0).getUrl();

				String trigger = jobConfiguration.getScmTriggers().isEmpty() ? ""
						: jobConfiguration.getScmTriggers().get(0).getSpec();

				String goals = jobConfiguration.getGoals();

				String prebuildCommand = jobConfiguration.getPrebuilders().isEmpty() ? ""
						: jobConfiguration.getPrebuilders().get(0).getCommand();

				String postbuildCommand = jobConfiguration.getPostbuilders().isEmpty() ? ""
						: jobConfiguration.getPostbuilders().get(0).getCommand();

				// For example, batch "b1", sub-batch "s", section "A", group "g2" and project
				// "app" give the domain followed by "b1/s_A_g2_app".
				String expectedGitURL = GIT_DOMAIN.concat(metadata.getBatchType()).concat("/")
						.concat(metadata.getSubBatchName()).concat("_").concat(metadata.getSectionName()).concat("_")
						.concat(metadata.getGroupName()).concat("_").concat(metadata.getProjectName());

				// matches must cover the whole URL, and the optional "(\.git)?" group accepts the
				// URL with or without the suffix.
				configurations.add(new Configuration("Git URL", gitURL,
						gitURL != null && gitURL.matches(expectedGitURL.concat("(\\.git)?"))));

				configurations.add(new Configuration("Trigger", trigger, TRIGGER.equals(trigger)));

				// A null goals value gives false, because equals(null) is false.
				configurations.add(new Configuration("Goals", goals, MAVEN_GOALS.equals(goals)));

				if (prebuildCommand != null) {
					// The pattern accepts either a literal %USERPROFILE% in any case or the real
					// profile path with its backslashes and dots escaped. That is followed by
					// \Desktop\Kill_Process.bat and exactly four digits. For example,
					// "%userprofile%\Desktop\Kill_Process.bat 8080" matches.
					String prebuildCommandRegEx = "(((?i)%USERPROFILE%)|" // Case Insiensitive (%UserProfile%)
							.concat(VerificationToolServerApplication.USER_PROFILE.replace("\\", "\\\\")
									.replace(".", "\\.")) // C:\\Users\\WhateverUser
							.concat(")\\\\Desktop\\\\Kill_Process\\.bat [0-9]{4}"); // Desktop\\Kill_Process.bat XXXX

					// strip removes surrounding whitespace, and Paths.get converts the command to
					// the running file system's path form before the whole string is matched.
					configurations.add(new Configuration("Pre Build", prebuildCommand,
							Paths.get(prebuildCommand.strip()).toString().matches(prebuildCommandRegEx)));
				} else {
					configurations.add(new Configuration("Pre Build", "", false));
				}

				if (postbuildCommand != null) {

					// The cast assumes the loaded project configuration is a POM.
					POM pom = (POM) VerificationToolServerApplication.getProjectConfiguration();
					// The name falls back to artifactId-version, for example "app-1.0", only when
					// finalName is absent. The job name and the jar name are inserted unescaped
					// into the regex.
					String jarName = pom.getBuild().getFinalName() != null ? pom.getBuild().getFinalName()
							: pom.getArtifactId().concat("-").concat(pom.getVersion());
					// For job "demo" and jar "app-1.0", the pattern expects the profile part
					// followed by \Desktop\Deploy_Server.bat demo app-1.0.jar.
					String postbuildCommandRegEx = "(((?i)%USERPROFILE%)|"
							.concat(VerificationToolServerApplication.USER_PROFILE.replace("\\", "\\\\")
									.replace(".", "\\."))
							.concat(")\\\\Desktop\\\\Deploy_Server\\.bat ")
							.concat(metadata.getJenkinsJobName()).concat(" ").concat(jarName).concat("\\.jar");

					configurations.add(new Configuration("Post Build", postbuildCommand,
							Paths.get(postbuildCommand.strip()).toString()
									.matches(postbuildCommandRegEx)));
				} else {
					configurations.add(new Configuration("Post Build", "", false));
				}
			}
		}

		// When the metadata is valid the entries appear in a fixed order: Git URL, Trigger, Goals,
		// Pre Build, Post Build.
		return configurations;
	}
}
