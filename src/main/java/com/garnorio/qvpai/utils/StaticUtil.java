/*
 * Collects shared constants used across the app: argument keys, list footer states, adapter item
 * types, display label arrays, and nested groups for divider styles, location extras and request
 * codes, feed module view types, a preference key, chat text and analytics event names. Many
 * groups derive each code from the one before by adding 1, so values follow declaration order.
 * Inserting or removing a constant in the middle of such a chain renumbers every constant after
 * it.
 */
package com.garnorio.qvpai.utils;

public class StaticUtil {
    private static final String CHAT_FROM_AVATAR = "from_avatar";
    private static final String CHAT_FROM_USERNAME = "from_username";
    private static final String CHAT_TO_AVATAR = "to_avatar";
    private static final String CHAT_TO_USERNAME = "to_username";

    public static final String FRAGMENTATION_ARG_CONTAINER = "fragmentation_arg_container";
    public static final int TIME_INTERVAL = 500;

    //five model to get more data about RecyclerView;
    public static final int FOOTVEIW_STATE_GET_MORE = 1104;//get more data
    public static final int FOOTVIEW_STATE_NO_DATA = 1105;//no data to load more data
    public static final int FOOTVIEW_STATE_RE_GET_DATA = 1106;//recover the view by to get data
    /**
     * SHOW_PRO is 1103, below GET_MORE, so the five footer states span 1103 to 1107 but are not
     * declared in numeric order.
     */
    public static final int FOOTVIEW_STATE_SHOW_PRO = 1103;//show ProgressBar
    public static final int FOOTVIEW_STATE_HIDE = 1107;//hide the itemView;

    /**
     * Six labels, so a lookup by index must stay within 0 to 5 or it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String[] USER_ROLE = {"未选身份", "摄影师", " 模特", "摄影师&模特", "化妆师", "其他身份"};

    /**
     * Item types 1202 to 1204 lie apart from the footer states 1103 to 1107, so no item type
     * equals a footer state.
     */
    public static final int ITEM_TYPE_HEADERVIEW = 1202;//the header item type of adatper;
    public static final int ITEM_TYPE_FOOTVIEW = 1203;//the foot item type of adapter;
    public static final int ITEM_TYPE_NORMAL = 1204;//the normal item type of adapter;

    /**
     * Seven labels, so valid indices run from 0 to 6.
     */
    public static String[] COMPLAINT_STATUS = {"等待申诉", "投诉待审核", "投诉审核未通过", "申诉审核通过", "申诉待审", "申诉审核未通过", "赔付转账完成"};

    /**
     * Chained codes: HIDE is 0, THREAD 1, SHORT_THRED 2 and THICK 3.
     */
    public static class DividerType {
        public static final int HIDE = 0;
        public static final int THREAD = HIDE + 1;
        public static final int SHORT_THRED = THREAD + 1;
        public static final int THICK = SHORT_THRED + 1;
    }

    /**
     * Holds keys for location extras plus request codes 3010 to 3013, each one more than the
     * previous.
     */
    public static class BaiduMap {
        public static final String LOCATION_ADDRESS = "address";//the real address of location.
        public static final String LOCATION_LONGITUDE = "longitude";//the longitude of location.
        public static final String LOCATION_LATITUDE = "latitude";//the latitude of location.
        public static final String MY_LOCATION = "my_location";
        /**
         * The key text iscalculate differs from the constant's name, so anything matching on the
         * literal must use that text.
         */
        public static final String HAS_CALCULATE_MY_LOCATION = "iscalculate";

        public static final int REQUEST_LOCATION_INFO = 3010;
        public static final int BAIDU_MAP_LOCATION = REQUEST_LOCATION_INFO + 1;
        public static final int REQUEST_BAIDU_LOCATION = BAIDU_MAP_LOCATION + 1;
        public static final int REQUEST_BAIDU_GAODE = REQUEST_BAIDU_LOCATION + 1;
        public static final String OPEN_FROM_CHAT_HISTORE = "open_from_chat_histore";

