/*
 * Stand-in for the Adobe AIR runtime's AndroidActivityWrapper (no registry serves it). The host hands
 * over its activity with setActivity; the activity's lifecycle reaches the state-change listeners as
 * ActivityState calls, and the results the host gets reach the result listeners.
 */
package com.adobe.air;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AndroidActivityWrapper {
	public enum ActivityState {
		STARTED, RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED
	}

	public interface ActivityResultCallback {
		void onActivityResult(int requestCode, int resultCode, Intent data);
	}

	/**
	 * No path in this stub ever calls onConfigurationChanged, so configuration changes never reach
	 * these listeners, whereas the AIR runtime passes them on.
	 */
	public interface StateChangeCallback {
		void onActivityStateChanged(ActivityState state);

		void onConfigurationChanged(Configuration config);
	}

	private static final AndroidActivityWrapper instance = new AndroidActivityWrapper();
	private final List<ActivityResultCallback> resultListeners = new ArrayList<ActivityResultCallback>();
	private final List<StateChangeCallback> stateListeners = new ArrayList<StateChangeCallback>();
	private Activity activity;
	private boolean stopped;

	public static AndroidActivityWrapper GetAndroidActivityWrapper() {
		return instance;
	}

	/**
	 * Gives null until the host calls setActivity, whereas under the AIR runtime the wrapper
	 * already holds the runtime's own activity.
	 */
	public Activity getActivity() {
		return activity;
	}

	/** The host's side: the activity the extensions run in. */
	public void setActivity(final Activity hostActivity) {
		activity = hostActivity;
		stopped = false;
		hostActivity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle state) {
			}

			public void onActivityStarted(Activity a) {
				if (a != hostActivity) {
					return;
				}
				if (stopped) {
					stopped = false;
					dispatch(ActivityState.RESTARTED);
				}
				dispatch(ActivityState.STARTED);
			}

			public void onActivityResumed(Activity a) {
				if (a == hostActivity) {
					dispatch(ActivityState.RESUMED);
				}
			}

			public void onActivityPaused(Activity a) {
				if (a == hostActivity) {
					dispatch(ActivityState.PAUSED);
				}
			}

			public void onActivityStopped(Activity a) {
				if (a == hostActivity) {
					stopped = true;
					dispatch(ActivityState.STOPPED);
				}
			}

			public void onActivitySaveInstanceState(Activity a, Bundle state) {
			}

			public void onActivityDestroyed(Activity a) {
				if (a == hostActivity) {
					dispatch(ActivityState.DESTROYED);
				}
			}
		});
	}

	/** The host's side: a result that its activity received. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (ActivityResultCallback listener : new ArrayList<ActivityResultCallback>(resultListeners)) {
			listener.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void dispatch(ActivityState state) {
		for (StateChangeCallback listener : new ArrayList<StateChangeCallback>(stateListeners)) {
			listener.onActivityStateChanged(state);
		}
	}

	public void addActivityResultListener(ActivityResultCallback listener) {
		resultListeners.add(listener);
	}

	public void removeActivityResultListener(ActivityResultCallback listener) {
		resultListeners.remove(listener);
	}

	public void addActivityStateChangeListner(StateChangeCallback listener) {
		stateListeners.add(listener);
	}

	public void removeActivityStateChangeListner(StateChangeCallback listener) {
		stateListeners.remove(listener);
	}
}
