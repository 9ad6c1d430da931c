/*
 * Lists collections. Each row shows a title, a collect count and up to three cover images taken
 * from the first three works of the collection. Tapping a row opens CollectOpusActivity for that
 * row's collect_id. setData swaps in the caller's list, clear empties it and getData returns it,
 * so all three work on one shared list object.
 */
package com.garnorio.qvpai.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.my.CollectOpusActivity;
import com.garnorio.qvpai.entity.my.CollectionOpusEntity;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;

public class CollectOpusAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    public List<CollectionOpusEntity> opusList;

    public CollectOpusAdapter(Context context) {
        this.context = context;
        opusList = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }
    /**
     * A null or empty list leaves the current rows in place, but the adapter still redraws. A
     * non-empty list is kept as the object itself, so a later clear also empties the caller's
     * list.
     */
    public void setData(List<CollectionOpusEntity> list){
        if(list!=null&&list.size()>0){
            this.opusList=list;
        }

        notifyDataSetChanged();
    }
    public void clear(){
        opusList.clear();
        notifyDataSetChanged();
    }

    public List<CollectionOpusEntity> getData(){
        return opusList;
    }
    @Override
    public int getItemCount() {
        return opusList.size() ;
    }

    public static class CollectOpusViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover1; //封面
        public ImageView cover2; //封面
        public ImageView cover3; //封面
        public TextView title; //标题
        public TextView count; //数量
        public View itemView;//itemview

        public CollectOpusViewHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            title = itemView.findViewById(R.id.tv_name);
            count = itemView.findViewById(R.id.tv_num);
            cover1 = itemView.findViewById(R.id.simpleDraweeView1);
            cover2 = itemView.findViewById(R.id.simpleDraweeView2);
            cover3 = itemView.findViewById(R.id.simpleDraweeView3);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only builds CollectOpusViewHolder, so this check passes for every
        // row.
        if (holder instanceof CollectOpusViewHolder) {
            CollectOpusViewHolder collectOpusViewHolder = (CollectOpusViewHolder) holder;
            final CollectionOpusEntity entity = opusList.get(position);
            collectOpusViewHolder.title.setText(entity.getTitle() + "");
            collectOpusViewHolder.count.setText("数量:" + entity.getCollects());
            // All three covers are set on every bind, empty slots included, because holders are
            // reused and would otherwise keep a previous row's images. Example: with two works,
            // cover1 and cover2 get the logos of works 0 and 1, and cover3 gets an empty URL with
            // icon_collect_empty.
            if (entity.getWorks() != null) {
                // Each pass fills exactly the one slot matched by i. The size check keeps lists
                // shorter than three from being indexed past their end.
                for (int i = 0; i < 3; i++) {
                    if(i==0){
                        if (i < entity.getWorks() .size()) {
                            ImageLoader.loadImageSized(context, entity.getWorks().get(i).getLogo(), collectOpusViewHolder.cover1, R.mipmap.icon_collect_empty,R.mipmap.icon_collect_empty);
                        } else {
                            ImageLoader.loadImageSized(context, "", collectOpusViewHolder.cover1, R.mipmap.icon_collect_empty,R.mipmap.icon_collect_empty);
                        }
                    }
                    if(i==1){
                        if (i < entity.getWorks().size()) {
                            ImageLoader.loadImageSized(context, entity.getWorks().get(i).getLogo(), collectOpusViewHolder.cover2, R.mipmap.icon_collect_empty,R.mipmap.icon_collect_empty);
                        } else {
                            ImageLoader.loadImageSized(context,"", collectOpusViewHolder.cover2, R.mipmap.icon_collect_empty,R.mipmap.icon_collect_empty);
                        }
                    }

                    if(i==2){
                        if (i < entity.getWorks().size()) {
                            ImageLoader.loadImageSized(context, entity.getWorks().get(i).getLogo(), collectOpusViewHolder.cover3, R.mipmap.icon_collect_empty,R.mipmap.icon_collect_empty);
                        } else {
                            ImageLoader.loadImageSized(context,"", collectOpusViewHolder.cover3, R.mipmap.icon_collect_empty,R.mipmap.icon_collect_empty);
                        }
                    }


                }

            } else {
                // With no works list at all, all three covers get an empty URL, with
                // icon_collect_empty passed for both drawable arguments.
                ImageLoader.loadImageSized(context, "", collectOpusViewHolder.cover1, R.mipmap.icon_collect_empty,R.mipmap.icon_collect_empty);
                ImageLoader.loadImageSized(context, "", collectOpusViewHolder.cover2, R.mipmap.icon_collect_empty,R.mipmap.icon_collect_empty);
                ImageLoader.loadImageSized(context, "", collectOpusViewHolder.cover3, R.mipmap.icon_collect_empty,R.mipmap.icon_collect_empty);
            }
            // entity is final and captured here, so the tap opens this row's collection. The
            // listener is replaced on each bind, so a reused holder never opens an earlier row.
            collectOpusViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CollectOpusActivity.startWithCollectId(context,entity.getCollect_id());
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Every row uses item_collect_opus. It is inflated without attaching to parent so that
        // RecyclerView adds it itself.
        return new CollectOpusViewHolder(inflater.inflate(R.layout.item_collect_opus, parent, false));
    }

}
