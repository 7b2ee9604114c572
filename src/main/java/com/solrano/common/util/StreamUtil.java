/*
 * Drains an input stream into memory and decodes the bytes as UTF-8 text.
 */
package com.solrano.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

	/** 按 UTF-8 读出整个流; 出错时返回 null. 流由调用者关闭 */
	public static String readString(InputStream inputStream) {
		if (inputStream == null) {
			return null;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			// Reads 4 KB at a time until end of stream, so the whole body is held in memory before
			// decoding.
			while ((len = inputStream.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
