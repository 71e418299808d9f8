/*
 * Shows a four-level address picker (province, city, district, street) built from province1.json
 * and returns the chosen path to the caller. parseData turns the JSON array into AddressBean
 * objects. Each level has its own RecyclerView and adapter, with one list visible at a time, and a
 * row of tab TextViews shows the chosen names and lets the user go back to a level. Choosing a row
 * calls setProvince, setCity or setArea, which record the index, reset every deeper index to -1
 * and refill the next level's backing list in place. Choosing a street joins the four names with
 * "^", hands the string back through setResult and dismisses; an incoming "address" argument in
 * the same form preselects the levels on start.
 */
package com.zalsabex.three.mine.address;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.data.AddressBean;
import com.zalsabex.three.utils.GetJsonDataUtil;
import com.zalsabex.three.utils.recyclerview.BaseAdapterHelper;
import com.zalsabex.three.utils.recyclerview.BaseRecyclerviewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * <pre>
 *     describe  选择地址
 * </pre>
 */
public class SelectAddressFragment extends BaseFragment {


    @BindView(R.id.finish)
    ImageView finish;


    /**
     * One adapter per level: adapter for provinces, adapter2 for cities, adapter3 for districts,
     * adapter4 for street names.
     */
    BaseRecyclerviewAdapter adapter;
    BaseRecyclerviewAdapter adapter2;
    BaseRecyclerviewAdapter adapter3;
    BaseRecyclerviewAdapter adapter4;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Backing lists for the lower levels; they are cleared and refilled rather than replaced, so
     * each adapter keeps receiving the same list object.
     */
    ArrayList<AddressBean.CityBean> cityBeans = new ArrayList();
    ArrayList<AddressBean.CityBean.AreaBean> areaBeans = new ArrayList<>();
    ArrayList<String> streeBeans = new ArrayList<>();
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_street)
    TextView tvStreet;
    @BindView(R.id.selcet_type)
    TextView selcetType;
    /**
     * Top-level entries parsed from the JSON; each holds its cities, which hold their districts
     * and streets.
     */
    ArrayList<AddressBean> provinceBeans = new ArrayList<>();

    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.rv3)
    RecyclerView rv3;



    /**
     * The address argument must be non-null, since onActivityCreated calls lastIndexOf on it; a
     * string without "^" opens the picker with nothing preselected.
     */
    public static SelectAddressFragment newInstance(String str) {
        SelectAddressFragment fragment = new SelectAddressFragment();
        Bundle bundle = FragmentHelper.getArguments(fragment);
        bundle.putString("address", str);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Positions chosen in each level's current list, with -1 for no choice; picking at one level
     * resets all deeper ones, so a stale index never points into a refilled list.
     */
    int selectProvince = -1;
    int selectCity = -1;
    int selectArea = -1;
    int selectStree = -1;
     /**
      * Tab currently highlighted; setSelcet uses it to restore the previous tab's normal color.
      */
     TextView currentText;

    @Override
    protected int preferredNavigationBarColor() {
        return style_2.getNavigationBarColor();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.select_address_fragment, container, false);

    }

    /**
     * Parses each array element separately with Gson; if any step throws, the stack trace is
     * printed and whatever was parsed before the failure is returned, possibly an empty list.
     */
    private ArrayList<AddressBean> parseData(String result) {//Gson 解析
        ArrayList<AddressBean> addressBean = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                AddressBean entity = gson.fromJson(data.optJSONObject(i).toString(), AddressBean.class);
                addressBean.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addressBean;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(getContext(), "province1.json");//获取json文件数据
        // Highlights the province tab first, which also gives currentText its starting value.
        setSelcet(tvProvince);
        String address = getArguments().getString("address");
        provinceBeans.addAll(parseData(JsonData));
        adapter = new BaseRecyclerviewAdapter<AddressBean>(requireContext(), R.layout.select_address_item) {

            @Override
            public void onUpdate(BaseAdapterHelper helper, final AddressBean item, final int position) {
                TextView textView = helper.getView(R.id.tv);
                textView.setText(item.getName());
                // Rows compare their position with the selected index, so the chosen province is
                // still shown in the theme color when the list is opened again.
                if (selectProvince != -1 && selectProvince == position) {
                    textView.setTextColor(getResources().getColor(R.color.theme_blue_color));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.color3));
                }
                // The listener is set on every bind, so a recycled row always reports its current
                // position and item.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setProvince(position, item);

                    }
                });
            }
        };
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setData(provinceBeans);


        // The city and district adapters repeat the province pattern against cityBeans and
        // areaBeans.
        adapter2 = new BaseRecyclerviewAdapter<AddressBean.CityBean>(requireContext(), R.layout.select_address_item) {
            TextView textView;

            @Override
            public void onUpdate(BaseAdapterHelper helper, final AddressBean.CityBean item, final int position) {
                textView = helper.getView(R.id.tv);
                textView.setText(item.getName());
                if (selectCity != -1 && selectCity == position) {
                    textView.setTextColor(getResources().getColor(R.color.theme_blue_color));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.color3));
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCity(position, item);

                    }
                });
            }
        };
        rv1.setLayoutManager(new LinearLayoutManager(getContext()));
        rv1.setAdapter(adapter2);
        adapter2.setData(cityBeans);


        adapter3 = new BaseRecyclerviewAdapter<AddressBean.CityBean.AreaBean>(requireContext(), R.layout.select_address_item) {
            TextView textView;

            @Override
            public void onUpdate(BaseAdapterHelper helper, final AddressBean.CityBean.AreaBean item, final int position) {
                textView = helper.getView(R.id.tv);
                textView.setText(item.getName());
                if (selectArea != -1 && selectArea == position) {
                    textView.setTextColor(getResources().getColor(R.color.theme_blue_color));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.color3));
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setArea(position, item);

                    }
                });
            }
        };
        rv2.setLayoutManager(new LinearLayoutManager(getContext()));
        rv2.setAdapter(adapter3);
        adapter3.setData(areaBeans);


        // Street rows are plain names, and tapping one finishes the whole selection instead of
        // opening another level.
        adapter4 = new BaseRecyclerviewAdapter<String>(requireContext(), R.layout.select_address_item) {
            TextView textView;

            @Override
            public void onUpdate(BaseAdapterHelper helper, final String item, final int position) {
                textView = helper.getView(R.id.tv);
                if (selectStree != -1 && selectStree == position) {
                    textView.setTextColor(getResources().getColor(R.color.theme_blue_color));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.color3));
                }
                textView.setText(item);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectStree = position;
                        Bundle bundle = new Bundle();
                        // Relies on selectProvince, selectCity and selectArea being set, which
                        // holds because street names are only filled in by setArea after the upper
                        // levels; the result looks like "P^C^A^S^", the four-part caret form that
                        // EditAddressViewModel.validate accepts.
                        bundle.putString("result_area", provinceBeans.get(selectProvince).getName() + "^" + cityBeans.get(selectCity).getName() + "^" + areaBeans.get(selectArea).getName() + "^" + item + "^");
                        setResult(Activity.RESULT_OK, bundle);
                        dismiss();

                    }
                });
            }
        };
        rv3.setLayoutManager(new LinearLayoutManager(getContext()));
        rv3.setAdapter(adapter4);
        adapter4.setData(streeBeans);
        // Preselection runs only if the argument contains a caret; splitting on one or more carets
        // skips empty parts, so "P^C^^A^" gives [P, C, A] and a trailing caret adds nothing.
        if (address.lastIndexOf("^") != -1) {
            String[] split = address.split("\\^+");
            if (split.length > 0) {
                // Each level is matched by exact name and the first hit is selected, which fills
                // the next level's list; if a name is not found, the deeper lists stay empty and
                // the later loops match nothing.
                for (int k = 0; k < provinceBeans.size(); k++) {
                    if (provinceBeans.get(k).getName().equals(split[0])) {
                        setProvince(k, provinceBeans.get(k));
                        break;
                    }

                }

            }
            if (split.length > 1) {
                for (int k = 0; k < cityBeans.size(); k++) {
                    if (cityBeans.get(k).getName().equals(split[1])) {
                        setCity(k, cityBeans.get(k));
                        break;
                    }
                }
            }
            if (split.length > 2) {
                for (int k = 0; k < areaBeans.size(); k++) {
                    if (areaBeans.get(k).getName().equals(split[2])) {
                        setArea(k, areaBeans.get(k));
                        break;
                    }
                }
            }
            // A matched street is only highlighted; no result is returned until the user taps a
            // row.
            if (split.length > 3) {
                for (int k = 0; k < streeBeans.size(); k++) {
                    if (streeBeans.get(k).equals(split[3])) {
                        selectStree = k;
                        adapter4.notifyDataSetChanged();
                        break;
                    }
                }
            }

        }


    }

    /**
     * Switches from the province list to the city list, shows the city tab with the placeholder
     * prompt, and hides the district and street tabs because their earlier choices no longer
     * apply.
     */
    private void setProvince(int k, AddressBean provinceBean) {
        selectProvince = k;
        selectCity = -1;
        selectArea = -1;
        selectStree = -1;
        tvProvince.setText(provinceBean.getName());
        rv.setVisibility(View.GONE);
        rv1.setVisibility(View.VISIBLE);
        cityBeans.clear();
        cityBeans.addAll(provinceBean.getCity());
        adapter2.setData(cityBeans);
        setSelcet(tvCity);
        tvCity.setVisibility(View.VISIBLE);
        tvCity.setText("请选择");
        tvArea.setVisibility(View.GONE);
        tvStreet.setVisibility(View.GONE);
    }

    /**
     * Moves from the city list to the district list and refills areaBeans with the chosen city's
     * districts; the street tab stays hidden until a district is picked.
     */
    private void setCity(int k, AddressBean.CityBean cityBean) {
        rv1.setVisibility(View.GONE);
        rv2.setVisibility(View.VISIBLE);
        selectCity = k;
        selectArea = -1;
        selectStree = -1;
        tvCity.setText(cityBean.getName());
        adapter3.setData(areaBeans);
        tvArea.setVisibility(View.VISIBLE);
        tvArea.setText("请选择");
        setSelcet(tvArea);
        tvStreet.setVisibility(View.GONE);
        areaBeans.clear();
        areaBeans.addAll(cityBean.getArea());
    }

    /**
     * Moves to the street list; each street entry is a list of strings whose first element is
     * taken as the name, and a null street list leaves the level empty.
     */
    private void setArea(int k, AddressBean.CityBean.AreaBean areaBean) {
        selectArea = k;
        selectStree = -1;
        rv2.setVisibility(View.GONE);
        rv3.setVisibility(View.VISIBLE);
        tvArea.setText(areaBean.getName());
        setSelcet(tvStreet);
        tvStreet.setVisibility(View.VISIBLE);
        tvStreet.setText("请选择");
        streeBeans.clear();
        if (areaBean.getStreet() != null) {
            for (int i = 0; i < areaBean.getStreet().size(); i++) {
                List<String> item = areaBean.getStreet().get(i);
                streeBeans.add((item.get(0)).toString());
            }
        }
        adapter4.setData(streeBeans);

    }

    /**
     * All four lists are hidden first, so at most one is visible after the switch; tapping a tab
     * hands that level's list to its adapter again without clearing any selection.
     */
    @OnClick({R.id.finish, R.id.tv_province, R.id.tv_city, R.id.tv_area, R.id.tv_street})
    public void onViewClicked(View view) {
        rv.setVisibility(View.GONE);
        rv2.setVisibility(View.GONE);
        rv3.setVisibility(View.GONE);
        rv1.setVisibility(View.GONE);
        switch (view.getId()) {
            // The close button only hides the dialog and sets no result.
            case R.id.finish:
                hideDialog();
                break;
            case R.id.tv_province:
                adapter.setData(provinceBeans);
                rv.setVisibility(View.VISIBLE);
                setSelcet(tvProvince);
                break;
            case R.id.tv_city:
                adapter2.setData(cityBeans);
                rv1.setVisibility(View.VISIBLE);
                setSelcet(tvCity);
                break;
            case R.id.tv_area:
                adapter3.setData(areaBeans);
                rv2.setVisibility(View.VISIBLE);
                setSelcet(tvArea);
                break;
            case R.id.tv_street:
                adapter4.setData(streeBeans);
                rv3.setVisibility(View.VISIBLE);
                setSelcet(tvStreet);
                break;
        }
    }

    /**
     * Moves the highlight from the previous tab to view and sets the heading to that level's
     * prompt; the first call only highlights, because there is no previous tab yet.
     */
    public void setSelcet(TextView view) {
        if (currentText != null) {
            currentText.setTextColor(getResources().getColor(R.color.color3));
            view.setTextColor( getResources().getColor(R.color.theme_blue_color));
            currentText = view;
        }else{
            currentText = view;
            view.setTextColor( getResources().getColor(R.color.theme_blue_color));
        }
        switch (view.getId()) {
            case R.id.tv_province:
                selcetType.setText("选择省份/地区");
                break;
            case R.id.tv_city:
                selcetType.setText("选择城市");
                break;
            case R.id.tv_area:
                selcetType.setText("选择区县");
                break;
            case R.id.tv_street:
                selcetType.setText("选择街道");
                break;
        }
    }
}
