/*
 * Holds the check box of one ZtChoiceAdapter row, stored in the row's tag for reuse.
 */
package com.solrano.mtbz.adapter;

import android.widget.CheckBox;

public class ZtViewHolder {
    public ZtViewHolder(ZtChoiceAdapter paramArticleTypeAdapter) {
      this.adapter = paramArticleTypeAdapter;
    }
    public CheckBox checkBox;
	final ZtChoiceAdapter adapter;
}
