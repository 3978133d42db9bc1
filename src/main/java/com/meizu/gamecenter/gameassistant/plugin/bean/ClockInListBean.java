/*
 * Holds a clock-in activity: id, name, desc text, type, url, a today-signed flag and a list of
 * ClockInDetailBean awards. A TEST string keeps a sample JSON response whose value object mirrors
 * these fields, and toString prints every field, award list included.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

import java.util.ArrayList;

public class ClockInListBean extends BaseBean {

    /**
     * The isSignToday value that means today is already signed, as the field's note says.
     */
    public static final byte IS_CLOCK_IN = 1;

    public static String TEST = "{\n" +
            "        \"code\": 200,\n" +
            "        \"message\": \"\",\n" +
            "        \"redirect\": \"\",\n" +
            "        \"value\": {\n" +
            "        \"id\": \"123\",\n" +
            "        \"name\":\"" + "签到有礼" + "\",\n" +
            "        \"desc\":\"" + /*   活动描述，目前直接是一个html文本  */ "<p>签到有礼</p><p>1. 3元优惠券</p><p>2. 五元优惠券</p><p>3. 礼包冲100减去50*3</p>" + "\",\n" +
            "        \"type\":0,\n" +
            "        \"url\":\"123\",\n" +
            "        \"awardList\":[{\n" +
            "            \"taskId\": 123,\n" +
            "            \"taskName\":\"" + /* 第几天签到  */ "第一天" + "\",\n" +
            "            \"taskValue\" : 1,\n" + /* 对应第几天（1就是第一天） */
            "            \"awardType\":1,\n" + /* 对应奖励类型1现金券 2礼包*/
            "            \"awardName\" : \"5元/7折\",\n" + /* 现金券为（5元-7折） 礼包为礼包名称*/
            "            \"receiveWindow\":0,\n" + /* 领取时间  */
            "            \"receiveStatus\":0\n" +
            "        },        {\n" +
            "            \"taskId\": 123,\n" +
            "            \"name\":\"" + /* 第几天签到  */ "第二天" + "\",\n" +
            "            \"taskValue\" :2,\n" + /* 对应第几天（1就是第一天） */
            "            \"awardType\":2,\n" + /* 对应奖励类型1现金券 2礼包*/
            "            \"awardValue\" : \"\"," + /* 现金券为（5元-7折） 礼包为礼包名称*/
            "            \"receiveWindow\":1,\n" + /* 领取时间  */
            "            \"receiveStatus\":0\n" +
            "        }]\n" + /* 签到奖励列表 */
            "    }\n" +
            "    }";
    public String id;
    public String name;
    public String desc;
    public int type;
    public String url;

    public byte isSignToday = 0; /* 今日是否已经签到过 ， 0,未签到 , 1 已签到 */

    /**
     * Starts as an empty list, so it is non-null unless reassigned.
     */
    public ArrayList<ClockInDetailBean> awardList = new ArrayList<>();

    @Override
    public String toString() {
        // awardList prints through ArrayList.toString, which calls each element's toString.
        return "ClockInListBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", type=" + type +
                ", url='" + url + '\'' +
                ", isSignToday=" + isSignToday +
                ", awardList=" + awardList +
                '}';
    }
}
