package com.lanviza;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One recorded event: a type, the time it was made and its values, sent as
 * {"type":T,"time":ms,"data":{...}}.
 */
public class Event {
	public final int type;
	public final long timestamp;
	public final Map data;

	public Event(int type) {
		this(type, new HashMap());
	}

	public Event(int type, Map data) {
		this.type = type;
		this.data = data;
		this.timestamp = System.currentTimeMillis();
	}

	public JSONObject toJson() throws JSONException {
		final JSONObject json = new JSONObject();
		json.put("type", type);
		json.put("time", timestamp);
		final JSONObject values = new JSONObject();
		if (data != null) {
			final Iterator i = data.entrySet().iterator();
			while (i.hasNext()) {
				final Map.Entry entry = (Map.Entry)i.next();
				final Object value = entry.getValue();
				values.put(String.valueOf(entry.getKey()), value instanceof Map ? new JSONObject((Map)value) : value);
			}
		}
		json.put("data", values);
		return json;
	}

	@Override
	public String toString() {
		return "Event{type=" + type + ", data=" + data + "}";
	}
}
