/*
 * Holds the check box of one ArticleTypeAdapter2 row and is kept in the row's tag, so recycled
 * rows skip findViewById.
 */
package com.solrano.mtbz.adapter;

import android.widget.CheckBox;

public class ArticleTypeViewHolder2 {
    public ArticleTypeViewHolder2(ArticleTypeAdapter2 paramArticleTypeAdapter) {
      this.adapter = paramArticleTypeAdapter;
    }
    public CheckBox checkBox;
	final ArticleTypeAdapter2 adapter;
}
