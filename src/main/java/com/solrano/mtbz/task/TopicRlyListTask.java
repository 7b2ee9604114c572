/*
 * Loads one page of replies for a topic, optionally from a given floor, through FloorPageLoader
 * and delivers the page bean to a TopicRlyListListener. Topic id, floor, page and page size are
 * stored by chainable setters and sent with the request, together with the last known total. The
 * constructor does not keep the context, so it comes only from setContext.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.api.FloorPageLoader;
import com.solrano.sjgslib.pagebean.TopicRlyListPageBean;

/**
 * 传递需要的参数获取回复主题列表
 */
public class TopicRlyListTask extends BaseTask {
    private Context context;
    // 每页显示多少条
    private int pageSize = 10;
    // 当前页
  private int page;
  //主题ID
   private int topicId;
   //总个数
   private int total;
//	楼层
   private  int floor;
//	返回结果
   private TopicRlyListPageBean result;


    /**传递监听器 */
    private TopicRlyListListener listener;

    public TopicRlyListTask(Activity context) {
        super(context);
    }

    /**
     * 为了链式调用
     *
     * @param floor
     * @return
     */

    public TopicRlyListTask setFloor(int floor) {
        this.floor = floor;
        return this;
    }

    /**
     * 为了链式调用
     *
     * @param context
     * @return 返回本类实例
     */
    public TopicRlyListTask setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * 设置监听器
     *
     * @param listener
     * @return 返回本类实例
     */
    public TopicRlyListTask setListener(TopicRlyListListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String executeInBackground(String... params) {
        FloorPageLoader helper = new FloorPageLoader(context);
        // On the first run total is 0. After a non-null result, onTaskFinished stores the server
        // total, so a later run of the same object sends it back.
        result = helper.loadReplyList(topicId, floor,page, pageSize,total);
        return null;
    }

    @Override
    protected void onTaskFinished(String share_url) {
        super.onTaskFinished(share_url);
        // A null result skips the total update and reaches the listener as null.
        if (result != null) {
            // Unlike the topic and phone-type list tasks, this one leaves the bean's page size as
            // received.
            total = result.total;
        }
        if (listener != null) {
            Log.v("HXYTASK", "onPostExecute" + result);
            // 调用监听器回调方法
            listener.onTopicRlyListLoaded(result);
        }
    }

    /**
     *设置主题id
     *
     * @param topicId
     * @return
     */
    public TopicRlyListTask setTopicId(int topicId) {
        this.topicId = topicId;
        return this;
    }

    /**
     * 设置页号
     *
     * @param page
     * @return
     */
    public TopicRlyListTask setPage(int page) {
        this.page = page;
        return this;
    }

    /**
     * 设置当前页显示条数
     *
     * @param pageSize
     * @return
     */
    public TopicRlyListTask setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
