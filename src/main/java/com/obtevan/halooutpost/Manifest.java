/*
 * Holds one permission name string, grouped under a nested permission class.
 */
package com.obtevan.halooutpost;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.obtevan.halooutpost.permission.C2D_MESSAGE";
	}
}
