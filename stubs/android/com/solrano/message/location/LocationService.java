// Stand-in for the message library's location service (com.solrano.message.location.LocationService): the
// location service is a device that is not rebuilt, so starting it does nothing.
package com.solrano.message.location;

import android.content.Context;

public class LocationService {
	private static LocationService instance;

	public static synchronized LocationService getInstance(Context context) {
		if (instance == null) {
			instance = new LocationService();
		}
		return instance;
	}

	public void start() {
	}
}
