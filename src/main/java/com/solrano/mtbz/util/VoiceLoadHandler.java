/*
 * Applies DownloadThread's message codes to the views currently set on VoiceLoader. Code 1 plays
 * the file and shows its length, 2 shows the loading view, and 3 hides it and shows a failure
 * toast.
 */
package com.solrano.mtbz.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solrano.parts.util.ToastUtil;
import com.solrano.sendtopic.model.VoiceController;

class VoiceLoadHandler extends Handler{
		final VoiceLoader loader;

		VoiceLoadHandler(VoiceLoader loader) {
			super();
			this.loader = loader;
		}

		@Override
		public void handleMessage(android.os.Message m) {
			super.handleMessage(m);
			switch (m.what) {
			case 1:
				String filePath = m.obj.toString();
				loader.loadingView.setVisibility(View.GONE);
				int duration = VoiceController.getInstance(loader.context).playAudio(filePath, loader.imageView);
				if (duration != 0 && loader.durationView != null) {
					// mi holds whole seconds and second holds whole minutes. A duration of 3725000
					// ms gives 62 minutes, so the text reads 1 hour 2 minutes 5 seconds; exactly
					// 60 minutes stays in the minute form.
					int mi = duration / 1000;
					int second = mi/60;
					if(second>0){
						if(second>60){
							int s = mi % 60;
							int h = second / 60;
							int m1 = second % 60;
							loader.durationView.setText(h+"小时"+m1+"分"+s + "秒");
						}else{
							int s = mi % 60;
							loader.durationView.setText(second+"分"+s + "秒");
						}
					}else{
						loader.durationView.setText(mi + "秒");
					}
				}
				break;
			case 2:
				if(loader.loadingView != null)
					loader.loadingView.setVisibility(View.VISIBLE);
				break;
			case 3:
				loader.loadingView.setVisibility(View.GONE);
				ToastUtil.showToast(loader.context, "语音加载失败，请重试");
				break;
			}
		}
	};
