// Stand-in for the Estimote SDK's RegionUtils.
package com.estimote.coresdk.observation.region;

import com.estimote.coresdk.recognition.packets.Beacon;

public class RegionUtils {
	// Distance in metres by the log-distance path-loss model; an RSSI of 0 is no reading.
	public static double computeAccuracy(Beacon beacon) {
		if (beacon.getRssi() == 0) {
			return -1.0;
		}
		return Math.pow(10, (beacon.getMeasuredPower() - beacon.getRssi()) / 20.0);
	}
}
