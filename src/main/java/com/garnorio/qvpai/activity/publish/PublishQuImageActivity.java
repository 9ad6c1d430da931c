/*
 * Collects photos and videos for a publish entity, shows them as a draggable thumbnail strip
 * mirrored by a preview banner, uploads local files one at a time, and hands the entity on to
 * PublishQpActivity. init resolves publishEntity from whichever intent extra is present, then
 * setupImageList fills imagePaths from the shared MyApplication.getSelectedImages() list and
 * appends the two placeholder cells "add" and "addVideo", which the size()-2 and <=2 checks below
 * assume sit at the end. PhotoActivity results come back through onActivityResult, which rewrites
 * imagePaths, rebuilds the banner and queues new paths in pendingUploads. Uploads run as a chain:
 * uploadNextPendingFile starts UploadService for one file, and each successful PublishImageEvent
 * adds its AttachBeans to attachBeans and starts the next. attachBeans are matched back to paths
 * by URL when moving on, and persistDraft saves the current order through UserPrefs.
 */
package com.garnorio.qvpai.activity.publish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.adapter.PublishQpPagerAdapter;
import com.garnorio.qvpai.activity.adapter.PublishQuImageAdapter;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityPublishQuImageBinding;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity;
import com.garnorio.qvpai.entity.login.CityEntity;
import com.garnorio.qvpai.entity.my.YuePaiEntity;
import com.garnorio.qvpai.entity.publish.PriceBean;
import com.garnorio.qvpai.entity.publish.PublishQuPaiEntity;
import com.garnorio.qvpai.event.publish.PublishImageEvent;
import com.garnorio.qvpai.event.publish.PublishQuPaiImageEvent;
import com.garnorio.qvpai.photo.PhotoActivity;
import com.garnorio.qvpai.photo.entity.FileEntity;
import com.garnorio.qvpai.service.UploadService;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.ItemDragCallback2;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import config.StoragePaths;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.dialog.CustomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.ApiClient;

import api.OrderApi;

import app.util.MediaUtils;
import app.util.PhotoFileUtils;
import app.util.ToastHelper;
import app.util.AppUtils2;
import app.util.UserPrefs;
import app.util.UserProfileHelper;

import retrofit2.Response;

/**
 * 发布去拍多类型
 */
public class PublishQuImageActivity extends BaseActivity<ActivityPublishQuImageBinding> {

    /**
     * All three PhotoActivity launches use this one code, so onActivityResult cannot tell the
     * pickers apart by code and instead checks whether the returned fileEntity path is a video.
     */
    public static final int REQUEST_CODE = 100;

    public PublishQuImageAdapter imageAdapter;
    public PublishQuPaiEntity publishEntity;
    /**
     * Thumbnail paths in display order; the last two entries are the "add" and "addVideo"
     * placeholders, so the real item count is size() - 2.
     */
    public List<String> imagePaths;
    /**
     * Drives drag-to-reorder and drag-to-delete; its listener is attached in initListener.
     */
    public ItemDragCallback2<String> dragCallback;
    public ItemTouchHelper touchHelper;
    public PublishQpPagerAdapter pagerAdapter;

    /**
     * Created on the first back press and reused afterwards; its button listeners are set again on
     * every press.
     */
    public CustomDialog draftDialog;
    /**
     * inJustDecodeBounds is switched on in init, so every decodeFile call with these options only
     * fills outWidth and outHeight and does not allocate pixels; the same object is reused for
     * each image.
     */
    public final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    /**
     * Uploaded attachments: server attachments of an edited entity plus every bean delivered by a
     * successful PublishImageEvent. They are matched to thumbnail paths by getUrl when moving on
     * and by getPath when deciding whether a queued file still needs uploading.
     */
    public List<AttachBean> attachBeans = new ArrayList<>();

    /**
     * 等待上传的本地文件路径
     */
    public List<String> pendingUploads = new ArrayList<>();
    /**
     * True from the moment a file is handed to UploadService until the queue drains or a failed
     * upload event arrives. The queue can be empty while one upload is still in flight, so this
     * flag, not the queue size, tells whether the chain is running.
     */
    public boolean uploading;
    public boolean hasPendingChanges;

    /**
     * 开始界面
     */
    public static void start(Context context) {
        // Every start variant clears the shared selection first, so images picked in an earlier
        // session do not reappear in setupImageList.
        MyApplication.getSelectedImages().clear();
        Intent intent = new Intent(context, PublishQuImageActivity.class);
        context.startActivity(intent);
    }

