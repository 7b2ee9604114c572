/*
 * Callback that receives the loaded PhonePPBean list, which may be null or empty.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.bean.PhonePPBean;

import java.util.List;

public interface PhonePPListener {
			public void onPhonePPLoaded(List<PhonePPBean> result);
}
