/*
 * Presents the carton types as a three-column grid docked to the bottom of the screen at full
 * width. Each of the four public constructors turns its listener type into one OnCartonListener,
 * so onCartonPicked has a single way to report a change. Only the OnClickListener constructor also
 * keeps its listener for the repeat-tap case. The adapter reads cartonConfigs and currentPosition
 * from the dialog, and every tap goes through onCartonPicked, which dismisses first and then
 * reports.
 */
package com.zalsabex.three.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalsabex.three.R;
import com.zalsabex.three.home.order.SpecificationAddBoxItem;
import com.zalsabex.three.repo.api.PaperboardConfigBean.CartonConfigs;
import com.zalsabex.three.utils.ImageUtil;

import java.util.List;

/**
 * Bottom grid of the carton types, with the item's current type (carTonItem.cartonPosition)
 * marked. Tapping a type closes the dialog; a different type is reported to the listener the
 * caller gave, in that listener's form. OnClickListener is also told, with isSelectCar false, when
 * the current type is tapped again; the other forms hear nothing then.
 */
public class SelectCartonDialog extends Dialog {

    private final List<CartonConfigs> cartonConfigs;
    /**
     * Index in cartonConfigs of the item's current type, or -1 when there is no item or no carton
     * part; then no cell is marked and every tap counts as a change.
     */
    private final int currentPosition;
    private final OnCartonListener onCartonListener;
    /**
     * Set only by the OnClickListener constructor, after the delegated constructor has run; null
     * for the other forms.
     */
    private OnClickListener onClickListener;

    public SelectCartonDialog(Context context, List<CartonConfigs> cartonConfigs, SpecificationAddBoxItem item,
                              OnCartonListener listener) {
        super(context, R.style.BaseDialog);
        this.cartonConfigs = cartonConfigs;
        this.currentPosition = item != null && item.carTonItem != null ? item.carTonItem.cartonPosition : -1;
        this.onCartonListener = listener;
    }

    public SelectCartonDialog(Context context, List<CartonConfigs> cartonConfigs, SpecificationAddBoxItem item,
                              SelectCartonListener listener) {
        // Builds a CartonBuilder from the picked config's type and typeText together with its list
        // position.
        this(context, cartonConfigs, item, (config, position) ->
                listener.onSelected(new CartonBuilder(position, config.type, config.typeText)));
    }

    public SelectCartonDialog(Context context, List<CartonConfigs> cartonConfigs, SpecificationAddBoxItem item,
                              Callback callback) {
        this(context, cartonConfigs, item, (config, position) -> callback.onSelectCarton(position));
    }

    public SelectCartonDialog(Context context, List<CartonConfigs> cartonConfigs, SpecificationAddBoxItem item,
                              OnClickListener listener) {
        // Wrapped with isSelectCar true for a change; the next line keeps the raw listener so
        // onCartonPicked can send false for a repeat tap.
        this(context, cartonConfigs, item, (config, position) -> listener.onItemListener(config, position, true));
        this.onClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_select_carton_dialog);
        // Closing this way tells no listener anything.
        findViewById(R.id.view_select_carton_close).setOnClickListener(v -> dismiss());
        RecyclerView list = findViewById(R.id.view_select_carton_list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list.setAdapter(new CartonAdapter());
        Window window = getWindow();
        // Docks the sheet at the bottom and stretches it across the width, while its height
        // follows the content.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void onCartonPicked(int position) {
        // The dialog closes on every tap, whichever branch follows, a repeat tap included.
        dismiss();
        CartonConfigs config = cartonConfigs.get(position);
        // Example: with currentPosition 2, tapping cell 0 calls onCartonListener, while tapping
        // cell 2 reaches only an OnClickListener, with false.
        if (position != currentPosition) {
            onCartonListener.onclick(config, position);
        } else if (onClickListener != null) {
            onClickListener.onItemListener(config, position, false);
        }
    }

    private class CartonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_select_carton, parent, false);
            // A holder with no fields; onBindViewHolder looks up its views by id on every bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CartonConfigs config = cartonConfigs.get(position);
            ImageView image = holder.itemView.findViewById(R.id.view_select_carton_image);
            ((TextView) holder.itemView.findViewById(R.id.view_select_carton_name)).setText(config.typeText);
            // A null or empty image name loads nothing; otherwise the name goes through
            // ImageUtil.convertImgUrl before Glide loads it.
            if (!TextUtils.isEmpty(config.image)) {
                Glide.with(image).load(ImageUtil.convertImgUrl(config.image)).into(image);
            }
            // The selected state marks the current type, for the item layout's drawables to show.
            holder.itemView.setSelected(position == currentPosition);
            // The position is read when the cell is tapped, not captured at bind time.
            holder.itemView.setOnClickListener(v -> onCartonPicked(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty grid.
            return cartonConfigs == null ? 0 : cartonConfigs.size();
        }
    }

    /** The picked type and its place in the list. */
    public interface OnCartonListener {
        void onclick(CartonConfigs cartonConfig, int position);
    }

    /** The picked type's place in the list. */
    public interface Callback {
        void onSelectCarton(int position);
    }

    /** The picked type, and false when it is the type already chosen. */
    public interface OnClickListener {
        void onItemListener(CartonConfigs cartonConfig, int position, boolean isSelectCar);
    }

    /** The picked type as its place, type code and name. */
    public interface SelectCartonListener {
        void onSelected(CartonBuilder cartonBuilder);
    }

    /**
     * Read-only value handed to SelectCartonListener; only code in this package can create it.
     */
    public static class CartonBuilder {
        public final int position;
        public final int type;
        public final String typeText;

        CartonBuilder(int position, int type, String typeText) {
            this.position = position;
            this.type = type;
            this.typeText = typeText;
        }
    }
}
