// Replaces MagicIndicator's ViewPagerHelper.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {
  public static void bind(MagicIndicator indicator, ViewPager pager) {
    pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      public void onPageSelected(int position) { indicator.onPageSelected(position); }
    });
    // Real bind adds only the listener, without this call.
    indicator.onPageSelected(pager.getCurrentItem());
  }
}
