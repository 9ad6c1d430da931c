/*
 * Shows a full-screen preview of the image paths passed in the launching intent. The user swipes
 * through them, toggles which ones are chosen, and drags thumbnails to reorder them, then returns
 * the chosen paths. init calls readIntentData first, so selectImages is filled before both
 * adapters wrap that same list. setupThumbnailList runs before setupPager and onPageChanged
 * because both of those use thumbnailAdapter. The pager and the thumbnail strip share one list and
 * stay in step through onPageChanged, and results go back through setResult with a "list" extra.
 */
package com.garnorio.qvpai.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivityPreviewphotoBinding;
import com.garnorio.qvpai.photo.adapter.PreviewPhotoAdapter;
import com.garnorio.qvpai.photo.adapter.PreviewPhoto_RecyclerView_Adapter;
import com.garnorio.qvpai.photo.entity.SelectImageEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;

public class PreviewPhotoActivity extends BaseActivity<ActivityPreviewphotoBinding> {

    /**
     * Raw paths from the intent, also returned unchanged if building the chosen list throws.
     */
    public List<String> imagePaths;
    /**
     * Target index of the most recent drag step, read when the drag ends to move the pager there.
     */
    public int currentPosition;
    /**
     * Maximum shown in the commit label; a missing "max_size" extra reads as 0, so the label shows
     * only the count.
     */
    public int maxSize;
    /**
     * Backing list for both adapters: its order is the display order and each entry's choose flag
     * is the selection state.
     */
    public List<SelectImageEntity> selectImages = new ArrayList<>();
    public PreviewPhoto_RecyclerView_Adapter thumbnailAdapter;
    public PreviewPhotoAdapter pagerAdapter;

    /**
     * Adds no extras, so callers that need the preview filled must build their own intent with
     * "list" and "max_size".
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PreviewPhotoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void beforeOnCreateSuper() {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_previewphoto;
    }

    /**
     * Counts entries whose choose flag is set, e.g. flags true, false, true give 2.
     */
    public final int countChosen(List<SelectImageEntity> images) {
        int count = 0;
        for (int j = 0; j < images.size(); j++)
            if (images.get(j).isChoose()) count += 1;
        return count;
    }

    /**
     * Slides the toolbar up by its own height and fades the bottom bar out over 300 ms; posting
     * lets the view measure first so getHeight is meaningful.
     */
    public final void hideToolbarAndBottom() {
        binding.toolbar.post(() -> binding.toolbar.animate().translationY(-binding.toolbar.getHeight()).setDuration(300).start());
        binding.llBottom.post(() -> binding.llBottom.animate().setDuration(300).alpha(0).start());
    }

