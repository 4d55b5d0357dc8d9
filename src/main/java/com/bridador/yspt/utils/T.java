/*
 * Static helpers for showing toasts, starting an activity by class, and converting between beans
 * and JSON with fastjson. Outgoing beans are serialized to a JSON string, logged at error level,
 * and sent as a single form body field named param. Incoming responses are JSON strings, each
 * parsed into the bean type its method names.
 */
package com.bridador.yspt.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.RequestParams;
import com.bridador.yspt.bean.BaseRoorBean3;
import com.bridador.yspt.bean.BaseRootBean;
import com.bridador.yspt.bean.BaseRootBean1;
import com.bridador.yspt.bean.BaseRootBean2;
import com.bridador.yspt.bean.RequestBean;
import com.bridador.yspt.bean.RequestBean1;

public class T {

	public static void shortToast(Context context, String str) {

		Toast.makeText(context, str, Toast.LENGTH_SHORT).show();

	}

	public static void longToast(Context context, String str) {

		Toast.makeText(context, str, Toast.LENGTH_LONG).show();

	}

	public static void goToActivity(Context context, Class<?> toActivity) {

		// The intent is explicit, naming the target class directly.
		Intent intent = new Intent(context, toActivity);

		context.startActivity(intent);

	}

	/**
	 * Serializes the bean to JSON and puts it into the "param" body parameter.
	 */
	public static RequestParams setRequestMessage(BaseRootBean brb) {
		RequestParams params = new RequestParams();
		String message = JSON.toJSONString(brb);
		// The complete request JSON is written to the log at error level before it is sent.
		Log.e("数据监测", message);
		params.addBodyParameter("param", message);
		return params;
	}

	public static RequestParams setRequestMessage1(BaseRootBean1 brb) {
		// Same steps as setRequestMessage; only the accepted bean type differs, so the request
		// still travels in the param field.
		RequestParams params = new RequestParams();
		String message = JSON.toJSONString(brb);
		Log.e("数据监测", message);
		params.addBodyParameter("param", message);
		return params;
	}

	public static RequestParams setRequestMessage2(BaseRootBean2 brb) {
		RequestParams params = new RequestParams();
		String message = JSON.toJSONString(brb);
		Log.e("数据监测", message);
		params.addBodyParameter("param", message);
		return params;
	}

	/**
	 * Parses a JSON response into a RequestBean.
	 */
	public static RequestBean getPostMessage(String message) {
		// fastjson matches JSON keys to the bean's properties by name.
		RequestBean rb = JSON.parseObject(message, RequestBean.class);
		return rb;
	}

	public static BaseRoorBean3 getPostMessage2(String message) {
		// Despite the 2 suffix, the result type is BaseRoorBean3.
		BaseRoorBean3 rb = JSON.parseObject(message, BaseRoorBean3.class);
		return rb;
	}

	public static RequestBean1 getPostMessage1(String message) {
		RequestBean1 rb = JSON.parseObject(message, RequestBean1.class);
		return rb;
	}
}