        public static final float EARTH_WEIGHT[] = new float[]{
                0.1f,
                0.2f,
                0.4f,
                0.6f,
                0.8f
        };
    }

    public static class InfoFlowModuleType {
        /**
         * View types 1001 to 1005, each chained from INFO_FLOW_HOME_EIGHT_ITEM.
         */
        public static class ItemType {
            public static final int INFO_FLOW_HOME_EIGHT_ITEM = 1001;//home first recyclerview;
            public static final int INFO_FLOW_ORDER_PARAM_ITEM = INFO_FLOW_HOME_EIGHT_ITEM + 1;//the item of order to filter;
            public static final int INFO_FLOW_ORDER_TAB_ITEM = INFO_FLOW_ORDER_PARAM_ITEM + 1;//the item of order;
            public static final int INFO_FLOW_MY_ORDER_ITEM = INFO_FLOW_ORDER_TAB_ITEM + 1;//the item of order;
            public static final int OPUS_TOPIC_ITEM = INFO_FLOW_MY_ORDER_ITEM + 1;
        }

        /**
         * Module types run from 100 for INFO_FLOW_MY_TOP to 113 for INFO_FLOW_EMPTY, each one more
         * than the line above, and all stay below the nested item types that start at 1001.
         */
        public static final int INFO_FLOW_MY_TOP = 100;
        public static final int INFO_FLOW_MY_TAB = INFO_FLOW_MY_TOP + 1;
        public static final int INFO_FLOW_MY_OPUS = INFO_FLOW_MY_TAB + 1;
        public static final int INFO_FLOW_MY_YUE_PAI = INFO_FLOW_MY_OPUS + 1;
        public static final int INFO_FLOW_TOPIC_SQUARE_VIEWPAGER = INFO_FLOW_MY_YUE_PAI + 1;
        public static final int INFO_FLOW_TOPIC_SQUARE_TAB = INFO_FLOW_TOPIC_SQUARE_VIEWPAGER + 1;
        public static final int INFO_FLOW_TOPIC_SQUARE_ITEM = INFO_FLOW_TOPIC_SQUARE_TAB + 1;
        public static final int INFO_FLOW_YUEPAI_DETAIL_VIEWPAGER = INFO_FLOW_TOPIC_SQUARE_ITEM + 1;
        public static final int INFO_FLOW_YUEPAI_DETAIL_TOP = INFO_FLOW_YUEPAI_DETAIL_VIEWPAGER + 1;
        public static final int INFO_FLOW_YUEPAI_DETAIL_COMMMENT = INFO_FLOW_YUEPAI_DETAIL_TOP + 1;
        public static final int INFO_FLOW_TOPIC_ACTIVITIES = INFO_FLOW_YUEPAI_DETAIL_COMMMENT + 1;
        public static final int INFO_FLOW_HOME_TOPIC = INFO_FLOW_TOPIC_ACTIVITIES + 1;
        public static final int INFO_FLOW_ONE_TEXT = INFO_FLOW_HOME_TOPIC + 1;
        public static final int INFO_FLOW_EMPTY = INFO_FLOW_ONE_TEXT + 1;

    }

    public static class Preference {
        /**
         * The key text isFirstInstall differs from the isFirstStartApp key used by
         * PreferenceManager, so the two flags are stored under separate keys.
         */
        public static final String Preference_isFirstInstall = "isFirstInstall";
    }

    public static class Chat {
        /**
         * SYSTEM_MESSAGE is a short key, while CHAT_MESSAGE_1 below holds a whole notice as one
         * literal, so its wording is edited in this single place.
         */
        public static final String SYSTEM_MESSAGE = "system_message";
        //防骗风险提示
        public static final String CHAT_MESSAGE_1 = "🏻去拍防骗贴士🏻：请广大网友不要轻易相信让你添加微信、QQ、支付宝的请求，不要给陌生人转账。私房约拍风险大，不建议沟通此类信息，若以私房为幌子沟通色情擦边活动将受到严厉处罚。为保障用户权益，根据法律与平台规则，站内沟通记录将被记录，如遇骚扰可点击举报，感谢您的理解！";
    }

