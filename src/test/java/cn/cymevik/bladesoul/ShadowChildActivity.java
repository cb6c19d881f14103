/*
 * Replaces the Activity shadow so that child pages reach AtlasActivity through getParent(), which
 * ImagesBodyActivity's result step depends on.
 */
package cn.cymevik.bladesoul;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Robolectric's getParent() forgets the parent of LocalActivityManager's child activities. */
@Implements(Activity.class)
public class ShadowChildActivity extends ShadowActivity {
	@RealObject
	private Activity realActivity;

	@Implementation
	@Override
	protected Activity getParent() {
		Activity parent = super.getParent();
		// Falls back to the Activity's private mParent field when the shadow reports no parent.
		return parent != null ? parent : (Activity) ReflectionHelpers.getField(realActivity, "mParent");
	}
}
