/*
 * Checks the JaCoCo and PMD plugin settings in the project's parsed POM. It walks every build
 * plugin and ignores any that is neither type. For JaCoCo, every rule that has limits adds one
 * entry comparing its first limit against the expected coverage rule. For PMD, the first ruleset
 * path is matched against the expected rules file location. A plugin can add several entries or
 * none, so the list's size is not fixed.
 */
package eta.java.verificationtool.server.utility;

import eta.java.verificationtool.server.VerificationToolServerApplication;
import eta.java.verificationtool.server.exception.UtilityInstantiationException;
import eta.java.verificationtool.server.model.repository.Configuration;
import eta.java.verificationtool.server.model.repository.JaCoCoPlugin;
import eta.java.verificationtool.server.model.repository.JaCoCoPluginExecution;
import eta.java.verificationtool.server.model.repository.JaCoCoPluginLimit;
import eta.java.verificationtool.server.model.repository.JaCoCoPluginRule;
import eta.java.verificationtool.server.model.repository.PMDPlugin;
import eta.java.verificationtool.server.model.repository.POM;
import eta.java.verificationtool.server.model.repository.Plugin;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class PluginUtil {

	private PluginUtil() throws UtilityInstantiationException {
		throw new UtilityInstantiationException();
	}

	/**
	 * The counter, value and minimum are joined with single spaces and compared as text, so "LINE
	 * COVEREDRATIO 0.80" would not match.
	 */
	private static final String JACOCO_CONFIGURATION = "LINE COVEREDRATIO 0.8";

	/**
	 * The dots are escaped before this name is used inside the PMD regex.
	 */
	private static final String PMD_FILE_NAME = "RuleSet_v6.23.0.xml";

	/**
	 * This function verifies the Plugin Configuration
	 * 
	 * @return A list of configuration attributes and status
	 */
	public static List<Configuration> verifyConfigurations() {

		List<Configuration> configurations = new ArrayList<>();

		List<Plugin> plugins = ((POM) VerificationToolServerApplication.getProjectConfiguration()).getBuild()
				.getPlugins();

		/* Loop through each plugin to verify the required plugins are configured */
		for (Plugin plugin : plugins) {

			// JACOCO
			if (plugin instanceof JaCoCoPlugin) {

				JaCoCoPlugin jaCoCoPlugin = (JaCoCoPlugin) plugin;

				// Check if any executions are present for the current JaCoCo plugin
				if (jaCoCoPlugin.getJaCoCoPluginExecutions() != null) {

					// Entries accumulate across all executions and rules, so one JaCoCo plugin can
					// report several results.
					for (JaCoCoPluginExecution jaCoCoPluginExecution : jaCoCoPlugin.getJaCoCoPluginExecutions()) {

						// Check if the configurations and rules are configured for this JaCoCo plugin
						if (jaCoCoPluginExecution.getJaCoCoPluginConfiguration() != null
								&& jaCoCoPluginExecution.getJaCoCoPluginConfiguration().getJaCoCoPluginRules() != null) {

							for (JaCoCoPluginRule jaCoCoPluginRule : jaCoCoPluginExecution.getJaCoCoPluginConfiguration()
									.getJaCoCoPluginRules()) {

								// Check if the limits are configured
								if (jaCoCoPluginRule.getJaCoCoPluginLimits() != null) {

									// Check only the first limit
									JaCoCoPluginLimit jaCoCoPluginLimit = jaCoCoPluginRule.getJaCoCoPluginLimits().get(0);

									// A null counter, value or minimum appears as the text "null"
									// and fails the comparison.
									String actualJaCoCoConfiguration = jaCoCoPluginLimit.getCounter() + " "
											+ jaCoCoPluginLimit.getValue() + " " + jaCoCoPluginLimit.getMinimum();
									configurations.add(new Configuration("JaCoCo", actualJaCoCoConfiguration,
											JACOCO_CONFIGURATION.equals(actualJaCoCoConfiguration)));
								}
							}
						}
					}
				}

			}

			// PMD
			else if (plugin instanceof PMDPlugin) {

				PMDPlugin pmdPlugin = (PMDPlugin) plugin;

				if (pmdPlugin.getPmdPluginConfiguration() != null
						&& pmdPlugin.getPmdPluginConfiguration().getRulesets() != null) {

					// Any further rulesets are not checked.
					String actualPMDConfiguration = pmdPlugin.getPmdPluginConfiguration().getRulesets().get(0);

					// The pattern accepts either a literal ${project.basedir} or the quoted
					// project location, then one backslash and the rules file name. For example,
					// "${project.basedir}\RuleSet_v6.23.0.xml" matches.
					String pmdConfigurationRegEx = "(\\$\\{project\\.basedir\\}|"
							.concat(Pattern.quote(VerificationToolServerApplication.PROJECT_LOCATION))
							.concat(")\\\\").concat(PMD_FILE_NAME.replace(".", "\\."));
					// A null first ruleset is recorded as a failed check; otherwise Paths.get
					// converts the path to the file system's form before matching.
					configurations.add(new Configuration("PMD", actualPMDConfiguration,
							actualPMDConfiguration != null
									&& Paths.get(actualPMDConfiguration).toString().matches(pmdConfigurationRegEx)));
				}
			}
		}

		// The list is empty when no plugin has a usable JaCoCo or PMD configuration.
		return configurations;
	}
}
