/*
 * Turns a list of home-screen sections into RecyclerView rows: banners, statistics, group-buy
 * activities, quotation sheets and empty placeholders. A caller passes a List<HomeItem> to
 * setItems. Each item's view-type constant picks the holder and layout in onCreateViewHolder, and
 * onBindViewHolder hands the item to that holder's bind, which casts it to its own class. Holders
 * send clicks and selections to the shared HomeViewModel, and ShareModel goes on to the nested
 * grab adapter. Buy buttons on PriceItem cards also call quotationBuyAspect, which reads its own
 * AppFuncTrack annotation and dispatches a matching AbstractFuncEvent to AppFuncAspectManager.
 */
package com.zalsabex.three.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalsabex.three.R;
import com.zalsabex.three.aop.AbstractFuncEvent;
import com.zalsabex.three.aop.AppFuncAspect;
import com.zalsabex.three.aop.AppFuncAspectManager;
import com.zalsabex.three.aop.AppFuncModuleManager;
import com.zalsabex.three.aop.AppFuncTrack;
import com.zalsabex.three.neworder.CustomDelayOnClickListener;
import com.zalsabex.three.repo.api.Banner;
import com.zalsabex.three.repo.api.GroupActivity;
import com.zalsabex.three.repo.api.OfferMaterialBean;
import com.zalsabex.three.repo.api.PaperPriceActivity;
import com.zalsabex.three.repo.api.PriceActivity;
import com.zalsabex.three.repo.api.QuotationsNewBean;
import com.zalsabex.three.repo.api.Statistics;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.MaterialConvert;
import com.zalsabex.three.utils.StringUtils;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.bannerview.holder.ViewHolder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * BannerViewHolder is an inner class because it writes this adapter's BannerItemView and reads its
 * viewModel. Every other HomeViewHolder subclass is static and gets what it needs through its
 * constructor.
 */
public class HomeDataAdapter extends RecyclerView.Adapter<HomeDataAdapter.HomeViewHolder> {

  /**
   * There are twelve view-type constants, 0 to 11, one per row kind. Each nested implementation
   * returns exactly one of them, and onCreateViewHolder needs a case for every value returned,
   * because it throws on anything it does not recognise.
   */
  public interface HomeItem {
    int VIEW_TYPE_GROUPS = 0;
    int VIEW_TYPE_PRICE_HEADER = 1;
    int VIEW_TYPE_PRICE_ITEM = 2;
    int VIEW_TYPE_STATISTICS = 3;
    int VIEW_TYPE_BANNER = 4;
    int VIEW_TYPE_BANNER_EMPTY = 5;
    int VIEW_TYPE_PRICE_EMPTY = 6;
    int VIEW_TYPE_GROUPS_HEADER = 7;
    int VIEW_TYPE_GROUPS_EMPTY = 8;
    int VIEW_TYPE_PAPER_PRICE_ITEM = 9;
    int VIEW_TYPE_NEW_PRICE_ITEM = 10;
    int VIEW_TYPE_NEW_PAPER_PRICE_ITEM = 11;

    /**
     * The value must be one of the constants above. getItemViewType returns it unchanged and
     * onCreateViewHolder switches on it.
     */
    int getViewType();
  }

  /**
   * This model receives every click, the saved quotation selection and the sampled banner colour.
   * It is passed to each holder that reacts to input.
   */
  private final HomeViewModel viewModel;
  /**
   * Used only to build the HomeDataGrabAdapter inside GroupsViewHolder.
   */
  private final ShareModel shareModel;
  /**
   * Starts as an immutable empty list, so getItemCount is 0 until setItems runs. setItems keeps
   * the caller's list as it is, so positions resolve against whatever that list holds.
   */
  private List<HomeItem> items = Collections.emptyList();
  /**
   * Set in the BannerViewHolder constructor, so it refers to the item view of the most recently
   * created banner holder.
   */
  private View BannerItemView;
  /**
   * These two strings are payload tokens for the three-argument onBindViewHolder. They show or
   * hide the tv_drag_tip view in the banner row without a full rebind.
   */
  public static final String DRAG_TIP_HIDE = "dragTipVisibly_hide";
  public static final String DRAG_TIP_SHOW = "dragTipVisibly_show";

  /**
   * One horizontal strip of group-buy activities. GroupsViewHolder shows the scroll-progress row
   * only when the list has more than three entries.
   */
  public static class GroupsItem implements HomeItem {
    public List<GroupActivity> activities = Collections.emptyList();

    @Override public int getViewType() {
      return VIEW_TYPE_GROUPS;
    }
  }

  /**
   * moreVisibly decides whether the header's "more" link is VISIBLE or GONE when it is bound.
   */
  static public class GroupsHeader implements HomeItem {
    private boolean moreVisibly = false;

    public GroupsHeader(boolean moreVisibly) {
      this.moreVisibly = moreVisibly;
    }

    public boolean getMoreVisibly() {
      return moreVisibly;
    }

    @Override public int getViewType() {
      return VIEW_TYPE_GROUPS_HEADER;
    }
  }

  /**
   * A placeholder with no data. Its holder sets the empty-state text once, in its constructor.
   */
  static public class GroupsEmpty implements HomeItem {
    @Override public int getViewType() {
      return VIEW_TYPE_GROUPS_EMPTY;
    }
  }

  /**
   * Only the first activity in the list is read: its requirementFlag decides the "more" link and
   * its enterpriseId is the link's target.
   */
  public static class PriceHeader implements HomeItem {
    public List<PriceActivity> activities = Collections.emptyList();

    @Override public int getViewType() {
      return VIEW_TYPE_PRICE_HEADER;
    }
  }

  /**
   * PriceItemViewHolder renders one quotation card per activity. The title is numbered only when
   * there is more than one card.
   */
  public static class PriceItem implements HomeItem {
    public List<PriceActivity> activities = Collections.emptyList();

    @Override public int getViewType() {
      return VIEW_TYPE_PRICE_ITEM;
    }
  }

  /**
   * Same card layout as PriceItem, but every card is tagged as base paper and opens base-paper
   * purchase by requirement order id.
   */
  public static class PaperPriceItem implements HomeItem {
    public List<PaperPriceActivity> activities = Collections.emptyList();

    @Override public int getViewType() {
      return VIEW_TYPE_PAPER_PRICE_ITEM;
    }
  }


  /**
   * Left null by default, but NewPriceItemViewHolder.bind dereferences it without a check, so it
   * has to be set before the item is bound.
   */
  public static class NewPriceItem implements HomeItem {
    public QuotationsNewBean quotationsNewBean = null;

    @Override public int getViewType() {
      return VIEW_TYPE_NEW_PRICE_ITEM;
    }
  }

  /**
   * Must be non-null when bound, for the same reason as NewPriceItem:
   * NewPaperPriceItemViewHolder.bind reads it directly.
   */
  public static class NewPaperPriceItem implements HomeItem {
    public QuotationsNewBean quotationsNewBean = null;

    @Override public int getViewType() {
      return VIEW_TYPE_NEW_PAPER_PRICE_ITEM;
    }
  }


  /**
   * banners has no default value, and BannerViewHolder.bind calls size() on it, so it must be
   * assigned. With exactly one entry the background colour is sampled straight away at bind.
   */
  public static class BannerItem implements HomeItem {
    public List<Banner> banners;

    @Override public int getViewType() {
      return VIEW_TYPE_BANNER;
    }
  }

  public static class BannerEmpty implements HomeItem {
    @Override public int getViewType() {
      return VIEW_TYPE_BANNER_EMPTY;
    }
  }

  public static class PriceEmpty implements HomeItem {
    @Override public int getViewType() {
      return VIEW_TYPE_PRICE_EMPTY;
    }
  }

  /**
   * statistics must be non-null. StatisticsViewHolder reads its totals and unit strings directly.
   */
  public static class StatisticsItem implements HomeItem {
    public Statistics statistics;

    @Override public int getViewType() {
      return VIEW_TYPE_STATISTICS;
    }
  }

  /**
   * Both models are kept for the adapter's lifetime and passed to holders as they are created.
   */
  public HomeDataAdapter(HomeViewModel viewModel, ShareModel shareModel) {
    this.viewModel = viewModel;
    this.shareModel = shareModel;
  }

