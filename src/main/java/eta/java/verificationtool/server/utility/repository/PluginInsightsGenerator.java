/*
 * Walks the build plugins of the project configuration, treated as a POM, and collects the JaCoCo
 * coverage rules and the PMD rule set as Configuration entries; plugins of any other type are
 * skipped. Each JaCoCo rule that has limits yields one "JaCoCo" entry with the plugin's exclusions
 * attached. Each PMD plugin with rule sets yields one "PMD" entry.
 */
package eta.java.verificationtool.server.utility.repository;

import eta.java.verificationtool.server.VerificationToolServerApplication;
import eta.java.verificationtool.server.model.repository.Configuration;
import eta.java.verificationtool.server.model.repository.JaCoCoPlugin;
import eta.java.verificationtool.server.model.repository.JaCoCoPluginExecution;
import eta.java.verificationtool.server.model.repository.JaCoCoPluginLimit;
import eta.java.verificationtool.server.model.repository.JaCoCoPluginRule;
import eta.java.verificationtool.server.model.repository.PMDPlugin;
import eta.java.verificationtool.server.model.repository.POM;
import eta.java.verificationtool.server.model.repository.Plugin;
import eta.java.verificationtool.server.model.repository.PluginInsights;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PluginInsightsGenerator implements InsightsGenerator {

	@Override
	public PluginInsights generateInsights() {
		final PluginInsights pluginInsights = new PluginInsights();
		pluginInsights.setConfigurations(loadConfigurations());		
		return pluginInsights;
	}

	public List<Configuration> loadConfigurations() {

		final List<Configuration> configurations = new ArrayList<>();
		// The cast throws ClassCastException if the stored project configuration is not a POM.
		final List<Plugin> plugins = ((POM)VerificationToolServerApplication.getProjectConfiguration()).getBuild().getPlugins();
		for(Plugin plugin:plugins) {
			if(plugin instanceof JaCoCoPlugin) {

				final JaCoCoPlugin jaCoCoPlugin = (JaCoCoPlugin)plugin;
				if(jaCoCoPlugin.getJaCoCoPluginExecutions()!=null) {
					for(JaCoCoPluginExecution jaCoCoPluginExecution: jaCoCoPlugin.getJaCoCoPluginExecutions()) {							
						if(jaCoCoPluginExecution.getJaCoCoPluginConfiguration()!=null && jaCoCoPluginExecution.getJaCoCoPluginConfiguration().getJaCoCoPluginRules()!=null) {
							for(JaCoCoPluginRule jaCoCoPluginRule: jaCoCoPluginExecution.getJaCoCoPluginConfiguration().getJaCoCoPluginRules()) {
								if(jaCoCoPluginRule.getJaCoCoPluginLimits()!=null) {
									// Only the first limit of a rule is reported, as counter,
									// value and minimum separated by spaces; for example, counter
									// INSTRUCTION, value COVEREDRATIO and minimum 0.80 give
									// "INSTRUCTION COVEREDRATIO 0.80".
									final JaCoCoPluginLimit jaCoCoPluginLimit = jaCoCoPluginRule.getJaCoCoPluginLimits().get(0);
									final String actualJaCoCoConfiguration = jaCoCoPluginLimit.getCounter()+" "+jaCoCoPluginLimit.getValue()+" "+jaCoCoPluginLimit.getMinimum();	
									// The exclusions come from the plugin itself, so every rule of
									// the same plugin carries the same list.
									configurations.add(new Configuration("JaCoCo",actualJaCoCoConfiguration, jaCoCoPlugin.getJaCoCoPluginExclusions().getExclude()));
								}
							}
						}							
					}
				}
			}else if(plugin instanceof PMDPlugin) {
				final PMDPlugin pmdPlugin = (PMDPlugin)plugin;
				if(pmdPlugin.getPmdPluginConfiguration()!=null && pmdPlugin.getPmdPluginConfiguration().getRulesets()!=null) {
					// Only the first listed rule set is reported.
					final String actualPMDConfiguration = pmdPlugin.getPmdPluginConfiguration().getRulesets().get(0);		
					configurations.add(new Configuration("PMD",actualPMDConfiguration, List.of()));
				}					
			}
		}		
		return configurations;
	}

	@Override
	public String getName() {
		return "Plugins";
	}
}
