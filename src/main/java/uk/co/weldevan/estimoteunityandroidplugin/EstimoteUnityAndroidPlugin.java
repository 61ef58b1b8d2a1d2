package uk.co.weldevan.estimoteunityandroidplugin;

import android.content.Context;
import android.util.Log;

import com.estimote.coresdk.cloud.api.CloudCallback;
import com.estimote.coresdk.cloud.api.EstimoteCloud;
import com.estimote.coresdk.cloud.model.BeaconInfo;
import com.estimote.coresdk.common.config.EstimoteSDK;
import com.estimote.coresdk.common.exception.EstimoteCloudException;
import com.estimote.coresdk.common.requirements.SystemRequirementsChecker;
import com.estimote.coresdk.observation.region.RegionUtils;
import com.estimote.coresdk.observation.region.beacon.BeaconRegion;
import com.estimote.coresdk.recognition.packets.Beacon;
import com.estimote.coresdk.repackaged.gson_v2_3_1.com.google.gson.JsonArray;
import com.estimote.coresdk.repackaged.gson_v2_3_1.com.google.gson.JsonObject;
import com.estimote.coresdk.service.BeaconManager;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * This class encapsulates other Estimote SDK components, for use with Unity Android.
 * It is accessed through the singleton returned by <c>Instance()</c>.
 * When the Estimote SDK calls back with an async message parsed, a JSON object with the payload of results will be
 * sent back to the Unity GameObject which called initialise.
 */

public class EstimoteUnityAndroidPlugin {
	private static String TAG = "EstimoteUnityAndroidPlugin";
	
	/**
	 * Created on the first Instance() call and reused afterwards.
	 */
	private static EstimoteUnityAndroidPlugin sInstance;
	private boolean mHasInitializedCoreSDK = false;
	private boolean mHasInitializedCloudSDK = false;
	
	private String mUnityGameObjectName;
	private Context mContext;
	private BeaconManager mBeaconManager;
	private ArrayList<BeaconRegion> mBeaconRegions;
	
	// Singleton method
    public static EstimoteUnityAndroidPlugin Instance() {
        if(sInstance == null) {
            sInstance = new EstimoteUnityAndroidPlugin();
        }
        return sInstance;
    }
    
