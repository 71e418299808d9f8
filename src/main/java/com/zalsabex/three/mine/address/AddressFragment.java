/*
 * Shows the user's address list and lets them add, edit or pick an address. AddressViewModel loads
 * the list whenever setNeedRefresh is called: on start, on an OK result for request code 0, and
 * whenever the shared ShareModel posts a refresh. Row taps and the toolbar button put the chosen
 * address into ShareModel and push EditAddressFragment. In return-data mode, tapping a row stores
 * it as the selected address and closes this screen with a result code, or first checks its format
 * in checkAddress.
 */
package com.zalsabex.three.mine.address;

import android.app.Activity;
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

import com.navigation.androidx.AppUtils;
import com.navigation.androidx.FragmentHelper;
import com.navigation.androidx.ToolbarButtonItem;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.aop.AppFuncTrack;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.repo.api.AddressListBean;
import com.zalsabex.three.utils.recyclerview.BaseAdapterHelper;
import com.zalsabex.three.utils.recyclerview.BaseRecyclerviewAdapter;
import com.zalsabex.three.view.AddressUpdateDialog;
import com.zalsabex.three.view.SpaceItemDecoration;

import ezy.ui.layout.LoadingLayout;

public class AddressFragment extends BaseFragment {
    private AddressViewModel viewModel;
    public static final String KEY_CHECKED_ADDRESS_ID = "checked_address_id";
    public static final String KEY_SHOULD_RETURN_DATA = "should_return_data";
    public static final String KEY_SCENE_ID = "scene_id";
    public static final String KEY_IS_GROUP = "is_group";
    public static final String KEY_REQUEST_CODE = "request_code";
    private BaseRecyclerviewAdapter<AddressListBean.AddressBean> adapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    /**
     * When true, rows become tappable for selection, and the screen title and edit screens behave
     * as a picker.
     */
    boolean shouldReturnData;
    private String sceneId;
    private int requestCode;
    private ToolbarButtonItem.Builder buttonItem;
    private ShareModel shareModel;
    private AddressUpdateDialog addressUpdateDialog;
    /**
     * Permission value from the last successful load. It stays 0 until one arrives and is passed
     * to every EditAddressFragment this screen opens.
     */
    private int addressPermission;


