/*
 * Static front for statistics: page starts, page ends and events go to one process-wide
 * StatsListener, and each call does nothing while no listener is set. EventBuilder collects an
 * event id, a label and parameters. It then sends them as an event, or uses the label as a page
 * name for startPage and endPage.
 */
package com.meizu.gamecenter.gameassistant.plugin.stats;

import java.util.HashMap;
import java.util.Map;

public class StatsDispatcher {

    private static final String TAG = "c";
    private static StatsListener listener;


    public static EventBuilder newEventBuilder() {
        return new EventBuilder();
    }

    /**
     * 设置统计接口监听
     *
     * @param listener 监听实现接口
     */
    public static void setListener(StatsListener listener) {
        // A later call replaces the earlier listener; passing null stops all reporting.
        StatsDispatcher.listener = listener;
    }

    public static void onPageStart(String pageName) {
        if (listener != null) {
            listener.onPageStart(pageName);
        }
    }

    public static void onEvent(String eventId, String label, Map<String, String> keyValues) {
        if (listener != null) {
            listener.onEvent(eventId, label, keyValues);
        }
    }

    public static void onPageEnd(String pageName) {
        if (listener != null) {
            listener.onPageEnd(pageName);
        }
    }

    /**
     * 统计事件接口的快捷设置
     */
    public static class EventBuilder {

        /**
         * Empty strings by default, so an event sent without setEventId or setLabel carries "" for
         * them.
         */
        protected String eventId = "";
        protected String label = "";

        /**
         * Null until the first addParam, so send passes a null map for an event without
         * parameters. Entries are never cleared, so a reused builder sends its earlier parameters
         * again.
         */
        protected Map params;

        public EventBuilder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public EventBuilder addParam(String key, String value) {
            if (params == null) {
                params = new HashMap();
            }
            params.put(key, value);
            return this;
        }

        public void send() {
            StatsDispatcher.onEvent(eventId, label, params);
        }

        /**
         * 设置标签，统计页面时作为页面名使用
         */
        public EventBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public void startPage() {
            StatsDispatcher.onPageStart(label);
        }

        public void endPage() {
            StatsDispatcher.onPageEnd(label);
        }

        // the names the pages call
        public EventBuilder page(String label) { return setLabel(label); }
        /**
         * This method and the ones around it only delegate to startPage, endPage, setLabel,
         * setEventId, addParam and send, with the same behaviour.
         */
        public void start() { startPage(); }
        public void end() { endPage(); }
        public EventBuilder event(String eventId) { return setEventId(eventId); }
        public EventBuilder setEventName(String eventId) { return setEventId(eventId); }
        public EventBuilder setAction(String eventId) { return setEventId(eventId); }
        public EventBuilder param(String key, String value) { return addParam(key, value); }
        public void report() { send(); }

    }

    /**
     * 统计接口监听
     */
    public interface StatsListener {
        void onPageStart(String pageName);

        void onEvent(String eventId, String label, Map<String, String> keyValues);

        void onPageEnd(String pageName);
    }
}
