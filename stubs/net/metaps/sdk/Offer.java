// Stand-in for the Metaps SDK's offer: request key b, transaction id c, advertiser d, points h, ad network i.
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

	public String b() {
		return requestKey;
	}

	public String c() {
		return transactionId;
	}

	public String d() {
		return advertiserName;
	}

	public int h() {
		return points;
	}

	public String i() {
		return adNetworkName;
	}
}
