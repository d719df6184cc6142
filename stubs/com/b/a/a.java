// Stand-in for the analytics SDK the app was built with (not rebuilt): it only logs.
package com.b.a;

import android.content.Context;
import android.util.Log;

public class a {
	public static void a(Context context) {
		Log.d("analytics", "pause " + context);
	}

	public static void b(Context context) {
		Log.d("analytics", "resume " + context);
	}

	public static void a(Context context, String event, String value) {
		Log.d("analytics", event + ": " + value);
	}
}
