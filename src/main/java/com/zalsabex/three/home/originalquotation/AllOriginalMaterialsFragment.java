/*
 * Shows the material list held in the activity-scoped ShareModel and, on the button press, runs a
 * validation request before opening the base-paper order screen. The requirement order id and the
 * seller enterprise id travel through the fragment arguments set by newInstance and are read back
 * in onActivityCreated. The validation result is observed for the view's lifecycle, and its
 * success path calls checkDataEffective. There the isChecking flag makes each button press lead to
 * at most one navigation.
 */
package com.zalsabex.three.home.originalquotation;

import android.os.Bundle;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.home.basicsquoation.AllMaterialsViewModel;
import com.zalsabex.three.neworder.AppOrderFragmentEnter;
import com.zalsabex.three.repo.api.BasicsQuoationBean;
import com.zalsabex.three.utils.recyclerview.BaseAdapterHelper;
import com.zalsabex.three.utils.recyclerview.BaseRecyclerviewAdapter;

import java.util.List;

public class AllOriginalMaterialsFragment extends BaseFragment {
    public static final String KEY_REQUIREMENT_ORDER_ID="require_order_id";
    public static final String KEY_ENTER_PRICE_ID="enterprise_id";
    private String requirementOrderId;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private List<BasicsQuoationBean.Material> mData;
    private BaseRecyclerviewAdapter<BasicsQuoationBean.Material> adapter;
    private AllMaterialsViewModel mViewModel;

    private String sellerEnterpriseId="";

    private ShareModel shareModel;

    private boolean isChecking=false;


    /**
     * Both values are stored under the two KEY_ constants and read back in onActivityCreated.
     */
    public static AllOriginalMaterialsFragment newInstance(String require_order_id,String enterprise_id) {
        AllOriginalMaterialsFragment fragment=new AllOriginalMaterialsFragment();
        Bundle arg= FragmentHelper.getArguments(fragment);
        arg.putString(KEY_REQUIREMENT_ORDER_ID,require_order_id);
        arg.putString(KEY_ENTER_PRICE_ID,enterprise_id);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_origina_recyclerview_layout,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("报价单详情");
        // ShareModel is shared with the other fragments of the same activity, and that shared
        // instance is where the material list comes from. The validation view model is scoped to
        // this fragment only.
        shareModel= ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        mViewModel= ViewModelProviders.of(this).get(AllMaterialsViewModel.class);

        mData=shareModel.getMaterialList();

        Bundle arg= FragmentHelper.getArguments(this);
        requirementOrderId=arg.getString(KEY_REQUIREMENT_ORDER_ID);
        // getString may return null; checkDataEffective treats null and empty in the same way.
        sellerEnterpriseId=arg.getString(KEY_ENTER_PRICE_ID);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL,false));
        adapter=new BaseRecyclerviewAdapter<BasicsQuoationBean.Material>(requireActivity(), R.layout.home_basics_quoation_d_distribution1) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, BasicsQuoationBean.Material item, int pos) {
                // The label is the code, the weight in grams and an optional type suffix: code A,
                // weight 120 and type B give A(120g)-B, while an empty type gives A(120g).
                helper.setText(R.id.materialCode,item.getBasepaperCode()+ "("+item.getWeight()+"g)"+((TextUtils.isEmpty(item.getPaperType()))?"":("-"+item.getPaperType())));
                helper.setText(R.id.tv_type,item.getMaterialDesc());
                helper.setText(R.id.price,item.getPrice()+"元/吨");
                helper.setText(R.id.tv_price,"¥ ");
                TextView tv=helper.getView(R.id.tv_price);
                tv.setTextColor(getResources().getColor(R.color.color_ff4646));

                Glide.with(requireActivity()).load(item.getPaperImageUrl()).into((ImageView) helper.getView(R.id.im_picture));
            }
        };
        adapter.setData(mData);
        recyclerView.setAdapter(adapter);

        // SUCCESS is the only path to navigation. LiveData replays its latest value to a newly
        // attached observer, so a recreated view can see an old SUCCESS again, and isChecking
        // absorbs that repeat.
        mViewModel.getFakerOrderInvalidateResult().observe(getViewLifecycleOwner(), dataWrapBean -> {
            switch (dataWrapBean.status) {
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    hideLoading();
                    checkDataEffective();
                    break;
                case ERROR:
                    hideLoading();
                    showError(dataWrapBean.message);
                    break;
            }
        });

    }

    @OnClick(R.id.btn)
    public void onClick(View v){
        if(v.getId()==R.id.btn){
            // validate first; navigation happens once the check succeeds
            isChecking=false;
            mViewModel.startFakerOrderInvalidate();

        }
    }




    private void checkDataEffective() {
        // Set after a navigation, so repeated success deliveries for the same press do not open
        // the order screen twice.
        if(isChecking)return;
        // A missing seller id stops here with a message and leaves isChecking false, so a later
        // success shows the message again instead of navigating.
        if(TextUtils.isEmpty(sellerEnterpriseId)){
            showText("该企业无效");
            return ;
        }
        AppOrderFragmentEnter.enterBasePaperOrder(requireNavigationFragment(),null,sellerEnterpriseId,requirementOrderId);
        isChecking=true;
    }

}
