// Stand-in for the Metaps SDK's offer.
package net.metaps.sdk;

public class Offer {
	private final String requestKey;
	private final String transactionId;
	private final String advertiserName;
	private final int points;
	private final String adNetworkName;

	public Offer(String requestKey, String transactionId, String advertiserName, int points, String adNetworkName) {
		this.requestKey = requestKey;
		this.transactionId = transactionId;
		this.advertiserName = advertiserName;
		this.points = points;
		this.adNetworkName = adNetworkName;
	}

	public String getRequestKey() {
		return requestKey;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getAdvertiserName() {
		return advertiserName;
	}

	public int getPoints() {
		return points;
	}

	public String getAdNetworkName() {
		return adNetworkName;
	}
}
