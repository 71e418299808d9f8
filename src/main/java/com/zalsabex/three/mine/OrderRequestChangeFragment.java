/*
 * Lets the user edit the buyer's default tongue, shrinkage and widen values for one corrugated
 * box-type entry, which arrives as an OrderRequestBean.ListBean along with its layer count.
 * initView reads the arguments, gets the view model and sets up the save click. initData then
 * fills labels and fields from the bean and observes resultSave, so the two calls must run in that
 * order. A save hands an EditDefaultValRequestBean to the view model, and the observer reports
 * loading, success or an error.
 */
package com.zalsabex.three.mine;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.EditDefaultValRequestBean;
import com.zalsabex.three.repo.api.OrderRequestBean;
import com.zalsabex.three.vo.Resource;

public class OrderRequestChangeFragment extends BaseFragment {

    @BindView(R.id.tv_corrugated_layer)
    TextView tvCorrugatedLayer;
    @BindView(R.id.tv_corrugated_type)
    TextView tvCorrugatedType;
    @BindView(R.id.tv_tongue_content)
    TextView tvTongueContent;
    @BindView(R.id.et_tongue_default_content)
    EditText etTongueDefaultContent;
    @BindView(R.id.tv_shrinkage_content)
    TextView tvShrinkageContent;
    @BindView(R.id.et_shrinkage_default_content)
    EditText etShrinkageDefaultContent;
    @BindView(R.id.tv_widen_content)
    TextView tvWidenContent;
    @BindView(R.id.et_widen_default_content)
    EditText etWidenDefaultContent;
    @BindView(R.id.tv_save)
    TextView tvSave;
    private OrderRequestBean.ListBean listBean;
    private OrderRequestViewModel mViewModel;
    private int layerNum;

    /**
     * The bean goes into the bundle as a Parcelable under "bean", and the layer count under
     * "layerNum". Without arguments, initView leaves layerNum at 0 and listBean null.
     */
    public static OrderRequestChangeFragment newInstance(OrderRequestBean.ListBean bean, int layerNum) {
        OrderRequestChangeFragment fragment = new OrderRequestChangeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("layerNum", layerNum);
        bundle.putParcelable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_request_change, container, false);
    }

    @Override
    protected int preferredNavigationBarColor() {
        return getResources().getColor(R.color.color_f8);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come first, because initData reads listBean and mViewModel, which initView
        // assigns.
        initView();
        initData();
    }

    private void initView() {
        setTitle("修改箱型下单参数");
        if (getArguments() != null) {
            layerNum = getArguments().getInt("layerNum");
            listBean = getArguments().getParcelable("bean");
        }
        mViewModel = ViewModelProviders.of(this).get(OrderRequestViewModel.class);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a bean there is no id to send, so the click does nothing.
                if (listBean == null) {
                    return;
                }
                // The values are trimmed but not validated. A hint is not text, so a field that
                // only shows the seller hint sends "".
                String tongueStr = etTongueDefaultContent.getText().toString().trim();
                String shrinkageStr = etShrinkageDefaultContent.getText().toString().trim();
                String widenStr = etWidenDefaultContent.getText().toString().trim();
                EditDefaultValRequestBean editDefaultValRequestBean = new EditDefaultValRequestBean();
                editDefaultValRequestBean.setId(listBean.getId());
                editDefaultValRequestBean.setTongueValue(tongueStr);
                editDefaultValRequestBean.setShrinkageValue(shrinkageStr);
                editDefaultValRequestBean.setWidenValue(widenStr);
                mViewModel.setRequestBean(editDefaultValRequestBean);
            }
        });
    }

    private void initData() {
        if (listBean != null) {
            // The view model gets the entry's id before any field is filled.
            mViewModel.setId(listBean.getId());
            tvCorrugatedLayer.setText(getCorrugatedLayer());
            tvCorrugatedType.setText("瓦楞代码：" + listBean.getCorrugatedType());
            if (listBean.getTongue() != null) {
                // Ranges are shown as "min~max", so min 3 and max 8 gives "3~8". When the range
                // object is null, the label keeps its layout text.
                tvTongueContent.setText(listBean.getTongue().getMinValue() + "~" +
                                listBean.getTongue().getMaxValue());
            }
            // For each value, a non-empty seller value becomes the hint and a non-empty buyer
            // value becomes the text. The buyer value is therefore what the field holds and what a
            // save sends.
            if (!TextUtils.isEmpty(listBean.getSellerTongue())) {
                etTongueDefaultContent.setHint(listBean.getSellerTongue());
            }
            if (!TextUtils.isEmpty(listBean.getBuyerTongue())) {
                etTongueDefaultContent.setText(listBean.getBuyerTongue());
            }

            if (listBean.getWiden() != null) {
                tvWidenContent.setText(listBean.getWiden().getMinValue() + "~" +
                        listBean.getWiden().getMaxValue());
            }
            if (!TextUtils.isEmpty(listBean.getSellerWiden())) {
                etWidenDefaultContent.setHint(listBean.getSellerWiden());
            }
            if (!TextUtils.isEmpty(listBean.getBuyerWiden())) {
                etWidenDefaultContent.setText(listBean.getBuyerWiden());
            }

            if (listBean.getShrinkage() != null) {
                tvShrinkageContent.setText(listBean.getShrinkage().getMinValue() + "~" +
                        listBean.getShrinkage().getMaxValue());
                // Only shrinkage also takes a hint from its range default. A non-empty seller
                // shrinkage then replaces it, because the later setHint wins.
                etShrinkageDefaultContent.setHint(listBean.getShrinkage().getDefaultValue());
            }
            if (!TextUtils.isEmpty(listBean.getSellerShrinkage())) {
                etShrinkageDefaultContent.setHint(listBean.getSellerShrinkage());
            }
            if (!TextUtils.isEmpty(listBean.getBuyerShrinkage())) {
                etShrinkageDefaultContent.setText(listBean.getBuyerShrinkage());
            }
        }
        // Registered even when no bean arrived, and only once per fragment. SUCCESS sets RESULT_OK
        // for the caller before the done message, and the screen is not closed here.
        if (mViewModel.resultSave.hasObservers()) {
            return;
        }
        mViewModel.resultSave.observe(this, new Observer<Resource<Object>>() {
            @Override
            public void onChanged(Resource<Object> resource) {
                // resource is used without a null check, so every emitted value must be non-null.
                switch (resource.status) {
                    case SUCCESS:
                        setResult(Activity.RESULT_OK, null);
                        showDone("保存成功");
                        break;
                    case LOADING:
                        showLoading("正在加载");
                        break;
                    // Any status other than SUCCESS or LOADING shows resource.message.
                    default:
                        showError(resource.message);
                        break;
                }
            }
        });
    }

    private String getCorrugatedLayer() {
        // Layer counts 2, 3, 4, 5 and 7 get a named label. Any other count, such as 6 or the
        // default 0, yields just the prefix.
        if (layerNum == 2) {
            return "瓦楞类型：两层";
        } else if (layerNum == 3) {
            return "瓦楞类型：三层";
        } else if (layerNum == 4) {
            return "瓦楞类型：四层";
        } else if (layerNum == 5) {
            return "瓦楞类型：五层";
        } else if (layerNum == 7) {
            return "瓦楞类型：七层";
        } else {
            return "瓦楞类型：";
        }
    }
}
