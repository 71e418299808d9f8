package com.zalsabex.three.msg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.navigation.androidx.TabBar;
import com.navigation.androidx.TabBarFragment;
import com.navigation.androidx.ToolbarButtonItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.MainViewModel;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.MessageList;
import com.zalsabex.three.repo.data.entity.Message;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Tab 3, 消息: the notices of the current supplier, page by page. A tap marks the notice read
 * (status 0 is unread) and opens the order message thread of types 70-72 (the push types
 * MainActivity routes to OrderMessageDetailFragment); the toolbar's 全部已读 marks all read.
 * The unread count (MessageList.noReadCount, also loaded by MainViewModel.requestMessage when
 * the mine tab shows) is the message tab's badge.
 */
public class MsgFragment extends BaseFragment {

    /** Tab index of the message tab in MainActivity's tab bar. */
    private static final int TAB_MESSAGE = 3;
    private static final int STATUS_UNREAD = 0;

    private final List<Message> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;
    private MsgViewModel mViewModel;
    private SmartRefreshLayout smartRefresh;
    private View emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_msg, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("消息");
        setRightBarButtonItem(new ToolbarButtonItem.Builder()
                .tintColor(ContextCompat.getColor(requireActivity(), R.color.color_4295f8))
                .title("全部已读")
                .listener(view -> mViewModel.readAll())
                .build());
        mViewModel = ViewModelProviders.of(this).get(MsgViewModel.class);

        View root = requireView();
        smartRefresh = root.findViewById(R.id.refreshLayout);
        emptyView = root.findViewById(R.id.emptyviews);
        RecyclerView recyclerView = root.findViewById(R.id.comm_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MessageAdapter(mMessages);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> openMessage(mMessages.get(position)));
        smartRefresh.setOnRefreshListener(refreshLayout -> mViewModel.setPage(1));
        smartRefresh.setOnLoadMoreListener(refreshLayout -> mViewModel.setPage(mViewModel.getPage() + 1));

        mViewModel.messages.observe(this, this::showMessages);
        mViewModel.readResult.observe(this, resource -> {
            if (resource.status == Status.ERROR) {
                showError(resource.message);
            }
        });
        mViewModel.readAllResult.observe(this, resource -> {
            if (resource.status == Status.SUCCESS) {
                showDone("已全部标为已读");
                mViewModel.setPage(1);
            } else if (resource.status == Status.ERROR) {
                showError(resource.message);
            }
        });
        MainViewModel mainViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel.class);
        mainViewModel.requestMessage.observe(this, resource -> {
            if (resource.status == Status.SUCCESS && resource.data != null) {
                showUnreadBadge(resource.data.noReadCount);
            }
        });
    }

    @Override
    protected void onViewAppear() {
        super.onViewAppear();
        // reloads the first page whenever the tab shows
        mViewModel.setPage(1);
    }

    private void showMessages(Resource<MessageList> resource) {
        switch (resource.status) {
            case LOADING:
                break;
            case SUCCESS:
                smartRefresh.finishRefresh();
                List<Message> page = resource.data == null ? null : resource.data.list;
                if (mViewModel.getPage() == 1) {
                    mMessages.clear();
                }
                if (page == null || page.isEmpty()) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    mMessages.addAll(page);
                    smartRefresh.finishLoadMore();
                }
                mAdapter.notifyDataSetChanged();
                emptyView.setVisibility(mMessages.isEmpty() ? View.VISIBLE : View.GONE);
                if (resource.data != null) {
                    showUnreadBadge(resource.data.noReadCount);
                }
                break;
            default:
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                showError(resource.message);
                break;
        }
    }

    private void openMessage(Message message) {
        if (message.status == STATUS_UNREAD) {
            message.status = 1;
            mAdapter.notifyDataSetChanged();
            mViewModel.read(message.noticeId);
        }
        if (message.type == 70 || message.type == 71 || message.type == 72) {
            requireNavigationFragment().pushFragment(OrderMessageDetailFragment.getInstance(String.valueOf(message.objId)));
        }
    }

    /** Same rule as the cart's badge: hidden at 0, "99+" above 99. */
    private void showUnreadBadge(String countText) {
        TabBarFragment tabBarFragment = getTabBarFragment();
        TabBar tabBar = tabBarFragment == null ? null : tabBarFragment.getTabBar();
        if (tabBar == null) {
            return;
        }
        int count = 0;
        try {
            count = TextUtils.isEmpty(countText) ? 0 : Integer.parseInt(countText);
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count > 0) {
            tabBar.showTextBadgeAtIndex(TAB_MESSAGE, count > 99 ? "99+" : String.valueOf(count));
        } else {
            tabBar.hideBadgeAtIndex(TAB_MESSAGE);
        }
    }

    private static class MessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
        MessageAdapter(List<Message> data) {
            super(R.layout.item_msg_notice, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, Message item) {
            holder.setText(R.id.tv_title, item.title);
            holder.setText(R.id.tv_content, item.content);
            holder.setText(R.id.tv_date, item.recordTimeStr);
            holder.setGone(R.id.v_unread, item.status != STATUS_UNREAD);
        }
    }
}