    /**
     * Each event comes as a pair: a constant whose value is a readable description, and a _1
     * constant whose value repeats its own name. Each event therefore has both a label and a
     * stable identifier, and changing a _1 value changes the identifier text as well as the Java
     * name.
     */
    public static class Event {
        public static final String quasi_event_home_real_alert = "点击实名确认弹窗";
        public static final String quasi_event_home_real_alert_1 = "quasi_event_home_real_alert_1";

        public static final String quasi_event_home_real_click = "点击主页实名按钮";
        public static final String quasi_event_home_real_click_1 = "quasi_event_home_real_click_1";

        public static final String quasi_event_home_real_success = "提交实名成功的";
        public static final String quasi_event_home_real_success_1 = "quasi_event_home_real_success_1";

        public static final String qupai_event_register_setHead = "注册进入的头像设置页面";
        public static final String qupai_event_register_setHead_1 = "qupai_event_register_setHead_1";

        public static final String qupai_event_register_setSex = "注册进入的性别设置页面";
        public static final String qupai_event_register_setSex_1 = "qupai_event_register_setSex_1";

        public static final String qupai_event_register_success_into = "注册填写完后成功进入app";
        public static final String qupai_event_register_success_into_1 = "qupai_event_register_success_into_1";

        public static final String qupai_event_releaseEdit_works_release = "进入到作品发布编辑页作品点发布";
        public static final String qupai_event_releaseEdit_works_release_1 = "qupai_event_releaseEdit_works_release_1";

        public static final String qupai_event_releaseEdit_works_release_sucecess = "进入到作品发布编辑页作品发布成功";
        public static final String qupai_event_releaseEdit_works_release_sucecess_1 = "qupai_event_releaseEdit_works_release_sucecess_1";

        public static final String qupai_event_login_push = "弹出登录弹窗";
        public static final String qupai_event_login_push_1 = "qupai_event_login_push_1";

        public static final String qupai_event_releaseEdit_yupai = "进入到约拍发布编辑约拍发布";
        public static final String qupai_event_releaseEdit_yupai_1 = "qupai_event_releaseEdit_yupai_1";

        public static final String qupai_event_releaseEdit_yupai_success = "进入到约拍发布编辑的约拍发布成功";
        public static final String qupai_event_releaseEdit_yupai_success_1 = "qupai_event_releaseEdit_yupai_success_1";

        public static final String qupai_event_yuapiDetail_privteChat_click = "点击约拍详情页中的私信按钮";
        public static final String qupai_event_yuapiDetail_privteChat_click_1 = "qupai_event_yuapiDetail_privteChat_click_1";

        public static final String qupai_event_otherHome = "进入任意他人主页";
        public static final String qupai_event_otherHome_1 = "qupai_event_otherHome_1";

        public static final String qupai_event_otherHome_privteChat_click = "点击他人主页的私信按钮";
        public static final String qupai_event_otherHome_privteChat_click_1 = "qupai_event_otherHome_privteChat_click_1";

        public static final String qupai_event_otherHome_focus_click = "点击他人主页的关注按钮";
        public static final String qupai_event_otherHome_focus_click_1 = "qupai_event_otherHome_focus_click_1";

        public static final String qupai_event_relese_click = "点击发布按钮";
        public static final String qupai_event_relese_click_1 = "qupai_event_relese_click_1";

        public static final String qupai_event_relese_Edit_role = "进入到约拍发布选择身份";
        public static final String qupai_event_relese_Edit_role_1 = "qupai_event_relese_Edit_role_1";

        public static final String qupai_event_releseEdit = "进入作品发布编辑页";
        public static final String qupai_event_releseEdit_1 = "qupai_event_releseEdit_1";

        public static final String qupai_event_into_yuapiDetail = "进入任意约拍详情页";
        public static final String qupai_event_into_yuapiDetail_1 = "qupai_event_into_yuapiDetail_1";
    }

}
