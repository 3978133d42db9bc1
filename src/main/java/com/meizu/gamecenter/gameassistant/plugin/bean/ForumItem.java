/*
 * Holds one forum item as fifteen public String fields. Numeric-looking fields such as replies,
 * views and dateline are strings too, so nothing here parses or checks them. toString lists every
 * field in declaration order.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

public class ForumItem extends BaseBean {
    public String author;
    public String authorid;
    public String ava_img;
    public String dateline;
    public String digest;
    public String displayorder;
    public String heatslevel;
    public String lastpost;
    public String lastposter;
    public String replies;
    public String subject;
    public String tid;
    public String views;
    public String img;
    public String url;

    @Override
    public String toString() {
        // Each value goes inside single quotes. A null field shows as 'null' because string
        // concatenation turns null into the text null.
        return "ForumItem{" +
                "author='" + author + '\'' +
                ", authorid='" + authorid + '\'' +
                ", ava_img='" + ava_img + '\'' +
                ", dateline='" + dateline + '\'' +
                ", digest='" + digest + '\'' +
                ", displayorder='" + displayorder + '\'' +
                ", heatslevel='" + heatslevel + '\'' +
                ", lastpost='" + lastpost + '\'' +
                ", lastposter='" + lastposter + '\'' +
                ", replies='" + replies + '\'' +
                ", subject='" + subject + '\'' +
                ", tid='" + tid + '\'' +
                ", views='" + views + '\'' +
                ", img='" + img + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
