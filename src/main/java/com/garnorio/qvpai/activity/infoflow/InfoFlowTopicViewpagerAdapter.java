/*
 * Shows one list row holding an auto-scrolling image carousel with a dot indicator, fed by the
 * list of top image beans passed in. Each bind builds a fresh AutoPagerAdapter over that list,
 * attaches it and the indicator to the row's pager, and restores the slide index kept in
 * currentPosition. The pager's restart callback writes the index back into currentPosition, so a
 * rebind resumes where the carousel left off instead of at the first image. Tapping an image
 * routes through IntentRouter with the bean's url, data id, connect target and title.
 */
package com.garnorio.qvpai.activity.infoflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.entity.topic.TopicSquareEntity;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.garnorio.qvpai.widget.autoviewpager.SimpleCircleIndicator;
import com.garnorio.qvpai.widget.autoviewpager.AutoPagerAdapter;
import com.garnorio.qvpai.widget.autoviewpager.AutoViewPager;

import java.util.List;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import app.util.ImageLoader;
import app.util.IntentRouter;

public class InfoFlowTopicViewpagerAdapter extends QfModuleAdapter<List<TopicSquareEntity.TopImageBean>, BaseViewHolder> {
    public Context context;
    public List<TopicSquareEntity.TopImageBean> images;

    /**
     * Last carousel index reported by the pager. It lives on the module rather than the holder, so
     * it outlives individual binds. Starts at 0.
     */
    public int currentPosition = 0;

    public InfoFlowTopicViewpagerAdapter(Context context, List<TopicSquareEntity.TopImageBean> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public List<TopicSquareEntity.TopImageBean> getEntity() {
        return images;
    }

    @Override
    public int getItemViewType(int position) {
        return 104;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_info_topic_viewpager, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void bindEntity(@NonNull BaseViewHolder holder, int position, int offsetTotal) {

        // An empty list leaves the row as inflated, with no pager adapter set. images must be
        // non-null because size() is called on it directly.
        if (images.size() > 0) {
            AutoViewPager viewPager = holder.getView(R.id.viewpager);
            SimpleCircleIndicator circleIndicator = holder.getView(R.id.circleIndicator);

            AutoPagerAdapter<TopicSquareEntity.TopImageBean> pagerAdapter = new AutoPagerAdapter<TopicSquareEntity.TopImageBean>(context, images) {
                @Override
                public void bindImage(ImageView imageView, int pos, TopicSquareEntity.TopImageBean bean) {
                    // A null bean gets no image and no click listener.
                    if (bean != null) {
                        ImageLoader.loadRoundedCorners(InfoFlowTopicViewpagerAdapter.this.context, bean.getLogo(), imageView, R.dimen.dp5);// 加载圆角图片
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentRouter.navigate(InfoFlowTopicViewpagerAdapter.this.context, bean.getUrl(), bean.getData_id(), bean.getConnect_to(), bean.getTitle());
                            }
                        });
                    }
                }

                // Does nothing; taps are handled by the OnClickListener installed in bindImage.
                @Override
                public void onImageClick(ImageView imageView, TopicSquareEntity.TopImageBean bean) {

                }
            };

            //给viewPager对象添加适配器对象
            pagerAdapter.setupViewPager(viewPager, pagerAdapter);
            // Restores the saved index; if the last restart reported 2, the new adapter starts at
            // the third image.
            pagerAdapter.setCurrentPosition(currentPosition);

            circleIndicator.setViewPager(viewPager);// 绑定当前的viewPager

            // With one item or none the indicator is hidden; two or more items make it visible.
            if (pagerAdapter.getDataSize() <= 1) {
                circleIndicator.setVisibility(View.GONE);
            } else {
                circleIndicator.setVisibility(View.VISIBLE);
            }

            //记录 轮播滑动的位置
            viewPager.setOnRestartListener(new AutoViewPager.OnRestartListener() {
                @Override
                public void onRestart(int position) {
                    // Saved on the module so the next bindEntity passes it to setCurrentPosition.
                    currentPosition = position;
                }
            });
        }
    }

    /**
     * PagerAdapter with one page per bean, each inflated from item_topic_viewpager_img with the
     * logo loaded with 8dp rounded corners.
     */
    public class MyPagerAdapter extends PagerAdapter {
        public Context context;
        public List<TopicSquareEntity.TopImageBean> images;

        public MyPagerAdapter(Context context, List<TopicSquareEntity.TopImageBean> images) {
            this.context = context;
            this.images = images;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Casts the page to RelativeLayout, so the root of item_topic_viewpager_img must be a
            // RelativeLayout or removal throws ClassCastException.
            container.removeView((RelativeLayout) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_topic_viewpager_img, container, false);
            ImageView simpleDraweeView = view.findViewById(R.id.simpleDraweeView);
            ImageLoader.loadRoundedCorners(context, images.get(position).getLogo(), simpleDraweeView, R.dimen.dp8);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity check works because instantiateItem returns the inflated view itself as
            // the page key.
            return view == object;
        }
    }
}
