/*
 * Wraps one entry of an activity list, which may be a welfare item, an announcement or a mail
 * message, in a single row type that lays out with item_active_list. Callers set one of the three
 * bean fields. The type methods check them in the fixed order welfare, announcement, mail, so if
 * more than one is set the first non-null one decides the type. The constants give the type codes
 * and read-status values the list works with.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.ItemLayoutProvider;

public class ActiveListBean extends BaseBean implements ItemLayoutProvider {
    /**
     * When all three of these are null, getMessageType and getType return -1.
     */
    public WelfareBean welBean;
    public AnnouncementItem annsBean;
    public AnnsMailBean annsMailBean;
    public static final int TYPE_WEL = 0;
    public static final int TYPE_ANNS = 1;
    public static final int TYPE_MAIL = 2;
    /**
     * Code returned by getType for a welfare item whose subType is not TYPE_WEL.
     */
    public static final int TYPE_WEL_ANNS = 1001;

    public static final int READ_STATUS_UNREAD = 0;
    public static final int READ_STATUS_READ = 1;
    public static final int READ_STATUS_DELETE = 2;

    /**
     * Sample JSON response whose data array holds four entries with messageType 1, 0, 1 and 2. The
     * type-1 entries carry AnnouncementItem fields, the type-0 entry carries welfare fields such
     * as receiveStatus and subType, and the type-2 entry carries mail fields such as createTime
     * and url.
     */
    public static final String test = "{\n" +
            "  \"code\": 200,\n" +
            "  \"message\": \"\",\n" +
            "  \"redirect\": \"\",\n" +
            "  \"value\": {\n" +
            "\"data\":[\n" +
            "{\n" +
            "\"messageType\":1,\n" +
            "\"id\":107,\n" +
            "\"app_id\":0,\n" +
            "\"app_name\":\"龙将三国游戏SDK测试专用，请别动我的奶酪\",\n" +
            "\"bg_template\":\"DEFAULT\",\n" +
            "\"content\":\"全局公告\",\n" +
            "\"end_time\":1477881599,\n" +
            "\"go_img\":\"\",\n" +
            "\"label\":\"\",\n" +
            "\"land_scape_img\":\"\",\n" +
            "\"operator\":1462350,\n" +
            "\"start_time\":1476844799,\n" +
            "\"status\":1,\n" +
            "\"sure_img\":\"\",\n" +
            "\"times\":1,\n" +
            "\"title\":\"全局公告\",\n" +
            "\"type\":1,\n" +
            "\"update_time\":1476844838,\n" +
            "\"url_five\":\"\",\n" +
            "\"url_five_type\":0,\n" +
            "\"url_four\":\"\",\n" +
            "\"url_four_type\":0,\n" +
            "\"vertical_img\":\"\",\n" +
            "\"readStatus\":0,\n" +
            "\"winType\":0,\n" +
            "\"briefIntro\":\"简介\"\n" +
            "},\n" +
            "{\n" +
            "\"messageType\":0,\n" +
            "\"id\":\"123\",\n" +
            "\"name\":\"充值领取礼包活动\",\n" +
            "\"receiveWindow\":1,\n" +
            "\"receiveTips\":\"冲100减去50*3;充值50减去0*2\",\n" +
            "\"receiveStatus\":1,\n" +
            "\"content\":\"活动公告\",\n" +
            "\"startTime\":1476844799,\n" +
            "\"subType\":0,\n" +
            "\"winType\":0\n" +
            "},\n" +
            "{\n" +
            "\"messageType\":1,\n" +
            "\"id\":107,\n" +
            "\"app_id\":0,\n" +
            "\"app_name\":\"龙将三国游戏SDK测试专用，请别动我的奶酪\",\n" +
            "\"bg_template\":\"DEFAULT\",\n" +
            "\"content\":\"全局公告\",\n" +
            "\"end_time\":1477881599,\n" +
            "\"go_img\":\"\",\n" +
            "\"label\":\"\",\n" +
            "\"land_scape_img\":\"\",\n" +
            "\"operator\":1462350,\n" +
            "\"start_time\":1476844799,\n" +
            "\"status\":1,\n" +
            "\"sure_img\":\"\",\n" +
            "\"times\":1,\n" +
            "\"title\":\"全局公告\",\n" +
            "\"type\":1,\n" +
            "\"update_time\":1476844838,\n" +
            "\"url_five\":\"\",\n" +
            "\"url_five_type\":0,\n" +
            "\"url_four\":\"\",\n" +
            "\"url_four_type\":0,\n" +
            "\"vertical_img\":\"\",\n" +
            "\"readStatus\":1,\n" +
            "\"winType\":0,\n" +
            "\"briefIntro\":\"简介\"\n" +
            "},\n" +
            "{\n" +
            "\"messageType\":2,\n" +
            "\"id\":108,\n" +
            "\"content\":\"站内消息推送\",\n" +
            "\"title\":\"主题\",\n" +
            "\"type\":\"activity\",\n" +
            "\"status\":1,\n" +
            "\"createTime\":1476844838,\n" +
            "\"url\":\"\",\n" +
            "\"readStatus\":1,\n" +
            "\"winType\":0,\n" +
            "\"contentDetail\":\"\"\n" +
            "}\n" +
            "]\n" +
            "}" + "}";

    @Override
    public int getItemLayoutId() {
        return R.layout.item_active_list;
    }

    /**
     * Returns the raw messageType of the first non-null bean, checked welfare, then announcement,
     * then mail.
     */
    public int getMessageType() {
        if (welBean != null) {
            return welBean.messageType;
        } else if (annsBean != null) {
            return annsBean.messageType;
        } else if (annsMailBean != null) {
            return annsMailBean.messageType;
        } else {
            return -1;
        }
    }

    /**
     * Like getMessageType, but a welfare item is split by its subType: subType 0 gives TYPE_WEL
     * (0), and any other value, say 3, gives TYPE_WEL_ANNS (1001). Announcement and mail rows
     * return their own messageType unchanged.
     */
    public int getType() {
        if (welBean != null) {
            if(welBean.subType == TYPE_WEL) {
                return TYPE_WEL;
            }else {
                return TYPE_WEL_ANNS;
            }
        } else if (annsBean != null) {
            return annsBean.messageType;
        } else if (annsMailBean != null) {
            return annsMailBean.messageType;
        } else {
            return -1;
        }
    }

    /**
     * Marks the row as read by setting a status field to 1 on every non-null bean, not just the
     * first: welfare uses receiveStatus, announcements readStatus and mail status.
     */
    public void read() {
        if (welBean != null) {
            welBean.receiveStatus = 1;
        }
        if (annsBean != null) {
            annsBean.readStatus = 1;
        }
        if (annsMailBean != null) {
            annsMailBean.status = 1;
        }
    }

    @Override
    public String toString() {
        return "ActiveListBean{" +
                "welBean=" + welBean +
                ", annsBean=" + annsBean +
                ", annsMailBean=" + annsMailBean +
                '}';
    }
}
