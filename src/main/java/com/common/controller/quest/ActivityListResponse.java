/*
 * Reply to request 30, filled by Quest_activityList_Reader; activities stays null when absent and
 * may hold null slots.
 */
package com.common.controller.quest;

import com.common.valueObject.ActivityBean;
import framework.server.game.ControllerResponse;

public class ActivityListResponse extends ControllerResponse {
	private ActivityBean[] activities;

	public ActivityBean[] getActivities() {
		return activities;
	}

	public void setActivities(ActivityBean[] activities) {
		this.activities = activities;
	}
}
