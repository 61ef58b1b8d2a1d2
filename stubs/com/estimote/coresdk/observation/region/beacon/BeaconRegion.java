// Stand-in for the Estimote SDK's BeaconRegion: a UUID with an optional major and minor, named by
// its identifier.
package com.estimote.coresdk.observation.region.beacon;

import com.estimote.coresdk.recognition.packets.Beacon;

import java.util.UUID;

public class BeaconRegion {
	private final String identifier;
	private final UUID proximityUUID;
	private final Integer major;
	private final Integer minor;

	public BeaconRegion(String identifier, UUID proximityUUID, Integer major, Integer minor) {
		this.identifier = identifier;
		this.proximityUUID = proximityUUID;
		this.major = major;
		this.minor = minor;
	}

	public String getIdentifier() {
		return identifier;
	}

	// A null major or minor matches any.
	public boolean matches(Beacon beacon) {
		return proximityUUID.equals(beacon.getProximityUUID())
				&& (major == null || major == beacon.getMajor())
				&& (minor == null || minor == beacon.getMinor());
	}
}
