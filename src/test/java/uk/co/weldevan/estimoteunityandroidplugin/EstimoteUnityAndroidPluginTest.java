/*
 * Robolectric tests that drive the plugin as a Unity game would and check each message it sends to
 * a GameObject, read back from the "Unity" log tag that UnityPlayer writes to. Each test builds a
 * fresh activity and sets it as UnityPlayer.currentActivity. Beacon scans and cloud answers are
 * posted to the paused main looper, so runFor advances time before results are checked. Beacons in
 * range come from the file named by estimote.beacons, which tearDown clears.
 */
package uk.co.weldevan.estimoteunityandroidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class EstimoteUnityAndroidPluginTest {
	// In stubs/beacons-in-range.json, NEAR has two beacons in range and FAR one.
	private static final String NEAR = "3789c0d5-5fb0-4c3d-874e-be89a01819c7";
	private static final String FAR = "834e77f7-749a-4f0e-bc6a-ef8b6ca128f7";
	/**
	 * No beacon in the beacons file has this UUID, so ranging it still reports, but with an empty
	 * array.
	 */
	private static final String ABSENT = "00000000-0000-4000-8000-000000000000";

	private Activity activity;
	/**
	 * JUnit makes a new test instance per test method, so each test gets its own plugin, unlike
	 * the shared Instance().
	 */
	private final EstimoteUnityAndroidPlugin plugin = new EstimoteUnityAndroidPlugin();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
	}

	@After
	public void tearDown() {
		// Clears the beacons file set by beaconRangeFollowsAccuracyBands, so later tests read the
		// default file again.
		System.clearProperty("estimote.beacons");
	}

	private void init(String gameObject, String... uuids) {
		plugin.InitEstimote(gameObject, activity, uuids, 1000, 0, 5000, 10000);
	}

	// With the credentials of stubs/cloud-account.json.
	private void initCloud() {
		init("Game", NEAR);
		plugin.InitEstimoteCloud("beacon-hunt-3kq", "9f1c2e7ab04d4e6f8a3b5c7d9e1f2a4b");
	}

	// Starts scanning and lets the first scan period end.
	private void scan(String... uuids) {
		init("Game", uuids);
		plugin.StartScanning();
		// Unity messages then run in this order: 0 init complete, 1 started scanning, then one
		// ranging message per valid UUID in the order given.
		runFor(1000);
	}

	// Runs what is due now, then what falls due within the next millis.
	private static void runFor(long millis) {
		// idle() first runs tasks already due, such as the posted service-ready callback, so
		// ranging started there is timed from now.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static List<String> unity() {
		return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).collect(Collectors.toList());
	}

	private static JsonArray ranged(String message) {
		assertTrue(message, message.startsWith("Game.DidRangeBeaconsCallback: "));
		// The first space follows "Callback:", so the rest is the JSON, e.g. "[{...}]".
		return new JsonParser().parse(message.substring(message.indexOf(' ') + 1)).getAsJsonArray();
	}

	@Test
	public void initEstimoteChecksRequirementsAndTellsUnity() {
		EstimoteUnityAndroidPlugin instance = EstimoteUnityAndroidPlugin.Instance();
		assertSame(instance, EstimoteUnityAndroidPlugin.Instance());
		instance.InitEstimote("Game", activity, new String[] {NEAR}, 1000, 0, 5000, 10000);
		// Init completion is reported even though the requirements check fails and shows a dialog.
		assertEquals(List.of("Game.InitEstimoteCompleteCallback: "), unity());
		// The test's phone lacks Bluetooth LE and a location permission.
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void startScanningTellsUnityOnceTheServiceIsReady() {
		init("Game", NEAR);
		plugin.StartScanning();
		// Only the init message is there yet, because the started message waits for the looper
		// turn in which the service becomes ready.
		assertEquals(1, unity().size());
		runFor(0);
		assertEquals("Game.StartedScanningCallback: ", unity().get(1));
	}

	@Test
	public void rangingSendsEachRegionsBeaconsAsJson() {
		scan(NEAR, ABSENT);
		JsonArray near = ranged(unity().get(2));
		assertEquals(2, near.size());
		JsonObject first = near.get(0).getAsJsonObject();
		assertEquals(NEAR, first.get("UUID").getAsString());
		assertEquals(1, first.get("Major").getAsInt());
		assertEquals(1, first.get("Minor").getAsInt());
		assertEquals(-62, first.get("RSSI").getAsInt());
		// With the stub's 10^((P − RSSI)/20), an RSSI of −62 giving 1.41 m means a measured power
		// P of −59.
		assertEquals(1.41, first.get("Accuracy").getAsDouble(), 0.01);
		assertEquals(2, first.get("BeaconRange").getAsInt());
		assertEquals(2, near.get(1).getAsJsonObject().get("Minor").getAsInt());
		assertEquals("Game.DidRangeBeaconsCallback: []", unity().get(3));
	}

	@Test
	public void stopScanningTellsUnityAndEndsRanging() {
		scan(NEAR);
		plugin.StopScanning();
		runFor(5000);
		List<String> messages = unity();
		assertEquals("Game.StoppedScanningCallback: ", messages.get(messages.size() - 1));
	}

	@Test
	public void invalidUuidIsSkippedAndTheOthersAreRanged() {
		scan("not-a-uuid", NEAR, FAR);
		// Four messages: init, started and one per valid UUID. The invalid UUID gives no message,
		// not even an error.
		assertEquals(4, unity().size());
		assertEquals(NEAR, ranged(unity().get(2)).get(0).getAsJsonObject().get("UUID").getAsString());
		assertEquals(FAR, ranged(unity().get(3)).get(0).getAsJsonObject().get("UUID").getAsString());
	}

	@Test
	public void beaconRangeFollowsAccuracyBands() {
		// The stub BeaconManager rereads this property on every scan.
		System.setProperty("estimote.beacons", "src/test/resources/beacons-at-several-readings.json");
		scan(NEAR);
		JsonArray beacons = ranged(unity().get(2));
		for (int minor = 0; minor < 4; minor++) {
			// The beacons' readings give accuracies -1.0, 0.35, 1.0 and 6.3 metres.
			assertEquals(minor, beacons.get(minor).getAsJsonObject().get("BeaconRange").getAsInt());
		}
	}

	@Test
	public void secondInitEstimoteChangesNothing() {
		init("Game", NEAR);
		init("Other", FAR);
		// The second init sends no second completion. Ranging still reports to "Game" (ranged
		// checks the prefix), and it finds NEAR's two beacons, not FAR's one.
		assertEquals(1, unity().size());
		plugin.StartScanning();
		runFor(1000);
		assertEquals(2, ranged(unity().get(2)).size());
	}

	@Test
	public void startScanningBeforeInitEstimoteSendsNothing() {
		plugin.StartScanning();
		runFor(5000);
		// Not even a started message comes within 5000 ms.
		assertEquals(List.of(), unity());
	}

	@Test
	public void initEstimoteCloudTellsUnity() {
		initCloud();
		// Index 1, because init's own completion came first.
		assertEquals("Game.InitEstimoteCloudCompleteCallback: ", unity().get(1));
	}

	@Test
	public void beaconCloudDetailsReachUnity() {
		initCloud();
		plugin.GetBeaconCloudDetails(NEAR, 1, 1);
		// The stub cloud answers on a posted task, so the reply only comes after this looper turn.
		runFor(0);
		assertEquals("Game.FetchBeaconDetailsSuccessCallback: {\"UUID\":\"" + NEAR + "\",\"Major\":1,\"Minor\":1,"
				+ "\"BeaconName\":\"Front door\",\"BeaconColor\":\"green\",\"BatteryLifeInDays\":812,"
				+ "\"MacAddress\":\"D0:3A:5F:E2:11:B4\"}", unity().get(2));
	}

	@Test
	public void beaconCloudDetailsNeedTheCloudAndAValidUuid() {
		plugin.GetBeaconCloudDetails(NEAR, 1, 1);
		runFor(0);
		// With no init, neither a success nor a failure message is sent.
		assertEquals(List.of(), unity());
		initCloud();
		plugin.GetBeaconCloudDetails("not-a-uuid", 1, 1);
		// An invalid UUID fails at once, without a looper turn.
		assertEquals("Game.FetchBeaconDetailsFailureCallback: UUID passed in was invalid", unity().get(2));
	}

	@Test
	public void cloudFailureReachesUnityWithItsBody() {
		initCloud();
		plugin.GetBeaconCloudDetails(NEAR, 1, 2);
		runFor(0);
		// The account registers no minor 2, so the cloud's 404 body becomes the failure message
		// unchanged.
		assertEquals("Game.FetchBeaconDetailsFailureCallback: 404 Not Found: no registered beacon " + NEAR
				+ ", major 1, minor 2", unity().get(2));
	}
}
