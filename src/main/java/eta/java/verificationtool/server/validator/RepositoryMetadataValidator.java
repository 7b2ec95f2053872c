/*
 * Static checks for repository metadata: a path must name an existing directory, and a Jenkins job
 * name must be non-null and non-blank.
 */
package eta.java.verificationtool.server.validator;

import eta.java.verificationtool.server.exception.UtilityInstantiationException;

import java.nio.file.Paths;
import java.util.Objects;

public class RepositoryMetadataValidator {

    private RepositoryMetadataValidator() throws UtilityInstantiationException {
        throw new UtilityInstantiationException();
    }

    public static Boolean isValidDirectory(String homePath) {
        // The null test short-circuits before Paths.get, which would throw on null.
        return !Objects.isNull(homePath) && Paths.get(homePath).toFile().isDirectory();
    }

    public static Boolean isValidJenkinsJobName(String jobName) {
        // Whitespace-only names such as "  " are rejected by isBlank.
        return !Objects.isNull(jobName) && !jobName.isBlank();
    }
}
