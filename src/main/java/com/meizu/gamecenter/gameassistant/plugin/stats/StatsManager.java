/*
 * Routes page starts, page ends and events to one static StatsListener set through setListener;
 * until one is set, or after null is set, every call is dropped silently. EventBuilder gathers a
 * category, label and optional parameters, then goes through the same static methods, using the
 * label as the event name or page name.
 */
package com.meizu.gamecenter.gameassistant.plugin.stats;

import java.util.HashMap;
import java.util.Map;

public class StatsManager {
	private static final String TAG = StatsManager.class.getSimpleName();
	private static StatsListener listener;

	public interface StatsListener {
		void startPage(String name);
		void sendEvent(String category, String name, Map<String, String> params);
		void endPage(String name);
	}

	public static void setListener(StatsListener listener) {
		StatsManager.listener = listener;
	}

	public static void startPage(String objectId) {
		if (null != listener) {
			listener.startPage(objectId);
		}
	}

	public static void endPage(String objectId) {
		if (null != listener) {
			listener.endPage(objectId);
		}
	}

	public static void sendEvent(String category, String name, Map<String, String> params) {
		if (null != listener) {
			listener.sendEvent(category, name, params);
		}
	}

	public static EventBuilder newEvent() {
		return new EventBuilder();
	}

	public static class EventBuilder {
		protected String category = "";
		protected String label = "";
		/**
		 * Stays null until putParam is first called, so an event without parameters is sent with a
		 * null map.
		 */
		protected Map params;

		public EventBuilder() {
		}

		public EventBuilder setCategory(String category) {
			this.category = category;
			return this;
		}

		public EventBuilder setLabel(String label) {
			this.label = label;
			return this;
		}

		public EventBuilder putParam(String name, String value) {
			if (params == null) {
				params = new HashMap<String, String>();
			}

			params.put(name, value);
			return this;
		}

		public void send() {
			StatsManager.sendEvent(category, label, params);
		}

		public void startPage() {
			StatsManager.startPage(label);
		}

		public void endPage() {
			StatsManager.endPage(label);
		}
	}
}
