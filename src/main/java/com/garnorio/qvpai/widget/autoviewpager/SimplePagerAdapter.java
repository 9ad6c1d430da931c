/*
 * Abstract ViewPager adapter that inflates one image-page layout per item and hands its ImageView,
 * index and item to the subclass's bindItem. Each page view is itself the key returned by
 * instantiateItem, which isViewFromObject compares by identity and destroyItem removes from the
 * container.
 */
package com.garnorio.qvpai.widget.autoviewpager;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garnorio.qvpai.R;

import java.util.ArrayList;
import java.util.List;

public  abstract class SimplePagerAdapter<T> extends PagerAdapter {

    public List<T> items;
    public Context context;
    public ViewPager viewPager;
    public boolean overlayEnabled;


    /**
     * After construction the items field refers to the caller's list itself, so addItem also
     * changes that list.
     */
    public SimplePagerAdapter(Context context, List<T> list) {
        this.items=new ArrayList<>();
        this.context = context;
        this.items = list;
    }
    public SimplePagerAdapter(Context context, List<T> list,boolean overlayEnabled) {
        this.items=new ArrayList<>();
        this.context = context;
        this.items = list;
        this.overlayEnabled = overlayEnabled;
    }

    public void addItem(T t) {
        items.add(t);
        // Notifying makes the ViewPager read getCount again and lay out the new page.
        notifyDataSetChanged();
    }


    /**
     * 绑定图片
     */
    public abstract void bindItem(ImageView iv,int index,T t);

    /**
     * 载图片
     */
    public abstract void loadImage(ImageView iv,T t);

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.setAdapter(this);
        // Keeps up to four pages on each side of the current one instantiated.
        this.viewPager.setOffscreenPageLimit(4);
    }



    @Override
    public int getCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pai_recommend_ad_img, container, false);
        ImageView iv = view.findViewById(R.id.ad_image);
        // When the overlay is disabled, the corner view gets a translucent dark background color.
        if (!overlayEnabled) {
            View iv_corner = view.findViewById(R.id.iv_corner);
            iv_corner.setBackgroundColor(Color.parseColor("#B3212121"));
        }
        bindItem(iv,position,items.get(position));
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the inflated layout's root to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

}
