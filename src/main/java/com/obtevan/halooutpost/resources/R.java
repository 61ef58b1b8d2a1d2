package com.obtevan.halooutpost.resources;

public final class R {
	private R() {
	}

	public static final class drawable {
		public static final int notification_icon = 0x7f05001c;

		private drawable() {
		}
	}

}
