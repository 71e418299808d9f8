/*
 * Shows corrugation options in a seven-column grid popup that can collapse to three rows or expand
 * to the full list. A "全部" entry is put at the front of the caller's list. If the list then has
 * more than 21 entries, the first 21 are copied to a collapsed list and the popup opens collapsed.
 * Tapping tv_show_all flips isShowAll, refills the adapter and updates the toggle's label and
 * arrow. Tapping an item reports its position and dismisses the popup.
 */
package com.zalsabex.three.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsabex.three.R;
import com.zalsabex.three.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CorrugatedPopupWindow extends PopupWindow {


    /**
     * SPAN_COUNT times LINE_COUNT gives 21, the most items shown while the popup is collapsed.
     */
    private static final int SPAN_COUNT = 7;
    private static final int LINE_COUNT = 3;

    private final Context context;

    private final List<String> corrugatedList;
    private ArrayList<String> corrugatedContraList = new ArrayList<>();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_show_all)
    TextView tvShowAll;

    /**
     * Stays true for lists of 21 entries or fewer, which have no collapsed view.
     */
    private boolean isShowAll = true;    // 默认展示全部


    private CorrugatedOnSelectChangeListener listener;

    public void setOnSelectChangeListener(CorrugatedOnSelectChangeListener listener) {
        this.listener = listener;
    }


    private CorrugatedAdapter adapter;


    private View mPopView;
    private int selectPosition;

    public CorrugatedPopupWindow(Context context, List<String> corrugatedList, int selectPosition) {
        super(context);
        this.context = context;

        // This inserts into the caller's own list, so the caller also sees the new first entry. An
        // empty list gets no entry, and the list must be non-null because size() is read below.
        if (null != corrugatedList && corrugatedList.size() > 0 && !corrugatedList.get(0).equals("全部")) {
            corrugatedList.add(0, "全部");
        }

        this.corrugatedList = corrugatedList;
        this.selectPosition = selectPosition;

        // For example, 24 names become 25 entries with the front entry, so entries 0 to 20 are
        // copied and the popup opens collapsed. With 21 entries or fewer, the collapsed list stays
        // empty.
        if (this.corrugatedList.size() > SPAN_COUNT * LINE_COUNT) {
            corrugatedContraList.addAll(corrugatedList.subList(0, SPAN_COUNT * LINE_COUNT));
            isShowAll = false;
        }
        init();
    }


    private void init() {
        mPopView = LayoutInflater.from(context).inflate(R.layout.popup_window_corrugate, null, false);
        // ButterKnife binds recyclerView, tvShowAll and the onClick handler from mPopView, and
        // this must happen before the next line uses recyclerView.
        ButterKnife.bind(this, mPopView);

        recyclerView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        recyclerView.addItemDecoration(new SpaceItemAllDecoration(DensityUtils.dp2px(context, 5)));
        adapter = new CorrugatedAdapter(corrugatedList.size() > SPAN_COUNT * LINE_COUNT ?
                corrugatedContraList :
                corrugatedList);
        recyclerView.setAdapter(adapter);

        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // The label is set before the visibility because, for an empty list, setTvShowAllVisible
        // overwrites the text and removes the arrow that changeTextViewStatus just set.
        changeTextViewStatus();
        setTvShowAllVisible();
    }

    @OnClick(R.id.tv_show_all)
    public void onClick() {
        isShowAll = !isShowAll;
        changeAdapterData();
        changeTextViewStatus();
        setTvShowAllVisible();
    }

    /**
     * 当list size不大于21时，不展示 查看全部
     */
    private void setTvShowAllVisible() {
        // 初始化 tvShowAll 值
        if (corrugatedList.size() == 0) {
            tvShowAll.setText("暂无数据");
            tvShowAll.setCompoundDrawables(null,null,null,null);
        } else {
            tvShowAll.setVisibility(corrugatedList.size() <= SPAN_COUNT * LINE_COUNT ? View.GONE : View.VISIBLE);
        }
    }

    private void changeTextViewStatus() {
        tvShowAll.setText(isShowAll ? "" : "查看全部");

        // setCompoundDrawables draws nothing unless the drawable has bounds, so setBounds gives it
        // its minimum size.
        Drawable drawable = context.getResources().getDrawable(isShowAll ? R.mipmap.arrow_detail_quota_collect : R.mipmap.arrow_detail_quota);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvShowAll.setCompoundDrawables(null, null, drawable, null);
    }

    private void changeAdapterData() {
        adapter.corrugateInsideList.clear();
        if (isShowAll) {
            adapter.corrugateInsideList.addAll(corrugatedList);
        } else {
            adapter.corrugateInsideList.addAll(corrugatedContraList);
        }
        // The whole data set is refreshed because the two lists differ in length. Positions keep
        // their meaning, since the collapsed list is a prefix of the full one.
        adapter.notifyDataSetChanged();
    }


    private class CorrugatedViewHolder extends RecyclerView.ViewHolder {

        TextView tvShowCorru;
        ImageView smallIconImageView;

        public CorrugatedViewHolder(@NonNull View itemView) {
            super(itemView);
            tvShowCorru = itemView.findViewById(R.id.tv_show_corru);
            smallIconImageView = itemView.findViewById(R.id.iv_small_icon);
        }

    }

    private class CorrugatedAdapter extends RecyclerView.Adapter<CorrugatedViewHolder> {

        private List<String> corrugateInsideList = new ArrayList<>();

        public CorrugatedAdapter(List<String> corrugateContraList) {
            corrugateInsideList.addAll(corrugateContraList);
        }


        @NonNull
        @Override
        public CorrugatedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CorrugatedViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_corrugate, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CorrugatedViewHolder holder, int position) {
            // selectPosition indexes corrugatedList, which matches the adapter position in both
            // modes. While collapsed, a selected index past 20 is not highlighted.
            if (position == selectPosition) {
                holder.smallIconImageView.setVisibility(View.VISIBLE);
                holder.tvShowCorru.setSelected(true);
                holder.tvShowCorru.setTextColor(context.getResources().getColor(R.color.color_4295f8));
            } else {
                holder.smallIconImageView.setVisibility(View.GONE);
                holder.tvShowCorru.setSelected(false);
                holder.tvShowCorru.setTextColor(context.getResources().getColor(R.color.color6));
            }
            holder.tvShowCorru.setText(corrugateInsideList.get(position));
            // Reports the bound position, so position 0 is the front "全部" entry whenever that
            // entry was inserted.
            holder.itemView.setOnClickListener(v -> {
                listener.updateSelectPosition(position);
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return corrugateInsideList.size();
        }
    }


    public interface CorrugatedOnSelectChangeListener {
        void updateSelectPosition(int position);
    }

}