    /**
	 * Initializes the Estimote Android SDK. Defers to the existing BeaconManager detection API. All
	 * beacons will call onBeaconsDiscovered back from the native Estimote Android SDK
	 * 
	 * @param 	  			unityGameObjectName (The name of the Unity GameObject that called this)
	 * @param 	  			context (The context used to create the BeaconManager)
	 * @param 	  			beaconUuids (The UUIDs of beacons to scan for)
	 * @param 	  			foregroundScanPeriod (Scan period when app is in foreground)
	 * @param 	  			foregroundWaitTime (Wait time when app is in foreground)
	 * @param 	  			backgroundScanPeriod (Scan period when app is in background)
	 * @param 	  			backgroundWaitTime (Wait time when app is in background)
	 * 
	 */
    public void InitEstimote(	String unityGameObjectName, 
    							Context context,
    							String[] beaconUuids,
    	    					long foregroundScanPeriod,
    	    					long foregroundWaitTime,
    	    					long backgroundScanPeriod,
    	    					long backgroundWaitTime) {
    	
    	// Later calls return at once, keep the first call's object name, context and regions, and
    	// send no second completion message.
    	if(mHasInitializedCoreSDK) {
    		return;
    	}
    	
    	// Set these global variables for later on
    	mUnityGameObjectName = unityGameObjectName;
    	mContext = context;
    	
    	// Initialise BeaconManager with provided context object
    	mBeaconManager = new BeaconManager(mContext);
    	
    	// For each beacon region, parse the UUID string and create a BeaconRegion
    	// that will detect beacons belonging to that UUID
    	mBeaconRegions = new ArrayList<BeaconRegion>();
    	// A null array throws here, before any region is built.
    	Log.d(TAG, "Beacon Regions Count: " + beaconUuids.length);
    	for(String beaconUuid: beaconUuids) {
    		UUID parsedUuid = null;
			// An unparsable UUID is logged and skipped, so the other UUIDs still get regions. If
			// none parse, the region list stays empty.
			try {
				parsedUuid = UUID.fromString(beaconUuid);
			} catch (IllegalArgumentException ex) {
				Log.e(TAG, "Beacon UUID provided is not valid ("+ beaconUuid +")");
			}
			
			if(parsedUuid != null) {
				// Add the beacon region that will listen out for beacons for this UUID
				Log.d(TAG, "Adding Beacon Region: " + beaconUuid);
				// Each region gets its own identifier, so ranging one does not replace another. Major
				// and minor are left null, so only the UUID is given.
				mBeaconRegions.add(new BeaconRegion("all-beacons-" + beaconUuid, parsedUuid, null, null));
			}
    	}
    	
    	// Update this in order to have the beacon onBeaconsDiscovered called back more or less often
    	mBeaconManager.setForegroundScanPeriod(foregroundScanPeriod, foregroundWaitTime);
    	mBeaconManager.setBackgroundScanPeriod(backgroundScanPeriod, backgroundWaitTime);

    	// Setup onBeaconsDiscovered delegate, to parse the ranging data
    	// that gets returned from the Estimote SDK
        mBeaconManager.setRangingListener(new BeaconManager.BeaconRangingListener() {
            // Runs once per ranged region. Each call sends only that region's beacons, and an
            // empty list sends "[]".
            @Override
            public void onBeaconsDiscovered(BeaconRegion region, List<Beacon> beaconsInRegion) {

            	// Create a JSON array to return the beacon list in
    			JsonArray jsonBeaconList = new JsonArray();
    			
    			// Parse all the beacon data and present it
            	for(Beacon beacon: beaconsInRegion) {
            		
            		// Create object to represent this particular beacon
            		// This is constructed and shoved onto the Unity Android return object
            		JsonObject jsonPoint = new JsonObject();
            		
            		// Beacon UUID
					jsonPoint.addProperty("UUID", beacon.getProximityUUID().toString());
					
					// Beacon Major/Minor
					jsonPoint.addProperty("Major", beacon.getMajor());
					jsonPoint.addProperty("Minor", beacon.getMinor());
					
					// Beacon RSSI
					jsonPoint.addProperty("RSSI", beacon.getRssi());
					
					// Beacon accuracy (double)
					double accuracy = RegionUtils.computeAccuracy(beacon);
					jsonPoint.addProperty("Accuracy", accuracy);
					
					// Beacon Range (0-3)
					int range = ComputeBeaconRange(accuracy);
					// Bands come from ComputeBeaconRange, so a negative accuracy reports range 0.
					jsonPoint.addProperty("BeaconRange", range);
                    
					// Add this beacon to the array, all beacons are sent at once
					jsonBeaconList.add(jsonPoint);
            	}

            	// Send all beacon data parsed back to Unity
            	String jsonBeaconListString = jsonBeaconList.toString();
            	// The method name must match a method on the Unity GameObject, or the message is
            	// not delivered there.
            	UnityPlayer.UnitySendMessage(mUnityGameObjectName, "DidRangeBeaconsCallback", jsonBeaconListString);
            }
        });

		// Uses Unity's current activity rather than the passed context, since the dialogs need an
		// activity.
		SystemRequirementsChecker.checkWithDefaultDialogs(UnityPlayer.currentActivity);
		
		// Set only after the manager, regions and listener exist. StartScanning relies on this to
		// find them non-null.
		mHasInitializedCoreSDK = true;
		UnityPlayer.UnitySendMessage(mUnityGameObjectName, "InitEstimoteCompleteCallback", "");
    }
    
    /**
	 * Initializes the Estimote Android Cloud SDK. Must be called before calling GetBeaconCloudDetails.
	 * 
	 * @param 	  			appId (An Estimote App Id for the Cloud SDK to connect with)
	 * @param 	  			appToken (An Estimote App Token for the Cloud SDK to connect with)
	 * 
	 */
    public void InitEstimoteCloud(	String appId,
    								String appToken) {
    	
    	// Initialize the Cloud SDK with the mandatory AppId and AppToken clientside
    	EstimoteSDK.initialize(mContext, appId, appToken);
    	
    	mHasInitializedCloudSDK = true;
    	// Uses mContext and mUnityGameObjectName from InitEstimote. Called first, both are null.
    	UnityPlayer.UnitySendMessage(mUnityGameObjectName, "InitEstimoteCloudCompleteCallback", "");
    }

    /**
	 * Connects to Estimote Android SDK to enable scanning. Waits until the BeaconManager onServiceReady is called
	 * back from the native Estimote Android SDK (i.e. asynchronously)
	 * 
	 */
    public void StartScanning() {
    	
    	// Before InitEstimote the manager is null. This returns silently, with no callback to
    	// Unity.
    	if(!mHasInitializedCoreSDK) {
    		return;
    	}
    	
		// Ranging can only start once the service is bound, so it waits for this asynchronous
		// callback.
		mBeaconManager.connect(new BeaconManager.ServiceReadyCallback() {
          @Override public void onServiceReady() {
        	  
    			// With an empty region list nothing is ranged, but StartedScanningCallback is
    			// still sent.
    			for(BeaconRegion region: mBeaconRegions) {
    				mBeaconManager.startRanging(region);
    			}
        	  
	          // Tell Unity we've finished
	          UnityPlayer.UnitySendMessage(mUnityGameObjectName, "StartedScanningCallback", "");
          }
		});
    }
    
