/*
 * Backs a popup ListView of material and corrugation strings, highlighting every occurrence of the
 * current key in each row. The adapter keeps its own copy of the list. getView lazily captures the
 * Context used to build highlight spans and the parent ListView used by smoothScrollTo. The filter
 * never narrows the list: it returns the whole list and only triggers a refresh. The setters alone
 * do not redraw anything.
 */
package com.zalsabex.three.neworder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.three.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 纸板材质匹配适配器
 */

public class MaterialCorrugatedAdapter extends BaseAdapter implements Filterable {

    /**
     * Owned copy: setMaterialCorrugatedList clears and refills it. A null argument leaves it
     * empty, and later changes to the caller's list are not seen here.
     */
    private List<String> materialCorrugatedList = new ArrayList<>();
    private String key;
    private Context mContext;
    /**
     * Captured from the first getView whose parent is a ListView; until then smoothScrollTo does
     * nothing.
     */
    private ListView mPopupListView;

    public MaterialCorrugatedAdapter() {
    }

    /**
     * Neither this nor setKey notifies observers. Rows change only after a notify call, for
     * example through the filter's publishResults.
     */
    public void setMaterialCorrugatedList(List<String> materialCorrugatedList, String key) {
        this.materialCorrugatedList.clear();
        if (materialCorrugatedList != null) {
            this.materialCorrugatedList.addAll(materialCorrugatedList);
        }
        this.key = key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void smoothScrollTo(int position) {
        if (mPopupListView == null) {
            return;
        }
        mPopupListView.smoothScrollToPosition(position);
    }

    @Override
    public int getCount() {
        return materialCorrugatedList.size();
    }

    @Override
    public Object getItem(int i) {
        return materialCorrugatedList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mPopupListView == null && parent instanceof ListView) {
            mPopupListView = (ListView) parent;
        }
        View resultView = null;
        MaterialCorrugatedViewHolder viewHolder = null;
        // matcherSearchText needs this Context to create its spans, so it is stored before any row
        // is highlighted.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        // Rows are inflated once and then recycled, with the holder stored as the view's tag.
        if (convertView == null) {
            viewHolder = new MaterialCorrugatedViewHolder();
            resultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_order_material_corrugated_layout, parent, false);
            viewHolder.item = resultView;
            viewHolder.materialCorrugated = resultView.findViewById(R.id.tv_material_corrugated);
            viewHolder.bottomLine = resultView.findViewById(R.id.v_bottom_line);
            resultView.setTag(viewHolder);
        } else {
            resultView = convertView;
            viewHolder = (MaterialCorrugatedViewHolder) resultView.getTag();
        }
        String data = materialCorrugatedList.get(position);

        // An empty or null key shows the plain text with no spans.
        CharSequence materialCorrugated = TextUtils.isEmpty(key) ? data :
                matcherSearchText(data, key);
        viewHolder.materialCorrugated.setText(materialCorrugated);
        return resultView;
    }

    static class MaterialCorrugatedViewHolder {
        View item;
        TextView materialCorrugated;
        View bottomLine;
    }

    /**
     * The key is matched literally, so '.', '(' or '+' are plain text. '*' is also swapped for '@'
     * in text and key; replacing '*' with '@' keeps lengths unchanged, so match offsets also fit
     * the original text: "3*5" with key "3*" matches 0 to 2 and highlights "3*".
     */
    public SpannableString matcherSearchText(String originText, String key) {
        // When the text holds '*', the original string is kept as sourceSpannableString and
        // receives the same spans, so the row still displays '*' rather than '@'.
        boolean needReplace = originText.contains("*");
        SpannableString sourceSpannableString = null;
        if (needReplace) {
            sourceSpannableString = new SpannableString(originText);
            originText = originText.replaceAll("\\*", "@");
        }
        SpannableString spannableString = new SpannableString(originText);

        // "*"在正则中有特殊含义，原文和关键字都替换为"@"后再匹配
        String keyWord = !TextUtils.isEmpty(key) && key.contains("*") ? key.replaceAll("\\*", "@") : key;
        Pattern pattern;
        try {
            pattern = Pattern.compile(Pattern.quote(keyWord));
        } catch (PatternSyntaxException e) {
            return (sourceSpannableString != null) ? sourceSpannableString : spannableString;
        }
        final Matcher matcher = pattern.matcher(spannableString);

        // Matches are found left to right without overlap: key "5" in "5*5" highlights 0 to 1 and
        // 2 to 3.
        while (matcher.find()) {
            final int start = matcher.start();
            final int end = matcher.end();
            // Each range needs a fresh span object, because setting a span that is already
            // attached moves it instead of adding another range.
            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(mContext, R.style.color_76B4FF);
            spannableString.setSpan(textAppearanceSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (needReplace) {
                sourceSpannableString.setSpan(new TextAppearanceSpan(mContext, R.style.color_76B4FF), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return (sourceSpannableString != null) ? sourceSpannableString : spannableString;
    }

    @Override
    public Filter getFilter() {
        // A new filter instance is returned on every call.
        return new CustomFilter();
    }

    private class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            filterResults.count = materialCorrugatedList.size();
            filterResults.values = materialCorrugatedList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // An empty list invalidates the data set instead of reporting a change.
            if (filterResults.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
