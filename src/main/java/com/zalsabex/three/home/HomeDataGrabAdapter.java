/*
 * Binds a list of group activities to cards showing the image, series, badges, title, limit and
 * price. Each card also has a countdown whose colour, label and enabled state follow
 * activityStatus and isFinished. Tapping a card calls clickGroupActivity on the HomeViewModel.
 * Tapping the grab button calls clickBuyNow, stores the product id in the ShareModel, then calls
 * the tracked method. Countdowns start when a row is attached to the window and stop when it is
 * detached. When any countdown ends, homeViewModel.clicknoti is set.
 */
package com.zalsabex.three.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.bumptech.glide.Glide;
import com.zalsabex.three.R;
import com.zalsabex.three.aop.AppFuncTrack;
import com.zalsabex.three.neworder.CustomDelayOnClickListener;
import com.zalsabex.three.repo.api.GroupActivity;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.StringUtils;

import java.util.List;

public class HomeDataGrabAdapter extends RecyclerView.Adapter<HomeDataGrabAdapter.HomeDataGrabViewHolder> {

    private final Context context;
    private final HomeViewModel homeViewModel;
    private final ShareModel shareModel;
    /**
     * Stored as passed in, not copied. Changes to this list need an adapter notify call to show.
     */
    private final List<GroupActivity> data;

    @Override
    public int getItemCount() {
        return data.size();
    }

    public HomeDataGrabAdapter(Context context, HomeViewModel homeViewModel, ShareModel shareModel, List<GroupActivity> data) {
        this.homeViewModel = homeViewModel;
        this.context = context;
        this.shareModel = shareModel;
        this.data = data;
    }

