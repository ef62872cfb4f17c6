// Replaces SmartRefreshLayout 1.x, on top of 2.0.6.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SimpleMultiPurposeListener extends SimpleMultiListener {
  public void onRefresh(RefreshLayout l) { }
  public void onLoadMore(RefreshLayout l) { }
  public void onHeaderMoving(RefreshHeader h, boolean d, float p, int o, int hh, int m) { }

  public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout l) { onRefresh((RefreshLayout) l); }
  public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout l) { onLoadMore((RefreshLayout) l); }
  public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader h, boolean d, float p, int o, int hh, int m) {
    // Headers without the 1.x interface arrive as null; real 1.x always passes the header itself.
    onHeaderMoving(h instanceof RefreshHeader ? (RefreshHeader) h : null, d, p, o, hh, m);
  }
}
