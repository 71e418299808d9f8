/*
 * Shows one bill statement: a header with the statement number, repayment date and amounts, and
 * below it a paged list of the statement's entries. The statement code arrives through the
 * fragment arguments and is handed to BillDetailsViewModel, whose page LiveData drives both the
 * header request and the entry-list request. An activity-scoped ShareBillModel carries the chosen
 * entry-type filter, and a change signal on it makes the view model refilter and reload from page
 * one. EventBus messages about the bill or a payment close the page, and the fragment listens for
 * them only while its view exists.
 */
package com.zalsabex.three.order.bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.navigation.androidx.FragmentHelper;
import com.navigation.androidx.ToolbarButtonItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.envent.NotifyBillEvent;
import com.zalsabex.three.envent.NotifyWxPaySuccess;
import com.zalsabex.three.repo.api.BillDetailsBean;
import com.zalsabex.three.repo.api.BillDetailsListBean;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BillDetailsFragment extends BaseFragment implements BillDetailsListAdapter.IOnClick {


    /**
     * Argument key under which newInstance stores the statement code that onCreateView reads back.
     */
    public static final String KEY_DETAILS_TYPE_PARMAS = "KEY_DETAILS_TYPE_PARMAS";


    @BindView(R.id.recy_afteradapter)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_billnumber)
    TextView tvBillnumber;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_dhk_money)
    TextView tvDhkMoney;
    @BindView(R.id.tv_dzje_money)
    TextView tvDzjeMoney;
    @BindView(R.id.emptyviews2)
    View viewInclude;
    @BindView(R.id.empty_text)
    TextView mTxtEmptyText;
    @BindView(R.id.tvclick_visible)
    TextView mTxtClickBtn;
    @BindView(R.id.alginviews)
    View mViewAlginviews;
    @BindView(R.id.rel_visible)
    RelativeLayout mRelVisible;

    /**
     * Statement code from the arguments; it is empty when none was passed, since onCreateView
     * reads it with a default of "".
     */
    private String intentStrStatementCode;

    private BillDetailsListAdapter adapter;
    private BillDetailsViewModel mViewModel;
    /**
     * Scoped to the activity rather than this fragment, so its filter value is shared with other
     * screens in the same activity and outlives this fragment.
     */
    ShareBillModel shareModel;
    /**
     * Latest successfully loaded statement header; it stays null until the first details request
     * succeeds, and clickOrders relies on that.
     */
    BillDetailsBean billDetailsBean;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Registration is checked first because EventBus throws when the same subscriber registers
        // twice, and onCreateView can run again for the same fragment instance; onDestroyView
        // undoes it.
        intentStrStatementCode = FragmentHelper.getArguments(this).getString(KEY_DETAILS_TYPE_PARMAS, "");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflater.inflate(R.layout.fragment_billdetails, container, false);
    }

    public static BillDetailsFragment newInstance(String code) {
        BillDetailsFragment fragment = new BillDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DETAILS_TYPE_PARMAS, code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("账单详情");
        ToolbarButtonItem.Builder sendItem = new ToolbarButtonItem.Builder();
        sendItem.title("筛选");
        sendItem.listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //事件  友盟统计
                UmengUtils.setUmeng(requireActivity(), "2051");
                // Passes the current filter value so the dialog can show it; 1000 is the request
                // code given to showDialog.
                BillDetailsFragment.this.showDialog(BillFiltrateDialogFragment.newInstance(BillFiltrateDialogFragment.KEY_BILLSALE_STATUS2, shareModel.statusTypeLiveData.getValue()), 1000);
            }
        });
        sendItem.tintColor(getResources().getColor(R.color.theme_blue_color));
        setRightBarButtonItem(sendItem.build());
        adapter = new BillDetailsListAdapter(new ArrayList<>(), requireActivity(), this);
        recyclerView.setAdapter(adapter);

        mViewModel = ViewModelProviders.of(this).get(BillDetailsViewModel.class);

        shareModel=ViewModelProviders.of(requireActivity()).get(ShareBillModel.class);

        //设置编号
        mViewModel.statementCode.setValue(intentStrStatementCode);

        // Pull-to-refresh restarts at page one, while load-more asks for the page after the last
        // one held, as the view model computes it from the accumulated list size.
        refreshLayout.setOnRefreshListener(refreshLayout -> mViewModel.refresh());
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mViewModel.loadMore();
            }
        });

        //筛选
        shareModel.mutableLiveDatarefresh2.observe(getViewLifecycleOwner(),
                changed -> mViewModel.refreshStatus(shareModel.statusTypeLiveData.getValue()));

        // On success, the repayment button and its divider are hidden when the status is empty or
        // SETTLED and shown otherwise, and then the four header texts are filled. Other states are
        // ignored, so the header keeps its previous content on error.
        mViewModel.resultDetails.observe(this, new Observer<Resource<BillDetailsBean>>() {
            @Override
            public void onChanged(Resource<BillDetailsBean> billDetailsBeanResource) {
                if (billDetailsBeanResource.status == Status.SUCCESS) {
                    billDetailsBean = billDetailsBeanResource.data;
                    if (TextUtils.isEmpty(billDetailsBeanResource.data.getStatus()) || billDetailsBeanResource.data.getStatus().equals("SETTLED")) {
                        mTxtClickBtn.setVisibility(View.GONE);
                        mViewAlginviews.setVisibility(View.GONE);
                    } else {
                        mTxtClickBtn.setVisibility(View.VISIBLE);
                        mViewAlginviews.setVisibility(View.VISIBLE);
                    }
                    tvBillnumber.setText("对账单号：" + billDetailsBeanResource.data.getAccountStatementCode());
                    tvDate.setText("还款日：" + billDetailsBeanResource.data.getRepaymentTime());
                    tvDhkMoney.setText("¥" + billDetailsBeanResource.data.getWaitRepaymentAmount());
                    tvDzjeMoney.setText("¥" + billDetailsBeanResource.data.getStatementAmount());
                }
            }
        });

        // listAll carries successful pages only, so a failed page is seen on result: it ends both
        // indicators.
        mViewModel.result.observe(this, result -> {
            if (result.status == Status.ERROR) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

        // The list carried here holds every entry loaded since the last page-one load, not just
        // the latest page, so the adapter is always given the full list.
        mViewModel.listAll.observe(this, (Observer<Resource<BillDetailsListBean>>) result -> {
            switch (result.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();

                    // Load-more stays enabled only while fewer pages are held than the total
                    // reported. For example, 20 entries held out of 25 gives page 2 of 3, so it
                    // stays on.
                    if (mViewModel.hasMore()) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }

                    // An empty or missing list shows the empty view, whose text is set below, and
                    // hides the list block instead.
                    if (result.data.getList() != null && result.data.getList().size() > 0) {
                        adapter.setData(result.data.getList());
                        viewInclude.setVisibility(View.GONE);
                        mRelVisible.setVisibility(View.VISIBLE);
                    } else {
                        viewInclude.setVisibility(View.VISIBLE);
                        mRelVisible.setVisibility(View.GONE);
                    }
                    break;
                default:
                    hideLoading();
                    showError(result.message);
                    break;
            }
        });

        // The first request is sent here, after every observer is attached and the statement code
        // is set, because the requests read the code when the page value changes.
        mTxtEmptyText.setText("目前没有要还账单");
        mViewModel.refresh();
    }

    @OnClick(R.id.tvclick_visible)
    public void clickOrders() {
        // Does nothing until the header has loaded, because the repayment page needs the bill id
        // from it.
        if (billDetailsBean != null) {
            requireNavigationFragment().pushFragment(BillRepaymentFragment.newInstance(billDetailsBean.getBillId()));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //友盟统计
        UmengUtils.setUmeng(requireActivity(), "2052");
        // Pairs with the registration in onCreateView, so no event reaches a fragment that has no
        // view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Resets the activity-scoped filter to "0", which refreshStatus maps to no type filter, so
        // a later bill details page starts unfiltered.
        shareModel.statusTypeLiveData.setValue("0");
    }

    @Override
    public void onItemClick(BillDetailsListBean.ListBean listBean, int position) {
    }

    @Subscribe
    public void eventbus(NotifyBillEvent notifyBillEvent) {
        // Any NotifyBillEvent closes this page.
        requireNavigationFragment().popFragment(false);
    }

    @Subscribe
    public void event(NotifyWxPaySuccess notifyWxPaySuccess) {
        // Only a payment result with code 0 closes the page; any other code leaves it open.
        if (notifyWxPaySuccess.getCode() == 0) {
            requireNavigationFragment().popFragment(false);
        }
    }


}
