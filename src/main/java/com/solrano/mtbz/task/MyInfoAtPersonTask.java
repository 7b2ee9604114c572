/*
 * Loads either the at-person list or personal messages through MyInfoApi, choosing by the integer
 * type, and reports the loaded bean through the matching listener method. The constructor keeps
 * the Activity as context, so there is no setContext. executeInBackground and onTaskFinished test
 * type separately, so type must stay the same between them or the listener gets the bean that was
 * not filled.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.api.MyInfoApi;
import com.solrano.sjgslib.pagebean.AtPersonPageBean;
import com.solrano.sjgslib.pagebean.MyInfoPageBean;

/**
 * 获取@我或@我的跟帖
 *
 */
public class MyInfoAtPersonTask extends BaseTask {
    private Context context;
    private MyInfoAtPersonListener listener;
    private int type;//消息的类型,为0时请求AtPersonPageBean,否则请求MyInfoPageBean
    //API请求的返回结果
    private MyInfoPageBean myInfo;
    private AtPersonPageBean atPerson;


    public MyInfoAtPersonTask(Activity context) {
        super(context);
        this.context = context;
    }

    /**
     * 设置消息的类型
     *
     * @param type
     * @return 为链式调用，返回本类对象
     */
    public MyInfoAtPersonTask setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * 设置监听器
     *
     * @param listener
     * @return 返回本类对象，方便链式调用
     */
    public MyInfoAtPersonTask setListener(MyInfoAtPersonListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected String executeInBackground(String... params) {
        MyInfoApi helper=new MyInfoApi(context);
        if (type==0){
            // Type 0 reads the first two execute arguments, so the task must be started with at
            // least two strings or the array access throws.
            atPerson=helper.getAtPerson(params[0],params[1]);
        }else{
            // Any non-zero type, including a negative one, is passed straight to getMyInfo.
            myInfo=helper.getMyInfo(type);
        }
        return null;
    }

    @Override
    protected void onTaskFinished(String share_url) {
        super.onTaskFinished(share_url);
        if (listener != null) {
            if (type==0){
                listener.onAtPersonLoaded(atPerson);
            }else{
                Log.v("HXYTASK", "onPostExecute" + myInfo);
                // 调用监听器回调方法
                listener.onMyInfoLoaded(myInfo);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
