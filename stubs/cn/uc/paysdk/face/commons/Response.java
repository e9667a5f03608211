// Stand-in for the platform's pay SDK, which no registry serves: a successful answer.
// Type 100: paying is ready; type 101: an order is paid, its data in JSON.
package cn.uc.paysdk.face.commons;

public class Response {
	private final int type;
	private final int status;
	private String message;
	private final String data;
	private final String tradeId;

	public Response(int type, int status, String data, String tradeId) {
		this.type = type;
		this.status = status;
		this.data = data;
		this.tradeId = tradeId;
	}

	public int getType() {
		return type;
	}

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getData() {
		return data;
	}

	public String getTradeId() {
		return tradeId;
	}
}
