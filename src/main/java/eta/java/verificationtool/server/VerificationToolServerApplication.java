package eta.java.verificationtool.server;

import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import eta.java.verificationtool.server.model.repository.POM;
import eta.java.verificationtool.server.model.repository.ProjectConfiguration;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.util.List;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.event.EventListener;

/**
 * Verification tool server <Br>
 * Started from the folder of the Maven project that it verifies
 */
@SpringBootApplication
public class VerificationToolServerApplication {
	public static String PROJECT_LOCATION = System.getProperty("user.dir");
	public static List<String> msList;
	private static ConfigurableApplicationContext context;

	/**
	 * Starts the application; when one is already running, closes it and starts it again on the
	 * same port, after the request that asked for it has been answered
	 */
	public static void main(String[] args) {
		Thread thread = new Thread(() -> {
			String[] arguments = args;
			if (context != null) {
				arguments = new String[] { "--server.port=" + context.getEnvironment().getProperty("local.server.port") };
				context.close();
			}
			SpringApplication.run(VerificationToolServerApplication.class, arguments);
		});
		// a thread made by a request thread is a daemon, which would not keep the JVM alive
		thread.setDaemon(false);
		thread.start();
	}

	@EventListener
	public void onApplicationReady(ApplicationReadyEvent applicationReadyEvent) {
		context = applicationReadyEvent.getApplicationContext();
		msList = List.of(context.getEnvironment().getProperty("application.name.list", String[].class, new String[0]));
	}

	/**
	 * Reads the pom.xml of the project
	 *
	 * @return the project's POM, or null when the project has no pom.xml
	 */
	public static ProjectConfiguration getProjectConfiguration() {
		File pomXML = Paths.get(PROJECT_LOCATION, "pom.xml").toFile();
		try {
			return pomXML.isFile() ? new XmlMapper().readValue(pomXML, POM.class) : null;
		} catch (IOException ioException) {
			throw new UncheckedIOException(ioException);
		}
	}
}
