/*
 * Wraps the list of health entries that Gson fills from the {MSChecks: [...]} wrapper and maps
 * each entry to an MSCheckResponse.
 */
package eta.java.verificationtool.server.model;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class MSChecks {

	/**
	 * Starts as an empty list, so an MSChecks built without parsing yields no responses.
	 */
	private List<MSCheck> MSChecks = new ArrayList<>();

	public List<MSCheck> getMSChecks() {
		return MSChecks;
	}

	public void setMSChecks(List<MSCheck> mSChecks) {
		MSChecks = mSChecks;
	}

	/**
	 * A null argument gives an empty list rather than an exception.
	 */
	public static List<MSCheckResponse> getMSCheckResponses(MSChecks msChecks) {
		List<MSCheckResponse> msCheckResponses = new ArrayList<>();
		if (msChecks != null) {
			msCheckResponses = msChecks.getMSChecks().stream().map(msCheck -> MSCheck.getMSCheckResponse(msCheck))
					.collect(Collectors.toList());
		}
		return msCheckResponses;
	}
}
