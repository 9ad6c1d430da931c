/*
 * Runs on the IntentService worker thread, one intent at a time: onHandleIntent reads the type and
 * payload and dispatches to a per-type method. Each such method first turns local paths into
 * server paths through upload or uploadAll, then calls the matching API synchronously with
 * execute(), and posts the event the calling screen waits for. Any exception along the way reaches
 * the single catch in onHandleIntent, which maps the same type to its failure event through
 * postFailure, so a new type needs a case in both switches. The OkHttpClient used for the file PUT
 * is built lazily and kept for the service instance.
 */
package com.garnorio.qvpai.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.group.GroupDetailEntity;
import com.garnorio.qvpai.entity.group.GroupPublishEntity;
import com.garnorio.qvpai.entity.home.CommentEntity;
import com.garnorio.qvpai.entity.home.ComplaintCommitEntity;
import com.garnorio.qvpai.entity.home.OpusCommentEntity;
import com.garnorio.qvpai.entity.home.ReportComplaintEntity;
import com.garnorio.qvpai.entity.home.ReportEntity;
import com.garnorio.qvpai.entity.login.OssInfoEntity;
import com.garnorio.qvpai.entity.login.UseInfoResultEntity;
import com.garnorio.qvpai.entity.my.MyBannerEntity;
import com.garnorio.qvpai.entity.my.SignAdviceEntity;
import com.garnorio.qvpai.entity.order.DeliverImageBean;
import com.garnorio.qvpai.entity.publish.PublishCommentEntity;
import com.garnorio.qvpai.event.order.DeliverImageEvent;
import com.garnorio.qvpai.event.publish.PublishGroupEvent;
import com.garnorio.qvpai.event.publish.PublishImageEvent;
import com.garnorio.qvpai.event.publish.UploadAvatarEvent;
import com.garnorio.qvpai.event.publish.UploadBannerEvent;
import com.garnorio.qvpai.event.publish.UploadCommentEvent;
import com.garnorio.qvpai.event.publish.UploadReportEvent;
import com.garnorio.qvpai.event.publish.UploadSignAdviceEvent;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import api.AccountApi;
import api.CommentApi;
import api.MemberApi;
import app.util.LoginSession;
import app.util.MediaUtils;
import network.ApiClient;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * 上传服务：按 "type" 处理 "dataEntity"。先把本地文件逐个上传（v1/site/oss-sign 取得上传地址，再把文件
 * PUT 到该地址），再调用该类型对应的接口，最后用 EventBus 发出发起页等待的事件。
 * <p>
 * 1 资料（头像） 4 背景图 5 举报 6 头像 8 作品图片/视频 9 组团 10 投诉 11 重新投诉
 * 12 作品评论图片 13 约拍评论图片 14 意见反馈任务 15 约拍/退款图片 16 交付 17 评价
 */
public class UploadService extends IntentService {

    /** 举报在 v1/task/submit-task 上的任务类型 */
    public static final int TASK_TYPE_REPORT = 1;

    /**
     * Turns the AttachBean list into the JSON array string that the submit APIs take as
     * attachments.
     */
    public final Gson gson = new Gson();
    /**
     * Built on first use by client(); read it through that method so the null check runs under its
     * lock.
     */
    public OkHttpClient httpClient;

