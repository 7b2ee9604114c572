/*
 * Lists FileItem entries for DownloadPathActivity, showing folders with a folder icon, child count
 * and modification time, and files with a loaded thumbnail and formatted size. Any entry whose
 * path is a key in CAPP.uploadfileMap is marked checked and shows the chosen icon. Tapping a row
 * goes through FileClickListener, which updates the activity's current path and, for folders,
 * pushes the folder on the activity's path stack and sends message 2 to the handler given here.
 */
package com.solrano.mtbz.adapter;

import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrano.forum.DownloadPathActivity;
import com.solrano.forum.R;
import com.solrano.sendtopic.loader.AttachmentLoader;
import com.solrano.sendtopic.bean.CAPP;
import com.solrano.sendtopic.file.FileItem;
import com.solrano.sendtopic.model.FileNameUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FileAdapter extends BaseAdapter {

	public List<FileItem> files;

	public DownloadPathActivity activity;

	LayoutInflater inflater;
	
	public int selected = -1;

	/**
	 * Receives message 2 from FileClickListener when a folder is opened.
	 */
	Handler handler;
	int mode = 0;
	boolean clicked = false;
	
	
	public FileAdapter(DownloadPathActivity activity, List<FileItem> files,
			Handler handler, int mode) {
		this.files = files;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.handler = handler;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		System.out.println(files.size() + "  =getCount.......");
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
		// A position at or past the end of files yields null instead of reaching files.get.
		if (files.size() <= position) {
			return null;
		}
		
		FileViewHolder holder;
		System.out.println(position + "  getview.......");
		
		if (convertView != null) {
			holder = (FileViewHolder) convertView.getTag();
		} else {

			holder = new FileViewHolder(this);
			convertView = inflater.inflate(R.layout.post_chose_card_file_item,
					null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.ace_post_file_img_id);
			holder.name = (TextView) convertView
					.findViewById(R.id.ace_post_file_item_name_id);
			holder.size = (TextView) convertView
					.findViewById(R.id.ace_post_file_item_size_id);
			holder.chosenIcon = (ImageView) convertView
					.findViewById(R.id.phone_ace_item_chosed_ico_id);
			holder.row = (LinearLayout) convertView
					.findViewById(R.id.post_chose_list_item_lly);
			convertView.setTag(holder);

		}

		FileItem entity = files.get(position);

 

		if (entity != null) {

			// Entries already present in the upload map are marked checked before the chosen
			// icon's visibility is decided from the flag.
			if(CAPP.uploadfileMap.containsKey(entity.path)){
				entity.checked = true;
			}
					
			
			if (entity.checked) {
				holder.chosenIcon.setVisibility(View.VISIBLE);
			} else {
				holder.chosenIcon.setVisibility(View.GONE);
			}

			// The folder branch ends by hiding the chosen icon again, overriding the checked test
			// above, so a folder never shows as chosen.
			if (entity.isDir) {
				Log.e("", "isdir-----" + position);
				
				// 显示默认的文件夹图片
				
			
				holder.icon.setTag(0);
			
					// Any error while setting the folder image, including running out of memory,
					// is swallowed and the icon keeps its previous image.
					try {
						
						holder.icon
							.setImageResource(R.drawable.format_ico128_folder_img); 
					} catch (OutOfMemoryError e) {

					} catch (Exception e) {

					}
				// A folder named docs with 3 children shows as docs (3).
				String countsString = " ("+entity.childCount + ")";
		
				
				holder.name.setText(entity.name + countsString );
				Date d = new Date(entity.lastModified);
				
				// lastModified is read as milliseconds since the epoch and formatted in the
				// device's default time zone and locale, then shown in the size field.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy  MM/dd   HH:mm:ss");

			
				String times = sdf.format(d).toString();
				
				holder.size.setText(times);
				
				
				// 如果是文件夹，不能被选择
				holder.chosenIcon.setVisibility(View.GONE);
			} else {
				Log.e("", "not isdir-----" + position);

				holder.name.setText(entity.name);

				// 加载缩略图
				AttachmentLoader.load(activity, null, null, holder.icon, null, entity.path, entity.name,
						position);
				
				// FileNameUtils turns the byte count into display text.
				holder.size.setText(FileNameUtils.formatFileSize(entity.size));
				holder.name.setText(entity.name);

			}

			// 当用户点击文件列表下的条目时(点击某个文件)
			holder.row.setOnClickListener(new FileClickListener(this, entity));

		}
		
 
		return convertView;
	}

}
