/*
 * Announcement data with the rule for whether its go-to button may be shown. hasGotoBtn combines
 * the jump target fields (url_five and url_five_type) with what is installed on the device. It
 * checks whether a target is set, whether the game-center app can open that page type, and that
 * app's version code. canGo and canGoActive are thin checks built on the same fields.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.gamecenter.gameassistant.plugin.util.AppPackageUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.DeviceInfo;
import com.meizu.gamecenter.gameassistant.plugin.util.GameCenterPageLauncher;

public class AnnouncementItem extends BaseBean {

    public static final int TIMES_SHOW_EVERY_TIEM = 0;// 显示次数，0-无限，>0显示多少次
    public static final int NOTICE_TYPE_THIS_GAME = -1;//本游戏
    public static final int NOTICE_TYPE_WHOLE = 0; /** 全局公告*/
    public static final int NOTICE_TYPE_ONLINE = 1;/**上线公告*/
    public static final int NOTICE_TYPE_OFFLINE = 2;/**下线公告*/
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMG = 2;

    public long id;
    public long app_id;
    public int notice_type;
    public String app_name;
    public String title;
    public String content;
    public int type;	//1-图文公告2- 大图公告
    public String bg_template;
    public int url_five_type;
    public String url_five;
    public long start_time;
    public long end_time;
    public long update_time;
    public int status;
    public int times;	//显示次数，0-无限，>0显示多少次
    public String label;
    public long operator;
    public String land_scape_img = "";
    public String vertical_img = "";
    public String go_img = "";
    public String sure_img = "";
    public	int messageType;
    public String icon;
    public String title_label;//公告页-公告标题标签
    public String title_label_color;//公告页-公告标题标签颜色
    public String promotion_img;



    public AnnouncementItem() {
    }

    public int readStatus;
    public String briefIntro;//简介
    public int winType;
    public String winDes;

    /**
     * Delegates to the one-argument hasGotoBtn, which reads the layout kind from the type field.
     */
    public boolean canGo(Context ctx) {
        return hasGotoBtn(ctx);
    }

    public boolean hasGotoBtn(Context ctx, int type) {
        return false;
    }

    public boolean hasGotoBtn(Context context) {
        //只要没有没有goUrl,就不显示跳转按钮
        boolean result = !(TextUtils.isEmpty(url_five) && url_five_type == 0);
        // With the account app present but no game-center app, the page-support and version checks
        // below are skipped and only the target check counts.
        if (DeviceInfo.isMeizuAccountInstalled(context) && !GameCenterPageLauncher.isGameCenterInstalled(context)) {
            return result;
        }
        //goUrl有值的情况，判断那些页面支持启动，屏蔽不支持的页面跳转按钮。
        boolean supported = GameCenterPageLauncher.isPageSupported(context,url_five_type);
        // Here type is the announcement's own field (TYPE_TEXT or TYPE_IMG), not a parameter. For
        // either of these layouts an unsupported page type hides the button, while other type
        // values skip this check.
        if (type == 1){
            if(!supported) {
                return false;
            }
        } else if (type == 2){
            if(!supported) {
                return false;
            }
        }
        // These version windows hide certain jump types. For example, version code 250 with
        // url_five_type 7 returns false, while 250 with url_five_type 3 passes because the type-3
        // window ends below 228.
        int versionCode = AppPackageUtils.getVersionCode("com.meizu.flyme.gamecenter", context);
        if (200<=versionCode && versionCode<295 && (url_five_type == 6 || url_five_type == 7 || url_five_type == 8)){
            return false;
        }
        if (200<=versionCode && versionCode<228 && url_five_type == 3){
            return false;
        }
        return result;
    }

    /**
     * True only for url_five_type 1 or 2.
     */
    public boolean canGoActive(){
        return (url_five_type == 1 ? true : (url_five_type == 2 ? true : false));
    }

    @Override
    public String toString() {
        return "AnnouncementItem{" +
                "id=" + id +
                ", app_id=" + app_id +
                ", notice_type=" + notice_type +
                ", app_name='" + app_name + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", type=" + type +
                ", bg_template='" + bg_template + '\'' +
                ", url_five_type=" + url_five_type +
                ", url_five='" + url_five + '\'' +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                ", update_time=" + update_time +
                ", status=" + status +
                ", times=" + times +
                ", label='" + label + '\'' +
                ", land_scape_img='" + land_scape_img + '\'' +
                ", vertical_img='" + vertical_img + '\'' +
                ", go_img='" + go_img + '\'' +
                ", sure_img='" + sure_img + '\'' +
                ", icon='" + icon + '\'' +
                ", title_label='" + title_label + '\'' +
                ", title_label_color='" + title_label_color + '\'' +
                ", promotion_img='" + promotion_img + '\'' +
                '}';
    }
}
