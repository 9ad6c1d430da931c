/*
 * Holds the app's shared fixed values in one place: integer request, result, location and state
 * codes, string keys for extras and stored flags, tracking event ids paired with readable labels,
 * display label arrays and preset chat text. Nothing here has behavior; callers read the static
 * fields directly, so both sides of any exchange that uses a key or code must refer to the same
 * constant. The nested classes only group related values, and all their fields are static, so no
 * instance is needed.
 */
package app.util;

import java.util.Arrays;
import java.util.List;

/**
 * Every integer code across this file, nested groups included, has its own value, so a new code
 * should take an unused number to keep codes from being confused with one another.
 */
public class Constants {
    public static final int REQUEST_1103 = 1103;
    public static final int REQUEST_1104 = 1104;
    public static final int REQUEST_1105 = 1105;
    public static final int REQUEST_1106 = 1106;
    public static final int REQUEST_1107 = 1107;
    public static final int REQUEST_1204 = 1204;
    public static final int REQUEST_1203 = 1203;
    public static final int REQUEST_1202 = 1202;

    /**
     * Each event id string is paired with a _DESC constant holding its readable label. The id
     * text, spellings included, is the value every user of the constant passes along, so renaming
     * a constant is harmless but editing a string changes the id.
     */
    public static class TrackingEvents {
        public static final String EVENT_HOME_REAL_CLICK = "quasi_event_home_real_click_1";
        public static final String EVENT_HOME_REAL_CLICK_DESC = "点击主页实名按钮";
        public static final String EVENT_HOME_REAL_ALERT = "quasi_event_home_real_alert_1";
        public static final String EVENT_HOME_REAL_ALERT_DESC = "点击实名确认弹窗";
        public static final String EVENT_HOME_REAL_SUCCESS = "quasi_event_home_real_success_1";
        public static final String EVENT_HOME_REAL_SUCCESS_DESC = "提交实名成功的";

        public static final String EVENT_RELEASE_CLICK = "qupai_event_relese_click_1";
        public static final String EVENT_RELEASE_CLICK_DESC = "点击发布按钮";
        public static final String EVENT_RELEASE_EDIT_ROLE = "qupai_event_relese_Edit_role_1";
        public static final String EVENT_RELEASE_EDIT_ROLE_DESC = "进入到约拍发布选择身份";
        public static final String EVENT_RELEASE_EDIT = "qupai_event_releseEdit_1";
        public static final String EVENT_RELEASE_EDIT_DESC = "进入作品发布编辑页";
        public static final String EVENT_RELEASE_EDIT_YUPAI = "qupai_event_releaseEdit_yupai_1";
        public static final String EVENT_RELEASE_EDIT_YUPAI_DESC = "进入到约拍发布编辑约拍发布";
        public static final String EVENT_RELEASE_EDIT_YUPAI_SUCCESS = "qupai_event_releaseEdit_yupai_success_1";
        public static final String EVENT_RELEASE_EDIT_YUPAI_SUCCESS_DESC = "进入到约拍发布编辑的约拍发布成功";
        public static final String EVENT_WORKS_RELEASE = "qupai_event_releaseEdit_works_release_1";
        public static final String EVENT_WORKS_RELEASE_DESC = "进入到作品发布编辑页作品点发布";
        public static final String EVENT_WORKS_RELEASE_SUCCESS = "qupai_event_releaseEdit_works_release_sucecess_1";
        public static final String EVENT_WORKS_RELEASE_SUCCESS_DESC = "进入到作品发布编辑页作品发布成功";

        public static final String EVENT_REGISTER_SUCCESS_INTO = "qupai_event_register_success_into_1";
        public static final String EVENT_REGISTER_SUCCESS_INTO_DESC = "注册填写完后成功进入app";

        public static final String EVENT_LOGIN_PUSH = "qupai_event_login_push_1";
        public static final String EVENT_LOGIN_PUSH_DESC = "弹出登录弹窗";

        public static final String EVENT_OTHER_HOME = "qupai_event_otherHome_1";
        public static final String EVENT_OTHER_HOME_DESC = "进入任意他人主页";
        public static final String EVENT_OTHER_HOME_FOCUS_CLICK = "qupai_event_otherHome_focus_click_1";
        public static final String EVENT_OTHER_HOME_FOCUS_CLICK_DESC = "点击他人主页的关注按钮";
        public static final String EVENT_OTHER_HOME_PRIVATE_CHAT_CLICK = "qupai_event_otherHome_privteChat_click_1";
        public static final String EVENT_OTHER_HOME_PRIVATE_CHAT_CLICK_DESC = "点击他人主页的私信按钮";

        public static final String EVENT_YUAPI_DETAIL_PRIVATE_CHAT_CLICK = "qupai_event_yuapiDetail_privteChat_click_1";
        public static final String EVENT_YUAPI_DETAIL_PRIVATE_CHAT_CLICK_DESC = "点击约拍详情页中的私信按钮";

