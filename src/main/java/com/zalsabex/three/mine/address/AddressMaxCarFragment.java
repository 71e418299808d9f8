/*
 * Lets the user pick one maximum vehicle length from a list loaded by AddressMaxCarViewModel. The
 * starting choice comes from ShareModel's stored value, taps move the selection, and the confirm
 * button returns the choice in a result bundle under MAX_WEIGHT before closing the dialog.
 */
package com.zalsabex.three.mine.address;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.utils.recyclerview.BaseAdapterHelper;
import com.zalsabex.three.utils.recyclerview.BaseRecyclerviewAdapter;

public class AddressMaxCarFragment extends BaseFragment {

    private AddressMaxCarViewModel mViewModel;
    @BindView(R.id.address_maxRecyclerView)
    XRecyclerView recyclerView;
    private BaseRecyclerviewAdapter<String> adapter;
    /**
     * Adapter position of the selected row; -1 means no row has been marked yet.
     */
    int current = -1;
    public static final String MAX_WEIGHT = "max_weight";
    /**
     * Current choice. It starts as the shared model's value and is replaced by the tapped or
     * matched row.
     */
    private String max;
    private ShareModel shareModel;

    public static AddressMaxCarFragment newInstance() {
        return new AddressMaxCarFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comm_address_max_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mViewModel = ViewModelProviders.of(this).get(AddressMaxCarViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        max = shareModel.getVehicleMaximumLength();

        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));

        adapter = new BaseRecyclerviewAdapter<String>(requireActivity(), R.layout.comm_maxweight_item_layout) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, String item, int position) {
                TextView textView = helper.getView(R.id.tv_text);
                ImageView imageView = helper.getView(R.id.iv_select);
                textView.setText(item);
                // A tap records the new row and value, then rebinds every row so the old selection
                // loses its icon.
                helper.setOnClickListener(R.id.max_content, v -> {
                    current = position;
                    max = item;
                    adapter.notifyDataSetChanged();
                });
                // Matching the stored value during bind restores the earlier choice. For example,
                // with max "6.8" and rows ["4.2","6.8","9.6"], binding row 1 sets current to 1. If
                // the stored value matches no row, nothing is selected until a tap.
                if (item.equals(max)){
                    current = position;
                }
                // Rows are compared by position. After a tap on row 2, row 1 no longer equals max
                // and its position differs from current, so it gets the normal icon.
                if (position == current) {
                    imageView.setImageResource(R.mipmap.comm_cut_selected);
                    max = item;
                } else {
                    imageView.setImageResource(R.mipmap.comm_normal_page_cut);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        mViewModel.result.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("正在加载...");
                    break;
                case SUCCESS:
                    hideLoading();
                    adapter.setData(resource.data.getList());
                    break;
                default:
                    showError(resource.message);
                    break;
            }
        });
    }

    @Override
    protected int preferredNavigationBarColor() {
        return Color.WHITE;
    }

    @OnClick({R.id.address_maxBtn, R.id.iv_finish})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.address_maxBtn) {
            Bundle bundle = new Bundle();
            // If no row was ever matched or tapped, this sends the shared model's original value
            // unchanged.
            bundle.putString(MAX_WEIGHT, max);
            setResult(Activity.RESULT_OK, bundle);
            hideDialog();
        } else if (view.getId() == R.id.iv_finish) {
            hideDialog();
        }
    }
}
