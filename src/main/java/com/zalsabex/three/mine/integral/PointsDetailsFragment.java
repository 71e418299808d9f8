/*
 * Shows point records grouped by month in a sectioned list with pull-to-refresh, paging and a
 * filter. The ViewModel supplies the accumulated record list through getResTotal. Its observer
 * rebuilds a flat list of SectionBean items, adding a header before the first record and wherever
 * the month key changes. The result observer ends the refresh and load-more animations. The
 * toolbar filter opens PointsFilterFragment with request code 1001, and its result goes back
 * through setFilterData.
 */
package com.zalsabex.three.mine.integral;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.navigation.androidx.ToolbarButtonItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.PointDetailsAdapter;
import com.zalsabex.three.mine.integral.viewmodel.PointsDetailsViewModel;
import com.zalsabex.three.repo.api.SectionBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PointsDetailsFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.comm_recyclerView)
    RecyclerView recyclerView;

    private PointsDetailsViewModel mViewModel;

    private PointDetailsAdapter mAdapter;

    /**
     * Flat list of headers and record rows shared with the adapter; created in initRecyclerView
     * and cleared and rebuilt on each non-empty emission.
     */
    private List<SectionBean> data;


    public static PointsDetailsFragment newInstance() {
        return new PointsDetailsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_points_details, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("积分明细");
        initRightTitleBar();
        mViewModel = ViewModelProviders.of(this).get(PointsDetailsViewModel.class);

        // Creates data and the adapter, so it must run before the observers in initInternetData
        // fill them.
        initRecyclerView();

        initRefreshListener();

        //请求网络 获取 明细列表
        initInternetData();

    }

    private void initInternetData() {

        // Starts with no start time, end time or type; the last argument is 1 here and 0 when a
        // filter result is applied.
        mViewModel.setFilterData(null,null,null,1);

        mViewModel.getResTotal().observe(this, list -> {

            if (list.size() != 0) {
                // Example: records whose month keys are A, A, B become header A, row, row, header
                // B, row, five items in all.
                data.clear();
                for (int i = 0; i < list.size(); i++) {
                    // The first header also carries its record through setPointBean; later headers
                    // carry only the month text.
                    if (i == 0) { //第一项为头布局和标题

                        SectionBean headerSection = new SectionBean();
                        headerSection.setHeader(true);
                        // The month key is the first seven characters of recordTime, so every
                        // recordTime needs at least seven characters or substring throws.
                        headerSection.setHeadContent(list.get(i).getRecordTime().substring(0, 7));//设置头布局和标题

                        headerSection.setPointBean(list.get(i));

                        SectionBean contentSection = new SectionBean();
                        contentSection.setHeader(false);
                        contentSection.setPointBean(list.get(i));

                        data.add(headerSection);
                        data.add(contentSection);
                    } else {
                        //日期不相同，为头布局，否则为普通布局
                        if (!list.get(i).getRecordTime().substring(0, 7).equals(list.get(i - 1).getRecordTime().substring(0, 7))) {
                            //头布局
                            SectionBean headerSection = new SectionBean();
                            // Added only when this record's month key differs from the previous
                            // record's.
                            headerSection.setHeadContent(list.get(i).getRecordTime().substring(0, 7));
                            headerSection.setHeader(true);
                            data.add(headerSection);
                        }
                        //普通布局
                        SectionBean contentSection = new SectionBean();
                        contentSection.setHeader(false);
                        contentSection.setPointBean(list.get(i));
                        data.add(contentSection);
                    }

                }
                mAdapter.setDiffNewData(data);
                mAdapter.notifyDataSetChanged();
                // Hides the empty view and shows the list; an empty emission below does the
                // reverse.
                mViewEmpty.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);

                if (mViewModel.hasMore()) {
                    // Re-enables load-more after a refresh that found further pages.
                    refreshLayout.resetNoMoreData();
                }
            }else{
                refreshLayout.setVisibility(View.GONE);
                mViewEmpty.setVisibility(View.VISIBLE);
            }
        });


        mViewModel.result.observe(this, listResource -> {
            switch (listResource.status) {
                case SUCCESS:
                    // Delays the end of the refresh animation by 500 ms; with no pages left the
                    // footer shows its no-more-data state.
                    refreshLayout.finishRefresh(500);
                    if (mViewModel.hasMore()) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    break;
                case ERROR:
                    showError(listResource.message);
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh(500);
                    break;
            }
        });
    }

    private void initRefreshListener() {

        // Pull-down reloads from the start and pull-up asks for the next page; both end in the
        // result observer above.
        refreshLayout.setOnRefreshListener(refreshLayout -> mViewModel.onRefresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> mViewModel.loadMore());
    }

    private void initRightTitleBar() {

        setRightBarButtonItem(new ToolbarButtonItem.Builder()
                .tintColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()),
                        R.color.theme_blue_color)).title("筛选")
                .listener(view -> showDialog(PointsFilterFragment.newInstance(),1001)).build());
    }

    private void initRecyclerView() {
        data=new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mAdapter = new PointDetailsAdapter(R.layout.item_point_details_content,R.layout.item_point_header,data);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Bound by ButterKnife like the fields at the top; where it is declared in the class does not
     * matter.
     */
    @BindView(R.id.emptyviews)
    View mViewEmpty;


    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Acts on any OK result that has a bundle, without checking the request code.
        if(resultCode==Activity.RESULT_OK && data!=null){
            String startTradeTime = data.getString("startTradeTime");
            String endTradeTime = data.getString("endTradeTime");
            String type = data.getString("type");

            // Empty strings become null, so a cleared field is passed the same way as in the
            // initial unfiltered call.
            mViewModel.setFilterData("".equals(startTradeTime) ? null : startTradeTime, "".equals(endTradeTime) ? null : endTradeTime, "".equals(type) ? null : type,0);
        }

    }
}
