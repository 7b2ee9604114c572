/*
 * Runs one topic management action on the server, chosen by an integer operation code, and returns
 * the resulting page bean to a BasePageListener. Callers set the context, the topic and whichever
 * extra arguments the chosen action reads, and then the operation. executeInBackground dispatches
 * on the code and stores the result, and onTaskFinished forwards it. The constructor does not keep
 * its context, so setContext is required. Only setContext, setListener and setTopic return the
 * task; the other setters return nothing and cannot be chained.
 */
package com.solrano.mtbz.task;

import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.api.TopicApi;
import com.solrano.sjgslib.api.TopicExtraApi;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.pagebean.BasePageBean;

/**
 * 主题的相关操作
 */
public class TopicOperationTask extends BaseTask {
    private Context context;
    /**传递监听器 */
    private BasePageListener listener;
    /**返回结果*/
    private BasePageBean result;
    /**主题详情*/
    private TopicBean topic;
    /** 操作类型 */
    private int operation=0;
    //页号
    private int page=1;
    private int filter=0;
    //关键字
    private String keyword="";
    private String extraText="";
    //楼层
    private int floor=0;
    private int flag=0;
    //发帖文本
    private String text="";
    /**
     * sortType is read only by operations 1024, 2048 and 4096. forumId is read by those three and
     * by 115.
     */
    private int sortType=0;
    private int forumId=0;
    private int rank=0;
    private int extra=0;
    private String searchKey;


    public TopicOperationTask(Context context) {
        super(context);
    }

    /**
     * 设置Context
     *
     * @param context
     * @return 返回本类对象，方便链式调用
     */
    public TopicOperationTask setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * 设置监听器
     *
     * @param listener
     * @return 返回本类对象，方便链式调用
     */
    public TopicOperationTask setListener(BasePageListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置主题
     *
     * @param topic
     * @return
     */
    public TopicOperationTask setTopic(TopicBean topic) {
        this.topic = topic;
        return this;
    }

    @Override
    protected String executeInBackground(String... params) {

        TopicApi helper=new TopicApi(context);
        // Every case except 1024, 2048 and 4096 reads topic fields directly, so setTopic must be
        // called before those operations.
        switch(operation) {
            case 2:
                // rank is read only by this action.
                result=helper.setTop(topic.topicid,page,rank);
                break;
            case 4:
                result=helper.setGlobalTop(topic.topicid,page);
                break;
            case 8:
                result=helper.setBoardTop(topic.topicid,page);
                break;
            case 16:
                result=helper.sinkTopic(topic.topicid,page);
                break;
            case 32:
                // Deletion goes through TopicExtraApi instead of the TopicApi built above and
                // passes only the topic id.
                result=new TopicExtraApi(context).deleteTopic(topic.topicid);
                break;
            case 111:
                // filter is read only here. keyword defaults to an empty string.
                result=helper.reportTopic(topic.topicid,page,filter,keyword);
                break;
            case 112:
                result=helper.endTopic(topic.topicid);
                break;
            case 113:
                result=helper.lockTopic(topic.topicid,page,keyword);
                break;
            case 114:
                result=helper.shieldTopic(topic.topicid,page,keyword);
                break;
            case 115:
                // The task's forumId, not the topic's, is passed as the last argument, with 0 in
                // the sort-type position.
                result=helper.blackUser(topic.forumid,topic.topicid,4,page,"",0,forumId);
                break;
            case 116:
                result=helper.recommendToHome(topic.topicid);
                break;
            case 117:
                result=helper.moveToBaodian(topic.topicid,page);
                break;
            case 118:
                result=helper.recommendToQiangtie(topic.topicid);
                break;
            case 119:
                result=helper.cancelRecommend(topic.forumid,topic.topicid);
                break;
            case 120:
                result=helper.getRewardInfo(topic.topicid,page);
                break;
            case 128:
                // floor is the only extra argument this action reads.
                result=helper.moveToForum(topic.topicid, floor);
                break;
            case 256:
                // flag and the text from setReplyText are read only by this action.
                result=helper.moveToZt(topic.topicid,page,flag,text);
                break;
            case 512:
                // searchKey has no default, so it is null unless setSearchKey ran.
                result=helper.setTitleColor(topic.topicid,searchKey);
                break;
            case 1024:
                // These three calls differ only in the code 7, 8 or 9. They use 0 for forum and
                // topic id when no topic is set, so they can run without setTopic.
                result=	helper.blackUser(topic==null?0:topic.forumid,topic==null?0:topic.topicid,7,page,keyword,sortType,forumId);
                break;
            case 2048:
                result=	helper.blackUser(topic==null?0:topic.forumid,topic==null?0:topic.topicid,8,page,keyword,sortType,forumId);
                break;
            case 4096:
                result=	helper.blackUser(topic==null?0:topic.forumid,topic==null?0:topic.topicid,9,page,keyword,sortType,forumId);
                break;
            case 8192:
                result=helper.setGood(topic.topicid,page);
                break;
            case 16384:
                result=helper.recommendToGoodRes(topic.topicid,keyword);
                break;
            // Unlisted codes leave result as it was, which is null on a fresh task.
            default:
                break;
        }

        return null;
    }

    /**
     * 设置页号
     *
     * @param page
     */
    public void setPage(int page) {
        this.page=page;
    }

    @Override
    protected void onTaskFinished(String share_url) {
        super.onTaskFinished(share_url);
        if (listener != null) {
            Log.v("HXYTASK", "onPostExecute" + result);
            // 调用监听器回调方法
            listener.onBasePageLoaded(result);
        }
    }

    /**
     * 过滤条件
     * @param filter
     */
    public void setFilter(int filter) {
        this.filter=filter;
    }


    /**
     * 设置关键字
     * @param keyword
     */
    public void setKeyword(String keyword) {
        this.keyword=keyword;
    }

    /**
     * 设置楼层
     * @param floor
     */
    public void setFloor(int floor) {
        this.floor=floor;
    }
    /**
     * 设置回复
     * @param replyText
     */
    public void setReplyText(String replyText) {
        this.text=replyText;

    }

    public void setFlag(int flag) {
        this.flag=flag;
    }

    /**
     * 存放密钥
     * @param searchKey
     */
    public void setSearchKey(String searchKey) {
        this.searchKey=searchKey;
    }


    /**
     * @param forumId
     */
    public void setForumId(int forumId) {
        this.forumId=forumId;
    }


    /**
     * @param rank
     */
    public void setRank(int rank) {
        this.rank=rank;
    }


    /**
     * @param sortType
     */
    public void setSortType(int sortType) {
        this.sortType=sortType;
    }

    /**
     * Takes one of the codes handled in executeInBackground; no range check is made.
     */
    public void setOperation(int type) {
        this.operation=type;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
