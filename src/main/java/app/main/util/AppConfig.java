/*
 * Returns fixed app settings: the round launcher icon resource, and a JSON string of ad media IDs
 * under the keys gdt_id and tt_id.
 */
package app.main.util;

import com.belbelor.e8d.yzp5.R;

public class AppConfig {

    /**
     * 获取圆形图标资源ID
     *
     * @return 圆形图标资源ID
     */
    public static int getRoundIconRes() {
        return R.mipmap.ic_launcher_round_you_hua;
    }

    /**
     * 获取媒体配置
     *
     * @return 媒体配置
     */
    public static String getAdConfigJson() {
        return "{\"gdt_id\":\"YOUR_GDT_APP_ID\",\"tt_id\":\"YOUR_TT_APP_ID\"}";
    }
}
