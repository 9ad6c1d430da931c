/*
 * Shows image and face-emoji message content, choosing by message type in bindContent. For images,
 * the view is first sized from the message's dimensions, then filled from the local file if one is
 * known. Otherwise the original-size image is downloaded once per UUID to the image directory and
 * the path is saved on the message. When the download finishes, the view is refreshed only if the
 * holder still shows the same message. Tapping an image opens the photo viewer at the matching
 * entry of the global attachment list. Static helpers expose a holder's private state and sizing.
 */
package com.garnorio.qvpai.im.modules.message.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.im.modules.message.ChatMessage;
import com.garnorio.qvpai.photo.PhotoSeeAndSaveActivity;
import app.util.ImageLoader;
import com.garnorio.qvpai.utils.ClickUtils;
import com.garnorio.qvpai.utils.ToastUtil;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMVideoElem;

import java.util.ArrayList;
import java.util.List;

import n8.TextViewUtil;
import s8.FilePaths;
import app.util.ActivityHolder;
import app.util.DensityUtils;
import app.util.LogUtils;

public class MessageImageHolder extends MessageEmptyHolder {

    private ImageView imageView;
    private boolean downloading;
    /**
     * UUIDs of originals this holder is currently downloading. This stops a rebind from starting a
     * second download of the same image. Entries are added under a lock on the list and removed
     * when the download succeeds or fails.
     */
    private final List<String> downloadingUuids = new ArrayList<>();
    /**
     * The message most recently bound to this holder.
     */
    private ChatMessage boundMessage;
    /**
     * Caps for resizeImage, taken from the screen size once per holder: 40% of the height and 30%
     * of the width. For example, a 1080x2000 screen gives 324 wide and 800 tall.
     */
    private int maxImageHeight = (int) (DensityUtils.getScreenHeight() * .4);
    private int maxImageWidth = (int) (DensityUtils.getScreenWidth() * .3);

    public MessageImageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindViews() {
        imageView = itemView.findViewById(R.id.simpleDraweeView);
    }

    /**
     * Resets the view to wrap_content, centered in its parent RelativeLayout, before checking the
     * element type. An emoji therefore never keeps an image's fixed size.
     */
    private void bindFace(ChatMessage message, int position) {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(p);
        V2TIMMessage v2TIMMessage = message.getTimMessage();
        if (v2TIMMessage.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
            return;
        }
        V2TIMFaceElem faceElem = v2TIMMessage.getFaceElem();
        // The face name comes from the element's bytes. "@2x" is appended when missing, so "smile"
        // is looked up as "smile@2x" together with the face index.
        String name = new String(faceElem.getData());
        if (!name.contains("@2x")) {
            name += "@2x";
        }
        Bitmap bm = TextViewUtil.getFaceBitmap(faceElem.getIndex(), name);
        // If the index-and-name lookup fails, the raw name is tried. If neither finds a bitmap,
        // the view is left as it was.
        if (bm == null) {
            name = new String(faceElem.getData());
            bm = TextViewUtil.getFaceBitmapByName(name);
            if (bm != null) {
                imageView.setImageBitmap(bm);
            }
        } else {
            imageView.setImageBitmap(bm);
        }
    }

