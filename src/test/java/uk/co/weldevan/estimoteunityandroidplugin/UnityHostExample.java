package uk.co.weldevan.estimoteunityandroidplugin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothManager;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start: does Unity's part, as a game's C# script would, and prints what the GameObject
 * receives ("I/Unity: GameObject.Callback: message"). Run with mvn -B test -Dtest=UnityHostExample.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void playTheGame() {
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
		// The phone has Bluetooth LE; its user turns Bluetooth on and grants the permissions.
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf(activity.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN);

		EstimoteUnityAndroidPlugin plugin = EstimoteUnityAndroidPlugin.Instance();
		plugin.InitEstimote("BeaconHunt", activity,
				new String[] {"3789c0d5-5fb0-4c3d-874e-be89a01819c7", "834e77f7-749a-4f0e-bc6a-ef8b6ca128f7", "not-a-uuid"},
				1000, 0, 5000, 10000);
		plugin.StartScanning();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		plugin.StopScanning();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

		plugin.InitEstimoteCloud("beacon-hunt-3kq", "9f1c2e7ab04d4e6f8a3b5c7d9e1f2a4b");
		plugin.GetBeaconCloudDetails("3789c0d5-5fb0-4c3d-874e-be89a01819c7", 1, 1);
		plugin.GetBeaconCloudDetails("3789c0d5-5fb0-4c3d-874e-be89a01819c7", 1, 2);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
