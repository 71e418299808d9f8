/*
 * Searches group-buying activities. A keyword can come from the fragment arguments, the toolbar
 * field's IME search action or a tapped history label, and each one goes to
 * SearchViewModel.setSearchKey. LiveData observers fill the history labels, switch between the
 * history panel and the result list, drive the SmartRefreshLayout load-more footer and pass
 * converted rows to SearchResultAdapter. Activity rows open a detail page on tap and run a
 * countdown while attached. Their buy-now taps go through clickBuyNow, and the checkRes result
 * then pushes the purchase orders page.
 */
package com.zalsabex.three.home.search;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import com.bumptech.glide.Glide;
import com.kongzue.stacklabelview.StackLabel;
import com.navigation.androidx.FragmentHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.home.GroupActivityDetailFragment;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.home.order.GroupPurchaseOrdersFragment;
import com.zalsabex.three.repo.api.GroupActivity;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.SimpleTextChangeListener;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.vo.Status;

import java.util.Collections;
import java.util.List;

public class SearchFragment extends BaseFragment {


    /**
     * Argument key for the optional keyword passed to newInstance.
     */
    private static final String KEY_SEARCH_KEY = "search_key";
    @BindView(R.id.keys)
    StackLabel stackLabel;
    @BindView(R.id.keys_layout)
    LinearLayout keysLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Taken from the search bar that onActivityCreated inflates into the toolbar, so it is set
     * only after that method runs.
     */
    EditText searchInput;
    SearchViewModel viewModel;
    /**
     * Assigned after the observers are registered in onActivityCreated; see the note at its
     * creation.
     */
    SearchResultAdapter searchResultAdapter;
    /**
     * Scoped to the hosting activity, so the checked products and product id written here can be
     * reached by other fragments of that activity.
     */
    ShareModel shareModel;
    /**
     * The last checkRes Resource acted on. It is compared by identity, so a value delivered again
     * to a new observer does not run its action twice.
     */
    private Object handledCheckRes;

    public SearchFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the keyword, null allowed, in the fragment arguments; onActivityCreated searches with
     * it only when it is non-empty.
     */
    public static SearchFragment newInstance(@Nullable String searchKey) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = FragmentHelper.getArguments(fragment);
        args.putString(KEY_SEARCH_KEY, searchKey);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_search_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Inflated with the toolbar as parent but not attached, then added with MATCH_PARENT
        // params so the bar fills the toolbar, centred.
        View enabledSearchBar = LayoutInflater.from(requireContext()).inflate(R.layout.common_search_bar_enabled, getAwesomeToolbar(), false);
        getAwesomeToolbar().addView(enabledSearchBar, new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        searchInput = enabledSearchBar.findViewById(R.id.search_input);
        searchInput.addTextChangedListener(new SimpleTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field only switches back to the history panel; typing alone never
                // searches, and results come back only after a search is submitted.
                if (TextUtils.isEmpty(s)) {
                    keysLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        });

        // Only the IME search action submits and is consumed by returning true; other actions
        // return false and keep their default handling.
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.setSearchKey(searchInput.getText().toString());
                return true;
            }

