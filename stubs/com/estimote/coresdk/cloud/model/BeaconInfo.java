// Stand-in for the Estimote SDK's BeaconInfo: a beacon registered in the cloud account.
package com.estimote.coresdk.cloud.model;

import java.util.UUID;

public class BeaconInfo {
	public UUID uuid;
	public int major;
	public int minor;
	public String name;
	public String color;
	public Integer batteryLifeExpectancyInDays;
	public MacAddress macAddress;
}
