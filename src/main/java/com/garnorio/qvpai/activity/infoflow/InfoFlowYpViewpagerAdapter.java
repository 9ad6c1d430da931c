/*
 * Shows an attachment image carousel as a single module item. bindEntity gives the attachment list
 * to an inner ImagePagerAdapter on the holder's ViewPager. PagerViewHolder keeps a "current/total"
 * counter in step through a page-change listener. Each page is an ImageView that loads the
 * thumbnail URL when present, else the full URL, and opens the photo viewer at its position when
 * tapped.
 */
package com.garnorio.qvpai.activity.infoflow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.LayoutHelper;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.photo.PhotoSeeAndSaveActivity;

import java.util.List;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import app.util.ImageLoader;
import app.util.AppUtils2;

public class InfoFlowYpViewpagerAdapter extends QfModuleAdapter<List<AttachBean>, InfoFlowYpViewpagerAdapter.PagerViewHolder> {
    public Context context;
    public List<AttachBean> attachments;

    public InfoFlowYpViewpagerAdapter(Context context, List<AttachBean> attachments) {
        this.context = context;
        this.attachments = attachments;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        //单布局
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // The one item always reports this fixed type; the header module in this package uses 108.
        return 107;
    }

    @Override
    public List<AttachBean> getEntity() {
        // The same list this adapter hands to each new ImagePagerAdapter.
        return attachments;
    }

    @NonNull
    @Override
    public PagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PagerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_yp_viewpager, parent, false));
    }

    //绑定数据
    @Override
    public void bindEntity(@NonNull PagerViewHolder holder, int position, int offsetTotal) {
        //1.适配器
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(context, attachments);
        //2.设置适配器
        holder.pager.setAdapter(pagerAdapter);

        // A new ImagePagerAdapter is set on each bind, and setAdapter puts the pager back on its
        // first page, so the counter restarts as "1/N", for example "1/5" for five attachments.
        // The offscreen limit of 4 keeps up to four pages on each side of the current one alive.
        holder.numberView.setText("1/" + attachments.size());
        //3.设置缓存数量
        holder.pager.setOffscreenPageLimit(4);
    }

    @Override
    public int getItemCount() {
        // Exactly one carousel item, however many attachments there are.
        return 1;
    }

    /**
     * Looks up the pager and counter once and adds the page listener in the constructor, so
     * rebinding a reused holder does not stack listeners.
     */
    public static class PagerViewHolder extends RecyclerView.ViewHolder {
        public ViewPager pager;
        public TextView numberView;//数字展示

        public PagerViewHolder(@NonNull View itemView) {
            super(itemView);
            pager = itemView.findViewById(R.id.viewpager);
            numberView = itemView.findViewById(R.id.tv_num);

            //1.页面滑动监听器
            this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                //2.页面选中监听器
                @Override
                public void onPageSelected(int position) {
                    // Turns the 0-based page into a 1-based label against the current adapter's
                    // count: page 2 of 5 reads "3/5".
                    numberView.setText((position + 1) + "/" + pager.getAdapter().getCount());
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * 放大滚动适配器
     */
    public class ImagePagerAdapter extends PagerAdapter {
        /**
         * Holds its own reference to the list; pages and the viewer launch read positions from it.
         */
        public Context context;
        public List<AttachBean> attachments;

        public ImagePagerAdapter(Context context, List<AttachBean> attachments) {
            this.context = context;
            this.attachments = attachments;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the ImageView itself, so the object passed back here is that
            // view and can be removed directly.
            View v = (View) object;
            container.removeView(v);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of a count.
            return attachments == null ? 0 : attachments.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity match works because each page object is its own view.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Each page is a full-size ImageView made when the pager asks for that position and
            // removed in destroyItem.
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            String imageUrl = "";
            // Prefers the thumbnail URL and falls back to the full URL only when the thumbnail is
            // null or empty.
            if (!TextUtils.isEmpty(attachments.get(position).getThumbUrl())) {
                imageUrl = attachments.get(position).getThumbUrl();
            } else {
                imageUrl = attachments.get(position).getUrl();
            }
            ImageLoader.loadImage(context, imageUrl, imageView);

            //点击放大
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores a tap that AppUtils2 reports as a fast double click, so one gesture
                    // opens the viewer once; the viewer gets the whole list and the tapped
                    // position.
                    if (AppUtils2.isFastDoubleClick()) {//防止重复点击
                        return;
                    }
                    //查看大图
                    PhotoSeeAndSaveActivity.launch(context, attachments, position);
                }
            });
            // The view is added to the container before it is returned, since ViewPager expects
            // instantiateItem to attach the page it hands back.
            container.addView(imageView);
            return imageView;
        }
    }
}
