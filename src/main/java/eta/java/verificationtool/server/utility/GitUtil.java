package eta.java.verificationtool.server.utility;

import eta.java.verificationtool.server.VerificationToolServerApplication;
import eta.java.verificationtool.server.exception.UtilityInstantiationException;
import eta.java.verificationtool.server.model.repository.Author;
import eta.java.verificationtool.server.model.repository.Commit;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GitUtil {

	private GitUtil() throws UtilityInstantiationException {
		throw new UtilityInstantiationException();
	}

	private static Map<String, Author> authors = null;

	private static final String GIT_LOG_DELIMITER = "#STARTOFCOMMIT#";

	private static final Log LOG = LogFactory.getLog(GitUtil.class);

	/**
	 * This is a function that parses the commits for every user
	 * 
	 * @return A list of users along with their commits
	 */
	public static synchronized List<Author> parseCommits() {

		// The map is static and replaced on every call, so concurrent calls wait for each other.
		authors = new HashMap<>();

		try {

			/* Run this command to fetch from remote */
			new ProcessBuilder().directory(new File(VerificationToolServerApplication.PROJECT_LOCATION))
					.command("cmd.exe", "/c", "git fetch").redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();

			/* Command to parse the git log */
			Process process = new ProcessBuilder()
					.directory(new File(VerificationToolServerApplication.PROJECT_LOCATION))
					.command("cmd.exe", "/c", "git log --pretty=format:\"" + GIT_LOG_DELIMITER
							+ "%H,%h,%an,%al,%aI,%B\"")
					.redirectErrorStream(true).start();

			/* Convert the result into a list of strings */
			List<String> processLogs = IOUtils.readLines(process.getInputStream(), StandardCharsets.UTF_8);

			// An empty output or a git error instead of a commit line, such as the no-commits
			// message or a path that is not a repository, yields an empty list.
			if (!processLogs.isEmpty() && processLogs.get(0).startsWith(GIT_LOG_DELIMITER)) {

				Author author = new Author();
				Commit commit = new Commit();

				// A limit of 6 keeps any commas in the message inside chunk 5. The name, email and
				// date must not contain commas, or every later field shifts by one.
				String[] commitLogChunks = processLogs.get(0).split(",", 6);
				String firstAuthorName = commitLogChunks[2].split("\\(")[0];
				author.setName("%an".equals(firstAuthorName) ? "Anonymous" : firstAuthorName);
				author.setEmail("%al".equals(commitLogChunks[3]) ? firstAuthorName : commitLogChunks[3]);
				// The first line begins with the delimiter, so the text after it is the full hash.
				// A line that does not contain it would make index 1 out of bounds.
				commit.setHash(commitLogChunks[0].split(GIT_LOG_DELIMITER)[1]);
				commit.setAbbreviatedHash(commitLogChunks[1]);
				commit.setTimestamp(LocalDateTime.parse(commitLogChunks[4], DateTimeFormatter.ISO_DATE_TIME));

				StringBuilder commitMessageBuilder = new StringBuilder(commitLogChunks[5]);

				/* Process each commit log */
				if (processLogs.size() > 1) {
					for (String processLog : processLogs.subList(1, processLogs.size())) {

						/* Start of a commit log - Push the parsed commit data to map and start again */
						if (processLog.startsWith(GIT_LOG_DELIMITER)) {

							commit.setMessage(commitMessageBuilder.toString().strip());

							addOrUpdateUser(author, commit);

							author = new Author();
							commit = new Commit();

							commitLogChunks = processLog.split(",", 6);

							String authorName = commitLogChunks[2].split("\\(")[0];
							String authorEmail = commitLogChunks[3];
							// When git leaves a placeholder unexpanded, the literal "%an" or "%al"
							// remains. The name then falls back to "Anonymous" and the email to
							// the name, as for the first commit.
							author.setName("%an".equals(authorName) ? "Anonymous" : authorName);
							author.setEmail("%al".equals(authorEmail) ? authorName : authorEmail);
							commit.setHash(commitLogChunks[0].split(GIT_LOG_DELIMITER)[1]);
							commit.setAbbreviatedHash(commitLogChunks[1]);
							commit.setTimestamp(
									LocalDateTime.parse(commitLogChunks[4], DateTimeFormatter.ISO_DATE_TIME));

							commitMessageBuilder = new StringBuilder(commitLogChunks[5]);

						} else {

							/* Not the start of commit, Indicates that this is a multi-line commit message */
							commitMessageBuilder.append("\n").append(processLog);
						}
					}
				}

				/* Push the last parsed commit */
				commit.setMessage(commitMessageBuilder.toString().strip());
				addOrUpdateUser(author, commit);
			}
		} catch (IOException ioException) {
			LOG.error(ioException.getMessage(), ioException);
		}

		// After an IOException, the authors gathered so far are still returned rather than failing
		// the call.
		return new ArrayList<>(authors.values());
	}

	/**
	 * Add a new commit record or append to existing commit list based on the user
	 * email
	 * 
	 * @param author - The Author / User
	 * @param commit - The Commit details
	 */
	private static void addOrUpdateUser(Author author, Commit commit) {
		// Authors are grouped by email, so two names that share an email merge into the first
		// Author seen. Its name is kept and the later one is dropped.
		authors.compute(author.getEmail(), (authorEmail, existingAuthor) -> {

			if (existingAuthor == null) {
				author.setCommits(new ArrayList<>(List.of(commit)));
				return author;
			} else {
				existingAuthor.getCommits().add(commit);
				return existingAuthor;
			}
		});
	}
}
