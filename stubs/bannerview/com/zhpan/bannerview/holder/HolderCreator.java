// Stand-in for BannerViewPager's holder factory: makes one ViewHolder per page.
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
