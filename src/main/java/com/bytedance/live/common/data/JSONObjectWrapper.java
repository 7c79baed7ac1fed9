/*
 * Builds a JSONObject through chained put calls; each put returns the wrapper, and a JSONException
 * is only printed, never thrown.
 */
package com.bytedance.live.common.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本类用于简化JSONObject创建，方便链式调用
 */
public class JSONObjectWrapper {

	private JSONObject jsonObject;

	public JSONObjectWrapper() {
		jsonObject = new JSONObject();
	}

	/**
	 * Keeps the given object itself, so later puts also change it for the caller.
	 */
	public JSONObjectWrapper(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	public JSONObjectWrapper put(String name, String value) {
		try {
			jsonObject.put(name, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	public JSONObjectWrapper put(String name, int value) {
		try {
			jsonObject.put(name, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	public JSONObjectWrapper put(String name, long value) {
		try {
			jsonObject.put(name, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * Returns the live object, not a copy.
	 */
	public JSONObject getJsonObject() {
		return jsonObject;
	}
}
