// Stand-in for the Metaps SDK's reward callback.
package net.metaps.sdk;

public interface Receiver {
	boolean retrieve(int point, Offer offer);

	boolean finalizeOnError(Offer offer);
}
