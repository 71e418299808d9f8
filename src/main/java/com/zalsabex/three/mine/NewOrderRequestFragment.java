/*
 * Shows and edits the default machine length and width used for orders. Once the activity exists,
 * it creates the OrderRequestViewModel, wires the save button and asks for the current settings,
 * which fill the two text fields. The settings record's id is kept in the fragment and sent back
 * with each save. Two observers turn loading, success and error states into the base fragment's
 * loading, done and error feedback.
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

import com.blankj.utilcode.util.ToastUtils;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.EditDefaultValRequestBean;
import com.zalsabex.three.repo.api.OrderSettingResultBean;
import com.zalsabex.three.vo.Resource;

/**
 * 新的订单请求
 */

public class NewOrderRequestFragment extends BaseFragment {

    /**
     * Filled in by Butter Knife binding of the inflated layout; they are null before that binding
     * runs.
     */
    @BindView(R.id.et_machine_length)
    EditText etMachineLength;
    @BindView(R.id.et_machine_width)
    EditText etMachineWidth;
    @BindView(R.id.tv_save)
    TextView tvSave;

    private OrderRequestViewModel mViewModel;

    /**
     * Id of the settings record, taken from the loaded or saved result. It stays null if neither
     * has succeeded with data, and a save then sends a null id.
     */
    private String id;

    public static NewOrderRequestFragment newInstance() {
        return new NewOrderRequestFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_new_order_request, container, false);
        return view;
    }

    @Override
    protected int preferredNavigationBarColor() {
        return getResources().getColor(R.color.color_f8);
    }

    /**
     * initView must come first, since it creates mViewModel and initData calls methods on it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();

    }

    private void initView() {
        setTitle("设备参数");

        // Scoped to this fragment, so the same view model and its LiveData are reused while the
        // fragment lives.
        mViewModel = ViewModelProviders.of(this).get(OrderRequestViewModel.class);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed before checking, so a field holding only spaces counts as empty.
                String length = etMachineLength.getText().toString().trim();
                String width = etMachineWidth.getText().toString().trim();
                // Length is checked before width, and only the first empty field gets its message.
                if (TextUtils.isEmpty(length)) {
                    ToastUtils.showShort("请输入印刷机长");
                    return;
                }
                if (TextUtils.isEmpty(width)) {
                    ToastUtils.showShort("请输入印刷机宽");
                    return;
                }
                EditDefaultValRequestBean newRequestBean = new EditDefaultValRequestBean();
                newRequestBean.setMachineLength(length);
                newRequestBean.setMachineWidth(width);
                newRequestBean.setId(id);
                // Hands the filled bean to the view model; the second observer in initData reacts
                // to resultNewOrderRequestSave.
                mViewModel.setNewRequestBean(newRequestBean);
            }
        });
    }

    private void initData() {
        //默认订单设置
        mViewModel.getOrderSetting();
        // Observing after the request starts loses nothing, because a LiveData passes its latest
        // value to a new observer.
        mViewModel.orderSettingResult.observe(this, new Observer<Resource<OrderSettingResultBean>>() {
            @Override
            public void onChanged(Resource<OrderSettingResultBean> resource) {
                switch (resource.status) {
                    case SUCCESS:
                        hideLoading();
                        // A success with no data leaves the fields and id as they were and still
                        // ends the loading state.
                        if (resource.data != null) {
                            id = resource.data.getId();
                            etMachineLength.setText(resource.data.getMachineLength());
                            etMachineWidth.setText(resource.data.getMachineWidth());
                        }
                        break;
                    case LOADING:
                        showLoading("正在加载");
                        break;
                    // Any status other than SUCCESS or LOADING shows the resource's message as an
                    // error.
                    default:
                        showError(resource.message);
                }
            }
        });
        //保存订单设置提交
        mViewModel.resultNewOrderRequestSave.observe(this, new Observer<Resource<OrderSettingResultBean>>() {
            @Override
            public void onChanged(Resource<OrderSettingResultBean> resource) {
                switch (resource.status) {
                    case SUCCESS:
                        // The OK result is set even when the response carries no data.
                        setResult(Activity.RESULT_OK, null);
                        if (resource.data != null) {
                            // Refreshed from the save response so that the next save targets the
                            // same record.
                            id = resource.data.getId();
                        }
                        showDone("保存成功");
                        break;
                    case LOADING:
                        showLoading("正在加载");
                        break;
                    default:
                        showError(resource.message);
                }
            }
        });
    }
}
