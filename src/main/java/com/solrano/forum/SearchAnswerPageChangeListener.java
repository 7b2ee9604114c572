/*
 * Keeps the answer-search tab state in step with swipes of the pager; only page selection is
 * handled.
 */
package com.solrano.forum;

import android.support.v4.view.ViewPager;

class SearchAnswerPageChangeListener implements ViewPager.OnPageChangeListener {
    final SearchAnswerAct searchAnswerAct;

    SearchAnswerPageChangeListener(SearchAnswerAct searchAnswerAct) {
        this.searchAnswerAct = searchAnswerAct;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        try {
            // The index is stored before selectPage, so a later submit reloads the same page;
            // exceptions are printed and swallowed.
            this.searchAnswerAct.currentPage = i;
            this.searchAnswerAct.selectPage(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
