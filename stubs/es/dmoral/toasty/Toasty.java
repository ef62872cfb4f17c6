// Replaces Toasty: normal() makes a Toast, not shown.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {
  static Config config = new Config();

  /**
   * Builds a bare TextView with no background or icon, unlike Toasty's styled toast layout.
   */
  public static Toast normal(Context c, CharSequence text) {
    TextView v = new TextView(c);
    v.setText(text);
    v.setTypeface(config.typeface);
    v.setTextSize(config.size);
    Toast t = new Toast(c);
    t.setView(v);
    return t;
  }

  public static class Config {
    Typeface typeface;
    int size = 16;

    public static Config getInstance() { return new Config(); }
    public Config setToastTypeface(Typeface t) { typeface = t; return this; }
    public Config setTextSize(int sp) { size = sp; return this; }
    // 只建 Toast 不展示，无需排队
    public Config allowQueue(boolean q) { return this; }
    public void apply() { config = this; }
  }
}
