/*
 * Static helpers that build test projects: copy the sample, write or overwrite single files in it,
 * and run git commands in it. Tests chain them, for example gitRepository then git with further
 * commits.
 */
package eta.java.verificationtool.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.springframework.util.FileSystemUtils;

/**
 * Builds the projects of the tests from the sample project in src/test/resources
 */
public class Samples {

	public static Path copy(Path target) throws IOException {
		// The source path is relative, so it resolves against the working directory, which must be
		// the module root.
		FileSystemUtils.copyRecursively(Path.of("src/test/resources/sample"), target);
		return target;
	}

	public static Path write(Path project, String file, String text) throws IOException {
		// Creating the parent directories first lets a nested path be written into a folder that
		// lacks them.
		Files.createDirectories(project.resolve(file).getParent());
		Files.writeString(project.resolve(file), text);
		return project;
	}

	/** the sample as a git repository of trainee@example.com with one commit */
	public static Path gitRepository(Path target) throws Exception {
		copy(target);
		git(target, "init", "-q");
		git(target, "config", "user.email", "trainee@example.com");
		git(target, "config", "user.name", "Tina Trainee");
		// The multi-line message with a comma tests that the git log parsing keeps a message
		// whole.
		git(target, "commit", "-q", "--allow-empty", "-m", "First commit\n\nwith a second line, and a comma");
		return target;
	}

	public static void git(Path project, String... arguments) throws Exception {
		String[] command = new String[arguments.length + 1];
		command[0] = "git";
		System.arraycopy(arguments, 0, command, 1, arguments.length);
		// inheritIO shows git's output in the test log. waitFor blocks until git ends, and its
		// exit code is not checked.
		new ProcessBuilder(command).directory(project.toFile()).inheritIO().start().waitFor();
	}
}
