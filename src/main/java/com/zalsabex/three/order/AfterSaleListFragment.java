/*
 * Lists an order's items for an after-sale request, lets the user tick items, and passes the
 * ticked ones to the next step. The order id from the arguments goes into the view model, whose
 * result fills both the adapter and the fragment's own listBean. Row clicks toggle the select flag
 * on listBean's items. The Next button collects the flagged items into the view model's
 * nextClicked, whose observer serialises them with Gson and pushes the next fragment. A success
 * result coming back from that fragment is passed up, and this fragment pops itself.
 */
package com.zalsabex.three.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.navigation.androidx.AppUtils;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.order.afterSale.AfterSaleAddNewFragment;
import com.zalsabex.three.repo.api.AfterSaleListBean;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.utils.recyclerview.BaseAdapterHelper;
import com.zalsabex.three.utils.recyclerview.BaseRecyclerviewAdapter;
import com.zalsabex.three.view.SpaceItemDecoration;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击售后第一步，选择配材页面
 */
public class

AfterSaleListFragment extends BaseFragment {

    private AfterSaleListViewModel mViewModel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Swaps length and width in each row's size text; set from the list response meta before the
     * adapter gets the data.
     */
    private boolean lwReversion;

    private BaseRecyclerviewAdapter<AfterSaleListBean.ListBean> adapter;

    /**
     * Holds the same item objects, in the same order, as the list passed to the adapter, so a row
     * position indexes both.
     */
    private List<AfterSaleListBean.ListBean> listBean;
    /**
     * Reused on each Next click: cleared and refilled with the selected items, then handed to the
     * view model.
     */
    private List<AfterSaleListBean.ListBean> listSelectData;

    // 防止重复点击
    long oldTime;

    public static AfterSaleListFragment newInstance() {
        return new AfterSaleListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_after_sale_list_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("申请售后");

        mViewModel = ViewModelProviders.of(this).get(AfterSaleListViewModel.class);

        listBean = new ArrayList<>();
        listSelectData = new ArrayList<>();
        Bundle bundle = getArguments();
        // Assumes arguments were set; an empty or missing id skips setOrderId and leaves the view
        // model at its initial id.
        final String orderId = bundle.getString("orderId");
        if (!TextUtils.isEmpty(orderId)) {
            mViewModel.setOrderId(orderId);
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(AppUtils.dp2px(requireActivity(), 12)));
        adapter = new BaseRecyclerviewAdapter<AfterSaleListBean.ListBean>(requireContext(), R.layout.order_after_sale_item_fragment) {

            // Shared across rows and rebuilt on every bind, so it only carries the current row's
            // suffix.
            private String corrugatedType;

            @Override
            public void onUpdate(BaseAdapterHelper helper, AfterSaleListBean.ListBean item, int position) {
                if (!TextUtils.isEmpty(item.getCorrugatedType())) {
                    corrugatedType = "(" + item.getCorrugatedType() + "楞)";
                } else {
                    corrugatedType = "";
                }
                helper.setText(R.id.materialCode, item.getMaterialCode() + corrugatedType);
                helper.setText(R.id.price, "¥" + item.getProductPrice());

                // With lwReversion the label and the two values swap: sizes X and Y print as Y*X
                // under the width-first label, otherwise as X*Y.
                String sizeLabel = lwReversion ? "宽*长(mm)：" : "长*宽(mm)：";
                String endZeroX = StringUtils.getNotEndZero(item.getSizeX());
                String endZeroY = StringUtils.getNotEndZero(item.getSizeY());
                helper.setText(R.id.size, sizeLabel +
                        (lwReversion ? endZeroY : endZeroX) + "*" + (lwReversion ? endZeroX : endZeroY));
                // Hidden first on every bind because rows are recycled; only items with carton
                // parameters show it again.
                helper.getView(R.id.tv_box_size).setVisibility(View.GONE);

                if (item.cartonParam != null) {
                    helper.setText(R.id.tv_box_size,
                                   "长*宽*高(mm)：" + item.cartonParam.length + "*" + item.cartonParam.breadth + "*" + item.cartonParam.height);
                    helper.getView(R.id.tv_box_size).setVisibility(View.VISIBLE);
                }

                helper.setText(R.id.count, StringUtils.getNotEndZero(item.getQuantity()) + "片");

                // 选择按钮
                ImageView afterSelect = helper.getView(R.id.after_select);
                afterSelect.setImageResource(item.isSelect() ? R.mipmap.comm_cut_selected : R.mipmap.comm_normal_page_cut);
                RelativeLayout rl_root = helper.getView(R.id.rl_root);

                ImageView content_head = helper.getView(R.id.content_head);
                Glide.with(content_head)
                     .load(item.getCorrugatedTypeImg())
                     .into(content_head);   // 楞型图

                // The listener captures this bind's position and updates listBean's item and the
                // icon directly, without asking the adapter to rebind; the bounds check drops
                // clicks when the list is shorter than that position.
                rl_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listBean == null || listBean.size() <= position) return;
                        if (listBean.get(position).isSelect()) {
                            listBean.get(position).setSelect(false);
                            afterSelect.setImageResource(R.mipmap.comm_normal_page_cut);
                        } else {
                            listBean.get(position).setSelect(true);
                            afterSelect.setImageResource(R.mipmap.comm_cut_selected);
                        }
                    }
                });
            }
        };

        recyclerView.setAdapter(adapter);

        // LOADING shows a spinner, SUCCESS replaces the local list and the adapter data, and any
        // other status shows the message.
        mViewModel.result.observe(this, listResource -> {
            switch (listResource.status) {
                case LOADING: {
                    showLoading("正在加载");
                    break;
                }
                case SUCCESS: {
                    hideLoading();
                    if (listResource.data != null) {

                        if (listResource.data.getMeta() != null) {
                            // Read before setData so the rows bound from this data use the new
                            // orientation.
                            lwReversion = listResource.data.getMeta().lwReversion;
                        }

                        listBean.clear();
                        listBean.addAll(listResource.data.getList());
                        adapter.setData(listResource.data.getList());
                    }
                    break;
                }
                default:
                    showError(listResource.message);
                    break;
            }
        });

        // An empty selection only shows a hint; otherwise the selected items are wrapped in a new
        // AfterSaleListBean, turned into JSON under afterSaleListBean together with orderId, and
        // passed to the pushed fragment.
        mViewModel.nextClicked.observe(this, selectedItems -> {
            if (selectedItems.size() > 0) {
                AfterSaleAddNewFragment fragment = AfterSaleAddNewFragment.newInstance();
                Bundle args = new Bundle();
                AfterSaleListBean saleListBean = new AfterSaleListBean();
                saleListBean.setList(selectedItems);
                String toJson = new Gson().toJson(saleListBean);
                args.putString("afterSaleListBean", toJson);
                args.putString("orderId", orderId);
                fragment.setArguments(args);
                getNavigationFragment().pushFragment(fragment);
            } else {
                showText("请选择配材");
            }
        });

    }

    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_next) {
            // Clicks within 500 ms of the last accepted one are dropped: after a click accepted at
            // 1000 ms, one at 1300 ms returns here and one at 1600 ms goes through.
            if (System.currentTimeMillis() - oldTime < 500) {
                return;
            }
            oldTime = System.currentTimeMillis();

            listSelectData.clear();
            for (int i = 0; i < listBean.size(); i++) {
                if (listBean.get(i).isSelect()) {
                    listSelectData.add(listBean.get(i));
                }
            }
            // The same list instance is passed each time; setValue still notifies the observer on
            // every call.
            mViewModel.setNextClicked(listSelectData);
        }

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only an add_after_sale_success value of "success" is forwarded; this fragment sends the
        // same result to its own caller and leaves the stack.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String type = data.getString("add_after_sale_success");
            if (type != null && type.equals("success")) {
                Bundle bundle = new Bundle();
                bundle.putString("add_after_sale_success", "success");
                setResult(Activity.RESULT_OK, bundle);
                getNavigationFragment().popFragment();
            }

        }
    }
}
