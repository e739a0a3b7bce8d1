/*
 * Activity that, when created, shows the mainview layout as its whole content.
 */
package com.TalreVia;

import android.app.Activity;
import android.os.Bundle;

public class MainFrame extends Activity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainview);
	}
}
