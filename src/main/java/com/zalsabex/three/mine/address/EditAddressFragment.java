/*
 * A form for adding a new address or editing an existing one. Edit mode is chosen when the
 * activity-scoped ShareModel holds an address to update. In that case the form is prefilled from
 * it, and the delete action and field locks depend on the permission argument. Typed fields and
 * the values returned by the area and max-length dialogs flow into EditAddressViewModel. Its
 * LiveData updates the views and the shared model. Save, delete and the default toggle trigger
 * requests in the view model. Observers of the results show progress, set a result code, and pop
 * back either one screen or to the fragment tagged with the scene id.
 */
package com.zalsabex.three.mine.address;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.navigation.androidx.AwesomeFragment;
import com.navigation.androidx.FragmentHelper;
import com.navigation.androidx.Style;
import com.navigation.androidx.ToolbarButtonItem;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.repo.api.AddressListBean;
import com.zalsabex.three.view.CommDialogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 *  @description 编辑地址
 */
public class EditAddressFragment extends BaseFragment {

    /**
     * Argument keys plus the request codes that route dialog results in onFragmentResult.
     */
    private static final String KEY_SELECTED = "is_selected";
    private static final String KEY_SCENE_ID = "scene_id";
    private static final String KEY_ADDRESS_PERMISSION = "address_permission";
    private static final int REQUEST_CODE_AREA = 1;
    private static final int REQUEST_CODE_MAX_CAR = 2;


    @BindView(R.id.address_contacts)
    EditText etContacts;
    @BindView(R.id.address_tel)
    EditText etTel;
    @BindView(R.id.ed_detail_area)
    TextView tvArea;

     @BindView(R.id.ed_detail_address)
    EditText etAddress;
     @BindView(R.id.address_maxWeightTv)
    TextView tvMax;

     @BindView(R.id.default_address)
     TextView tvDefaultAddress;

    private EditAddressViewModel mViewModel;

    /**
     * Set only in edit mode from the shared address; used by delete, update and the default
     * toggle.
     */
    private String addressId;

    /**
     * Chooses insert or update on save, and whether toggling the default flag sends a request at
     * once.
     */
    private boolean isAdd;

    /**
     * The stored address string, with the area parts and the detail joined by "^".
     */
    private String address;

    private String sceneId;

    private ShareModel shareModel;

    /**
     * 0 or 1 shows the delete button. 2 locks both the area and the detail. 3 makes the detail
     * unfocusable without a message.
     */
    private int addressPermission = 0;

    /**
     * This variant stores no permission, so getInt returns 0 and the delete button is shown in
     * edit mode.
     */
    public static EditAddressFragment newInstance(String sceneId, boolean shouldReturnData, boolean isSelected, int requestCode) {
        EditAddressFragment fragment = new EditAddressFragment();
        Bundle bundle = FragmentHelper.getArguments(fragment);
        bundle.putString(KEY_SCENE_ID,sceneId);
        bundle.putBoolean("should_return_data",shouldReturnData);
        bundle.putBoolean(KEY_SELECTED,isSelected);
        bundle.putInt("request_code",requestCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static EditAddressFragment newInstance(String sceneId, boolean shouldReturnData, boolean isSelected, int requestCode,int addressPermission) {
        EditAddressFragment fragment = new EditAddressFragment();
        Bundle bundle = FragmentHelper.getArguments(fragment);
        bundle.putString(KEY_SCENE_ID,sceneId);
        bundle.putBoolean("should_return_data",shouldReturnData);
        bundle.putBoolean(KEY_SELECTED,isSelected);
        bundle.putInt("request_code",requestCode);
        bundle.putInt(KEY_ADDRESS_PERMISSION,addressPermission);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_edit_address_fragment, container, false);
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setScreenBackgroundColor(Color.WHITE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(EditAddressViewModel.class);
        // Activity-scoped, so it is shared with the screens that open this one. It supplies the
        // address to edit and receives the selected address and max length.
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);

        Bundle bundle = FragmentHelper.getArguments(this);
        sceneId = bundle.getString(KEY_SCENE_ID);
        boolean shouldReturnData = bundle.getBoolean("should_return_data");
        boolean isSelected = bundle.getBoolean(KEY_SELECTED);
        int requestCode = bundle.getInt("request_code",0);
        addressPermission = bundle.getInt(KEY_ADDRESS_PERMISSION);

        // The mode comes from the shared model, not from the arguments.
        if (shareModel.getUpdateedAddress() != null) {
            setTitle("编辑地址");

            ToolbarButtonItem.Builder builder = new ToolbarButtonItem.Builder();
            builder.title("删除");
            builder.tintColor(getResources().getColor(R.color.tink_color));
            // The delete request runs only after the confirm button of the dialog is pressed. It
            // uses addressId, which is assigned further below.
            builder.listener(view -> CommDialogUtils.showCommDialog(getActivity(), "提示", "确定删除该地址吗?", "取消", "确定", v -> {
                // 删除
                mViewModel.setClickedDelete(addressId);
            }).show());

            if(addressPermission == 1 || addressPermission == 0){
                setRightBarButtonItem(builder.build());
            }

            if(addressPermission == 2){
                tvArea.setSelected(true);
                etAddress.setSelected(true);
                etAddress.setFocusable(false);
                // Returning true consumes every touch, so the locked field cannot be edited and
                // shows a tip instead.
                etAddress.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        showError(getString(R.string.tip_address_permission_no_validate));
                        return true;
                    }
                });
            }else if(addressPermission == 3){
                etAddress.setSelected(true);
                etAddress.setFocusable(false);
            }

