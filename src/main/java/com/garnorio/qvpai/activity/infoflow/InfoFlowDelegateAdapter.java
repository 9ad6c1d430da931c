/*
 * Builds the feeds for the home, profile, topic and detail pages out of module adapters kept in
 * the inherited list. Most methods append adapters to getAdapters() and finish with update(),
 * which registers the list with the parent again; the show methods call reset() first, so each
 * page starts from only the footer. Listeners from the two setters are handed to adapters when
 * those adapters are constructed, so they must be set before the building methods run. The
 * updaters find the first adapter of an exact class with getAdaptersOfType and pass the new data
 * to it.
 */
package com.garnorio.qvpai.activity.infoflow;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.garnorio.qvpai.entity.home.HomeOpusEntity;
import com.garnorio.qvpai.entity.home.OpusDetailEntity;
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity;
import com.garnorio.qvpai.entity.my.OpusEntity;
import com.garnorio.qvpai.entity.my.UserProfileEntity;
import com.garnorio.qvpai.entity.my.YuePaiEntity;
import com.garnorio.qvpai.entity.topic.TagDetailEntity;
import com.garnorio.qvpai.entity.topic.TopicSquareEntity;
import com.garnorio.qvpai.entity.topic.TopicSquareRecommendEntity;

import java.util.List;

import listener.ReplyListener;
import listener.TabListener;

/**
 * 信息流列表适配器
 */
public class InfoFlowDelegateAdapter extends BaseQfDelegateAdapter {


    /**
     * Passed to the comment adapters built by showOpusDetail and showYuePaiDetail; reassigning it
     * later does not reach adapters already built.
     */
    public ReplyListener itemSelectListener;
    /**
     * Passed to the tab and topic-top adapters at construction.
     */
    public TabListener tabSelectListener;

