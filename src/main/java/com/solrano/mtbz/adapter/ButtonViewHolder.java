/*
 * Holds the single button of a recycled SearchAdapter row so binding skips view lookups.
 */
package com.solrano.mtbz.adapter;

import android.widget.Button;

class ButtonViewHolder {
    final SearchAdapter adapter;
    Button button;

    /**
     * @param adapter
     */
    ButtonViewHolder(SearchAdapter adapter) {
        this.adapter = adapter;
    }
}
