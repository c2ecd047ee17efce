/*
 * Collects shared string constants: backend identifiers, app version strings, two remote request
 * addresses, and name strings for delivery, dormitory, author, merchant and account values. Most
 * name strings equal the lower-case form of their constant's name, but DELIVER_PAY holds
 * "is_could_pay" and AUTHOR_LEAVED_WORD holds "author_leaved". Search by the string value when
 * tracing those. Changing a value changes every place that looks it up by that text, while
 * renaming a constant leaves the value as it is.
 */
package com.dranoto.nhytc.util;

public class HytcConst {

    //这个是自己的Id就是你在Bmob后台对应key值，放上你的Id
    public static final String BmobId = "YOUR_BMOB_APP_ID";
    //这个是Bmob的用作定时任务的密匙
    public static final String SECRET = "YOUR_BMOB_SECRET";
    //还有定时任务的APP_ID，这个同上
    public static final String APP_ID = "YOUR_APP_ID";
    /**
     * Both versions are strings, so ordering them needs parsing. Compared as text, "1.10" sorts
     * before "1.2".
     */
    public static final String VERSION = "1.2";
    public static final String NEXT_VERSION = "1.3";

    public static final String IS_OPEN_MANAGER_FUNCTION = "is_open_manager_function";
    /**
     * Both endpoint strings are complete request addresses and differ only in their final path
     * segment.
     */
    public static final String YI_YUAN_NEWS_URL = "http://route.showapi.com/109-35";
    public static final String YI_YUAN_JOCK_URL = "http://route.showapi.com/341-1";

    /*
    *外卖服务用到的一些字段
    *
    * 此处是指外卖可以收集的信息
    * */
    //服务提供者微信号
    public static final String DELIVER_WEI_XIN = "deliver_wei_xin";
    //服务提供者支付宝号
    public static final String DELIVER_ZHI_FU_BAO = "deliver_zhi_fu_bao";
    //服务提供者手机号
    public static final String DELIVER_NUMBER = "deliver_number";
    //服务提供者姓名
    public static final String DELIVER_NAME = "deliver_name";
    //是否需要其他客户端做支付
    public static final String DELIVER_PAY = "is_could_pay";
    //服务提供者的地址
    public static final String DELIVER_ADDRESS = "deliver_address";

    /*
    *是否是管理员
     */
    public static final String IS_MANAGER = "is_manager";
    public static final String IS_JOCK = "is_jock";

    public static final String DORM_DONG = "dorm_dong";
    public static final String DORM_NUMBER = "dorm_number";
    public static final String COUNT = "count";
    //首次打开该APP显示欢迎信息
    public static final String SHOW_WELCOME = "show_welcome";
    public static final String PASSWORD = "password";

    public static final String DORM_UNIT = "dorm_unit";
    //推送的公告中，作者的手机号
    public static final String AUTHOR_PHONE = "author_phone";
    public static final String AUTHOR_NAME = "author_name";
    public static final String AUTHOR_LEAVED_WORD = "author_leaved";
    //判断该商家是否是认证商家
    public static final String IS_CORPORATION = "is_corporation";
    //认证商家字段
    public static final String COL_CORPORATION = "col_corporation";
    /**
     * The four *_CORPORATION entries below COL_CORPORATION follow one pattern: the prefix before
     * "_corporation" names the merchant attribute.
     */
    public static final String ROW_CORPORATION = "row_corporation";
    public static final String NAME_CORPORATION = "name_corporation";
    public static final String UNIT_CORPORATION = "unit_corporation";
    public static final String KIND_CORPORATION = "kind_corporation";
    /**
     * MONEY breaks that pattern and stands alone as the plain value "money".
     */
    public static final String MONEY = "money";
}
