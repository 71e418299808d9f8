/*
 * Shows recharge record groups in a vertical list with sticky headers, and turns the adapter's and
 * header decoration's click callbacks into two simpler listeners. Every constructor calls
 * initView, which sets up the layout manager, the pinned header decoration and the adapter once.
 * bindData then refills the list the adapter was built with. Item clicks deliver the tapped bean,
 * while child-view taps and pinned-header taps both deliver a view and an adapter position.
 */
package com.zalsabex.three.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickAdapter;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.RechargeRecordAdapter;
import com.zalsabex.three.repo.api.RechargeRecordEntity;
import com.zalsabex.three.repo.api.RechargeRecordItemBean;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordRecyclerView extends RecyclerView {

    private Context context;
    private RechargeRecordAdapter adapter;

    /**
     * Created once in initAdapter and handed to the adapter; bindData clears and refills this same
     * instance rather than assigning a new list.
     */
    private List<RechargeRecordEntity> list;
    /**
     * Both listener fields may stay null; each forwarder checks first, so clicks that arrive
     * before a setter runs are silently dropped.
     */
    public OnItemChildClickListener onItemChildClickListener;
    public OnItemClickListener onItemClickListener;

    public RechargeRecordRecyclerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RechargeRecordRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RechargeRecordRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        initAdapter();
    }

    private void initAdapter() {
        list = new ArrayList<>();
        setLayoutManager(new LinearLayoutManager(context));
        // Taps on the content, selection icon and month views of the pinned header go to
        // clickAdapter; iv_is_selected is registered only here, not with the adapter's child ids
        // below.
        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration.Builder(0)
                .enableDivider(false)  // 关闭沾不沾包含以及之后的item的分割线
                .setClickIds(R.id.content, R.id.iv_is_selected, R.id.tv_month)
                .disableHeaderClick(false)
                .setHeaderClickListener(clickAdapter)
                .create();
        addItemDecoration(decoration);
        adapter = new RechargeRecordAdapter(list);
        setAdapter(adapter);
        adapter.setItemClickListener(new RechargeRecordAdapter.OnItemClickListener() {
            @Override
            public void OnClickListener(RechargeRecordItemBean bean) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(bean);
                }
            }
        });
        adapter.addChildClickViewIds(R.id.content, R.id.tv_month);
        // Only the view and position reach the outer listener; the adapter argument of the lambda
        // is not used.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (onItemChildClickListener != null) {
                onItemChildClickListener.onItemChildClick(view, position);
            }
        });
    }

    /**
     * Field initializers run after super() returns but before the constructor body calls initView,
     * so this is already non-null when the builder receives it. headerPos is discarded, so a
     * header tap looks like a child click at that position.
     */
    OnHeaderClickAdapter clickAdapter = new OnHeaderClickAdapter() {
        @Override
        public void onHeaderClick(View view, int headerPos, int position) {
            if (onItemChildClickListener != null) {
                onItemChildClickListener.onItemChildClick(view, position);
            }
        }
    };

    /**
     * A null argument just empties the list; the full notifyDataSetChanged redraws every row and
     * header.
     */
    public void bindData(List<RechargeRecordEntity> list) {
        this.list.clear();
        if(list != null) {
            this.list.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    /**
     * item的点击回调
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(RechargeRecordItemBean bean);
    }

    /**
     * item中子控件的点击回调
     */
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }


}