    public UploadService() {
        // The name is used for the worker thread that runs onHandleIntent.
        super("UploadService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Without an intent there is no type or payload to act on, so nothing is posted.
        if (intent == null) {
            return;
        }
        // A missing type reads as 0, which hits the default branch and does nothing; postFailure
        // also has no case for 0.
        int type = intent.getIntExtra("type", 0);
        // The payload's real class depends on type and each case casts it, so a mismatched payload
        // throws ClassCastException, which the catch below turns into that type's failure event.
        Serializable data = intent.getSerializableExtra("dataEntity");
        try {
            switch (type) {
                case 1:
                    updateProfile((UseInfoResultEntity) data);
                    break;
                case 4:
                    updateBanner((MyBannerEntity) data);
                    break;
                case 5:
                    report((ReportEntity) data);
                    break;
                case 6:
                    updateAvatar((String) data);
                    break;
                // Types 8, 15 and 17 only upload files and report the AttachBean list; the payload
                // may be a List of paths or one String path.
                case 8:
                case 15:
                case 17:
                    uploadFiles(toPathList(data));
                    break;
                case 9:
                    createGroup((GroupPublishEntity) data);
                    break;
                case 10:
                    commitComplaint((ReportComplaintEntity) data);
                    break;
                case 11:
                    commitComplaintNegative((ComplaintCommitEntity) data);
                    break;
                case 12:
                    opusComment((PublishCommentEntity) data);
                    break;
                case 13:
                    yuePaiComment((PublishCommentEntity) data);
                    break;
                case 14:
                    signAdvice((SignAdviceEntity) data);
                    break;
                case 16:
                    deliver((DeliverImageBean) data);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Catches IOException from uploads and calls as well as runtime errors such as bad
            // casts or number parsing; the screen then gets its type's failure event with this
            // fixed message, not the server's.
            e.printStackTrace();
            postFailure(type, data, "上传失败，请重试");
        }
    }

    // ---------------------------------------------------------------- 各类型

    public final void updateProfile(UseInfoResultEntity entity) throws IOException {
        // A local avatar is uploaded first and replaced by its server path; an http URL, an empty
        // value or a path whose file is missing is sent unchanged.
        String avatar = entity.getAvatar();
        if (isLocalFile(avatar)) {
            avatar = upload(avatar).getPath();
        }
        // execute() is the synchronous Retrofit call on the worker thread, so the next line
        // already has the response.
        Response<BaseCallEntity> response = ApiClient.create(AccountApi.class).updateProfile(entity.getNickname(),
                entity.getCustomId(), avatar, entity.getSex(), entity.getRole(), entity.getBirthday(),
                entity.getProvinceId(), entity.getCityId(), entity.getSign()).execute();
        // isOk and message treat a missing body as failure, so the event is posted whether or not
        // the server replied.
        EventBus.getDefault().post(new UploadAvatarEvent(isOk(response), message(response)));
    }

    public final void updateAvatar(String avatarPath) throws IOException {
        // Same profile call as updateProfile, but only the avatar argument is set; every other
        // field is passed as null.
        String avatar = isLocalFile(avatarPath) ? upload(avatarPath).getPath() : avatarPath;
        Response<BaseCallEntity> response = ApiClient.create(AccountApi.class)
                .updateProfile(null, null, avatar, null, null, null, null, null, null).execute();
        EventBus.getDefault().post(new UploadAvatarEvent(isOk(response), message(response)));
    }

    public final void updateBanner(MyBannerEntity entity) throws IOException {
        // The banner is uploaded without the isLocalFile check, so its path must resolve to an
        // existing file, otherwise upload throws and postFailure sends UploadBannerEvent(false,
        // ...).
        AttachBean bean = upload(entity.getBanner());
        Response<BaseCallEntity> response = ApiClient.create(MemberApi.class)
                .updateBanner(bean.getPath(), bean.getWidth(), bean.getHeight()).execute();
        // The local banner path goes back in the event along with status and message.
        EventBus.getDefault().post(new UploadBannerEvent(isOk(response), message(response), entity.getBanner()));
    }

    public final void report(ReportEntity entity) throws IOException {
        // uploadAll skips empty and placeholder entries and keeps http entries, so the attachments
        // JSON can mix new and existing images; a null or empty list gives "[]".
        String attachments = uploadAll(entity.getImageList());
        Response<BaseCallEntity> response = ApiClient.create(HomeService.class).report(entity.getToUid(),
                entity.getDataType(), entity.getDataId(), entity.getReasonType(), entity.getReasonDescription(),
                attachments, TASK_TYPE_REPORT).execute();
        EventBus.getDefault().post(new UploadReportEvent(isOk(response), message(response)));
    }

    public final void commitComplaint(ReportComplaintEntity entity) throws IOException {
        String attachments = uploadAll(entity.getImages());
        // Integer.parseInt throws NumberFormatException on a non-numeric target uid; it is caught
        // in onHandleIntent and reported as an UploadReportEvent failure, the same event reports
        // and re-complaints use.
        Response<BaseCallEntity> response = ApiClient.create(HomeService.class).commitComplaint(
                Integer.parseInt(entity.getTargetUid()), entity.getAmount(), entity.getAccount(), entity.getName(),
                entity.getPhone(), entity.getReason(), attachments).execute();
        EventBus.getDefault().post(new UploadReportEvent(isOk(response), message(response)));
    }

    public final void commitComplaintNegative(ComplaintCommitEntity entity) throws IOException {
        String attachments = uploadAll(entity.getImages());
        Response<BaseCallEntity> response = ApiClient.create(HomeService.class).commitComplaintNegative(
                entity.getComplaint_id(), entity.getNegative(), attachments).execute();
        EventBus.getDefault().post(new UploadReportEvent(isOk(response), message(response)));
    }

    public final void signAdvice(SignAdviceEntity entity) throws IOException {
        String attachments = uploadAll(entity.getPaths());
        Response<BaseCallEntity> response = ApiClient.create(GoldService.class).submitTask(entity.getAdviceId(),
                attachments, entity.getContent(), null).execute();
        EventBus.getDefault().post(new UploadSignAdviceEvent(isOk(response), message(response)));
    }

    public final void createGroup(GroupPublishEntity entity) throws IOException {
        String attachments = uploadAll(entity.getImageList());
        // The attachments JSON is also stored on the entity; the request is sent with the local
        // value.
        entity.setAttachments(attachments);
        Response<BaseCallEntity<GroupDetailEntity>> response = ApiClient.create(GroupService.class).createGroup(
                entity.getCity_id(), entity.getIntro(), entity.getLaunch_at(), entity.getModels(), entity.getCamerist(),
                entity.getMakeup(), entity.getOwner_role(), attachments).execute();
        // The created group's detail goes in the event, or null when there is no body.
        GroupDetailEntity detail = response.body() != null ? response.body().getData() : null;
        EventBus.getDefault().post(new PublishGroupEvent(isOk(response), message(response), detail));
    }

    public final void opusComment(PublishCommentEntity entity) throws IOException {
        // singleton drops an empty photo path, so a text-only comment sends "[]" as attachments.
        String attachments = uploadAll(singleton(entity.getPhotoPath()));
        Response<BaseCallEntity<OpusCommentEntity>> response = ApiClient.create(CommentApi.class).addOpusComment(
                entity.getOpusId(), entity.getReplyId(), entity.getContent(), attachments).execute();
        // Success also needs data, since the event carries the new comment; a status-ok reply
        // without data is posted as a failure with the server's message.
        if (isOk(response) && response.body().getData() != null) {
            OpusCommentEntity comment = response.body().getData();
            // The reply target's name from the entity is copied onto the returned comment before
            // it is posted.
            comment.setReply_username(entity.getReplyUsername());
            // Tag, opus id and comment index pass through unchanged from the entity.
            EventBus.getDefault().post(new UploadCommentEvent(entity.getTag(), entity.getOpusId(), true, "",
                    entity.getCommentIndex(), comment));
        } else {
            EventBus.getDefault().post(new UploadCommentEvent(false, message(response)));
        }
    }

    public final void yuePaiComment(PublishCommentEntity entity) throws IOException {
        String attachments = uploadAll(singleton(entity.getPhotoPath()));
        Response<BaseCallEntity<CommentEntity>> response = ApiClient.create(CommentApi.class).addYuePaiComment(
                entity.getInfoId(), entity.getReplyId(), entity.getCommentId(), entity.getContent(), attachments).execute();
        // Only the status is checked here; the data is passed on as returned, null included.
        if (isOk(response)) {
            EventBus.getDefault().post(new UploadCommentEvent(entity.getInfoId(), true, "", entity.getCommentIndex(),
                    response.body().getData()));
        } else {
            EventBus.getDefault().post(new UploadCommentEvent(false, message(response)));
        }
    }

    /**
     * Files are uploaded one after another; the first failure throws out of the loop, so no
     * partial list is posted and postFailure sends PublishImageEvent(false, ...) instead.
     */
    public final void uploadFiles(List<String> paths) throws IOException {
        List<AttachBean> beans = new ArrayList<>();
        for (String path : paths) {
            beans.add(upload(path));
        }
        EventBus.getDefault().post(new PublishImageEvent(true, "", beans));
    }

    public final void deliver(DeliverImageBean bean) throws IOException {
        List<AttachBean> beans = new ArrayList<>();
        // Only the bean's one path is uploaded, so the list holds a single AttachBean.
        beans.add(upload(bean.getPath()));
        EventBus.getDefault().post(new DeliverImageEvent(true, "", beans));
    }

    /**
     * 失败时发出该类型的失败事件
     */
    public final void postFailure(int type, Serializable data, String msg) {
        // Must mirror the cases of onHandleIntent: each type's failure event here is the event its
        // success path posts, and a type with no case here posts nothing on failure.
        switch (type) {
            case 1:
            case 6:
                EventBus.getDefault().post(new UploadAvatarEvent(false, msg));
                break;
            case 4:
                EventBus.getDefault().post(new UploadBannerEvent(false, msg));
                break;
            case 5:
            case 10:
            case 11:
                EventBus.getDefault().post(new UploadReportEvent(false, msg));
                break;
            case 8:
            case 15:
            case 17:
                EventBus.getDefault().post(new PublishImageEvent(false, msg));
                break;
            case 9:
                EventBus.getDefault().post(new PublishGroupEvent(false, msg));
                break;
            case 12:
            case 13:
                EventBus.getDefault().post(new UploadCommentEvent(false, msg));
                break;
            case 14:
                EventBus.getDefault().post(new UploadSignAdviceEvent(false, msg));
                break;
            case 16:
                EventBus.getDefault().post(new DeliverImageEvent(false, msg));
                break;
            default:
                break;
        }
    }

    // ---------------------------------------------------------------- 上传

    /**
     * 上传一个本地文件：向 v1/site/oss-sign 要上传地址，把文件 PUT 过去。
     * 返回的 AttachBean 的 url 是传入的本地路径，path 是服务端保存的路径。
     */
    public final AttachBean upload(String localPath) throws IOException {
        // The path from handleFilePath is used for the existence check, the video check and the
        // metadata, while the caller's localPath goes into the bean.
        String filePath = MediaUtils.handleFilePath(localPath);
        File file = new File(filePath);
        if (!file.exists()) {
            throw new IOException("file not found: " + filePath);
        }
        boolean video = MediaUtils.isVideo(filePath);
        // The object key combines user id, current milliseconds and file name, e.g. uid 42 and
        // file a.jpg at time 123456 give upload/42/123456_a.jpg, so uploading the same file twice
        // gives two keys.
        String key = "upload/" + LoginSession.getInstance().getUid() + "/" + System.currentTimeMillis() + "_" + file.getName();
        Response<BaseCallEntity<OssInfoEntity>> sign = ApiClient.create(AccountApi.class)
                .getOssSign(key, video ? "video" : "image").execute();
        // A refused sign request or one with no data becomes an IOException with the server
        // message; the caller still reports the fixed text from onHandleIntent.
        if (!isOk(sign) || sign.body().getData() == null) {
            throw new IOException(message(sign));
        }
        OssInfoEntity oss = sign.body().getData();
        // The PUT goes to the signed URL through the plain OkHttp client rather than ApiClient,
        // with video/mp4 or image/jpeg chosen by the same video check.
        Request request = new Request.Builder()
                .url(oss.getUrl())
                .put(RequestBody.create(MediaType.parse(video ? "video/mp4" : "image/jpeg"), file))
                .build();
        okhttp3.Response put = client().newCall(request).execute();
        // The response is closed in finally so its connection is released whether or not the
        // status check throws.
        try {
            if (!put.isSuccessful()) {
                throw new IOException("upload failed: " + put.code());
            }
        } finally {
            put.close();
        }

        AttachBean bean = new AttachBean(localPath);
        bean.setPath(oss.getPath());
        bean.setSize((int) file.length());
        // file_type 2 marks a video, 1 an image.
        if (video) {
            bean.setFile_type(2);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(filePath);
                bean.setWidth(parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
                bean.setHeight(parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
                bean.setDuration(parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                try {
                    // release runs in every case, and an error from it is ignored so it cannot
                    // fail a finished upload.
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        } else {
            bean.setFile_type(1);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are read, so no pixels are decoded; outWidth and outHeight are -1
            // when the file cannot be decoded, and Math.max turns that into 0.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            bean.setWidth(Math.max(options.outWidth, 0));
            bean.setHeight(Math.max(options.outHeight, 0));
        }
        return bean;
    }

    /**
     * 上传全部本地文件（已是网络地址的保留原样），返回附件 JSON 数组
     */
    public final String uploadAll(List<String> paths) throws IOException {
        List<AttachBean> beans = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                if (TextUtils.isEmpty(path) || "add".equals(path) || "addVideo".equals(path)) {
                    continue;
                }
                // A path starting with http counts as already uploaded: it becomes both url and
                // path of the bean and no upload happens.
                if (path.startsWith("http")) {
                    AttachBean remote = new AttachBean(path);
                    remote.setPath(path);
                    beans.add(remote);
                } else {
                    // Any one failed upload throws and abandons the whole list.
                    beans.add(upload(path));
                }
            }
        }
        return gson.toJson(beans);
    }

    /**
     * The null check and assignment run under the lock, so one client is built per service
     * instance even when called from more than one thread.
     */
    public final synchronized OkHttpClient client() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }

    // ---------------------------------------------------------------- 工具

    @SuppressWarnings("unchecked")
    public static List<String> toPathList(Serializable data) {
        // Accepts a List, whose non-null elements become strings through String.valueOf, or a
        // single String; any other payload, null included, gives an empty list, and uploadFiles
        // then posts success with no files.
        List<String> paths = new ArrayList<>();
        if (data instanceof List) {
            for (Object o : (List<Object>) data) {
                if (o != null) {
                    paths.add(String.valueOf(o));
                }
            }
        } else if (data instanceof String) {
            paths.add((String) data);
        }
        return paths;
    }

    public static List<String> singleton(String path) {
        List<String> list = new ArrayList<>();
        // An empty or null path gives an empty list rather than a list with one blank entry.
        if (!TextUtils.isEmpty(path)) {
            list.add(path);
        }
        return list;
    }

    public static boolean isLocalFile(String path) {
        // True only for a non-empty, non-http path whose resolved file exists.
        return !TextUtils.isEmpty(path) && !path.startsWith("http") && new File(MediaUtils.handleFilePath(path)).exists();
    }

    public static boolean isOk(Response<? extends BaseCallEntity> response) {
        // Success needs a parsed body whose status flag is true; Retrofit leaves body() null on a
        // non-2xx code, so an HTTP error counts as failure.
        return response != null && response.body() != null && response.body().isStatus();
    }

    public static String message(Response<? extends BaseCallEntity> response) {
        if (response != null && response.body() != null && response.body().getMsg() != null) {
            return response.body().getMsg();
        }
        // Fallback used when there is no response, no body or no message.
        return "网络开小差了，请重试";
    }

    public static int parseInt(String value) {
        try {
            // Metadata values may be null or non-numeric; both give 0, e.g. "1920" gives 1920 and
            // "abc" gives 0.
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
