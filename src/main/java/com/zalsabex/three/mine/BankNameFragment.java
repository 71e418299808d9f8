/*
 * A step-by-step picker that leads the user through province, city, bank and then a bank-detail
 * list, all shown in one recycler list. whitchIndex records the current step from 0 to 3. Tapping
 * a row stores the choice in BankNameViewModel and the activity-scoped ShareModel, fills that
 * step's header and swaps the list to the next step's data. Choosing a bank starts a network
 * lookup whose result becomes the last list. Tapping a detail row saves it, sets RESULT_OK and
 * closes the dialog, while tapping a header goes back to that step.
 */
package com.zalsabex.three.mine;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.utils.recyclerview.BaseAdapterHelper;
import com.zalsabex.three.utils.recyclerview.BaseRecyclerviewAdapter;

import java.util.ArrayList;

public class BankNameFragment extends BaseFragment {

    @BindView(R.id.te_province)
    TextView teProvice;
    @BindView(R.id.te_city)
    TextView teCity;
    @BindView(R.id.te_bank)
    TextView teBank;
    @BindView(R.id.te_bank_detail)
    TextView teBankDetail;
    @BindView(R.id.address_list)
    XRecyclerView lvAddressList;
    /**
     * Underline shown below the active step's header; its bounds are set once because
     * setCompoundDrawables draws only with bounds already set.
     */
    private Drawable drawable;
    private BaseRecyclerviewAdapter<String> adapter;
    /**
     * Row text equal to this is highlighted; it is null until a header is tapped, so no row is
     * highlighted at first.
     */
    private String selectedStr;
    /**
     * 0 province, 1 city, 2 bank, 3 bank detail; both row taps and header taps update it.
     */
    private int whitchIndex = 0;
    private BankNameViewModel viewModel;
    private ShareModel shareModel;
    /**
     * Position of the chosen province, kept so the city list can be rebuilt when the city header
     * is tapped.
     */
    private int currentProvince;