    public static AddressFragment newInstance(String checkedAddressId, boolean shouldReturnData, String sceneId, boolean isGroupOrder, int requestCode) {
        AddressFragment addressFragment = new AddressFragment();
        Bundle bundle = FragmentHelper.getArguments(addressFragment);
        // With a null id the key is left out, so getString later returns null and no row matches
        // it: no checkmark is shown and edit opens with the "is checked" flag false.
        if (checkedAddressId != null)
            bundle.putString(KEY_CHECKED_ADDRESS_ID, checkedAddressId);
        bundle.putBoolean(KEY_SHOULD_RETURN_DATA, shouldReturnData);
        bundle.putString(KEY_SCENE_ID, sceneId);
        bundle.putBoolean(KEY_IS_GROUP, isGroupOrder);
        bundle.putInt(KEY_REQUEST_CODE, requestCode);
        return addressFragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_address_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = FragmentHelper.getArguments(this);
        String checkedId = bundle.getString(KEY_CHECKED_ADDRESS_ID);
        shouldReturnData = bundle.getBoolean(KEY_SHOULD_RETURN_DATA);
        boolean isGroup = bundle.getBoolean(KEY_IS_GROUP);
        sceneId = bundle.getString(KEY_SCENE_ID);
        requestCode = bundle.getInt(KEY_REQUEST_CODE, 0);
        // The title depends on whether the screen was opened to pick an address or just to manage
        // addresses.
        if (shouldReturnData) {
            setTitle("选择地址");
        } else {
            setTitle(R.string.address_string);
        }

        buttonItem = new ToolbarButtonItem.Builder();
        buttonItem.title("新建");
        buttonItem.listener((view) -> {
            addAddress();
        });
        buttonItem.tintColor(getResources().getColor(R.color.tink_color));
        this.setRightBarButtonItem(buttonItem.build());

        loadingLayout.setEmpty(R.layout.mine_address_empty);
        // The empty view's own add button leads to the same addAddress path as the toolbar button.
        loadingLayout.setOnEmptyInflateListener(view -> {
            view.findViewById(R.id.add_address).setOnClickListener(v -> {
                addAddress();
            });
        });

        viewModel = ViewModelProviders.of(this).get(AddressViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        // This first refresh is what starts the initial load, because resultLists is a switchMap
        // on the refresh trigger.
        viewModel.setNeedRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(AppUtils.dp2px(requireContext(), 12)));
        adapter = new BaseRecyclerviewAdapter<AddressListBean.AddressBean>(requireActivity(), R.layout.mine_address_item) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, AddressListBean.AddressBean item, int position) {
                helper.setText(R.id.te_address_name, item.getContactsName() + " " + item.getContactsTel());
                // Stored addresses use '^' between their parts; for display, "A^B^C" becomes "A B
                // C".
                helper.setText(R.id.te_address_detail_name, item.getAddress().replaceAll("\\^", " "));
                helper.setText(R.id.tv_max_car_type, item.getVehicleMaximumLength());

                TextView tv_erp = helper.getView(R.id.tv_erp);
                TextView tv_set_default = helper.getView(R.id.set_default);
                TextView tv_max_car_type = helper.getView(R.id.tv_max_car_type);
                ImageView check = helper.getView(R.id.check);
                // The checkmark appears only for group orders, and only on the row whose id equals
                // the id passed in.
                if (isGroup && item.getAddressId().equals(checkedId))
                    check.setVisibility(View.VISIBLE);
                else check.setVisibility(View.GONE);
                if (1 == item.getIsSetErp()) {
                    tv_erp.setVisibility(View.VISIBLE);
                } else {
                    tv_erp.setVisibility(View.GONE);
                }
                if (item.isDefault()) {
                    tv_set_default.setVisibility(View.VISIBLE);
                } else {
                    tv_set_default.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(item.getVehicleMaximumLength())) {
                    tv_max_car_type.setVisibility(View.GONE);
                } else {
                    tv_max_car_type.setVisibility(View.VISIBLE);
                    tv_max_car_type.setText("最大车型：" + item.getVehicleMaximumLength());
                }

                helper.setOnClickListener(R.id.item_address_modify, (v) -> {
                    shareModel.setUpdateAddress(item);
                    // The boolean tells the edit screen whether it is editing the address that is
                    // currently checked. It is also set from a comparison against checkedId.
                    if (item.getAddressId().equals(checkedId)) {
                        requireNavigationFragment().pushFragment(EditAddressFragment.newInstance(sceneId, shouldReturnData, true, requestCode, addressPermission));
                    } else {
                        requireNavigationFragment().pushFragment(EditAddressFragment.newInstance(sceneId, shouldReturnData, false, requestCode, addressPermission));
                    }
                });

                // Row taps are wired only in picking mode; otherwise only the modify button
                // reacts.
                if (shouldReturnData) {
                    helper.setOnClickListener(R.id.address_item, (v) -> {
                        shareModel.setSelectededAddress(item);
                        // With request code 1002 the selection is returned at once with result
                        // code 12. Any other code goes through checkAddress first.
                        if (requestCode == 1002) {
                            setResult(12, null);
                            requireNavigationFragment().popFragment();
                        } else checkAddress(item);
                    });

                }
            }
        };
        recyclerView.setAdapter(adapter);
        // Observed with the fragment's lifecycle. Every refresh sends LOADING and then SUCCESS or
        // an error through this switch.
        viewModel.resultLists.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("加载中...");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (resource.data != null) {
                        addressPermission = resource.data.getPermission();
                    }

                    // For permission values 2 and 3 the toolbar button is rebuilt with no title
                    // and a listener that does nothing, so adding is removed from the toolbar. The
                    // empty view's add button is not touched.
                    if (addressPermission == 2 || addressPermission == 3) {
                        buttonItem.title("");
                        buttonItem.listener((view) -> {
                        });
                        this.setRightBarButtonItem(buttonItem.build());
                    }

                    // A missing body and an empty list both show the empty layout, and the adapter
                    // keeps its old data. Only a non-empty list replaces the rows.
                    if (resource.data == null || resource.data.getList().size() == 0) {
                        loadingLayout.showEmpty();
                    } else {
                        loadingLayout.showContent();
                        adapter.setData(resource.data.getList());
                    }
                    break;
                default:
                    showError(resource.message);
                    break;
            }
        });
        // Any refresh posted to the shared model reloads this list. The observer is tied to the
        // fragment view's lifecycle.
        shareModel.getRefreshAddressList().observe(getViewLifecycleOwner(), aBoolean -> {
            viewModel.setNeedRefresh();
        });
    }

    @AppFuncTrack(buttonId = "42", module = 3)
    public void addAddress() {
        // Clearing the shared address first makes the edit screen start from no existing address
        // rather than one left over from an earlier tap.
        shareModel.setUpdateAddress(null);
        requireNavigationFragment().pushFragment(EditAddressFragment.newInstance(sceneId, shouldReturnData, false, requestCode, addressPermission));
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only an OK result for request code 0 reloads the list; other results from pushed screens
        // are ignored here.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            viewModel.setNeedRefresh();
        }
    }

    private void checkAddress(AddressListBean.AddressBean item) {
        // The address has too many parts when splitting on '^' gives more than 4. For example,
        // "a^b^c^d^e" gives 5 and returns result 10 at once. "a^b^c" gives 3 and opens the update
        // dialog. Because split drops trailing empty strings, "a^b^c^d^" gives 4.
        if (item == null || TextUtils.isEmpty(item.getAddress()) || item.getAddress().split("\\^").length > 4) {
            setResult(10, null);
            requireNavigationFragment().popFragment();
        } else {
            // The dialog is built once and then reused; its listener is set for the tapped row.
            if (addressUpdateDialog == null) {
                addressUpdateDialog = new AddressUpdateDialog(requireActivity());
            }
            // Confirming in the dialog sends that row to the edit screen in return-data mode with
            // request code 1102.
            addressUpdateDialog.setOnClickListener((view) -> {
                shareModel.setUpdateAddress(item);
                requireNavigationFragment().pushFragment(EditAddressFragment.newInstance(sceneId, true, false, 1102, addressPermission));
            });
            if (addressUpdateDialog != null && !addressUpdateDialog.isShowing())
                addressUpdateDialog.show();
        }

    }

}