    public InfoFlowDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager layoutManager) {
        super(context, recycledViewPool, layoutManager);
    }


    /**
     * 空数据占位
     */
    public void addEmptyAdapter() {
        // Calls no update, so the placeholder appears only after a later update or setAdapters.
        getAdapters().add(new InfoFlowEmptyAdapter(context));
    }


    /**
     * 一行文字
     */
    public void addOneTextAdapter(int type) {
        getAdapters().add(new InfoFlowOneTextAdapter(context, type));
        update();
    }


    public void addYpHisAdapter() {
        // Like addEmptyAdapter, this leaves the registration to a later update.
        getAdapters().add(new InfoFlowYpHisAdapter(context));
    }


    //首页的按“关注、附近”及其他tab显示作品
    public void addHomeOpus(HomeOpusEntity data, String tabType) {
        List<OpusEntity> opusList=null;
        // "nearly" picks getNearly, "focus" picks getFocus, and any other tabType, null included,
        // picks getWorks; a null or empty source leaves opusList null.
        if("nearly".equals(tabType)){
             if (data.getNearly()  != null && data.getNearly().size() > 0) {
                 opusList=data.getNearly();
             }
        }
        else if("focus".equals(tabType)){
            if (data.getFocus()  != null && data.getFocus().size() > 0) {
                opusList=data.getFocus();
            }
        }
        else{
            if (data.getWorks()  != null && data.getWorks().size() > 0) {
                opusList=data.getWorks();
            }
        }


        if(opusList!=null&&opusList.size()>0) {
            List<InfoFlowMyOpusAdapter> opusAdapters = getAdaptersOfType(InfoFlowMyOpusAdapter.class);
            //已有作品适配器就追加到其中，否则新建一个
            if (opusAdapters != null && opusAdapters.size() > 0) {
                opusAdapters.get(0).appendItems(opusList);
            } else {
                getAdapters().add(new InfoFlowMyOpusAdapter(context, opusList));
            }
        }
        // Runs even when nothing was added.
        update();
    }



    /**
     * 我的作品列表
     */
    public void addMyOpus(List<OpusEntity> data, boolean seperateOpen) {
        if (data != null && data.size() > 0) {
            List<InfoFlowMyOpusAdapter> opusAdapters = getAdaptersOfType(InfoFlowMyOpusAdapter.class);
            //已有作品适配器就追加到其中，否则新建一个
            if (opusAdapters != null && opusAdapters.size() > 0) {
                opusAdapters.get(0).appendItems(data);
            } else {
                // seperateOpen only affects a newly created adapter; when items are appended to an
                // existing one it is ignored.
                getAdapters().add(new InfoFlowMyOpusAdapter(context, data, seperateOpen));
            }

        }
        update();
    }

    /**
     * 话题广场--地点列表
     */
    public void addOpusLocations(List<TopicSquareRecommendEntity> data) {
        // Each entry becomes its own module adapter.
        for (int i = 0; i < data.size(); i++) {
            getAdapters().add(new InfoFlowOpusLocationAdapter(context, data.get(i)));
        }
        update();
    }

    /**
     * 话题广场--热门话题
     */
    public void addTopicHot(TopicSquareEntity data) {
        for (int i = 0; i < data.getRecommend().size(); i++) {
            getAdapters().add(new InfoFlowTopicHotAdapter(context, data.getRecommend().get(i)));
        }
        update();
    }

    public void addTopicSquare(TopicSquareEntity data, int position, int selectedTab) {
        // Position 0 means the first load; only then are the header image pager and the tab bar
        // added, ahead of the topics.
        if (position == 0) {
            //顶部图片
            getAdapters().add(new InfoFlowTopicViewpagerAdapter(context, data.getTopImage()));
            getAdapters().add(new InfoFlowTopicTopAdapter(context, tabSelectListener));
        }
        // Tab 0 lists recommended topics; any other value lists followed ones.
        if (selectedTab == 0) {
            for (int i = 0; i < data.getRecommend().size(); i++) {//推荐话题
                getAdapters().add(new InfoFlowTopicHotAdapter(context, data.getRecommend().get(i)));
            }
        } else {
            for (int i = 0; i < data.getFocus().size(); i++) {//关注话题
                getAdapters().add(new InfoFlowTopicHotAdapter(context, data.getFocus().get(i)));
            }
        }
        update();
    }


    /**
     * 话题下作品列表
     */
    public void addTagWorkshot(TagDetailEntity data) {
        if (data.getWorkshot() != null && data.getWorkshot().size() > 0) {
            // Unlike addMyOpus, this always adds a new adapter instead of appending to an existing
            // one.
            getAdapters().add(new InfoFlowMyOpusAdapter(context, data.getWorkshot()));
        }
        update();
    }

    /**
     * 增加约拍列表
     */
    public void addYuePaiList(List<YuePaiEntity> data) {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // Null entries are skipped.
                if(data.get(i)!=null) {
                    InfoFlowYuePaiAdapter adapter = new InfoFlowYuePaiAdapter(context, data.get(i));
                    adapter.setDeleteListener(new InfoFlowYuePaiAdapter.OnDeleteListener() {
                        @Override
                        public void onDeleted(QfModuleAdapter adapter) {
                            // Drops this adapter from the local list and rebuilds, so deleting one
                            // item registers the whole list again.
                            getAdapters().remove(adapter);
                            update();
                        }
                    });
                    getAdapters().add(adapter);
                }
            }
        }
        update();
    }


    /**
     * 首页--tab
     */
    public void addHomeTabs(HomeOpusEntity data, List<HomeOpusEntity.TagsBean> tags) {
        if (tags != null && tags.size() > 0) {
            getAdapters().add(new InfoFlowHomeTabAdapter(context, tags, tabSelectListener));
        }
        update();
    }

    /**
     * 我的页面--顶部banner头
     */
    public void showMyProfile(Fragment fragment, UserProfileEntity data) {
        // Empties the list first, so the profile header and tabs start at the top.
        reset();
        getAdapters().add(new InfoFlowMyTopAdapter(fragment, data));
        getAdapters().add(new InfoFlowMyTabAdapter(context, data, tabSelectListener));
        // 1103 shows the footer progress bar; the adapter notified is the tab adapter, which is
        // last at this point.
        setLoadState(1103);
        update();
    }

    /**
     * 作品详情
     */
    public void showOpusDetail(OpusDetailEntity data) {
        reset();
        // The order of adds is the display order: image pager, work header, then comments that
        // share the page's view pool.
        getAdapters().add(new InfoFlowYpViewpagerAdapter(context, data.getAttachments()));
        getAdapters().add(new InfoFlowOpusTopAdapter(context, data));

      getAdapters().add(new InfoFlowOpusCommentAdapter(context, data,getRecycledViewPool(), itemSelectListener));

        update();
    }

    /**
     * 刷新我的页面顶部名称
     */
    public void updateMyTopName(String name) {
        List<InfoFlowMyTopAdapter> adapters = getAdaptersOfType(InfoFlowMyTopAdapter.class);
        if (adapters != null && adapters.size() > 0) {
            // Only the first top adapter is renamed; the rebuild runs whether or not one was
            // found.
            adapters.get(0).updateBanner(name);
        }
        update();
    }


    /**
     * 设置条目选择回调
     */
    public void setOnItemSelectListener(ReplyListener listener) {
        this.itemSelectListener = listener;
    }

    /**
     * 设置tab回调
     */
    public void setOnTabSelectedListener(TabListener listener) {
        this.tabSelectListener = listener;
    }




    /**
     * 约拍详情
     */
    public void showYuePaiDetail(YuePaiDetailEntity data) {
        reset();
        getAdapters().add(new InfoFlowYpCommentAdapter(context, data, getRecycledViewPool(), itemSelectListener));
        update();
    }

    /**
     * 约拍--刷新回复列表
     */
    public void refreshYpComments  (){
        List<InfoFlowYpCommentAdapter> adapters = getAdaptersOfType(InfoFlowYpCommentAdapter.class);
        if (adapters != null && adapters .size() > 0) {
           // No update follows, unlike the add methods.
           adapters.get(0).refresh();
        }
    }


    /**
     * 我的页面刷新tab
     */
    public void updateMyTabProfile(UserProfileEntity data) {
        List<InfoFlowMyTabAdapter> adapters = getAdaptersOfType(InfoFlowMyTabAdapter.class);
        if (adapters != null && adapters.size() > 0) {
            // No update follows here or in updateMyTabIndex.
            adapters.get(0).setProfile(data);
        }

    }

    /**
     * 我的页面刷新tab index
     */
    public void updateMyTabIndex(int index) {
        List<InfoFlowMyTabAdapter> adapters = getAdaptersOfType(InfoFlowMyTabAdapter.class);
        if (adapters != null && adapters.size() > 0) {
            adapters.get(0).setSelectedTab(index);
        }

    }



    /**
     * 话题详情--显示数据
     */
    public void showTopicDetail(TagDetailEntity data) {
        // Empties only the local list; the update at the end replaces what the parent has
        // registered.
        clearAdapters();
        // Type 3 selects the activities header; any other type selects the location header.
        if (data.getType() == 3) {//活动
            getAdapters().add(new InfoFlowTopicActivitiesAdapter(context, data));
        } else {
            getAdapters().add(new InfoFlowTopicLocationAdapter(context, data));
        }
        getAdapters().add(new InfoFlowTopicTopAdapter(context, tabSelectListener));

        if (data.getWorkshot() != null && data.getWorkshot().size() > 0) {//话题下作品列表
            getAdapters().add(new InfoFlowMyOpusAdapter(context, data.getWorkshot()));
        }
        update();
    }

    /**
     * 保留列表的前两个，删除其余
     */
    public void trimAdapters() {
        if (getAdapters().size() > 2) {
            // Removing from the end keeps the lower indices stable; at size 5 this removes 4, 3
            // and 2, keeping the first two. At size 2 or less nothing changes and no update runs.
            for (int i = getAdapters().size() - 1; i > 1; i--) {
                getAdapters().remove(i);
            }
            update();
        }
    }

}
