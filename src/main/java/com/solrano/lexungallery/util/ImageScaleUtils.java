package com.solrano.lexungallery.util;

public class ImageScaleUtils {

	/** 按比例缩小到不超过 maxW x maxH，返回 {宽, 高} */
	public static int[] scaleSize(int w, int h, int maxW, int maxH) {
		if (w <= maxW && h <= maxH) {
			return new int[] { w, h };
		}
		float scale = Math.min((float) maxW / w, (float) maxH / h);
		return new int[] { Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)) };
	}
}
