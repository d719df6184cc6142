// Stand-in for the ad SDK the app was built with (not rebuilt): it has no ad to show.
package com.a.a;

import android.content.Context;

public class a {
	private static final a instance = new a();

	public static a a(Context context) {
		return instance;
	}

	public boolean a(String config) {
		return false;
	}

	public void d() {
	}

	public static void f() {
	}
}
