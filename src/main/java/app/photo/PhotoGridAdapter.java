package app.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.photo.FilePhotoSeeSelectedActivity;
import com.garnorio.qvpai.photo.entity.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.util.ImageLoader;
import app.util.TimeUtils;

public class PhotoGridAdapter extends BaseAdapter {
    /**
     * Cell edge in pixels, fixed once from the screen width when the adapter is built.
     */
    public int itemSize;
    /**
     * Read only when dirPath is "allimgs", to find a tapped file's index; set through
     * setAllEntities.
     */
    public List<FileEntity> allEntities;
    /**
     * Replaced by the caller's list when one is passed in, so both sides then mutate the same list
     * object.
     */
    public List<String> selectedPaths = new ArrayList();
    public LayoutInflater inflater;
    public boolean showCamera = true;
    public List<FileEntity> entities;
    public Context context;
    public Activity activity;
    public Handler handler;
    public Executor executor;
    /**
     * "allimgs" and "allVideos" mean each entity path is already complete; any other value is used
     * as a directory prefix for image paths.
     */
    public String dirPath;
    /**
     * Zero or below turns off the selection cap and both video checks, since every check also
     * requires maxSelect > 0.
     */
    public int maxSelect;

    public PhotoGridAdapter(Context context, List<FileEntity> entities,
                            String dirPath, List<String> selectedImages,
                            Handler handler,
                            Activity activity, int maxSelect, boolean showCamera) {
        this.context = context;
        this.activity = activity;
        this.handler = handler;
        this.dirPath = dirPath;
        this.entities = entities;
        this.maxSelect = maxSelect;
        this.showCamera = showCamera;
        // A null selection keeps the fresh empty list, so selectedPaths is non-null after
        // construction.
        if (selectedImages != null) {
            this.selectedPaths = selectedImages;
        }
        executor = Executors.newFixedThreadPool(1);
        inflater = LayoutInflater.from(context);
        // A quarter of the screen width minus one pixel; a 1080 px wide screen gives 1080 / 4 - 1
        // = 269.
        itemSize = context.getResources().getDisplayMetrics().widthPixels / 4 - 1;
    }


