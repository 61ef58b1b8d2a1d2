// Stand-in for the Gson 2.3.1 that the Estimote SDK repackages: hands on to
// com.google.code.gson:gson:2.3.1.
package com.estimote.coresdk.repackaged.gson_v2_3_1.com.google.gson;

public class JsonObject {
	final com.google.gson.JsonObject gson = new com.google.gson.JsonObject();

	public void addProperty(String property, String value) {
		gson.addProperty(property, value);
	}

	public void addProperty(String property, Number value) {
		gson.addProperty(property, value);
	}

	@Override
	public String toString() {
		return gson.toString();
	}
}
