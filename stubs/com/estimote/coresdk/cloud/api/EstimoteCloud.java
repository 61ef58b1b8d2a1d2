// Stand-in for the Estimote SDK's EstimoteCloud. The Estimote Cloud is a server that can't be had,
// so it answers from an account kept in a JSON file instead, named by the system property
// estimote.cloud (default stubs/cloud-account.json).
package com.estimote.coresdk.cloud.api;

import android.os.Handler;
import android.os.Looper;

import com.estimote.coresdk.cloud.model.BeaconInfo;
import com.estimote.coresdk.cloud.model.MacAddress;
import com.estimote.coresdk.common.config.EstimoteSDK;
import com.estimote.coresdk.common.exception.EstimoteCloudException;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.UUID;

public class EstimoteCloud {
	private static final EstimoteCloud INSTANCE = new EstimoteCloud();

	private static class Account {
		String appId;
		String appToken;
		List<BeaconInfo> beacons;
	}

	public static EstimoteCloud getInstance() {
		return INSTANCE;
	}

	// Answers a turn of the main looper later, as the server's reply would come.
	public void fetchBeaconDetails(UUID uuid, int major, int minor, CloudCallback<BeaconInfo> callback) {
		new Handler(Looper.getMainLooper()).post(() -> answer(uuid, major, minor, callback));
	}

	private void answer(UUID uuid, int major, int minor, CloudCallback<BeaconInfo> callback) {
		Account account = readAccount();
		if (!account.appId.equals(EstimoteSDK.getAppId()) || !account.appToken.equals(EstimoteSDK.getAppToken())) {
			callback.failure(new EstimoteCloudException("401 Unauthorized: App ID and App Token do not match an account"));
			return;
		}
		for (BeaconInfo beacon : account.beacons) {
			if (beacon.uuid.equals(uuid) && beacon.major == major && beacon.minor == minor) {
				callback.success(beacon);
				return;
			}
		}
		callback.failure(new EstimoteCloudException("404 Not Found: no registered beacon " + uuid + ", major " + major + ", minor " + minor));
	}

	private static Account readAccount() {
		try (Reader reader = new FileReader(System.getProperty("estimote.cloud", "stubs/cloud-account.json"))) {
			return new GsonBuilder()
					.registerTypeAdapter(MacAddress.class, (JsonDeserializer<MacAddress>) (json, type, context) -> new MacAddress(json.getAsString()))
					.create().fromJson(reader, Account.class);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
