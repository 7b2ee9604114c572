/*
 * Receives a face list as the message object and starts a download for each face that has a
 * package URL and is neither loading nor unpacked yet. Before that check, each face gets its local
 * parameters through initLocalParams, using the editor and emoji resolver singletons. Each
 * download then runs on its own new thread through FaceDownloadRunnable.
 */
package com.solrano.forum;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.solrano.sendtopic.model.EmojiResolver;
import com.solrano.sendtopic.model.FaceEditor;
import com.solrano.sjgslib.bean.FaceTypeBean;
import com.solrano.sjgslib.pagebean.FaceInfosJsonBean;

import java.util.List;

class FaceListHandler extends Handler  {
	final LodingActivity activity;
    FaceListHandler( LodingActivity activity ) { this.activity = activity ; }	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {			
			if (msg != null && msg.obj != null ) {
				FaceInfosJsonBean faceListBean = (FaceInfosJsonBean)msg.obj;
				List<FaceTypeBean> facelist = ( faceListBean == null ? null : faceListBean.faceList );
				if( facelist != null && facelist.size() > 0 ) {
					for( FaceTypeBean face : facelist ) {
						if( face != null ) {							
							// This inner catch keeps one faulty face from stopping the loop over
							// the remaining faces.
							try {
								if( !TextUtils.isEmpty( face.packageurl ) ) {
									face.initLocalParams(2, 3, 5, FaceEditor.getInstance( activity.activity.getApplicationContext() ), EmojiResolver.getInstance( activity.activity.getApplicationContext() ) );
									if ( !face.isLoadingOrZipFinish() ) {				    			
										new Thread( new FaceDownloadRunnable( this,face ) ).start();							
									}
								}
							} catch ( Exception e) {
								e.printStackTrace();
							}								
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