    @Override
    protected int preferredNavigationBarColor() {
        return Color.WHITE;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_bank_name, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        drawable = getResources().getDrawable(R.drawable.mine_province_drawable);
        // Sizes the drawable to its minimum width and height so setStyle can attach it without
        // another measure.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        viewModel = ViewModelProviders.of(this).get(BankNameViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        // Must run before the province or city lists are read, because it loads the area data they
        // come from.
        viewModel.setContext(requireActivity());

        lvAddressList.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerviewAdapter<String>(requireActivity(), R.layout.mine_bank_item) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, final String item, final int position) {

                helper.setText(R.id.te_address_text_item, item);
                if (item.equals(selectedStr)) {
                    helper.setTextColor(R.id.te_address_text_item, getResources().getColor(R.color.color_mine));
                } else {
                    helper.setTextColor(R.id.te_address_text_item, getResources().getColor(R.color.color6));
                }

                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (whitchIndex) {
                            case 0:
                                // A fresh list is started per province pick, so earlier picks do
                                // not pile up in ShareModel.
                                shareModel.listCity = new ArrayList<>();
                                whitchIndex = 1;
                                // The row position indexes the province list, which is also the
                                // index into the city lists.
                                adapter.setData(viewModel.getCityList(position));
                                teProvice.setText(item);
                                shareModel.listCity.add(item);
                                teCity.setText("请选择");
                                setStyle(teCity);
                                currentProvince = position;
                                viewModel.setProvince(item);
                                setUnSelectedStyle(teProvice);
                                break;
                            case 1:
                                whitchIndex = 2;
                                adapter.setData(viewModel.getMapBank());
                                teCity.setText(item);
                                // Trims listCity back to just the province before adding the city,
                                // e.g. [province, oldCity] loses index 1 and becomes [province];
                                // Math.min keeps the range valid if the list is empty.
                                shareModel.listCity.subList(Math.min(1, shareModel.listCity.size()), shareModel.listCity.size()).clear();
                                shareModel.listCity.add(item);
                                teBank.setText("请选择");
                                setStyle(teBank);
                                viewModel.setCity(item);
                                setUnSelectedStyle(teCity);
                                break;
                            case 2:
                                whitchIndex = 3;
                                teBank.setText(item);
                                teBankDetail.setText("请选择");
                                setStyle(teBankDetail);
                                // The row text comes from mapBank's own keys, so this lookup finds
                                // the code for the shown name.
                                shareModel.bankcode = viewModel.mapBank.get(item);
                                // Setting the bank name is what drives the view model's bank code
                                // and so the detail request.
                                viewModel.setBankName(item);
                                setUnSelectedStyle(teBank);
                                // res is a switchMap, so the request starts once it has an
                                // observer. The view lifecycle is used as the lifecycle owner,
                                // and later bank names reuse the same observer.
                                if (!viewModel.res.hasObservers())
                                viewModel.res.observe(getViewLifecycleOwner(), resource -> {
                                    switch (resource.status) {
                                        case LOADING:
                                            showLoading("正在加载");
                                            break;
                                        case SUCCESS:
                                            hideLoading();
                                            // On success the list is replaced by the detail
                                            // entries and whitchIndex is already 3, so the next
                                            // tap ends the picker.
                                            adapter.setData(resource.data.getList());
                                            break;
                                        default:
                                            // Any status other than loading or success is shown as
                                            // an error with the resource's message.
                                            showError(resource.message);
                                            break;
                                    }
                                });
                                break;
                            case 3:
                                // Final step: the chosen detail goes to ShareModel for the caller,
                                // then the result is set before the dialog closes.
                                shareModel.setBankName(item);
                                setResult(Activity.RESULT_OK,null);
                                dismissDialog();
                                break;
                        }
                    }
                });
            }
        };


        // The picker always opens on the province step.
        adapter.setData(viewModel.getProvinceList());
        lvAddressList.setAdapter(adapter);
    }

    /**
     * Marks a header as the active step with the highlight color and the underline drawable.
     */
    public void setStyle(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.color_mine));
        textView.setCompoundDrawables(null, null, null, drawable);
    }


    /**
     * Resets a header to the normal color and removes any underline.
     */
    public void setUnSelectedStyle(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.color6));
        textView.setCompoundDrawables(null, null, null, null);

    }


    @OnClick({R.id.te_city, R.id.te_bank, R.id.te_province, R.id.im_dialog_dismiss, R.id.te_bank_detail})
    public void onViewClicked(View view) {
        // The bank-detail header is bound here but has no case, so tapping it changes nothing.
        switch (view.getId()) {
            case R.id.im_dialog_dismiss:
                dismissDialog();
                break;
            case R.id.te_province:
                // Going back to the province step clears the lower headers' text but keeps the
                // province text and highlights the earlier pick.
                whitchIndex = 0;
                setUnSelectedStyle(teCity);
                setUnSelectedStyle(teBank);
                setUnSelectedStyle(teBankDetail);
                teCity.setText("");
                teBank.setText("");
                teBankDetail.setText("");
                setStyle(teProvice);
                selectedStr = viewModel.getProvince();
                adapter.setData(viewModel.getProvinceList());
                break;
            case R.id.te_city:
                whitchIndex = 1;
                setUnSelectedStyle(teProvice);
                setUnSelectedStyle(teBank);
                setUnSelectedStyle(teBankDetail);
                teBank.setText("");
                teBankDetail.setText("");
                selectedStr = viewModel.getCity();
                setStyle(teCity);
                // The stored city is emptied when returning to the city step, while selectedStr
                // keeps the old one for highlighting.
                viewModel.setCity("");
                adapter.setData(viewModel.getCityList(currentProvince));
                break;
            case R.id.te_bank:
                whitchIndex = 2;
                setUnSelectedStyle(teProvice);
                setUnSelectedStyle(teCity);
                setUnSelectedStyle(teBankDetail);
                selectedStr = viewModel.getBankName();
                setStyle(teBank);
                teBankDetail.setText("");
                // Returning to the bank step keeps the province and city and clears only the
                // detail header.
                adapter.setData(viewModel.getMapBank());
                break;
        }

    }
}
