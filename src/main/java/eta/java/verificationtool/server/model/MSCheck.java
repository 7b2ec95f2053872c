/*
 * Package-private holder for one entry of the agent's health response. Its capitalized field names
 * let Gson match the JSON keys AggregatedStatus and Service directly.
 */
package eta.java.verificationtool.server.model;

class MSCheck {

	private String AggregatedStatus;
	private MsCheckServiceInstance Service;

	public String getAggregatedStatus() {
		return AggregatedStatus;
	}

	public void setAggregatedStatus(String aggregatedStatus) {
		AggregatedStatus = aggregatedStatus;
	}

	public MsCheckServiceInstance getService() {
		return Service;
	}

	public void setService(MsCheckServiceInstance service) {
		Service = service;
	}

	/**
	 * Expects a non-null Service, since every copied field except the status is read through
	 * getService().
	 */
	public static MSCheckResponse getMSCheckResponse(MSCheck msCheck) {
		MSCheckResponse mSCheckResponse = new MSCheckResponse();
		mSCheckResponse.setAddress(msCheck.getService().getAddress());
		mSCheckResponse.setId(msCheck.getService().getID());
		mSCheckResponse.setPort(msCheck.getService().getPort());
		mSCheckResponse.setService(msCheck.getService().getService());
		mSCheckResponse.setStatus(msCheck.getAggregatedStatus());
		return mSCheckResponse;

	}

}
