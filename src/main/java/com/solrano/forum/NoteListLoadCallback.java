/*
 * Receives a loaded note list and, on success, replaces the edit screen's notes and refreshes its
 * adapter.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.NoteListListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.NoteListPageBean;

class NoteListLoadCallback implements NoteListListener {
    final BWBBSNoteEditAct noteEditAct;

    NoteListLoadCallback(BWBBSNoteEditAct bWBBSNoteEditAct) {
        this.noteEditAct = bWBBSNoteEditAct;
    }

    @Override
    public void onNoteListLoaded(NoteListPageBean noteListPageBean) {
        // The progress indicator is hidden for every outcome.
        ToastUtil.dismissProgress();
        // On a null page, a nonzero errortype or a null list, the current notes stay as they were.
        if (noteListPageBean != null && noteListPageBean.errortype == 0 && noteListPageBean.listnote != null) {
            this.noteEditAct.noteList.clear();
            this.noteEditAct.noteList.addAll(noteListPageBean.listnote);
            this.noteEditAct.noteAdapter.notifyDataSetChanged();
        }
    }
}
