/*
 * Runs a search screen with two panels: a history-keyword panel and a results panel, which swap
 * visibility as the user types, taps the field or submits a query. A query can come from the
 * toolbar search field, a tapped history label or the "search_key" argument, and each one goes to
 * SearchViewNewModel.setSearchKey. The fragment observes the view model's LiveData for loading
 * state, converted result Items, detail clicks and order checks, and turns each into list updates,
 * messages or pushed fragments. SearchResultAdapter builds one ResultViewHolder subclass per Item
 * view type. Its holders report clicks back through the enclosing fragment's viewModel, shareModel
 * and navigation, so they must stay inner classes.
 */
package com.zalsabex.three.home.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.bumptech.glide.Glide;
import com.kongzue.stacklabelview.StackLabel;
import com.navigation.androidx.FragmentHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.home.GroupActivityDetailFragment;
import com.zalsabex.three.home.QuoationDetailContainFragment;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.home.quotation_new.QuotationDetailContainNewFragment;
import com.zalsabex.three.neworder.AppOrderFactoryAdapter;
import com.zalsabex.three.neworder.AppOrderFragmentEnter;
import com.zalsabex.three.neworder.CustomDelayOnClickListener;
import com.zalsabex.three.repo.api.GroupActivity;
import com.zalsabex.three.repo.api.OfferMaterialBean;
import com.zalsabex.three.repo.api.PaperPriceActivity;
import com.zalsabex.three.repo.api.PriceActivity;
import com.zalsabex.three.repo.api.QuotationsDetailsBean;
import com.zalsabex.three.repo.api.QuotationsNewBean;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.MaterialConvert;
import com.zalsabex.three.utils.SimpleTextChangeListener;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchNewFragment extends BaseFragment {
    /**
     * Bundle key that newInstance writes the initial keyword under and onActivityCreated reads it
     * back from.
     */
    private static final String KEY_SEARCH_KEY = "search_key";

    @BindView(R.id.keys_layout)
    LinearLayout keysLayout;
    @BindView(R.id.keys)
    StackLabel stackLabel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.title)
    TextView title;
    /**
     * Placeholder shown in place of refreshLayout whenever a converted result list is null or
     * empty.
     */
    @BindView(R.id.emptyviews) View emptyviews;
    @BindView(R.id.empty_image) ImageView emptyImage;
    @BindView(R.id.empty_text) TextView emptyText;
    /**
     * viewModel is scoped to this fragment. shareModel is scoped to the host activity, so every
     * screen that asks that activity for ShareModel gets the same instance; the buy button stores
     * the chosen product id there.
     */
    SearchViewNewModel viewModel;
    ShareModel shareModel;
    SearchResultAdapter searchResultAdapter;
    EditText searchInput;

    /**
     * key may be null. A null or empty key runs no search on start and leaves the history panel
     * showing.
     */
    public static SearchNewFragment newInstance(@Nullable String key){
        SearchNewFragment searchFragment = new SearchNewFragment();
        Bundle bundle = FragmentHelper.getArguments(searchFragment);
        bundle.putString(KEY_SEARCH_KEY, key);
        return searchFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout. The toolbar search bar, listeners, observers and adapter are
        // all set up in onActivityCreated.
        return inflater.inflate(R.layout.home_search_fragment, container, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bar is inflated without attaching it, then added with explicit Toolbar.LayoutParams
        // so that it fills the toolbar in both directions and is centred.
        View searchBar = LayoutInflater.from(requireContext()).inflate(R.layout.common_search_bar_enabled, getAwesomeToolbar(), false);
        getAwesomeToolbar().addView(searchBar, new Toolbar.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        searchInput = searchBar.findViewById(R.id.search_input);
        searchInput.setHint("材质/楞型/克重");
        // Only clearing the field to empty switches back to the history panel. Typing on its own
        // never starts a search; only the IME search action or a history-label tap does.
        searchInput.addTextChangedListener(new SimpleTextChangeListener(){
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)){
                    keysLayout.setVisibility(View.VISIBLE);
                    rlData.setVisibility(View.GONE);
                }
            }
        });
        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 当手指点击在 EDITEXT 控件上时执行; 将显示变为 历史纪录
                    keysLayout.setVisibility(View.VISIBLE);
                    rlData.setVisibility(View.GONE);
                }
                return false; // 返回假 意味着事件继续向下分发
            }
        });
        // Only IME_ACTION_SEARCH searches, using the trimmed text, and returning true consumes
        // that action. Any other action returns false and gets the editor's default handling. A
        // query made only of spaces is sent as an empty string.
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.setSearchKey(searchInput.getText().toString().trim());
                return true;
            }
            return false;
        });
        // The keyboard is hidden first, then the label text is copied into the field and searched.
        // Because the label text is not empty, the empty-text branch of the watcher does not
        // switch back to history.
        stackLabel.setOnLabelClickListener((index, v, data) -> {
            // 隐藏软键盘
            hideKeyboard(searchInput);
            searchInput.setText(data);
            viewModel.setSearchKey(data);
        });
        // Every listener registered above reads viewModel only when it fires, which comes after
        // this assignment, so registering them earlier is fine.
        viewModel = ViewModelProviders.of(this).get(SearchViewNewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        // FragmentHelper.getArguments returns the same bundle that newInstance filled. A non-empty
        // keyword is shown in the field and searched right away.
        String keyWords = FragmentHelper.getArguments(this).getString(KEY_SEARCH_KEY);
        if (!TextUtils.isEmpty(keyWords)) {
            searchInput.setText(keyWords);
            viewModel.setSearchKey(keyWords);
        }
        // The view model converts each emitted keyword list into label strings, and those replace
        // the whole StackLabel content.
        viewModel.keys.observe(this, keys -> stackLabel.setLabels(viewModel.convertKeys(keys)));
        // Handles the status of the request. LOADING shows the overlay. ERROR shows the message
        // and closes both refresh and load-more. Any other status hides the overlay and marks that
        // there is no more data, so paging never goes past one result set. Whatever the status, a
        // resource that carries data switches from the history panel to the results panel.
        viewModel.searchRequest.observe(this, resource -> {
            if (resource != null){
                if (resource.status == Status.LOADING){
                    showLoading("正在搜索，请稍后...");
                } else if (resource.status == Status.ERROR){
                    showError(resource.message);
                    // finishRefresh(500) closes the refresh header after a 500 ms delay rather
                    // than at once.
                    refreshLayout.finishRefresh(500);
                    refreshLayout.finishLoadMore();
                }else {
                    hideLoading();
                    refreshLayout.finishRefresh(500);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (resource.data != null){
                    keysLayout.setVisibility(View.GONE);
                    rlData.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each emission replaces the adapter's whole list. A non-empty list shows refreshLayout
        // and hides emptyviews; null or an empty list does the opposite. LiveData delivers to this
        // observer only once the fragment is started, which is after searchResultAdapter is
        // assigned further down this method.
        viewModel.searchResult.observe(this, searchResultResource -> {
            List<Item> items = viewModel.convertSearchResults(searchResultResource);

            hideLoading();
            if(items!=null && items.size()>0){
                refreshLayout.setVisibility(View.VISIBLE);
                emptyviews.setVisibility(View.GONE);
            }else {
                refreshLayout.setVisibility(View.GONE);
                emptyviews.setVisibility(View.VISIBLE);
            }
            searchResultAdapter.setItems(items);
        });
        // Null emissions are ignored, and any status other than LOADING or SUCCESS shows
        // res.message. On SUCCESS with data, the group order screen opens with the product list.
        viewModel.checkRes.observe(this,res ->{
            if (res == null) {
                return ;
            }
            switch (res.status){
                case LOADING:{
                    showLoading("加载中...");
                    break;
                }
                case SUCCESS:{
                    hideLoading();
                    String payMethod = null;
                    // The pay-method text comes only from the first product. It stays null when
                    // the product list is null or empty, and the group order still opens in that
                    // case if data is present.
                    if(res.data!=null && res.data.getProducts()!=null && res.data.getProducts().size()!=0){
                        payMethod = res.data.getProducts().get(0).getPayMethodText();
                    }
                    if(res.data!=null){
                        AppOrderFragmentEnter.enterGroupOrder(requireNavigationFragment(),res.data.getProducts(),payMethod);
                    }
                    break;
                }
                default:{
                    showError(res.message);
                    break;
                }
            }
        });

        // The adapter shares this fragment's viewModel for click callbacks. It is created after
        // the observers are registered but before any delivery, so the searchResult observer
        // always finds it set.
        searchResultAdapter = new SearchResultAdapter(viewModel);
        recyclerView.setAdapter(searchResultAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(true);
        // Pull-to-refresh is switched off while over-scroll drag stays on. Any refresh that does
        // start is forwarded to viewModel.refresh.
        refreshLayout.setOnRefreshListener(refreshLayout -> viewModel.refresh());

        // When AppOrderFactoryAdapter.isNewOrderRelease is set, the new detail container opens
        // without any id. Otherwise the older container opens with 1 and the event's content.
        // getContentIfNotHandled can return null when the event was already consumed. The two
        // observers below follow the same pattern with 0 and 2.
        viewModel.quotationsClicked.observe(this,event ->{
            if (event != null){
                if (AppOrderFactoryAdapter.isNewOrderRelease){
                    requireNavigationFragment().pushFragment(QuotationDetailContainNewFragment.newInstance());
                }else {
                    requireNavigationFragment().pushFragment(QuoationDetailContainFragment.newInstance(1,event.getContentIfNotHandled()));
                }

            }
        });
        // A null or empty id is ignored. This path passes 0 to the older container, together with
        // the enterprise id that the base-purchase click sends.
        viewModel.basePurchaseClicked.observe(this,id ->{
            if (!TextUtils.isEmpty(id)){
                if (AppOrderFactoryAdapter.isNewOrderRelease){
                    requireNavigationFragment().pushFragment(QuotationDetailContainNewFragment.newInstance());
                }else {
                    requireNavigationFragment().pushFragment(QuoationDetailContainFragment.newInstance(0,id));
                }

            }
        });
        // Same as the base-purchase observer, but passes 2 for paper sheets. The id here is the
        // paper sheet's requirement order id.
        viewModel.basePaperPurchaseClicked.observe(this,id ->{
            if (!TextUtils.isEmpty(id)){
                if (AppOrderFactoryAdapter.isNewOrderRelease){
                    requireNavigationFragment().pushFragment(QuotationDetailContainNewFragment.newInstance());
                }else {
                    requireNavigationFragment().pushFragment(QuoationDetailContainFragment.newInstance(2,id));
                }
            }
        });
        // Only SUCCESS with data equal to true continues; false or null data does nothing, and
        // ERROR shows the message. isQuotation picks the order flow. That flag and every value
        // read below are stored by clickItem, which has to run before this result arrives.
        viewModel.getCheckOrderResult().observe(this, booleanResource -> {
            if(booleanResource == null){
                return;
            }
            if(booleanResource.status == Status.SUCCESS){
                if(booleanResource.data==null || !booleanResource.data){
                    return;
                }
                // Builds a one-material fixation order from the stored consignee, requirement
                // order id, seller enterprise id and the current value of quotationMaterial.
                if(viewModel.isQuotation()){
                    QuotationsDetailsBean quotationsDetailsBean = new QuotationsDetailsBean();
                    quotationsDetailsBean.setConsignee(viewModel.getConsignee());
                    List<QuotationsDetailsBean.MaterialsBean> materialsBeans = new ArrayList<>();
                    materialsBeans.add(viewModel.getQuotationMaterial().getValue());
                    quotationsDetailsBean.setMaterials(materialsBeans);
                    quotationsDetailsBean.setRequirementOrderId(viewModel.getRequirementOrderId());
                    quotationsDetailsBean.setSellerEnterpriseId(viewModel.getQuotationEnterPriseId());
                    AppOrderFragmentEnter.enterFixationOrder(requireNavigationFragment(),quotationsDetailsBean);
                }else {
                    // The basic order gets a one-element list holding the stored basic material,
                    // plus the same stored enterprise id.
                    List quotationMaterialBeans = new ArrayList<>();
                    quotationMaterialBeans.add(viewModel.getBasicMaterial().getValue());
                    AppOrderFragmentEnter.enterBasicOrder(requireNavigationFragment(),quotationMaterialBeans,viewModel.getQuotationEnterPriseId());
                }
            } else if(booleanResource.status == Status.ERROR){
                showError(booleanResource.message);
            }
        });
        // A LOADING result shows an overlay with empty text. Both ERROR and SUCCESS hide the
        // overlay first. Only SUCCESS starts the second call, startErpOrderInvalidate.
        viewModel.getFakerOrderInvalidateResult().observe(this, booleanResource -> {
            switch (booleanResource.status){
                case ERROR:{
                    hideLoading();
                    showError(booleanResource.message);
                }break;
                case SUCCESS:{
                    // Hiding happens before the follow-up call. Any overlay for that call has to
                    // come from its own result handling.
                    hideLoading();
                    //再调后台，让其报废假订单
                    viewModel.startErpOrderInvalidate();
                }break;
                case LOADING:{
                    showLoading("");
                }break;
            }
        });
        // The emitted value is not used. The offer order is built from the current value of
        // offerMaterialParameter, which itemClickEvent sets, and from the "supplier_id" stored in
        // KV, which defaults to an empty string.
        viewModel.getNewOrderEnter()
                .observe(this, o -> AppOrderFragmentEnter.enterOfferOrder(requireNavigationFragment(), viewModel.offerMaterialParameter.getValue(), KV.get("supplier_id", "")));
    }

    /**
     * Opens a confirm dialog. The callback passed to it clears every stored history keyword
     * through the view model; the keys observer then empties the StackLabel.
     */
    @OnClick(R.id.delete) public void deleteSearchHistory(){
        CommDialogUtils.showCommDialog(getActivity(), "提示", "确定清空搜索历史?", "取消", "确定", v -> {
            viewModel.deleteAllKeys();
        }).show();
    }

    /**
     * items starts as an immutable empty list, so getItemCount is 0 before the first setItems.
     * Each holder type reads the outer fragment's fields and navigation, which ties the adapter's
     * lifetime to this fragment.
     */
    public class SearchResultAdapter extends RecyclerView.Adapter<ResultViewHolder> {
        private List<Item> items = Collections.emptyList();
        private SearchViewNewModel viewModel;

        SearchResultAdapter(SearchViewNewModel viewModel){
            this.viewModel = viewModel;
        }

        /**
         * Keeps the given list by reference and redraws every row. There is no diffing, so each
         * search result rebinds and re-inflates all the sheets.
         */
        public void setItems(List<Item> items){
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * HEADER and PRICE_HEADER inflate the same header layout, but only HeaderViewHolder writes
         * a title. The four price holders share home_price_item and fill its ll_content when
         * bound. Any view type not listed here throws IllegalStateException, so a new Item type
         * needs a case added.
         */
        @NonNull
        @Override
        public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ResultViewHolder result;
            switch (viewType){
                // Each branch inflates with the parent but without attaching, which RecyclerView
                // requires. The parent's context is passed on to the price holders for inflating
                // their sheets later.
                case Item.VIEW_TYPE_HEADER:{
                    result = new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_price_sheet_header, parent, false));
                }break;
                case Item.VIEW_TYPE_ACTIVITY: {
                    result = new ActivityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_group_buying_activity_item, parent, false));
                }break;
                case Item.VIEW_TYPE_PRICE_HEADER:{
                    result = new PriceHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_price_sheet_header, parent, false));
                }break;
                case Item.VIEW_TYPE_PRICE_ITEM:{
                    result = new PriceItemViewHolder(parent.getContext(),LayoutInflater.from(parent.getContext()).inflate(R.layout.home_price_item, parent, false));
                }break;
                case Item.VIEW_TYPE_PAPER_PRICE_ITEM:{
                    result = new PaperPriceItemViewHolder(parent.getContext(),LayoutInflater.from(parent.getContext()).inflate(R.layout.home_price_item, parent, false));
                }break;
                case Item.VIEW_TYPE_NEW_PRICE_ITEM:{
                    result = new NewPriceItemViewHolder(parent.getContext(),LayoutInflater.from(parent.getContext()).inflate(R.layout.home_price_item, parent, false));
                }break;
                case Item.VIEW_TYPE_NEW_PAPER_PRICE_ITEM:{
                    result = new NewPaperPriceItemViewHolder(parent.getContext(),LayoutInflater.from(parent.getContext()).inflate(R.layout.home_price_item, parent, false));
                }break;
                default:{
                    throw new IllegalStateException("还没有实现的 viewType");
                }
            }
            return result;
        }

        @Override
        public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        /**
         * Stopping on detach and starting on attach means only on-screen activity rows tick. Each
         * start recomputes the remaining time from the bound activity instead of resuming where
         * the countdown stopped.
         */
        @Override
        public void onViewDetachedFromWindow(@NonNull ResultViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            if(holder instanceof ActivityViewHolder){
                ((ActivityViewHolder) holder).stopCountdown();
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ResultViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if(holder instanceof ActivityViewHolder){
                ((ActivityViewHolder) holder).startCountdown();
            }
        }

        /**
         * The view type comes from each Item, so an item and its holder must agree. For example,
         * an Item reporting VIEW_TYPE_ACTIVITY must be an ActivityItem, because
         * ActivityViewHolder.bind casts to it.
         */
        @Override
        public int getItemViewType(int position) {
            return items.get(position).getViewType();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Common base type that lets onBindViewHolder call bind without knowing the concrete holder.
     * Every subclass must accept whatever Item its view type receives.
     */
    public abstract class ResultViewHolder extends RecyclerView.ViewHolder {
        public ResultViewHolder(@NonNull View itemView) {
            super(itemView);
        }
        public abstract void bind(Item item);
    }

    /**
     * The fixed title is set once when the holder is created. bind changes nothing, so rebinding
     * costs nothing.
     */
    public class HeaderViewHolder extends ResultViewHolder {
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            TextView title = itemView.findViewById(R.id.title);
            title.setText("抢购热卖");
        }
        @Override
        public void bind(Item item) {
        }
    }

    /**
     * Shows one group-buying activity with price, badges, limits, sales progress and a countdown.
     * Its views are bound through the ViewBinding class in the constructor. Several branches
     * restyle the row, so every bind has to reset what a recycled row may still show.
     */
    public class ActivityViewHolder extends ResultViewHolder{
        @BindView(R.id.image) ImageView image;
        @BindView(R.id.type) ImageView type;
        @BindView(R.id.iv_exclusive) ImageView ivExclusive;
        @BindView(R.id.title) TextView corrugatedType;
        @BindView(R.id.title2) TextView supplierName;
        @BindView(R.id.vip_badge) TextView vipPrice;
        @BindView(R.id.lin_visible_badge) LinearLayout linVisibleBadge;
        @BindView(R.id.price) TextView price;
        @BindView(R.id.tv_aleadybuy_number) TextView volume;
        @BindView(R.id.tv_aleadybuy_numbernew) TextView volumenew;
        @BindView(R.id.buy_now) TextView buyNow;
        @BindView(R.id.time_layout) LinearLayout timeLayout;
        @BindView(R.id.time_suffix) TextView timeSuffix;
        @BindView(R.id.countdown)CountdownView countdownView;
        @BindView(R.id.progress_layout) FrameLayout progressLayout;
        @BindView(R.id.progress_bar)ProgressBar progressBar;
        @BindView(R.id.progress_text) TextView progressText;
        @BindView(R.id.rl_parent) RelativeLayout clRoot;
        @BindView(R.id.iv_new_customer) ImageView iv_new_customer;
        @BindView(R.id.iv_lowprice) ImageView iv_lowprice;
        @BindView(R.id.tv_xg_line) TextView tvXgLine;
        @BindView(R.id.tv_xg_title) TextView tvTitle;
        @BindView(R.id.tv_cardboard) TextView tv_cardboard;
        /**
         * The activity from the last bind. The row click, the buy button and startCountdown all
         * read it when they fire.
         */
        private GroupActivity activity;
        public ActivityViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Created once per holder, but it reads activity at click time, so it always opens the
            // detail for the row's current activity.
            itemView.setOnClickListener(v -> requireNavigationFragment().pushFragment(GroupActivityDetailFragment.newInstance(activity.groupId)));
        }

        @Override
        public void bind(Item item) {
            // Casting fails for anything other than an ActivityItem. The image is loaded through
            // Glide from the URL that ImageUtil.convertImgUrl returns.
            activity = ((ActivityItem)item).activity;
            Glide.with(image).load(ImageUtil.convertImgUrl(activity.coverPic)).into(image);
            corrugatedType.setText(activity.materialCode+"("+activity.corrugatedType+"楞)");
            // Resets to normal colours, a visible time layout and the countdown style used for
            // running rows. Later branches may override this with style 2, 0 or 4. Without this
            // reset, a recycled sold-out row would keep its grey text.
            setItemStyle(1);
            tv_cardboard.setText(activity.seriesName+"");
            //supplierName 控件用于显示限购量
            if(activity.hasLimit()){
                // The limit is the lower-limit text followed by the unit string from
                // StringUtils.getLimitUnit. When hasLimit is false the text is 不限 instead.
                supplierName.setText(activity.lowerLimitNumberText+ StringUtils.getLimitUnit(activity.limitUnit));
            }else {
                supplierName.setText("不限");
            }

            // A non-empty customerLimitAreaText must parse as a number, or parseDouble throws.
            // "50" shows 单客限购50 followed by the unit and m²; "0" or "0.0" shows 不限购. An empty
            // value hides the title and its line.
            if(!TextUtils.isEmpty(activity.customerLimitAreaText) && Double.parseDouble(activity.customerLimitAreaText)!=0){
                tvXgLine.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText("单客限购"+activity.customerLimitAreaText+activity.customerLimitAreaUnit+"m²");
            }else if(!TextUtils.isEmpty(activity.customerLimitAreaText) && Double.parseDouble(activity.customerLimitAreaText)==0){
                tvXgLine.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText("不限购");
            }else {
                tvXgLine.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
            }

            // A non-empty VIP price shows both the badge container and the text, with " ¥" in
            // front. An empty or null price hides both.
            if(!TextUtils.isEmpty(activity.vipPrice)){
                vipPrice.setVisibility(View.VISIBLE);
                linVisibleBadge.setVisibility(View.VISIBLE);
                vipPrice.setText(" ¥"+activity.vipPrice);
            }else {
                vipPrice.setVisibility(View.GONE);
                linVisibleBadge.setVisibility(View.GONE);
            }
            price.setText(""+activity.accountPrice);
            // iconList is matched by exact string and must be non-null. Each icon view is either
            // set or cleared, so a recycled row never keeps another activity's badge.
            if(activity.iconList.contains("CUSTOMER")){
                ivExclusive.setImageDrawable(image.getResources().getDrawable(R.mipmap.home_group_activity_price_exclusive));
            }else {
                ivExclusive.setImageDrawable(null);
            }

            if(activity.iconList.contains("CUSTOMER")){
                ivExclusive.setImageDrawable(image.getResources().getDrawable(R.mipmap.home_group_activity_price_exclusive));
            }else {
                ivExclusive.setImageDrawable(null);
            }

            // The NEW_CUSTOMER and LOW_PRICE badges follow the same set-or-clear pattern as the
            // CUSTOMER badge.
            if(activity.iconList.contains("NEW_CUSTOMER")){
                iv_new_customer.setImageDrawable(image.getResources().getDrawable(R.mipmap.home_group_new_custom));
            }else {
                iv_new_customer.setImageDrawable(null);
            }

            if(activity.iconList.contains("LOW_PRICE")){
                iv_lowprice.setImageDrawable(image.getResources().getDrawable(R.mipmap.home_group_low_price));
            }else {
                iv_lowprice.setImageDrawable(null);
            }

            // Hidden first. Only a non-empty salesRate shows the progress layout again, and
            // groupType 20 hides it at the end of bind.
            progressLayout.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(activity.salesRate)){
                // With a sales rate, status 3 shows the hot icon text, status 2 shows the sold-out
                // text and grey style, and any other status shows salesRate itself as the label.
                // All three draw salesProgress on the bar.
                if(activity.activityStatus==3){
                    //即将售罄
                    progressLayout.setVisibility(View.VISIBLE);
                    progressText.setText("即将售罄");
                    progressBar.setProgress(activity.salesProgress());
                    Drawable drawable = progressText.getContext().getResources().getDrawable(R.mipmap.home_group_activity_hot);
                    // setCompoundDrawables draws a drawable at its current bounds, so the bounds
                    // are set to the drawable's minimum size first; otherwise the icon would not
                    // appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    progressText.setCompoundDrawables(drawable,null,null,null);
                }else if(activity.activityStatus==2){
                    //已售罄
                    progressLayout.setVisibility(View.VISIBLE);
                    progressText.setText("已售罄");
                    progressBar.setProgress(activity.salesProgress());
                    // The other branches clear the compound drawables, so a recycled row loses an
                    // earlier hot icon.
                    progressText.setCompoundDrawables(null,null,null,null);
                    setItemStyle(2);
                }else {
                    //剩余x%
                    progressLayout.setVisibility(View.VISIBLE);
                    progressBar.setProgress(activity.salesProgress());
                    progressText.setText(activity.salesRate);
                    progressText.setCompoundDrawables(null,null,null,null);
                }
                // With a sales rate, volume is emptied and volumenew shows either the amount
                // grabbed (groupType 20) or the amount still for sale. Without a sales rate, it is
                // the other way round. Either way at most one of the two texts is filled.
                if(activity.newCanSalesVolume != null){
                    if(activity.groupType==20){
                        volumenew.setText("已抢"+activity.newProductSalesVolume+activity.newProductSalesVolumeUnit+StringUtils.getStrUnit(activity.areaUnit));
                    }else {
                        volumenew.setText("可售"+activity.newCanSalesVolume+activity.newCanSalesVolumeUnit+StringUtils.getStrUnit(activity.areaUnit));
                    }
                }else {
                    volumenew.setText("");
                }
                volume.setText("");
            }else {
                //已抢
                if(activity.newProductSalesVolume != null){
                    volume.setText("已抢"+activity.newProductSalesVolume+activity.newProductSalesVolumeUnit+StringUtils.getStrUnit(activity.areaUnit));
                }else {
                    volume.setText("");
                }
                volumenew.setText("");
            }

            // Starts disabled with the countdown hidden. Only the running branch turns timeLayout,
            // buyNow and the countdown back on. The checks run in order: status 2, then status 0,
            // then isFinished, then running.
            timeLayout.setEnabled(false);
            buyNow.setEnabled(false);
            countdownView.setVisibility(View.GONE);
            // For example, status 0 shows 即将开始 with a visible countdown in style 0. Any status
            // other than 0 or 2 that isFinished rejects shows 立即购买, enables buying and shows the
            // countdown in the style set earlier.
            if(activity.activityStatus==2){
                //已售罄
                timeSuffix.setText("剩余时间");
                buyNow.setText("已售罄");
                setItemStyle(2);
            }else {
                if(activity.activityStatus==0){
                    //即将开始
                    buyNow.setText("即将开始");
                    timeSuffix.setText("剩余时间");
                    countdownView.setVisibility(View.VISIBLE);
                    setItemStyle(0);
                }else {
                    if(activity.isFinished()){
                        //已结束
                        timeSuffix.setText("已结束");
                        buyNow.setText("已结束");
                        setItemStyle(4);
                    }else {
                        //计时中
                        timeSuffix.setText("剩余时间");
                        countdownView.setVisibility(View.VISIBLE);
                        // An empty end listener replaces any earlier one. Reaching zero therefore
                        // changes nothing on screen until the row is bound again.
                        countdownView.setOnCountdownEndListener(countdownView1 -> {
                        });
                        timeLayout.setEnabled(true);
                        buyNow.setText("立即购买");
                        buyNow.setEnabled(true);
                    }
                }
            }

            //groupType 为 20 时不显示进度
            if(activity.groupType ==20){
                progressLayout.setVisibility(View.GONE);
            }
            // A click sends the product id to the view model and its string form to the shared
            // model. A disabled buyNow delivers no clicks, so this runs only for running
            // activities.
            buyNow.setOnClickListener(v -> {
                viewModel.clickBuyNow(activity.productId);
                shareModel.setOptionsOderId(String.valueOf(activity.productId));
            });
        }

        /**
         * The time remaining is taken from the bound activity at attach time. RecyclerView binds a
         * holder before attaching it, so activity is set by then.
         */
        public void startCountdown(){
            // 仅在倒计时可见时启动
            if(countdownView.getVisibility() == View.VISIBLE){
                countdownView.start(activity.timeRemaining());
            }
        }
        /**
         * Style 0 only switches the countdown to its non-running look and leaves colours alone, so
         * it relies on the reset to style 1 done earlier in bind. Styles 2 and 4 grey the texts
         * and hide the time layout, and 3 changes nothing.
         */
        private void setItemStyle(int type){
            switch (type){
                case 0: {
                    initCountDownViewStatus(false);
                }break;
                case 1: {
                    initCountDownViewStatus(true);
                    timeLayout.setVisibility(View.VISIBLE);
                    corrugatedType.setTextColor(getResources().getColor(R.color.color3));
                    supplierName.setTextColor(getResources().getColor(R.color.color6));
                    volume.setTextColor(getResources().getColor(R.color.color9));
                    price.setTextColor(getResources().getColor(R.color.color_ff4646));
                }break;
                case 2:{
                    initCountDownViewStatus(true);
                    corrugatedType.setTextColor(getResources().getColor(R.color.colorc));
                    supplierName.setTextColor(getResources().getColor(R.color.colorc));
                    volume.setTextColor(getResources().getColor(R.color.colorc));
                    price.setTextColor(getResources().getColor(R.color.colorc));
                    timeLayout.setVisibility(View.GONE);
                }break;
                case 3:{

                }break;
                case 4:{//已结束

                    initCountDownViewStatus(true);
                    corrugatedType.setTextColor(getResources().getColor(R.color.colorc));
                    supplierName.setTextColor(getResources().getColor(R.color.colorc));
                    volume.setTextColor(getResources().getColor(R.color.colorc));
                    price.setTextColor(getResources().getColor(R.color.colorc));
                    timeLayout.setVisibility(View.GONE);
                }break;
            }
        }

        /**
         * Builds a countdown configuration that shows hours, minutes and seconds but no days, with
         * the same sizes in both cases. isOrange chooses between two fixed pairs of background and
         * text colour.
         */
        private void initCountDownViewStatus(boolean isOrange) {
            DynamicConfig.Builder dynamicConfigBuilder = new DynamicConfig.Builder();
            DynamicConfig.BackgroundInfo backgroundInfo = new DynamicConfig.BackgroundInfo();
            if(isOrange){
                backgroundInfo.setColor(0xffffffff).setSize(14f);
                dynamicConfigBuilder.setBackgroundInfo(backgroundInfo)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowDay(false)
                        .setTimeTextColor(0xffFF4646).setTimeTextSize(11);
            }else {
                backgroundInfo.setColor(0xff999999).setSize(14f);
                dynamicConfigBuilder.setBackgroundInfo(backgroundInfo)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowDay(false)
                        .setTimeTextColor(0xffffffff)
                        .setTimeTextSize(11);
            }
            countdownView.dynamicShow(dynamicConfigBuilder.build());
        }

        /**
         * Called when the row leaves the window, so off-screen countdowns stop ticking.
         */
        public void stopCountdown(){
            countdownView.stop();
        }
    }

    /**
     * Takes the shared header layout as inflated and binds no data.
     */
    public class PriceHeaderViewHolder extends ResultViewHolder{

        public PriceHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Item item) {
        }
    }

    /**
     * Draws one sheet view for each PriceActivity in the item, each with up to three material
     * rows. Clicks either open a detail screen through the view model or store order context
     * through clickItem.
     */
    public class PriceItemViewHolder extends ResultViewHolder{
        private Context context;
        private final LinearLayout content;
        public PriceItemViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            content = itemView.findViewById(R.id.ll_content);
        }

        @Override
        public void bind(Item item) {
            ActivityQuotationsItem activityQuotationsItem = (ActivityQuotationsItem) item;
            List<PriceActivity> activities = activityQuotationsItem.activities;
            // Removing old sheets first keeps a recycled holder from piling up sheets from earlier
            // items.
            content.removeAllViews();
            for (int i = 0; i < activities.size(); i++) {
                PriceActivity priceActivity = activities.get(i);
                // Inflating with a null parent drops the root's layout parameters, so each sheet
                // is added to content with that container's default parameters.
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.home_price_sheet_item_new, null);
                content.addView(view);
                view.findViewById(R.id.more).setOnClickListener(v ->{
                    // A requirementFlag of "0" opens quotation details by requirement order id.
                    // Any other value, null included, opens a base purchase by enterprise id. The
                    // same rule sets the tag and the whole-sheet click below.
                    if("0".equals(priceActivity.getRequirementFlag())){
                        viewModel.clickQuotationsDetails(priceActivity.getRequirementOrderId());
                    }else {
                        viewModel.clickedBasePurchase(priceActivity.getEnterpriseId());
                    }
                });
                ((TextView) view.findViewById(R.id.title)).setText("报价单"+ (activities.size() > 1 ? (i + 1) : ""));
                TextView tag = view.findViewById(R.id.tag);
                String requirementFlag = priceActivity.getRequirementFlag();
                if("0".equals(requirementFlag)){
                    // Types "4", "9" and "8" get their own tags, and every other value falls to
                    // 固定. A null or empty type is replaced by "-1" first, because a switch on a
                    // null String throws NullPointerException.
                    String qt = priceActivity.getType();
                    if (TextUtils.isEmpty(qt)) {
                        qt = "-1";
                    }
                    switch (qt) {
                        case "4":
                            tag.setText("普通");
                            break;
                        case "9":
                            tag.setText("特批");
                            break;
                        case "8":
                            tag.setText("特价");
                            break;
                        default:
                            tag.setText("固定");
                            break;
                    }
                    view.setOnClickListener(v ->viewModel.clickQuotationsDetails(priceActivity.getRequirementOrderId()));
                }else {
                    tag.setText("基础");
                    view.setOnClickListener(v ->viewModel.clickedBasePurchase(priceActivity.getEnterpriseId()));
                }
                ImageView logo = view.findViewById(R.id.logo);
                ((TextView)view.findViewById(R.id.tv_validity_data))
                        .setText(TextUtils.isEmpty(priceActivity.getGroupEndTime()) ? "长期有效" : priceActivity.getGroupEndTime());
                // The address is split at its last caret, and then every caret is removed. For
                // example, "A^B^C" gives left "A^B" and right "^C", which display as "AB", a
                // newline, "C". An address with no caret shows in full with an empty second line.
                if(!TextUtils.isEmpty(priceActivity.address)){
                    String addressLeft = "";
                    String addressRight = "";
                    if(priceActivity.address.lastIndexOf("^")==-1){
                        addressLeft = priceActivity.address;
                    }else {
                        addressLeft = priceActivity.address.substring(0, priceActivity.address.lastIndexOf("^"));
                        addressRight = priceActivity.address.substring(priceActivity.address.lastIndexOf("^"));
                    }

                    ((TextView) view.findViewById(R.id.tv_detail_address_title_2)).setText((addressLeft+"\n"+addressRight).replace("^",""));
                }
                // Visibility is decided by the tag's displayed text. Changing the 基础 label in the
                // tag code therefore also changes whether the address views hide.
                if(tag.getText().toString().equals("基础")){
                    ((TextView) view.findViewById(R.id.tv_detail_address_title_2)).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.tv_detail_address_title)).setVisibility(View.GONE);

                }
                if(!TextUtils.isEmpty(priceActivity.releaseText)){
                    ((TextView)view.findViewById(R.id.tv_update_time)).setText(priceActivity.releaseText);
                }
                // An empty effective time shows 全天有效. A non-empty release text replaces whatever
                // tv_update_time already shows; an empty one leaves it as inflated.
                if(!TextUtils.isEmpty(priceActivity.getEffectiveTime())){
                    ((TextView)view.findViewById(R.id.tv_take_order_time)).setText(priceActivity.getEffectiveTime());
                }else {
                    ((TextView)view.findViewById(R.id.tv_take_order_time)).setText("全天有效");
                }
                // Only the first three materials are shown, in slots item1 to item3; any further
                // materials are skipped. Slots are freshly inflated on each bind, so unused slots
                // keep the visibility the layout gives them.
                View item1 = view.findViewById(R.id.item1);
                View item2 = view.findViewById(R.id.item2);
                View item3 = view.findViewById(R.id.item3);
                if(priceActivity.getMaterials()!=null){
                    for (int j = 0; j < priceActivity.getMaterials().size(); j++) {
                        PriceActivity.MaterialsBean materialsBean = priceActivity.getMaterials().get(j);
                        if (j == 0) {
                            item1.setVisibility(View.VISIBLE);
                            ((TextView) item1.findViewById(R.id.tv_title)).setText(materialsBean.getMaterialCode() + "(" + materialsBean.getCorrugatedType() + "楞)");
                            ((TextView) item1.findViewById(R.id.tv_price)).setText(materialsBean.getMonthlySalePrice() + "元/㎡");
                            if(materialsBean.hasLimit()){
                                ((TextView) item1.findViewById(R.id.tv_qsnumber)).setText(materialsBean.getLowerLimitNumberText()+StringUtils.getLimitUnit(materialsBean.getLimitUnit()));
                            }else {
                                ((TextView) item1.findViewById(R.id.tv_qsnumber)).setText("不限");
                            }
                            // Clicks go through CustomDelayOnClickListener to clickItem. clickItem
                            // only stores this sheet's and this material's context in the view
                            // model; navigation follows from the check-order observer.
                            item1.setOnClickListener(new CustomDelayOnClickListener() {
                                @Override
                                public void onDelayClick(View view) {
                                    clickItem(priceActivity,requirementFlag,materialsBean);
                                }
                            });
                        } else if (j == 1) {
                            item2.setVisibility(View.VISIBLE);
                            ((TextView) item2.findViewById(R.id.tv_title)).setText(materialsBean.getMaterialCode() + "(" + materialsBean.getCorrugatedType() + "楞)");
                            ((TextView) item2.findViewById(R.id.tv_price)).setText(materialsBean.getMonthlySalePrice() + "元/㎡");
                            if(materialsBean.hasLimit()){
                                ((TextView) item2.findViewById(R.id.tv_qsnumber)).setText(materialsBean.getLowerLimitNumberText()+StringUtils.getLimitUnit(materialsBean.getLimitUnit()));
                            }else {
                                ((TextView) item2.findViewById(R.id.tv_qsnumber)).setText("不限");
                            }
                            item2.setOnClickListener(new CustomDelayOnClickListener() {
                                @Override
                                public void onDelayClick(View view) {
                                    clickItem(priceActivity,requirementFlag,materialsBean);
                                }
                            });
                        } else if (j == 2) {
                            item3.setVisibility(View.VISIBLE);
                            ((TextView) item3.findViewById(R.id.tv_title)).setText(materialsBean.getMaterialCode() + "(" + materialsBean.getCorrugatedType() + "楞)");
                            ((TextView) item3.findViewById(R.id.tv_price)).setText(materialsBean.getMonthlySalePrice() + "元/㎡");
                            if(materialsBean.hasLimit()){
                                ((TextView) item3.findViewById(R.id.tv_qsnumber)).setText(materialsBean.getLowerLimitNumberText()+StringUtils.getLimitUnit(materialsBean.getLimitUnit()));
                            }else {
                                ((TextView) item3.findViewById(R.id.tv_qsnumber)).setText("不限");
                            }
                            item3.setOnClickListener(new CustomDelayOnClickListener() {
                                @Override
                                public void onDelayClick(View view) {
                                    clickItem(priceActivity,requirementFlag,materialsBean);
                                }
                            });
                        }
                    }
                }
            }
        }

        // 点击 下单
        private void clickItem(PriceActivity priceActivity, String requirementFlag, PriceActivity.MaterialsBean materialsBean) {
            // setIsQuotation has to run before isQuotation is read in the next branch. The
            // check-order observer later reads the same stored values to build either a fixation
            // order or a basic order.
            viewModel.setRequirementOrderId(priceActivity.getRequirementOrderId());
            viewModel.setConsignee(priceActivity.consignee);
            viewModel.setQuotationEnterPriseId(priceActivity.getEnterpriseId());
            viewModel.setIsQuotation("0".equals(requirementFlag));
            // Only one material slot is filled per click. A quotation stores a material converted
            // for quotation orders; any other sheet stores a basic-quotation material.
            if(viewModel.isQuotation()){
                viewModel.setQuotationMaterial(MaterialConvert.activityMaterialConvert2QuotationMaterial(materialsBean));
            }else {
                viewModel.setBasicMaterial(MaterialConvert.activityMaterialConvert2BasicQuotationMaterial(materialsBean));
            }
        }
    }

    /**
     * Paper sheets are built the same way as price sheets, but every sheet is tagged 原纸 and opens
     * clickedBasePaperPurchase with its requirement order id. Material rows have no click handlers
     * of their own.
     */
    public class PaperPriceItemViewHolder extends ResultViewHolder{
        private Context context;
        private final LinearLayout content;
        public PaperPriceItemViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            content = itemView.findViewById(R.id.ll_content);
        }

        @Override
        public void bind(Item item) {
            // An item of another type is ignored, leaving whatever content the holder showed
            // before.
            if (!(item instanceof PaperPriceItem)) {
                return;
            }
            PaperPriceItem paperPriceItem = (PaperPriceItem) item;
            List<PaperPriceActivity> activities = paperPriceItem.activities;
            content.removeAllViews();
            for (int i = 0; i < activities.size(); i++) {
                PaperPriceActivity paperActivity = activities.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.home_price_paper_sheet_item_new, null);
                content.addView(view);
                view.findViewById(R.id.more)
                        .setOnClickListener(v -> viewModel.clickedBasePaperPurchase(paperActivity.getRequirementOrderId()));
                ((TextView) view.findViewById(R.id.title)).setText("报价单" + (activities.size() > 1 ? (i + 1) : ""));
                TextView tag = view.findViewById(R.id.tag);
                paperActivity.getRequirementFlag();
                tag.setText("原纸");
                view.setOnClickListener(v -> viewModel.clickedBasePaperPurchase(paperActivity.getRequirementOrderId()));
                ((TextView) view.findViewById(R.id.tv_validity_data)).setText(TextUtils.isEmpty(paperActivity.getGroupEndTime()) ? "长期有效" : paperActivity.getGroupEndTime());
                // The paper address only has its carets removed, without the newline split used
                // for price sheets. It is then hidden anyway, because the tag is always 原纸.
                if(!TextUtils.isEmpty(paperActivity.address)){
                    ((TextView) view.findViewById(R.id.tv_detail_address_title_2)).setText((paperActivity.address).replace("^",""));
                }
                if(!TextUtils.isEmpty(paperActivity.releaseText)){
                    ((TextView)view.findViewById(R.id.tv_update_time)).setText(paperActivity.releaseText);
                }
                if(!TextUtils.isEmpty(paperActivity.getEffectiveTime())){
                    ((TextView)view.findViewById(R.id.tv_take_order_time)).setText(paperActivity.getEffectiveTime());
                }else {
                    ((TextView)view.findViewById(R.id.tv_take_order_time)).setText("全天有效");
                }
                if(tag.getText().toString().equals("原纸")){
                    ((TextView) view.findViewById(R.id.tv_detail_address_title_2)).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.tv_detail_address_title)).setVisibility(View.GONE);

                }
                View item1 = view.findViewById(R.id.item1);
                View item2 = view.findViewById(R.id.item2);
                View item3 = view.findViewById(R.id.item3);
                if(paperActivity.getMaterials()!=null){
                    for (int j = 0; j < paperActivity.getMaterials().size(); j++) {
                        PaperPriceActivity.MaterialsBean materialsBean = paperActivity.getMaterials().get(j);
                        if (j == 0) {
                            item1.setVisibility(View.VISIBLE);
                            ((TextView) item1.findViewById(R.id.tv_title)).setText(materialsBean.getBasepaperCode() + "(" + materialsBean.getWeight() + "g)" + (TextUtils.isEmpty(materialsBean.getPaperType()) ? "" : ("-" + materialsBean.getPaperType())));
                            // An empty price hides the price view, but the text is still set, so
                            // it reads "null元/㎡" if the view is shown again.
                            item1.findViewById(R.id.tv_price).setVisibility(TextUtils.isEmpty(materialsBean.getPrice())?View.GONE:View.VISIBLE);
                            ((TextView) item1.findViewById(R.id.tv_price)).setText(materialsBean.getPrice() + "元/㎡");
                            ((TextView) item1.findViewById(R.id.tv_qsnumber)).setText(materialsBean.getMaterialDesc());
                        } else if (j == 1) {
                            item2.setVisibility(View.VISIBLE);
                            ((TextView) item2.findViewById(R.id.tv_title)).setText(materialsBean.getBasepaperCode() + "(" + materialsBean.getWeight() + "g)" + (TextUtils.isEmpty(materialsBean.getPaperType()) ? "" : ("-" + materialsBean.getPaperType())));
                            item2.findViewById(R.id.tv_price).setVisibility(TextUtils.isEmpty(materialsBean.getPrice())?View.GONE:View.VISIBLE);
                            ((TextView) item2.findViewById(R.id.tv_price)).setText(materialsBean.getPrice() + "元/㎡");
                            ((TextView) item2.findViewById(R.id.tv_qsnumber)).setText(materialsBean.getMaterialDesc());
                        } else if (j == 2) {
                            item3.setVisibility(View.VISIBLE);
                            ((TextView) item3.findViewById(R.id.tv_title)).setText(materialsBean.getBasepaperCode() + "(" + materialsBean.getWeight() + "g)" + (TextUtils.isEmpty(materialsBean.getPaperType()) ? "" : ("-" + materialsBean.getPaperType())));
                            item3.findViewById(R.id.tv_price).setVisibility(TextUtils.isEmpty(materialsBean.getPrice())?View.GONE:View.VISIBLE);
                            ((TextView) item3.findViewById(R.id.tv_price)).setText(materialsBean.getPrice() + "元/㎡");
                            ((TextView) item3.findViewById(R.id.tv_qsnumber)).setText(materialsBean.getMaterialDesc());
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows one new-format quotation sheet from a QuotationsNewBean, with up to three material
     * rows. Taps on the sheet's more button or on a row go to itemClickEvent(true), and tv_buy
     * sends just that row's material with itemClickEvent(false, material).
     */
    public class NewPriceItemViewHolder extends ResultViewHolder{
        private final LinearLayout content;
        private final Context context;
        public NewPriceItemViewHolder(Context context,@NonNull View itemView) {
            super(itemView);
            this.context = context;
            content = itemView.findViewById(R.id.ll_content);
        }

        @Override
        public void bind(Item item) {
            if (!(item instanceof NewPriceItem)) {
                return;
            }
            NewPriceItem newPriceItem = (NewPriceItem) item;
            QuotationsNewBean quotationsNewBean = newPriceItem.quotationsNewBean;
            content.removeAllViews();
            // Exactly one sheet is inflated per item, after the old content is removed.
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.home_price_item_newdata, null);
            content.addView(view);
            view.findViewById(R.id.more).setOnClickListener(v -> itemClickEvent(true,null));
            ((TextView)view.findViewById(R.id.title)).setText("报价单");
            ImageView logo = view.findViewById(R.id.logo);
            ((TextView)view.findViewById(R.id.tv_validity_data)).setText(TextUtils.isEmpty(quotationsNewBean.getEndDate()) ? "长期有效" : quotationsNewBean.getEndTime());
            // The logistics and stevedore flags each colour their tag blue when true and gray when
            // false. Both branches set the background and the text colour.
            if(quotationsNewBean.isLogisticsFlag()){
                ((TextView)view.findViewById(R.id.tag1)).setBackgroundResource(R.drawable.shape_home_price_service_type_blue);
                ((TextView)view.findViewById(R.id.tag1)).setTextColor(Color.parseColor("#76B4FF"));
            }else {
                ((TextView)view.findViewById(R.id.tag1)).setBackgroundResource(R.drawable.shape_home_price_service_type_gray);
                ((TextView)view.findViewById(R.id.tag1)).setTextColor(Color.parseColor("#CCCCCC"));
            }
            if(quotationsNewBean.isStevedoreFlag()){
                ((TextView)view.findViewById(R.id.tag2)).setBackgroundResource(R.drawable.shape_home_price_service_type_blue);
                ((TextView)view.findViewById(R.id.tag2)).setTextColor(Color.parseColor("#76B4FF"));
            }else {
                ((TextView)view.findViewById(R.id.tag2)).setBackgroundResource(R.drawable.shape_home_price_service_type_gray);
                ((TextView)view.findViewById(R.id.tag2)).setTextColor(Color.parseColor("#CCCCCC"));
            }
            if(!TextUtils.isEmpty(quotationsNewBean.getUpdateTimeStr())){
                ((TextView)view.findViewById(R.id.tv_update_time)).setText(quotationsNewBean.getUpdateTimeStr());
            }
            if(!TextUtils.isEmpty(quotationsNewBean.getOrderTimeStr())){
                ((TextView)view.findViewById(R.id.tv_take_order_time)).setText(quotationsNewBean.getOrderTimeStr());
            }else {
                ((TextView)view.findViewById(R.id.tv_take_order_time)).setText("全天有效");
            }
            View item1 = view.findViewById(R.id.item1);
            View item2 = view.findViewById(R.id.item2);
            View item3 = view.findViewById(R.id.item3);
            if(quotationsNewBean.getMaterialInfos()!=null){
                for (int j = 0; j < quotationsNewBean.getMaterialInfos().size(); j++) {
                    OfferMaterialBean materialInfosBean = quotationsNewBean.getMaterialInfos().get(j);
                    if (j == 0) {
                        item1.setVisibility(View.VISIBLE);
                        ((TextView) item1.findViewById(R.id.tv_title)).setText(materialInfosBean.getMaterialCode() + "(" + materialInfosBean.getCorrugatedType() + "楞)");
                        ((TextView) item1.findViewById(R.id.tv_price)).setVisibility(TextUtils.isEmpty(materialInfosBean.getPriceStr())?View.GONE:View.VISIBLE);
                        ((TextView) item1.findViewById(R.id.tv_price)).setText(materialInfosBean.getPriceStr() + "元/㎡");
                        // The minimum sale is shown only when both the unit and the quantity are
                        // non-empty and the quantity parses above zero. For example, "5" shows 5
                        // followed by the unit from getLimitUnit2, while "0" shows 不限. A non-empty
                        // quantity that is not a number makes parseDouble throw.
                        if(!TextUtils.isEmpty(materialInfosBean.getMinSaleUnit())
                                &&!TextUtils.isEmpty(materialInfosBean.getMinSaleQuantity())
                                && Double.parseDouble(materialInfosBean.getMinSaleQuantity())>0){
                            ((TextView) item1.findViewById(R.id.tv_qsnumber)).setText(materialInfosBean.getMinSaleQuantity()+StringUtils.getLimitUnit2(materialInfosBean.getMinSaleUnit()));
                        }else {
                            ((TextView) item1.findViewById(R.id.tv_qsnumber)).setText("不限");
                        }

                        item1.setOnClickListener(new CustomDelayOnClickListener() {
                            @Override
                            public void onDelayClick(View view) {
                                itemClickEvent(true,null);
                            }
                        });
                        // tv_buy has its own listener, so a tap on it buys this single material
                        // instead of running the row's open-detail click.
                        item1.findViewById(R.id.tv_buy).setOnClickListener(new CustomDelayOnClickListener() {
                            @Override
                            public void onDelayClick(View view) {
                                itemClickEvent(false,materialInfosBean);

                            }
                        });

                    } else if (j == 1) {
                        item2.setVisibility(View.VISIBLE);
                        ((TextView) item2.findViewById(R.id.tv_title)).setText(materialInfosBean.getMaterialCode() + "(" + materialInfosBean.getCorrugatedType() + "楞)");
                        ((TextView) item2.findViewById(R.id.tv_price)).setVisibility(TextUtils.isEmpty(materialInfosBean.getPriceStr())?View.GONE:View.VISIBLE);
                        ((TextView) item2.findViewById(R.id.tv_price)).setText(materialInfosBean.getPriceStr() + "元/㎡");
                        if(!TextUtils.isEmpty(materialInfosBean.getMinSaleUnit())
                                &&!TextUtils.isEmpty(materialInfosBean.getMinSaleQuantity())
                                && Double.parseDouble(materialInfosBean.getMinSaleQuantity())>0){
                            ((TextView) item2.findViewById(R.id.tv_qsnumber)).setText(materialInfosBean.getMinSaleQuantity()+StringUtils.getLimitUnit2(materialInfosBean.getMinSaleUnit()));
                        }else {
                            ((TextView) item2.findViewById(R.id.tv_qsnumber)).setText("不限");
                        }
                        item2.setOnClickListener(new CustomDelayOnClickListener() {
                            @Override
                            public void onDelayClick(View view) {
                                itemClickEvent(true,null);
                            }
                        });
                        item2.findViewById(R.id.tv_buy).setOnClickListener(new CustomDelayOnClickListener() {
                            @Override
                            public void onDelayClick(View view) {
                                itemClickEvent(false,materialInfosBean);

                            }
                        });
                    } else if (j == 2) {
                        item3.setVisibility(View.VISIBLE);
                        ((TextView) item3.findViewById(R.id.tv_title)).setText(materialInfosBean.getMaterialCode() + "(" + materialInfosBean.getCorrugatedType() + "楞)");
                        ((TextView) item3.findViewById(R.id.tv_price)).setVisibility(TextUtils.isEmpty(materialInfosBean.getPriceStr())?View.GONE:View.VISIBLE);
                        ((TextView) item3.findViewById(R.id.tv_price)).setText(materialInfosBean.getPriceStr() + "元/㎡");
                        if(!TextUtils.isEmpty(materialInfosBean.getMinSaleUnit())
                                &&!TextUtils.isEmpty(materialInfosBean.getMinSaleQuantity())
                                && Double.parseDouble(materialInfosBean.getMinSaleQuantity())>0){
                            ((TextView) item3.findViewById(R.id.tv_qsnumber)).setText(materialInfosBean.getMinSaleQuantity()+StringUtils.getLimitUnit2(materialInfosBean.getMinSaleUnit()));
                        }else {
                            ((TextView) item3.findViewById(R.id.tv_qsnumber)).setText("不限");
                        }
                        item3.setOnClickListener(new CustomDelayOnClickListener() {
                            @Override
                            public void onDelayClick(View view) {
                                itemClickEvent(true,null);
                            }
                        });
                        item3.findViewById(R.id.tv_buy).setOnClickListener(new CustomDelayOnClickListener() {
                            @Override
                            public void onDelayClick(View view) {
                                itemClickEvent(false,materialInfosBean);

                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Shows one new-format paper quotation with up to three base-paper rows. Taps on the sheet and
     * on its more button open the new detail screen, and the rows have no listeners of their own.
     */
    public class NewPaperPriceItemViewHolder extends ResultViewHolder{
        private final Context context;
        private final LinearLayout content;
        public NewPaperPriceItemViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            content = itemView.findViewById(R.id.ll_content);
        }

        @Override
        public void bind(Item item) {
            if (!(item instanceof NewPaperPriceItem)) {
                return;
            }
            NewPaperPriceItem newPaperPriceItem = (NewPaperPriceItem) item;
            QuotationsNewBean quotationsNewBean = newPaperPriceItem.quotationsNewBean;

            content.removeAllViews();
            View view = LayoutInflater.from(context).inflate(R.layout.home_price_paper_item_newdata, null);
            content.addView(view);
            // toDetail and itemClickEvent(true) open the same screen, so sheet and more-button
            // taps behave identically.
            view.findViewById(R.id.more)
                    .setOnClickListener(v -> toDetail());
            ((TextView) view.findViewById(R.id.title)).setText("报价单");
            if(quotationsNewBean.isLogisticsFlag()){
                ((TextView)view.findViewById(R.id.tag1)).setBackgroundResource(R.drawable.shape_home_price_service_type_blue);
                ((TextView)view.findViewById(R.id.tag1)).setTextColor(Color.parseColor("#76B4FF"));
            }else {
                ((TextView)view.findViewById(R.id.tag1)).setBackgroundResource(R.drawable.shape_home_price_service_type_gray);
                ((TextView)view.findViewById(R.id.tag1)).setTextColor(Color.parseColor("#CCCCCC"));
            }
            if(quotationsNewBean.isStevedoreFlag()){
                ((TextView)view.findViewById(R.id.tag2)).setBackgroundResource(R.drawable.shape_home_price_service_type_blue);
                ((TextView)view.findViewById(R.id.tag2)).setTextColor(Color.parseColor("#76B4FF"));
            }else {
                ((TextView)view.findViewById(R.id.tag2)).setBackgroundResource(R.drawable.shape_home_price_service_type_gray);
                ((TextView)view.findViewById(R.id.tag2)).setTextColor(Color.parseColor("#CCCCCC"));
            }
            view.setOnClickListener(v -> toDetail());
            // An empty end date shows 长期有效; otherwise the date itself is shown.
            if(TextUtils.isEmpty(quotationsNewBean.getEndDate())){
                ((TextView) view.findViewById(R.id.tv_validity_data)).setText("长期有效");
            }else{
                ((TextView) view.findViewById(R.id.tv_validity_data)).setText(quotationsNewBean.getEndDate());
            }

            if(!TextUtils.isEmpty(quotationsNewBean.getUpdateTimeStr())){
                ((TextView)view.findViewById(R.id.tv_update_time)).setText(quotationsNewBean.getUpdateTimeStr());
            }
            if(!TextUtils.isEmpty(quotationsNewBean.getOrderTimeStr())){
                ((TextView)view.findViewById(R.id.tv_take_order_time)).setText(quotationsNewBean.getOrderTimeStr());
            }else {
                ((TextView)view.findViewById(R.id.tv_take_order_time)).setText("全天有效");
            }
            View item1 = view.findViewById(R.id.item1);
            View item2 = view.findViewById(R.id.item2);
            View item3 = view.findViewById(R.id.item3);
            if(quotationsNewBean.getBasepaperInfos()!=null){
                for (int j = 0; j < quotationsNewBean.getBasepaperInfos().size(); j++) {
                    OfferMaterialBean materialsBean = quotationsNewBean.getBasepaperInfos().get(j);
                    if (j == 0) {
                        item1.setVisibility(View.VISIBLE);
                        ((TextView) item1.findViewById(R.id.tv_title)).setText(materialsBean.getBasepaperCode() + "(" + materialsBean.getWeight() + "g)" + (TextUtils.isEmpty(materialsBean.getPapersStr()) ? "" : ("-" + materialsBean.getPapersStr())));
                        ((TextView) item1.findViewById(R.id.tv_price)).setText(materialsBean.getSqPriceStr() + "元/㎡");
                        ((TextView) item1.findViewById(R.id.tv_qsnumber)).setText(materialsBean.getRemark());
                    } else if (j == 1) {
                        item2.setVisibility(View.VISIBLE);
                        ((TextView) item2.findViewById(R.id.tv_title)).setText(materialsBean.getBasepaperCode() + "(" + materialsBean.getWeight() + "g)" + (TextUtils.isEmpty(materialsBean.getPapersStr()) ? "" : ("-" + materialsBean.getPapersStr())));
                        ((TextView) item2.findViewById(R.id.tv_price)).setText(materialsBean.getSqPriceStr() + "元/㎡");
                        ((TextView) item2.findViewById(R.id.tv_qsnumber)).setText(materialsBean.getRemark());
                    } else if (j == 2) {
                        item3.setVisibility(View.VISIBLE);
                        ((TextView) item3.findViewById(R.id.tv_title)).setText(materialsBean.getBasepaperCode() + "(" + materialsBean.getWeight() + "g)" + (TextUtils.isEmpty(materialsBean.getPapersStr()) ? "" : ("-" + materialsBean.getPapersStr())));
                        ((TextView) item3.findViewById(R.id.tv_price)).setText(materialsBean.getSqPriceStr() + "元/㎡");
                        ((TextView) item3.findViewById(R.id.tv_qsnumber)).setText(materialsBean.getRemark());
                    }
                }
            }
        }

        private void toDetail(){
            itemClickEvent(true,null);
        }
    }

    /**
     * When isBuyAll is true, the new detail container opens and offerMaterialBean is ignored. When
     * it is false, the material is published through offerMaterialParameter. setValue must be
     * called on the main thread, which click callbacks are.
     */
    private void itemClickEvent(boolean isBuyAll, OfferMaterialBean offerMaterialBean){
        if(isBuyAll){
            requireNavigationFragment().pushFragment(QuotationDetailContainNewFragment.newInstance());
        }else {
            List<OfferMaterialBean> offerMaterialParams = new ArrayList<>();
            // A null material publishes an empty list instead of a list holding null.
            if(offerMaterialBean!=null)offerMaterialParams.add(offerMaterialBean);
            viewModel.offerMaterialParameter.setValue(offerMaterialParams);
        }
    }
}
