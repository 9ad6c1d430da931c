/*
 * Binds a user's list of yue-pai posts into RecyclerView rows, plus one trailing footer row. Row
 * taps lead to detail, edit, more-actions, merchant setup and product or payment flows. The items
 * list backs every data row, and getItemCount adds one so the last position is always the footer.
 * The footer's look is driven by footerState and refreshed through setFooterState. ownerMode
 * decides for each row whether the product button or the highlighted merchant button appears. A
 * product tap either shows a dialog straight away or first fetches specs over the network and
 * stores them on the item. The loading, real-name and more dialogs are built lazily and reused
 * across rows.
 */
package com.garnorio.qvpai.fragment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.home.YuePaiDetailActivity;
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter;
import com.garnorio.qvpai.activity.order.MerchantSetActivity;
import com.garnorio.qvpai.activity.publish.PublishQuImageActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.home.YueSpecEntity;
import com.garnorio.qvpai.entity.my.YuePaiEntity;
import com.garnorio.qvpai.entity.publish.PriceBean;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;
import com.garnorio.qvpai.widget.dialog.order.ProductListDialog;
import com.garnorio.qvpai.widget.dialog.order.ProductPayAddDialog;
import com.garnorio.qvpai.widget.dialog.order.RealNamePhoneDialog;
import com.garnorio.qvpai.widget.dialog.order.YueMoreDialog;

import app.dialog.LoadingProgressDialog;
import app.dialog.PublishLimitDialog;

import api.OrderApi;

import retrofit2.Response;

import network.ApiClient;

import app.util.AmountFormatter;
import app.util.ImageLoader;
import app.util.MediaUtils;

import ixvotro.IxvoTroManager;

import java.util.ArrayList;
import java.util.List;

public class MyYpAdapter extends RecyclerView.Adapter {


    /**
     * Data rows in display order: adapter position i maps to items.get(i) for every i below
     * items.size(). getItems hands out this same list, so changes made through it need a matching
     * notify call.
     */
    public List<YuePaiEntity> items;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Starts at 1107, which updateFooter renders with all four footer views hidden. The footer row
     * therefore shows nothing until setFooterState picks another state.
     */
    public int footerState = 1107;
    /**
     * Only invoked from the 1106 footer case, always with 1106 as the argument.
     */
    public BaseQfDelegateAdapter.OnFooterClickListener footerClickListener;
    /**
     * Built on the first showRealNamePhoneDialog call and reused by later calls.
     */
    public RealNamePhoneDialog realNameDialog;
    /**
     * Built on the first showLoading call and reused afterwards. dismissLoading only closes it
     * when it exists and is showing.
     */
    public LoadingProgressDialog loadingDialog;

    /**
     * fetchProducts pairs this with dismissLoading in both its failure and success callbacks, so
     * the dialog closes however the request ends.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(context);
        }
        loadingDialog.show();
    }
    public boolean ownerMode; // true 显示产品按钮，false 显示商家按钮并高亮背景
    /**
     * Passed unchanged to YuePaiDetailActivity.start4 whenever a data row is tapped.
     */
    public boolean allowDetail;
    public SearchUserAdapter.SearchUserItemClickListener itemClickListener;
    /**
     * One dialog is shared by all rows. showMoreDialog swaps its listener on each call, so
     * callbacks act on the row that opened it most recently.
     */
    public YueMoreDialog moreDialog;

