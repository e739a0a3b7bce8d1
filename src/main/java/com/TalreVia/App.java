/*
 * Loads the TdxPadCore native library when the class loads, starts its native layer in onCreate,
 * and finalizes it before ending the process on exit.
 */
package com.TalreVia;

import android.app.Application;

public class App extends Application{
	static
	{
		System.loadLibrary("TdxPadCore");
	}
	
	/*
	 * 初始化应用层
	 */
	native public void JniInitalize();
	/*
	 * 卸载应用层
	 */
	native public void JniFinalize();
	@Override
	public void onCreate() {
		super.onCreate();
		
		System.setProperty("java.net.preferIPv6Addresses", "false");
		JniInitalize();
	}	
	@Override
	public void onLowMemory() {
		 	super.onLowMemory();
	}

	public void ExitApplication()
	{
		// Runs before System.exit, which does not return.
		JniFinalize();
		System.exit(0);
	}
}
