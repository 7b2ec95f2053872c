package eta.java.verificationtool.server.utility.repository;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import eta.java.verificationtool.server.VerificationToolServerApplication;
import eta.java.verificationtool.server.model.repository.Author;
import eta.java.verificationtool.server.model.repository.Commit;
import eta.java.verificationtool.server.model.repository.GitInsights;
import eta.java.verificationtool.server.model.repository.RepositoryMetadata;
import eta.java.verificationtool.server.validator.RepositoryMetadataValidator;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Component;

@Component
public class GitInsightsGenerator implements InsightsGenerator{
	
	private static final Log LOG = LogFactory.getLog(GitInsightsGenerator.class); 

	/* The git log delimiter - marks the start of each commit in the git log output */
	private static final String GIT_LOG_DELIMITER = "#STARTOFCOMMIT#";
	
	/* Authors in git keyed by Email-ID - computed data */
	private Map<String, Author> authors = null;

	@Override
	public String getName() {
		return "Git";
	}

	@Override
	public synchronized GitInsights generateInsights() throws JsonSyntaxException, JsonIOException, IOException {
		
		final GitInsights gitInsights = new GitInsights();
		
		authors = new HashMap<>(); //Initialize	
		gitInsights.setAuthors(parseCommits(VerificationToolServerApplication.PROJECT_LOCATION)); //Parse Git Data of Local Repo

		/* Parse Git Data of the Client Project Location, when a valid one is configured in the repository metadata */
		final File repositoryMetadataJSON = Paths.get(VerificationToolServerApplication.PROJECT_LOCATION, "RepositoryMetadata.json").toFile();			
		
		if(repositoryMetadataJSON.isFile()) {	
			
			final RepositoryMetadata repositoryMetadata = new Gson().fromJson(new String(Files.readAllBytes(repositoryMetadataJSON.toPath())), RepositoryMetadata.class);
			final String clientProjectLocation = repositoryMetadata.getClientProjectBaseDirectoryPath();
			if(Boolean.TRUE.equals(RepositoryMetadataValidator.isValidDirectory(clientProjectLocation))) {
				gitInsights.setAuthors(parseCommits(clientProjectLocation)); //Parse Data from Client Project Location
				gitInsights.setHasClientCommits(true);
			}				
		}							
		return gitInsights;
	}
	
	public List<Author> parseCommits(String projectLocation) {	
		
		try {						
			new ProcessBuilder().directory(new File(projectLocation)).command("cmd.exe", "/c", "git fetch").redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			
			final Process process = new ProcessBuilder().directory(new File(projectLocation)).command("cmd.exe", "/c", "git log --pretty=format:\"" + GIT_LOG_DELIMITER + "%H,%h,%an,%al,%aI,%B\"").redirectErrorStream(true).start();
			final List<String> processLogs = IOUtils.readLines(process.getInputStream(), StandardCharsets.UTF_8);
			/* Scenario : When user adds the path but that path does not have any commits in the repository - in the case when 
			 * the user adds the path of the newly created git projects, or a path that is not a repository: git prints an error instead of a commit */ 
			if(!processLogs.isEmpty() && processLogs.get(0).startsWith(GIT_LOG_DELIMITER)) { 
				Author author = new Author();
				Commit commit = null;          						
				String[] commitLogChunks = processLogs.get(0).split(",", 6);
							
				String authorName = commitLogChunks[2].split("\\(")[0];
				String authorEmail = commitLogChunks[3];				
								
				author.setName("%an".equals(authorName)?"Anonymous":authorName);
				author.setEmail(("%al".equals(authorEmail))?authorName:authorEmail);
				
				commit = new Commit();
				commit.setHash(commitLogChunks[0].split(GIT_LOG_DELIMITER)[1]); 
				commit.setAbbreviatedHash(commitLogChunks[1]);
				commit.setTimestamp(LocalDateTime.parse(commitLogChunks[4], DateTimeFormatter.ISO_DATE_TIME));					
				StringBuilder commitMessageBuilder = new StringBuilder(commitLogChunks[5]);
							
				if(processLogs.size()>1) {
					for(String processLog: processLogs.subList(1, processLogs.size())) {
						if(processLog.startsWith(GIT_LOG_DELIMITER)) {
							
							/* Start of the next commit - store the previous one */
							commit.setMessage(commitMessageBuilder.toString().strip());
							addOrUpdateUser(author, commit);
							
							author = new Author();
							commit = new Commit();
							commitLogChunks = processLog.split(",", 6);
							authorName = commitLogChunks[2].split("\\(")[0];
							authorEmail = commitLogChunks[3];
							author.setName("%an".equals(authorName)?"Anonymous":authorName);
							author.setEmail(("%al".equals(authorEmail))?authorName:authorEmail);
							
							commit.setHash(commitLogChunks[0].split(GIT_LOG_DELIMITER)[1]); 
							commit.setAbbreviatedHash(commitLogChunks[1]);
							commit.setTimestamp(LocalDateTime.parse(commitLogChunks[4], DateTimeFormatter.ISO_DATE_TIME));
							commitMessageBuilder = new StringBuilder(commitLogChunks[5]);
						}else {
							commitMessageBuilder.append("\n").append(processLog);	
						}						
					}
				}
				commit.setMessage(commitMessageBuilder.toString().strip());
				addOrUpdateUser(author, commit);
			}						
		}catch (IOException ioException) {
			LOG.error(ioException.getMessage(), ioException);
		}		
		return new ArrayList<>(authors.values());
	}
	
	/**
	 * Populate the user in authors data structure - to store all the commits of the individual's users 
	 */
	private void addOrUpdateUser(final Author author, final Commit commit) {
		authors.compute(author.getEmail(), (authorEmail, existingAuthor)->{
			if(existingAuthor == null) {
				author.setCommits(new ArrayList<>(List.of(commit)));
				return author;
			}
			existingAuthor.getCommits().add(commit);
			return existingAuthor;
		});		
	}
}
