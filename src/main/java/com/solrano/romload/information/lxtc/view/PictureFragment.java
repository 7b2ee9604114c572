/*
 * ROM introduction page: a vertical scroll holding the ROM's description text, followed by one
 * image per picture URL loaded through the shared ImageLoader. The picture list and the ROM arrive
 * through the arguments bundle as Serializable values.
 */
package com.solrano.romload.information.lxtc.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrano.romload.information.framework.bean.PicInfo;
import com.solrano.romload.information.framework.bean.RomInfo;

import java.util.ArrayList;

/**
 * rom介绍和截图页
 */
public class PictureFragment extends Fragment {

	/**
	 * Both objects are stored with putSerializable, so PicInfo and RomInfo must be Serializable
	 * for the bundle to be saved.
	 */
	public static PictureFragment newInstance(ArrayList<PicInfo> pics, RomInfo rom) {
		PictureFragment fragment = new PictureFragment();
		Bundle args = new Bundle();
		args.putSerializable("pics", pics);
		args.putSerializable("rom", rom);
		fragment.setArguments(args);
		return fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Unchecked cast back to the list type stored by newInstance.
		ArrayList<PicInfo> pics = (ArrayList<PicInfo>) getArguments().getSerializable("pics");
		RomInfo rom = (RomInfo) getArguments().getSerializable("rom");
		ScrollView scroll = new ScrollView(getActivity());
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(layout);
		TextView descrip = new TextView(getActivity());
		descrip.setPadding(20, 20, 20, 20);
		// A null ROM gives an empty description.
		descrip.setText(rom == null ? "" : rom.descrip);
		layout.addView(descrip);
		ImageLoader imageLoader = ImageLoader.getInstance();
		// All images are skipped when no list was passed or the ImageLoader has not been
		// initialized.
		if (pics != null && imageLoader.isInited()) {
			for (PicInfo pic : pics) {
				// An entry without a URL gets no ImageView at all.
				if (TextUtils.isEmpty(pic.picurl)) {
					continue;
				}
				ImageView image = new ImageView(getActivity());
				// Keeps each image's aspect ratio when it is scaled to fit the layout width.
				image.setAdjustViewBounds(true);
				layout.addView(image);
				imageLoader.displayImage(pic.picurl, image);
			}
		}
		return scroll;
	}
}
