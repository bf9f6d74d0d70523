// Stand-in for Fabric, under the name the app calls: there is no crash-reporting service here,
// so the kits are not started.
package a.a.a.a;

import android.content.Context;

public class c {
	public static void a(Context context, Object... kits) {
	}
}