            AddressListBean.AddressBean bean = shareModel.getUpdateedAddress();
            address = bean.getAddress();
            // Splits the area from the detail at the last "^". For example, "A^B^C^Road 1" has 4
            // parts: the area becomes "A^B^C^" and the detail becomes "Road 1". "A^B^C^" has 3
            // parts, because split drops the trailing empty string, so the detail becomes "".
            if(address.split("\\^").length > 2 ){
                int index = address.lastIndexOf("^");
                if (index != -1) {
                    tvArea.setText(address.substring(0, index) + "^");
                    mViewModel.setAddressInput(address.substring(0, index) + "^");
                    etAddress.setText(address.substring(index).replaceAll("\\^",""));
                } else {
                    tvArea.setText(address);
                    mViewModel.setAddressInput(address);
                    etAddress.setText("");
                }
            }
            etContacts.setText(bean.getContactsName());
            etTel.setText(bean.getContactsTel());
            tvMax.setText(bean.getVehicleMaximumLength());
            addressId = bean.getAddressId();

            // With two parts or fewer, the whole string goes into the detail field. Otherwise the
            // separators are removed from the shown area text.
            if(address.split("\\^").length <= 2 ){
                etAddress.setText(address);
            }else {
                tvArea.setText(tvArea.getText().toString().replaceAll("\\^",""));
            }

            // Copies the prefilled length into the view model so a save without opening the dialog
            // still carries it. The observer below also mirrors it into the shared model.
            mViewModel.setVehicleMaximumLengthInput(tvMax.getText().toString());