        public static final String EVENT_REGISTER_SET_SEX = "qupai_event_register_setSex_1";
        public static final String EVENT_REGISTER_SET_SEX_DESC = "注册进入的性别设置页面";
        public static final String EVENT_REGISTER_SET_HEAD = "qupai_event_register_setHead_1";
        public static final String EVENT_REGISTER_SET_HEAD_DESC = "注册进入的头像设置页面";
        public static final String EVENT_INTO_YUAPI_DETAIL = "qupai_event_into_yuapiDetail_1";
        public static final String EVENT_INTO_YUAPI_DETAIL_DESC = "进入任意约拍详情页";
    }
    /**
     * Key name for a first-install flag; whatever store uses it must read and write with this same
     * constant.
     */
    public static class FirstInstallConstants {
        public static final String IS_FIRST_INSTALL = "isFirstInstall";
    }

    /**
     * Request codes 100 through 113, one per constant, with a nested group of result codes reached
     * as RequestCodes.ResultCodes.RESULT_1001 and so on.
     */
    public static class RequestCodes {
        public static final int REQUEST_100 = 100;
        public static final int REQUEST_101 = 101;
        public static final int REQUEST_102 = 102;
        public static final int REQUEST_103 = 103;
        public static final int REQUEST_104 = 104;
        public static final int REQUEST_105 = 105;
        public static final int REQUEST_106 = 106;
        public static final int REQUEST_107 = 107;
        public static final int REQUEST_108 = 108;
        public static final int REQUEST_109 = 109;
        public static final int REQUEST_110 = 110;
        public static final int REQUEST_111 = 111;
        public static final int REQUEST_112 = 112;
        public static final int REQUEST_113 = 113;

        public static class ResultCodes {
            public static final int RESULT_1001 = 1001;
            public static final int RESULT_1002 = 1002;
            public static final int RESULT_1003 = 1003;
            public static final int RESULT_1004 = 1004;
            public static final int RESULT_1005 = 1005;
        }
    }
    public static final String FRAGMENT_ARG_CONTAINER = "fragmentation_arg_container";
    public static final int REQUEST_500 = 500;

    /**
     * Six identity labels at indexes 0 to 5. The field is public, static and not final, so any
     * code can replace the array or its entries and every reader sees the change.
     */
    public static String[] IDENTITY_TYPES = {"未选身份", "摄影师", " 模特", "摄影师&模特", "化妆师", "其他身份"};

    /**
     * Seven complaint status labels at indexes 0 to 6, shared and non-final in the same way.
     */
    public static String[] COMPLAINT_STATUSES = {"等待申诉", "投诉待审核", "投诉审核未通过", "申诉审核通过", "申诉待审", "申诉审核未通过", "赔付转账完成"};

    /**
     * Key strings for a name and avatar on each side of a chat; code that writes one of these must
     * read it back with the same constant.
     */
    public static final String EXTRA_FROM_USERNAME = "from_username";
    public static final String EXTRA_FROM_AVATAR = "from_avatar";
    public static final String EXTRA_TO_AVATAR = "to_avatar";
    public static final String EXTRA_TO_USERNAME = "to_username";

    public static class MessageConstants {
        public static final String SYSTEM_MESSAGE = "system_message";
        /**
         * One fixed notice text whose lines are separated by \n, so it shows as several lines
         * wherever newlines are honored.
         */
        public static final String SYSTEM_MESSAGE_TEXT = "👮🏻去拍安全提醒👮🏻\n·[拒绝色情] 不拍大尺度、低俗照片；\n·[谨慎站外] 不轻易答应添加QQ、微信；\n·[提防骗局] 不垫付，不刷单，不寄拍，不转账；\n·[警惕风险] 线下交易有风险、避免独处、带上亲友同行；\n为保障用户权益，根据法律与平台规则，站内沟通记录将被记录，如遇违规行为请立即举报，感谢您的理解！";

        /**
         * Arrays.asList returns a fixed-size list backed by an array: set works, but add or remove
         * throws UnsupportedOperationException, so the preset list can't grow at run time.
         */
        public static final List<String> PRESET_MESSAGES = Arrays.asList(
                "哈喽哈喽，还缺拍照搭子嘛？",
                "请问在不",
                "哈喽",
                "可以找你拍照吗？",
                "可以聊一下拍摄嘛？",
                "拍写真可以联系我哟",
                "拍照，请联系我",
                "你好，想了解一下合作"
        );
    }

    public static class MapConstants {
        /**
         * Four consecutive location codes, 3010 to 3013.
         */
        public static final int LOCATION_CODE_3010 = 3010;
        public static final int LOCATION_CODE_3011 = 3011;
        public static final int LOCATION_CODE_3012 = 3012;
        public static final int LOCATION_CODE_3013 = 3013;

        // Location extras
        public static final String EXTRA_LATITUDE = "latitude";
        public static final String EXTRA_LONGITUDE = "longitude";
        public static final String EXTRA_ADDRESS = "address";
        public static final String EXTRA_MY_LOCATION = "my_location";

        /**
         * The key is this exact lower-case text, iscalculate.
         */
        public static final String EXTRA_IS_CALCULATE = "iscalculate";

        /**
         * Five scale factors in ascending order from 0.1 to 0.8.
         */
        public static final float[] SCALE_FACTORS = {0.1f, 0.2f, 0.4f, 0.6f, 0.8f};

        public static final String OPEN_FROM_CHAT_HISTORY = "open_from_chat_histore";
    }

    /**
     * Four plain integer states, 0 to 3, with no meaning attached in this file.
     */
    public static class StatusConstants {
        public static final int STATE_0 = 0;
        public static final int STATE_1 = 1;
        public static final int STATE_2 = 2;
        public static final int STATE_3 = 3;
    }
}
