/*
 * Browses the device file tree, starting from the first root path, to pick an attachment. Tapping
 * a folder opens it, and Back climbs to the parent until the root is reached. Files whose type
 * canUpload rejects are refused. In multi mode (sel_goal 11) files toggle in the shared CAPP
 * upload list and OK returns its size as num. Otherwise the tapped file returns at once as name,
 * url and size.
 */
package com.solrano.sendtopic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.parts.util.ToastUtil;
import com.solrano.sendtopic.bean.CAPP;
import com.solrano.sendtopic.bean.CFileM;
import com.solrano.sendtopic.bean.Constant;
import com.solrano.sendtopic.file.FileItem;
import com.solrano.sendtopic.file.FileListUtil;
import com.solrano.sendtopic.model.AppUtils;
import com.solrano.sendtopic.model.FileNameUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择附件文件。sel_goal=11：可选多个，放入CAPP上传列表，返回num；
 * 否则选一个，返回name、url（文件路径）、size
 */
public class SelResActivity extends Activity {
	boolean multi;
	String rootPath;
	String currentPath;
	List<FileItem> files = new ArrayList<FileItem>();
	FileListAdapter adapter = new FileListAdapter();
	TextView pathText;
	Button okButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any other sel_goal, or none, means single pick, and the OK button stays hidden.
		multi = getIntent().getIntExtra("sel_goal", 0) == 11;
		int pad = AppUtils.dipToPx(this, 8);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout header = new LinearLayout(this);
		header.setPadding(pad, pad, pad, pad);
		pathText = new TextView(this);
		header.addView(pathText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		okButton = new Button(this);
		okButton.setText("确定");
		okButton.setVisibility(multi ? View.VISIBLE : View.GONE);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				// num is the size of the whole shared upload list, not only the files picked on
				// this screen.
				data.putExtra("num", CAPP.uploadfileList.size());
				setResult(RESULT_OK, data);
				finish();
			}
		});
		header.addView(okButton);
		root.addView(header);
		ListView listView = new ListView(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onFileClick(files.get(position));
			}
		});
		root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		// Only the first root path is used, so browsing starts there and Back stops there.
		rootPath = FileListUtil.getRootPaths().get(0);
		open(rootPath);
	}

	void open(String path) {
		currentPath = path;
		// The shared files list is passed to listFiles for the new folder before the adapter is
		// told to redraw.
		FileListUtil.listFiles(path, files);
		pathText.setText(path);
		adapter.notifyDataSetChanged();
	}

	void onFileClick(FileItem item) {
		if (item.isDir) {
			open(item.path);
			return;
		}
		// The type check runs in both modes, so an unsupported file is neither queued nor
		// returned.
		if (!Constant.canUpload(FileNameUtils.getFileType(item.path))) {
			ToastUtil.showToast(this, "不支持上传此类文件");
			return;
		}
		if (multi) {
			if (CAPP.uploadfileMap.containsKey(item.path)) {
				CAPP.removeUploadList(item.path);
			} else {
				CFileM file = new CFileM();
				file.filepathandName = item.path;
				file.prevpath = "";
				file.size = item.size;
				CAPP.addUploadList(file);
			}
			adapter.notifyDataSetChanged();
			return;
		}
		Intent data = new Intent();
		data.putExtra("name", item.name);
		data.putExtra("url", item.path);
		data.putExtra("size", item.size);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Example: in rootPath/a/b, Back opens rootPath/a, then rootPath; only a Back at rootPath
		// closes the screen.
		if (currentPath != null && !currentPath.equals(rootPath)) {
			open(new File(currentPath).getParent());
		} else {
			super.onBackPressed();
		}
	}

	class FileListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return files.size();
		}

		@Override
		public Object getItem(int position) {
			return files.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(SelResActivity.this);
			int pad = AppUtils.dipToPx(SelResActivity.this, 12);
			text.setPadding(pad, pad, pad, pad);
			FileItem item = files.get(position);
			// Folders show a marker and their child count, and files show their name and formatted
			// size. Queued files also get a check mark prefix.
			String info = item.isDir ? "[目录] " + item.name + " (" + item.childCount + ")" : item.name + "  "
					+ FileNameUtils.formatFileSize(item.size);
			if (CAPP.uploadfileMap.containsKey(item.path)) {
				info = "✓ " + info;
			}
			text.setText(info);
			return text;
		}
	}
}
