// Stand-in for the Estimote SDK's EstimoteSDK: keeps the app's credentials for the cloud.
package com.estimote.coresdk.common.config;

import android.content.Context;

public class EstimoteSDK {
	private static String appId;
	private static String appToken;

	public static void initialize(Context context, String appId, String appToken) {
		EstimoteSDK.appId = appId;
		EstimoteSDK.appToken = appToken;
	}

	public static String getAppId() {
		return appId;
	}

	public static String getAppToken() {
		return appToken;
	}
}
