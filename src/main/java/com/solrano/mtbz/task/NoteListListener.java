/*
 * Callback that receives the loaded note-list page bean, which may be null.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.NoteListPageBean;

public interface NoteListListener {
	
		public void onNoteListLoaded(NoteListPageBean result);
}