  /**
   * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound. There
   * is no diffing and no item animation.
   */
  public void setItems(List<HomeItem> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  /**
   * Delegates to the item, so the row's type always follows the class of the HomeItem stored at
   * that position.
   */
  @Override public int getItemViewType(int position) {
    return items.get(position).getViewType();
  }

  @NonNull @Override
  public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Each case inflates its layout with attachToRoot false, because RecyclerView attaches the
    // returned holder's view itself.
    switch (viewType) {
      case HomeItem.VIEW_TYPE_GROUPS:
        return new GroupsViewHolder(parent.getContext(),
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_grab_activity_item, parent, false), viewModel, shareModel);
      case HomeItem.VIEW_TYPE_PRICE_HEADER:
        return new PriceHeaderViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.home_price_sheet_header, parent, false), viewModel);
      // PriceItem, PaperPriceItem, NewPriceItem and NewPaperPriceItem all inflate the same
      // home_price_item container. Each holder fills its ll_content child with its own card layout
      // at bind time.
      case HomeItem.VIEW_TYPE_PRICE_ITEM:
        return new PriceItemViewHolder(parent.getContext(),
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_price_item, parent, false), viewModel);
      case HomeItem.VIEW_TYPE_PAPER_PRICE_ITEM:
        return new PaperPriceItemViewHolder(parent.getContext(),
          LayoutInflater.from(parent.getContext())
            .inflate(R.layout.home_price_item, parent, false), viewModel);

      case HomeItem.VIEW_TYPE_NEW_PRICE_ITEM:
        return new NewPriceItemViewHolder(parent.getContext(),
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_price_item, parent, false), viewModel);

      case HomeItem.VIEW_TYPE_NEW_PAPER_PRICE_ITEM:
        return new NewPaperPriceItemViewHolder(parent.getContext(),
          LayoutInflater.from(parent.getContext())
            .inflate(R.layout.home_price_item, parent, false), viewModel);

      case HomeItem.VIEW_TYPE_STATISTICS:
        return new StatisticsViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.home_statistics_item, parent, false));
      case HomeItem.VIEW_TYPE_BANNER:
        return new BannerViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.home_banner, parent, false), viewModel);
      case HomeItem.VIEW_TYPE_BANNER_EMPTY:
        return new BannerViewEmptyHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.home_banner_empty, parent, false));
      // The price and groups empty rows share home_page_sheet_empty. Only GroupsViewEmptyHolder
      // replaces the text, in its constructor.
      case HomeItem.VIEW_TYPE_PRICE_EMPTY:
        return new PriceViewEmptyHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.home_page_sheet_empty, parent, false));
      case HomeItem.VIEW_TYPE_GROUPS_HEADER:
        return new GroupsHeadViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.home_group_activity_head_item, parent, false), viewModel);
      case HomeItem.VIEW_TYPE_GROUPS_EMPTY:
        return new GroupsViewEmptyHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.home_page_sheet_empty, parent, false));
    }

    // Reached only when a HomeItem returns a constant that has no case above.
    throw new IllegalStateException("还没有实现的 viewType");
  }

  /**
   * The full bind. Each holder's bind casts or type-checks the item for its own class.
   */
  @Override public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
    holder.bind(items.get(position));
  }

  /**
   * Supports partial updates: when a payload is present, only the banner drag tip changes and
   * nothing else is rebound.
   */
  @Override
  public void onBindViewHolder(@NonNull HomeViewHolder holder, int position,
      @NonNull List<Object> payloads) {
    super.onBindViewHolder(holder, position, payloads);
    // With no payloads this is a normal refresh, so the two-argument bind runs.
    if (payloads.size() == 0) {
      onBindViewHolder(holder, position);
    } else {
      // Only the first payload is checked, and only banner holders react. VISIBLE shows the tip;
      // INVISIBLE below hides it but keeps its layout space.
      if (DRAG_TIP_SHOW.equals(payloads.get(0)) && holder instanceof BannerViewHolder) {
        View childAt = holder.view.findViewById(R.id.tv_drag_tip);
        childAt.setVisibility(View.VISIBLE);
      }
      if (DRAG_TIP_HIDE.equals(payloads.get(0)) && holder instanceof BannerViewHolder) {
        View childAt = holder.view.findViewById(R.id.tv_drag_tip);
        childAt.setVisibility(View.INVISIBLE);
      }
    }
  }


  /**
   * The row count comes straight from the stored list, so it is 0 for the initial empty list.
   */
  @Override public int getItemCount() {
    return items.size();
  }

  /**
   * Holds a nested horizontal RecyclerView of group-buy activities, plus a custom progress bar and
   * a thumb label that follow its scroll position.
   */
  public static class GroupsViewHolder extends HomeViewHolder {
    private final HomeViewModel homeViewModel;
    private final Context context;
    private final ShareModel shareModel;
    private final List<View> itemViews;
    private GroupsItem groupsItem;
    /**
     * Remembered across binds so that a reused holder can detach the listener it added earlier.
     * Without this, each rebind would add another listener to the same RecyclerView.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public GroupsViewHolder(Context context, @NonNull View view, HomeViewModel homeViewModel,
        ShareModel shareModel) {
      super(view);

      this.itemViews = new ArrayList<>();
      this.homeViewModel = homeViewModel;
      this.context = context;
      this.shareModel = shareModel;
      itemViews.add(view.findViewById(R.id.item1));
      itemViews.add(view.findViewById(R.id.item2));
      itemViews.add(view.findViewById(R.id.item3));
    }

    /**
     * Each bind builds a new layout manager and adapter for the nested list, so a recycled holder
     * never shows the previous item's activities.
     */
    @Override public void bind(HomeItem item) {
      final List<GroupActivity> activities = ((GroupsItem) item).activities;

      RecyclerView grabRecyclerView = itemView.findViewById(R.id.grabRecyclerView);
      TextView tv_scroll = itemView.findViewById(R.id.tv_scroll);
      ProgressBar pg = itemView.findViewById(R.id.progress_bar);
      LinearLayout linear_scroll = itemView.findViewById(R.id.linear_scroll);
      // The progress row appears only with four or more activities. With three or fewer it is GONE
      // and nothing is posted to compute a starting progress.
      linear_scroll.setVisibility(activities.size() > 3 ? View.VISIBLE : View.GONE);

      //进度条的最小进度
      final int[] normalProgress = {20};

      // normalProgress is a one-element array so that the Runnable and the scroll listener can
      // both change and read the same floor value. It starts at 20 and is used as the minimum
      // progress.
      if (activities.size() > 3) {
        grabRecyclerView.post(new Runnable() {
          @Override public void run() {
            // The Runnable runs after this bind returns, by which time the adapter set below is
            // attached, so the scroll range and extent reflect its content.
            float computeHorizontalScrollRange =
                grabRecyclerView.computeHorizontalScrollRange();//水平滚动的总长度
            float computeHorizontalScrollExtent =
                grabRecyclerView.computeHorizontalScrollExtent();//进度条的宽度
            float horizontalScrollProgress =
                (computeHorizontalScrollExtent / computeHorizontalScrollRange) * 100;

            // The floor is the visible fraction as a percentage, minus 10. For example, an extent
            // of 1000 and a range of 2500 give 40, so the floor is 30.
            normalProgress[0] = (int)horizontalScrollProgress - 10;
            pg.setProgress(normalProgress[0]);
          }
        });
      }

      grabRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL,
          false));

      grabRecyclerView.setAdapter(
          new HomeDataGrabAdapter(context, homeViewModel, shareModel, activities));

      if (scrollListener != null) {
        grabRecyclerView.removeOnScrollListener(scrollListener);
      }
      // Recreated on each bind so that it captures this bind's views and normalProgress array.
      scrollListener = new RecyclerView.OnScrollListener() {
        @Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);
          changeBarPosition();
        }

        // Recomputes the progress value and the thumb label's x position from the nested list's
        // current scroll offset.
        private void changeBarPosition() {
          float computeHorizontalScrollRange =
              grabRecyclerView.computeHorizontalScrollRange();//水平滚动的总长度
          float computeHorizontalScrollExtent =
              grabRecyclerView.computeHorizontalScrollExtent();//进度条的宽度
          float computeHorizontalScrollOffset =
              grabRecyclerView.computeHorizontalScrollOffset();//进度条当前的位置
          float globalWidth = linear_scroll.getMeasuredWidth();//linearLayout的宽度

          // The distance the content can scroll. For example, a range of 2500 and an extent of
          // 1000 give 1500.
          float maxScrollWidth = computeHorizontalScrollRange - computeHorizontalScrollExtent;
          // The label's own width is subtracted, so that at the end of the scroll its right edge
          // lines up with the row's right edge.
          globalWidth -= tv_scroll.getWidth();
          //当前进度占比
          float percentage = (computeHorizontalScrollOffset / maxScrollWidth) * 100;
          // The percentage is truncated to an int and raised to normalProgress[0] when lower. For
          // example, an offset of 150 of 1500 gives 10, which is raised to a floor of 30, while an
          // offset of 750 gives 50.
          int weizhi = (int) percentage;
          weizhi = weizhi <= normalProgress[0] ? normalProgress[0] : weizhi;
          pg.setProgress(weizhi);
          // The label moves in proportion to the scroll offset. With a row 300 wide, a label 60
          // wide and an offset of 750 of 1500, x is 240 / 1500 × 750 = 120.
          tv_scroll.setX(globalWidth / maxScrollWidth * computeHorizontalScrollOffset);
        }
      };
      grabRecyclerView.addOnScrollListener(scrollListener);
    }
  }

  /**
   * The title row above the group-buy strip. Its "more" link opens the full activity list through
   * the view model.
   */
  public static class GroupsHeadViewHolder extends HomeViewHolder {
    private HomeViewModel homeViewModel;


    public GroupsHeadViewHolder(@NonNull View itemView, HomeViewModel homeViewModel) {
      super(itemView);
      this.homeViewModel = homeViewModel;
    }

    @Override public void bind(HomeItem item) {
      TextView view = itemView.findViewById(R.id.more);
      // The listener is set on every bind, replacing any earlier one, and it does not depend on
      // the item's data.
      view.setOnClickListener(v -> homeViewModel.clickMoreActivities());


      // Visibility changes only for a GroupsHeader. Any other item leaves the link as it was last
      // set.
      if (item instanceof GroupsHeader) {
        boolean visibly = ((GroupsHeader) item).getMoreVisibly();
        view.setVisibility(visibly ? View.VISIBLE : View.GONE);
      }
    }
  }

  public static class GroupsViewEmptyHolder extends HomeViewHolder {

    public GroupsViewEmptyHolder(@NonNull View itemView) {
      super(itemView);
      TextView emptyView = itemView.findViewById(R.id.tv_empty);
      // The text is set once here because bind does nothing for this holder.
      emptyView.setText("当前暂无抢购材质销售，请稍后惠顾");
    }

    @Override public void bind(HomeItem item) {
    }
  }

  /**
   * The header row of the quotation section. It sets the bottom divider and the "more" link from
   * the first PriceActivity and the view model's empty flag.
   */
  public static class PriceHeaderViewHolder extends HomeViewHolder {
    private final HomeViewModel homeViewModel;
    private int position;

    public PriceHeaderViewHolder(@NonNull View view, HomeViewModel homeViewModel) {
      super(view);
      this.homeViewModel = homeViewModel;
    }

    /**
     * Only a PriceHeader changes anything. Any other item leaves the row untouched.
     */
    @Override public void bind(HomeItem item) {
      //更多
      TextView view = this.view.findViewById(R.id.more);
      if (item instanceof PriceHeader) {
        final List<PriceActivity> priceActivity = ((PriceHeader) item).activities;
        // A non-empty list shows the divider. An empty one makes it INVISIBLE, which keeps its
        // height.
        if (priceActivity.size() > 0) {
          this.view.findViewById(R.id.v_bottom_line).setVisibility(View.VISIBLE);
          PriceActivity priceActivity1 = priceActivity.get(0);
          // A requirementFlag other than "0" shows "more" and opens base purchase for the first
          // activity's enterprise. A flag of "0" hides the link.
          if (!"0".equals(priceActivity1.getRequirementFlag())) {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(
                v -> homeViewModel.clickedBasePurchase(priceActivity1.getEnterpriseId()));
          } else {
            view.setVisibility(View.GONE);
          }
        } else {
          this.view.findViewById(R.id.v_bottom_line).setVisibility(View.INVISIBLE);
        }
        //判断报价单列表
        if (priceActivity.size() == 0 || homeViewModel.isPriceIsEmpty()) {
          // This runs after the branch above and can override it. An empty list with
          // isPriceIsEmpty() false shows the link; isPriceIsEmpty() true hides it whatever the
          // first activity says.
          view.setVisibility(!homeViewModel.isPriceIsEmpty() ? View.VISIBLE : View.GONE);
        }
      }
    }
  }

  public static class PriceViewEmptyHolder extends HomeViewHolder {

    public PriceViewEmptyHolder(@NonNull View view) {
      super(view);
    }

    @Override public void bind(HomeItem item) {
    }
  }


  /**
   * Fills ll_content with one quotation card per PriceActivity. Each card lists up to three
   * materials with click and buy handlers that save the selection into the view model.
   */
  public static class PriceItemViewHolder extends HomeViewHolder {
    private final HomeViewModel homeViewModel;
    private final Context context;
    private final LinearLayout content;

    public PriceItemViewHolder(Context context, @NonNull View view, HomeViewModel homeViewModel) {
      super(view);
      this.homeViewModel = homeViewModel;
      this.context = context;
      content = view.findViewById(R.id.ll_content);
    }

    /**
     * An item of any other class leaves the previous cards in place.
     */
    @Override public void bind(HomeItem item) {
      if (item instanceof PriceItem) {
        final List<PriceActivity> priceActivity = ((PriceItem) item).activities;
        // Old cards are removed first, so a recycled holder never adds cards on top of the
        // previous item's.
        content.removeAllViews();
        for (int i = 0; i < priceActivity.size(); i++) {
          PriceActivity bean = priceActivity.get(i);
          View child = LayoutInflater.from(context)
            .inflate(R.layout.home_price_sheet_item_new, null);
          content.addView(child);
          TextView moreView = child.findViewById(R.id.more);
          // "More" appears only when the activity has at least one material. When it is pressed, a
          // flag of "0" opens the quotation details and any other flag opens base purchase.
          boolean showMore = bean.getMaterials() != null && bean.getMaterials().size() != 0;
          moreView.setVisibility(showMore ? View.VISIBLE: View.GONE);
          moreView.setOnClickListener(view -> {
            if ("0".equals(bean.getRequirementFlag())) {
              //查看报价单详情
              homeViewModel.clickQuotationsDetails(bean.getRequirementOrderId());
            } else {
              //基础采购列表
              homeViewModel.clickedBasePurchase(bean.getEnterpriseId());
            }
          });
          TextView title = child.findViewById(R.id.title);
          // The index is 1-based and added only when there are several cards: two activities give
          // titles ending in 1 and 2, while a single one gets the bare title.
          title.setText("报价单" + (priceActivity.size() > 1 ? (i + 1) : ""));
          //标签
          TextView tag = child.findViewById(R.id.tag);
          // A flag of "0" marks a quotation. The tag then comes from the type code, and a tap on
          // the card opens the quotation details. Any other flag is labelled as base purchase and
          // a tap opens the enterprise's purchase list.
          String requirementFlag = bean.getRequirementFlag();
          if ("0".equals(requirementFlag)) {
            String typecode = bean.getType();
            // An empty type is mapped to "-1" so that the switch never sees null, which would
            // throw. "-1" falls through to the default label.
            if (TextUtils.isEmpty(typecode)) {
              typecode = "-1";
            }
            String typeName;
            // Type codes 4, 8 and 9 get their own labels. Every other code, including the "-1"
            // from above, gets the default label.
            switch (typecode) {
              case "4":
                typeName = "普通";
                break;
              case "8":
                typeName = "特价";
                break;
              case "9":
                typeName = "特批";
                break;
              default:
                typeName = "固定";
            }
            tag.setText(typeName);
            child.setOnClickListener(
                v -> homeViewModel.clickQuotationsDetails(bean.getRequirementOrderId()));
          } else {
            tag.setText("基础");
            child.setOnClickListener(
                v -> homeViewModel.clickedBasePurchase(bean.getEnterpriseId()));
          }
          ImageView logo = child.findViewById(R.id.logo);
          // An empty group end time shows as a long-term validity text instead of a date.
          if (TextUtils.isEmpty(bean.getGroupEndTime())) {
            TextView viewById = child.findViewById(R.id.tv_validity_data);
            viewById.setText("长期有效");
          } else {
            TextView viewById = child.findViewById(R.id.tv_validity_data);
            viewById.setText(bean.getGroupEndTime());
          }
          //设置地址\n和起始终止位置
          if (!TextUtils.isEmpty(bean.address)) {
            String addressLeft;
            String addressRight;
            // The address is split at its last '^' onto two lines, and then every '^' is removed.
            // For example, "A^B^C" gives addressLeft "A^B" and addressRight "^C", which display as "AB" and "C".
            if (bean.address.lastIndexOf("^") == -1) {
              addressLeft = bean.address;
              addressRight = "";
            } else {
              addressLeft = bean.address.substring(0, bean.address.lastIndexOf("^"));
              addressRight =
                  bean.address.substring(bean.address.lastIndexOf("^"));
            }
            TextView viewById = child.findViewById(R.id.tv_detail_address_title_2);
            viewById.setText((addressLeft+"\n"+addressRight).replace("^",""));
          }
          // Base-purchase cards hide both address rows, including any text set just above.
          if (tag.getText().toString().equals("基础")) {
            TextView viewById = child.findViewById(R.id.tv_detail_address_title_2);
            viewById.setVisibility(View.GONE);
            TextView viewById1 = child.findViewById(R.id.tv_detail_address_title);
            viewById1.setVisibility(View.GONE);
          }
          // When releaseText is empty, the layout's existing text stays.
          if (!TextUtils.isEmpty(bean.releaseText)) {
            TextView viewById = child.findViewById(R.id.tv_update_time);
            viewById.setText(bean.releaseText);
          }
          // An empty effective time falls back to an all-day validity text.
          if (!TextUtils.isEmpty(bean.getEffectiveTime())) {
            TextView viewById = child.findViewById(R.id.tv_take_order_time);
            viewById.setText(bean.getEffectiveTime());
          } else {
            TextView viewById = child.findViewById(R.id.tv_take_order_time);
            viewById.setText("全天有效");
          }
          View child1 = child.findViewById(R.id.item1);
          View child2 = child.findViewById(R.id.item2);
          View child3 = child.findViewById(R.id.item3);
          // A null material list leaves all three material rows as the layout defines them.
          if (bean.getMaterials() != null) {
            // Only positions 0 to 2 are rendered, into item1 to item3. Any further materials are
            // skipped, and the "more" link is the way to reach them.
            for (int materialPosition = 0; materialPosition < bean.getMaterials().size();
                materialPosition++) {
              PriceActivity.MaterialsBean materialsBean =
                  bean.getMaterials().get(materialPosition);
              // The title is shown as code(corrugation type + suffix), and the price is shown with
              // a per-square-metre unit.
              if (materialPosition == 0) {
                child1.setVisibility(View.VISIBLE);
                TextView viewById = child1.findViewById(R.id.tv_title);
                viewById.setText(
                    materialsBean.getMaterialCode() + "(" + materialsBean.getCorrugatedType()
                        + "楞)");
                TextView viewById2 = child1.findViewById(R.id.tv_price);
                viewById2.setText(materialsBean.getMonthlySalePrice() + "元/㎡");
                TextView viewById3 = child1.findViewById(R.id.tv_qsnumber);
                // With a limit, the text is the lower-limit number followed by the unit from
                // StringUtils.getLimitUnit. Without one, it shows the unlimited text.
                if (materialsBean.hasLimit()) {
                  viewById3.setText(materialsBean.getLowerLimitNumberText() +
                      StringUtils.getLimitUnit(materialsBean.getLimitUnit()));
                } else {
                  viewById3.setText("不限");
                }
                // CustomDelayOnClickListener delivers the click through onDelayClick. Tapping the
                // row only saves the selection.
                child1.setOnClickListener(new CustomDelayOnClickListener() {
                  @Override public void onDelayClick(View v) {
                    clickItem(bean, requirementFlag, materialsBean);
                  }
                });
                // The buy button saves the selection and then fires the tracking call. Its order
                // matches the row click, with the tracking event added.
                child1.findViewById(R.id.tv_buy).setOnClickListener(new CustomDelayOnClickListener() {
                  @Override public void onDelayClick(View v) {
                    clickItem(bean, requirementFlag, materialsBean);
                    quotationBuyAspect();
                  }
                });
              } else if (materialPosition == 1) {
                child2.setVisibility(View.VISIBLE);
                TextView viewById = child2.findViewById(R.id.tv_title);
                viewById.setText(
                    materialsBean.getMaterialCode() + "(" + materialsBean.getCorrugatedType()
                        + "楞)");
                TextView viewById2 = child2.findViewById(R.id.tv_price);
                viewById2.setText(materialsBean.getMonthlySalePrice() + "元/㎡");
                TextView viewById3 = child2.findViewById(R.id.tv_qsnumber);
                if (materialsBean.hasLimit()) {
                  viewById3.setText(materialsBean.getLowerLimitNumberText() +
                      StringUtils.getLimitUnit(materialsBean.getLimitUnit()));
                } else {
                  viewById3.setText("不限");
                }
                child2.setOnClickListener(new CustomDelayOnClickListener() {
                  @Override public void onDelayClick(View v) {
                    clickItem(bean, requirementFlag, materialsBean);
                  }
                });
                child2.findViewById(R.id.tv_buy).setOnClickListener(new CustomDelayOnClickListener() {
                  @Override public void onDelayClick(View v) {
                    clickItem(bean, requirementFlag, materialsBean);
                    quotationBuyAspect();
                  }
                });
              } else if (materialPosition == 2) {
                child3.setVisibility(View.VISIBLE);
                TextView viewById = child3.findViewById(R.id.tv_title);
                viewById.setText(
                    materialsBean.getMaterialCode() + "(" + materialsBean.getCorrugatedType()
                        + "楞)");
                TextView viewById2 = child3.findViewById(R.id.tv_price);
                viewById2.setText(materialsBean.getMonthlySalePrice() + "元/㎡");
                TextView viewById3 = child3.findViewById(R.id.tv_qsnumber);
                if (materialsBean.hasLimit()) {
                  viewById3.setText(materialsBean.getLowerLimitNumberText() +
                      StringUtils.getLimitUnit(materialsBean.getLimitUnit()));
                } else {
                  viewById3.setText("不限");
                }
                child3.setOnClickListener(new CustomDelayOnClickListener() {
                  @Override public void onDelayClick(View v) {
                    clickItem(bean, requirementFlag, materialsBean);
                  }
                });
                child3.findViewById(R.id.tv_buy).setOnClickListener(new CustomDelayOnClickListener() {
                  @Override public void onDelayClick(View v) {
                    clickItem(bean, requirementFlag, materialsBean);
                    quotationBuyAspect();
                  }
                });
              }
            }
          }
        }
      }
    }

    /**
     * Records the chosen quotation and material in the view model, in a fixed order, for whatever
     * screen reads them next.
     */
    private void clickItem(PriceActivity bean, String requirementFlag,
        PriceActivity.MaterialsBean materialsBean) {
      //保存所选报价单和材质
      homeViewModel.setRequirementOrderId(bean.getRequirementOrderId());
      homeViewModel.setConsignee(bean.consignee);
      homeViewModel.setQuotationEnterPriseId(bean.getEnterpriseId());
      // setIsQuotation must run before isQuotation() is read on the next line, because that read
      // decides which converter and setter are used.
      homeViewModel.setIsQuotation("0".equals(requirementFlag));
      // A quotation ("0" flag) stores the material converted for quotations. Any other flag stores
      // it converted for basic quotations.
      if (homeViewModel.isQuotation()) {
        homeViewModel.setQuotationMaterial(
          MaterialConvert.activityMaterialConvert2QuotationMaterial(materialsBean));
      } else {
        homeViewModel.setBasicMaterial(
          MaterialConvert.activityMaterialConvert2BasicQuotationMaterial(materialsBean));
      }
    }
  }

  /**
   * Renders a single QuotationsNewBean card. The card's rows open the detail view, and each buy
   * button passes its material to onQuotationItemClick.
   */
  public static class NewPriceItemViewHolder extends HomeViewHolder {

    private final HomeViewModel homeViewModel;
    private final Context context;
    private final LinearLayout content;

    public NewPriceItemViewHolder(Context context, @NonNull View view, HomeViewModel homeViewModel) {
      super(view);
      this.homeViewModel = homeViewModel;
      this.context = context;
      content = view.findViewById(R.id.ll_content);

    }

    @Override
    public void bind(HomeItem item) {
      // quotationsNewBean is dereferenced without a null check, so the item must carry one.
      if (item instanceof NewPriceItem) {
        QuotationsNewBean quotationsNewBean = ((NewPriceItem) item).quotationsNewBean;
        // Each bind removes and re-inflates the card, so listeners and texts from the previous
        // item do not carry over.
        content.removeAllViews();
        View child = LayoutInflater.from(context)
          .inflate(R.layout.home_price_item_newdata, null);
        content.addView(child);
        TextView moreView = child.findViewById(R.id.more);
        // "More" is shown only when there is at least one material. It calls itemClickEvent(true,
        // null), the same as tapping a material row.
        boolean showMore = quotationsNewBean.getMaterialInfos() != null && quotationsNewBean.getMaterialInfos().size() != 0;
        moreView.setVisibility(showMore ? View.VISIBLE : View.GONE);
        moreView.setOnClickListener(view -> {
          itemClickEvent(true, null);
        });

        TextView titleView = child.findViewById(R.id.title);
        titleView.setText("报价单");
        ImageView logo = child.findViewById(R.id.logo);

        // An empty order date shows the long-term validity text.
        if (TextUtils.isEmpty(quotationsNewBean.getOrderDateStr())) {
          TextView viewById = child.findViewById(R.id.tv_validity_data);
          viewById.setText("长期有效");
        } else {
          TextView viewById = child.findViewById(R.id.tv_validity_data);
          viewById.setText(quotationsNewBean.getOrderDateStr());
        }

        // tag1 follows the logistics flag and tag2 the stevedore flag. Each tag is styled with the
        // blue shape and text colour when true and the gray ones when false.
        if (quotationsNewBean.isLogisticsFlag()) {
          TextView tag = child.findViewById(R.id.tag1);
          tag.setBackgroundResource(R.drawable.shape_home_price_service_type_blue);
          tag.setTextColor(Color.parseColor("#76B4FF"));
        } else {
          TextView tag = child.findViewById(R.id.tag1);
          tag.setBackgroundResource(R.drawable.shape_home_price_service_type_gray);
          tag.setTextColor(Color.parseColor("#CCCCCC"));
        }

        if (quotationsNewBean.isStevedoreFlag()) {
          TextView tag = child.findViewById(R.id.tag2);
          tag.setBackgroundResource(R.drawable.shape_home_price_service_type_blue);
          tag.setTextColor(Color.parseColor("#76B4FF"));
        } else {
          TextView tag = child.findViewById(R.id.tag2);
          tag.setBackgroundResource(R.drawable.shape_home_price_service_type_gray);
          tag.setTextColor(Color.parseColor("#CCCCCC"));
        }

        // When the update time is empty, the layout's existing text stays.
        if (!TextUtils.isEmpty(quotationsNewBean.getUpdateTimeStr())) {
          TextView viewById = child.findViewById(R.id.tv_update_time);
          viewById.setText(quotationsNewBean.getUpdateTimeStr());
        }
        if (!TextUtils.isEmpty(quotationsNewBean.getOrderTimeStr())) {
          TextView viewById = child.findViewById(R.id.tv_take_order_time);
          viewById.setText(quotationsNewBean.getOrderTimeStr());
        } else {
          TextView viewById = child.findViewById(R.id.tv_take_order_time);
          viewById.setText("全天有效");
        }

        View child1 = child.findViewById(R.id.item1);
        View child2 = child.findViewById(R.id.item2);
        View child3 = child.findViewById(R.id.item3);
        // Only the first three material infos are drawn, into item1 to item3.
        if (quotationsNewBean.getMaterialInfos() != null) {
          for (int materialPosition = 0; materialPosition < quotationsNewBean.getMaterialInfos().size();
               materialPosition++) {
            OfferMaterialBean materialsBean =
              quotationsNewBean.getMaterialInfos().get(materialPosition);
            if (materialPosition == 0) {
              child1.setVisibility(View.VISIBLE);
              TextView viewById = child1.findViewById(R.id.tv_title);
              viewById.setText(
                materialsBean.getMaterialCode() + "(" + materialsBean.getCorrugatedType()
                  + "楞)");
              TextView viewById2 = child1.findViewById(R.id.tv_price);
              // The price text is always set, but the view is GONE when getPriceStr() is empty.
              boolean showPrice = !TextUtils.isEmpty(materialsBean.getPriceStr());
              viewById2.setVisibility(showPrice ? View.VISIBLE : View.GONE);
              viewById2.setText(materialsBean.getPriceStr() + "元/㎡");
              TextView viewById3 = child1.findViewById(R.id.tv_qsnumber);
              // Short-circuit order matters: the quantity is parsed only after both strings are
              // known to be non-empty. A quantity of "2.5" with a unit shows "2.5" plus
              // getLimitUnit2 of that unit. "0" shows the unlimited text, and a non-numeric
              // quantity makes parseDouble throw NumberFormatException out of bind.
              if (!TextUtils.isEmpty(materialsBean.getMinSaleUnit())
                && !TextUtils.isEmpty(materialsBean.getMinSaleQuantity())
                && Double.parseDouble(materialsBean.getMinSaleQuantity()) > 0) {
                viewById3.setText(materialsBean.getMinSaleQuantity() +
                  StringUtils.getLimitUnit2(materialsBean.getMinSaleUnit()));
              } else {
                viewById3.setText("不限");
              }
              // Tapping a row opens the detail view with no material. The buy button below passes
              // this material with gotoDetail false.
              child1.setOnClickListener(new CustomDelayOnClickListener() {
                @Override
                public void onDelayClick(View v) {
                  itemClickEvent(true, null);
                }
              });
              child1.findViewById(R.id.tv_buy).setOnClickListener(new CustomDelayOnClickListener() {
                @Override
                public void onDelayClick(View v) {
                  itemClickEvent(false, materialsBean);
                }
              });
            } else if (materialPosition == 1) {
              child2.setVisibility(View.VISIBLE);
              TextView viewById = child2.findViewById(R.id.tv_title);
              viewById.setText(
                materialsBean.getMaterialCode() + "(" + materialsBean.getCorrugatedType()
                  + "楞)");
              TextView viewById2 = child2.findViewById(R.id.tv_price);
              boolean showPrice = !TextUtils.isEmpty(materialsBean.getPriceStr());
              viewById2.setVisibility(showPrice ? View.VISIBLE : View.GONE);
              viewById2.setText(materialsBean.getPriceStr() + "元/㎡");
              TextView viewById3 = child2.findViewById(R.id.tv_qsnumber);
              if (!TextUtils.isEmpty(materialsBean.getMinSaleUnit())
                && !TextUtils.isEmpty(materialsBean.getMinSaleQuantity())
                && Double.parseDouble(materialsBean.getMinSaleQuantity()) > 0) {
                viewById3.setText(materialsBean.getMinSaleQuantity() +
                  StringUtils.getLimitUnit2(materialsBean.getMinSaleUnit()));
              } else {
                viewById3.setText("不限");
              }
              child2.setOnClickListener(new CustomDelayOnClickListener() {
                @Override
                public void onDelayClick(View v) {
                  itemClickEvent(true, null);
                }
              });
              child2.findViewById(R.id.tv_buy).setOnClickListener(new CustomDelayOnClickListener() {
                @Override
                public void onDelayClick(View v) {
                  itemClickEvent(false, materialsBean);
                }
              });
            } else if (materialPosition == 2) {
              child3.setVisibility(View.VISIBLE);
              TextView viewById = child3.findViewById(R.id.tv_title);
              viewById.setText(
                materialsBean.getMaterialCode() + "(" + materialsBean.getCorrugatedType()
                  + "楞)");
              TextView viewById2 = child3.findViewById(R.id.tv_price);
              boolean showPrice = !TextUtils.isEmpty(materialsBean.getPriceStr());
              viewById2.setVisibility(showPrice ? View.VISIBLE : View.GONE);
              viewById2.setText(materialsBean.getPriceStr() + "元/㎡");
              TextView viewById3 = child3.findViewById(R.id.tv_qsnumber);
              if (!TextUtils.isEmpty(materialsBean.getMinSaleUnit())
                && !TextUtils.isEmpty(materialsBean.getMinSaleQuantity())
                && Double.parseDouble(materialsBean.getMinSaleQuantity()) > 0) {
                viewById3.setText(materialsBean.getMinSaleQuantity() +
                  StringUtils.getLimitUnit2(materialsBean.getMinSaleUnit()));
              } else {
                viewById3.setText("不限");
              }
              child3.setOnClickListener(new CustomDelayOnClickListener() {
                @Override
                public void onDelayClick(View v) {
                  itemClickEvent(true, null);
                }
              });
              child3.findViewById(R.id.tv_buy).setOnClickListener(new CustomDelayOnClickListener() {
                @Override
                public void onDelayClick(View v) {
                  itemClickEvent(false, materialsBean);
                }
              });
            }
          }
        }
      }
    }

    /**
     * The single route from this holder to the view model. gotoDetail true with null opens the
     * detail view; false passes the chosen material.
     */
    private void itemClickEvent(boolean gotoDetail, OfferMaterialBean materialsBean) {
      homeViewModel.onQuotationItemClick(gotoDetail, materialsBean);
    }
  }

  /**
   * A single base-paper quotation card from QuotationsNewBean. The whole card and its "more" link
   * open the detail view; the material rows have no click handlers of their own.
   */
  public static class NewPaperPriceItemViewHolder extends HomeViewHolder {
    private final HomeViewModel homeViewModel;
    private final Context context;
    private final LinearLayout content;

    public NewPaperPriceItemViewHolder(Context context, @NonNull View view, HomeViewModel homeViewModel) {
      super(view);
      this.homeViewModel = homeViewModel;
      this.context = context;
      content = view.findViewById(R.id.ll_content);
    }

    /**
     * Rebuilds the card on each bind, as NewPriceItemViewHolder does. quotationsNewBean must be
     * non-null.
     */
    @Override public void bind(HomeItem item) {
      if (item instanceof NewPaperPriceItem) {
        QuotationsNewBean quotationsNewBean = ((NewPaperPriceItem) item).quotationsNewBean;
        content.removeAllViews();

        View child = LayoutInflater.from(context)
          .inflate(R.layout.home_price_paper_item_newdata, null);
        content.addView(child);
        TextView moreView = child.findViewById(R.id.more);
        boolean showMore = quotationsNewBean.getBasepaperInfos() != null && quotationsNewBean.getBasepaperInfos().size() != 0;
        moreView.setVisibility(showMore ? View.VISIBLE : View.GONE);
        moreView.setOnClickListener(view -> {
          toDetail();
        });

        TextView titleView = child.findViewById(R.id.title);
        // Appending an empty string leaves the bare title, with no index.
        titleView.setText("报价单"+(""));

        if (quotationsNewBean.isLogisticsFlag()) {
          TextView tag = child.findViewById(R.id.tag1);
          tag.setBackgroundResource(R.drawable.shape_home_price_service_type_blue);
          tag.setTextColor(Color.parseColor("#76B4FF"));
        } else {
          TextView tag = child.findViewById(R.id.tag1);
          tag.setBackgroundResource(R.drawable.shape_home_price_service_type_gray);
          tag.setTextColor(Color.parseColor("#CCCCCC"));
        }

        if (quotationsNewBean.isStevedoreFlag()) {
          TextView tag = child.findViewById(R.id.tag2);
          tag.setBackgroundResource(R.drawable.shape_home_price_service_type_blue);
          tag.setTextColor(Color.parseColor("#76B4FF"));
        } else {
          TextView tag = child.findViewById(R.id.tag2);
          tag.setBackgroundResource(R.drawable.shape_home_price_service_type_gray);
          tag.setTextColor(Color.parseColor("#CCCCCC"));
        }

        //详情
        child.setOnClickListener(v -> toDetail());

        if (TextUtils.isEmpty(quotationsNewBean.getOrderDateStr())) {
          TextView viewById = child.findViewById(R.id.tv_validity_data);
          viewById.setText("长期有效");
        } else {
          TextView viewById = child.findViewById(R.id.tv_validity_data);
          viewById.setText(quotationsNewBean.getOrderDateStr());
        }

        if (!TextUtils.isEmpty(quotationsNewBean.getUpdateTimeStr())) {
          TextView viewById = child.findViewById(R.id.tv_update_time);
          viewById.setText(quotationsNewBean.getUpdateTimeStr());
        }
        if (!TextUtils.isEmpty(quotationsNewBean.getOrderTimeStr())) {
          TextView viewById = child.findViewById(R.id.tv_take_order_time);
          viewById.setText(quotationsNewBean.getOrderTimeStr());
        } else {
          TextView viewById = child.findViewById(R.id.tv_take_order_time);
          viewById.setText("全天有效");
        }

        View child1 = child.findViewById(R.id.item1);
        View child2 = child.findViewById(R.id.item2);
        View child3 = child.findViewById(R.id.item3);
        // Up to three base-paper infos are shown. Entries beyond index 2 are skipped.
        if (quotationsNewBean.getBasepaperInfos() != null) {
          for (int materialPosition = 0; materialPosition < quotationsNewBean.getBasepaperInfos().size();
               materialPosition++) {
            OfferMaterialBean materialsBean =
              quotationsNewBean.getBasepaperInfos().get(materialPosition);
            if (materialPosition == 0) {
              child1.setVisibility(View.VISIBLE);
              TextView viewById = child1.findViewById(R.id.tv_title);
              // The title is code(weight g), plus "-" and getPapersStr() when that is non-empty.
              // For example, code A, weight 120 and papers X give "A(120g)-X".
              viewById.setText(
                  materialsBean.getBasepaperCode() + "(" + materialsBean.getWeight() + "g)" + (TextUtils.isEmpty(materialsBean.getPapersStr()) ? "" : "-" + materialsBean.getPapersStr()));
              TextView viewById2 = child1.findViewById(R.id.tv_price);
              boolean showPrice = !TextUtils.isEmpty(materialsBean.getSqPriceStr());
              viewById2.setVisibility(showPrice ? View.VISIBLE : View.GONE);
              viewById2.setText(materialsBean.getSqPriceStr() + "元/㎡");
              TextView viewById3 = child1.findViewById(R.id.tv_qsnumber);
              viewById3.setText(materialsBean.getRemark());
            } else if (materialPosition == 1) {
              child2.setVisibility(View.VISIBLE);
              TextView viewById = child2.findViewById(R.id.tv_title);
              viewById.setText(
                  materialsBean.getBasepaperCode() + "(" + materialsBean.getWeight() + "g)" + (TextUtils.isEmpty(materialsBean.getPapersStr()) ? "" : "-" + materialsBean.getPapersStr()));
              TextView viewById2 = child2.findViewById(R.id.tv_price);
              boolean showPrice = !TextUtils.isEmpty(materialsBean.getSqPriceStr());
              viewById2.setVisibility(showPrice ? View.VISIBLE : View.GONE);
              viewById2.setText(materialsBean.getSqPriceStr() + "元/㎡");
              TextView viewById3 = child2.findViewById(R.id.tv_qsnumber);
              viewById3.setText(materialsBean.getRemark());
            } else if (materialPosition == 2) {
              child3.setVisibility(View.VISIBLE);
              TextView viewById = child3.findViewById(R.id.tv_title);
              viewById.setText(
                  materialsBean.getBasepaperCode() + "(" + materialsBean.getWeight() + "g)" + (TextUtils.isEmpty(materialsBean.getPapersStr()) ? "" : "-" + materialsBean.getPapersStr()));
              TextView viewById2 = child3.findViewById(R.id.tv_price);
              boolean showPrice = !TextUtils.isEmpty(materialsBean.getSqPriceStr());
              viewById2.setVisibility(showPrice ? View.VISIBLE : View.GONE);
              viewById2.setText(materialsBean.getSqPriceStr() + "元/㎡");
              TextView viewById3 = child3.findViewById(R.id.tv_qsnumber);
              viewById3.setText(materialsBean.getRemark());
            }
          }
        }
      }
    }

    /**
     * Opens the quotation detail view with no material selected.
     */
    private void toDetail() {
      homeViewModel.onQuotationItemClick(true, null);
    }
  }

  /**
   * Renders one card per PaperPriceActivity. Every card is tagged as base paper, and tapping it
   * opens base-paper purchase by requirement order id.
   */
  public static class PaperPriceItemViewHolder extends HomeViewHolder {
    private final HomeViewModel homeViewModel;
    private final Context context;
    private final LinearLayout content;

    public PaperPriceItemViewHolder(Context context, @NonNull View view, HomeViewModel homeViewModel) {
      super(view);
      this.homeViewModel = homeViewModel;
      this.context = context;
      content = view.findViewById(R.id.ll_content);

    }

    /**
     * Only a PaperPriceItem is drawn. Any other item leaves the previous cards in place.
     */
    @Override public void bind(HomeItem item) {
      if (item instanceof PaperPriceItem) {
        final List<PaperPriceActivity> priceActivity =((PaperPriceItem) item).activities;
        content.removeAllViews();
        for (int i = 0; i < priceActivity.size(); i++) {
          PaperPriceActivity bean = priceActivity.get(i);
          View child = LayoutInflater.from(context)
            .inflate(R.layout.home_price_paper_sheet_item_new, null);
          content.addView(child);
          TextView moreView = child.findViewById(R.id.more);
          // "More" is shown when the activity has materials, and it leads to the same place as
          // tapping the card.
          boolean showMore = bean.getMaterials() != null && bean.getMaterials().size() != 0;
          moreView.setVisibility(showMore ? View.VISIBLE : View.GONE);
          moreView.setOnClickListener(view -> {
            homeViewModel.clickedBasePaperPurchase(bean.getRequirementOrderId());
          });

          TextView titleView = child.findViewById(R.id.title);
          // Numbered from 1 only when there are several activities, as in PriceItemViewHolder.
          titleView.setText("报价单" + (priceActivity.size() > 1 ? (i + 1) : ("")));

          TextView viewById = child.findViewById(R.id.tag);
          String requirementFlag = bean.getRequirementFlag();
          // The tag text is fixed here, so the address-hiding check further down matches for every
          // card.
          viewById.setText("原纸");
          child.setOnClickListener(
            v -> homeViewModel.clickedBasePaperPurchase(bean.getRequirementOrderId()));

          if (TextUtils.isEmpty(bean.getGroupEndTime())) {
            TextView viewById2 = child.findViewById(R.id.tv_validity_data);
            viewById2.setText("长期有效");
          } else {
            TextView viewById2 = child.findViewById(R.id.tv_validity_data);
            viewById2.setText(bean.getGroupEndTime());
          }
          // Every '^' is removed from the address, with no line split, unlike PriceItemViewHolder.
          if (!TextUtils.isEmpty(bean.address)){
            TextView viewById2 = child.findViewById(R.id.tv_detail_address_title_2);
            viewById2.setText(bean.address.replace("^", ""));
          }
          if (!TextUtils.isEmpty(bean.releaseText)) {
            TextView viewById2 = child.findViewById(R.id.tv_update_time);
            viewById2.setText(bean.releaseText);
          }
          if (!TextUtils.isEmpty(bean.getEffectiveTime())) {
            TextView viewById2 = child.findViewById(R.id.tv_take_order_time);
            viewById2.setText(bean.getEffectiveTime());
          } else {
            TextView viewById2 = child.findViewById(R.id.tv_take_order_time);
            viewById2.setText("全天有效");
          }
          // Since the tag was set to the base-paper text above, both address rows are hidden on
          // each card after their text is filled.
          if (viewById.getText().toString().equals("原纸")){
            TextView viewById2 = child.findViewById(R.id.tv_detail_address_title_2);
            viewById2.setVisibility(View.GONE);
            TextView viewById3 = child.findViewById(R.id.tv_detail_address_title);
            viewById3.setVisibility(View.GONE);
          }
          View child1 = child.findViewById(R.id.item1);
          View child2 = child.findViewById(R.id.item2);
          View child3 = child.findViewById(R.id.item3);
          // A null material list skips the rows. Otherwise only positions 0 to 2 are drawn.
          if (bean.getMaterials() != null) {
            for (int materialPosition = 0; materialPosition < bean.getMaterials().size();
                 materialPosition++) {
              PaperPriceActivity.MaterialsBean materialsBean =
                bean.getMaterials().get(materialPosition);
              if (materialPosition == 0) {
                child1.setVisibility(View.VISIBLE);
                TextView viewById2 = child1.findViewById(R.id.tv_title);
                // The title is code(weight g), plus "-" and the paper type when present. The price
                // view is hidden when getPrice() is empty, and the description goes where the
                // other cards show the minimum quantity.
                viewById2.setText(
                    materialsBean.getBasepaperCode() + "(" + materialsBean.getWeight() + "g)" + (TextUtils.isEmpty(materialsBean.getPaperType()) ? "" : "-" + materialsBean.getPaperType()));
                TextView viewById3 = child1.findViewById(R.id.tv_price);
                boolean showPrice = !TextUtils.isEmpty(materialsBean.getPrice());
                viewById3.setVisibility(showPrice ? View.VISIBLE : View.GONE);
                viewById3.setText(materialsBean.getPrice() + "元/㎡");
                TextView qsNumberView = child1.findViewById(R.id.tv_qsnumber);
                qsNumberView.setText(materialsBean.getMaterialDesc());
              } else if (materialPosition == 1) {
                child2.setVisibility(View.VISIBLE);
                TextView viewById2 = child2.findViewById(R.id.tv_title);
                viewById2.setText(
                    materialsBean.getBasepaperCode() + "(" + materialsBean.getWeight() + "g)" + (TextUtils.isEmpty(materialsBean.getPaperType()) ? "" : "-" + materialsBean.getPaperType()));
                TextView viewById3 = child2.findViewById(R.id.tv_price);
                boolean showPrice = !TextUtils.isEmpty(materialsBean.getPrice());
                viewById3.setVisibility(showPrice ? View.VISIBLE : View.GONE);
                viewById3.setText(materialsBean.getPrice() + "元/㎡");
                TextView qsNumberView = child2.findViewById(R.id.tv_qsnumber);
                qsNumberView.setText(materialsBean.getMaterialDesc());
              } else if (materialPosition == 2) {
                child3.setVisibility(View.VISIBLE);
                TextView viewById2 = child3.findViewById(R.id.tv_title);
                viewById2.setText(
                  materialsBean.getBasepaperCode() + "(" + materialsBean.getWeight() + "g)" + (TextUtils.isEmpty(materialsBean.getPaperType()) ? "" : "-" + materialsBean.getPaperType()));
                TextView viewById3 = child3.findViewById(R.id.tv_price);
                boolean showPrice = !TextUtils.isEmpty(materialsBean.getPrice());
                viewById3.setVisibility(showPrice ? View.VISIBLE : View.GONE);
                viewById3.setText(materialsBean.getPrice() + "元/㎡");
                TextView qsNumberView = child3.findViewById(R.id.tv_qsnumber);
                qsNumberView.setText(materialsBean.getMaterialDesc());
              }
            }
          }

        }
      }
    }
  }

  /**
   * The auto-playing banner carousel. Its background is a gradient sampled from the current banner
   * image, and that colour is also handed to the view model.
   */
  public class BannerViewHolder extends HomeViewHolder {
    BannerViewPager<Banner, BannerItemViewHolder> viewPager;
    HomeViewModel homeViewModel;

    public BannerViewHolder(@NonNull final View view, HomeViewModel homeViewModel) {
      super(view);
      // Publishes this holder's view through the adapter field BannerItemView, replacing any
      // earlier banner holder's view.
      BannerItemView = view;
      this.homeViewModel = homeViewModel;
      viewPager = view.findViewById(R.id.banner);
      // Pages advance on their own at an interval of 5000, and BannerItemViewHolder is the page
      // holder for each Banner.
      viewPager.setInterval(5000);
      viewPager.setAutoPlay(true);
      viewPager.setHolderCreator(() -> {
        return new BannerItemViewHolder();
      });
    }

    /**
     * The cast assumes a BannerItem with a non-null banners list.
     */
    @Override public void bind(HomeItem item) {
      BannerItem bannerItem = (BannerItem) item;
      // Must run before create so that a single-banner row gets its background even if no page
      // change is ever reported.
      checkBannerOnlyOne(bannerItem);
      // Builds the pages from the list.
      viewPager.create(bannerItem.banners);
      // The click and page listeners are set on every bind, replacing the previous ones on the
      // same pager.
      viewPager.setOnClickListener(v -> {
        homeViewModel.clickBanner();
      });
      // Each newly selected page resamples the background from that banner's image. The position
      // is used unchanged as an index into item.banners.
      viewPager.setOnPageChangeListener(new OnPageChangeListenerAdapter() {
        @Override public void onPageSelected(int position) {
          super.onPageSelected(position);
          getBannerBackground(position, (HomeDataAdapter.BannerItem) item);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
          super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override public void onPageScrollStateChanged(int state) {
          super.onPageScrollStateChanged(state);
        }
      });
    }

    /**
     * Exactly one banner gets its colour at bind. With more than one, the colour comes from
     * onPageSelected.
     */
    private void checkBannerOnlyOne(BannerItem bannerItem) {
      if (bannerItem.banners.size() == 1) {
        getBannerBackground(0, bannerItem);
      }
    }

    /**
     * 读取像素
     */
    private void getBannerBackground(int position, BannerItem item) {
      // Loads the banner image again through Glide into a CustomTarget, so the pixel is read from
      // the decoded drawable rather than from the displayed page.
      Glide.with(itemView)
        .load(ImageUtil.convertImgUrl(item.banners.get(position).imageUrl))
        .into(new CustomTarget<Drawable>() {
          @Override public void onResourceReady(@NonNull Drawable resource,
              @Nullable Transition<? super Drawable> transition) {
            // The cast assumes Glide returns a BitmapDrawable. getPixel below needs the bitmap to
            // be more than 50 pixels wide and tall, otherwise it throws IllegalArgumentException.
            BitmapDrawable bd = (BitmapDrawable) resource;
            Bitmap bitmap = bd.getBitmap();
            // The sample point is 50 pixels in from the right edge and 50 down from the top.
            int pixel = bitmap.getPixel(bitmap.getWidth() - 50, 50);
            int red = Color.red(pixel);
            int green = Color.green(pixel);
            int blue = Color.blue(pixel);
            // Only RGB is kept. The gradient runs from that colour fully opaque (alpha 255) at the
            // top to alpha 127 at the bottom.
            int topColor = Color.argb(255, red, green, blue);
            int bottomColor = Color.argb(127, red, green, blue);
            GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] { topColor, bottomColor });
            // The gradient goes on this holder's own banner view.
            itemView.setBackground(gd);
            // Uses the adapter's viewModel, not this holder's homeViewModel, and passes only the
            // opaque top colour.
            viewModel.setProgressBackgroundColor(topColor);
          }

          // Nothing is released here: the background set above stays when Glide clears the target.
          @Override public void onLoadCleared(@Nullable Drawable placeholder) {
          }
        });
    }
  }

  /**
   * The per-page holder for BannerViewPager. getLayoutId supplies the page layout, and onBind
   * loads the banner image into it.
   */
  public class BannerItemViewHolder implements ViewHolder<Banner> {
    private ImageView imageView;

    /**
     * Each call looks up the page's image view again and stores it in the field that the Glide
     * callback later writes to.
     */
    @Override public void onBind(View itemView, Banner data, int position, int size) {
      imageView = itemView.findViewById(R.id.image);
      Glide.with(itemView)
          .load(ImageUtil.convertImgUrl(data.imageUrl))
          .into(new CustomTarget<Drawable>() {
            @Override public void onResourceReady(@NonNull Drawable resource,
                @Nullable Transition<? super Drawable> transition) {
              // The loaded drawable becomes the ImageView's background rather than its image
              // content.
              imageView.setBackground(resource);

            }

            @Override public void onLoadCleared(@Nullable Drawable placeholder) {

            }
          });
    }

    @Override public int getLayoutId() {
      return R.layout.home_banner_item;
    }
  }

  /**
   * Placeholder row for when there are no banners. It shows its layout and binds no data.
   */
  public static class BannerViewEmptyHolder extends HomeViewHolder {

    public BannerViewEmptyHolder(@NonNull View itemView) {
      super(itemView);
    }

    @Override public void bind(HomeItem item) {
      // The cast means a mismatched item fails here with ClassCastException, but no data is read.
      BannerEmpty bannerItem = (BannerEmpty) item;
    }
  }

  /**
   * Shows total order count, area and amount. The unit labels change only when the data reports a
   * 万-scaled unit.
   */
  public static class StatisticsViewHolder extends HomeViewHolder {
    private final TextView order;
    private final TextView area;
    private final TextView money;
    private final TextView moneyUnit;
    private final TextView areaUnit;

    public StatisticsViewHolder(@NonNull View itemView) {
      super(itemView);
      order = itemView.findViewById(R.id.order_num);
      area = itemView.findViewById(R.id.area_num);
      money = itemView.findViewById(R.id.money_num);
      moneyUnit = itemView.findViewById(R.id.money_label);
      areaUnit = itemView.findViewById(R.id.area_label);
    }

    /**
     * The totals are written with String.valueOf, so they appear exactly as Statistics holds them,
     * with no formatting.
     */
    @Override public void bind(HomeItem item) {
      StatisticsItem statisticsItem = (StatisticsItem) item;
      order.setText(String.valueOf(statisticsItem.statistics.totalOrder));
      area.setText(String.valueOf(statisticsItem.statistics.totalArea));
      money.setText(String.valueOf(statisticsItem.statistics.totalAmount));

      // A unit containing "万" switches the area label to its 万m² wording. Otherwise the label
      // keeps whatever text it already has. The amount label below follows the same rule.
      if (!TextUtils.isEmpty(statisticsItem.statistics.totalAreaUnit) && statisticsItem.statistics.totalAreaUnit.contains("万")) {
        areaUnit.setText("采购面积（万m²）");
      }

      if (!TextUtils.isEmpty(statisticsItem.statistics.totalAmountUnit) && statisticsItem.statistics.totalAmountUnit.contains("万")) {
        moneyUnit.setText("采购金额（万元）");
      }
    }
  }

  /**
   * The common base: view is the same object as itemView, and each subclass turns a HomeItem into
   * content through bind.
   */
  abstract public static class HomeViewHolder extends RecyclerView.ViewHolder {
    protected View view;

    public HomeViewHolder(@NonNull View itemView) {
      super(itemView);
      this.view = itemView;
    }

    /**
     * Called from onBindViewHolder with the item at the holder's position. Implementations either
     * cast it or check it with instanceof.
     */
    abstract public void bind(HomeItem item);
  }

  /**
   * Describes the execution of quotationBuyAspect. It is built once by the static initializer and
   * reused for every tracking call.
   */
  private static JoinPoint.StaticPart quotationBuyJoinPoint;

  static {
    // Runs when the class is initialised, so quotationBuyJoinPoint exists before any buy button
    // can call quotationBuyAspect.
    initJoinPoints();
  }

  /**
   * The annotation's buttonId and module are read back at run time by quotationBuyAdvice through
   * the method found from the join point's signature.
   */
  @AppFuncTrack(buttonId = "53", module = 0)
  private static void quotationBuyAspect() {
    //通过AppFuncAspect的advice执行空的方法体
    JoinPoint proceedingJoinPoint = Factory.makeJP(quotationBuyJoinPoint, null, null);
    // Builds a join point with no this or target, then calls the advice directly with the
    // AppFuncAspect instance. The same object serves as both JoinPoint and ProceedingJoinPoint.
    quotationBuyAdvice(proceedingJoinPoint, AppFuncAspect.aspectOf(),
        (ProceedingJoinPoint) proceedingJoinPoint);
  }

  /**
   * Reads quotationBuyAspect's AppFuncTrack annotation, turns it into an event, dispatches it,
   * then calls the empty body. It always returns null.
   */
  private static final Object quotationBuyAdvice(JoinPoint joinPoint,
      AppFuncAspect mAppFuncAspect, ProceedingJoinPoint pjp) {
    //读取AppFuncTrack注解
    MethodSignature signature = (MethodSignature) pjp.getSignature();
    // getMethod resolves the signature's name and declaring class to a java.lang.reflect.Method,
    // so getAnnotation can read AppFuncTrack from it.
    Method method = signature.getMethod();
    AppFuncTrack app = method.getAnnotation(AppFuncTrack.class);
    // Without the annotation, no event is sent and only the body runs.
    if (app != null) {
      String buttonId = app.buttonId();
      int module = app.module();
      // An empty buttonId is rejected with a NullPointerException before any event is built.
      if (TextUtils.isEmpty(buttonId)) {
        throw new NullPointerException("buttonId  不能为空");
      }
      AbstractFuncEvent event;
      // Modules 0 to 7 each map to their own event type. Any other value produces UnKnowFuncEvent
      // with the buttonId.
      switch (module) {
        case AppFuncModuleManager.MODULE_HOME:
          event = new AbstractFuncEvent.HomeFuncEvent(buttonId);
          break;
        case AppFuncModuleManager.MODULE_ORDER:
          event = new AbstractFuncEvent.OrderFuncEvent(buttonId);
          break;
        case AppFuncModuleManager.MODULE_MESSAGE:
          event = new AbstractFuncEvent.MessageFuncEvent(buttonId);
          break;
        case AppFuncModuleManager.MODULE_MINE:
          event = new AbstractFuncEvent.MineFuncEvent(buttonId);
          break;
        case AppFuncModuleManager.MODULE_PROBLEM:
          event = new AbstractFuncEvent.ProblemFuncEvent(buttonId);
          break;
        case AppFuncModuleManager.MODULE_TOOLS:
          event = new AbstractFuncEvent.ToolsFuncEvent(buttonId);
          break;
        case AppFuncModuleManager.MODULE_SHOPPING_CART:
          event = new AbstractFuncEvent.ShoppingCartFuncEvent(buttonId);
          break;
        case AppFuncModuleManager.MODULE_QUOTATION_LIST:
          event = new AbstractFuncEvent.QUOTATIONFuncEvent(buttonId);
          break;
        default:
          event = new AbstractFuncEvent.UnKnowFuncEvent(buttonId);
          break;
      }
      // The event reaches AppFuncAspectManager's singleton before the body runs, so tracking
      // happens even though the body does nothing.
      AppFuncAspectManager.getInstance().callAppFuncAspect(event);
    }
    // Stands in the place of the method's own body, which is empty.
    quotationBuyBody(pjp);
    return null;
  }

  /**
   * Creates the static part that quotationBuyAspect turns into a join point on each call.
   */
  private static void initJoinPoints() {
    Factory factory =
        new Factory("HomeDataAdapter.java", HomeDataAdapter.class);

    // The signature names quotationBuyAspect in HomeDataAdapter with no parameters and a void
    // return. quotationBuyAdvice relies on these values to find the annotated method.
    quotationBuyJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("a", "quotationBuyAspect",
            "com.zalsabex.three.home.HomeDataAdapter", "", "", "", "void"),
        1255);
  }

  /**
   * Empty: the tracked method has no work of its own besides the event dispatched in
   * quotationBuyAdvice.
   */
  private static final void quotationBuyBody(JoinPoint proceedingJoinPoint) {

  }

  /**
   * Converts a fraction to a two-digit uppercase hex byte, as used for a colour's alpha.
   */
  public static String percent2Hex(float percent) {
    // For example, 0.5 gives round(127.5) = 128, which is "80". A percent from 0 to 1 stays within
    // 0 to 255.
    int rgb = Math.round(255 * percent);
    String hex = Integer.toHexString(rgb);
    // Single-digit results are padded. For example, 0.02 gives round(5.1) = 5, which is padded
    // from "5" to "05".
    if (hex.length() < 2) {
      hex = "0" + hex;
    }
    return hex.toUpperCase();
  }
}
