// Stand-in for the Estimote SDK's SystemRequirementsChecker: checks what beacon scanning needs on
// the phone and shows the user what is missing.
package com.estimote.coresdk.common.requirements;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothManager;
import android.content.pm.PackageManager;

public class SystemRequirementsChecker {
	public static boolean checkWithDefaultDialogs(Activity activity) {
		StringBuilder missing = new StringBuilder();
		if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			missing.append("This phone has no Bluetooth Low Energy.\n");
		} else if (!activity.getSystemService(BluetoothManager.class).getAdapter().isEnabled()) {
			missing.append("Bluetooth is off.\n");
		}
		if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			missing.append("Location permission is not granted.\n");
		}
		if (missing.length() == 0) {
			return true;
		}
		// This stub only lists what is missing in one alert. The SDK's default dialogs also ask
		// the user to grant the permissions and to turn Bluetooth on.
		new AlertDialog.Builder(activity).setMessage(missing.toString().trim()).setPositiveButton(android.R.string.ok, null).show();
		return false;
	}
}
