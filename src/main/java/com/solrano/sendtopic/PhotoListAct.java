/*
 * Lets the user pick phone images from a three-column grid. In single mode (sel_goal 10) a tap
 * returns that path as filePath at once. In any other mode each tap toggles the image in the
 * shared CAPP upload list. The grid then redraws its check marks and the OK button shows how many
 * images are queued; OK returns that count as num. Photos come from the media store, or from a
 * folder scan when the store yields none.
 */
package com.solrano.sendtopic;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrano.sendtopic.bean.CAPP;
import com.solrano.sendtopic.bean.CFileM;
import com.solrano.sendtopic.loader.AttachmentLoader;
import com.solrano.sendtopic.loader.ImageLoader;
import com.solrano.sendtopic.model.AppUtils;
import com.solrano.sendtopic.model.FileTypeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从手机图片中选图。sel_goal=10：选一张，返回filePath；
 * 否则可选多张，选中的图片放入CAPP上传列表，返回num
 */
public class PhotoListAct extends Activity {
	boolean single;
	List<String> photos = new ArrayList<String>();
	ImageLoader imageLoader = new ImageLoader();
	PhotoAdapter adapter = new PhotoAdapter();
	Button okButton;
	TextView emptyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any sel_goal other than 10, including a missing extra, gives multi-select mode, and only
		// then is the OK button shown.
		single = getIntent().getIntExtra("sel_goal", 0) == 10;
		int pad = AppUtils.dipToPx(this, 8);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout header = new LinearLayout(this);
		header.setGravity(Gravity.CENTER_VERTICAL);
		header.setPadding(pad, pad, pad, pad);
		TextView title = new TextView(this);
		title.setText("选择图片");
		title.setTextSize(18);
		header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		okButton = new Button(this);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("num", selectedCount());
				setResult(RESULT_OK, data);
				finish();
			}
		});
		okButton.setVisibility(single ? View.GONE : View.VISIBLE);
		header.addView(okButton);
		root.addView(header);
		emptyText = new TextView(this);
		emptyText.setText("手机中没有图片");
		emptyText.setPadding(pad, pad, pad, pad);
		root.addView(emptyText);
		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onPhotoClick(photos.get(position));
			}
		});
		root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		// Photos load synchronously before the empty label and button count are set, so both
		// reflect the loaded list.
		loadPhotos();
		emptyText.setVisibility(photos.size() > 0 ? View.GONE : View.VISIBLE);
		updateOkButton();
	}

	/** 媒体库中的图片，新的在前；媒体库没有时查找DCIM和Pictures目录 */
	void loadPhotos() {
		Cursor cur = null;
		try {
			cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					MediaStore.Images.Media.DATE_MODIFIED + " desc");
			// Rows with a null path or a file no longer on disk are skipped, so stale media-store
			// entries never reach the grid.
			while (cur != null && cur.moveToNext()) {
				String path = cur.getString(0);
				if (path != null && new File(path).exists()) {
					photos.add(path);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		// The fallback runs only when the media store gave nothing, so the two sources are never
		// mixed.
		if (photos.size() == 0) {
			File sdcard = Environment.getExternalStorageDirectory();
			scan(new File(sdcard, Environment.DIRECTORY_DCIM), 0);
			scan(new File(sdcard, Environment.DIRECTORY_PICTURES), 0);
		}
	}

	void scan(File dir, int depth) {
		File[] files = dir.listFiles();
		// Recursion stops past depth 3. The start folder is depth 0, so files in DCIM or Pictures
		// and up to three folder levels below are listed. Folders that cannot be read return null
		// and are skipped.
		if (files == null || depth > 3) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				scan(f, depth + 1);
			} else if (FileTypeUtils.isImage(f.getPath())) {
				photos.add(f.getAbsolutePath());
			}
		}
	}

	void onPhotoClick(String path) {
		if (single) {
			Intent data = new Intent();
			data.putExtra("filePath", path);
			setResult(RESULT_OK, data);
			finish();
			return;
		}
		// Membership in uploadfileMap decides the toggle: a queued path is removed, any other is
		// added as a new CFileM carrying the file's current size.
		if (CAPP.uploadfileMap.containsKey(path)) {
			CAPP.removeUploadList(path);
		} else {
			CFileM file = new CFileM();
			file.filepathandName = path;
			file.prevpath = "";
			file.size = new File(path).length();
			CAPP.addUploadList(file);
		}
		adapter.notifyDataSetChanged();
		updateOkButton();
	}

	int selectedCount() {
		int count = 0;
		// Only entries that look like images are counted, so other files in the shared upload list
		// do not raise the count.
		for (String path : CAPP.uploadfileList) {
			if (FileTypeUtils.isImage(path)) {
				count++;
			}
		}
		return count;
	}

	void updateOkButton() {
		okButton.setText("确定(" + selectedCount() + ")");
	}

	class PhotoAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public Object getItem(int position) {
			return photos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String path = photos.get(position);
			// A new cell is built on every call instead of reusing convertView, so the check mark
			// always matches the current upload list.
			FrameLayout cell = new FrameLayout(PhotoListAct.this);
			ImageView image = new ImageView(PhotoListAct.this);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			AttachmentLoader.load(PhotoListAct.this, imageLoader, null, image, null, path, "", position);
			cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			if (CAPP.uploadfileMap.containsKey(path)) {
				TextView check = new TextView(PhotoListAct.this);
				check.setText("✓");
				check.setTextSize(20);
				check.setTextColor(Color.GREEN);
				cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
			}
			// Each cell is 100 dp tall and fills its grid column.
			cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					AppUtils.dipToPx(PhotoListAct.this, 100)));
			return cell;
		}
	}
}
