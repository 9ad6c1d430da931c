/*
 * Lists the member's collected works from MemberApi.getPersonalWorks in a swipe-menu RecyclerView,
 * with pull-to-refresh, a delete button in each row's right swipe menu, and a button that opens
 * CreateFavoritesDialog. loadCollections fetches the whole list in one call with no paging and
 * replaces the adapter rows; init, the pull-to-refresh listener and the dialog's refresh callback
 * all call it. A delete sends the row's collect_id to CommentApi.deleteCollection and removes the
 * row locally only when the reply's status is true; a false status shows the server message
 * through ToastHelper.showToastIfLoggedIn. The request and deleteRequest fields hold the latest
 * call of each kind.
 */
package com.garnorio.qvpai.fragment.my;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.BaseFragment;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.FragmentCollectOpusBinding;
import com.garnorio.qvpai.entity.my.CollectionOpusEntity;
import com.garnorio.qvpai.fragment.adapter.CollectOpusAdapter;

import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeMenuItemClickListener;

import app.dialog.CreateFavoritesDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import com.garnorio.qvpai.widget.listener.OnRefreshListener;

import network.ApiClient;

import api.CommentApi;
import api.MemberApi;

import app.util.DensityUtils;
import app.util.ToastHelper;

public class CollectOpusFragment extends BaseFragment<FragmentCollectOpusBinding> implements View.OnClickListener{
    /**
     * Latest list call; each loadCollections overwrites it.
     */
    public Call<BaseCallEntity<List<CollectionOpusEntity>>> request;

    public CollectOpusAdapter adapter;
    /**
     * Latest delete call; each deleteOpus overwrites it.
     */
    public Call<BaseCallEntity> deleteRequest;

    public static CollectOpusFragment newInstance(){
        return new CollectOpusFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_collect_opus;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        adapter = new CollectOpusAdapter(mContext);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Tells RecyclerView that adapter changes do not change its own size, so it need not
        // measure itself again on each update.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The swipe-menu creator and click listener are set before setAdapter, the order the
        // swipe-menu RecyclerView library expects.
        binding.recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        binding.recyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        binding.recyclerView.setAdapter(adapter);
        loadCollections();
    }

    public final void loadCollections(){
        // No page argument: the whole collection comes back in one reply.
        request = ApiClient.create(MemberApi.class).getPersonalWorks();
        request.enqueue(new MyCallback<BaseCallEntity<List<CollectionOpusEntity>>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<List<CollectionOpusEntity>>> response) {
                // The spinner stops whether or not the body holds data; a null body or null data
                // leaves the rows as they were.
                if(binding.swipeRefreshLayout.isRefreshing()){
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                if(response.body() != null && response.body().getData() != null){
                    List<CollectionOpusEntity> entities = response.body().getData();
                    // Any returned list replaces the adapter data; setData keeps the old rows for
                    // an empty list, so an empty one clears them.
                    if(entities.isEmpty()){
                        adapter.clear();
                    }else{
                        adapter.setData(entities);
                    }
                }
            }
            @Override
            public void onFail(Throwable t) {
                if(binding.swipeRefreshLayout.isRefreshing()){
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    public SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // The left menu gets no item for any viewType, so only the right swipe menu shows
                // a button.
                int width = DensityUtils.dpToPx(78.0F);

                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                        .setBackground(new ColorDrawable(Color.rgb(249, 63, 37)))
                        .setText("删除") // 文字。
                        .setTextColor(Color.WHITE) // 文字颜色。
                        .setTextSize(16) // 文字大小。
                        .setWidth(width) // 宽度。
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 高度。
                swipeRightMenu.addMenuItem(deleteItem);// 添加删除。
        }
    };


    /**
     * 菜单点击监听。
     */
    public SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu(); // 关闭被点击的菜单。
            int position = menuBridge.getAdapterPosition(); // 菜单在RecyclerView的位置。
            // getPosition is the index of the tapped menu item; 0 is the delete button, the only
            // item swipeMenuCreator adds.
            if (menuBridge.getPosition() == 0) {
                // This position picks the row now; the row itself is removed when the delete
                // reply arrives.
                deleteOpus(adapter.getData().get(position).getCollect_id(), position);
            }
        }
    };

    /**
     * collectId names the entry on the server; adapterPosition picks the local row at call time,
     * which is removed only after the server reports success.
     */
    public final void deleteOpus(int collectId, int adapterPosition) {
        // The entity is captured now and later removed through List.remove(Object), not by index,
        // so if the rows move or are replaced before the reply arrives, the captured entry is
        // still the one removed.
        final CollectionOpusEntity item = adapter.getData().get(adapterPosition);
        deleteRequest = ApiClient.create(CommentApi.class).deleteCollection(collectId);
        deleteRequest.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if(response.body() != null){
                    if(response.body().isStatus()){
                        adapter.getData().remove(item);
                        // The row is removed from the backing list directly, so the whole list is
                        // rebound rather than one position.
                        adapter.notifyDataSetChanged();
                    }else{
                        // A false status leaves the row in place and shows the server's msg as the
                        // toast text.
                        ToastHelper.showToastIfLoggedIn("" + response.body().getMsg());
                    }
                }
            }
            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    @Override
    public void initListener() {
        // Clicks on tvCreateFavorites reach onClick below, which opens the create dialog.
        binding.tvCreateFavorites.setOnClickListener(this);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCollections();
            }
        });
    }

    public CreateFavoritesDialog createFavoritesDialog;

    public final void showCreateDialog() {
        // The dialog is built once and reused; its refresh listener is set again on each show and
        // reloads the list.
        if(createFavoritesDialog == null){
            createFavoritesDialog = new CreateFavoritesDialog(mContext);
        }
        createFavoritesDialog.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCollections();
            }
        });
        createFavoritesDialog.show();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_create_favorites){
            showCreateDialog();
        }
    }
}
