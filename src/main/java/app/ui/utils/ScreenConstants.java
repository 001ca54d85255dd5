/*
 * Shared UI constants: a divider width of half a dp converted to pixels when the class loads, and
 * a two-row state table whose first row is the focused state.
 */
package app.ui.utils;

import com.vk.core.util.Screen;

public final class ScreenConstants
{

      public static final  ScreenConstants INSTANCE = new ScreenConstants();
      public static final int DIVIDER_WIDTH = Screen.dp(0.5F);
      public static final int[][] FOCUS_COLOR_STATES =

              new int[][]{{android.R.attr.state_focused}, {0}};

}
