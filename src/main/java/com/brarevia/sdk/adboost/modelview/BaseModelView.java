/*
 * Contract for an Activity-driven screen object: lifecycle hooks, back-key handling and a fixed
 * placement id that implementations use to label their events.
 */
package com.brarevia.sdk.adboost.modelview;

import android.app.Activity;
import android.os.Bundle;

import unnamed.ViewModel;

public abstract interface BaseModelView  extends ViewModel{
	public abstract void onCreate(Activity activity, Bundle bundle);
	public abstract void onSaveInstanceState(Bundle outState);
	public abstract boolean onBackPressed();
	public abstract void onDestroy();
	public abstract void onResume();
	public abstract String getPlacementId();
}