    //适配提供的数据源 是否显示拍照按钮
    @Override
    public int getCount() {
        // The camera cell takes one extra slot ahead of the entities: 10 files with the camera
        // shown give 11 cells.
        return showCamera ? entities.size() + 1 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder h;
        // Recycled cells keep their ViewHolder in the view tag, so findViewById runs only when a
        // new cell is inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.item_photo_activity, viewGroup, false);
            h = new ViewHolder();
            h.thumbnail = view.findViewById(R.id.item_image);
            h.selectButton = view.findViewById(R.id.id_item_select);
            h.takePhotoImage = view.findViewById(R.id.item_take_photo_image);
            h.videoMarkImage = view.findViewById(R.id.imv_video_mark);
            h.durationText = view.findViewById(R.id.tv_video_duration);
            view.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
            view.setTag(h);
        } else {
            h = (ViewHolder) view.getTag();
        }
        //如果是第一个位置 拍照按钮
        if (showCamera && position == 0) {
            try {
                h.selectButton.setVisibility(View.GONE);
                h.thumbnail.setVisibility(View.GONE);
                h.takePhotoImage.setVisibility(View.VISIBLE);
                h.selectButton.setVisibility(View.GONE);
                h.videoMarkImage.setVisibility(View.GONE);
                h.durationText.setVisibility(View.GONE);
                h.takePhotoImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The owner of the handler decides what code 1567 triggers; the adapter
                        // only signals the tap.
                        handler.sendEmptyMessage(1567);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            try {
                // With the camera shown, grid position 3 binds entities.get(2).
                FileEntity file = showCamera ? entities.get(position - 1) : entities.get(position);
                if (file.getType() == 1) {
                    h.takePhotoImage.setVisibility(View.GONE);
                    h.thumbnail.setVisibility(View.VISIBLE);
                    h.selectButton.setVisibility(View.VISIBLE);
                    h.videoMarkImage.setVisibility(View.GONE);
                    h.durationText.setVisibility(View.GONE);
                    // Reset to the unselected look first, because a recycled view may still show
                    // another file's selected state.
                    h.selectButton.setImageResource(R.mipmap.picture_unselected);
                    h.thumbnail.setColorFilter(null);
                    //load image
                    final String path;
                    if (dirPath.equals("allimgs") || dirPath.equals("allVideos")) {
                        path = "file://" + file.getPath();
                    } else {
                        path = "file://" + dirPath + "/" + file.getPath();
                    }
                    ImageLoader.loadImageResized(context, path, h.thumbnail, 100, 100, R.mipmap.pictures_no);
                    //set onclick listener
                    final FileEntity finalFile = file;
                    final ViewHolder finalH = h;
                    h.selectButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The count is read before any change and is used only for the cap
                            // check.
                            int selectedCount = selectedPaths.size();
                            if (selectedPaths.contains(path)) {
                                // selectedPathList is kept in step with selectedPaths here and in
                                // the add branch.
                                if (selectedPathList.contains(path)) {
                                    selectedPathList.remove(path);
                                }
                                selectedPaths.remove(path);

                                finalH.thumbnail.setColorFilter(null);
                                finalH.selectButton.setImageResource(R.mipmap.picture_unselected);
                                // Message 5678 carries the new selection size in arg1 after a
                                // removal or an addition.
                                Message msg = new Message();
                                msg.what = 5678;
                                msg.arg1 = selectedPaths.size();
                                handler.sendMessage(msg);
                            } else if (selectedCount >= maxSelect && maxSelect > 0) {
                                Toast.makeText(context, "已达到最高选择数量", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                selectedPaths.add(path);
                                selectedPathList.add(path);
                                // The ARGB value lays a partly transparent black tint over the
                                // thumbnail to mark it as selected.
                                finalH.thumbnail.setColorFilter(Color.parseColor("#77000000"));
                                finalH.selectButton.setImageResource(R.mipmap.pictures_selected);
                                Message msg = new Message();
                                msg.what = 5678;
                                msg.arg1 = selectedPaths.size();
                                handler.sendMessage(msg);
                            }
                        }
                    });
                    // Re-applies the selected look when the cell is bound for a path that is
                    // already in the selection.
                    if (selectedPaths.contains(path)) {
                        h.thumbnail.setColorFilter(Color.parseColor("#77000000"));
                        h.selectButton.setImageResource(R.mipmap.pictures_selected);
                    }
                    h.thumbnail.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, FilePhotoSeeSelectedActivity.class);
                            // In "allimgs" mode the index comes from allEntities.indexOf, which
                            // yields -1 when the file is not in that list.
                            if(dirPath.equals("allimgs")){
                                intent.putExtra("position", allEntities.indexOf(finalFile));
                            }else{
                                if (showCamera) {
                                    intent.putExtra("position", position - 1);
                                } else {
                                    intent.putExtra("position", position);
                                }
                            }
                            intent.putExtra("max_size", maxSelect);
                            intent.putExtra("dirpath", dirPath + "");
                            // The cast needs the runtime list to be Serializable, as the default
                            // ArrayList is.
                            intent.putExtra("selectimage", (Serializable) selectedPaths);
                            MyApplication.setImagePaths(extractImagePaths(entities));
                            activity.startActivityForResult(intent, 888);
                        }
                    });
                } else if (file.getType() == 2) {
                    h.takePhotoImage.setVisibility(View.GONE);
                    h.thumbnail.setVisibility(View.VISIBLE);
                    h.selectButton.setVisibility(View.GONE);
                    h.videoMarkImage.setVisibility(View.VISIBLE);
                    h.durationText.setVisibility(View.VISIBLE);
                    h.durationText.setText(TimeUtils.formatDuration(file.getDuration()));
                    h.selectButton.setImageResource(R.mipmap.picture_unselected);
                    h.thumbnail.setColorFilter(null);
                    // Video thumbnails use the entity path directly, with no dirPath prefix as
                    // images get.
                    ImageLoader.loadImageSized(context, "file://" + file.getPath(), h
                            .thumbnail, R.mipmap.pictures_no, R.mipmap.pictures_no);
                    file.getPath().startsWith("file://");
                    //set onclick listener
                    final FileEntity finalFile = file;
                    h.thumbnail.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Durations are in milliseconds: a 61000 ms clip exceeds the 60000
                            // limit and only triggers the "duration cannot exceed 60s" toast.
                            if (finalFile.getDuration() > 60 * 1000 && maxSelect > 0) {
                                Toast.makeText(context, "时长不可超过60s", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (selectedPaths.size() > 0 && maxSelect > 0) {
                                Toast.makeText(context, "不能同时选择图片和视频", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                // Message 888 carries the entity index without the camera slot in
                                // arg1 and the file itself in obj.
                                Message message = new Message();
                                message.what = 888;
                                if (showCamera) {
                                    message.arg1 = position - 1;
                                } else {
                                    message.arg1 = position;
                                }
                                message.obj = finalFile;
                                handler.sendMessage(message);
                            }

                        }
                    });
                }
            } catch (Exception e) {
                // A binding failure is only printed, and the cell is returned partly bound.
                e.printStackTrace();
            }


        }
        return view;
    }

    /**
     * Caches the child views of one recycled cell.
     */
    public class ViewHolder {
        public ImageView thumbnail;
        public ImageButton selectButton;
        public ImageView takePhotoImage;
        public ImageView videoMarkImage;
        public TextView durationText;
    }

    /**
     * Keeps the paths of type 1 entries in list order and drops type 2 videos; an empty input
     * gives an empty list.
     */
    public final List<String> extractImagePaths(List<FileEntity> entities) {
        List<String> paths = new ArrayList<>();
        for (FileEntity file : entities) {
            //1-图片 2-视频
            if (file.getType() == 1) {
                paths.add(file.getPath());
            }
        }
        return paths;
    }

    /**
     * Filled and emptied only by the select-button listener, and not by setSelectedPaths.
     */
    public List<String> selectedPathList = new ArrayList<>();

    /**
     * Returns the live selectedPaths list rather than selectedPathList or a copy, so callers see
     * later changes.
     */
    public List<String> getSelectedPathList() {
        if (selectedPaths == null) {
            return null;
        } else {
            return selectedPaths;
        }
    }

    public void setAllEntities(List<FileEntity> allEntities) {
        this.allEntities = allEntities;
    }

    /**
     * A non-null list replaces the reference; null clears the current list in place, which also
     * empties any list a caller shares with the adapter. Both cases redraw the grid.
     */
    public void setSelectedPaths(List<String> paths) {
        if (paths != null) {
            selectedPaths = paths;
        } else {
            selectedPaths.clear();
        }
        notifyDataSetChanged();
    }
}
