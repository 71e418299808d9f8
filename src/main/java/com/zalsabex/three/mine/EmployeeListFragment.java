/*
 * Shows the paged employee list with search, opens an employee's detail screen on tap, and opens
 * the add screen from the toolbar. Every load goes through EmployeeViewModel.setCurrentPage. That
 * drives two LiveData streams: result, the raw page used for the loading dialog and the total
 * count, and listAll, the pages joined for display. The fragment keeps its own currentPage copy so
 * that load-more, refresh, search and a returned add or edit all move the same page number.
 * Observers are attached in onActivityCreated and onViewAppear, so those steps rely on the view
 * model being created first.
 */
package com.zalsabex.three.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.navigation.androidx.ToolbarButtonItem;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.aop.AppFuncTrack;
import com.zalsabex.three.repo.api.EmployeeListBean;
import com.zalsabex.three.utils.recyclerview.BaseAdapterHelper;
import com.zalsabex.three.utils.recyclerview.BaseRecyclerviewAdapter;

public class EmployeeListFragment extends BaseFragment {

    @BindView(R.id.et_search_employee)
    EditText etSearchEmployee;
    @BindView(R.id.comm_recyclerView)
    XRecyclerView commRecyclerView;
    @BindView(R.id.tv_totalCount)
    TextView tvTotalCount;
    public EmployeeListBean.ListBean bean;
    private EmployeeViewModel mViewModel;
    private BaseRecyclerviewAdapter<EmployeeListBean.ListBean> adapter;
    /**
     * Last page asked for, kept in step with the view model; load-more raises it by one, while
     * refresh, search and a successful add or edit set it back to 1.
     */
    private int currentPage = 1;

    public static EmployeeListFragment newInstance() {
        return new EmployeeListFragment();
    }

//打点
@AppFuncTrack(buttonId = "44",module = 3)
private void addEmployeeAspect(){
}


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment machinery adds the returned view
        // to its container itself.
        return inflater.inflate(R.layout.mine_employee_list_fragment, container, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(R.string.add_string);
        // A tap first calls addEmployeeAspect, whose body is empty, so any effect of that call
        // comes from its @AppFuncTrack annotation; only then is AddEmployeeFragment pushed.
        ToolbarButtonItem.Builder addBuilder = new ToolbarButtonItem.Builder();
        addBuilder.title("添加");
        addBuilder.tintColor(getResources().getColor(R.color.tink_color));
        addBuilder.listener(v -> {
            addEmployeeAspect();
            getNavigationFragment().pushFragment(AddEmployeeFragment.newInstance());
        });
        setRightBarButtonItem(addBuilder.build());
        mViewModel = ViewModelProviders.of(this).get(EmployeeViewModel.class);
        // Setting page 1 here makes the view model's switchMap fetch the first page with the
        // current search key, which is the initial load.
        mViewModel.setCurrentPage(1);
        commRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        adapter = new BaseRecyclerviewAdapter<EmployeeListBean.ListBean>(requireContext(), R.layout.mine_employee_item_layout) {


            @Override
            public void onUpdate(BaseAdapterHelper helper, EmployeeListBean.ListBean bean, int position) {
                helper.setText(R.id.tv_employee_name, bean.getFullName());
                helper.setText(R.id.tv_employee_mobile, bean.getUserName());
                TextView tvStatus = helper.getView(R.id.tv_employee_status);
                // When canLogin equals "2", the status label shows and both texts use color9; any
                // other value, null included, hides the label with INVISIBLE, which keeps its
                // space, and uses color3. Both branches set every property because recycled rows
                // would otherwise keep the previous row's look.
                if ("2".equals(bean.getCanLogin())) {
                    tvStatus.setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_employee_name, EmployeeListFragment.this.getResources().getColor(R.color.color9));
                    helper.setTextColor(R.id.tv_employee_mobile, EmployeeListFragment.this.getResources().getColor(R.color.color9));
                } else {
                    tvStatus.setVisibility(View.INVISIBLE);
                    helper.setTextColor(R.id.tv_employee_name, EmployeeListFragment.this.getResources().getColor(R.color.color3));
                    helper.setTextColor(R.id.tv_employee_mobile, EmployeeListFragment.this.getResources().getColor(R.color.color3));
                }
                // The click is routed through the view model, and the itemClicked observer below
                // does the navigation.
                helper.setOnClickListener(R.id.employee_item, v -> {
                    mViewModel.setItemClicked(bean);
                });
            }
        };
        commRecyclerView.setAdapter(adapter);


        // The bean is put as a Parcelable under "employeeBean" in a new EmployeeFragment's
        // arguments, so ListBean has to implement Parcelable.
        mViewModel.itemClicked.observe(this, bean -> {
            EmployeeFragment fragment = EmployeeFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putParcelable("employeeBean", bean);
            fragment.setArguments(bundle);
            getNavigationFragment().pushFragment(fragment);
        });

        // Per-page results: the count text is built from getTotalCount, so 12 gives "12位员工". The
        // listAll observer in onViewAppear also sets the adapter, with the pages joined.
        mViewModel.result.observe(this, (resource) -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (resource.data != null) {
                        adapter.setData(resource.data.getList());
                        tvTotalCount.setText(resource.data.getTotalCount()+"位员工");
                    }
                    break;
                case ERROR:
                    // listAll passes on only successes, so a failed refresh or load-more is
                    // ended here and the page it asked for is given back.
                    commRecyclerView.refreshComplete();
                    commRecyclerView.loadMoreComplete();
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    showError(resource.message);
                    break;
                default:
                    showError(resource.message);
            }
        });

        // setSearchKey alone starts no fetch, because result switches only on currentPage.
        // Resetting the page to 1 is what reloads, and it also makes the view model clear its
        // joined list. Returning true consumes the search action, and other actions fall through
        // to default handling.
        etSearchEmployee.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mViewModel.setSearchKey(etSearchEmployee.getText().toString());
                currentPage = 1;
                mViewModel.setCurrentPage(currentPage);
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onViewAppear() {
        super.onViewAppear();
        // Refresh asks for page 1 again even when the page is already 1, which still reloads
        // because MutableLiveData.setValue dispatches an unchanged value too.
        commRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                currentPage=1;
                mViewModel.setCurrentPage(currentPage);
            }

            @Override
            public void onLoadMore() {
                // Pre-increment: from page 1 this asks for page 2, which the view model appends;
                // if the request fails, the result observer puts the count back to 1.
                mViewModel.setCurrentPage(++currentPage);
            }
        });

        // onViewAppear can run on every appearance and each call brings a new lambda, so earlier
        // observers tied to this fragment are removed first to avoid duplicate callbacks.
        mViewModel.listAll.removeObservers(this);
        mViewModel.listAll.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    // Both spinners are ended because one handler serves both refresh and
                    // load-more.
                    commRecyclerView.refreshComplete();
                    commRecyclerView.loadMoreComplete();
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

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle result) {
        super.onFragmentResult(requestCode, resultCode, result);
        // A screen pushed from here reports back through this method; only RESULT_OK with
        // "isSuccess" equal to "success" reloads from page 1, and anything else leaves the list as
        // it is.
        if (resultCode == Activity.RESULT_OK && result != null) {
            String flag = result.getString("isSuccess");
            if ("success".equals(flag)) {
                //添加或修改成功，页面初始化，刷新
                currentPage = 1;
                mViewModel.setCurrentPage(currentPage);

            }
        }
    }


    
    }
