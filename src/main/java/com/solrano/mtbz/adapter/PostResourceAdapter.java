/*
 * Builds list rows for a post's attached resources, one TopicExBean per row. getView reuses row
 * views through an ItemViewHolder kept as the view tag. Image topics show a preview loaded
 * asynchronously through ImageLoadListener. Other topics show a title, download count and size, a
 * type badge and an action button, or a reward prompt when hidden and displayMode is not 1. Clicks
 * go to the small listener classes, which read context, application and resourceListener back
 * through their adapter reference.
 */
package com.solrano.mtbz.adapter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.mtbz.util.ImageOptionsManager;
import com.solrano.mtbz.util.ImageOptionsManager.OptionType;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.SharedPrefs;
import com.solrano.sjgslib.bean.TopicExBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 帖子资源列表
 */
public class PostResourceAdapter extends BaseAdapter {

    /**
     * application, context and resourceListener are package-private because the listener classes
     * in this package read them directly.
     */
    Application application;
    Context context;
    private ExecutorService executor;
    private LayoutInflater inflater;
    private List<TopicExBean> topics;
    private View.OnClickListener rewardClickListener;
    StringCallback resourceListener;
    /**
     * Starts at 0. Mode 1 shows hidden resources like visible ones. In mode 0, a topic with ishide
     * 1 also gets the hidden badge and the reward icon.
     */
    private int displayMode;

