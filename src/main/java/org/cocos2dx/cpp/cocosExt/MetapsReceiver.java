/*
 * Receives metaps reward callbacks. retrieve forwards each point amount through invokeNativeCode
 * to the native GetRewardPoint function, and finalizeOnError logs the details of a failed offer.
 * Both callbacks return true.
 */
package org.cocos2dx.cpp.cocosExt;

import android.util.Log;

import net.metaps.sdk.Offer;
import net.metaps.sdk.Receiver;

/*
 *リワードを受取る実装クラス
 */
public class MetapsReceiver implements Receiver {
	private static final String TAG = "Metaps";
	
	// C++側の関数を呼び出す
	private static native void GetRewardPoint(int point);
	
	@Override
	// エラー時のオファー情報をログに出力する
	public boolean finalizeOnError(Offer offer) {
		StringBuffer sb = new StringBuffer();
		// Null text fields become empty strings, so the log always holds five lines in a fixed
		// order: request key, transaction ID, advertiser, points and network.
		String advertiserName = offer.getAdvertiserName() == null ? "" : offer.getAdvertiserName().trim();
		String requestKey = offer.getRequestKey() == null ? "" : offer.getRequestKey().trim();
		String transactionId = offer.getTransactionId() == null ? "" : offer.getTransactionId().trim();
		String points = String.valueOf(offer.getPoints());
		String adNetworkName = offer.getAdNetworkName() == null ? "" : offer.getAdNetworkName().trim();

		sb.append(requestKey).append("\n");
		sb.append(transactionId).append("\n");
		sb.append(advertiserName).append("\n");
		sb.append(points).append("\n");
		sb.append(adNetworkName);

		Log.e(TAG, sb.toString());
		return true;
	}

	// ネイティブ側へポイントを渡す
	public void invokeNativeCode(int getpoint) {
		Log.d(TAG, "invokeNativeCode");
		Log.d(TAG, "invokeNativeCode getPoint[" + getpoint + "]");
		GetRewardPoint(getpoint);
	}

	@Override
	// 獲得したポイントを受け取る
	public boolean retrieve(int point, Offer offer) {
		Log.d(TAG, "myReceiver retrieve : " + offer.getAdvertiserName());

		// JNI
		invokeNativeCode(point);
		return true;
	}
}
