/*
 * Shows a full-width picker anchored to the bottom of the screen that walks an area hierarchy one
 * level per tab. Page 0 lists the provinces held by MyApplication, and picking an item on page N
 * requests that item's children through TopicApi and shows them on page N+1. titles, pageViews,
 * adapters and selected are kept in step by level, and the pager shows as many pages as titles
 * holds. When a pick has no children, or needLoad is off at level 1 or deeper, the path in
 * selected goes to the AddressPickListener and the dialog closes.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.topic.ProvinceEntity;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import api.TopicApi;
import listener.AddressPickListener;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;

public class AddressPickDialog extends Dialog implements View.OnClickListener{
    public Context context;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ProgressBar progressBar;

    public AddressPagerAdapter pagerAdapter;

    public AddressPickListener pcaListener;

    /**
     * When true, every pick requests the next level; setNeedLoad changes it.
     */
    public boolean needLoad=true;

    /**
     * Page views and their adapters are indexed by level. Both may hold more entries than titles
     * after a shallower re-pick, but only the first titles.size() pages are shown.
     */
    public List<View> pageViews=new ArrayList<>();
    /**
     * One tab title per shown page. The last one is the placeholder until a leaf is picked.
     */
    public List<String> titles=new ArrayList<>();
    /**
     * The entity picked at each level, by level index. It holds either as many entries as titles
     * or one fewer.
     */
    public List<ProvinceEntity> selected=new ArrayList<>();

    /**
     * Holds the most recent child-list request.
     */
    public Call<BaseCallEntity<List<ProvinceEntity>>> pendingCall;

    public List<AreaAdapter> adapters=new ArrayList<>();


    public AddressPickDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public AddressPickDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
        setContentView(R.layout.dialog_address_pick);
        Window window = getWindow();
        // Stretch the window across the screen and pin it to the bottom so it opens as a sheet.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        progressBar = findViewById(R.id.pro_footer);

        findViewById(R.id.rl_title1).setVisibility(View.VISIBLE);


        titles.add("请选择");

        // Level 0 comes from the application's cached province list, not from a request.
        addPage(0, MyApplication.getProvinces());

        pagerAdapter = new AddressPagerAdapter();

        viewPager.setAdapter(pagerAdapter);

        // Tabs take their labels from getPageTitle, so titles must be filled before this call.
        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.iv_close).setOnClickListener(this);

    }

    /**
     * position is the level of the page that holds entity. selectedEntity is null for a user pick;
     * during restore it is the child to mark once entity's children arrive on page position. The
     * request is asynchronous, so the lists change only inside the callback.
     */
    public final void selectArea(int position,ProvinceEntity entity,ProvinceEntity selectedEntity){
        // With needLoad off, any forward pick from level 1 down ends the selection without a request.
        if(!needLoad && position >=1 && selectedEntity==null){
            //无需加载下一级
            titles.set(position,entity.getName());
            pagerAdapter.notifyDataSetChanged();
            if(selected.size()==titles.size()){
                // selected already has an entry for this level, so it is replaced rather than
                // appended.
                selected.set(position,entity);
            }else {
                selected.add(entity);
            }
            if(pcaListener!=null){
                pcaListener.onPicked(selected);
            }
            dismiss();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        pendingCall= ApiClient.create(TopicApi.class).getProvinces(entity.getAreaId());
        pendingCall.enqueue(new MyCallback<BaseCallEntity<List<ProvinceEntity>>>() {
            @Override
            public void onFail(Throwable error) {
                // On failure only the spinner is hidden; tabs and selection stay as they were.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuc(Response<BaseCallEntity<List<ProvinceEntity>>> response) {
                progressBar.setVisibility(View.GONE);
                if(response.body()!=null){
                    if(response.body().getData()!=null && response.body().getData().size()>0){
                        if(selectedEntity==null){
                            // Trim from the end down to position so removals don't shift lower
                            // indices. Example: titles [A, B, placeholder] and selected [A, B],
                            // re-pick at 0. At i=2 only the title is dropped (2 is not below
                            // selected's size of 2). At i=1 B is dropped from both lists. At i=0
                            // title 0 is renamed and selected[0] replaced. Appending the
                            // placeholder then leaves two tabs.
                            for (int i = titles.size()-1; i >=position; i--) {
                                if(i>position){
                                    if(i<selected.size()) {
                                        selected.remove(i);
                                    }
                                    titles.remove(i);
                                }else if(i==position){
                                    titles.set(i,entity.getName());
                                    if(selected.size()==titles.size()){
                                        selected.set(position,entity);
                                    }else {
                                        selected.add(entity);
                                    }
                                }
                            }

                            titles.add("请选择");
                            // 如果之前有请求到地址, 直接帮替换数据
                            if (position+1 < adapters.size()){
                                adapters.get(position+1).setNewData(response.body().getData());
                            }else {
                                addPage(position+1,response.body().getData());
                            }
                            // Rebuilding the tabs picks up the changed titles and tab count.
                            tabLayout.setupWithViewPager(viewPager);
                            pagerAdapter.notifyDataSetChanged();
                            // getTabAt returns null if the tab is absent; the catch keeps the
                            // resulting exception inside the callback.
                            try {
                                tabLayout.getTabAt(position + 1).select();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else {
                            // 已经请求过地址, 再次请求的数据, 只执行替换. 按钮状态更新.
                            List<ProvinceEntity> data = response.body().getData();
                            // Only the entity whose areaId matches the restored child is marked,
                            // so its check icon shows on page position.
                            for (ProvinceEntity area : data){
                                if (area.getAreaId() == selectedEntity.getAreaId()){
                                    area.setStatus(true);
                                }else {
                                    area.setStatus(false);
                                }
                            }
                            // The data is dropped if no page exists yet for this level.
                            if (position<adapters.size()){
                                adapters.get(position).setNewData(data);
                            }
                        }
                    }else {
                        // An empty child list makes entity a leaf. Titles are cut to position+1
                        // and selected to position, so the leaf is appended as the last entry
                        // before the path is reported.
                        while (titles.size() > position + 1) {
                            titles.remove(titles.size() - 1);
                        }
                        while (selected.size() > position) {
                            selected.remove(selected.size() - 1);
                        }
                        titles.set(position,entity.getName());
                        pagerAdapter.notifyDataSetChanged();
                        if(selected.size()==titles.size()){
                            selected.set(position,entity);
                        }else {
                            selected.add(entity);
                        }
                        if(pcaListener!=null){
                            pcaListener.onPicked(selected);
                        }
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * areas is the list shown on this page. The adapter is stored at index, replacing any earlier
     * one, so the click lookup reaches this adapter.
     */
    public final void addPage(int index,List<ProvinceEntity> areas){
        // Inflating with a null root and attachToRoot false leaves the page detached until
        // instantiateItem adds it.
        View view=LayoutInflater.from(context).inflate(R.layout.fragment_address,null,false);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        AreaAdapter adapter=new AreaAdapter(R.layout.fragment_address_item,areas);

        recyclerView.setAdapter(adapter);

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<ProvinceEntity> data = adapters.get(index).getData();
                ProvinceEntity provinceEntity = data.get(position);
                // 更改其他项按钮状态
                for (int i = 0; i < data.size(); i++){
                    if (i == position){
                        data.get(i).setStatus(true);
                    }else {
                        data.get(i).setStatus(false);
                    }
                }
                adapters.get(index).notifyDataSetChanged();
                // A null selectedEntity marks this as a user pick, which rebuilds the deeper
                // levels.
                selectArea(index,provinceEntity,null);
            }
        });

        // Callers pass an index no greater than the current page count, so the lists stay aligned
        // by level.
        if(index<pageViews.size()){
            pageViews.set(index,view);
            adapters.set(index,adapter);
        }else {
            pageViews.add(view);
            adapters.add(adapter);
        }
    }

    public void setNeedLoad(boolean needLoad) {
        this.needLoad = needLoad;
    }

    /**
     * Rebuilds an earlier pick. titles and selected are copied in, levels 1 and up get empty
     * pages, and page 0 is marked. Each level i is then filled by requesting the children of
     * selected[i-1] and marking selected[i]. Nothing happens when selected is null or empty.
     * titles should not have more entries than selected, since every title needs a page.
     */
    public void restoreSelection(List<String> titles,List<ProvinceEntity> selected){
        if(selected!=null && selected.size()>0){
            this.titles.clear();
            this.titles.addAll(titles);
            this.selected.clear();
            this.selected.addAll(selected);
            for (int i = 0; i < selected.size(); i++) {
                if(i>0){
                    addPage(i,new ArrayList<>());
                }
            }
            // Notify after the pages exist so the pager can instantiate every level.
            pagerAdapter.notifyDataSetChanged();

            int areaId = selected.get(0).getAreaId();
            // 恢复第一页[0]的选择状态
            for (ProvinceEntity entity : adapters.get(0).getData()){
                if (entity.getAreaId() == areaId){
                    entity.setStatus(true);
                }else {
                    entity.setStatus(false);
                }
            }
            adapters.get(0).notifyDataSetChanged();

            // The requests are enqueued together and may complete in any order; each one fills
            // only its own level.
            for (int i = 0; i < selected.size(); i++) {
                if(i>0){
                    //手动点击上一级地址以加载及刷新本级地址
                    selectArea(i,selected.get(i-1),selected.get(i));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_close){
            dismiss();
        }
    }

    /**
     * Hides the header row that the constructor makes visible.
     */
    public void hideTitle(){
        findViewById(R.id.rl_title1).setVisibility(View.GONE);
    }

    /**
     * The listener receives the live selected list itself, not a copy.
     */
    public void setOnPCAListener(AddressPickListener pcaListener){
        this.pcaListener=pcaListener;
    }

    /**
     * Serves the prebuilt views in pageViews. The page count follows titles, not pageViews.
     */
    public class AddressPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view itself as the key, so identity is enough.
            return view==object;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(pageViews.get(position));
        }
    }

    public class AreaAdapter extends BaseQuickAdapter<ProvinceEntity> {

        public AreaAdapter(int layoutResId, List<ProvinceEntity> data) {
            super(layoutResId, data);
        }


        @Override
        public void convert(BaseViewHolder helper, ProvinceEntity item) {
            // The check icon follows the status flag set by the click and restore code, because
            // rows are rebound on notifyDataSetChanged.
            if (item.isStatus()){
                helper.setVisible(R.id.iv_select, true);
            }else {
                helper.setGone(R.id.iv_select);
            }
            helper.setText(R.id.tv_content, item.getName());
        }



    }
}