    public PostResourceAdapter(Application application, Context c, ExecutorService e) {
        super();
        this.displayMode = 0;
        this.application = application;
        this.context = c;
        this.executor = e;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private int classifyActpath(TopicExBean t) {
        try {
            if (t == null || TextUtils.isEmpty(t.actpath)) {
                return 0;
            }

            if (t.actpath.startsWith("http://v.youku.com/v_show/")) {
                return 1;
            }

            if (t.actpath.startsWith("http://pan.baidu.com/s/")
                    || t.actpath.startsWith("http://pan.baidu.com/share/")
                    || t.actpath.startsWith("http://yun.baidu.com/share/")
                    || t.actpath.startsWith("http://share.weiyun.com/")
                    || t.actpath.startsWith("http://www.kuaipan.cn/file/")
                    || t.actpath.startsWith("http://kuai.xunlei.com/d/")
                    || t.actpath.startsWith("http://ishare.iask.sina.com.cn/f/")
                    || t.actpath.startsWith("http://vdisk.weibo.com/s/")
                    || t.actpath.startsWith("http://yunpan.cn/")
                    ) {
                return 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Maps a file extension, lowercased first, to a badge drawable by group: audio, video, text,
     * archive, apk, or a generic icon. For example, "MP3" becomes "mp3" and gets the online-music
     * icon, which later decides whether getView attaches PlayClickListener. The argument must be
     * non-null.
     */
    private int getFileIconResId(String fileTypeString) {
        String fileType = fileTypeString.toLowerCase();
        int img = 0;
        if (
                fileType.equals("mp3") || fileType.equals("wav") ||
                        fileType.equals("wma") || fileType.equals("ape") ||
                        fileType.equals("acc") || fileType.equals("midi") ||
                        fileType.equals("flac")
                ) {
            img = R.drawable.format_ico128_music_img_online;
        } else if (
                fileType.equals("mp4") || fileType.equals("3gp") ||
                        fileType.equals("rmvb") || fileType.equals("flv") ||
                        fileType.equals("mkv") || fileType.equals("avi") ||
                        fileType.equals("mpeg") || fileType.equals("wmv") ||
                        fileType.equals("rm")
                ) {
            img = R.drawable.format_ico128_video_img_online;
        } else if (
                fileType.equals("txt") || fileType.equals("doc") ||
                        fileType.equals("docx")
                ) {
            img = R.drawable.format_ico128_doc_img;
        } else if (
                fileType.equals("zip") || fileType.equals("rar")
                ) {
            img = R.drawable.format_ico128_rar_img;
        } else if (
                fileType.equals("apk")
                ) {
            img = R.drawable.format_ico128_apk_img;
        } else {
            img = R.drawable.format_ico128_other_img;
        }

        return img;
    }

    /**
     * Affects only rows bound after the call; this method does not call notifyDataSetChanged.
     */
    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    /**
     * Set as the action-button handler of hidden rows; while it is null, those buttons have no
     * click handler.
     */
    public void setRewardClickListener(View.OnClickListener rewardClickListener) {
        this.rewardClickListener = rewardClickListener;
    }

    public void setResourceListener(StringCallback listener) {
        this.resourceListener = listener;
    }

    /**
     * The first call keeps the caller's list object itself. Later calls clear that list and copy
     * the new items into it, changing the caller's first list in place. Passing that same list
     * again clears it before addAll, leaving it empty.
     */
    public void setTopics(List<TopicExBean> topic) {
        if (this.topics != null) {
            this.topics.clear();
            this.topics.addAll(topic);
        } else {
            this.topics = topic;
        }
    }

    /**
     * Throws if topics is null or i is outside 0 to getCount() - 1.
     */
    public TopicExBean getTopic(int i) {
        return this.topics.get(i);
    }

    @Override
    public int getCount() {
        return this.topics == null ? 0 : this.topics.size();
    }

    @Override
    public Object getItem(int position) {
        return getTopic(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder;

        // Inflating with a null parent ignores the root's layout attributes; the LinearLayout
        // params set at the end give the row its width and margins.
        if (convertView == null) { // initial state
            viewHolder = new ItemViewHolder(this);
            convertView = inflater.inflate(R.layout.phone_ace_post_resources_item, null);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.ace_post_annex_img_id);
            viewHolder.container = convertView.findViewById(R.id.ace_post_annex_exitem_id);
            viewHolder.badge = (ImageView) convertView.findViewById(R.id.ace_post_annex_softimg_id);
            viewHolder.flag = (ImageView) convertView.findViewById(R.id.ace_post_annex_softimg_hide_id);
            viewHolder.title = (TextView) convertView.findViewById(R.id.ace_post_text_annex_name_id);
            viewHolder.count = (TextView) convertView.findViewById(R.id.ace_post_text_detailed_description_id);
            viewHolder.subtitle = (TextView) convertView.findViewById(R.id.ace_post_annex_size_id);
            viewHolder.actionButton = (Button) convertView.findViewById(R.id.ace_post_annex_download_id);
            viewHolder.thumb = (ImageView) convertView.findViewById(R.id.gif_icon);
            convertView.setTag(viewHolder); // memoization for the item view,
            // avoid repeat findViewById

        } else { // memoization state
            // A recycled view keeps the visibility, text and listeners of the row it showed
            // before. The branches below overwrite the parts they display.
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        TopicExBean topic = getTopic(position);
        // A null topic skips all binding, but the row still gets its layout params below.
        if (topic != null) {
            // 显示图片
            if (CommonUtils.isImageFile(topic.exfiletype)) {
                // Image topics hide the file-row container and show only the icon, which
                // ImageLoadListener sizes once the bitmap arrives.
                viewHolder.container.setVisibility(View.GONE);
                viewHolder.icon.setVisibility(View.VISIBLE);

                boolean model = SharedPrefs.getBoolean(context, SharedPrefs.NO_IMAGE_MODE, false);
                Log.v("PictureTopic", "表示无图模式  model: " + model);
                // With the no-image preference on, no load is started and a placeholder drawable
                // is shown instead.
                if (!model) {
                    if ("gif".equals(topic.exfiletype)) {
                        Log.v("PictureTopic", "表示gif..........." + topic.exfiletype);
                        viewHolder.thumb.setVisibility(View.VISIBLE);
                    } else {
                        Log.v("PictureTopic", "no  gif..........." + topic.exfiletype);
                        viewHolder.thumb.setVisibility(View.GONE);
                    }

                    DisplayImageOptions options = ImageOptionsManager.getInstance().getOptions(OptionType.DEFALT_DETAIL);
                    ImageLoader.getInstance().loadImage(topic.prevpath, options, new ImageLoadListener(this, viewHolder, topic));
                } else {
                    Log.v("PictureTopic", "表示无图模式");

                    viewHolder.icon.setImageResource(R.drawable.default_detail_image);
                }

                // LinkClickListener calls resourceListener without a null check, so the listener
                // is attached only when one is set.
                if (this.resourceListener != null && viewHolder.icon != null) {
                    viewHolder.icon.setOnClickListener(new LinkClickListener(this, topic));
                }
            } else {
                String title;
                if (TextUtils.isEmpty(topic.title)) {
                    // Without a title, the numeric exid is shown; for example, exid 512 shows as
                    // "512". The same string becomes the download name passed to
                    // DownloadClickListener.
                    title = new StringBuilder(String.valueOf(topic.exid)).toString();
                } else {
                    title = topic.title;
                }

                viewHolder.icon.setVisibility(View.GONE);
                viewHolder.container.setVisibility(View.VISIBLE);

                // 链接类型：1 视频，2 第三方网盘
                int actpathType = classifyActpath(topic);

                // Any nonzero ishide hides the resource unless displayMode is 1. The subtitle is
                // cleared, and the button runs rewardClickListener instead of downloading.
                if (displayMode != 1 && topic.ishide != 0) {
                    viewHolder.title.setText("资源已隐藏，犒赏或回复可见");
                    viewHolder.subtitle.setText("");
                    viewHolder.actionButton.setOnClickListener(rewardClickListener);
                    viewHolder.actionButton.setText("犒赏");

                } else {
                    viewHolder.title.setText(title);
                    viewHolder.subtitle.setText(
                            new StringBuilder(String.valueOf(topic.downloads)).append("次下载   ").
                                    append(CommonUtils.formatFileSize(topic.filesize)).toString());
                    viewHolder.actionButton.setOnClickListener(new DownloadClickListener(this, topic, title));
                }

                int badge;
                int ico;
                // A video link gets the play icon and play label only when shown as visible. A
                // hidden video falls to the last branch and gets the download icon and an
                // extension badge.
                if (actpathType == 1 && (displayMode == 1 || topic.ishide == 0)) {
                    ico = R.drawable.ico_video_play;
                    badge = R.drawable.format_ico128_video_img;
                    viewHolder.actionButton.setText(context.getString(R.string.ace_text_play_vedio));
                } else if (actpathType == 2) {
                    // 第三方网盘
                    ico = R.drawable.leuxn_ace_ico_downing;
                    badge = R.drawable.format_ico128_wangpan_img;
                } else {
                    ico = R.drawable.leuxn_ace_ico_downing;
                    // 通用文件
                    badge = getFileIconResId(topic.exfiletype);
                }

                // Only ishide exactly 1 in mode 0 swaps the icons. For example, ishide 2 in mode 0
                // shows the reward text from above but keeps its type badge.
                if (displayMode == 0 && topic.ishide == 1) {
                    badge = R.drawable.solrano_sjgs_operate_hidden;
                    ico = R.drawable.solrano_sjgs_operate_btn_reward;
                }

                // An OutOfMemoryError while decoding the drawable is printed and the row is still
                // returned.
                try {
                    viewHolder.badge.setImageResource(badge);
                } catch (OutOfMemoryError outOfMemoryError) {
                    outOfMemoryError.printStackTrace();
                } catch (Exception e) {
                }

                try {
                    viewHolder.actionButton.setCompoundDrawablesWithIntrinsicBounds(0, ico, 0, 0);
                } catch (OutOfMemoryError outOfMemoryError) {
                    outOfMemoryError.printStackTrace();
                } catch (Exception e) {
                }

                // Because the hidden swap above replaces the badge, a hidden music row in mode 0
                // gets no play handler.
                if (badge == R.drawable.format_ico128_music_img_online) {
                    viewHolder.badge.setOnClickListener(new PlayClickListener(this, topic));
                }
            }

            // The description is bound for image and file rows alike, and its view is hidden when
            // the description is empty.
            String desp = topic.descrip;
            if (TextUtils.isEmpty(desp)) {
                viewHolder.count.setVisibility(View.GONE);
            } else {
                viewHolder.count.setText(desp);
                viewHolder.count.setVisibility(View.VISIBLE);
            }
        }

        // Every row gets full width and a 2 dp top and bottom margin, converted to pixels by
        // CommonUtils.dipToPx.
        int margin = (int) CommonUtils.dipToPx(context, 2.0F);
        LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParam.setMargins(0, margin, 0, margin);
        convertView.setLayoutParams(itemParam);
        return convertView;
    }
}
