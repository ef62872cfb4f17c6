// Replaces MagicIndicator: marks the selected page's title.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class MagicIndicator extends FrameLayout {
  public MagicIndicator(Context c, AttributeSet a) { super(c, a); }

  public void setNavigator(LinearLayout navigator) {
    removeAllViews();
    addView(navigator, -1, -1);
  }

  /**
   * Only sets selected flags; the real indicator forwards this to its navigator.
   */
  public void onPageSelected(int position) {
    LinearLayout nav = (LinearLayout) getChildAt(0);
    for (int i = 0; nav != null && i < nav.getChildCount(); i++) nav.getChildAt(i).setSelected(i == position);
  }
}
