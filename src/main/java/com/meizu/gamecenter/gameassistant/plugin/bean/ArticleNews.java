/*
 * Holds one news article from a list feed, formats a count for display, and picks a list row
 * layout from the article's images. i18nNumberFormat keeps only a count's leading digit,
 * zero-padded with a trailing "+". formatAppDownloadCountsNew uses that form outside the zh_CN,
 * zh_TW and zh_HK locales; in those locales it rounds up to thousand, ten-thousand or
 * hundred-million units taken from string resources. getItemLayoutId fills thumb_image from the
 * head_image JSON array through getHeadImageArray when thumb_image is still null, so head_image
 * decides the layout unless thumb_image was set first.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

import android.content.Context;
import android.content.res.Configuration;

import com.meizu.gamecenter.gameassistant.plugin.APP;
import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.ItemLayoutProvider;
import com.meizu.gamecenter.gameassistant.plugin.util.OrientationUtil;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class ArticleNews extends BaseBean implements ItemLayoutProvider {

    public String app_id;//文章关联游戏id
    public String app_name;//文章关联游戏名称
    public String comment_count;//评论数
    public String content;//概要
    public String content_link;
    public String head_image;
    public String[] thumb_image;//缩略图
    public String id;
    public int image_num;//图数量
    public String label;//标签
    public int like_count;//点赞数
    public long read_count;
    public String show_type;//显示样式
    public String source_id;
    public String source_name;//文章来源
    public String source_type;//来源类型
    public String stick_status;//置顶标记
    public String title;//标题
    public int type;//新闻类型
    public long update_time;

    /**
     * From 1000 upward only the leading digit survives, padded with comma-grouped zeros and "+":
     * 4567 gives "4,000+", 23456 gives "20,000+", 1234567 gives "1,000,000+". Every count of
     * 1,000,000,000 or more gives "1,000,000,000+".
     */
    public static String i18nNumberFormat(long read_count)
    {
        String result;
        StringBuilder b;

        if (read_count >= 0 && read_count >= 1000) {
            if (1000 <= read_count && read_count < 10000) {
                result = read_count / 1000 + ",000+";
            }
            else if (10000 <= read_count && read_count < 100000) {
                result = read_count / 10000 + "0,000+";
            }
            else if (100000 <= read_count && read_count < 1000000) {
                result = read_count / 100000 + "00,000+";
            }
            else if (1000000 <= read_count && read_count < 10000000) {
                result = read_count / 1000000 + ",000,000+";
            }
            else if (10000000 <= read_count && read_count < 100000000) {
                result = read_count / 10000000 + "0,000,000+";
            }
            else {
                // For example, 123456789 / 100000000 is 1, giving "100,000,000+".
                if (100000000 <= read_count && read_count < 1000000000) {
                    long temp = read_count / 100000000;

                    result = temp + "00,000,000+";

                } else if (1000000000 <= read_count)
                {
                    result = "1,000,000,000+";
                }
                else {
                    result = read_count + "";
                }
            }
        } else {
            // Counts below 1000, negatives included, come back as plain digits, e.g. 999 gives
            // "999".
            b = new StringBuilder();
            b.append("");
            b.append(read_count);
            result = b.toString();
        }
        return result;
    }

    /**
     * Formats the count i, not the read_count field, then appends "人看过", "-" and source_name. The
     * unit strings come from APP.instance, so that context must already exist.
     */
    public String formatAppDownloadCountsNew(long i) {
        String result = "";
        Context context = APP.instance;
        long count = i;
        int thousandUnit = 1000;
        int tenThousandUnit = 10000;
        // localeName stays zh_CN when no configuration is returned, which sends the count down the
        // Chinese unit branch.
        Configuration config = OrientationUtil.getConfiguration(context);
        String localeName = Locale.SIMPLIFIED_CHINESE.toString();
        long temp;
        if (config != null) {
            Locale configLocale = config.locale;
            localeName = Locale.getDefault().toString();
        }

        Locale hongKong = new Locale("zh", "HK");
        // Any locale other than zh_CN, zh_TW and zh_HK uses the leading-digit format. Counts below
        // 1000, negatives included, show the less_than_one_thousand string.
        if (!localeName.equals(Locale.SIMPLIFIED_CHINESE.toString()) && !localeName.equals(Locale.TRADITIONAL_CHINESE.toString()) && !localeName.equals(hongKong.toString())) {


            if (count >= (long)thousandUnit)
            {
                result =  i18nNumberFormat(count);
            }

            else
            {
                result = context.getString(R.string.less_than_one_thousand);
            }
        } else if (count >= 0L && count >= (long)thousandUnit) {
            long rounded;
            // Rounds up to whole thousands: 1500 / 1000 is 1, and 1500 % 1000 is 500 > 0, so the
            // result is 2 plus the thousand string. 9001 rounds up to 10, which shows as 1 plus
            // the ten-thousand string.
            if ((long)thousandUnit <= count && count < (long)tenThousandUnit) {
                rounded = count / (long)thousandUnit;
                if (count % (rounded * (long)thousandUnit) > 0L) {
                    ++rounded;
                }

                if (rounded < 10L) {
                    result =  String.format("%d%s", new Object[]{rounded, context.getString(R.string.thousand)});
                }else
                {

                    result =  String.format("%d%s", new Object[]{Integer.valueOf(1), context.getString(R.string.tenThousand)});
                }
            } else if ((long)tenThousandUnit <= count && count < 100000000L) {
                // Rounds up in ten-thousands: 15000 gives 2 plus the ten-thousand string.
                // 99,990,001 gives 9999, then 10000 after rounding, so it shows as 1 plus the
                // hundred-million string.
                rounded = count / (long)tenThousandUnit;
                if (count % (rounded * (long)tenThousandUnit) > 0L) {
                    ++rounded;
                }

                if (rounded >= 10000L) {
                    result =  String.format("%d%s", new Object[]{Integer.valueOf(1), context.getString(R.string.hundredMillion)});
                } else {
                    result =  String.format("%d%s", new Object[]{rounded, context.getString(R.string.tenThousand)});
                }
            }
            else
            {
                // Counts of 100,000,000 or more round up in hundred-millions, e.g. 150,000,000
                // gives 2 plus the hundred-million string.
                temp = count / 100000000L;
                if (count % (temp * 100000000L) > 0L) {
                    ++temp;
                }
                result =  String.format("%d%s", new Object[]{temp, context.getString(R.string.hundredMillion)});

            }
        }
        else
        {
            result = context.getString(R.string.less_than_one_thousand);

        }


        // String concatenation turns a null source_name into the text "null".
        return result+ "人看过" + "-"+source_name;
    }



    /**
     * Parses head_image as a JSON array of strings into a new thumb_image. When head_image is
     * null, thumb_image is returned as it stands.
     */
    public String[] getHeadImageArray(){
        new com.google.gson.Gson();

        if (this.head_image == null) {
            return this.thumb_image;
        }

        try {
            // If head_image is not a valid JSON array, the constructor throws before thumb_image
            // is replaced, so the old value is returned.
            JSONArray array = new JSONArray(this.head_image);
            this.thumb_image = new String[array.length()];

            for(int index = 0; index < array.length(); ++index) {
                this.thumb_image[index] = array.getString(index);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.thumb_image;
    }

    /**
     * Three images give article_list_item3. One or two give article_list_item. Null, empty or more
     * than three give article_list_item0.
     */
    @Override
    public int getItemLayoutId() {
        // head_image is parsed only while thumb_image is null, so a thumb_image set directly takes
        // precedence.
        if(this.thumb_image == null)
            getHeadImageArray();

        if (this.thumb_image == null) {
            return R.layout.article_list_item0;
        } else if (this.thumb_image.length == 3) {
            return R.layout.article_list_item3;
        } else if (this.thumb_image.length == 2) {
            return R.layout.article_list_item;
        } else if (this.thumb_image.length == 1) {
            return R.layout.article_list_item;
        } else {
            return R.layout.article_list_item0;
        }
    }

    @Override
    public String toString() {
        // Lists every field, printing thumb_image through Arrays.toString.
        return "ArticleNews{app_id='" + this.app_id + '\'' + ", app_name='" + this.app_name + '\'' + ", comment_count='" + this.comment_count + '\'' + ", content='" + this.content + '\'' + ", content_link='" + this.content_link + '\'' + ", head_image='" + this.head_image + '\'' + ", thumb_image=" + Arrays.toString(this.thumb_image) + ", id='" + this.id + '\'' + ", image_num=" + this.image_num + ", label='" + this.label + '\'' + ", like_count=" + this.like_count + ", read_count=" + this.read_count + ", show_type='" + this.show_type + '\'' + ", source_id='" + this.source_id + '\'' + ", source_name='" + this.source_name + '\'' + ", source_type='" + this.source_type + '\'' + ", stick_status='" + this.stick_status + '\'' + ", title='" + this.title + '\'' + ", type=" + this.type + ", update_time=" + this.update_time + '}';
    }

}
