package eta.java.verificationtool.server.model;

/**
 * Microservice instance class <Br>
 * A service instance as the Consul agent reports it, read by Gson
 */
class MsCheckServiceInstance {
	private String ID;
	private String Service;
	private String Address;
	private Integer Port;

	public String getID() {
		return ID;
	}

	public String getService() {
		return Service;
	}

	public String getAddress() {
		return Address;
	}

	public Integer getPort() {
		return Port;
	}
}