    /**
	 * Stops scanning from the native Estimote Android SDK. Tells the Unity GameObject that called StartScanning
	 * that this has been completed
	 * 
	 */
    public void StopScanning() {
    	
    	// Has no init check. Before InitEstimote the region list is null.
    	for(BeaconRegion region: mBeaconRegions) {
			mBeaconManager.stopRanging(region);
		}
    	// Releases the service that StartScanning connected to; StartScanning connects again.
    	mBeaconManager.disconnect();
    	
    	UnityPlayer.UnitySendMessage(mUnityGameObjectName, "StoppedScanningCallback", "");
    }

	/**
	 * Pulls down further details from the Estimote Cloud for a given beacon UUID / Major / Minor combination.
	 * Private beacons particularly need this, because we cannot determine its BeaconInfo without doing this
	 * 
	 * @param beaconUUID	Container for the UUID in Estimote IO
	 * @param beaconMajor	Container for the Major in Estimote IO
	 * @param beaconMinor	Container for the Minor in Estimote IO
	 * 
	 */
    public void GetBeaconCloudDetails(	String beaconUUID,
    									int beaconMajor,
    									int beaconMinor) {
    	
    	
    	// Only logged, so Unity gets no failure callback in this case.
    	if(!mHasInitializedCloudSDK){
    		Log.d(TAG, "Cannot fetch beacon details without initializing the Cloud SDK first");
    		return;
    	}
    	
    	UUID fetchUuid = null;
    	try {
			fetchUuid = UUID.fromString(beaconUUID);
		} catch (IllegalArgumentException ex) {
			Log.e(TAG, "Beacon UUID provided is not valid ("+ beaconUUID +")");
		}
		
		// Unlike the uninitialised case, Unity is told about an invalid UUID.
		if(fetchUuid == null) {
			UnityPlayer.UnitySendMessage(mUnityGameObjectName, "FetchBeaconDetailsFailureCallback", "UUID passed in was invalid");
			return;
		}
		
		// Fetch the details from the Estimote Cloud with UUID, major and minor
		EstimoteCloud.getInstance().fetchBeaconDetails(	fetchUuid, 
														beaconMajor, 
														beaconMinor,
				new CloudCallback<BeaconInfo>() {
					
		        	@Override
		            public void success(BeaconInfo beaconInfo) {

	            		// Create object to represent this beacon
	            		// This is constructed and shoved onto the Unity Android return object
	            		JsonObject jsonPoint = new JsonObject();
	            		
	            		// Beacon UUID
						jsonPoint.addProperty("UUID", beaconUUID);
						
						// Beacon Major/Minor
						jsonPoint.addProperty("Major", beaconMajor);
						jsonPoint.addProperty("Minor", beaconMinor);
						
						// Beacon Name
						jsonPoint.addProperty("BeaconName", beaconInfo.name);
						
						// Beacon Color
						jsonPoint.addProperty("BeaconColor", beaconInfo.color.toString());
						
						// Beacon Battery Life in Days
						jsonPoint.addProperty("BatteryLifeInDays", beaconInfo.batteryLifeExpectancyInDays);
						
						// Beacon Mac Address
						jsonPoint.addProperty("MacAddress", beaconInfo.macAddress.toStandardString());
						
						String jsonPointString = jsonPoint.toString();
						UnityPlayer.UnitySendMessage(mUnityGameObjectName, "FetchBeaconDetailsSuccessCallback", jsonPointString);
		            }

					@Override
					public void failure(EstimoteCloudException exception) {
						// The payload is the exception body, not a fixed message.
						UnityPlayer.UnitySendMessage(mUnityGameObjectName, "FetchBeaconDetailsFailureCallback", exception.body);
					}
		    });
    }
    
    /**
     * Maps accuracy to a band: -1.0 gives 0, 0.3 gives 1, 2.0 gives 2, 4.0 or more gives 3.
     * Negative values are reported as 0, the same as the default.
     */
    private int ComputeBeaconRange(double distance) {
		// Set default range
    	int rangeValue = 0;
		
		// Establish depth from distance
		if (distance < 0)
			rangeValue = 0;
		else if (distance < 0.5)
			rangeValue = 1;
		else if (distance < 4.0)
			rangeValue = 2;
		else
			rangeValue = 3;
		
		return rangeValue;
	}
}
