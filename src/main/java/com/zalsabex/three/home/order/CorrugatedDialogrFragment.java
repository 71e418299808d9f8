/*
 * Shows a list of cut options and returns the chosen one to the caller. newInstance stores the
 * option strings in the fragment arguments. onActivityCreated copies them into cutNumber and binds
 * them to the list. Tapping a row records its string in selectCut and redraws every row, and the
 * save button sends selectCut back as a result. While rows are drawn, the selected row's position
 * is also pushed into the activity-scoped ShareModel.
 */
package com.zalsabex.three.home.order;

import android.graphics.drawable.Drawable;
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

import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.utils.DensityUtils;
import com.zalsabex.three.utils.recyclerview.BaseAdapterHelper;
import com.zalsabex.three.utils.recyclerview.BaseRecyclerviewAdapter;

import java.util.ArrayList;
import java.util.List;

public class CorrugatedDialogrFragment extends BaseFragment {
    public static  final   String KEY_LINE_COUNT="line_count";
    @BindView(R.id.line_number_finish)
    ImageView lineNumberFinish;
    @BindView(R.id.corrugated_recyclerview)
    RecyclerView corrugatedRecyclerview;
    @BindView(R.id.save)
    TextView save;
    private BaseRecyclerviewAdapter<String> corrugatedTypeAdapter;
    ShareModel shareModel;

    /**
     * Text of the tapped row, or null until a row is tapped. Rows are matched to it by string
     * equality, so duplicate strings all show as selected.
     */
    String selectCut;
    /**
     * Backing list handed to the adapter. It is cleared before being refilled from the arguments,
     * so a repeat of onActivityCreated does not stack entries.
     */
    ArrayList<String> cutNumber=new ArrayList<>();
    public static CorrugatedDialogrFragment newInstance(List<String> count) {
        CorrugatedDialogrFragment fragment = new CorrugatedDialogrFragment();
        // The list is cast, so callers must pass an ArrayList; any other List type fails here with
        // ClassCastException.
        FragmentHelper.getArguments(fragment).putStringArrayList(KEY_LINE_COUNT, (ArrayList<String>) count);
        return fragment;
    }

    @Override
    protected int preferredNavigationBarColor() {
        return style_2.getNavigationBarColor();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.basicsquoation_corrugated_fragment, container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = FragmentHelper.getArguments(this);
        cutNumber.clear();
        // The argument list must be present, because a null from getStringArrayList makes addAll
        // throw.
        cutNumber.addAll(arguments.getStringArrayList(KEY_LINE_COUNT));
         // Obtained from the activity rather than this fragment, so the position it receives
         // outlives the dialog.
         shareModel=ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        corrugatedTypeAdapter=new BaseRecyclerviewAdapter<String>(requireActivity(), R.layout.home_search_item) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, String item, int position) {
                TextView searchKeyView =  helper.getView(R.id.search_key);
                Drawable icon = null;
                if (!TextUtils.isEmpty( selectCut)&& selectCut.equals(item)  ) {
                    helper.setText(R.id.search_key,  item);

                    icon = getResources().getDrawable(R.mipmap.comm_cut_selected);
                    // The position reaches ShareModel only when the selected row is bound. With
                    // duplicate strings, the last matching row bound wins.
                    shareModel.setPosition(position);
                } else {
                    helper.setText(R.id.search_key,item );
                    icon = getResources().getDrawable(R.mipmap.comm_normal_page_cut);
                }
                // setCompoundDrawables draws nothing without bounds, so the icon is sized to 16dp
                // square and placed at the right of the text.
                icon.setBounds(0, 0, DensityUtils.dp2px(getContext(), 16), DensityUtils.dp2px(getContext(), 16));
                searchKeyView.setCompoundDrawables(null,null,icon, null);
            }
        };
        corrugatedTypeAdapter.setOnItemClickListener((holder, view, position) -> {
            selectCut = cutNumber.get(position);
            // A full refresh makes the previously selected row lose its selected icon as the new
            // one gains it.
            corrugatedTypeAdapter.notifyDataSetChanged();
        });
        corrugatedRecyclerview.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        corrugatedRecyclerview.setAdapter(corrugatedTypeAdapter);
        corrugatedTypeAdapter.setData(cutNumber);
    }



    @OnClick({R.id.line_number_finish, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line_number_finish:
                // Closes without sending any result.
                hideDialog();
                break;
            case R.id.save:
                Bundle bundle=new Bundle();
                // The result reuses KEY_LINE_COUNT as its key. It carries null if save is pressed
                // before any row was tapped.
                bundle.putString(KEY_LINE_COUNT,selectCut);
                setResult(13,bundle);
                hideDialog();
                break;
        }
    }

}
