/*
 * Holds a shared list of activities and reports the first one, at index 0, as the top, or null
 * when the list is empty.
 */
package app.service;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {

	public final List<Activity> activities = new LinkedList<Activity>();

	
	public Activity getTopActivity() {
		if (activities.size() == 0) {
			return null;
		}
		return activities.get(0);
	}
}
