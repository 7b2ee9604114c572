/*
 * Maps an image source path or URL to a path with the same file name inside a cache folder on
 * external storage, and creates that folder first when it is missing.
 */
package com.solrano.romload.information.framework.util;

import android.os.Environment;

import java.io.File;

/**
 * 图片路径辅助类
 * @className: ImageCachePathHelper
 * @classDescription:  图片路径辅助类
 */
public class ImageCachePathHelper
{
  public String getImagePath(String src)
  {
    // Keeps only the text after the last slash, so "a/b/c.png" gives "c.png"; with no slash
    // lastIndexOf returns -1 and the whole string is kept.
    String imageName = src.substring(src.lastIndexOf("/") + 1);
    String imageDir = Environment.getExternalStorageDirectory().getPath()+ "/appdata/mtbz/.cache/";
    File dir = new File(imageDir);
    if (!dir.exists())
    {
      dir.mkdirs();
    }
    String imagePath = imageDir + imageName;
	System.out.println("imagePath:"+ imagePath +" :imageDir: "+imageDir+ " :imageName: "+imageName);
    return imagePath;
  }

}
