// Replaces SmartRefreshLayout 1.x, on top of 2.0.6.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {
  static {
    if (sHeaderCreator == null) setDefaultRefreshHeaderCreator((c, l) -> new Header(c));
    if (sFooterCreator == null) setDefaultRefreshFooterCreator((c, l) -> new ClassicsFooter(c));
  }

  public SmartRefreshLayout(Context c, AttributeSet a) { super(c, a); }

  public void setOnMultiPurposeListener(SimpleMultiPurposeListener l) { setOnMultiListener(l); }

  static class Header extends ClassicsHeader implements RefreshHeader {
    Header(Context c) { super(c); }
  }
}
