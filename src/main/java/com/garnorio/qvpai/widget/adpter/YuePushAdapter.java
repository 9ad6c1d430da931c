/*
 * Lists posts in a RecyclerView and always ends the list with one extra footer row that uses its
 * own layout. Each post row is filled in two passes: first the text, price and avatar, then the
 * cover, location, badges and a selection toggle. Selection is stored as uids in selectedUids and
 * is capped by maxCount. setData clears the selection, setMaxCount selects the first maxCount
 * posts, and each toggle tells the registered listener. Prices come from the post's own payment
 * fields when it has no specs, and from its spec list otherwise.
 */
package com.garnorio.qvpai.widget.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.home.YuePaiDetailActivity;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.home.YueSpecEntity;
import com.garnorio.qvpai.entity.my.YuePaiEntity;
import com.garnorio.qvpai.utils.EmptyViewHolder;

import app.util.AmountFormatter;
import app.util.AppUtils2;
import app.util.ImageLoader;
import app.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class YuePushAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    public List<YuePaiEntity> entities;
    public static final int VIEW_TYPE_ITEM = 1;
    /**
     * Selection is keyed by uid, not by position, so two rows with the same uid show and toggle
     * the same state, and a uid stays selected when rows shift after appendData.
     */
    public List<String> selectedUids = new ArrayList<>();
    /**
     * Starts at 0, so until setMaxCount is called every tap on an unselected row hits the cap
     * check and only shows the toast.
     */
    public int maxCount = 0;
    public OnSelectionChangeListener selectionListener;

    public YuePushAdapter(Context context) {
        this.context = context;
        this.entities = new ArrayList<>();
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Inserts after the current last post, so the footer moves down; with 10 posts and 5 new ones,
     * positions 10 to 14 are announced. A null or empty list changes nothing.
     */
    public void appendData(List<YuePaiEntity> appendEntities) {
        if (appendEntities != null && appendEntities.size() > 0) {
            int start = entities.size();
            this.entities.addAll(appendEntities);
            notifyItemRangeInserted(start, appendEntities.size());
        }
    }

    /**
     * Unlike setData, this keeps selectedUids, so uids chosen before the clear stay selected if
     * the same posts come back.
     */
    public void clearData() {
        entities.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy; changing it without a notify call leaves the
     * RecyclerView out of step.
     */
    public List<YuePaiEntity> getData() {
        return entities;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer row, so the count is 1 even when there are no posts.
        return entities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position gets view type 1203, which onCreateViewHolder maps to the footer
        // layout; every other position is a post.
        if(position == getItemCount()-1) {
            return 1203;
        }

        return VIEW_TYPE_ITEM;
    }

    /**
     * The live list, so callers see later toggles and any change they make alters what the rows
     * show.
     */
    public List<String> getSelectedUids() {
        return selectedUids;
    }

    /**
     * Fills the content text, avatar and price, and makes the whole row open the post's detail
     * screen.
     */
    public final void bindBasicInfo(final YuePushViewHolder holder, int position) {
        final YuePaiEntity entity = entities.get(position);
        holder.contentText.setText(entity.getContent() + "");
        ImageLoader.loadBorderedAvatar(context, entity.getAvatar(), holder.avatarImage, AppUtils2.getRoleColor(entity.getSex()),1);
        // Both price views are blanked first because recycled holders keep old text, and some
        // payment codes below set only one view or neither.
        holder.prefixText.setText("");
        holder.paymentText.setText("");
        // With no specs the price comes from the post's own fields; otherwise bindSpecPrice
        // decides it.
        if (entity.getSpecs() == null || entity.getSpecs().size() <= 0) { // 标准约拍
            // For payment_type 2 the minimum cost gets a "起" suffix, so cost_min 200 shows as
            // "200起"; any other type uses cost as given.
            String money = (entity.getPayment_type() == 2) ? entity.getCost_min() + "起" : entity.getCost();

            //支付方式（4面议，1互免，2收费，3付费）
            if (entity.getPayment() == 4) {
                holder.paymentText.setText("费用协商");
            } else if (entity.getPayment() == 1) {
                holder.paymentText.setText("互免");
            } else if (entity.getPayment() == 2) {
                holder.prefixText.setText("¥");
                holder.paymentText.setText(money);
            } else if (entity.getPayment() == 3) {
                holder.prefixText.setText("酬劳¥");
                holder.paymentText.setText(money);
            }
        } else { // 多规格约拍
            // Both price views are already blank here, so a spec list that matches no pay method
            // leaves the price empty.
            bindSpecPrice(entity, holder);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen by publish id, passing false as the third argument.
                YuePaiDetailActivity.start4(context, entity.getPublishId(), false);
            }
        });
    }

    /**
     * Fills the cover, the city and role line, name colour, badges, online dot and the selection
     * icon, and sets the toggle's click handler.
     */
    public final void bindDetailInfo(final YuePushViewHolder holder, int position) {
        final YuePaiEntity entity = entities.get(position);

        // 图片信息
        AttachBean bean;
        // Uses the first attachment if there is one; otherwise an empty bean stands in so the URL
        // lookups below need no null checks.
        if (entity.getAttachments() != null && entity.getAttachments().size() > 0 && entity.getAttachments().get(0) != null) {
            bean = entity.getAttachments().get(0);
        } else {
            bean = new AttachBean();
        }
        // Prefers the thumbnail URL and falls back to the full URL when the thumbnail is empty.
        if (!TextUtils.isEmpty(bean.getThumbUrl())) {
            ImageLoader.loadImage(context, bean.getThumbUrl(), holder.coverImage);
        } else {
            ImageLoader.loadImage(context, bean.getUrl(), holder.coverImage);
        }

        // Uses at most the first two city names and adds the role after a space; cities [A, B, C]
        // with type 2 give "A B 摄影师". Other types add no role word.
        String location = "";
        if (entity.getCities() != null && entity.getCities().size() > 0) {
            location += entity.getCities().get(0).getName();
            if (entity.getCities().size() >= 2) {
                location += " " + entity.getCities().get(1).getName();
            }
        }

        if (!location.isEmpty()) location += " ";
        switch (entity.getType()) {
            case 1: // 1 模特；2 摄影师；3 化妆师；
                location += "模特";
                break;
            case 2:
                location += "摄影师";
                break;
            case 3:
                location += "化妆师";
                break;
        }

        holder.cityText.setText(location);
        //会员标识
        if (entity.isMembership()) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_f9e3b9));
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_999999));
        }

        //有规格时显示
        if (entity.getSpecs() != null && entity.getSpecs().size() > 0) {
            holder.goodText.setVisibility(View.VISIBLE);
        } else {
            holder.goodText.setVisibility(View.GONE);
        }

        //与我联系过
        if (entity.isContacted()) {
            holder.chatText.setVisibility(View.VISIBLE);
        } else {
            holder.chatText.setVisibility(View.GONE);
        }

        holder.viewText.setText("阅读" + entity.getShow());

        // Status "1" gets one round background, "2" or "3" get another, and any other value
        // removes the background.
        if (entity.getLoginStatus().equals("1")) {
            holder.statusFrame.setBackgroundResource(R.drawable.round_00ff17);
        } else if (entity.getLoginStatus().equals("2") || entity.getLoginStatus().equals("3")) {
            holder.statusFrame.setBackgroundResource(R.drawable.round_ffc800);
        } else {
            holder.statusFrame.setBackground(null);
        }

        // Sets the icon from the current selection because recycled holders keep the previous
        // row's icon.
        if (selectedUids.contains(entity.getUid())) {
            holder.videoIcon.setImageResource(R.mipmap.icon_comment_select);
        } else {
            holder.videoIcon.setImageResource(R.mipmap.icon_comment_normal);
        }

        holder.videoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the cap, only rows that are not yet selected are refused, so a selected row
                // can still be deselected; with maxCount 3 and 3 selected, a fourth tap shows the
                // toast and returns.
                if (selectedUids.size() >= maxCount && !selectedUids.contains(entity.getUid())) {
                    ToastHelper.showToastIfLoggedIn("最多打招呼" + maxCount + "人");
                    return;
                }
                if (selectedUids.contains(entity.getUid())) {
                    selectedUids.remove(entity.getUid());
                } else {
                    selectedUids.add(entity.getUid());
                }
                // Only this holder's icon is updated and no notify is sent, so other rows keep
                // their current state until rebound.
                if (selectedUids.contains(entity.getUid())) {
                    holder.videoIcon.setImageResource(R.mipmap.icon_comment_select);
                } else {
                    holder.videoIcon.setImageResource(R.mipmap.icon_comment_normal);
                }
                // Fires only after a real toggle, not after the cap refusal above.
                if(selectionListener != null) {
                    selectionListener.onSelectionChanged();
                }
            }
        });
    }

    /**
     * Rebuilds the selection from scratch. When checked, it takes the uids of the first min(size,
     * maxCount) posts in list order, so 8 posts with maxCount 5 select the first five. It then
     * rebinds every row.
     */
    public void selectAll(boolean  checked) {
        selectedUids.clear();
        if (checked) {
            for (int index = 0; index < entities.size(); index++) {
                if (index < maxCount) {
                    selectedUids.add(entities.get(index).getUid());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Also clears the selection, so call setMaxCount after this to pre-select. A null list leaves
     * only the footer.
     */
    public void setData(List<YuePaiEntity> list) {
        this.selectedUids.clear();
        this.entities.clear();
        if (list != null) {
            this.entities.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Narrows the long to int, then selects right away from whatever posts are loaded; if this
     * runs before setData, the later setData clears that selection.
     */
    public void setMaxCount(long max) {
        this.maxCount = (int) max;
        selectAll(true);
    }

    /**
     * Picks one price label from the specs in order of precedence. The first spec with pay method
     * 3 wins and shows "酬劳¥" plus its price. Failing that, any method 1 shows "互免". Failing that,
     * any method 2 shows "¥" plus the lowest price across all specs. Prices go through
     * formatCentsToYuan.
     */
    public void bindSpecPrice(YuePaiEntity entity, YuePushViewHolder holder) {
        List<YueSpecEntity> specs = entity.getSpecs();
        boolean hasPaymentType = false;
        //有酬劳
        for (YueSpecEntity spec : specs) {
            if (spec.getPay_method() == 3) {
                holder.prefixText.setText("酬劳¥");
                holder.paymentText.setText(AmountFormatter.formatCentsToYuan(spec.getPrice()));
                hasPaymentType = true;
                break;
            }
        }
        //有互免
        boolean hasMutualExemption = false;
        for (YueSpecEntity spec : specs) {
            if (spec.getPay_method() == 1) {
                hasMutualExemption = true;
                break;
            }
        }
        //有收费
        boolean hasPaymentFee = false;
        for (YueSpecEntity spec : specs) {
            if (spec.getPay_method() == 2) {
                hasPaymentFee = true;
                break;
            }
        }

        //收费相关
        int min = 0, max = 0;
        boolean firstPrice = true;
        if (!hasPaymentType) {
            for (YueSpecEntity spec : specs) {
                if (firstPrice) {
                    min = max = spec.getPrice();
                    firstPrice = false;
                    continue;
                }
                if (spec.getPrice() < min) {
                    min = spec.getPrice();
                } else if (spec.getPrice() > max) {
                    max = spec.getPrice();
                }
            }

            // Mutual exemption takes priority over a fee when both methods are present; if neither
            // is found, the text stays as bindBasicInfo cleared it.
            if (hasMutualExemption) {
                holder.paymentText.setText("互免");
            } else if (hasPaymentFee) {
                holder.prefixText.setText("¥");
                holder.paymentText.setText(AmountFormatter.formatCentsToYuan(min));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer holder fails this check and gets no binding; post rows are bound basic info
        // first, then detail.
        if (holder instanceof YuePushViewHolder) {
            bindBasicInfo((YuePushViewHolder) holder, position);
            bindDetailInfo((YuePushViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than the footer value inflates the post layout.
        if(viewType != 1203) {
            return new YuePushViewHolder(inflater.inflate(R.layout.item_my_yue_push, parent, false));
        }

        return new EmptyViewHolder(inflater.inflate(R.layout.item_empty_yue_push, parent, false));
    }

    /**
     * The listener is called on selection toggles only; a tap on the row itself opens the detail
     * screen instead.
     */
    public void setOnItemClickListener(OnSelectionChangeListener listener) {
        this.selectionListener = listener;
    }

    public interface OnSelectionChangeListener {
        void onSelectionChanged();
    }

    /**
     * Looks up each child view once, when the row layout is inflated, so binding does no further
     * findViewById calls.
     */
    public static class YuePushViewHolder extends RecyclerView.ViewHolder {
        public View rootLayout;
        public ImageView coverImage;
        public TextView contentText;
        public TextView viewText;
        public TextView paymentText;
        public TextView prefixText;
        public TextView cityText;

        public ImageView avatarImage;
        public TextView nameText;
        public TextView goodText;
        public ImageView chatIcon;
        public TextView chatText;
        public View statusLayout;
        public View statusFrame;

        public ImageView videoIcon;

        public YuePushViewHolder(@NonNull View itemView) {
            super(itemView);

            this.rootLayout = itemView.findViewById(R.id.clRoot);
            this.coverImage = itemView.findViewById(R.id.simpleDraweeView);
            this.viewText = itemView.findViewById(R.id.tvView);
            this.contentText = itemView.findViewById(R.id.tvContent);
            this.paymentText = itemView.findViewById(R.id.tvPayment);
            this.prefixText = itemView.findViewById(R.id.tvItem1);
            this.cityText = itemView.findViewById(R.id.tvCity);

            this.avatarImage = itemView.findViewById(R.id.ivAvatar);
            this.nameText = itemView.findViewById(R.id.tvName);
            this.goodText = itemView.findViewById(R.id.tvGood);
            this.chatText = itemView.findViewById(R.id.tvChat);
            this.chatIcon = itemView.findViewById(R.id.ivChat);
            this.statusLayout = itemView.findViewById(R.id.llStatus);
            this.statusFrame = itemView.findViewById(R.id.flStatus);
            this.videoIcon = itemView.findViewById(R.id.ivVideo);
        }
    }
}
