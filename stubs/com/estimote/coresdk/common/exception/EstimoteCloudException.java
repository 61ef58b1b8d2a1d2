// Stand-in for the Estimote SDK's EstimoteCloudException: a refused cloud request, with the
// cloud's body.
package com.estimote.coresdk.common.exception;

public class EstimoteCloudException extends Exception {
	public final String body;

	public EstimoteCloudException(String body) {
		super(body);
		this.body = body;
	}
}
