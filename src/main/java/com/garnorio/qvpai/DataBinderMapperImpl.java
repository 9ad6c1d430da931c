/*
 * Maps Android layout resource ids and root-view tags to data-binding objects for this package's
 * layouts, and supplies the other mappers it depends on. A layout id first passes through
 * INTERNAL_LAYOUT_ID_LOOKUP, which turns the resource id into a small positive local number.
 * getDataBinder then switches on that number, checks that the root view's tag is the one string
 * expected for the layout, and constructs the matching binding class. getLayoutId works in the
 * reverse direction, from tag string to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString resolves binding-variable ids through InnerBrLookup. All tables are static
 * and filled once in static initializers, and the methods shown only read them.
 */
package com.garnorio.qvpai;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnorio.qvpai.databinding.ActivityAboutUsBindingImpl;
import com.garnorio.qvpai.databinding.ActivityAccountBindingImpl;
import com.garnorio.qvpai.databinding.ActivityAddAddressBindingImpl;
import com.garnorio.qvpai.databinding.ActivityAdviceBindingImpl;
import com.garnorio.qvpai.databinding.ActivityAliPayResultBindingImpl;
import com.garnorio.qvpai.databinding.ActivityApplyGroupBindingImpl;
import com.garnorio.qvpai.databinding.ActivityApplyPhotographerBindingImpl;
import com.garnorio.qvpai.databinding.ActivityApplySuccessBindingImpl;
import com.garnorio.qvpai.databinding.ActivityAuthorityBindingImpl;
import com.garnorio.qvpai.databinding.ActivityBaidumapBindingImpl;
import com.garnorio.qvpai.databinding.ActivityBalanceBindingImpl;
import com.garnorio.qvpai.databinding.ActivityChangePassBindingImpl;
import com.garnorio.qvpai.databinding.ActivityChatBindingImpl;
import com.garnorio.qvpai.databinding.ActivityChatGroupUserBindingImpl;
import com.garnorio.qvpai.databinding.ActivityChatUserBindingImpl;
import com.garnorio.qvpai.databinding.ActivityChooseSexBindingImpl;
import com.garnorio.qvpai.databinding.ActivityComplaintBindingImpl;
import com.garnorio.qvpai.databinding.ActivityComplaintCommitBindingImpl;
import com.garnorio.qvpai.databinding.ActivityComplaintDetailBindingImpl;
import com.garnorio.qvpai.databinding.ActivityContactUsBindingImpl;
import com.garnorio.qvpai.databinding.ActivityCropImageBindingImpl;
import com.garnorio.qvpai.databinding.ActivityDeliverDetailBindingImpl;
import com.garnorio.qvpai.databinding.ActivityDeliverPhotoBindingImpl;
import com.garnorio.qvpai.databinding.ActivityDeliverWayBindingImpl;
import com.garnorio.qvpai.databinding.ActivityDepositBindingImpl;
import com.garnorio.qvpai.databinding.ActivityDepositResultBindingImpl;
import com.garnorio.qvpai.databinding.ActivityDepositSuccessBindingImpl;
import com.garnorio.qvpai.databinding.ActivityEvaluateAddBindingImpl;
import com.garnorio.qvpai.databinding.ActivityEvaluateBindingImpl;
import com.garnorio.qvpai.databinding.ActivityEvaluateDetailBindingImpl;
import com.garnorio.qvpai.databinding.ActivityFaceLoginBindingImpl;
import com.garnorio.qvpai.databinding.ActivityFilephotoseeselectedBindingImpl;
import com.garnorio.qvpai.databinding.ActivityGameBindingImpl;
import com.garnorio.qvpai.databinding.ActivityGroupDetailBindingImpl;
import com.garnorio.qvpai.databinding.ActivityGroupListBindingImpl;
import com.garnorio.qvpai.databinding.ActivityGroupUserBindingImpl;
import com.garnorio.qvpai.databinding.ActivityInviteFriendBindingImpl;
import com.garnorio.qvpai.databinding.ActivityLocalWebviewBindingImpl;
import com.garnorio.qvpai.databinding.ActivityLoginBindingImpl;
import com.garnorio.qvpai.databinding.ActivityLoginoutBindingImpl;
import com.garnorio.qvpai.databinding.ActivityMainBindingImpl;
import com.garnorio.qvpai.databinding.ActivityMapDetailBindingImpl;
import com.garnorio.qvpai.databinding.ActivityMerchantCenterBindingImpl;
import com.garnorio.qvpai.databinding.ActivityMerchantSetBindingImpl;
import com.garnorio.qvpai.databinding.ActivityMerchantStep2BindingImpl;
import com.garnorio.qvpai.databinding.ActivityMerchantStep3BindingImpl;
import com.garnorio.qvpai.databinding.ActivityNetVideoBindingImpl;
import com.garnorio.qvpai.databinding.ActivityOpusCommentBindingImpl;
import com.garnorio.qvpai.databinding.ActivityOpusDetailBindingImpl;
import com.garnorio.qvpai.databinding.ActivityOpusPreviewBindingImpl;
import com.garnorio.qvpai.databinding.ActivityOrderDetailBindingImpl;
import com.garnorio.qvpai.databinding.ActivityOrderListBindingImpl;
import com.garnorio.qvpai.databinding.ActivityPhotoBindingImpl;
import com.garnorio.qvpai.databinding.ActivityPhotoseeandsaveBindingImpl;
import com.garnorio.qvpai.databinding.ActivityPreviewphotoBindingImpl;
import com.garnorio.qvpai.databinding.ActivityPublishChooseBindingImpl;
import com.garnorio.qvpai.databinding.ActivityPublishFailureBindingImpl;
import com.garnorio.qvpai.databinding.ActivityPublishGroupBindingImpl;
import com.garnorio.qvpai.databinding.ActivityPublishOpusBindingImpl;
import com.garnorio.qvpai.databinding.ActivityPublishPreviewBindingImpl;
import com.garnorio.qvpai.databinding.ActivityPublishQpBindingImpl;
import com.garnorio.qvpai.databinding.ActivityPublishQpthirdBindingImpl;
import com.garnorio.qvpai.databinding.ActivityPublishQuImageBindingImpl;
import com.garnorio.qvpai.databinding.ActivityPublishQuPaiBindingImpl;
import com.garnorio.qvpai.databinding.ActivityPunishBindingImpl;
import com.garnorio.qvpai.databinding.ActivityQpMessageBindingImpl;
import com.garnorio.qvpai.databinding.ActivityRealNameBindingImpl;
import com.garnorio.qvpai.databinding.ActivityRealNameNewBindingImpl;
import com.garnorio.qvpai.databinding.ActivityRealNameResultBindingImpl;
import com.garnorio.qvpai.databinding.ActivityReceiveComplaintBindingImpl;
import com.garnorio.qvpai.databinding.ActivityRefundApplyBindingImpl;
import com.garnorio.qvpai.databinding.ActivityRefundCallApplyBindingImpl;
import com.garnorio.qvpai.databinding.ActivityRefundCallDetailBindingImpl;
import com.garnorio.qvpai.databinding.ActivityRefundDenyBindingImpl;
import com.garnorio.qvpai.databinding.ActivityRefundDetailBindingImpl;
import com.garnorio.qvpai.databinding.ActivityRefuseOrderBindingImpl;
import com.garnorio.qvpai.databinding.ActivityReportBindingImpl;
import com.garnorio.qvpai.databinding.ActivityReportComplaintBindingImpl;
import com.garnorio.qvpai.databinding.ActivityReportNextBindingImpl;
import com.garnorio.qvpai.databinding.ActivitySearchBindingImpl;
import com.garnorio.qvpai.databinding.ActivitySelectAddressBindingImpl;
import com.garnorio.qvpai.databinding.ActivitySelectTopicBindingImpl;
import com.garnorio.qvpai.databinding.ActivitySettingBindingImpl;
import com.garnorio.qvpai.databinding.ActivitySignAdviceBindingImpl;
import com.garnorio.qvpai.databinding.ActivityStartBindingImpl;
import com.garnorio.qvpai.databinding.ActivitySystemMessageBindingImpl;
import com.garnorio.qvpai.databinding.ActivityTagDetailBindingImpl;
import com.garnorio.qvpai.databinding.ActivityUploadAvatarBindingImpl;
import com.garnorio.qvpai.databinding.ActivityUserInfoBindingImpl;
import com.garnorio.qvpai.databinding.ActivityVerifyAliBindingImpl;
import com.garnorio.qvpai.databinding.ActivityVideoBindingImpl;
import com.garnorio.qvpai.databinding.ActivityVisitorRecordBindingImpl;
import com.garnorio.qvpai.databinding.ActivityWebviewBindingImpl;
import com.garnorio.qvpai.databinding.ActivityWebviewNoTitleBindingImpl;
import com.garnorio.qvpai.databinding.ActivityYpSnapshotBindingImpl;
import com.garnorio.qvpai.databinding.ActivityYuePaiDetailBindingImpl;
import com.garnorio.qvpai.databinding.BottomMainTabBindingImpl;
import com.garnorio.qvpai.databinding.DialogAddAliAccountBindingImpl;
import com.garnorio.qvpai.databinding.DialogBugVipBindingImpl;
import com.garnorio.qvpai.databinding.DialogBuyProductBindingImpl;
import com.garnorio.qvpai.databinding.DialogChangePhoneWxBindingImpl;
import com.garnorio.qvpai.databinding.DialogDeliverCloudBindingImpl;
import com.garnorio.qvpai.databinding.DialogEnablePaymentBindingImpl;
import com.garnorio.qvpai.databinding.DialogFaceLoginBindingImpl;
import com.garnorio.qvpai.databinding.DialogInputWxBindingImpl;
import com.garnorio.qvpai.databinding.DialogPermissionTipBindingImpl;
import com.garnorio.qvpai.databinding.DialogProductAddBindingImpl;
import com.garnorio.qvpai.databinding.DialogProductListBindingImpl;
import com.garnorio.qvpai.databinding.DialogProductPayAddBindingImpl;
import com.garnorio.qvpai.databinding.DialogProductPayBindingImpl;
import com.garnorio.qvpai.databinding.DialogPromisesBindingImpl;
import com.garnorio.qvpai.databinding.DialogPublishChooseBindingImpl;
import com.garnorio.qvpai.databinding.DialogPublishCityBindingImpl;
import com.garnorio.qvpai.databinding.DialogPublishContentBindingImpl;
import com.garnorio.qvpai.databinding.DialogPublishNewBindingImpl;
import com.garnorio.qvpai.databinding.DialogPublishWayBindingImpl;
import com.garnorio.qvpai.databinding.DialogRealNamePhoneBindingImpl;
import com.garnorio.qvpai.databinding.DialogRecommendFilterBindingImpl;
import com.garnorio.qvpai.databinding.DialogRefundDetailBindingImpl;
import com.garnorio.qvpai.databinding.DialogRewardCoinBindingImpl;
import com.garnorio.qvpai.databinding.DialogSafeOrderBindingImpl;
import com.garnorio.qvpai.databinding.DialogTodayReminderBindingImpl;
import com.garnorio.qvpai.databinding.DialogTradeTypeBindingImpl;
import com.garnorio.qvpai.databinding.DialogYueFilterBindingImpl;
import com.garnorio.qvpai.databinding.DialogYueMoreBindingImpl;
import com.garnorio.qvpai.databinding.DialogYueOrderTip2BindingImpl;
import com.garnorio.qvpai.databinding.DialogYueOrderTipBindingImpl;
import com.garnorio.qvpai.databinding.DialogYuePushBindingImpl;
import com.garnorio.qvpai.databinding.DialogYueRecommendBindingImpl;
import com.garnorio.qvpai.databinding.DialogYueRequireBindingImpl;
import com.garnorio.qvpai.databinding.DialogYueUnlockBindingImpl;
import com.garnorio.qvpai.databinding.ExpandMoreViewBindingImpl;
import com.garnorio.qvpai.databinding.FragmentCollectOpusBindingImpl;
import com.garnorio.qvpai.databinding.FragmentCollectYpBindingImpl;
import com.garnorio.qvpai.databinding.FragmentGameOpusBindingImpl;
import com.garnorio.qvpai.databinding.FragmentHomeBindingImpl;
import com.garnorio.qvpai.databinding.FragmentMessageBindingImpl;
import com.garnorio.qvpai.databinding.FragmentMessageHistoryBindingImpl;
import com.garnorio.qvpai.databinding.FragmentMyBindingImpl;
import com.garnorio.qvpai.databinding.FragmentMyCommentBindingImpl;
import com.garnorio.qvpai.databinding.FragmentMyYpBindingImpl;
import com.garnorio.qvpai.databinding.FragmentOpusBindingImpl;
import com.garnorio.qvpai.databinding.FragmentOpusFollowBindingImpl;
import com.garnorio.qvpai.databinding.FragmentOpusLocationBindingImpl;
import com.garnorio.qvpai.databinding.FragmentOpusSquareBindingImpl;
import com.garnorio.qvpai.databinding.FragmentOpusTabBindingImpl;
import com.garnorio.qvpai.databinding.FragmentOpusTopicBindingImpl;
import com.garnorio.qvpai.databinding.FragmentOrderAllListBindingImpl;
import com.garnorio.qvpai.databinding.FragmentOrderListBindingImpl;
import com.garnorio.qvpai.databinding.FragmentRecyclerBindingImpl;
import com.garnorio.qvpai.databinding.FragmentRecyclerSwipeBindingImpl;
import com.garnorio.qvpai.databinding.FragmentSearchBindingImpl;
import com.garnorio.qvpai.databinding.FragmentSearchOpusBindingImpl;
import com.garnorio.qvpai.databinding.FragmentTagBindingImpl;
import com.garnorio.qvpai.databinding.FragmentTagOpusBindingImpl;
import com.garnorio.qvpai.databinding.FragmentViewCloudBindingImpl;
import com.garnorio.qvpai.databinding.FragmentViewPhotoBindingImpl;
import com.garnorio.qvpai.databinding.FragmentYuepaiBindingImpl;
import com.garnorio.qvpai.databinding.IncludeGroupItemBindingImpl;
import com.garnorio.qvpai.databinding.ItemProductListBindingImpl;
import com.garnorio.qvpai.databinding.ItemYueRecommendBindingImpl;
import com.garnorio.qvpai.databinding.PagingFooterItemBindingImpl;
import com.garnorio.qvpai.databinding.VideoViewAliBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override answers only for the layouts listed in this class. Anything else gets null or 0,
 * so an unknown id is signalled by that value and not by an exception. Exceptions are kept for a
 * layout that is recognised but whose view has a missing or unexpected tag. Adding a layout
 * touches five places that must agree: a constant, a put in the static block, a switch case, its
 * tag literal, and an entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder treats 0 as "not one of ours". A constant set to 0 would make its layout
   * unreachable. The values only need to be distinct and positive. They are not resource ids, and
   * being private they are used only inside this class.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYACCOUNT = 2;

  private static final int LAYOUT_ACTIVITYADDADDRESS = 3;

  private static final int LAYOUT_ACTIVITYADVICE = 4;

  private static final int LAYOUT_ACTIVITYALIPAYRESULT = 5;

  private static final int LAYOUT_ACTIVITYAPPLYGROUP = 6;

  private static final int LAYOUT_ACTIVITYAPPLYPHOTOGRAPHER = 7;

  private static final int LAYOUT_ACTIVITYAPPLYSUCCESS = 8;

  private static final int LAYOUT_ACTIVITYAUTHORITY = 9;

  private static final int LAYOUT_ACTIVITYBAIDUMAP = 10;

  private static final int LAYOUT_ACTIVITYBALANCE = 11;

  private static final int LAYOUT_ACTIVITYCHANGEPASS = 12;

  private static final int LAYOUT_ACTIVITYCHOOSESEX = 13;

  private static final int LAYOUT_ACTIVITYCOMPLAINT = 14;

  private static final int LAYOUT_ACTIVITYCOMPLAINTCOMMIT = 15;

  private static final int LAYOUT_ACTIVITYCOMPLAINTDETAIL = 16;

  private static final int LAYOUT_ACTIVITYCONTACTUS = 17;

  private static final int LAYOUT_ACTIVITYCROPIMAGE = 18;

  private static final int LAYOUT_ACTIVITYDELIVERDETAIL = 19;

  private static final int LAYOUT_ACTIVITYDELIVERPHOTO = 20;

  private static final int LAYOUT_ACTIVITYDELIVERWAY = 21;

  private static final int LAYOUT_ACTIVITYDEPOSIT = 22;

  private static final int LAYOUT_ACTIVITYDEPOSITRESULT = 23;

  private static final int LAYOUT_ACTIVITYDEPOSITSUCCESS = 24;

  /**
   * evaluate is 25 and evaluate_add is 26 because the numbers follow the layout file names, where
   * the shorter name sorts first. The import list orders by binding class name instead, which puts
   * ActivityEvaluateAddBindingImpl before ActivityEvaluateBindingImpl. Either order works, because
   * only the pairing of constant, lookup entry and switch case matters.
   */
  private static final int LAYOUT_ACTIVITYEVALUATE = 25;

  private static final int LAYOUT_ACTIVITYEVALUATEADD = 26;

  private static final int LAYOUT_ACTIVITYEVALUATEDETAIL = 27;

  private static final int LAYOUT_ACTIVITYFACELOGIN = 28;

  /**
   * Constant names are the layout name upper-cased with the underscores dropped. Two layout names
   * that differ only by underscores would therefore produce the same field name, which Java
   * rejects as a duplicate declaration, so one of them would need a hand-chosen constant name.
   */
  private static final int LAYOUT_ACTIVITYFILEPHOTOSEESELECTED = 29;

  private static final int LAYOUT_ACTIVITYGAME = 30;

  private static final int LAYOUT_ACTIVITYGROUPDETAIL = 31;

  private static final int LAYOUT_ACTIVITYGROUPLIST = 32;

  private static final int LAYOUT_ACTIVITYGROUPUSER = 33;

  private static final int LAYOUT_ACTIVITYINVITEFRIEND = 34;

  private static final int LAYOUT_ACTIVITYLOCALWEBVIEW = 35;

  private static final int LAYOUT_ACTIVITYLOGIN = 36;

  /**
   * loginout (37) comes right after login (36) because "login" is a prefix of "loginout" and the
   * shorter name sorts first. The two are unrelated as far as this class is concerned: separate
   * numbers, separate tags and separate binding classes.
   */
  private static final int LAYOUT_ACTIVITYLOGINOUT = 37;

  private static final int LAYOUT_ACTIVITYMAIN = 38;

  private static final int LAYOUT_ACTIVITYMAPDETAIL = 39;

  private static final int LAYOUT_ACTIVITYMERCHANTCENTER = 40;

  private static final int LAYOUT_ACTIVITYMERCHANTSET = 41;

  private static final int LAYOUT_ACTIVITYMERCHANTSTEP2 = 42;

  private static final int LAYOUT_ACTIVITYMERCHANTSTEP3 = 43;

  private static final int LAYOUT_ACTIVITYNETVIDEO = 44;

  private static final int LAYOUT_ACTIVITYOPUSCOMMENT = 45;

  private static final int LAYOUT_ACTIVITYOPUSDETAIL = 46;

  private static final int LAYOUT_ACTIVITYOPUSPREVIEW = 47;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 48;

  private static final int LAYOUT_ACTIVITYORDERLIST = 49;

  private static final int LAYOUT_ACTIVITYPHOTO = 50;

  private static final int LAYOUT_ACTIVITYPHOTOSEEANDSAVE = 51;

  private static final int LAYOUT_ACTIVITYPREVIEWPHOTO = 52;

  private static final int LAYOUT_ACTIVITYPUBLISHCHOOSE = 53;

  private static final int LAYOUT_ACTIVITYPUBLISHFAILURE = 54;

  private static final int LAYOUT_ACTIVITYPUBLISHGROUP = 55;

  private static final int LAYOUT_ACTIVITYPUBLISHOPUS = 56;

  private static final int LAYOUT_ACTIVITYPUBLISHPREVIEW = 57;

  private static final int LAYOUT_ACTIVITYPUBLISHQP = 58;

  private static final int LAYOUT_ACTIVITYPUBLISHQPTHIRD = 59;

  private static final int LAYOUT_ACTIVITYPUBLISHQUIMAGE = 60;

  private static final int LAYOUT_ACTIVITYPUBLISHQUPAI = 61;

  private static final int LAYOUT_ACTIVITYPUNISH = 62;

  private static final int LAYOUT_ACTIVITYQPMESSAGE = 63;

  private static final int LAYOUT_ACTIVITYREALNAME = 64;

  private static final int LAYOUT_ACTIVITYREALNAMENEW = 65;

  private static final int LAYOUT_ACTIVITYREALNAMERESULT = 66;

  private static final int LAYOUT_ACTIVITYRECEIVECOMPLAINT = 67;

  private static final int LAYOUT_ACTIVITYREFUNDAPPLY = 68;

  private static final int LAYOUT_ACTIVITYREFUNDCALLAPPLY = 69;

  private static final int LAYOUT_ACTIVITYREFUNDCALLDETAIL = 70;

  private static final int LAYOUT_ACTIVITYREFUNDDENY = 71;

  private static final int LAYOUT_ACTIVITYREFUNDDETAIL = 72;

  private static final int LAYOUT_ACTIVITYREFUSEORDER = 73;

  private static final int LAYOUT_ACTIVITYREPORT = 74;

  private static final int LAYOUT_ACTIVITYREPORTCOMPLAINT = 75;

  private static final int LAYOUT_ACTIVITYREPORTNEXT = 76;

  private static final int LAYOUT_ACTIVITYSEARCH = 77;

  private static final int LAYOUT_ACTIVITYSELECTADDRESS = 78;

  private static final int LAYOUT_ACTIVITYSELECTTOPIC = 79;

  private static final int LAYOUT_ACTIVITYSETTING = 80;

  private static final int LAYOUT_ACTIVITYSIGNADVICE = 81;

  private static final int LAYOUT_ACTIVITYSTART = 82;

  private static final int LAYOUT_ACTIVITYSYSTEMMESSAGE = 83;

  private static final int LAYOUT_ACTIVITYTAGDETAIL = 84;

  private static final int LAYOUT_ACTIVITYUPLOADAVATAR = 85;

  private static final int LAYOUT_ACTIVITYUSERINFO = 86;

  private static final int LAYOUT_ACTIVITYVERIFYALI = 87;

  private static final int LAYOUT_ACTIVITYVIDEO = 88;

  private static final int LAYOUT_ACTIVITYVISITORRECORD = 89;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 90;

  private static final int LAYOUT_ACTIVITYWEBVIEWNOTITLE = 91;

  private static final int LAYOUT_ACTIVITYYPSNAPSHOT = 92;

  private static final int LAYOUT_ACTIVITYYUEPAIDETAIL = 93;

  /**
   * From here the numbering moves past the activity_ layouts (1 to 93) to the other prefixes in
   * name order. bottom_main_tab is 94, dialog_ runs from 95 to 128, expand_more_view is 129, and
   * fragment_ runs from 130 to 155. include_, item_, paging_ and video_ follow, up to 160.
   */
  private static final int LAYOUT_BOTTOMMAINTAB = 94;

  private static final int LAYOUT_DIALOGADDALIACCOUNT = 95;

  private static final int LAYOUT_DIALOGBUGVIP = 96;

  private static final int LAYOUT_DIALOGBUYPRODUCT = 97;

  private static final int LAYOUT_DIALOGCHANGEPHONEWX = 98;

  private static final int LAYOUT_DIALOGDELIVERCLOUD = 99;

  private static final int LAYOUT_DIALOGENABLEPAYMENT = 100;

  private static final int LAYOUT_DIALOGFACELOGIN = 101;

  private static final int LAYOUT_DIALOGINPUTWX = 102;

  private static final int LAYOUT_DIALOGPERMISSIONTIP = 103;

  private static final int LAYOUT_DIALOGPRODUCTADD = 104;

  private static final int LAYOUT_DIALOGPRODUCTLIST = 105;

  /**
   * dialog_product_pay is 106 and dialog_product_pay_add is 107, following the layout names. The
   * imports list DialogProductPayAddBindingImpl first because they are ordered by class name, and
   * "PayAdd" sorts before "PayBinding".
   */
  private static final int LAYOUT_DIALOGPRODUCTPAY = 106;

  private static final int LAYOUT_DIALOGPRODUCTPAYADD = 107;

  private static final int LAYOUT_DIALOGPROMISES = 108;

  private static final int LAYOUT_DIALOGPUBLISHCHOOSE = 109;

  private static final int LAYOUT_DIALOGPUBLISHCITY = 110;

  private static final int LAYOUT_DIALOGPUBLISHCONTENT = 111;

  private static final int LAYOUT_DIALOGPUBLISHNEW = 112;

  private static final int LAYOUT_DIALOGPUBLISHWAY = 113;

  private static final int LAYOUT_DIALOGREALNAMEPHONE = 114;

  private static final int LAYOUT_DIALOGRECOMMENDFILTER = 115;

  private static final int LAYOUT_DIALOGREFUNDDETAIL = 116;

  private static final int LAYOUT_DIALOGREWARDCOIN = 117;

  private static final int LAYOUT_DIALOGSAFEORDER = 118;

  private static final int LAYOUT_DIALOGTODAYREMINDER = 119;

  private static final int LAYOUT_DIALOGTRADETYPE = 120;

  private static final int LAYOUT_DIALOGYUEFILTER = 121;

  private static final int LAYOUT_DIALOGYUEMORE = 122;

  private static final int LAYOUT_DIALOGYUEORDERTIP = 123;

  private static final int LAYOUT_DIALOGYUEORDERTIP2 = 124;

  private static final int LAYOUT_DIALOGYUEPUSH = 125;

  private static final int LAYOUT_DIALOGYUERECOMMEND = 126;

  private static final int LAYOUT_DIALOGYUEREQUIRE = 127;

  /**
   * dialog_yue_unlock at 128 closes the run of dialog layouts, and fragment numbering continues
   * without a gap. Because numbers are matched by value, a gap or a reordering here would not
   * change any lookup.
   */
  private static final int LAYOUT_DIALOGYUEUNLOCK = 128;

  private static final int LAYOUT_EXPANDMOREVIEW = 129;

  private static final int LAYOUT_FRAGMENTCOLLECTOPUS = 130;

  private static final int LAYOUT_FRAGMENTCOLLECTYP = 131;

  private static final int LAYOUT_FRAGMENTGAMEOPUS = 132;

  private static final int LAYOUT_FRAGMENTHOME = 133;

  private static final int LAYOUT_FRAGMENTMESSAGE = 134;

  private static final int LAYOUT_FRAGMENTMESSAGEHISTORY = 135;

  private static final int LAYOUT_FRAGMENTMY = 136;

  private static final int LAYOUT_FRAGMENTMYCOMMENT = 137;

  private static final int LAYOUT_FRAGMENTMYYP = 138;

  private static final int LAYOUT_FRAGMENTOPUS = 139;

  private static final int LAYOUT_FRAGMENTOPUSFOLLOW = 140;

  private static final int LAYOUT_FRAGMENTOPUSLOCATION = 141;

  private static final int LAYOUT_FRAGMENTOPUSSQUARE = 142;

  private static final int LAYOUT_FRAGMENTOPUSTAB = 143;

  private static final int LAYOUT_FRAGMENTOPUSTOPIC = 144;

  private static final int LAYOUT_FRAGMENTORDERALLLIST = 145;

  private static final int LAYOUT_FRAGMENTORDERLIST = 146;

  private static final int LAYOUT_FRAGMENTRECYCLER = 147;

  private static final int LAYOUT_FRAGMENTRECYCLERSWIPE = 148;

  private static final int LAYOUT_FRAGMENTSEARCH = 149;

  private static final int LAYOUT_FRAGMENTSEARCHOPUS = 150;

  private static final int LAYOUT_FRAGMENTTAG = 151;

  private static final int LAYOUT_FRAGMENTTAGOPUS = 152;

  private static final int LAYOUT_FRAGMENTVIEWCLOUD = 153;

  private static final int LAYOUT_FRAGMENTVIEWPHOTO = 154;

  private static final int LAYOUT_FRAGMENTYUEPAI = 155;

  private static final int LAYOUT_INCLUDEGROUPITEM = 156;

  private static final int LAYOUT_ITEMPRODUCTLIST = 157;

  private static final int LAYOUT_ITEMYUERECOMMEND = 158;

  private static final int LAYOUT_PAGINGFOOTERITEM = 159;

  private static final int LAYOUT_VIDEOVIEWALI = 160;

  /**
   * The three chat layouts break the name order. activity_chat would sort between
   * activity_change_pass (12) and activity_choose_sex (13), yet they take 161 to 163 after
   * video_view_ali. Order does not affect lookup, because SparseIntArray keys and switch labels
   * are matched by value. A new layout can take 164 or any other unused positive number. Reusing a
   * number would make two puts overwrite each other and would fail to compile as duplicate case
   * labels.
   */
  private static final int LAYOUT_ACTIVITYCHAT = 161;

  private static final int LAYOUT_ACTIVITYCHATGROUPUSER = 162;

  private static final int LAYOUT_ACTIVITYCHATUSER = 163;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. SparseIntArray keeps
   * its keys in a sorted int array and finds them by binary search, so a lookup boxes no Integer.
   * The 160 passed in is only an initial capacity, and the array grows when later entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(160);

  static {
    // Each put pairs a resource id with its local number. A second put for the same resource id
    // would replace the first, so each layout must appear once. Put order does not matter because
    // SparseIntArray sorts keys as they are inserted. The block runs once, when the class is
    // initialised, before any method can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_address, LAYOUT_ACTIVITYADDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advice, LAYOUT_ACTIVITYADVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ali_pay_result, LAYOUT_ACTIVITYALIPAYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_group, LAYOUT_ACTIVITYAPPLYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_photographer, LAYOUT_ACTIVITYAPPLYPHOTOGRAPHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_success, LAYOUT_ACTIVITYAPPLYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authority, LAYOUT_ACTIVITYAUTHORITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_baidumap, LAYOUT_ACTIVITYBAIDUMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_balance, LAYOUT_ACTIVITYBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_pass, LAYOUT_ACTIVITYCHANGEPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_sex, LAYOUT_ACTIVITYCHOOSESEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complaint, LAYOUT_ACTIVITYCOMPLAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complaint_commit, LAYOUT_ACTIVITYCOMPLAINTCOMMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complaint_detail, LAYOUT_ACTIVITYCOMPLAINTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop_image, LAYOUT_ACTIVITYCROPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deliver_detail, LAYOUT_ACTIVITYDELIVERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deliver_photo, LAYOUT_ACTIVITYDELIVERPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deliver_way, LAYOUT_ACTIVITYDELIVERWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deposit, LAYOUT_ACTIVITYDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deposit_result, LAYOUT_ACTIVITYDEPOSITRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deposit_success, LAYOUT_ACTIVITYDEPOSITSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_evaluate, LAYOUT_ACTIVITYEVALUATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_evaluate_add, LAYOUT_ACTIVITYEVALUATEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_evaluate_detail, LAYOUT_ACTIVITYEVALUATEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_login, LAYOUT_ACTIVITYFACELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filephotoseeselected, LAYOUT_ACTIVITYFILEPHOTOSEESELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game, LAYOUT_ACTIVITYGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_detail, LAYOUT_ACTIVITYGROUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_list, LAYOUT_ACTIVITYGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_user, LAYOUT_ACTIVITYGROUPUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_friend, LAYOUT_ACTIVITYINVITEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_local_webview, LAYOUT_ACTIVITYLOCALWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loginout, LAYOUT_ACTIVITYLOGINOUT);
    // Worked lookup: this line stores R.layout.activity_main against 38. Later,
    // INTERNAL_LAYOUT_ID_LOOKUP.get(R.layout.activity_main) returns 38, which is positive, so
    // getDataBinder reaches the LAYOUT_ACTIVITYMAIN case. Any resource id never put here reads
    // back as 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_detail, LAYOUT_ACTIVITYMAPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merchant_center, LAYOUT_ACTIVITYMERCHANTCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merchant_set, LAYOUT_ACTIVITYMERCHANTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merchant_step2, LAYOUT_ACTIVITYMERCHANTSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merchant_step3, LAYOUT_ACTIVITYMERCHANTSTEP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_net_video, LAYOUT_ACTIVITYNETVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_opus_comment, LAYOUT_ACTIVITYOPUSCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_opus_detail, LAYOUT_ACTIVITYOPUSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_opus_preview, LAYOUT_ACTIVITYOPUSPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_list, LAYOUT_ACTIVITYORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo, LAYOUT_ACTIVITYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photoseeandsave, LAYOUT_ACTIVITYPHOTOSEEANDSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_previewphoto, LAYOUT_ACTIVITYPREVIEWPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_choose, LAYOUT_ACTIVITYPUBLISHCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_failure, LAYOUT_ACTIVITYPUBLISHFAILURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_group, LAYOUT_ACTIVITYPUBLISHGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_opus, LAYOUT_ACTIVITYPUBLISHOPUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_preview, LAYOUT_ACTIVITYPUBLISHPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_qp, LAYOUT_ACTIVITYPUBLISHQP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_qpthird, LAYOUT_ACTIVITYPUBLISHQPTHIRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_qu_image, LAYOUT_ACTIVITYPUBLISHQUIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_qu_pai, LAYOUT_ACTIVITYPUBLISHQUPAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_punish, LAYOUT_ACTIVITYPUNISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qp_message, LAYOUT_ACTIVITYQPMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_name, LAYOUT_ACTIVITYREALNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_name_new, LAYOUT_ACTIVITYREALNAMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_name_result, LAYOUT_ACTIVITYREALNAMERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_receive_complaint, LAYOUT_ACTIVITYRECEIVECOMPLAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refund_apply, LAYOUT_ACTIVITYREFUNDAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refund_call_apply, LAYOUT_ACTIVITYREFUNDCALLAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refund_call_detail, LAYOUT_ACTIVITYREFUNDCALLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refund_deny, LAYOUT_ACTIVITYREFUNDDENY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refund_detail, LAYOUT_ACTIVITYREFUNDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refuse_order, LAYOUT_ACTIVITYREFUSEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_complaint, LAYOUT_ACTIVITYREPORTCOMPLAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_next, LAYOUT_ACTIVITYREPORTNEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_address, LAYOUT_ACTIVITYSELECTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_topic, LAYOUT_ACTIVITYSELECTTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_advice, LAYOUT_ACTIVITYSIGNADVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_message, LAYOUT_ACTIVITYSYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tag_detail, LAYOUT_ACTIVITYTAGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_avatar, LAYOUT_ACTIVITYUPLOADAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_ali, LAYOUT_ACTIVITYVERIFYALI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_visitor_record, LAYOUT_ACTIVITYVISITORRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview_no_title, LAYOUT_ACTIVITYWEBVIEWNOTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_yp_snapshot, LAYOUT_ACTIVITYYPSNAPSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_yue_pai_detail, LAYOUT_ACTIVITYYUEPAIDETAIL);
    // Layouts with no activity_ prefix go into the same table. Nothing in the lookup or the switch
    // treats them differently by prefix, so dialog, fragment and item layouts are resolved the
    // same way as activity layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_main_tab, LAYOUT_BOTTOMMAINTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_ali_account, LAYOUT_DIALOGADDALIACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bug_vip, LAYOUT_DIALOGBUGVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_buy_product, LAYOUT_DIALOGBUYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_phone_wx, LAYOUT_DIALOGCHANGEPHONEWX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_deliver_cloud, LAYOUT_DIALOGDELIVERCLOUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_enable_payment, LAYOUT_DIALOGENABLEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_face_login, LAYOUT_DIALOGFACELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_wx, LAYOUT_DIALOGINPUTWX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_tip, LAYOUT_DIALOGPERMISSIONTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_product_add, LAYOUT_DIALOGPRODUCTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_product_list, LAYOUT_DIALOGPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_product_pay, LAYOUT_DIALOGPRODUCTPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_product_pay_add, LAYOUT_DIALOGPRODUCTPAYADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_promises, LAYOUT_DIALOGPROMISES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_publish_choose, LAYOUT_DIALOGPUBLISHCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_publish_city, LAYOUT_DIALOGPUBLISHCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_publish_content, LAYOUT_DIALOGPUBLISHCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_publish_new, LAYOUT_DIALOGPUBLISHNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_publish_way, LAYOUT_DIALOGPUBLISHWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_real_name_phone, LAYOUT_DIALOGREALNAMEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recommend_filter, LAYOUT_DIALOGRECOMMENDFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_refund_detail, LAYOUT_DIALOGREFUNDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_coin, LAYOUT_DIALOGREWARDCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_safe_order, LAYOUT_DIALOGSAFEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_today_reminder, LAYOUT_DIALOGTODAYREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_trade_type, LAYOUT_DIALOGTRADETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yue_filter, LAYOUT_DIALOGYUEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yue_more, LAYOUT_DIALOGYUEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yue_order_tip, LAYOUT_DIALOGYUEORDERTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yue_order_tip2, LAYOUT_DIALOGYUEORDERTIP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yue_push, LAYOUT_DIALOGYUEPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yue_recommend, LAYOUT_DIALOGYUERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yue_require, LAYOUT_DIALOGYUEREQUIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yue_unlock, LAYOUT_DIALOGYUEUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expand_more_view, LAYOUT_EXPANDMOREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collect_opus, LAYOUT_FRAGMENTCOLLECTOPUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collect_yp, LAYOUT_FRAGMENTCOLLECTYP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_opus, LAYOUT_FRAGMENTGAMEOPUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_history, LAYOUT_FRAGMENTMESSAGEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_comment, LAYOUT_FRAGMENTMYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_yp, LAYOUT_FRAGMENTMYYP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_opus, LAYOUT_FRAGMENTOPUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_opus_follow, LAYOUT_FRAGMENTOPUSFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_opus_location, LAYOUT_FRAGMENTOPUSLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_opus_square, LAYOUT_FRAGMENTOPUSSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_opus_tab, LAYOUT_FRAGMENTOPUSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_opus_topic, LAYOUT_FRAGMENTOPUSTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_all_list, LAYOUT_FRAGMENTORDERALLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_list, LAYOUT_FRAGMENTORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycler, LAYOUT_FRAGMENTRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycler_swipe, LAYOUT_FRAGMENTRECYCLERSWIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_opus, LAYOUT_FRAGMENTSEARCHOPUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tag, LAYOUT_FRAGMENTTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tag_opus, LAYOUT_FRAGMENTTAGOPUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_cloud, LAYOUT_FRAGMENTVIEWCLOUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_photo, LAYOUT_FRAGMENTVIEWPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_yuepai, LAYOUT_FRAGMENTYUEPAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_group_item, LAYOUT_INCLUDEGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_list, LAYOUT_ITEMPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_yue_recommend, LAYOUT_ITEMYUERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paging_footer_item, LAYOUT_PAGINGFOOTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_view_ali, LAYOUT_VIDEOVIEWALI);
    // Removing one of these three lines while keeping its switch case would leave that case
    // unreachable. The resource id would read back as 0, and getDataBinder would return null for
    // it instead of building the chat binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_group_user, LAYOUT_ACTIVITYCHATGROUPUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_user, LAYOUT_ACTIVITYCHATUSER);
  }

  /**
   * Resolves a single root view in three steps. The resource id is mapped to a local number, the
   * view's tag must be non-null, and the case for that number compares the tag with its one
   * accepted string before constructing the binding from component and view. A resource id not in
   * the table gives null without touching the view. A known id with a null tag throws
   * RuntimeException. A known id with any other tag throws IllegalArgumentException naming the
   * layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get returns 0 when layoutId was never put, for example a layout handled by one of the
    // mappers returned from collectDependencies, or a layout that has no entry here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result above 0 is the membership test. Every stored value lies between 1 and 163 and has a
    // case below, so any positive result lands on a case that returns or throws.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be one of this class's layouts. Views of
      // other layouts are never inspected and may carry any tag or none.
      final Object tag = view.getTag();
      // The null check comes before the switch, so a missing tag fails with one uniform message
      // for every layout. A tag that is present but wrong gets the layout-specific
      // IllegalArgumentException in its case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare, return on a match, otherwise throw. Since each
      // case ends in return or throw, none can fall through into the next even though there are no
      // break statements.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // The String literal is the receiver of equals, and tag is already known to be non-null.
          // A tag of another type, such as an Integer, makes String.equals return false and leads
          // to the throw below. The comparison is exact and case-sensitive.
          if ("layout/activity_about_us_0".equals(tag)) {
            // The binding is constructed only after the tag matches, so a view whose tag is
            // rejected is never handed to a binding constructor. component is passed through
            // unchanged.
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // Example: activity_about_us with the tag "layout/activity_about_us_1" reaches this
          // line. The exception message ends in "Received: layout/activity_about_us_1", because
          // only the _0 form is accepted.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNT: {
          if ("layout/activity_account_0".equals(tag)) {
            return new ActivityAccountBindingImpl(component, view);
          }
          // IllegalArgumentException is unchecked, so it leaves getDataBinder without a throws
          // clause and nothing here catches it. It is also a RuntimeException, so a caller
          // catching RuntimeException handles both the null-tag and the wrong-tag failures.
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDADDRESS: {
          if ("layout/activity_add_address_0".equals(tag)) {
            return new ActivityAddAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADVICE: {
          if ("layout/activity_advice_0".equals(tag)) {
            return new ActivityAdviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_advice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALIPAYRESULT: {
          if ("layout/activity_ali_pay_result_0".equals(tag)) {
            return new ActivityAliPayResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ali_pay_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLYGROUP: {
          if ("layout/activity_apply_group_0".equals(tag)) {
            return new ActivityApplyGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apply_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLYPHOTOGRAPHER: {
          if ("layout/activity_apply_photographer_0".equals(tag)) {
            return new ActivityApplyPhotographerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apply_photographer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLYSUCCESS: {
          if ("layout/activity_apply_success_0".equals(tag)) {
            return new ActivityApplySuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apply_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHORITY: {
          if ("layout/activity_authority_0".equals(tag)) {
            return new ActivityAuthorityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_authority is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBAIDUMAP: {
          if ("layout/activity_baidumap_0".equals(tag)) {
            return new ActivityBaidumapBindingImpl(component, view);
          }
          // The message names the layout by its bare file name, without the "layout/" prefix or
          // "_0" suffix, so it can be searched for directly among the resource files. String
          // concatenation calls toString on a non-String tag.
          throw new IllegalArgumentException("The tag for activity_baidumap is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBALANCE: {
          if ("layout/activity_balance_0".equals(tag)) {
            return new ActivityBalanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASS: {
          if ("layout/activity_change_pass_0".equals(tag)) {
            return new ActivityChangePassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSESEX: {
          if ("layout/activity_choose_sex_0".equals(tag)) {
            return new ActivityChooseSexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_sex is invalid. Received: " + tag);
        }
        // complaint, complaint_commit and complaint_detail are three separate cases with three
        // separate binding classes. The shared word in their names has no effect on matching,
        // because equals compares the whole tag.
        case  LAYOUT_ACTIVITYCOMPLAINT: {
          if ("layout/activity_complaint_0".equals(tag)) {
            return new ActivityComplaintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complaint is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLAINTCOMMIT: {
          if ("layout/activity_complaint_commit_0".equals(tag)) {
            return new ActivityComplaintCommitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complaint_commit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLAINTDETAIL: {
          if ("layout/activity_complaint_detail_0".equals(tag)) {
            return new ActivityComplaintDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complaint_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTUS: {
          if ("layout/activity_contact_us_0".equals(tag)) {
            return new ActivityContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCROPIMAGE: {
          if ("layout/activity_crop_image_0".equals(tag)) {
            return new ActivityCropImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_crop_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELIVERDETAIL: {
          if ("layout/activity_deliver_detail_0".equals(tag)) {
            return new ActivityDeliverDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deliver_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELIVERPHOTO: {
          if ("layout/activity_deliver_photo_0".equals(tag)) {
            return new ActivityDeliverPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deliver_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELIVERWAY: {
          if ("layout/activity_deliver_way_0".equals(tag)) {
            return new ActivityDeliverWayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deliver_way is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEPOSIT: {
          if ("layout/activity_deposit_0".equals(tag)) {
            return new ActivityDepositBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deposit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEPOSITRESULT: {
          if ("layout/activity_deposit_result_0".equals(tag)) {
            return new ActivityDepositResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deposit_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEPOSITSUCCESS: {
          if ("layout/activity_deposit_success_0".equals(tag)) {
            return new ActivityDepositSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deposit_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVALUATE: {
          if ("layout/activity_evaluate_0".equals(tag)) {
            return new ActivityEvaluateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_evaluate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVALUATEADD: {
          if ("layout/activity_evaluate_add_0".equals(tag)) {
            return new ActivityEvaluateAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_evaluate_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVALUATEDETAIL: {
          if ("layout/activity_evaluate_detail_0".equals(tag)) {
            return new ActivityEvaluateDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_evaluate_detail is invalid. Received: " + tag);
        }
        // activity_face_login and dialog_face_login (local number 101) share a base name but
        // differ in prefix. Their tags, "layout/activity_face_login_0" and
        // "layout/dialog_face_login_0", are distinct strings, so a view tagged for one layout is
        // rejected if it arrives with the other layout's resource id.
        case  LAYOUT_ACTIVITYFACELOGIN: {
          if ("layout/activity_face_login_0".equals(tag)) {
            return new ActivityFaceLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_face_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILEPHOTOSEESELECTED: {
          if ("layout/activity_filephotoseeselected_0".equals(tag)) {
            return new ActivityFilephotoseeselectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filephotoseeselected is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAME: {
          if ("layout/activity_game_0".equals(tag)) {
            return new ActivityGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPDETAIL: {
          if ("layout/activity_group_detail_0".equals(tag)) {
            return new ActivityGroupDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPLIST: {
          if ("layout/activity_group_list_0".equals(tag)) {
            return new ActivityGroupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPUSER: {
          if ("layout/activity_group_user_0".equals(tag)) {
            return new ActivityGroupUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITEFRIEND: {
          if ("layout/activity_invite_friend_0".equals(tag)) {
            return new ActivityInviteFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCALWEBVIEW: {
          if ("layout/activity_local_webview_0".equals(tag)) {
            return new ActivityLocalWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINOUT: {
          if ("layout/activity_loginout_0".equals(tag)) {
            return new ActivityLoginoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loginout is invalid. Received: " + tag);
        }
        // Worked case: a call with R.layout.activity_main and a root view tagged
        // "layout/activity_main_0" selects case 38 and returns a new ActivityMainBindingImpl. The
        // same id with any other non-null tag throws IllegalArgumentException. A null tag has
        // already thrown RuntimeException before the switch.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPDETAIL: {
          if ("layout/activity_map_detail_0".equals(tag)) {
            return new ActivityMapDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMERCHANTCENTER: {
          if ("layout/activity_merchant_center_0".equals(tag)) {
            return new ActivityMerchantCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMERCHANTSET: {
          if ("layout/activity_merchant_set_0".equals(tag)) {
            return new ActivityMerchantSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMERCHANTSTEP2: {
          // A trailing digit in a layout name is part of the name. The tag for
          // activity_merchant_step2 is "layout/activity_merchant_step2_0", with the final "_0" as
          // a separate suffix. Renaming such a layout means changing the tag text here and in
          // InnerLayoutIdLookup together.
          if ("layout/activity_merchant_step2_0".equals(tag)) {
            return new ActivityMerchantStep2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_step2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMERCHANTSTEP3: {
          if ("layout/activity_merchant_step3_0".equals(tag)) {
            return new ActivityMerchantStep3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_step3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETVIDEO: {
          if ("layout/activity_net_video_0".equals(tag)) {
            return new ActivityNetVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPUSCOMMENT: {
          if ("layout/activity_opus_comment_0".equals(tag)) {
            return new ActivityOpusCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_opus_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPUSDETAIL: {
          if ("layout/activity_opus_detail_0".equals(tag)) {
            return new ActivityOpusDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_opus_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPUSPREVIEW: {
          if ("layout/activity_opus_preview_0".equals(tag)) {
            return new ActivityOpusPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_opus_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAIL: {
          if ("layout/activity_order_detail_0".equals(tag)) {
            return new ActivityOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERLIST: {
          if ("layout/activity_order_list_0".equals(tag)) {
            return new ActivityOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTO: {
          if ("layout/activity_photo_0".equals(tag)) {
            return new ActivityPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOSEEANDSAVE: {
          if ("layout/activity_photoseeandsave_0".equals(tag)) {
            return new ActivityPhotoseeandsaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photoseeandsave is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEWPHOTO: {
          if ("layout/activity_previewphoto_0".equals(tag)) {
            return new ActivityPreviewphotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_previewphoto is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHCHOOSE: {
          if ("layout/activity_publish_choose_0".equals(tag)) {
            return new ActivityPublishChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHFAILURE: {
          if ("layout/activity_publish_failure_0".equals(tag)) {
            return new ActivityPublishFailureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_failure is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHGROUP: {
          if ("layout/activity_publish_group_0".equals(tag)) {
            return new ActivityPublishGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHOPUS: {
          if ("layout/activity_publish_opus_0".equals(tag)) {
            return new ActivityPublishOpusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_opus is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHPREVIEW: {
          if ("layout/activity_publish_preview_0".equals(tag)) {
            return new ActivityPublishPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHQP: {
          if ("layout/activity_publish_qp_0".equals(tag)) {
            return new ActivityPublishQpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_qp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHQPTHIRD: {
          if ("layout/activity_publish_qpthird_0".equals(tag)) {
            return new ActivityPublishQpthirdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_qpthird is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHQUIMAGE: {
          if ("layout/activity_publish_qu_image_0".equals(tag)) {
            return new ActivityPublishQuImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_qu_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHQUPAI: {
          if ("layout/activity_publish_qu_pai_0".equals(tag)) {
            return new ActivityPublishQuPaiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_qu_pai is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUNISH: {
          if ("layout/activity_punish_0".equals(tag)) {
            return new ActivityPunishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_punish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQPMESSAGE: {
          if ("layout/activity_qp_message_0".equals(tag)) {
            return new ActivityQpMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qp_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALNAME: {
          if ("layout/activity_real_name_0".equals(tag)) {
            return new ActivityRealNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALNAMENEW: {
          if ("layout/activity_real_name_new_0".equals(tag)) {
            return new ActivityRealNameNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_name_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALNAMERESULT: {
          if ("layout/activity_real_name_result_0".equals(tag)) {
            return new ActivityRealNameResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_name_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIVECOMPLAINT: {
          if ("layout/activity_receive_complaint_0".equals(tag)) {
            return new ActivityReceiveComplaintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_receive_complaint is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFUNDAPPLY: {
          if ("layout/activity_refund_apply_0".equals(tag)) {
            return new ActivityRefundApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refund_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFUNDCALLAPPLY: {
          if ("layout/activity_refund_call_apply_0".equals(tag)) {
            return new ActivityRefundCallApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refund_call_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFUNDCALLDETAIL: {
          if ("layout/activity_refund_call_detail_0".equals(tag)) {
            return new ActivityRefundCallDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refund_call_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFUNDDENY: {
          if ("layout/activity_refund_deny_0".equals(tag)) {
            return new ActivityRefundDenyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refund_deny is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFUNDDETAIL: {
          if ("layout/activity_refund_detail_0".equals(tag)) {
            return new ActivityRefundDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refund_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFUSEORDER: {
          if ("layout/activity_refuse_order_0".equals(tag)) {
            return new ActivityRefuseOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refuse_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORT: {
          if ("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTCOMPLAINT: {
          if ("layout/activity_report_complaint_0".equals(tag)) {
            return new ActivityReportComplaintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_complaint is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTNEXT: {
          if ("layout/activity_report_next_0".equals(tag)) {
            return new ActivityReportNextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_next is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTADDRESS: {
          if ("layout/activity_select_address_0".equals(tag)) {
            return new ActivitySelectAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTTOPIC: {
          if ("layout/activity_select_topic_0".equals(tag)) {
            return new ActivitySelectTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNADVICE: {
          if ("layout/activity_sign_advice_0".equals(tag)) {
            return new ActivitySignAdviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_advice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMMESSAGE: {
          if ("layout/activity_system_message_0".equals(tag)) {
            return new ActivitySystemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAGDETAIL: {
          if ("layout/activity_tag_detail_0".equals(tag)) {
            return new ActivityTagDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tag_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPLOADAVATAR: {
          if ("layout/activity_upload_avatar_0".equals(tag)) {
            return new ActivityUploadAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYALI: {
          if ("layout/activity_verify_ali_0".equals(tag)) {
            return new ActivityVerifyAliBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_ali is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEO: {
          if ("layout/activity_video_0".equals(tag)) {
            return new ActivityVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVISITORRECORD: {
          if ("layout/activity_visitor_record_0".equals(tag)) {
            return new ActivityVisitorRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_visitor_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        // activity_webview_no_title and activity_webview have separate cases. The longer tag never
        // satisfies the shorter layout's check, because equals needs the full string to match, not
        // just a common start.
        case  LAYOUT_ACTIVITYWEBVIEWNOTITLE: {
          if ("layout/activity_webview_no_title_0".equals(tag)) {
            return new ActivityWebviewNoTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview_no_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYPSNAPSHOT: {
          if ("layout/activity_yp_snapshot_0".equals(tag)) {
            return new ActivityYpSnapshotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_yp_snapshot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYUEPAIDETAIL: {
          if ("layout/activity_yue_pai_detail_0".equals(tag)) {
            return new ActivityYuePaiDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_yue_pai_detail is invalid. Received: " + tag);
        }
        // bottom_main_tab carries no activity_, dialog_ or fragment_ prefix, yet its case has the
        // same compare-return-throw form as the others. The switch does not care where a layout is
        // used, only that its tag matches.
        case  LAYOUT_BOTTOMMAINTAB: {
          if ("layout/bottom_main_tab_0".equals(tag)) {
            return new BottomMainTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_main_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDALIACCOUNT: {
          if ("layout/dialog_add_ali_account_0".equals(tag)) {
            return new DialogAddAliAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_ali_account is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBUGVIP: {
          if ("layout/dialog_bug_vip_0".equals(tag)) {
            return new DialogBugVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bug_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBUYPRODUCT: {
          if ("layout/dialog_buy_product_0".equals(tag)) {
            return new DialogBuyProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_buy_product is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHANGEPHONEWX: {
          if ("layout/dialog_change_phone_wx_0".equals(tag)) {
            return new DialogChangePhoneWxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change_phone_wx is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELIVERCLOUD: {
          if ("layout/dialog_deliver_cloud_0".equals(tag)) {
            return new DialogDeliverCloudBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_deliver_cloud is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGENABLEPAYMENT: {
          if ("layout/dialog_enable_payment_0".equals(tag)) {
            return new DialogEnablePaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_enable_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFACELOGIN: {
          if ("layout/dialog_face_login_0".equals(tag)) {
            return new DialogFaceLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_face_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINPUTWX: {
          if ("layout/dialog_input_wx_0".equals(tag)) {
            return new DialogInputWxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input_wx is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONTIP: {
          if ("layout/dialog_permission_tip_0".equals(tag)) {
            return new DialogPermissionTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRODUCTADD: {
          if ("layout/dialog_product_add_0".equals(tag)) {
            return new DialogProductAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_product_add is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRODUCTLIST: {
          if ("layout/dialog_product_list_0".equals(tag)) {
            return new DialogProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRODUCTPAY: {
          if ("layout/dialog_product_pay_0".equals(tag)) {
            return new DialogProductPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_product_pay is invalid. Received: " + tag);
        }
        // dialog_product_pay and dialog_product_pay_add have separate cases and separate tags.
        // "layout/dialog_product_pay_add_0" starts with the same text as the shorter layout's tag
        // but never matches it, because equals compares whole strings.
        case  LAYOUT_DIALOGPRODUCTPAYADD: {
          if ("layout/dialog_product_pay_add_0".equals(tag)) {
            return new DialogProductPayAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_product_pay_add is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROMISES: {
          if ("layout/dialog_promises_0".equals(tag)) {
            return new DialogPromisesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_promises is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPUBLISHCHOOSE: {
          if ("layout/dialog_publish_choose_0".equals(tag)) {
            return new DialogPublishChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_publish_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPUBLISHCITY: {
          if ("layout/dialog_publish_city_0".equals(tag)) {
            return new DialogPublishCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_publish_city is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPUBLISHCONTENT: {
          if ("layout/dialog_publish_content_0".equals(tag)) {
            return new DialogPublishContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_publish_content is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPUBLISHNEW: {
          if ("layout/dialog_publish_new_0".equals(tag)) {
            return new DialogPublishNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_publish_new is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPUBLISHWAY: {
          if ("layout/dialog_publish_way_0".equals(tag)) {
            return new DialogPublishWayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_publish_way is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREALNAMEPHONE: {
          if ("layout/dialog_real_name_phone_0".equals(tag)) {
            return new DialogRealNamePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_real_name_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECOMMENDFILTER: {
          if ("layout/dialog_recommend_filter_0".equals(tag)) {
            return new DialogRecommendFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recommend_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREFUNDDETAIL: {
          if ("layout/dialog_refund_detail_0".equals(tag)) {
            return new DialogRefundDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_refund_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREWARDCOIN: {
          if ("layout/dialog_reward_coin_0".equals(tag)) {
            return new DialogRewardCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reward_coin is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAFEORDER: {
          if ("layout/dialog_safe_order_0".equals(tag)) {
            return new DialogSafeOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_safe_order is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTODAYREMINDER: {
          if ("layout/dialog_today_reminder_0".equals(tag)) {
            return new DialogTodayReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_today_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTRADETYPE: {
          if ("layout/dialog_trade_type_0".equals(tag)) {
            return new DialogTradeTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_trade_type is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYUEFILTER: {
          if ("layout/dialog_yue_filter_0".equals(tag)) {
            return new DialogYueFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yue_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYUEMORE: {
          if ("layout/dialog_yue_more_0".equals(tag)) {
            return new DialogYueMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yue_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYUEORDERTIP: {
          if ("layout/dialog_yue_order_tip_0".equals(tag)) {
            return new DialogYueOrderTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yue_order_tip is invalid. Received: " + tag);
        }
        // The "2" in dialog_yue_order_tip2 belongs to the layout name, giving the tag
        // "layout/dialog_yue_order_tip2_0". This case and the one for dialog_yue_order_tip (123
        // and 124) are reached only through their own resource ids.
        case  LAYOUT_DIALOGYUEORDERTIP2: {
          if ("layout/dialog_yue_order_tip2_0".equals(tag)) {
            return new DialogYueOrderTip2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yue_order_tip2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYUEPUSH: {
          if ("layout/dialog_yue_push_0".equals(tag)) {
            return new DialogYuePushBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yue_push is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYUERECOMMEND: {
          if ("layout/dialog_yue_recommend_0".equals(tag)) {
            return new DialogYueRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yue_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYUEREQUIRE: {
          if ("layout/dialog_yue_require_0".equals(tag)) {
            return new DialogYueRequireBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yue_require is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYUEUNLOCK: {
          if ("layout/dialog_yue_unlock_0".equals(tag)) {
            return new DialogYueUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yue_unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPANDMOREVIEW: {
          if ("layout/expand_more_view_0".equals(tag)) {
            return new ExpandMoreViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for expand_more_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTOPUS: {
          if ("layout/fragment_collect_opus_0".equals(tag)) {
            return new FragmentCollectOpusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collect_opus is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTYP: {
          if ("layout/fragment_collect_yp_0".equals(tag)) {
            return new FragmentCollectYpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collect_yp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMEOPUS: {
          if ("layout/fragment_game_opus_0".equals(tag)) {
            return new FragmentGameOpusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_opus is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if ("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGEHISTORY: {
          if ("layout/fragment_message_history_0".equals(tag)) {
            return new FragmentMessageHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCOMMENT: {
          if ("layout/fragment_my_comment_0".equals(tag)) {
            return new FragmentMyCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYYP: {
          if ("layout/fragment_my_yp_0".equals(tag)) {
            return new FragmentMyYpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_yp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPUS: {
          if ("layout/fragment_opus_0".equals(tag)) {
            return new FragmentOpusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_opus is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPUSFOLLOW: {
          if ("layout/fragment_opus_follow_0".equals(tag)) {
            return new FragmentOpusFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_opus_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPUSLOCATION: {
          if ("layout/fragment_opus_location_0".equals(tag)) {
            return new FragmentOpusLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_opus_location is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPUSSQUARE: {
          if ("layout/fragment_opus_square_0".equals(tag)) {
            return new FragmentOpusSquareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_opus_square is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPUSTAB: {
          if ("layout/fragment_opus_tab_0".equals(tag)) {
            return new FragmentOpusTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_opus_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPUSTOPIC: {
          if ("layout/fragment_opus_topic_0".equals(tag)) {
            return new FragmentOpusTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_opus_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERALLLIST: {
          if ("layout/fragment_order_all_list_0".equals(tag)) {
            return new FragmentOrderAllListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_all_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERLIST: {
          if ("layout/fragment_order_list_0".equals(tag)) {
            return new FragmentOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECYCLER: {
          if ("layout/fragment_recycler_0".equals(tag)) {
            return new FragmentRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECYCLERSWIPE: {
          if ("layout/fragment_recycler_swipe_0".equals(tag)) {
            return new FragmentRecyclerSwipeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recycler_swipe is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHOPUS: {
          if ("layout/fragment_search_opus_0".equals(tag)) {
            return new FragmentSearchOpusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_opus is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAG: {
          if ("layout/fragment_tag_0".equals(tag)) {
            return new FragmentTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAGOPUS: {
          if ("layout/fragment_tag_opus_0".equals(tag)) {
            return new FragmentTagOpusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tag_opus is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWCLOUD: {
          if ("layout/fragment_view_cloud_0".equals(tag)) {
            return new FragmentViewCloudBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_cloud is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWPHOTO: {
          if ("layout/fragment_view_photo_0".equals(tag)) {
            return new FragmentViewPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYUEPAI: {
          if ("layout/fragment_yuepai_0".equals(tag)) {
            return new FragmentYuepaiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_yuepai is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEGROUPITEM: {
          if ("layout/include_group_item_0".equals(tag)) {
            return new IncludeGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTLIST: {
          if ("layout/item_product_list_0".equals(tag)) {
            return new ItemProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMYUERECOMMEND: {
          if ("layout/item_yue_recommend_0".equals(tag)) {
            return new ItemYueRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_yue_recommend is invalid. Received: " + tag);
        }
        // paging_footer_item is resolved here like any other layout. Its binding is built only for
        // its own resource id together with the exact tag "layout/paging_footer_item_0".
        case  LAYOUT_PAGINGFOOTERITEM: {
          if ("layout/paging_footer_item_0".equals(tag)) {
            return new PagingFooterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for paging_footer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOVIEWALI: {
          if ("layout/video_view_ali_0".equals(tag)) {
            return new VideoViewAliBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_view_ali is invalid. Received: " + tag);
        }
        // The chat cases come last, matching their numbers 161 to 163. Java switch dispatch goes
        // by value, so their position among the cases has no effect on which one runs.
        case  LAYOUT_ACTIVITYCHAT: {
          if ("layout/activity_chat_0".equals(tag)) {
            return new ActivityChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATGROUPUSER: {
          if ("layout/activity_chat_group_user_0".equals(tag)) {
            return new ActivityChatGroupUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_group_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATUSER: {
          if ("layout/activity_chat_user_0".equals(tag)) {
            return new ActivityChatUserBindingImpl(component, view);
          }
          // This is the last of 163 cases, one for each local number from 1 to 163. A layout added
          // to the lookup table without a case here would fall out of the switch and return null,
          // even with a valid tag.
          throw new IllegalArgumentException("The tag for activity_chat_user is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every matched
    // case returns or throws. Null tells the caller that this class does not handle the layout.
    return null;
  }

  /**
   * Variant for a layout bound from several root views, where only the first view's tag is
   * checked. A null or empty array returns null before any lookup. For an id in the table, a null
   * tag on views[0] throws RuntimeException. Otherwise the switch has no cases, so every id, known
   * or not, ends at return null and this path creates no binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot throw NullPointerException or
    // ArrayIndexOutOfBoundsException. Both the null and the empty case give null, the same result
    // as an unknown layout.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is examined; the remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, control always leaves the switch and reaches the final return. For an
      // id in the table, the tag check above is this method's only effect besides returning null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to the R.layout resource id. The nested class holding
   * the HashMap is initialised on the first call here, not when this class loads, so its 163
   * string keys are built only if some caller asks for a tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched. HashMap would accept a null key, but none is
    // stored, so the early return gives the same result without a lookup.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_home_0" yields R.layout.fragment_home. "fragment_home" without the
    // prefix and suffix, or "layout/fragment_home_1", is absent and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer must be checked before unboxing, because returning a null Integer as int would
    // throw NullPointerException. 0 is the not-found value, the same as in the SparseIntArray
    // lookup, since Android resource ids are never 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Resolves a binding-variable id to its name through InnerBrLookup. Only ids 0 and 1 are held,
   * giving "_all" and "onClickListener". SparseArray.get returns null for any other id, including
   * negative ones, and that null is returned unchanged with no default.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading InnerBrLookup.sKeys here runs that class's static initialiser on first use, the same
    // lazy pattern as InnerLayoutIdLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, so a caller can modify it without affecting later calls. The
   * two entries are the mapper from androidx.databinding.library.baseAdapters and the one from the
   * com.chad.library package. A caller that combines mappers can ask them about layouts this class
   * does not know, which show up here as null from getDataBinder and 0 from getLayoutId.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds below, so the backing array is never resized.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Both dependency classes share the simple name DataBinderMapperImpl with this class, which is
    // why they are written with fully qualified names instead of being imported.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding-variable names by numeric id. As a nested static class, it is initialised by the
   * JVM the first time sKeys is read, which here happens only in convertBrIdToString. Java's class
   * initialisation rules make sure the puts finish before any thread can read the array.
   */
  private static class InnerBrLookup {
    /**
     * The ids are dense, 0 and 1, so the capacity of 2 is exact and no growth occurs.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 maps to "_all" and id 1 to "onClickListener". These are the only two ids, so
      // convertBrIdToString returns null from 2 upward.
      sKeys.put(0, "_all");
      sKeys.put(1, "onClickListener");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder. Each key is the exact tag string one case accepts,
   * and each value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to that same case.
   * Keeping the tables in step means a tag found here leads, through its resource id, to a case
   * that accepts that tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(160) rounds its table up to 256 buckets, with a resize threshold of 192 at the
     * default 0.75 load factor, so the 163 entries fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(160);

    static {
      // Keys are matched with equals and hashCode, so a caller's tag need not be the same String
      // instance as these literals. A repeated key would overwrite the earlier value, leaving one
      // tag for two resource ids.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_account_0", R.layout.activity_account);
      sKeys.put("layout/activity_add_address_0", R.layout.activity_add_address);
      sKeys.put("layout/activity_advice_0", R.layout.activity_advice);
      sKeys.put("layout/activity_ali_pay_result_0", R.layout.activity_ali_pay_result);
      sKeys.put("layout/activity_apply_group_0", R.layout.activity_apply_group);
      sKeys.put("layout/activity_apply_photographer_0", R.layout.activity_apply_photographer);
      sKeys.put("layout/activity_apply_success_0", R.layout.activity_apply_success);
      sKeys.put("layout/activity_authority_0", R.layout.activity_authority);
      sKeys.put("layout/activity_baidumap_0", R.layout.activity_baidumap);
      sKeys.put("layout/activity_balance_0", R.layout.activity_balance);
      sKeys.put("layout/activity_change_pass_0", R.layout.activity_change_pass);
      sKeys.put("layout/activity_choose_sex_0", R.layout.activity_choose_sex);
      sKeys.put("layout/activity_complaint_0", R.layout.activity_complaint);
      sKeys.put("layout/activity_complaint_commit_0", R.layout.activity_complaint_commit);
      sKeys.put("layout/activity_complaint_detail_0", R.layout.activity_complaint_detail);
      sKeys.put("layout/activity_contact_us_0", R.layout.activity_contact_us);
      sKeys.put("layout/activity_crop_image_0", R.layout.activity_crop_image);
      sKeys.put("layout/activity_deliver_detail_0", R.layout.activity_deliver_detail);
      sKeys.put("layout/activity_deliver_photo_0", R.layout.activity_deliver_photo);
      sKeys.put("layout/activity_deliver_way_0", R.layout.activity_deliver_way);
      sKeys.put("layout/activity_deposit_0", R.layout.activity_deposit);
      sKeys.put("layout/activity_deposit_result_0", R.layout.activity_deposit_result);
      sKeys.put("layout/activity_deposit_success_0", R.layout.activity_deposit_success);
      sKeys.put("layout/activity_evaluate_0", R.layout.activity_evaluate);
      sKeys.put("layout/activity_evaluate_add_0", R.layout.activity_evaluate_add);
      sKeys.put("layout/activity_evaluate_detail_0", R.layout.activity_evaluate_detail);
      sKeys.put("layout/activity_face_login_0", R.layout.activity_face_login);
      sKeys.put("layout/activity_filephotoseeselected_0", R.layout.activity_filephotoseeselected);
      sKeys.put("layout/activity_game_0", R.layout.activity_game);
      sKeys.put("layout/activity_group_detail_0", R.layout.activity_group_detail);
      sKeys.put("layout/activity_group_list_0", R.layout.activity_group_list);
      sKeys.put("layout/activity_group_user_0", R.layout.activity_group_user);
      sKeys.put("layout/activity_invite_friend_0", R.layout.activity_invite_friend);
      sKeys.put("layout/activity_local_webview_0", R.layout.activity_local_webview);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_loginout_0", R.layout.activity_loginout);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_map_detail_0", R.layout.activity_map_detail);
      sKeys.put("layout/activity_merchant_center_0", R.layout.activity_merchant_center);
      sKeys.put("layout/activity_merchant_set_0", R.layout.activity_merchant_set);
      sKeys.put("layout/activity_merchant_step2_0", R.layout.activity_merchant_step2);
      sKeys.put("layout/activity_merchant_step3_0", R.layout.activity_merchant_step3);
      sKeys.put("layout/activity_net_video_0", R.layout.activity_net_video);
      sKeys.put("layout/activity_opus_comment_0", R.layout.activity_opus_comment);
      sKeys.put("layout/activity_opus_detail_0", R.layout.activity_opus_detail);
      sKeys.put("layout/activity_opus_preview_0", R.layout.activity_opus_preview);
      sKeys.put("layout/activity_order_detail_0", R.layout.activity_order_detail);
      sKeys.put("layout/activity_order_list_0", R.layout.activity_order_list);
      sKeys.put("layout/activity_photo_0", R.layout.activity_photo);
      sKeys.put("layout/activity_photoseeandsave_0", R.layout.activity_photoseeandsave);
      sKeys.put("layout/activity_previewphoto_0", R.layout.activity_previewphoto);
      sKeys.put("layout/activity_publish_choose_0", R.layout.activity_publish_choose);
      sKeys.put("layout/activity_publish_failure_0", R.layout.activity_publish_failure);
      sKeys.put("layout/activity_publish_group_0", R.layout.activity_publish_group);
      sKeys.put("layout/activity_publish_opus_0", R.layout.activity_publish_opus);
      sKeys.put("layout/activity_publish_preview_0", R.layout.activity_publish_preview);
      sKeys.put("layout/activity_publish_qp_0", R.layout.activity_publish_qp);
      sKeys.put("layout/activity_publish_qpthird_0", R.layout.activity_publish_qpthird);
      sKeys.put("layout/activity_publish_qu_image_0", R.layout.activity_publish_qu_image);
      sKeys.put("layout/activity_publish_qu_pai_0", R.layout.activity_publish_qu_pai);
      sKeys.put("layout/activity_punish_0", R.layout.activity_punish);
      sKeys.put("layout/activity_qp_message_0", R.layout.activity_qp_message);
      sKeys.put("layout/activity_real_name_0", R.layout.activity_real_name);
      sKeys.put("layout/activity_real_name_new_0", R.layout.activity_real_name_new);
      sKeys.put("layout/activity_real_name_result_0", R.layout.activity_real_name_result);
      sKeys.put("layout/activity_receive_complaint_0", R.layout.activity_receive_complaint);
      sKeys.put("layout/activity_refund_apply_0", R.layout.activity_refund_apply);
      sKeys.put("layout/activity_refund_call_apply_0", R.layout.activity_refund_call_apply);
      sKeys.put("layout/activity_refund_call_detail_0", R.layout.activity_refund_call_detail);
      sKeys.put("layout/activity_refund_deny_0", R.layout.activity_refund_deny);
      sKeys.put("layout/activity_refund_detail_0", R.layout.activity_refund_detail);
      sKeys.put("layout/activity_refuse_order_0", R.layout.activity_refuse_order);
      sKeys.put("layout/activity_report_0", R.layout.activity_report);
      sKeys.put("layout/activity_report_complaint_0", R.layout.activity_report_complaint);
      sKeys.put("layout/activity_report_next_0", R.layout.activity_report_next);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_select_address_0", R.layout.activity_select_address);
      sKeys.put("layout/activity_select_topic_0", R.layout.activity_select_topic);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_sign_advice_0", R.layout.activity_sign_advice);
      sKeys.put("layout/activity_start_0", R.layout.activity_start);
      sKeys.put("layout/activity_system_message_0", R.layout.activity_system_message);
      sKeys.put("layout/activity_tag_detail_0", R.layout.activity_tag_detail);
      sKeys.put("layout/activity_upload_avatar_0", R.layout.activity_upload_avatar);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/activity_verify_ali_0", R.layout.activity_verify_ali);
      sKeys.put("layout/activity_video_0", R.layout.activity_video);
      sKeys.put("layout/activity_visitor_record_0", R.layout.activity_visitor_record);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/activity_webview_no_title_0", R.layout.activity_webview_no_title);
      sKeys.put("layout/activity_yp_snapshot_0", R.layout.activity_yp_snapshot);
      sKeys.put("layout/activity_yue_pai_detail_0", R.layout.activity_yue_pai_detail);
      // Tags with no activity_ prefix follow the same "layout/<name>_0" form. For example,
      // "layout/bottom_main_tab_0" maps back to R.layout.bottom_main_tab.
      sKeys.put("layout/bottom_main_tab_0", R.layout.bottom_main_tab);
      sKeys.put("layout/dialog_add_ali_account_0", R.layout.dialog_add_ali_account);
      sKeys.put("layout/dialog_bug_vip_0", R.layout.dialog_bug_vip);
      sKeys.put("layout/dialog_buy_product_0", R.layout.dialog_buy_product);
      sKeys.put("layout/dialog_change_phone_wx_0", R.layout.dialog_change_phone_wx);
      sKeys.put("layout/dialog_deliver_cloud_0", R.layout.dialog_deliver_cloud);
      sKeys.put("layout/dialog_enable_payment_0", R.layout.dialog_enable_payment);
      sKeys.put("layout/dialog_face_login_0", R.layout.dialog_face_login);
      sKeys.put("layout/dialog_input_wx_0", R.layout.dialog_input_wx);
      sKeys.put("layout/dialog_permission_tip_0", R.layout.dialog_permission_tip);
      sKeys.put("layout/dialog_product_add_0", R.layout.dialog_product_add);
      sKeys.put("layout/dialog_product_list_0", R.layout.dialog_product_list);
      sKeys.put("layout/dialog_product_pay_0", R.layout.dialog_product_pay);
      sKeys.put("layout/dialog_product_pay_add_0", R.layout.dialog_product_pay_add);
      sKeys.put("layout/dialog_promises_0", R.layout.dialog_promises);
      sKeys.put("layout/dialog_publish_choose_0", R.layout.dialog_publish_choose);
      sKeys.put("layout/dialog_publish_city_0", R.layout.dialog_publish_city);
      sKeys.put("layout/dialog_publish_content_0", R.layout.dialog_publish_content);
      sKeys.put("layout/dialog_publish_new_0", R.layout.dialog_publish_new);
      sKeys.put("layout/dialog_publish_way_0", R.layout.dialog_publish_way);
      sKeys.put("layout/dialog_real_name_phone_0", R.layout.dialog_real_name_phone);
      sKeys.put("layout/dialog_recommend_filter_0", R.layout.dialog_recommend_filter);
      sKeys.put("layout/dialog_refund_detail_0", R.layout.dialog_refund_detail);
      sKeys.put("layout/dialog_reward_coin_0", R.layout.dialog_reward_coin);
      sKeys.put("layout/dialog_safe_order_0", R.layout.dialog_safe_order);
      sKeys.put("layout/dialog_today_reminder_0", R.layout.dialog_today_reminder);
      sKeys.put("layout/dialog_trade_type_0", R.layout.dialog_trade_type);
      sKeys.put("layout/dialog_yue_filter_0", R.layout.dialog_yue_filter);
      sKeys.put("layout/dialog_yue_more_0", R.layout.dialog_yue_more);
      sKeys.put("layout/dialog_yue_order_tip_0", R.layout.dialog_yue_order_tip);
      // The map keys the whole string, so "layout/dialog_yue_order_tip2_0" and
      // "layout/dialog_yue_order_tip_0" are unrelated entries even though one begins like the
      // other.
      sKeys.put("layout/dialog_yue_order_tip2_0", R.layout.dialog_yue_order_tip2);
      sKeys.put("layout/dialog_yue_push_0", R.layout.dialog_yue_push);
      sKeys.put("layout/dialog_yue_recommend_0", R.layout.dialog_yue_recommend);
      sKeys.put("layout/dialog_yue_require_0", R.layout.dialog_yue_require);
      sKeys.put("layout/dialog_yue_unlock_0", R.layout.dialog_yue_unlock);
      sKeys.put("layout/expand_more_view_0", R.layout.expand_more_view);
      sKeys.put("layout/fragment_collect_opus_0", R.layout.fragment_collect_opus);
      sKeys.put("layout/fragment_collect_yp_0", R.layout.fragment_collect_yp);
      sKeys.put("layout/fragment_game_opus_0", R.layout.fragment_game_opus);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
      sKeys.put("layout/fragment_message_history_0", R.layout.fragment_message_history);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_my_comment_0", R.layout.fragment_my_comment);
      sKeys.put("layout/fragment_my_yp_0", R.layout.fragment_my_yp);
      sKeys.put("layout/fragment_opus_0", R.layout.fragment_opus);
      sKeys.put("layout/fragment_opus_follow_0", R.layout.fragment_opus_follow);
      sKeys.put("layout/fragment_opus_location_0", R.layout.fragment_opus_location);
      sKeys.put("layout/fragment_opus_square_0", R.layout.fragment_opus_square);
      sKeys.put("layout/fragment_opus_tab_0", R.layout.fragment_opus_tab);
      sKeys.put("layout/fragment_opus_topic_0", R.layout.fragment_opus_topic);
      sKeys.put("layout/fragment_order_all_list_0", R.layout.fragment_order_all_list);
      sKeys.put("layout/fragment_order_list_0", R.layout.fragment_order_list);
      sKeys.put("layout/fragment_recycler_0", R.layout.fragment_recycler);
      sKeys.put("layout/fragment_recycler_swipe_0", R.layout.fragment_recycler_swipe);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_search_opus_0", R.layout.fragment_search_opus);
      sKeys.put("layout/fragment_tag_0", R.layout.fragment_tag);
      sKeys.put("layout/fragment_tag_opus_0", R.layout.fragment_tag_opus);
      sKeys.put("layout/fragment_view_cloud_0", R.layout.fragment_view_cloud);
      sKeys.put("layout/fragment_view_photo_0", R.layout.fragment_view_photo);
      sKeys.put("layout/fragment_yuepai_0", R.layout.fragment_yuepai);
      sKeys.put("layout/include_group_item_0", R.layout.include_group_item);
      sKeys.put("layout/item_product_list_0", R.layout.item_product_list);
      sKeys.put("layout/item_yue_recommend_0", R.layout.item_yue_recommend);
      sKeys.put("layout/paging_footer_item_0", R.layout.paging_footer_item);
      sKeys.put("layout/video_view_ali_0", R.layout.video_view_ali);
      // The chat tags are added last, as in the other two tables. Insertion order has no effect on
      // HashMap.get.
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_chat_group_user_0", R.layout.activity_chat_group_user);
      // This is the last of 163 entries. A layout added to the other tables also needs a line
      // here, or getLayoutId returns 0 for its tag while getDataBinder still accepts that tag.
      sKeys.put("layout/activity_chat_user_0", R.layout.activity_chat_user);
    }
  }
}
