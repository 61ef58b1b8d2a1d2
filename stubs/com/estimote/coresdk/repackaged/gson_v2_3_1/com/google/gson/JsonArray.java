// Stand-in for the Gson 2.3.1 that the Estimote SDK repackages: hands on to
// com.google.code.gson:gson:2.3.1.
package com.estimote.coresdk.repackaged.gson_v2_3_1.com.google.gson;

public class JsonArray {
	private final com.google.gson.JsonArray gson = new com.google.gson.JsonArray();

	public void add(JsonObject element) {
		gson.add(element.gson);
	}

	@Override
	public String toString() {
		return gson.toString();
	}
}