    /**
     * The list starts empty, so until setItems or addItems runs, the adapter reports a count of
     * one: the footer alone.
     */
    public MyYpAdapter(Context context) {
        this.context = context;
        this.allowDetail=allowDetail;
        this.items = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Payment 3 opens the add-product dialog seeded with the first product, or with a blank
     * PriceBean when the list is null or empty. Any other payment opens the product list dialog
     * bound to the item. It is called from productButton when the list is already present, and
     * from fetchProducts after loading it.
     */
    public final void showPayDialog(YuePaiEntity item) {
        if(item.getPayment() == 3){
            PriceBean priceBean = new PriceBean();
            if(item.getProductList() != null && item.getProductList().size() > 0){
                priceBean = item.getProductList().get(0);
            }
            new ProductPayAddDialog(context,priceBean).showWithPublishId(item.getPublishId());
        }
        else {
            new ProductListDialog(context, item.getProductList()).bindPaiEntity(item);
        }
    }


    /**
     * Reached from merchantButton when the item is not identified. Confirming opens the phone
     * real-name dialog before closing this one; cancelling only closes it.
     */
    public final void showRealNameAuth() {
        PublishLimitDialog limitDialog = new PublishLimitDialog(context);
        limitDialog.showConfirm("您还未实名认证",
                "为进一步营造健康的社区生态，根据相关法律法规，通过身份认证才可使用",
                "实名认证", "取消");
        limitDialog.getOkView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRealNamePhoneDialog();
                limitDialog.dismiss();
            }
        });

        limitDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                limitDialog.dismiss();
            }
        });
    }

    /**
     * Reuses one RealNamePhoneDialog, so repeated prompts show the same instance.
     */
    public final void showRealNamePhoneDialog() {
        if (realNameDialog == null) {
            realNameDialog = new RealNamePhoneDialog(context);
        }
        realNameDialog.show();
    }

    /**
     * The extra one is the footer. With three items the count is 4 and position 3 is the footer.
     */
    @Override
    public int getItemCount() {
        return items.size()+1;
    }

    /**
     * The last position, equal to items.size(), gets 1203, and every earlier position gets 1204.
     * onCreateViewHolder and setFullSpanIfFooter both rely on 1203 marking the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 1203;
        } else {
            return 1204;
        }
    }

    /**
     * Null or empty input is ignored and nothing is notified. New rows go after existing ones: 10
     * items plus 5 new notifies positions 10 to 14, and the footer moves from 10 to 15.
     */
    public void addItems(List<YuePaiEntity> newItems) {
        if (newItems != null && newItems.size() > 0) {
            int startIndex = this.items.size();
            this.items.addAll(newItems);
            notifyItemRangeInserted(startIndex, newItems.size());
        }
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1203) {
            return new MyYpAdapter.FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
        } else {
            return new ItemViewHolder(inflater.inflate(R.layout.item_my_yue_pai2, parent, false));
        }
    }

    /**
     * Full span only applies under a staggered grid. With other layout managers the params are
     * another type and the cast in setFullSpanIfFooter would fail, hence the check.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (isStaggeredItem(holder)) {
            setFullSpanIfFooter(holder, holder.getLayoutPosition());
        }
    }

    /**
     * Casts without checking, so it must receive a FooterViewHolder; onBindViewHolder calls it
     * only in that branch. Every case sets all four views because holders are reused and stale
     * visibility would otherwise remain. A state value outside 1103 to 1107 changes nothing.
     */
    public final void updateFooter(RecyclerView.ViewHolder holder) {
        MyYpAdapter.FooterViewHolder footerHolder = (MyYpAdapter.FooterViewHolder) holder;
        switch (footerState) {
            case 1103:
                footerHolder.progressBar.setVisibility(View.VISIBLE);
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.againText.setVisibility(View.GONE);
                break;
            case 1104:
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreText.setVisibility(View.VISIBLE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.againText.setVisibility(View.GONE);
                break;
            case 1105:
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.VISIBLE);
                footerHolder.againText.setVisibility(View.GONE);
                break;
            case 1106:
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.againText.setVisibility(View.VISIBLE);
                // Set only in state 1106. In every other state this text is hidden, so the
                // listener cannot be reached there.
                footerHolder.againText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (footerClickListener != null) {
                            footerClickListener.onFooterClick(1106);
                        }
                    }
                });
                break;
            case 1107:
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.loadMoreText.setVisibility(View.GONE);
                footerHolder.noMoreText.setVisibility(View.GONE);
                footerHolder.againText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * position is captured by the more-button listener and passed to showMoreDialog, which removes
     * that index when a post is deleted.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            YuePaiEntity item = items.get(position);

            // 加载封面图
            AttachBean attachBean;
            // Uses the first attachment as the cover. A null list, an empty list or a null first
            // element all fall back to an empty AttachBean, so the getters below never run on
            // null.
            if (item.getAttachments() != null && item.getAttachments().size() > 0 && item.getAttachments().get(0) != null) {
                attachBean = item.getAttachments().get(0);
            } else {
                attachBean = new AttachBean();
            }

            // 封面图：优先使用缩略图，否则使用原图
            String coverUrl;
            // Prefers the thumbnail; an empty or null thumbnail falls back to the full URL.
            if (!TextUtils.isEmpty(attachBean.getThumbUrl())) {
                coverUrl = attachBean.getThumbUrl();
            } else {
                coverUrl = attachBean.getUrl();
            }
            ImageLoader.loadImage(context, coverUrl, itemHolder.coverImage);

            // Both branches set visibility because a recycled holder may still show the icon from
            // another row.
            if (MediaUtils.isVideo(attachBean)) {
                itemHolder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                itemHolder.videoIcon.setVisibility(View.GONE);
            }

            // 约拍内容
            itemHolder.contentText.setText("" + item.getContent());

            // 类型和地点拼接
            String itemInfo = "";
            // Builds "city..." followed by the role label. For example, a first city named
            // Shanghai with type 2 gives "Shanghai...摄影师". Types other than 1 to 3 add no label,
            // and with no cities only the label remains.
            if (item.getCities() != null && item.getCities().size() > 0) {
                itemInfo += item.getCities().get(0).getName();
                itemInfo += "...";
            }
            switch (item.getType()) {
                case 1: // 模特
                    itemInfo += "模特";
                    break;
                case 2: // 摄影师
                    itemInfo += "摄影师";
                    break;
                case 3: // 化妆师
                    itemInfo += "化妆师";
                    break;
            }
            itemHolder.itemInfoText.setText(itemInfo);

            // When specs exist, bindSpecs alone decides the price text. Otherwise the cost fields
            // are used: payment_type 2 with cost_min 100, cost_max 300 and payment 2 shows
            // "¥100-300".
            if (item.getSpecs() != null && item.getSpecs().size() > 0) {
                bindSpecs(item, itemHolder);
            } else {
                // 费用
                String price;
                if (item.getPayment_type() == 2) { // 范围
                    price = item.getCost_min() + "-" + item.getCost_max();
                } else {
                    price = item.getCost();
                }
                if (item.getPayment() == 4) { // 费用协商
                    itemHolder.paymentText.setText("费用协商");
                } else if (item.getPayment() == 1) { // 互相免费
                    itemHolder.paymentText.setText("互相免费");
                } else if (item.getPayment() == 2) {
                    itemHolder.paymentText.setText("¥" + price);
                } else if (item.getPayment() == 3) { // 愿意付费
                    itemHolder.paymentText.setText("愿意付费¥" + price);
                }
            }

            // 状态
            itemHolder.statusText.setText("");
            // Resets status text, both buttons, view counts and background before branching, since
            // a recycled holder may carry them from another row.
            itemHolder.merchantButton.setVisibility(View.GONE);
            itemHolder.productButton.setVisibility(View.GONE);
            itemHolder.lookText.setText("");
            itemHolder.rootLayout.setBackgroundResource(R.drawable.corner_333333_16);
            // Status 3 keeps both buttons hidden and the default background. Status 2 shows one
            // button chosen by ownerMode and leaves lookText empty. Any other status also fills in
            // view and want counts, in a text colour chosen to match the background.
            if (item.getStatus() == 3) { // 审核未通过
                itemHolder.statusText.setText("！审核未通过");

            } else if (item.getStatus() == 2) {
                if (!ownerMode) {
                    itemHolder.merchantButton.setVisibility(View.VISIBLE);
                    itemHolder.rootLayout.setBackgroundResource(R.drawable.corner_ffd100_18);
                }else{
                    itemHolder.productButton.setVisibility(View.VISIBLE);
                }
                itemHolder.lookText.setText("");
            } else {
                if (!ownerMode) {
                    itemHolder.merchantButton.setVisibility(View.VISIBLE);
                    itemHolder.rootLayout.setBackgroundResource(R.drawable.corner_ffd100_18);
                    itemHolder.lookText.setTextColor(context.getResources().getColor(R.color.color_212121));
                }else{
                    itemHolder.productButton.setVisibility(View.VISIBLE);
                    itemHolder.lookText.setTextColor(context.getResources().getColor(R.color.white));
                }
                // For example, views 12 and books "5" give "12浏览   5想拍". If books is empty or "0",
                // only the view part with its trailing spaces is shown.
                String info = item.getViews() + "浏览" + "   ";
                if (!TextUtils.isEmpty(item.getBooks()) && !item.getBooks().equals("0")) {
                    info += item.getBooks() + "想拍";
                }
                itemHolder.lookText.setText(info);
            }

            // Listeners are reattached on every bind, so each one captures the item currently
            // bound to this holder.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YuePaiDetailActivity.start4(context, item.getPublishId(), allowDetail);
                }
            });

            itemHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreDialog(item,position);
                }
            });
            itemHolder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PublishQuImageActivity.startWithPai(context, item);
                }
            });
            // Attached even while the button is hidden; it can only be tapped in rows where the
            // status branches above made it visible.
            itemHolder.merchantButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An identified item goes straight to MerchantSetActivity; otherwise the
                    // real-name prompt chain starts.
                    if (item.isIdentified()) {
                        Intent intent = new Intent(context, MerchantSetActivity.class);
                        context.startActivity(intent);
                    }else{
                        showRealNameAuth();
                    }
                }
            });
            itemHolder.productButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-null list, even an empty one, counts as already loaded. Only null
                    // triggers the network fetch, which stores a list on the item so later taps
                    // skip the request.
                    if (item.getProductList() != null) {
                        showPayDialog(item);
                     }else {
                        fetchProducts(item);
                    }
                }
            });

        } else if (holder instanceof FooterViewHolder) {
            // 更新Footer状态
            updateFooter(holder);
        }
    }

    /**
     * Views are looked up once per inflated item_my_yue_pai2 row and reused across binds.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage; // 封面图
        public TextView contentText; // 约拍内容
        public TextView paymentText; // 费用
        public TextView itemInfoText; // 类型和地点
        public View videoIcon; // 视频图标
        public TextView statusText; // 状态
        public View payLayout; // 支付区域
        public TextView lookText; // 浏览数和想拍数
        public TextView editButton; // 编辑按钮
        public TextView merchantButton; // 商家设置按钮
        public View moreButton; // 更多菜单按钮
        public View productButton; // 产品按钮
        public View rootLayout; // 主容器（用于切换背景）

        public ItemViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.simpleDraweeView);
            contentText = itemView.findViewById(R.id.tv_content);
            paymentText = itemView.findViewById(R.id.tv_payment);
            itemInfoText = itemView.findViewById(R.id.tv_item1);
            videoIcon = itemView.findViewById(R.id.ivVideo);
            statusText = itemView.findViewById(R.id.tvStatus);
            payLayout = itemView.findViewById(R.id.rlPay);
            lookText = itemView.findViewById(R.id.tvLook);
            editButton = itemView.findViewById(R.id.tvEdit);
            merchantButton = itemView.findViewById(R.id.tvMerchant);
            moreButton = itemView.findViewById(R.id.tvMore);
            productButton = itemView.findViewById(R.id.tvProduct);
            rootLayout = itemView.findViewById(R.id.llRoot);
        }
    }
    /**
     * Views come from item_footer; updateFooter toggles the progress bar and three texts.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView noMoreText;
        public TextView againText;
        public TextView loadMoreText;
        public LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pro_footer);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            againText = itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = itemView.findViewById(R.id.ll_footer);
        }
    }
    /**
     * True only when the params are StaggeredGridLayoutManager.LayoutParams, the exact type
     * setFullSpanIfFooter casts to. Null params give false.
     */
    public final boolean isStaggeredItem(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        return lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams;
    }

    /**
     * Fills the existing list instead of replacing the reference, so a list obtained earlier from
     * getItems sees the change. Null input simply clears all rows.
     */
    public void setItems(List<YuePaiEntity> newItems) {
        this.items.clear();
        if (newItems != null) {
            this.items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public interface OnTopicSelectListener {
        void onTopicSelected(SelectTopicEntity topic);
    }

    /**
     * Notifies only the last position, which is the footer, so only updateFooter runs again and
     * data rows are not rebound.
     */
    public void setFooterState(int state) {
        this.footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }
    public int getFooterState() {
        return footerState;
    }

    /**
     * Called with the layout position from onViewAttachedToWindow. Making the footer span all
     * columns places it alone beneath the grid.
     */
    public void setFullSpanIfFooter(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1203) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
        }
    }
    /**
     * True only for 1104, the state in which updateFooter shows loadMoreText.
     */
    public boolean isLoadMoreState() {
        return footerState == 1104;
    }

    /**
     * The footer stays, so the count drops to one after clearing.
     */
    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public List<YuePaiEntity> getItems() {
        return items;
    }

    public void setOnFooterClickListener(BaseQfDelegateAdapter.OnFooterClickListener listener) {
        this.footerClickListener = listener;
    }

    public void setOnItemClickListener(SearchUserAdapter.SearchUserItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 设置列表模式
     *
     * @param ownerMode true=显示产品按钮，false=显示商家按钮并高亮背景
     */
    public void setOwnerMode(boolean ownerMode) {
        // A full rebind is needed because every row's button and background depend on this flag.
        this.ownerMode = ownerMode;
        notifyDataSetChanged();
    }

    /**
     * 当前列表模式
     */
    public boolean isOwnerMode() {
        return ownerMode;
    }

    /**
     * The listener is replaced on each call, so the captured item and position belong to the row
     * that opened the dialog. onPublishDeleted removes the entry at that index, refreshes every
     * row and asks IxvoTroManager to re-check. onSaleChanged only updates the item's sale field
     * and does not rebind.
     */
    public final void showMoreDialog(final YuePaiEntity item, final int position) {
        if (moreDialog == null) {
            moreDialog = new YueMoreDialog(context);
        }
        moreDialog.setOnClickListener(new YueMoreDialog.ActionListener() {
            @Override
            public void onPublishDeleted(@NonNull String publishId) {
                // 从列表中移除已删除的约拍
                items.remove(position);
                notifyDataSetChanged();
                IxvoTroManager.getInstance().checkPrePublish();
            }

            @Override
            public void onSaleChanged(int sale) {
                item.setSale(sale);
            }
        });
        moreDialog.showForEntity(item);
    }

    /**
     * 视频地址拼接 OSS 截帧参数，其他地址原样返回。
     */
    public final String  toVideoSnapshotUrl(String url) {
        if (!MediaUtils.isVideoUrl(url)) {
            return url;
        }
        return url + "?x-oss-process=video/snapshot,t_100,f_jpg,m_fast";
    }


    /**
     * Both callbacks dismiss the loading dialog first. A null body or null data returns with no
     * dialog shown and leaves the product list null, so the next tap fetches again. Otherwise the
     * list is stored on the item and showPayDialog opens.
     */
    public final void fetchProducts(final YuePaiEntity item) {
        showLoading();
        ApiClient.create(OrderApi.class)
                .getYueSpecs(item.getPublishId())
                .enqueue(new MyCallback<BaseCallEntity<ArrayList<PriceBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        dismissLoading();
                    }

                    @Override
                    public void onSuc(Response<BaseCallEntity<ArrayList<PriceBean>>> res) {
                        dismissLoading();
                        if (res.body() == null || res.body().getData() == null) {
                            return;
                        }
                        ArrayList<PriceBean> productList = res.body().getData();
                        if (productList == null) {
                            productList = new ArrayList<>();
                        }
                        item.setProductList(productList);
                        showPayDialog(item);
                    }
                });
    }

   /**
    * Picks the price text by priority. Any spec with pay method 3 wins, then 1, then 2; if none
    * match, paymentText is left unchanged. Method 3 shows the first such spec's price converted
    * from cents and sets the entity's payment to 3, which steers a later showPayDialog to the
    * add-product branch.
    */
   public void bindSpecs(YuePaiEntity  entity,ItemViewHolder itemHolder ) {
        // 根据规格的付费方式设置费用文案
        List<YueSpecEntity> specs = entity.getSpecs();
        Boolean isCash = false;
        Boolean isFree = false;
        Boolean hasChange = false;
        int minPrice = 0;
        int maxPrice = 0;
        // Stops at the first matching spec, so only that spec's price is displayed even if several
        // use method 3.
        for (YueSpecEntity spec : specs) {
            if (spec.getPay_method() == 3) {
                isCash = true;
                itemHolder.paymentText.setText("酬劳¥" + AmountFormatter.formatCentsToYuan(spec.getPrice()));
                break;
            }
        }
        for (YueSpecEntity spec : specs) {
            if (spec.getPay_method() == 1) {
                isFree = true;
                break;
            }
        }
        for (YueSpecEntity spec : specs) {
            if (spec.getPay_method() == 2) {
                hasChange = true;
                break;
            }
        }
        // Order sets priority: a spec with method 3 overrides free ones, and free ones override
        // the price scan.
        if (isCash) {
            entity.setPayment(3);
        } else if (isFree) {
            itemHolder.paymentText.setText("互相免费");
        } else if (hasChange) {
            // Scans every spec's price for the lowest. For example, prices of 5000 and 3000 cents
            // show "¥" plus the yuan formatting of 3000.
            boolean hasPrice = false;
            for (YueSpecEntity spec : specs) {
                if (!hasPrice) {
                    hasPrice = true;
                    minPrice = spec.getPrice();
                    maxPrice = spec.getPrice();
                } else {
                    if (spec.getPrice() < minPrice) {
                        minPrice = spec.getPrice();
                    } else if (spec.getPrice() > maxPrice) {
                        maxPrice = spec.getPrice();
                    }
                }
            }
            itemHolder.paymentText.setText("¥" + AmountFormatter.formatCentsToYuan(minPrice));
        }
    }

    /**
     * 关闭加载进度
     */
    public void dismissLoading() {
        // Safe to call even if showLoading never ran, because a null dialog is skipped.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
