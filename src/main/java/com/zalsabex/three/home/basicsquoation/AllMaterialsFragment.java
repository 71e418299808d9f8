/*
 * Lists the enterprise's materials from the activity-scoped ShareModel and lets the user search
 * them, select them singly or all at once, and start an order. Search results never replace the
 * list: showSearchData flags matches as shown, restores the original order from each item's stored
 * index and moves selected items to the top. The adapter then collapses hidden rows to zero size.
 * The button collects the selected items into effectiveData and asks the view model to validate
 * them; on success the basic order screen opens with them.
 */
package com.zalsabex.three.home.basicsquoation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.neworder.AppOrderFragmentEnter;
import com.zalsabex.three.repo.api.BasicsQuoationBean;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.utils.recyclerview.BaseAdapterHelper;
import com.zalsabex.three.utils.recyclerview.BaseRecyclerviewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AllMaterialsFragment extends BaseFragment {

    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText searchEditText;
    @BindView(R.id.tv_search)
    TextView searchTextView;

    /**
     * This is the argument key under which newInstance stores the enterprise id that
     * onActivityCreated hands to the view model.
     */
    public static final String KEY_ID = "enterprise_id";

    private ShareModel shareModel;
    private AllMaterialsViewModel mViewModel;
    private BaseRecyclerviewAdapter<BasicsQuoationBean.Material> adapter;
    private Gson gson;
    /**
     * Click positions from the adapter are used as indexes into this list, so its order must match
     * the rows shown.
     */
    private List<BasicsQuoationBean.Material> mData;// 原始数据
    /**
     * checkDataEffective fills this, and it is read when validation succeeds, so it holds the
     * selection from the last button press.
     */
    private List<BasicsQuoationBean.Material> effectiveData = new ArrayList<>(); // 验证有效的数据
    private boolean isChecking = false;

    public static AllMaterialsFragment newInstance(String id) {
        AllMaterialsFragment fragment = new AllMaterialsFragment();
        Bundle bundle = FragmentHelper.getArguments(fragment);
        bundle.putString(KEY_ID, id);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_basics_recyclerview_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle("全部配材");

        gson = new Gson();

        // ShareModel is scoped to the activity and shared with its other fragments;
        // AllMaterialsViewModel is scoped to this fragment alone.
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        mViewModel = ViewModelProviders.of(this).get(AllMaterialsViewModel.class);

        Bundle arguments = FragmentHelper.getArguments(this);
        mViewModel.setEnterpriseId(arguments.getString(KEY_ID));
        mData = shareModel.getMaterialList();

        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(),
                LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerviewAdapter<BasicsQuoationBean.Material>(requireActivity(), R.layout.home_basics_quoation_d_distribution) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, BasicsQuoationBean.Material item, int position) {
                // Hidden rows are collapsed rather than removed, so adapter positions stay equal
                // to mData indexes.
                if(!item.isShow()){
                    setVisibility(helper.getView(), false);
                    return;
                } else {
                    setVisibility(helper.getView(), true);
                }

                helper.setText(R.id.materialCode, item.getMaterialCode() + "(" + item.getCorrugatedType() + "楞)");
                helper.setText(R.id.price, "¥ " + item.getMonthlySalePrice() + "/m²");

                ImageView ivSelected = helper.getView(R.id.iv_selected);
                ivSelected.setSelected(item.isSelect());
                TextView tvLeast = helper.getView(R.id.tv_type);
                ImageView imgType = helper.getView(R.id.img_hbqdd_type);
                switch (item.getType()) {
                    case 5:
                        imgType.setImageResource(R.mipmap.img_details_pt);
                    break;
                    case 6:
                        imgType.setImageResource(R.mipmap.img_details_tj);
                        break;
                    case 7:
                        imgType.setImageResource(R.mipmap.img_details_tp);
                        break;
                    default:

                        break;
                }
                // With a limit, the text is the lower limit followed by its unit; without one, a
                // fixed no-limit text is shown.
                if(item.hasLimit()) {
                    tvLeast.setText(item.getLowerLimitNumberText()
                            + StringUtils.getLimitUnit(item.getLimitUnit()));
                } else {
                    tvLeast.setText("不限");
                }

                Glide.with(requireActivity()).load(item.getCorrugatedTypeImg())
                        .into((ImageView) helper.getView(R.id.im_picture));

            }

            // Collapses hidden items to zero size so they take no space in the list
            public void setVisibility(View view, boolean visible) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                if(visible) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                    // Zero height and width make the GONE row take no space. The visible branch
                    // restores full width and wrapped height when the row is reused for a shown
                    // item.
                    params.height = 0;
                    params.width = 0;
                }
                view.setLayoutParams(params);
            }

        };
        adapter.setOnItemClickListener((viewHolder, viewType, position) -> itemSelectedChanged(position));
        adapter.setData(mData);
        recyclerView.setAdapter(adapter);

        // Setting a search key on the view model leads here. On success the list is refiltered and
        // reordered in place, and then the whole adapter is refreshed.
        mViewModel.searchRequest.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    showSearchData(resource.data);
                    adapter.notifyDataSetChanged();
                    break;
                case ERROR:
                    hideLoading();
                    showError(resource.message);
                    break;
            }
        });

        // This runs before the fragment is started, and so before LiveData can deliver any search
        // result. That way each item has its original position when showSearchData first sorts.
        setIndexInMData();
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field shows everything again without a request, because passing
                // mData as the result makes every item match itself.
                if (s.length() == 0) {
                    showSearchData(mData);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a search, and returning true consumes it;
            // other actions fall through to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mViewModel.setSearchKey(searchEditText.getText().toString());
                return true;
            }
            return false;
        });

        // The order screen opens only after the view model reports success; an error shows the
        // message and keeps the current selection.
        mViewModel.getFakerOrderInvalidateResult().observe(this, result -> {
            switch (result.status) {
                case LOADING:
                    showLoading("");

                    break;
                case SUCCESS:
                    hideLoading();

                    AppOrderFragmentEnter.enterBasicOrder(requireNavigationFragment(),
                            effectiveData, mViewModel.getEnterpriseId());
                    break;
                case ERROR:
                    hideLoading();
                    showError(result.message);
                    break;
            }
        });

    }

    private void setIndexInMData() {
        // Records each item's position in the list as given, which showSearchData sorts by to undo
        // later reordering.
        for(int i=0;i<mData.size();i++){
            mData.get(i).setIndex(i);
        }
    }

    private void showSearchData(List<BasicsQuoationBean.Material> searchData) {
        List<BasicsQuoationBean.Material> selectedData = new ArrayList<>();
        // All items start hidden; only matches and selected items are shown again below.
        setAllMData(false);

        // Sorting by stored index restores the original order first. Indexes run from 0 to size
        // minus 1, so the subtraction cannot overflow.
        Collections.sort(mData, (o1, o2) -> o1.getIndex() - o2.getIndex());
        for(BasicsQuoationBean.Material material : mData) {
            // Each item is compared with every result by requirement material id, so the cost
            // grows with the size of both lists.
            for(BasicsQuoationBean.Material search : searchData) {
                if(material.getRequirementMaterialId().equals(
                        search.getRequirementMaterialId())) {
                    material.setShow(true);
                }
            }

            // Selected items stay visible even when the search does not match them, and they are
            // collected to move to the top.
            if(material.isSelect()) {
                material.setShow(true);
                selectedData.add(material);
            }

        }
        // Moving the selected items to the front keeps their relative order. For example, original
        // A, B, C, D with C selected and a search matching B gives C, A, B, D, with A and D
        // hidden.
        mData.removeAll(selectedData);

        mData.addAll(0, selectedData);
    }

    @OnClick({R.id.btn, R.id.csl_allSelected, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                checkDataEffective();
                break;
            case R.id.csl_allSelected:
                // The select-all icon is toggled first because allSelectedChanged copies its new
                // state to every item.
                ivAll.setSelected(!ivAll.isSelected());
                allSelectedChanged();
                break;

            case R.id.tv_search:
                mViewModel.setSearchKey(searchEditText.getText().toString());
                break;
        }
    }

    private void allSelectedChanged() {
        final boolean selected = ivAll.isSelected();
        // Every item changes, hidden ones included, so select-all also picks items the current
        // search hides.
        for (BasicsQuoationBean.Material material : mData) {
            material.setSelect(selected);
        }
        adapter.notifyDataSetChanged();
    }

    private void itemSelectedChanged(int position) {
        final boolean isSelected = mData.get(position).isSelect();
        mData.get(position).setSelect(!isSelected);

        // The select-all icon is recomputed over all items, hidden ones included, and is only
        // switched when its state differs.
        boolean allSelected = true;
        for (BasicsQuoationBean.Material material : mData) {
            if (!material.isSelect()) {
                allSelected = false;
            }
        }
        adapter.notifyItemChanged(position);

        if (ivAll.isSelected() != allSelected) {
            ivAll.setSelected(allSelected);
        }
    }

    private void checkDataEffective() {
        if (isChecking) {
            return;
        }

        // TextUtils.isEmpty covers both a missing and an empty enterprise id; either case stops
        // here with a message.
        if (TextUtils.isEmpty(mViewModel.getEnterpriseId())) {
            showText("该企业无效");
            return;
        }
        // Clearing first drops items from an earlier press. Selected items are gathered in the
        // current list order, so after a search the ones moved to the top come first.
        effectiveData.clear();
        isChecking = true;
        boolean flag = false;
        for (BasicsQuoationBean.Material item : mData) {
            if (item.isSelect()) {
                flag = true;

                effectiveData.add(item);
            }
        }
        isChecking = false;

        // With nothing selected, a message is shown and no validation request is made.
        if (!flag) {
            showText("请选择配材");
            return;
        }
        mViewModel.startFakerOrderInvalidate();
    }

    private void setAllMData(boolean show) {
        for(BasicsQuoationBean.Material material : mData) {
            material.setShow(show);
        }
    }

    @Override
    public void onDestroy() {
        // Every item's show flag is set back to true, so the hidden state left by searches does
        // not stay on the items taken from the activity-scoped ShareModel.
        setAllMData(true);
        super.onDestroy();
    }

}
