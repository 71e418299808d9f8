/*
 * Shows the FAQ categories as a plain list of type names. The list comes from FAQViewModel's
 * single result LiveData, which also drives the loading dialog and error messages.
 */
package com.zalsabex.three.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.ProblemBean;
import com.zalsabex.three.utils.recyclerview.BaseAdapterHelper;
import com.zalsabex.three.utils.recyclerview.BaseRecyclerviewAdapter;

public class FAQFragment extends BaseFragment {

    @BindView(R.id.comm_recyclerView)
    RecyclerView recyclerView;
    private FAQViewModel viewModel;

    public static FAQFragment newInstance() {
        return new FAQFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the shared single-RecyclerView layout, whose list has the id comm_recyclerView.
        return inflater.inflate(R.layout.comm_recyclerview_layout, container, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(R.string.faq_string);
        viewModel = ViewModelProviders.of(this).get(FAQViewModel.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        // Each row shows only the item's type name, in te_problem_item.
        BaseRecyclerviewAdapter adapter = new BaseRecyclerviewAdapter<ProblemBean.ListBean>(requireActivity(), R.layout.mine_problem_item) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, ProblemBean.ListBean typeName, int position) {
                helper.setText(R.id.te_problem_item, typeName.getTypeName());
            }
        };
        recyclerView.setAdapter(adapter);
        // The observer is tied to the view's lifecycle, so it stops with the view. Because result
        // lives in the view model, a re-created view receives its latest value again without a new
        // request.
        viewModel.result.observe(getViewLifecycleOwner(), (resource) -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    adapter.setData(resource.data.getList());
                    break;
                case ERROR:
                    showError(resource.message);
                    break;
                default:
                    showError(resource.message);
            }
        });
    }
}