            return false;
        });

        // Tapping a history label fills the field and searches with that label's text straight
        // away.
        stackLabel.setOnLabelClickListener((index, v, data) -> {
            searchInput.setText(data);
            viewModel.setSearchKey(data);
        });

        // The view model lives as long as this fragment, while ShareModel is shared by every
        // fragment of the hosting activity.
        viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);

        String searchKey = FragmentHelper.getArguments(this).getString(KEY_SEARCH_KEY);
        if (!TextUtils.isEmpty(searchKey)) {
            searchInput.setText(searchKey);
            viewModel.setSearchKey(searchKey);
        }

        viewModel.keys.observe(getViewLifecycleOwner(), keys -> {
            stackLabel.setLabels(viewModel.convertKeys(keys));
        });

        // Loading shows a message. Error and success both end the refresh animation after a 500 ms
        // delay. On success the footer shows no-more-data when hasMore is false; otherwise
        // load-more can fire again.
        viewModel.searchRequest.observe(getViewLifecycleOwner(), responseResource -> {
            if (responseResource != null) {
                if (responseResource.status == Status.LOADING) {
                    showLoading("正在搜索，请稍后...");
                } else if (responseResource.status == Status.ERROR) {
                    showError(responseResource.message);
                    refreshLayout.finishRefresh(500);
                    refreshLayout.finishLoadMore();
                } else {
                    hideLoading();
                    refreshLayout.finishRefresh(500);
                    if (viewModel.hasMore()) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

                // Any response that carries data, even one with an error status, switches from the
                // history panel to the result list.
                if (responseResource.data != null) {
                    keysLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
            }

        });

        // Each emission replaces the whole adapter list through convertSearchResults.
        // resetNoMoreData re-arms a footer that an earlier finishLoadMoreWithNoMoreData closed,
        // once a newer result has more pages.
        viewModel.searchResult.observe(getViewLifecycleOwner(), activities -> {
            searchResultAdapter.setItems(viewModel.convertSearchResults(activities));
            if (viewModel.hasMore()) {
                refreshLayout.resetNoMoreData();
            }
        });

        // Follows clickBuyNow. payMethodText is the first product's pay method text, or "" when the
        // product list is null or empty.
        viewModel.checkRes.observe(getViewLifecycleOwner(), resource -> {
            // LiveData hands its latest value to every new observer, for example when the view is
            // recreated; skipping the instance already handled stops the orders page from being
            // pushed a second time.
            if (resource == handledCheckRes) {
                return;
            }
            handledCheckRes = resource;
            // Any status other than LOADING and SUCCESS, such as ERROR, falls to default and shows
            // the message.
            switch (resource.status) {
                case LOADING:
                    showLoading("加载中...");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (resource.data == null) break;
                    // The full product list goes into the activity-scoped ShareModel before
                    // navigation, so it is already stored when the orders page is pushed.
                    shareModel.setCheckedProducts(resource.data.getProducts());
                    String payMethodText = resource.data.getProducts() != null && resource.data.getProducts().size() > 0 ?
                            resource.data.getProducts().get(0).getPayMethodText() : "";
                    requireNavigationFragment().pushFragment(GroupPurchaseOrdersFragment.newInstance(false, payMethodText,null));
                    break;
                default:
                    showError(resource.message);
                    break;
            }
        });
        // The observers above refer to searchResultAdapter before this line assigns it. This works
        // because LiveData delivers values only once the view lifecycle is started, which happens
        // after this method returns. Any code above that touches the adapter synchronously would
        // need the adapter created first.
        searchResultAdapter = new SearchResultAdapter(viewModel);
        recyclerView.setAdapter(searchResultAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        // Pull-down refresh is disabled, so only load-more paging can be triggered by a gesture;
        // overscroll drag still lets the list bounce.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(layout -> viewModel.refresh());
        refreshLayout.setOnLoadMoreListener(layout -> viewModel.loadMore());
    }

    /**
     * Asks for confirmation first; the history keys are cleared only from the dialog's callback,
     * and the keys observer then shows the emptied label set.
     */
    @OnClick(R.id.delete)
    public void deleteSearchHistory() {
        CommDialogUtils.showCommDialog(getActivity(), "提示", "确定清空搜索历史?", "取消", "确定", v -> {
            viewModel.deleteAllKeys();
        }).show();
    }

    /**
     * Common base, so the adapter can bind any row through bind(Item) without knowing its concrete
     * class.
     */
    public abstract class ResultViewHolder extends RecyclerView.ViewHolder {

        public ResultViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(Item item);
    }

    /**
     * Header rows show only their inflated layout; bind ignores the item.
     */
    public class HeaderViewHolder extends ResultViewHolder {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Item item) {
        }
    }

    /**
     * One activity row. It is an inner, non-static class, so it uses the fragment's viewModel,
     * shareModel and navigation directly.
     */
    public class ActivityViewHolder extends ResultViewHolder {

        /**
         * Set by each bind call. The row click and buy-now listeners read it, so they act on the
         * item currently shown.
         */
        private GroupActivity activity;

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.type)
        ImageView type;

        //导专属图标
        @BindView(R.id.iv_exclusive)
        ImageView ivExclusive;
        @BindView(R.id.title)
        TextView corrugatedType;
        @BindView(R.id.title2)
        TextView supplierName;
        @BindView(R.id.vip_badge)
        TextView vipPrice;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.tv_aleadybuy_number)
        TextView volume;
        @BindView(R.id.tv_aleadybuy_numbernew)
        TextView volumenew;
        @BindView(R.id.buy_now)
        TextView buyNow;

        @BindView(R.id.time_layout)
        LinearLayout timeLayout;
        @BindView(R.id.time_suffix)
        TextView timeSuffix;
        @BindView(R.id.countdown)
        CountdownView countdownView;

        @BindView(R.id.progress_layout)
        FrameLayout progressLayout;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.progress_text)
        TextView progressText;
        @BindView(R.id.iv_new_customer)
        ImageView iv_new_customer;
        @BindView(R.id.iv_lowprice)
        ImageView iv_lowprice;

        public ActivityViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Attached once per holder but reads activity at tap time, so a recycled holder opens
            // the detail page of the item it now shows.
            itemView.setOnClickListener(v -> {
                requireNavigationFragment().pushFragment(GroupActivityDetailFragment.newInstance(activity.groupId));
            });
        }

        @SuppressLint({"SetTextI18n", "DefaultLocale"})
        @Override
        public void bind(Item item) {
            // The item's activity is kept for the click listeners and for startCountdown.
            activity = ((ActivityItem) item).activity;

            // The same default image is used as the placeholder while loading and when loading
            // fails.
            Glide.with(image).load(ImageUtil.convertImgUrl(activity.coverPic)).placeholder(R.mipmap.default_leng_activity).error(R.mipmap.default_leng_activity).into(image);
            // Title is the material code followed by the corrugated type in parentheses; for
            // example, code A and type B give A(B楞).
            corrugatedType.setText(activity.materialCode + "(" + activity.corrugatedType + "楞)");
            if (activity.monthlyStatementPremium != null &&
                    Double.valueOf(activity.monthlyStatementPremium) > 0) {
                supplierName.setText(activity.supplierName);
            } else {
                supplierName.setText(activity.supplierName);
            }
            if (activity.vipPrice != null) {
                vipPrice.setVisibility(View.VISIBLE);
                vipPrice.setText("VIP ¥" + activity.vipPrice);
            } else {
                vipPrice.setVisibility(View.GONE);
            }

            price.setText("¥" + activity.accountPrice);
            volume.setText("");
            if (activity.groupType == 20) {
                volume.setText("已抢" + activity.productSalesVolume + "㎡");
            } else if (activity.canSalesVolume != null) {
                volume.setText("可售" + activity.canSalesVolume + "㎡");
            }
            // groupType picks the badge: 20 and 21 each have their own image, and any other value
            // clears it, so a recycled row keeps no old badge.
            if (activity.groupType == 20) {
                type.setImageDrawable(image.getResources().getDrawable(R.mipmap.home_group_activity_price_limit));
            } else if (activity.groupType == 21) {
                type.setImageDrawable(image.getResources().getDrawable(R.mipmap.home_group_activity_quantity_limit));
            } else {
                type.setImageDrawable(null);
            }

            // Each of the three iconList tags switches its own badge on its own; a missing tag
            // clears that image for the same recycling reason.
            if (activity.iconList.contains("CUSTOMER")) {
                ivExclusive.setImageDrawable(image.getResources().getDrawable(R.mipmap.home_group_activity_price_exclusive));
            } else {
                ivExclusive.setImageDrawable(null);
            }
            if (activity.iconList.contains("NEW_CUSTOMER")) {
                iv_new_customer.setImageDrawable(image.getResources().getDrawable(R.mipmap.home_group_new_custom));
            } else {
                iv_new_customer.setImageDrawable(null);
            }
            if (activity.iconList.contains("LOW_PRICE")) {
                iv_lowprice.setImageDrawable(image.getResources().getDrawable(R.mipmap.home_group_low_price));
            } else {
                iv_lowprice.setImageDrawable(null);
            }

            // Hidden by default and shown again by each branch below, because holders are reused
            // across items.
            progressLayout.setVisibility(View.GONE);
            // A non-empty salesRate shows the progress layout. Status 3 adds the hot icon, status
            // 2 uses a fixed label, and any other status uses salesRate itself as the label. The
            // volume text then moves to volumenew and volume is cleared. Without salesRate,
            // newProductSalesVolume goes to volume and volumenew is cleared.
            if (!TextUtils.isEmpty(activity.salesRate)) {
                if (activity.activityStatus == 3) {
                    progressLayout.setVisibility(View.VISIBLE);
                    progressText.setText("即将售罄");
                    progressBar.setProgress(activity.salesProgress());

                    Drawable drawable = progressText.getContext().getResources().getDrawable(R.mipmap.home_group_activity_hot);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; without them the icon would not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    progressText.setCompoundDrawables(drawable, null, null, null);
                } else if (activity.activityStatus == 2) {
                    progressLayout.setVisibility(View.VISIBLE);
                    progressText.setText("已售罄");
                    progressBar.setProgress(activity.salesProgress());
                    progressText.setCompoundDrawables(null, null, null, null);
                } else {
                    progressLayout.setVisibility(View.VISIBLE);
                    progressBar.setProgress(activity.salesProgress());
                    progressText.setText(activity.salesRate);
                    progressText.setCompoundDrawables(null, null, null, null);
                }
                if (activity.newCanSalesVolume != null) {
                    volumenew.setText("可售" + activity.newCanSalesVolume
                            + activity.newCanSalesVolumeUnit + StringUtils.getStrUnit(activity.areaUnit));
                } else {
                    volumenew.setText("");
                }
                volume.setText("");
            } else {
                if (activity.newProductSalesVolume != null) {
                    volume.setText("已抢" + activity.newProductSalesVolume + activity.newProductSalesVolumeUnit + StringUtils.getStrUnit(activity.areaUnit));
                } else {
                    volume.setText("");
                }
                volumenew.setText("");
            }

            // The time area and the button start disabled and the countdown starts hidden. Only
            // the last branch re-enables them, so status 2, status 0 and finished activities
            // cannot be bought from this row.
            timeLayout.setEnabled(false);
            buyNow.setEnabled(false);
            countdownView.setVisibility(View.GONE);
            // Status 2 and status 0 are checked before isFinished, so they keep their own labels
            // whatever isFinished would return.
            if (activity.activityStatus == 2) {
                timeSuffix.setText("剩余时间");
                buyNow.setText("已售罄");
            } else if (activity.activityStatus == 0) {
                timeSuffix.setText("即将开始");
                buyNow.setText("即将开始");
            } else if (activity.isFinished()) {
                timeSuffix.setText("已结束");
                buyNow.setText("已结束");
            } else {
                timeSuffix.setText("剩余时间");
                countdownView.setVisibility(View.VISIBLE);
                // The listener is replaced on every bind, so nothing set for a previous item runs
                // when this countdown ends.
                countdownView.setOnCountdownEndListener(cv -> {
                });

                timeLayout.setEnabled(true);
                buyNow.setText("立即购买");
                buyNow.setEnabled(true);
            }

            // Set on every bind, but a disabled button gets no clicks, so clickBuyNow is reached
            // only from the running-countdown branch. Its result comes back through checkRes.
            buyNow.setOnClickListener((v) -> {
                viewModel.clickBuyNow(activity.productId);
                // The product id is also stored as a string in the activity-scoped ShareModel.
                shareModel.setOptionsOderId(String.valueOf(activity.productId));
            });
        }

        /**
         * Called on attach. The visibility check means only rows whose bind took the countdown
         * branch start ticking, from timeRemaining at attach time.
         */
        public void startCountdown() {
            if (countdownView.getVisibility() == View.VISIBLE) {
                countdownView.start(activity.timeRemaining());
            }
        }

        /**
         * Called for every detached activity row, whether its countdown was started or not.
         */
        public void stopCountdown() {
            countdownView.stop();
        }

    }

    /**
     * Turns the converted Item list into rows; each item's getViewType picks the holder.
     */
    public class SearchResultAdapter extends RecyclerView.Adapter<ResultViewHolder> {

        private SearchViewModel viewModel;
        /**
         * Starts empty, so the item count is 0 before the first result arrives. setItems stores
         * the list it is given as that same reference.
         */
        private List<Item> items = Collections.emptyList();

        SearchResultAdapter(SearchViewModel viewModel) {
            this.viewModel = viewModel;
        }

        public void setItems(List<Item> items) {
            this.items = items;
            // notifyDataSetChanged rebinds every row, so any new list, including a shorter one,
            // redraws in one step.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only VIEW_TYPE_HEADER gets the header layout; every other type, 1 through 6, gets
            // the activity row layout and an ActivityViewHolder.
            if (viewType == Item.VIEW_TYPE_HEADER) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_price_sheet_header, parent, false);
                return new HeaderViewHolder(itemView);
            } else {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_group_buying_activity_item, parent, false);
                return new ActivityViewHolder(itemView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ResultViewHolder holder) {
            // Countdowns tick only while a row is attached, so a row scrolled off stops its
            // countdown here.
            super.onViewDetachedFromWindow(holder);

            if (holder instanceof ActivityViewHolder) {
                ((ActivityViewHolder) holder).stopCountdown();
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ResultViewHolder holder) {
            // Binding happens before attach, so startCountdown sees the countdown visibility that
            // bind has just set.
            super.onViewAttachedToWindow(holder);

            if (holder instanceof ActivityViewHolder) {
                ((ActivityViewHolder) holder).startCountdown();
            }
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getViewType();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
