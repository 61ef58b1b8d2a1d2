// Stand-in for the Estimote SDK's BeaconRegion: a UUID with an optional major and minor. The
// identifier only names the region to the app, so it is not kept.
package com.estimote.coresdk.observation.region.beacon;

import com.estimote.coresdk.recognition.packets.Beacon;

import java.util.UUID;

public class BeaconRegion {
	private final UUID proximityUUID;
	private final Integer major;
	private final Integer minor;

	public BeaconRegion(String identifier, UUID proximityUUID, Integer major, Integer minor) {
		this.proximityUUID = proximityUUID;
		this.major = major;
		this.minor = minor;
	}

	// A null major or minor matches any.
	public boolean matches(Beacon beacon) {
		return proximityUUID.equals(beacon.getProximityUUID())
				&& (major == null || major == beacon.getMajor())
				&& (minor == null || minor == beacon.getMinor());
	}
}
