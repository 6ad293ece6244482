/*
 * Stand-in for the Adobe AIR runtime's Java API (no registry serves it). The activity is the one the
 * host handed to AndroidActivityWrapper; status events are recorded for the host to read, where the
 * real runtime raises a StatusEvent in ActionScript.
 */
package com.adobe.fre;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class FREContext {
	private final List<String[]> statusEvents = new ArrayList<String[]>();

	public abstract java.util.Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
	}

	public void dispatchStatusEventAsync(String code, String level) {
		synchronized (statusEvents) {
			statusEvents.add(new String[] {code, level});
		}
	}

	/** The host's side: the {code, level} events dispatched since the last call. */
	public List<String[]> takeStatusEvents() {
		synchronized (statusEvents) {
			List<String[]> events = new ArrayList<String[]>(statusEvents);
			statusEvents.clear();
			return events;
		}
	}
}
