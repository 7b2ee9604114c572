/*
 * Floor jump callback. FloorJumpClickListener calls it with a topic id and a reply id.
 */
package com.solrano.mtbz.adapter;

public interface OnFloorJumpListener{
	public void onFloorJump(int topicId,int rlyFloors);
}
