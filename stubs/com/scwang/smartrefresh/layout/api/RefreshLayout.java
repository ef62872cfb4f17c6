// Replaces SmartRefreshLayout 1.x, on top of 2.0.6.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout { }
