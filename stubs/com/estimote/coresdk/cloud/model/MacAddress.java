// Stand-in for the Estimote SDK's MAC address type.
package com.estimote.coresdk.cloud.model;

import java.util.Locale;

public class MacAddress {
	private final String address;

	public MacAddress(String address) {
		this.address = address;
	}

	// Six upper-case hex pairs joined by colons, whatever separators and case the address came in.
	public String toStandardString() {
		String hex = address.replaceAll("[^0-9A-Fa-f]", "").toUpperCase(Locale.ROOT);
		return String.join(":", hex.split("(?<=\\G..)"));
	}
}