    public static void startWithRoleType(Context context, int roleType) {
        // roleType is read in init with a default of 1 and becomes the entity type when a new
        // entity is built.
        MyApplication.getSelectedImages().clear();
        Intent intent = new Intent(context, PublishQuImageActivity.class);
        intent.putExtra("roleType", roleType);
        context.startActivity(intent);
    }

    public static void startWithDetail(Context context, YuePaiDetailEntity entity, int roleType) {
        // The detail entity is converted in init by fillFromDetailEntity, which also requests its
        // price list.
        MyApplication.getSelectedImages().clear();
        Intent intent = new Intent(context, PublishQuImageActivity.class);
        intent.putExtra("detailEntity", entity);
        intent.putExtra("roleType", roleType);
        context.startActivity(intent);
    }

    public static void startWithPai(Context context, YuePaiEntity paiEntity) {
        // No roleType is passed here; the type comes from the pai entity's role instead.
        MyApplication.getSelectedImages().clear();
        Intent intent = new Intent(context, PublishQuImageActivity.class);
        intent.putExtra("paiEntity", paiEntity);
        context.startActivity(intent);
    }

    public static void startWithEntity(Context context, PublishQuPaiEntity paiEntity) {
        // The given entity is used as-is; setupImageList only builds a default entity when none
        // arrived.
        MyApplication.getSelectedImages().clear();
        Intent intent = new Intent(context, PublishQuImageActivity.class);
        intent.putExtra("entity", paiEntity);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_publish_qu_image;
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    /**
     * Registers for EventBus before setupImageList, because setupImageList can already start an
     * upload whose result events must reach this activity. publishEntity has to be resolved before
     * setupImageList, which only creates a default entity when the field is still null.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "");
        EventBus.getDefault().register(this);
        com.gyf.immersionbar.ImmersionBar.setTitleBar(this, binding.toolBarBase);

        int roleType = 1;
        if (getIntent() != null) {
            roleType = getIntent().getIntExtra("roleType", 1);
            // Extras are applied in order, so a later one wins: with both paiEntity and
            // detailEntity present, the detail entity replaces what the pai entity built.
            if (getIntent().getSerializableExtra("entity") != null) {
                publishEntity = (PublishQuPaiEntity) getIntent().getSerializableExtra("entity");
            }
            if (getIntent().getSerializableExtra("paiEntity") != null) {
                YuePaiEntity paiEntity = (YuePaiEntity) getIntent().getSerializableExtra("paiEntity");
                fillFromPaiEntity(paiEntity);
                // fillFromPaiEntity has just assigned a fresh publishEntity, so this call has a
                // non-null target.
                publishEntity.setPublishId(paiEntity.getPublishId());
            }
            if (getIntent().getSerializableExtra("detailEntity") != null) {
                YuePaiDetailEntity detailEntity = (YuePaiDetailEntity) getIntent().getSerializableExtra("detailEntity");
                fillFromDetailEntity(detailEntity, roleType);
                publishEntity.setPublishId(detailEntity.getPublishId());
            }
        }
        // Must be set before setupImageList, which decodes image bounds with these options.
        decodeOptions.inJustDecodeBounds = true;
        setupImageList(roleType);
        // The adapter can only be built after setupImageList, because that method creates
        // imagePaths.
        imageAdapter = new PublishQuImageAdapter(imagePaths);
        binding.recyclerView.setAdapter(imageAdapter);
        dragCallback = new ItemDragCallback2<>(mContext, imageAdapter);
        touchHelper = new ItemTouchHelper(dragCallback);
        touchHelper.attachToRecyclerView(binding.recyclerView);
        // Runs on its own thread, so the deletion happens alongside the rest of screen setup
        // rather than before it.
        clearCacheDirectory();//清空缓存的
    }

    /**
     * 要把之前视频和图片缓存的东西清空
     */
    public final void clearCacheDirectory() {
        // A plain background thread recursively deletes StoragePaths.cacheDir; nothing waits for
        // it to finish.
        new Thread(){
            @Override
            public void run() {
                super.run();
                PhotoFileUtils.deleteRecursively(new File(StoragePaths.cacheDir));
            }
        }.start();
    }

    /**
     * 用来加载价格列表
     */
    public final void loadPriceList(String id) {
        // Asynchronous: the product list is set on publishEntity only when the response arrives,
        // after init has returned. A failed request leaves the product list unchanged.
        ApiClient.create(OrderApi.class)
                .getPriceList(id)
                .enqueue(new MyCallback<BaseCallEntity<ArrayList<PriceBean>>>() {
                    @Override
                    public void onSuc(Response<BaseCallEntity<ArrayList<PriceBean>>> response) {
                        if (response.body() != null) {
                            publishEntity.setProductList(response.body().getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {

                    }
                });
    }

    /**
     * 初始化 设置图片Banner
     */
    public final void setupImageList(int roleType) {

        // Three cases: an entity that already carries server attachments, an entity with only a
        // local image list, or nothing at all, in which case the media picker opens straight away.
        if (publishEntity == null) {
            //初始化用的
            publishEntity = new PublishQuPaiEntity();
            // Defaults for a brand-new entity; the type is the roleType from the intent, 1 when
            // absent.
            publishEntity.setPublishType(1);
            publishEntity.setType(String.valueOf(roleType));
            publishEntity.setPaymentType("1");
            publishEntity.setPayment("1");
        }
        List<AttachBean> uploadBeans = new ArrayList<>();
        // Server attachments are already uploaded. Copying getFile into path lets the path
        // comparison in uploadNextPendingFile recognise them as present.
        if (publishEntity.getAttachBeans() != null && publishEntity.getAttachBeans().size() > 0) {
            // Both branches read getImageList directly, so it must be non-null on any entity
            // reaching this point; the fill methods set it to the attachment URLs.
            MyApplication.getSelectedImages().addAll(publishEntity.getImageList());
            uploadBeans.addAll(publishEntity.getAttachBeans());
            binding.tvEmpty.setText("");
            attachBeans.addAll(publishEntity.getAttachBeans());
            for (int i = 0; i < attachBeans.size(); i++) {
                attachBeans.get(i).setPath(attachBeans.get(i).getFile());
            }
        } else if (publishEntity.getImageList().size() > 0) {
            MyApplication.getSelectedImages().addAll(publishEntity.getImageList());
            for (String path : publishEntity.getImageList()) {
                if (!"add".equals(path) && !"addVideo".equals(path)) {
                    //源头不是add
                    if (MediaUtils.isVideo(path)) {
                        int width, height;
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        File file = new File(path);
                        // From API 24 the file is opened through a content Uri whose authority is
                        // the package name plus ".fileprovider"; FileProvider.getUriForFile throws
                        // IllegalArgumentException when the path is not covered by that provider's
                        // configuration.
                        if (Build.VERSION.SDK_INT >= 24) {
                            Context context = MyApplication.getAppContext();
                            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                            media.setDataSource(context, contentUri);
                        } else {
                            media.setDataSource(file.getAbsolutePath(), new HashMap());
                        }
                        // The first frame supplies the video's width and height, and it is
                        // recycled right after because only the size is kept. A video with no
                        // decodable frame gets a size of 0 x 0.
                        Bitmap bitmap = media.getFrameAtTime(0);
                        try {
                            media.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        width = bitmap == null ? 0 : bitmap.getWidth();
                        height = bitmap == null ? 0 : bitmap.getHeight();
                        AttachBean attachBean = new AttachBean();
                        attachBean.setUrl(path);
                        attachBean.setWidth(width);
                        attachBean.setHeight(height);
                        uploadBeans.add(attachBean);
                        //注意回收
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    } else {
                        BitmapFactory.decodeFile(path.replace("file://", ""), decodeOptions);
                        int width = decodeOptions.outWidth;
                        int height = decodeOptions.outHeight;
                        AttachBean attachBean = new AttachBean();
                        attachBean.setUrl(path);
                        attachBean.setWidth(width);
                        attachBean.setHeight(height);
                        uploadBeans.add(attachBean);
                    }
                }
            }
            binding.tvEmpty.setText("");
        } else {
            binding.tvEmpty.setText("还未添加照片/视频");
            // Opens the picker for up to nine items; the selection returns through
            // onActivityResult with REQUEST_CODE.
            PhotoActivity.startForMedia(this, 9, true, REQUEST_CODE);
        }
        // The two placeholders are appended after the real items, e.g. two picks give [a.jpg,
        // b.jpg, "add", "addVideo"], size 4, real count 4 - 2 = 2.
        imagePaths = new ArrayList<>();
        imagePaths.addAll(MyApplication.getSelectedImages());
        imagePaths.add("add");
        imagePaths.add("addVideo");

        // With nothing to show, pagerAdapter stays null; refreshBanner creates it later, which is
        // why every use of pagerAdapter is null-checked.
        if (uploadBeans.size() > 0) {
            pagerAdapter = new PublishQpPagerAdapter(mContext, uploadBeans);
            binding.banner
                    .setAdapter(pagerAdapter)
                    .setIndicator(new CircleIndicator(mContext));
        }

        //启动上传吧
        if (publishEntity.getAttachBeans() == null || publishEntity.getAttachBeans().isEmpty()) {
            pendingUploads.clear();
            pendingUploads.addAll(publishEntity.getImageList());
            uploadNextPendingFile();
        }

    }


    /**
     * 设置返回的entity
     */
    public final void fillFromPaiEntity(YuePaiEntity paiEntity) {
        // Replaces publishEntity entirely. getAttachments must be non-null because it is iterated.
        // Two attachments give an image list of their two URLs, so setupImageList takes its
        // server-attachment branch.
        MyApplication.getSelectedImages().clear();
        publishEntity = new PublishQuPaiEntity();
        publishEntity.setPublishType(1);
        // The type comes from the pai entity's role, while fillFromDetailEntity uses the roleType
        // passed in.
        publishEntity.setType(String.valueOf(paiEntity.getRole()));
        publishEntity.setAttachBeans(paiEntity.getAttachments());
        ArrayList<String> urls = new ArrayList<>();
        for (AttachBean bean : paiEntity.getAttachments()) {
            urls.add(bean.getUrl());
        }
        publishEntity.setImageList(urls);
        publishEntity.setContent(paiEntity.getContent());
        if (paiEntity.getCities() != null && paiEntity.getCities().size() > 0) {
            // Copies id into districtId on the caller's own CityEntity objects before serialising,
            // so each JSON object carries both fields.
            for (CityEntity city : paiEntity.getCities()) {
                city.setDistrictId(city.getId());//把id赋值给districtId
            }

            // Each city goes through Gson to a string and back into a JSONObject, so the array's
            // toString is a JSON array text stored in cityName; a city whose JSON fails to parse
            // is left out after its stack trace is printed.
            JSONArray cityArray = new JSONArray();
            for (CityEntity city : paiEntity.getCities()) {
                String json = new Gson().toJson(city);
                try {
                    cityArray.put(new JSONObject(json));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            publishEntity.setCityName(cityArray.toString());
        }
        // Payment and cost are copied only for non-merchant users; getUserInfo must be non-null
        // here, because its result is dereferenced directly.
        if (!MyApplication.getUserInfo().isMerchant()) {
            publishEntity.setPayment(String.valueOf(paiEntity.getPayment()));
            publishEntity.setCost(paiEntity.getCost());
        }
        publishEntity.setPromises(paiEntity.getPromises());
    }

    /**
     * Same conversion as fillFromPaiEntity except that the type comes from roleType, promises come
     * from getPromise, and the price list is requested for the publish id.
     */
    public final void fillFromDetailEntity(YuePaiDetailEntity detailEntity, int roleType) {
        MyApplication.getSelectedImages().clear();
        publishEntity = new PublishQuPaiEntity();
        publishEntity.setPublishType(1);
        publishEntity.setType(String.valueOf(roleType));
        publishEntity.setAttachBeans(detailEntity.getAttachments());
        ArrayList<String> urls = new ArrayList<>();
        for (AttachBean bean : detailEntity.getAttachments()) {
            urls.add(bean.getUrl());
        }
        publishEntity.setImageList(urls);
        publishEntity.setContent(detailEntity.getContent());
        if (detailEntity.getCities() != null && detailEntity.getCities().size() > 0) {
            for (CityEntity city : detailEntity.getCities()) {
                city.setDistrictId(city.getId());//把id赋值给districtId
            }

            JSONArray cityArray = new JSONArray();
            for (CityEntity city : detailEntity.getCities()) {
                String json = new Gson().toJson(city);
                try {
                    cityArray.put(new JSONObject(json));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            publishEntity.setCityName(cityArray.toString());
        }
        if (!MyApplication.getUserInfo().isMerchant()) {
            publishEntity.setPayment(String.valueOf(detailEntity.getPayment()));
            publishEntity.setCost(detailEntity.getCost());
        }
        publishEntity.setPromises(detailEntity.getPromise());

        // The price list arrives asynchronously and lands on the publishEntity built just above.
        loadPriceList(detailEntity.getPublishId());
    }

    /**
     * Wires the next button, thumbnail clicks, banner paging and the drag callbacks; imageAdapter
     * and dragCallback are used without null checks, so they must already exist.
     */
    @Override
    public void initListener() {
        //下一步
        binding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A size of 2 or less means only the two placeholders remain.
                if (getImagePaths().size() <= 2) {
                    ToastHelper.show("还未添加照片或视频哦");
                    return;
                }
                // The fast-click guard comes after the empty check, so a repeated tap on an empty
                // list still shows the toast.
                if (AppUtils2.isFastClick()) {
                    return;
                }

                // Splits the real paths into those with an AttachBean whose URL equals the path
                // and those without one, which still need uploading.
                List<AttachBean> uploaded = new ArrayList<>();
                List<String> missing = new ArrayList<>();
                for (String path : getImagePaths()) {
                    if ("add".equals(path) || "addVideo".equals(path)) {
                        continue;
                    }
                    boolean matched = false;
                    for (AttachBean bean : getAttachBeans()) {
                        if (path.equals(bean.getUrl())) {
                            uploaded.add(bean);
                            matched = true;
                            break;
                        }
                    }
                    if (!matched) {
                        missing.add(path);
                    }
                }

                // Missing files are re-queued only when no upload chain is running, so an active
                // chain is not restarted; navigation goes ahead whether or not uploads have
                // finished.
                if (!isUploading() && missing.size() > 0) {
                    getPendingUploads().clear();
                    getPendingUploads().addAll(missing);
                    uploadNextPendingFile();
                }

                // Saves the draft first so the entity's image list reflects the current on-screen
                // order before it is put into the intent.
                persistDraft();

                Intent intent = new Intent(getActivityContext(), PublishQpActivity.class);
                // publishEntity is replaced later if a PublishQuPaiImageEvent carrying an entity
                // is posted.
                intent.putExtra("entity", getPublishEntity());
                startActivity(intent);
            }
        });

        //长按拖动
        imageAdapter.setOnRecyclerViewItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                // Dragging starts only on real items; the last two cells are the placeholders.
                // Returning false leaves the long click unconsumed.
                if(position<getImagePaths().size()-2) {
                    RecyclerView.ViewHolder holder = binding.recyclerView.getChildViewHolder(view);
                    getTouchHelper().startDrag(holder);
                }
                return false;
            }
        });

        //单击事件
        imageAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any playing banner video is paused before the fast-click check, so even an
                // ignored tap pauses it.
                String imagePath = getImageAdapter().getItem(position);

                if (getPagerAdapter() != null) {
                    getPagerAdapter().pauseVideo();
                }

                if (AppUtils2.isFastClick()) {
                    return;
                }

                //选择
                if ("add".equals(imagePath)) {
                    //先把集合加入一下
                    List<String> itemsList = new ArrayList<>();
                    // Copies only the real items. With nine already present the toast is shown and
                    // the picker does not open.
                    for (int i = 0; i < getImagePaths().size() - 2; i++) {
                        itemsList.add(getImagePaths().get(i));
                    }
                    if (itemsList.size() == 9) {
                        ToastHelper.show("最多只能选择9张");
                        return;
                    }

                    // The shared selection is seeded with the current items so the picker starts
                    // with them chosen; an image result then replaces the whole list in
                    // onActivityResult.
                    MyApplication.getSelectedImages().clear();
                    MyApplication.getSelectedImages().addAll(itemsList);
                    PhotoActivity.startForImage(PublishQuImageActivity.this, 9, REQUEST_CODE);
                } else if ("addVideo".equals(imagePath)) {
                    //先把集合加入一下
                    List<String> itemsList = new ArrayList<>();

                    // Videos are inserted at index 0 but can be dragged elsewhere, so every entry
                    // is checked to know whether one is present.
                    boolean video = false;//有视频

                    for (int i = 0; i < getImagePaths().size() - 2; i++) {
                        itemsList.add(getImagePaths().get(i));
                        if (MediaUtils.isVideo(getImagePaths().get(i))) {
                            video = true;
                        }
                    }
                    if (itemsList.size() == 9) {
                        ToastHelper.show("最多只能选择9张");
                        return;
                    }

                    if (video) {
                        ToastHelper.show("最多只能选择1个视频");
                        return;
                    }
                    // Cleared rather than seeded, so the shared selection holds only the newly
                    // picked video when onActivityResult prepends it.
                    MyApplication.getSelectedImages().clear();
                    PhotoActivity.startForVideo(PublishQuImageActivity.this, 1, true, REQUEST_CODE);
                } else {
                    // Banner pages are built in thumbnail order with the placeholders left out, so
                    // a real thumbnail's position is used directly as the page index.
                    binding.banner.setCurrentItem(position);
                }
            }
        });

        //监听轮播图变化
        binding.banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Playback is paused only when moving away from the first page.
                if(position!=0) {
                    if (getPagerAdapter() != null) {
                        getPagerAdapter().pauseVideo();
                    }
                }
                // Posted to the RecyclerView so the highlight update runs after the current frame
                // instead of inside the banner's callback.
                binding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        getImageAdapter().setSelectedPosition(position);
                        getImageAdapter().notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        dragCallback.setDragListener(new ItemDragCallback2.DragListener() {
            @Override
            public void onDeleteZoneHover(boolean hover) {
                // Swaps the delete-zone icon and text while a dragged item hovers over it.
                if (hover) {
                    getBindingForDeleteIcon().ivDelete.setImageResource(R.mipmap.icon_publish_delete1);
                    getBindingForDeleteText().tvDelete.setText("松开即可删除");
                } else {
                    getBindingForDeleteIconIdle().ivDelete.setImageResource(R.mipmap.icon_publish_delete);
                    getBindingForDeleteTextIdle().tvDelete.setText("删除");
                }
            }

            @Override
            public void onItemDeleted(int remainingCount) {
                if (getPagerAdapter() != null) {
                    getPagerAdapter().pauseVideo();
                }
                // Selection returns to the first item after a deletion.
                getImageAdapter().setSelectedPosition(0);
                //更新UI
                if (getImageAdapter().getItemCount() <= 2) {
                    getBindingForEmptyText().tvEmpty.setText("还未添加照片/视频");
                } else {
                    getBindingForEmptyTextCleared().tvEmpty.setText("");
                }
            }

            @Override
            public void onDragFinished() {
                // Rebuilds the banner so its pages follow the new thumbnail order.
                refreshBanner();
            }

            @Override
            public void onDragActive(boolean active) {
                // The delete zone is shown only while a drag is active.
                if (active) {
                    getBindingForDeleteLayout().llDelete.setVisibility(View.VISIBLE);
                } else {
                    getBindingForDeleteLayoutHidden().llDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void onMove(int fromPos, int toPos) {
                // Keeps the highlight on the item being moved.
                getImageAdapter().setSelectedPosition(toPos);
            }
        });
    }

    /**
     * Rebuilds the banner beans from imagePaths: http paths take the AttachBean with the same URL
     * and are left out when none matches, placeholders are skipped, local videos are measured from
     * their first frame, and local images by a bounds-only decode. The work is posted to the
     * RecyclerView, so it runs after the caller's list changes, and the adapter is created on
     * first use or given the new data.
     */
    public final void refreshBanner() {
        if (pagerAdapter != null) {
            // Paused before the data changes so a video does not keep playing on a page that may
            // move.
            pagerAdapter.pauseVideo();//记得暂停一下
        }
        binding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                List<AttachBean> beans = new ArrayList<>();
                for (String path : getImagePaths()) {
                    if (path.startsWith("http")) {
                        for (AttachBean bean : getAttachBeans()) {
                            if (path.equals(bean.getUrl())) {
                                beans.add(bean);
                                break;
                            }
                        }
                    } else if ("add".equals(path) || "addVideo".equals(path)) {
                        // skip placeholder
                    } else if (MediaUtils.isVideo(path)) {
                        int width, height;
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        File file = new File(path);
                        if (Build.VERSION.SDK_INT >= 24) {
                            Context context = MyApplication.getAppContext();
                            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                            media.setDataSource(context, contentUri);
                        } else {
                            media.setDataSource(file.getAbsolutePath(), new HashMap());
                        }
                        // Same first-frame measurement as in setupImageList; the retriever is
                        // released and the frame recycled once its size is read, and a video
                        // without a frame gets 0 x 0.
                        Bitmap bitmap = media.getFrameAtTime(0);
                        try {
                            media.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        width = bitmap == null ? 0 : bitmap.getWidth();
                        height = bitmap == null ? 0 : bitmap.getHeight();
                        AttachBean attachBean = new AttachBean();
                        attachBean.setUrl(path);
                        attachBean.setWidth(width);
                        attachBean.setHeight(height);
                        beans.add(attachBean);
                        //注意回收
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    } else {
                        // decodeOptions still has bounds-only decoding on, so only the size fields
                        // change.
                        BitmapFactory.decodeFile(path.replace("file://", ""), decodeOptions);
                        int width = decodeOptions.outWidth;
                        int height = decodeOptions.outHeight;
                        AttachBean attachBean = new AttachBean();
                        attachBean.setUrl(path);
                        attachBean.setWidth(width);
                        attachBean.setHeight(height);
                        beans.add(attachBean);
                    }
                }

                if (getPagerAdapter() == null) {
                    setPagerAdapter(new PublishQpPagerAdapter(getActivityContext(), beans));
                    getBindingForBannerPost().banner
                            .setAdapter(getPagerAdapter())
                            .setIndicator(new CircleIndicator(getContextForBanner()));
                } else {
                    getPagerAdapter().setDatas(beans);
                    getPagerAdapter().notifyDataSetChanged();
                }

                // A second post lets the banner take in its new pages before the page is restored
                // without animation; position 0 is skipped because that is the page shown first.
                getBindingForBannerRefresh().banner.post(new Runnable() {
                    @Override
                    public void run() {
                        int selectedPosition = getImageAdapter().getSelectedPosition();
                        if (selectedPosition != 0) {
                            getBindingForBannerCurrent().banner.setCurrentItem(selectedPosition, false);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            binding.tvEmpty.setText("");
            boolean video = false;
            // Without data or a fileEntity extra the result is handled as images.
            if (data != null) {
                FileEntity fileEntity = data.getParcelableExtra("fileEntity");
                if (fileEntity != null) {
                    video = MediaUtils.isVideo(fileEntity.getPath());
                }
            }
            if (video) {
                //把新添加的图片添加到数组第一位
                imagePaths.addAll(0, MyApplication.getSelectedImages());
                imageAdapter.setSelectedPosition(0);
                binding.recyclerView.scrollToPosition(0);
            } else {

                //要把之前选择过的全部清空，然后重新加入最新的
                imagePaths.clear();
                imagePaths.addAll(MyApplication.getSelectedImages());
                imagePaths.add("add");
                imagePaths.add("addVideo");
            }

            //更新banner
            refreshBanner();

            // Posted so the adapter refresh runs after the current frame.
            binding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    getImageAdapter().notifyDataSetChanged();
                }
            });

            // For images the queue is reset and refilled with the full selection; paths already
            // present as an AttachBean path or starting with http are skipped when reached. For a
            // video the queue is appended to, so files still waiting stay queued.
            if (!video) {
                pendingUploads.clear();
            }
            pendingUploads.addAll(MyApplication.getSelectedImages());
            // When a chain is already running, the new paths are picked up by the next
            // PublishImageEvent.
            if (!uploading) {
                uploadNextPendingFile();
            }
        }
    }

    /**
     * Back shows the draft dialog instead of leaving at once; keeping saves the draft, discarding
     * clears the stored draft for the entity's type, and both then finish the activity.
     */
    @Override
    public void onBackPressedSupport() {
        //点击返回键，询问是否保存至草稿箱
        if (draftDialog == null) {
            draftDialog = new CustomDialog(mContext);
        }
        draftDialog.showMessage("是否保存草稿箱？", "保留", "不保留");
        draftDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                persistDraft();

                getDraftDialog().dismiss();
                finish();
            }
        });
        draftDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPrefs.getInstance().clearQuPaiEntity(getPublishEntity().getType());
                getDraftDialog().dismiss();
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Video resources are released before super.onDestroy, then the EventBus subscription is
        // dropped.
        if (pagerAdapter != null) {
            //释放视频占用的资源
            pagerAdapter.releaseVideo();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Drives the upload chain: each success appends the returned beans and starts the next queued
     * file. A failure empties the queue and clears uploading; a null message is shown as the text
     * "null" because of the string concatenation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishImageEvent event) {
        if (event != null) {
            if (event.isSuccess()) {
                attachBeans.addAll(event.getBean());
                uploadNextPendingFile();
            } else {
                ToastHelper.show("" + event.getMsg());
                pendingUploads.clear();
                uploading = false;
            }
        }
    }

    /**
     * Stops banner playback whenever the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (pagerAdapter != null) {
            pagerAdapter.pauseVideo();
        }
    }

    /**
     * Triggers a profile refresh only when no user info is loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.getUserInfo() == null) {
            UserProfileHelper.refreshUserProfile();
        }
    }

    /**
     * An event with an entity replaces publishEntity; one without an entity finishes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishQuPaiImageEvent event) {
        if (event.getPublishEntity() != null) {
            publishEntity = event.getPublishEntity();
        } else {
            finish();
        }
    }


    /**
     * Rebuilds the image list from the adapter's data in display order, dropping the placeholders,
     * then saves the entity. getImageList must return a mutable, non-null list because it is
     * cleared and appended to in place.
     */
    public final void persistDraft() {
        publishEntity.getImageList().clear();
        for (String path : getImageAdapter().getData()) {
            if (!"add".equals(path) && !"addVideo".equals(path)) {
                publishEntity.getImageList().add(path);
            }
        }
        UserPrefs.getInstance().saveQuPaiEntity(getPublishEntity());
    }

    public final void uploadNextPendingFile() {
        if (pendingUploads.size() == 0) {
            uploading = false;
            return;
        }
        uploading = true;
        String path = pendingUploads.get(0);
        if (path.startsWith("http")) {
            pendingUploads.remove(0);
            uploadNextPendingFile();
            return;
        }
        boolean exists = false;
        for (AttachBean bean : getAttachBeans()) {
            if (!TextUtils.isEmpty(bean.getPath()) && bean.getPath().equals(path)) {
                exists = true;
                break;
            }
        }
        if (exists) {
            pendingUploads.remove(0);
            uploadNextPendingFile();
            return;
        }
        ArrayList<String> wrapper = new ArrayList<>();
        wrapper.add(path);
        Intent intent = new Intent(getActivityContext(), UploadService.class);
        intent.putExtra("type", 15);
        intent.putExtra("dataEntity", wrapper);
        mContext.startService(intent);
        // The in-flight file leaves the queue here, so an empty queue with uploading still true
        // means one upload is outstanding.
        pendingUploads.remove(0);
    }

    /**
     * Returns the AttachBeans in display order only when the queue is empty, at least one bean
     * matches and every real path has a bean with the same URL; otherwise it returns null. For
     * paths [/a, /b] where only /a matches, /b is queued, an upload is started and null is
     * returned.
     */
    public ArrayList<AttachBean> collectUploadedAttachments() {
        if (pendingUploads.size() > 0) {
            return null;
        }
        ArrayList<AttachBean> uploaded = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String path : getImagePaths()) {
            if ("add".equals(path) || "addVideo".equals(path)) {
                continue;
            }
            boolean matched = false;
            for (AttachBean bean : getAttachBeans()) {
                if (path.equals(bean.getUrl())) {
                    uploaded.add(bean);
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                missing.add(path);
            }
        }
        if (uploaded.size() == 0) {
            return null;
        }
        if (missing.size() > 0) {
            getPendingUploads().clear();
            getPendingUploads().addAll(missing);
            uploadNextPendingFile();
            return null;
        }
        return uploaded;
    }

    /**
     * Private accessors return the fields unchanged and are used from the anonymous listeners
     * above.
     */
    private List<String> getPendingUploads() {
        return pendingUploads;
    }

    private Context getActivityContext() {
        return mContext;
    }

    private PublishQuPaiEntity getPublishEntity() {
        return publishEntity;
    }

    private PublishQuImageAdapter getImageAdapter() {
        return imageAdapter;
    }

    private List<String> getImagePaths() {
        return imagePaths;
    }

    private ItemTouchHelper getTouchHelper() {
        return touchHelper;
    }

    /**
     * Every getBindingFor accessor returns the same binding; the names only mark which listener
     * calls them.
     */
    private ActivityPublishQuImageBinding getBindingForDeleteIcon() {
        return binding;
    }

    private ActivityPublishQuImageBinding getBindingForDeleteText() {
        return binding;
    }

    private ActivityPublishQuImageBinding getBindingForDeleteIconIdle() {
        return binding;
    }

    private ActivityPublishQuImageBinding getBindingForDeleteTextIdle() {
        return binding;
    }

    private ActivityPublishQuImageBinding getBindingForDeleteLayout() {
        return binding;
    }

    private ActivityPublishQuImageBinding getBindingForDeleteLayoutHidden() {
        return binding;
    }

    private List<AttachBean> getAttachBeans() {
        return attachBeans;
    }

    private ActivityPublishQuImageBinding getBindingForEmptyText() {
        return binding;
    }

    private ActivityPublishQuImageBinding getBindingForEmptyTextCleared() {
        return binding;
    }

    private Context getContextForBanner() {
        return mContext;
    }

    private ActivityPublishQuImageBinding getBindingForBannerPost() {
        return binding;
    }

    private ActivityPublishQuImageBinding getBindingForBannerCurrent() {
        return binding;
    }

    private ActivityPublishQuImageBinding getBindingForBannerRefresh() {
        return binding;
    }

    private PublishQpPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    private void setPagerAdapter(PublishQpPagerAdapter adapter) {
        pagerAdapter = adapter;
    }

    private CustomDialog getDraftDialog() {
        return draftDialog;
    }

    /**
     * Reports the uploading flag that the next button checks before re-queuing missing files.
     */
    private boolean isUploading() {
        return uploading;
    }
}
