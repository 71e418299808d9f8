/*
 * Lets the user pick one tag from a list passed in through the arguments and returns it as a
 * result. getInstance packs the current tag, a row position, an order type and the tag list into
 * the arguments, and onActivityCreated unpacks them, preselects the current tag if it is in the
 * list and fills the RecyclerView through OrderTagAdapter. Row taps update
 * currentSelectedPosition, which the adapter reads while binding each row. Save passes the chosen
 * tag to setResult, while the close button calls hideDialog without a result.
 */
package com.zalsabex.three.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 标记选择的fragment
 */
public class OrderMarkSelectedFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.line_number_finish)
    ImageView lineNumberFinish;
    @BindView(R.id.rcvOrderTag)
    RecyclerView rcvOrderTag;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;

    private String orderTagValue;
    private int specificationPosition;
    private int orderType;
    private OrderTagAdapter orderTagAdapter;
    /**
     * Index into tagResource of the chosen tag, or -1 for none, which makes save show an error
     * instead of returning a result; OrderTagAdapter reads it while binding rows.
     */
    private int currentSelectedPosition = -1;
    public static final String TAG_VALUE = "order_tag_value";
    public static final String TAG_POSITION = "specification_position";
    public static final String TAG_ORDER_TYPE = "order_type";
    public static final String TAG_RESOURCE = "tag_resource";
    private ArrayList<String> tagResource = new ArrayList<>();

    /**
     * Builds the fragment with its arguments; onActivityCreated reads them back under the same
     * TAG_ keys.
     */
    public static OrderMarkSelectedFragment getInstance(String value, int specificationPosition, int orderType, ArrayList<String> tagResource) {
        OrderMarkSelectedFragment fragment = new OrderMarkSelectedFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_VALUE, value);
        bundle.putInt(TAG_POSITION, specificationPosition);
        bundle.putInt(TAG_ORDER_TYPE, orderType);
        bundle.putStringArrayList(TAG_RESOURCE, tagResource);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_tag_selected, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Missing arguments fall back to an empty tag value and 0 for both ints.
        orderTagValue = getArguments().getString(TAG_VALUE, "");
        specificationPosition = getArguments().getInt(TAG_POSITION, 0);
        orderType = getArguments().getInt(TAG_ORDER_TYPE, 0);
        tagResource.addAll(getArguments().getStringArrayList(TAG_RESOURCE));

        // Preselects the current tag only on an exact string match, e.g. tags [A, B, C] with value
        // B give index 1; a value not in the list leaves nothing selected.
        int indexOf = tagResource.indexOf(orderTagValue);
        if (indexOf != -1) {
            currentSelectedPosition = indexOf;
        }
        orderTagAdapter = new OrderTagAdapter(R.layout.item_order_tag, tagResource);
        rcvOrderTag.setAdapter(orderTagAdapter);
        orderTagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Single selection: storing only the index and rebinding every row through
                // notifyDataSetChanged lets convert clear the old row and mark the new one.
                currentSelectedPosition = position;
                orderTagAdapter.notifyDataSetChanged();
            }
        });
        // With no tags the empty tip replaces the list, and since no row can be tapped, save can
        // only show the missing-selection error.
        if (tagResource == null || tagResource.size() == 0) {
            rcvOrderTag.setVisibility(View.GONE);
            tvEmptyTip.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.line_number_finish, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line_number_finish:
                hideDialog();
                break;
            case R.id.save:
                // Nothing chosen yet, so the error is shown and the dialog stays open.
                if (currentSelectedPosition == -1) {
                    showError("请先选择标记");
                    return;
                }
                setResultData(tagResource.get(currentSelectedPosition));
                break;
        }
    }

    private void setResultData(String tagValue) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_VALUE, tagValue);
        // Position and order type go back unchanged beside the chosen tag, under the same keys
        // used for the arguments; setResult runs before hideDialog.
        bundle.putInt(TAG_POSITION, specificationPosition);
        bundle.putInt(TAG_ORDER_TYPE, orderType);
        setResult(Activity.RESULT_OK, bundle);
        hideDialog();
    }

    /**
     * Non-static inner class so convert can read the fragment's currentSelectedPosition.
     */
    public class OrderTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public OrderTagAdapter(int layoutResId, @org.jetbrains.annotations.Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, String s) {
            holder.setText(R.id.tv_order_tag, s);
            final View viewById = holder.findView(R.id.iv_is_selected);
            // The selected state is derived from the row's adapter position on every bind rather
            // than stored per item.
            viewById.setSelected(holder.getAdapterPosition() == currentSelectedPosition);
        }
    }
}
