/*
 * A section list item that is either a header carrying headContent or a content row carrying a
 * PointBean.ListBean. setHeader chooses which, and isHeader reports it to the section base class;
 * a new item is a content row.
 */
package com.zalsabex.three.repo.api;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class SectionBean extends JSectionEntity {
  private String headContent;

  private boolean isHeader;
  /**
   *标签数据
   **/
  public String getHeadContent() {
    return headContent;
  }
  public void setHeadContent(String headContent) {
    this.headContent = headContent;
  }


  /**
   *内容数据
   **/
  public PointBean.ListBean getPointBean() {
    return pointBean;
  }

  public void setPointBean(PointBean.ListBean pointBean) {
    this.pointBean = pointBean;
  }

  private PointBean.ListBean pointBean;

  public void setHeader(boolean header) {
    isHeader = header;
  }


  @Override public boolean isHeader() {
    return isHeader;
  }
}
