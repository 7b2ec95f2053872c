package eta.java.verificationtool.server.model;

/**
 * Microservice check response class <Br>
 * Model class for one instance of a microservice and its health in Consul
 */
public class MSCheckResponse {
	private String id;
	private String service;
	private String address;
	private Integer port;
	private String status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
