/*
 * Provides the emoji grid panel and turns emoji codes in text into image spans. createView builds
 * a seven-column GridView, and its FaceAdapter draws each built-in face using bitmaps from
 * getFaceBitmap. Tapping a cell inserts that face at the cursor of the EditText set by bind.
 * parseContent scans for the "BQ10" prefix. It first tries a seven-character code, resolved
 * through EmojiResolver's downloaded packs, then a six-character built-in code, and covers
 * whichever matched with an ImageSpan. The bitmaps map is the shared decode cache, and release
 * clears it together with the bound views.
 */
package com.solrano.sendtopic.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.mtbz.util.FaceUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 表情面板：向输入框插入表情，把帖子内容中的表情代码（BQ10xx、BQ10xxx）显示为图片
 */
public class FaceEditor {
	private static FaceEditor instance;
	final Context context;
	EditText editText;
	GridView faceView;
	/**
	 * Decoded built-in faces by code. A null is stored too, so a code with no asset is looked up
	 * only once.
	 */
	private final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	public FaceEditor(Context context) {
		this.context = context;
	}

	/**
	 * The shared instance holds the application context; the public constructor can still create
	 * separate editors.
	 */
	public static synchronized FaceEditor getInstance(Context context) {
		if (instance == null) {
			instance = new FaceEditor(context.getApplicationContext());
		}
		return instance;
	}

	/** 绑定输入框，root为输入区域的根布局 */
	public void bind(View root, EditText edit) {
		this.editText = edit;
	}

	public void bindEditText(View root, EditText edit) {
		bind(root, edit);
	}

	public void attach(View root, EditText edit) {
		bind(root, edit);
	}

	/** 创建表情面板 */
	public View createView() {
		faceView = new GridView(context);
		faceView.setNumColumns(7);
		faceView.setGravity(Gravity.CENTER);
		faceView.setAdapter(new FaceAdapter());
		faceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				insertFace(position);
			}
		});
		return faceView;
	}

	/**
	 * Builds the panel lazily on first use, so setVisibility works even before createView is
	 * called.
	 */
	public View getView() {
		return faceView != null ? faceView : createView();
	}

	public void setVisibility(int visibility) {
		getView().setVisibility(visibility);
	}

	public void setBarVisibility(int visibility) {
		setVisibility(visibility);
	}

	/**
	 * index is the grid position, which is also an index into FaceUtils.FACE_NAMES because
	 * FaceAdapter lists those names in order.
	 */
	void insertFace(int index) {
		if (editText == null) {
			return;
		}
		CharSequence face = FaceUtils.buildFaceSpan(context, index, 1);
		// When no span is built, the plain face name is inserted as text.
		if (face == null) {
			face = FaceUtils.FACE_NAMES[index];
		}
		Editable text = editText.getEditableText();
		// getSelectionStart returns -1 when the field has no cursor; clamping to 0 then inserts at
		// the start.
		int start = Math.max(editText.getSelectionStart(), 0);
		text.insert(start, face);
	}

	/** 内置表情 */
	public boolean hasFaceBitmap(String faceId) {
		// A null id is reported absent without consulting the face map.
		return faceId != null && FaceUtils.buildFaceMap().containsKey(faceId);
	}

	public Bitmap getFaceBitmap(String faceId) {
		if (bitmaps.containsKey(faceId)) {
			return bitmaps.get(faceId);
		}
		String file = null;
		// Both tables are scanned to the end, so a code found in both resolves to the file from
		// EXTRA_FACE_FILES.
		for (int i = 0; i < FaceUtils.FACE_NAMES.length; i++) {
			if (FaceUtils.FACE_NAMES[i].equals(faceId)) {
				file = FaceUtils.FACE_FILES[i];
			}
		}
		for (int i = 0; i < FaceUtils.EXTRA_FACE_NAMES.length; i++) {
			if (FaceUtils.EXTRA_FACE_NAMES[i].equals(faceId)) {
				file = FaceUtils.EXTRA_FACE_FILES[i];
			}
		}
		Bitmap bitmap = null;
		if (file != null) {
			try {
				// Reads from the app's face/ asset folder. A failed open or decode leaves bitmap
				// null, and that null is still cached below.
				InputStream in = context.getAssets().open("face/" + file);
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		bitmaps.put(faceId, bitmap);
		return bitmap;
	}

	/** 已下载表情包中的表情 */
	public String getFacePath(String faceId) {
		return EmojiResolver.getEmoji(context, faceId);
	}

	public SpannableStringBuilder parseContent(Context ctx, String content) {
		// A null content gives an empty builder with no spans.
		SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
		// Indexes come from this snapshot; setting spans leaves the characters unchanged, so the
		// indexes stay valid in builder.
		String text = builder.toString();
		int index = text.indexOf("BQ10");
		while (index >= 0) {
			int end = index;
			Bitmap bitmap = null;
			// A seven-character code needs three digits after the prefix, such as BQ10123. It is
			// decoded from the downloaded pack file on every call.
			if (text.length() >= index + 7 && isDigits(text.substring(index + 4, index + 7))) {
				String path = getFacePath(text.substring(index, index + 7));
				if (!TextUtils.isEmpty(path)) {
					bitmap = BitmapFactory.decodeFile(path);
					end = index + 7;
				}
			}
			// The six-character built-in form, such as BQ1012, is tried only if the longer form
			// produced no bitmap.
			if (bitmap == null && text.length() >= index + 6 && hasFaceBitmap(text.substring(index, index + 6))) {
				bitmap = getFaceBitmap(text.substring(index, index + 6));
				end = index + 6;
			}
			if (bitmap != null) {
				builder.setSpan(new ImageSpan(ctx, bitmap), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				// With no match the scan resumes right after the prefix. For "BQ10BQ1012" the
				// first hit fails, and the search from index 4 finds BQ1012.
				end = index + 4;
			}
			index = text.indexOf("BQ10", end);
		}
		return builder;
	}

	/**
	 * Character.isDigit also accepts non-ASCII digits.
	 */
	private static boolean isDigits(String s) {
		for (int i = 0; i < s.length(); i++) {
			if (!Character.isDigit(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * After release, getView builds a new panel and faces are decoded again.
	 */
	public void release() {
		editText = null;
		faceView = null;
		bitmaps.clear();
	}

	class FaceAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return FaceUtils.FACE_NAMES.length;
		}

		@Override
		public Object getItem(int position) {
			return FaceUtils.FACE_NAMES[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each cell is 40dp tall and as wide as its column.
			int size = AppUtils.dipToPx(context, 40);
			Bitmap bitmap = getFaceBitmap(FaceUtils.FACE_NAMES[position]);
			View view;
			if (bitmap != null) {
				ImageView image = new ImageView(context);
				image.setImageBitmap(bitmap);
				image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				view = image;
			} else {
				TextView label = new TextView(context);
				label.setText(FaceUtils.FACE_NAMES[position]);
				label.setTextSize(10);
				label.setGravity(Gravity.CENTER);
				view = label;
			}
			view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
			return view;
		}
	}
}