    @NonNull
    @Override
    public HomeDataGrabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the parent's layout params are not applied to the
        // root of the item layout.
        return new HomeDataGrabViewHolder(LayoutInflater.from(context).inflate(R.layout.home_snap_up_activity_item, null));
    }


    @Override
    public void onBindViewHolder(@NonNull HomeDataGrabViewHolder holder, int position) {
        View view = holder.itemView;
        // Holders are reused, so visibility is reset on every bind.
        view.setVisibility(View.VISIBLE);
        GroupActivity activity = data.get(position);
        // The listener captures this position's activity, so a rebind replaces it with the new
        // item's one.
        view.setOnClickListener(v -> homeViewModel.clickGroupActivity(activity));
        ImageView icon = view.findViewById(R.id.image);
        Glide.with(icon).load(ImageUtil.convertImgUrl(activity.coverPic)).placeholder(R.mipmap.default_leng_activity).error(R.mipmap.default_leng_activity).into(icon);
        ImageView ivExclusive = view.findViewById(R.id.iv_exclusive);
        ImageView ivNewCustomer = view.findViewById(R.id.iv_new_customer);
        ImageView ivLowPrice = view.findViewById(R.id.iv_lowprice);
        TextView spec = view.findViewById(R.id.tv_cardboard);
        spec.setText(String.format("%s", activity.seriesName));
        // Each badge is cleared when absent. Otherwise a reused view would keep a previous item's
        // badge.
        if (activity.iconList == null) {
            ivExclusive.setImageDrawable(null);
            ivNewCustomer.setImageDrawable(null);
            ivLowPrice.setImageDrawable(null);
        } else {
            if (activity.iconList.contains("CUSTOMER")) {//独家特价
                ivExclusive.setImageDrawable(icon.getResources().getDrawable(R.mipmap.home_group_activity_price_exclusive));
            } else {
                ivExclusive.setImageDrawable(null);
            }
            if (activity.iconList.contains("NEW_CUSTOMER")) {//新客专享
                ivNewCustomer.setImageDrawable(icon.getResources().getDrawable(R.mipmap.home_group_new_custom));
            } else {
                ivNewCustomer.setImageDrawable(null);
            }
            if (activity.iconList.contains("LOW_PRICE")) {//最佳低价
                ivLowPrice.setImageDrawable(icon.getResources().getDrawable(R.mipmap.home_group_low_price));
            } else {
                ivLowPrice.setImageDrawable(null);
            }
        }
        CountdownView countdownView = view.findViewById(R.id.countdown);
        // Hidden first, then shown for status 3 with a non-empty salesRate. setItemStyle runs
        // afterwards and may show it again.
        countdownView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(activity.salesRate)) {
            if (activity.activityStatus == 3) {
                countdownView.setVisibility(View.VISIBLE);
            }
        }

        TextView tvGrab = view.findViewById(R.id.tv_grab);
        setItemStyle(activity,view);
        // Order of steps: the buy-now click on the view model, then the option id in ShareModel,
        // then the tracked method.
        tvGrab.setOnClickListener(new CustomDelayOnClickListener() {
            @Override
            public void onDelayClick(View v) {
                homeViewModel.clickBuyNow(activity.productId);
                shareModel.setOptionsOderId(String.valueOf(activity.productId));
                onGroupGrabAspect();
            }
        });
        // 产品编号
        TextView title = view.findViewById(R.id.title);
        // For example, materialCode "A1" and corrugatedType "B" give "A1(B楞)".
        title.setText(activity.materialCode + "(" + activity.corrugatedType + "楞)");

        TextView tvAre = view.findViewById(R.id.tv_are);
        // With a limit, the lower-limit text is followed by the unit from
        // StringUtils.getLimitUnit. Without one, the fixed text is shown.
        if (activity.hasLimit()) {
            tvAre.setText(activity.lowerLimitNumberText + StringUtils.getLimitUnit(activity.limitUnit));
        } else {
            tvAre.setText("不限");
        }
        TextView price = view.findViewById(R.id.price);
        price.setText(activity.accountPrice);
    }

    /**
     * First resets the button, time layout and countdown style to their active state, since views
     * are reused. It then applies the per-status state: 0 greys and disables with a countdown, 1
     * stays active, and 2 and 4 disable. Any other status keeps the reset state.
     */
    private void setItemStyle(GroupActivity activity, View view) {
        CountdownView countdownView = view.findViewById(R.id.countdown);
        LinearLayout timeLayout = view.findViewById(R.id.time_layout);
        TextView mTvStateTime = view.findViewById(R.id.time_suffix);
        TextView tvGrab = view.findViewById(R.id.tv_grab);
        tvGrab.setEnabled(true);
        timeLayout.setEnabled(true);
        initCountDownViewStatus(view, true);
        switch (activity.activityStatus) {
            case 0:
                timeLayout.setEnabled(false);
                initCountDownViewStatus(view, false);
                mTvStateTime.setText("即将开始:");
                tvGrab.setEnabled(false);
                // When the countdown ends, clicknoti is set to notify observers of the
                // HomeViewModel.
                countdownView.setOnCountdownEndListener(v-> homeViewModel.clicknoti.setValue(null));
                countdownView.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvGrab.setEnabled(true);
                timeLayout.setEnabled(true);
                initCountDownViewStatus(view, true);
                break;
            case 2:
            case 4:
                timeLayout.setEnabled(false);
                tvGrab.setEnabled(false);
                mTvStateTime.setText("剩余时间");
                countdownView.setOnCountdownEndListener(v-> homeViewModel.clicknoti.setValue(null));
                break;
            default:
                break;
        }

        // Runs after the switch and overrides its label. Any unfinished activity ends with a
        // visible countdown, labelled "剩余时间" except for status 0, which keeps "即将开始:".
        if (activity.isFinished()) {
            // A finished activity disables the button and time layout whatever the status was.
            // Countdown visibility is left as set earlier.
            mTvStateTime.setText("已结束");
            timeLayout.setEnabled(false);
            tvGrab.setEnabled(false);
        } else {
            mTvStateTime.setText(activity.activityStatus == 0 ? "即将开始:" : "剩余时间");
            countdownView.setVisibility(View.VISIBLE);
            countdownView.setOnCountdownEndListener(v-> homeViewModel.clicknoti.setValue(null));
        }
    }

    /**
     * Both branches differ only in digit colour: red for an unfinished activity, grey otherwise.
     * Hours, minutes and seconds are shown, but not days.
     */
    private void initCountDownViewStatus(View view, boolean isUnfinished) {
        CountdownView mCountdownView = view.findViewById(R.id.countdown);
        DynamicConfig.Builder dynamicConfigBuilder = new DynamicConfig.Builder();
        DynamicConfig.BackgroundInfo backgroundInfo = new DynamicConfig.BackgroundInfo();
        if (isUnfinished) {
            backgroundInfo.setColor(Color.WHITE).setSize(14f);
            dynamicConfigBuilder.setBackgroundInfo(backgroundInfo)
                    .setShowHour(true)
                    .setShowMinute(true)
                    .setShowSecond(true)
                    .setShowDay(false)
                    .setTimeTextColor(0xFFFF4646)
                    .setTimeTextSize(11f);
        } else {
            backgroundInfo.setColor(Color.WHITE).setSize(14f);
            dynamicConfigBuilder.setBackgroundInfo(backgroundInfo)
                    .setShowHour(true)
                    .setShowMinute(true)
                    .setShowSecond(true)
                    .setShowDay(false)
                    .setTimeTextColor(0xFF999999)
                    .setTimeTextSize(11f);
        }
        mCountdownView.dynamicShow(dynamicConfigBuilder.build());
    }

    /**
     * The countdown starts from timeRemaining() each time it is called, so the shown time is
     * recomputed rather than resumed.
     */
    public void startCountdown(View itemView, GroupActivity activity) {
        CountdownView countdownView = itemView.findViewById(R.id.countdown);
        countdownView.start(activity.timeRemaining());
    }

    public void stopCountdown(View itemView) {
        CountdownView countdownView = itemView.findViewById(R.id.countdown);
        countdownView.stop();
    }

    /**
     * Starts the countdown each time a row comes into view, using the row's current adapter
     * position.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull HomeDataGrabViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        View itemView = holder.itemView;
        // A holder without an adapter position (NO_POSITION, -1) has no item to count down for.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            startCountdown(itemView, data.get(position));
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull HomeDataGrabViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stopping on detach keeps rows that are off screen from ticking.
        stopCountdown(holder.itemView);
    }

    /**
     * 抢购点击事件
     */
    @AppFuncTrack(buttonId = "52", module = 0)
    private void onGroupGrabAspect() {

    }

    /**
     * Holds no view fields. Each bind looks the views up again with findViewById.
     */
    class HomeDataGrabViewHolder extends RecyclerView.ViewHolder {
        public HomeDataGrabViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
