// Stand-in for the Estimote SDK's Beacon: one beacon in range, as read from the beacons file.
package com.estimote.coresdk.recognition.packets;

import java.util.UUID;

public class Beacon {
	private UUID uuid;
	private int major;
	private int minor;
	private int rssi;
	private int measuredPower;

	public UUID getProximityUUID() {
		return uuid;
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}

	public int getRssi() {
		return rssi;
	}

	// The RSSI at one metre from the beacon.
	public int getMeasuredPower() {
		return measuredPower;
	}
}
