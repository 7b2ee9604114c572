/*
 * Runs on the service's thread pool to fetch one emoticon archive, unzip it and report the
 * outcome. Results go through postResult, which hands a FaceResultBroadcaster to the service's
 * main-thread Handler, so the broadcast is sent from the main thread. resultType is 1 for success,
 * with cachePkgPath as the local path, and 0 for failure, with an empty path.
 */
package com.solrano.mtbz.service;

import com.solrano.sendtopic.model.AppUtils;
import com.solrano.sendtopic.model.ZipExtractor;

public class FaceDownloadTask implements Runnable {

	final SjgsMessageService service;
	String faceName = "";
	String faceUrl = "";
	String cacheZipPath = "";
	String cachePkgPath = "";

	public FaceDownloadTask(SjgsMessageService service, String faceName,
			String faceUrl, String cacheZipPath, String cachePkgPath) {
		this.service = service;
		this.faceName = faceName;
		this.faceUrl = faceUrl;
		this.cacheZipPath = cacheZipPath;
		this.cachePkgPath = cachePkgPath;
	}

	/**
	 * 发送下载结果
	 * 
	 * @param faceName
	 * @param resultType
	 * @param resultStr
	 * @param localPath
	 */
	private void postResult(String faceName, int resultType, String resultStr,
			String localPath) {
		FaceResultBroadcaster br = new FaceResultBroadcaster(this, faceName,
				resultType, resultStr, localPath);
		this.service.mainHandler.post(br);
	}

	@Override
	public void run() {
		try {
			boolean flag = AppUtils.isWifiConnected(this.service.getApplicationContext());
			// When AppUtils.isWifiConnected returns false, nothing is downloaded and a failure
			// result is posted.
			if (!flag) {
				this.postResult(faceName, 0, "网络异常", "");
				return;
			} else {
				boolean result = false;
				result = this.service.downloadFile(faceUrl, cacheZipPath);

				if (result) {
					// 下载成功 解压压缩包中的文件
					ZipExtractor tool = new ZipExtractor(
							cacheZipPath);
					tool.unzip();
					this.postResult(faceName, 1, "表情下载并解压完成",
							cachePkgPath);
					return;
				}
				this.postResult(faceName, 0, "表情解压失败", "");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} catch (Error ex) {
			ex.printStackTrace();
		}
		// Reached after an exception or Error in the steps above.
		this.postResult(faceName, 0, "表情下载失败", "");
	}
}
