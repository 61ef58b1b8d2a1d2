// Stand-in for the Estimote SDK's BeaconManager. The phone's Bluetooth radio is a device, so each
// scan reads the beacons in range from a JSON file instead, named by the system property
// estimote.beacons (default stubs/beacons-in-range.json).
package com.estimote.coresdk.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.estimote.coresdk.observation.region.beacon.BeaconRegion;
import com.estimote.coresdk.recognition.packets.Beacon;
import com.google.gson.Gson;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeaconManager {
	public interface BeaconRangingListener {
		void onBeaconsDiscovered(BeaconRegion region, List<Beacon> beacons);
	}

	public interface ServiceReadyCallback {
		void onServiceReady();
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, Runnable> scans = new HashMap<>();
	private long foregroundPeriodMillis;
	private BeaconRangingListener rangingListener;

	public BeaconManager(Context context) {
	}

	public void setForegroundScanPeriod(long scanMillis, long waitMillis) {
		foregroundPeriodMillis = scanMillis + waitMillis;
	}

	// The app stays in the foreground here, so the background period is never used.
	public void setBackgroundScanPeriod(long scanMillis, long waitMillis) {
	}

	public void setRangingListener(BeaconRangingListener listener) {
		rangingListener = listener;
	}

	// The scanning service is ready a turn of the main looper later, as a bound service is.
	public void connect(ServiceReadyCallback callback) {
		handler.post(callback::onServiceReady);
	}

	// Unbinds the scanning service: ranging ends, and a ready callback still pending never comes.
	public void disconnect() {
		handler.removeCallbacksAndMessages(null);
		scans.clear();
	}

	// At the end of every foreground scan period, reports the beacons in range that the region matches.
	// A region ranged under an identifier already in use replaces the one ranged before.
	public void startRanging(BeaconRegion region) {
		stopRanging(region);
		Runnable scan = new Runnable() {
			@Override
			public void run() {
				List<Beacon> inRegion = new ArrayList<>();
				for (Beacon beacon : beaconsInRange()) {
					if (region.matches(beacon)) {
						inRegion.add(beacon);
					}
				}
				handler.postDelayed(this, foregroundPeriodMillis);
				rangingListener.onBeaconsDiscovered(region, inRegion);
			}
		};
		scans.put(region.getIdentifier(), scan);
		handler.postDelayed(scan, foregroundPeriodMillis);
	}

	public void stopRanging(BeaconRegion region) {
		handler.removeCallbacks(scans.remove(region.getIdentifier()));
	}

	private static Beacon[] beaconsInRange() {
		try (Reader reader = new FileReader(System.getProperty("estimote.beacons", "stubs/beacons-in-range.json"))) {
			return new Gson().fromJson(reader, Beacon[].class);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