    private void bindImage(ChatMessage message, int position) {
        // Sizing happens before the element check, so the view is sized even when there is no
        // image element.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        imageView.setLayoutParams(resizeImage(params, message));
        V2TIMMessage v2TIMMessage = message.getTimMessage();
        if (v2TIMMessage.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            return;
        }
        final V2TIMImageElem imageElem = v2TIMMessage.getImageElem();
        List<V2TIMImageElem.V2TIMImage> list = imageElem.getImageList();
        // With no local file yet, the download path is taken; otherwise the known file is loaded
        // directly.
        if (TextUtils.isEmpty(message.getLocalPath())) {
            for (int i = 0; i < list.size(); i++) {
                final V2TIMImageElem.V2TIMImage image = list.get(i);
                // Only the original-size entry is downloaded. The loop stops after the first one,
                // or immediately if that UUID is already downloading.
                if (image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {

                    synchronized (downloadingUuids) {
                        if (downloadingUuids.contains(image.getUUID())) {
                            break;
                        } else {
                            downloadingUuids.add(image.getUUID());
                        }
                    }

                    // The file is named after the UUID, so every download of the same image writes
                    // to the same path.
                    final String path = FilePaths.IMAGE_DIR + image.getUUID();
                    image.downloadImage(path, new V2TIMDownloadCallback() {
                        @Override
                        public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                            LogUtils.debug("downloadImage progress current:", progressInfo.getCurrentSize() +
                                    ", total:" + progressInfo.getTotalSize());
                        }

                        @Override
                        public void onSuccess() {
                            // The path is stored on the message even if the row has moved on, so a
                            // later bind loads from disk instead of downloading.
                            downloadingUuids.remove(image.getUUID());
                            message.setLocalPath(path);
                            // The TIM message is compared by identity to detect that this holder
                            // now shows a different message.
                            if (boundMessage.getTimMessage() != message.getTimMessage()) {
                                return;
                            }
                            // This is sized again because the local file can now provide
                            // dimensions when the message reported a width of 0.
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            params = resizeImage(params, message);
                            imageView.setLayoutParams(params);
                            ImageLoader.loadRoundedCorners(imageView.getContext(), message.getLocalPath(), imageView,
                                    R.dimen.dp8);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            downloadingUuids.remove(image.getUUID());
                            LogUtils.debug("MessageListAdapter img getImage", code + ":" + desc);
                        }
                    });
                    break;
                }
            }
        } else {
            ImageLoader.loadRoundedCorners(imageView.getContext(), message.getLocalPath(), imageView, R.dimen.dp8);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //快速点击拦截
                if (ClickUtils.isFastClick()) {
                    return;
                }
                List<AttachBean> imgList;
                int position = 0;
                // With an empty global attachment list, the viewer gets a one-item list of this
                // image's local path. Otherwise it uses the global list and opens at the entry
                // whose URL matches the local path, defaulting to index 0 when none matches.
                if (MyApplication.getAttachList().size() == 0) {
                    imgList = new ArrayList<>();
                    AttachBean imgBean = new AttachBean();
                    imgBean.setUrl(message.getLocalPath());
                    imgList.add(imgBean);
                } else {
                    imgList = MyApplication.getAttachList();

                    for (int i = 0; i < MyApplication.getAttachList().size(); i++) {
                        if (message.getLocalPath().equals(
                                MyApplication.getAttachList().get(i).getUrl())) {
                            position = i;
                            break;
                        }
                    }
                }
                // The viewer is launched only when a current activity is available; otherwise the
                // tap does nothing.
                if (ActivityHolder.getCurrentActivity() != null) {
                    PhotoSeeAndSaveActivity.launch(ActivityHolder.getCurrentActivity(), imgList, position);
                }
            }
        });
    }

    private void bindVideo(final ChatMessage message, final int position) {
    }

    /**
     * Fits the image into the caps while keeping its aspect ratio, and writes the result into the
     * given params.
     */
    private ViewGroup.LayoutParams resizeImage(ViewGroup.LayoutParams params, ChatMessage message) {
        float w = message.getImageWidth();
        float h = message.getImageHeight();
        // A width of 0 falls back to the local file's bounds, which are read without decoding
        // pixels. With no file, the width becomes 150.
        if (w == 0) { //无小图宽高，获取本地图宽高
            if (!TextUtils.isEmpty(message.getLocalPath())) {
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(message.getLocalPath(), option);
                h = option.outHeight;
                w = option.outWidth;
            } else {
                w = 150;
            }
        }
        if (h == 0) {
            h = 150;
        }
        Float ratio = w / h;
        // The height cap is checked first, and only one cap is applied per call. For example, with
        // 600x400, a 324 width cap and an 800 height cap, the ratio is 1.5; the height passes, so
        // the width becomes 324 and the height 324 / 1.5 = 216.
        if (h > maxImageHeight) {
            h = maxImageHeight;
            w = h * ratio;
        } else if (w > maxImageWidth) {
            w = maxImageWidth;
            h = w / ratio;
        }
        params.width = (int) w;
        params.height = (int) h;
        return params;
    }

    private void downloadVideo(V2TIMVideoElem videoElem, final String path, final ChatMessage message, final boolean autoPlay, final int position) {
        videoElem.downloadVideo(path, new V2TIMDownloadCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtil.toast("下载视频失败:" + errorCode + "=" + errorMsg);
                message.setStatus(6);
                sendingProgress.setVisibility(View.GONE);
                sendErrorIcon.setVisibility(View.VISIBLE);
                chatAdapter.notifyItemChanged(position);
                setDownloading(MessageImageHolder.this, false);
            }

            @Override
            public void onProgress(V2TIMElem.V2ProgressInfo pInfo) {
                LogUtils.debug("downloadVideo progress current:", pInfo.getCurrentSize() + ", total:" + pInfo.getTotalSize());
            }

            @Override
            public void onSuccess() {
                chatAdapter.notifyItemChanged(position);
                if (autoPlay) {
                    notifyVideoReady(MessageImageHolder.this, message);
                }
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setDownloading(MessageImageHolder.this, false);
                    }
                }, 200);
            }
        });
    }


    private void applyVideoState(ChatMessage message) {

    }

    private void applyPadding() {
        FrameLayout fl = ((FrameLayout) imageView.getParent().getParent());
        fl.setPadding(17, 0, 13, 0);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.message_adapter_content_image;
    }

    /**
     * 不同类型的消息绑定不同的内容数据
     */
    @Override
    public void bindContent(Context context, ChatMessage message, int position) {
        // The message is recorded before dispatch so callbacks started by this bind compare
        // against it. Types outside the listed cases draw nothing here.
        boundMessage = message;
        switch (message.getMsgType()) {
            case 32:
            case 33:
                bindImage(message, position);
                break;
            case 64:
            case 65:
                bindVideo(message, position);
                break;
            case 112:
            case 113:
                bindFace(message, position);
                break;
        }
    }

    /**
     * These static helpers give code outside the instance access to a holder's private list, view,
     * sizing and flags.
     */
    public static List getDownloadingUuids(MessageImageHolder holder) {
        return holder.downloadingUuids;
    }

    public static ImageView getImageView(MessageImageHolder holder) {
        return holder.imageView;
    }

    public static ViewGroup.LayoutParams resizeParams(MessageImageHolder holder,
                                                      ViewGroup.LayoutParams params, ChatMessage message) {
        return holder.resizeImage(params, message);
    }

    /**
     * Returns the value it just assigned.
     */
    public static boolean setDownloading(MessageImageHolder holder,
                                         boolean downloading) {
        return holder.downloading = downloading;
    }

    public static void notifyVideoReady(MessageImageHolder holder, ChatMessage message) {
        holder.applyVideoState(message);
    }
}
