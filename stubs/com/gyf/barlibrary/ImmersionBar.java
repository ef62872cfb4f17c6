// Replaces ImmersionBar 2.x, on top of 3.2.2.
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;

public class ImmersionBar {
  final com.gyf.immersionbar.ImmersionBar bar;

  ImmersionBar(Activity a) { bar = com.gyf.immersionbar.ImmersionBar.with(a); }

  public static ImmersionBar with(Activity a) { return new ImmersionBar(a); }
  public ImmersionBar fitsSystemWindows(boolean f) { bar.fitsSystemWindows(f); return this; }
  public ImmersionBar statusBarDarkFont(boolean d, float a) { bar.statusBarDarkFont(d, a); return this; }
  public ImmersionBar statusBarColor(int c) { bar.statusBarColor(c); return this; }
  public void init() { bar.init(); }
  // 3.x 随 Activity 销毁自行释放
  public void destroy() { }

  public static int getStatusBarHeight(Activity a) { return com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(a); }
  public static int getNavigationBarHeight(Activity a) { return com.gyf.immersionbar.ImmersionBar.getNavigationBarHeight(a); }
  public static void setTitleBar(Activity a, View v) { com.gyf.immersionbar.ImmersionBar.setTitleBar(a, v); }
}
