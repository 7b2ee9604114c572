/*
 * Records the color mapped from the checked radio button id, which ColorChangeCallback later
 * copies into the topic.
 */
package com.solrano.forum;

import android.widget.RadioGroup;

/** 选择颜色事件 */
class ColorCheckListener implements RadioGroup.OnCheckedChangeListener {
	final ChangeColorAct owner;

	ColorCheckListener(ChangeColorAct act) {
		owner = act;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		owner.colorValue = owner.idToColor(checkedId);
	}
}
