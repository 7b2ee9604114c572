package com.solrano.sendtopic.loader;

/**
 * 图片加载任务的附加选项，随任务传给ImageLoadThread
 */
public class ImageLoadOptions {
}