    public final void bindListeners() {
        // Finishes with RESULT_OK but no data intent, so the caller receives no "list" extra.
        binding.rlFinish.setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });
        // Flips both the check box and the choose flag of the entry at the current pager index,
        // then refreshes the label count and the thumbnails.
        binding.relSelect.setOnClickListener(view -> {
            if (binding.cbSeclect.isChecked()) {
                binding.cbSeclect.setChecked(false);
                selectImages.get(binding.viewPager.getCurrentItem()).setChoose(false);
            } else {
                binding.cbSeclect.setChecked(true);
                selectImages.get(binding.viewPager.getCurrentItem()).setChoose(true);
            }
            updateCommitLabel(countChosen(selectImages), maxSize);
            thumbnailAdapter.notifyDataSetChanged();
        });
        // Returns the chosen paths in current list order; if none is chosen it returns just the
        // path on screen, so this branch never returns an empty list.
        binding.btnCommit.setOnClickListener(view -> {
            try {
                Intent intent = new Intent();
                List<String> list = new ArrayList<>();
                if (countChosen(selectImages) <= 0) {
                    list.add(selectImages.get(binding.viewPager.getCurrentItem()).getPath());
                } else {
                    for (int i = 0; i < selectImages.size(); i++) {
                        if (selectImages.get(i).isChoose()) {
                            list.add(selectImages.get(i).getPath());
                        }
                    }
                }
                intent.putExtra("list", (Serializable) list);
                setResult(RESULT_OK, intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                Intent intent = new Intent();
                intent.putExtra("list", (Serializable) imagePaths);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Only page selection is handled; it routes into onPageChanged so the counter, check box
        // and thumbnail highlight follow swipes.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //滑动过程中
            }

            @Override
            public void onPageSelected(int position) {
                //切换完成
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //状态改变的回调
            }
        });
    }

    /**
     * A missing or empty "list" shows a toast and finishes. Otherwise each path becomes an entry
     * that starts chosen, so 4 paths with max_size 9 give the label "(4/9)".
     */
    public final void readIntentData() {
        try {
            imagePaths = (List<String>) getIntent().getSerializableExtra("list");
            maxSize = getIntent().getIntExtra("max_size", 0);
            if (imagePaths == null || imagePaths.isEmpty()) {
                Toast.makeText(this, "图片不能为空哦", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        } catch (Exception e) {
            finish();
            return;
        }
        try {
            for (int i = 0; i < imagePaths.size(); i++) {
                String path = imagePaths.get(i);
                SelectImageEntity selectImageEntity = new SelectImageEntity();
                selectImageEntity.setChoose(true);
                selectImageEntity.setPath(path);
                selectImages.add(selectImageEntity);
            }
            // The counter starts on the first page, e.g. "1/4" for four paths.
            binding.tvCurrentSelect.post(() ->
                    binding.tvCurrentSelect.setText("1/" + imagePaths.size())
            );
            updateCommitLabel(selectImages.size(), maxSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows count over maximum only when a positive maximum is known, else the count alone.
     */
    public final void updateCommitLabel(int selectCount, int canSelectCount) {
        if (canSelectCount > 0) {
            binding.btnCommit.setText("完成(" + selectCount + "/" + canSelectCount + ")");
        } else {
            binding.btnCommit.setText("完成(" + selectCount + ")");
        }
    }

    /**
     * 当页码发生变化，包括在初始化图片数据！
     *
     * @param newPosition 页码
     */
    public final void onPageChanged(int newPosition) {
        // Guards the index lookup below when no images were loaded.
        if (selectImages == null || selectImages.isEmpty()) return;
        binding.tvCurrentSelect.post(() ->
                binding.tvCurrentSelect.setText((newPosition + 1) + "/" + selectImages.size())
        );
        if (selectImages.get(newPosition).isChoose()) {
            binding.cbSeclect.setChecked(true);
        } else {
            binding.cbSeclect.setChecked(false);
        }
        /*
         * recyclerview 正在计算布局时，延迟切换选中
         */
        if (binding.recyclerView.isComputingLayout()) {
            binding.recyclerView.postDelayed(() -> thumbnailAdapter.setSelectedPosition(newPosition), 100); // 延迟100毫秒
        } else {
            thumbnailAdapter.setSelectedPosition(newPosition);
        }
    }

    public final void setupThumbnailList() {
        // Long-press dragging reorders thumbnails, and each move swaps entries in selectImages, so
        // the pager order changes with it.
        binding.recyclerView.setLongPressDragEnabled(true);
        binding.recyclerView.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(int srcPosition, int targetPosition) {
                // Overwritten on every step, e.g. dragging from 0 to 2 in steps 0→1 and 1→2 leaves
                // 2, where the dragged image now sits.
                currentPosition = targetPosition;
                Collections.swap(selectImages, srcPosition, targetPosition);
                thumbnailAdapter.notifyItemMoved(srcPosition, targetPosition);
                return true;
            }

            @Override
            public void onItemDismiss(int position) {
            }
        });
        binding.recyclerView.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder myViewHolder, int actionState) {
                //清除拖动 不在拖动
                if (actionState == 0) {
                    // Once the drag ends, the pager is rebuilt in the new order, jumps to the
                    // dragged image, and onPageChanged resyncs the check box, counter and
                    // highlight.
                    pagerAdapter.notifyDataSetChanged();
                    binding.viewPager.setCurrentItem(currentPosition);
                    onPageChanged(currentPosition);
                }
            }
        });
        thumbnailAdapter = new PreviewPhoto_RecyclerView_Adapter(this, selectImages);
        // A thumbnail tap only moves the pager; onPageSelected then updates everything else.
        thumbnailAdapter.setOnItemClickListener(position -> {
            binding.viewPager.setCurrentItem(position);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(thumbnailAdapter);
    }

    public final void setupPager() {
        pagerAdapter = new PreviewPhotoAdapter(this, this, selectImages);
        // A tap on the image toggles the toolbar and bottom bar, using the toolbar's translation
        // as the shown or hidden state.
        pagerAdapter.setOnItemClickListener(position -> {
            if (binding.toolbar.getTranslationY() < 0) { // 负值表示已经收起，需要展开
                showToolbarAndBottom();
            } else {
                hideToolbarAndBottom();
            }
        });
        binding.viewPager.setAdapter(pagerAdapter);
        // Opens on the first image, matching the "1/n" counter set in readIntentData.
        binding.viewPager.setCurrentItem(0);
    }

    public final void showToolbarAndBottom() {
        binding.toolbar.post(() -> {
            // Resets the toolbar to fully hidden before animating to 0, so showing always slides
            // down from above.
            binding.toolbar.setTranslationY(-binding.toolbar.getHeight());
            binding.toolbar.animate().translationY(0).setDuration(300).start();
        });
        binding.llBottom.post(() -> binding.llBottom.animate().setDuration(300).alpha(1).start());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: data first, then listeners and adapters over selectImages, and finally
        // the first page's check box and highlight are synced.
        readIntentData();
        bindListeners();
        setupThumbnailList();
        setupPager();
        onPageChanged(0);
    }
}
