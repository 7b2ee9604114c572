/*
 * Fetches a user's note list through NoteBiz and passes it to a NoteListListener. The user,
 * context and listener come from chainable setters. When userId is not positive no request is
 * made, and the listener receives null.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.biz.NoteBiz;
import com.solrano.sjgslib.pagebean.NoteListPageBean;

import java.util.Random;

public class NoteListTask extends BaseTask {

	public NoteListTask(Activity activity) {
		super(activity);
		// Each instance gets a random taskId.
		taskId = (new Random()).nextInt();
	}

	private int userId;
	private Context context;
	private NoteListPageBean result;
	private NoteListListener listener;

	public NoteListTask setUserId(int userid) {
		this.userId = userid;
		return this;
	}

	public NoteListTask setContext(Context context) {
		this.context = context;
		return this;
	}

	public NoteListTask setListener(NoteListListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected String doTask(String... args) {
		NoteBiz dataManager = new NoteBiz(context);
		// A zero or negative userId skips the request, so result stays null.
		if(userId > 0){
			result = dataManager.getNoteList(userId);
		}
		return null;
	}

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		// With no listener set, the loaded list is dropped.
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + this.result);
			listener.onNoteListLoaded(this.result);
		}
	}

	

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
