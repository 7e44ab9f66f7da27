/*
 * Application subclass that, when the process starts, launches App Center with analytics, crash
 * reporting and in-app distribution before any activity is created.
 */
package com.landalio.Farmer;

import androidx.multidex.MultiDexApplication;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.distribute.Distribute;

public class FarmerApp extends MultiDexApplication {
	@Override
	public void onCreate() {
		super.onCreate();
		AppCenter.start(this, "YOUR_APP_CENTER_APP_SECRET",
			Analytics.class, Crashes.class, Distribute.class);
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
