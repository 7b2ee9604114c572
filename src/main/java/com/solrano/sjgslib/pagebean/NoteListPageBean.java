/*
 * Page result holding one list of forum rule notes, which starts empty rather than null.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.TopicNoteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 版规列表
 */
public class NoteListPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public List<TopicNoteBean> listnote = new ArrayList<TopicNoteBean>();
}
