/*
 * Shadows an internal class that is not in the public SDK, hence isInAndroidSdk = false. Answering
 * false for every intent lets LocalActivityManager start its child activities as ordinary ones.
 */
package cn.cymevik.bladesoul;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** LocalActivityManager asks this with a system context that Robolectric leaves null. */
@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
