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
		// Null fields become empty strings so the logged lines keep a fixed order.
		String advertiserName = offer.d() == null ? "" : offer.d().trim();
		String requestKey = offer.b() == null ? "" : offer.b().trim();
		String transactionId = offer.c() == null ? "" : offer.c().trim();
		String points = String.valueOf(offer.h());
		String adNetworkName = offer.i() == null ? "" : offer.i().trim();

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
		// Needs the native library with GetRewardPoint loaded, or an UnsatisfiedLinkError is
		// thrown.
		GetRewardPoint(getpoint);
	}

	@Override
	// 獲得したポイントを受け取る
	public boolean retrieve(int point, Offer offer) {
		Log.d(TAG, "myReceiver retrieve : " + offer.d());

		// JNI
		invokeNativeCode(point);
		// Returns true once the points have been handed to native code.
		return true;
	}
}
