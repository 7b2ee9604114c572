/*
 * Keeps the check box of one forum row, so a recycled row view can be rebound without another
 * findViewById.
 */
package com.solrano.mtbz.adapter;

import android.widget.CheckBox;

public class ForumChoiceViewHolder
{
    public CheckBox checkBox;
    final ForumChoiceAdapter adapter;
    public ForumChoiceViewHolder(ForumChoiceAdapter adapter)
    {
        this.adapter = adapter;
    }
}
