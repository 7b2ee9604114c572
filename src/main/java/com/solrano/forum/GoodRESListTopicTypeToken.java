/*
 * Gson type token for List<TopicBean>; the subclass declaration carries the generic type so it can
 * be read at runtime.
 */
package com.solrano.forum;

import com.google.gson.reflect.TypeToken;
import com.solrano.sjgslib.bean.TopicBean;

import java.util.List;

class GoodRESListTopicTypeToken extends TypeToken<List<TopicBean>>
{
    final GoodRESListActivity activity;

    GoodRESListTopicTypeToken(GoodRESListActivity activity)
    {
        this.activity = activity;
    }
}