            if(bean.isDefault()){
                tvDefaultAddress.setSelected(true);
            }else {
                tvDefaultAddress.setSelected(false);
            }
            isAdd = false;
        } else {
            isAdd = true;
            // New addresses start shown as default.
            tvDefaultAddress.setSelected(true);
            setTitle("新增地址");
        }

        // Every area value, whether prefilled or picked, is displayed without "^". The view model
        // keeps the separators.
        mViewModel.getAddressInput().observe(this, address -> {
            tvArea.setText(address.replaceAll("\\^",""));
        });

        // Keeps the shared model's length in step with each change.
        mViewModel.getVehicleMaximumLengthInput().observe(this,s -> {
            tvMax.setText(s);
            shareModel.setVehicleMaximumLength(s);
        });

        // Any status other than LOADING or SUCCESS is shown as an error.
        mViewModel.insertRes.observe(this, res -> {
            if (res !=  null) {
                switch (res.status) {
                    case LOADING:
                        showLoading("正在提交...");
                        break;
                    case SUCCESS:
                        showDone("添加成功");
                        if (shouldReturnData) {
                            // The fragment tagged with the scene id is the screen popped back to.
                            // Request code 1002 returns 12; other codes return 10.
                            AwesomeFragment fragment = (AwesomeFragment) getFragmentManager().findFragmentByTag(sceneId);
                            shareModel.setSelectededAddress(res.data);
                            if(requestCode == 1002){
                                setResult(12,null);
                            }else {
                                setResult(10,null);
                            }
                            getNavigationFragment().popToFragment(fragment);
                        } else {
                            setResult(Activity.RESULT_OK, null);
                            requireNavigationFragment().popFragment();
                        }
                        break;
                    default:
                        showError(res.message);
                }
            }
        });

        // Same flow as insert. In addition, request 1102 returns the updated address under
        // "address" with code 14, and a refresh event is posted.
        mViewModel.updateRes.observe(this, res -> {
            if (res != null) {
                switch (res.status) {
                    case LOADING:
                        showLoading("正在修改...");
                        break;
                    case SUCCESS:
                        showText("修改成功");
                        if (shouldReturnData) {
                            AwesomeFragment fragment = (AwesomeFragment) getFragmentManager().findFragmentByTag(sceneId);
                            shareModel.setSelectededAddress(res.data);
                            if(requestCode == 1002){
                                setResult(12,null);
                            }else if(requestCode == 1102){
                                Bundle bundle1 = new Bundle();
                                bundle1.putSerializable("address",res.data);
                                setResult(14,bundle1);
                            }else {
                                setResult(10,null);
                            }
                            getNavigationFragment().popToFragment(fragment);
                        } else {
                            setResult(Activity.RESULT_OK, null);
                            requireNavigationFragment().popFragment();
                        }
                        // Update and delete post this string event so subscribers can refresh
                        // address lists; insert does not.
                        EventBus.getDefault().post("KEY_REFRESH_ADDRESS");
                        break;
                    default:
                        showError(res.message);
                }
            }
        });

        // Unlike the other result observers, this one has no null check on res.
        mViewModel.deleteRes.observe(this, res -> {
            switch (res.status) {
                case LOADING:
                    showLoading("正在删除...");
                    break;
                case SUCCESS:
                    showDone("删除成功");
                    if (shouldReturnData) {
                        AwesomeFragment fragment = (AwesomeFragment) getFragmentManager().findFragmentByTag(sceneId);
                        if(requestCode == 1002){
                            setResult(12,null);
                        }else {
                            setResult(10,null);
                        }
                        // The shared selection is cleared only when the opener marked this address
                        // as the selected one.
                        if(isSelected) {
                            shareModel.setSelectededAddress(null);
                        }
                        getNavigationFragment().popToFragment(fragment);
                    } else {
                        setResult(Activity.RESULT_OK, null);
                        requireNavigationFragment().popFragment();
                    }
                    EventBus.getDefault().post("KEY_REFRESH_ADDRESS");
                    break;
                default:
                    showError(res.message);
            }
        });

        mViewModel.getToast().observe(this, msg -> {
            if (!TextUtils.isEmpty(msg)) showText(msg);
        });

        // The result of the immediate default toggle in edit mode. On success the shared address
        // list is refreshed.
        mViewModel.getSetDefaultAddressResult().observe(this,listResource -> {
            switch (listResource.status){
                case LOADING:
                    showLoading("加载中...");
                    break;
                case SUCCESS:
                    hideLoading();
                    showDone("设置成功");
                    shareModel.refreshAddressList();
                    break;
                case ERROR:
                    hideLoading();
                    showError(listResource.message);
                    break;
            }
        });
    }

    /**
     * Keeps the view model's copy of the detail current on every keystroke.
     */
    @OnTextChanged(R.id.ed_detail_address)
    public void onTextAddressDetailChange(CharSequence text) {
        mViewModel.setAddressNameInput(text.toString());
    }

    /**
     * Keeps the view model's copy of the phone number current.
     */
    @OnTextChanged(R.id.address_tel)
    public void onTextAddressTelChange(CharSequence text) {
        mViewModel.setContactsTelInput(text.toString());
    }


    /**
     * Keeps the view model's copy of the contact name current.
     */
    @OnTextChanged(R.id.address_contacts)
    public void onTextAddressContactsChange(CharSequence text) {
        mViewModel.setContactsNameInput(text.toString());
    }

    @OnClick({R.id.ed_detail_area,R.id.tv_btn_save,R.id.address_maxWeightTv,R.id.default_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ed_detail_area:
                // Permission 2 blocks the area picker as well as the detail field.
                if(addressPermission == 2){
                    showError(getString(R.string.tip_address_permission_no_validate));
                    return;
                }

                // The current area string is passed in. When no area is set yet, the concatenation
                // passes the text "null".
                SelectAddressFragment selectAddressFragment = SelectAddressFragment.newInstance(mViewModel.getAddressInput().getValue() + "");
                showDialog(selectAddressFragment,REQUEST_CODE_AREA);
                break;
            case R.id.tv_btn_save:
                if (isAdd) {
                    mViewModel.setClickedAdd();
                } else {
                    // In edit mode, -1 is set before the update request. This value differs from
                    // the 0 or 1 the default toggle stores.
                    mViewModel.setClickedDefault(-1);
                    mViewModel.setClickedUpdate(addressId);
                }
                break;
            case R.id.address_maxWeightTv:
                showDialog(AddressMaxCarFragment.newInstance(),REQUEST_CODE_MAX_CAR);
                break;
            case R.id.default_address:
                // Flips the toggle and stores 1 or 0 for the next save. In edit mode it also sends
                // a set-default request for this address at once.
                tvDefaultAddress.setSelected(!tvDefaultAddress.isSelected());
                if(tvDefaultAddress.isSelected()){
                    mViewModel.setClickedDefault(1);
                }else {
                    mViewModel.setClickedDefault(0);
                }

                if(isAdd)
                    return;

                mViewModel.setAddressId(addressId);
                mViewModel.setSetDefaultAddress(tvDefaultAddress.isSelected()?1:0);
                break;
        }
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Cancelled dialogs or missing data leave the current values unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode){
                case REQUEST_CODE_AREA:
                    // Same key as AreaFragment.SELECTED_AREA. The string still contains "^", which
                    // the area observer strips for display.
                    String address = data.getString("result_area");
                    mViewModel.setAddressInput(address);
                    break;
                case REQUEST_CODE_MAX_CAR:
                    String maximumLength = data.getString("max_weight");
                    mViewModel.setVehicleMaximumLengthInput(maximumLength);
                    break;
            }
        }
    }
}
