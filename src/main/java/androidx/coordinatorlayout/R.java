package androidx.coordinatorlayout;

public final class R {
  private R() {}

  public static final class attr {
    public static int coordinatorLayoutStyle = 2130903316;

    public static int keylines = 2130903592;

    public static int layout_anchor = 2130903604;

    public static int layout_anchorGravity = 2130903605;

    /**
     * Behavior implementation for this view. Also accessible via the XML
     * shorthand <code>app:layout_behavior="&lt;java.qualified.class.name.of.WidgetBehavior&gt;</code>
     */
    public static int layout_behavior = 2130903606;

    public static int layout_dodgeInsetEdges = 2130903651;

    public static int layout_insetEdge = 2130903663;

    public static int layout_keyline = 2130903664;

    public static int statusBarBackground = 2130903970;

    private attr() {}
  }

  public static final class style {
    public static int Widget_Support_CoordinatorLayout = 2131821654;

    private style() {}
  }

  public static final class styleable {
    public static int CoordinatorLayout_keylines;

    /** A {@link android.graphics.drawable.Drawable} to set as the status bar background. */
    public static int CoordinatorLayout_statusBarBackground = 1;

    /** Standard gravity constant that a child supplies to its parent. */
    public static int CoordinatorLayout_Layout_android_layout_gravity;

    /**
     * This symbol is the offset where the layout_anchor attribute can be
     * found in the int array {@link #CoordinatorLayout_Layout}.
     */
    public static int CoordinatorLayout_Layout_layout_anchor = 1;

    /** Gravity to place the attached view relative to its anchor. */
    public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;

    /** Behavior implementation for this view. */
    public static int CoordinatorLayout_Layout_layout_behavior = 3;

    /** Which inset edges this view dodges. */
    public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;

    /** Which edge of the layout this view insets. */
    public static int CoordinatorLayout_Layout_layout_insetEdge = 5;

    /** Keyline to anchor the view to. */
    public static int CoordinatorLayout_Layout_layout_keyline = 6;

    public static int[] CoordinatorLayout = {2130903592, 2130903970};

    public static int[] CoordinatorLayout_Layout = {16842931, 2130903604, 2130903605, 2130903606, 2130903651,
        2130903663, 2130903664};

    private styleable() {}
  }

  public static final class id {
    public static int bottom = 2131230810;

    public static int end = 2131230885;

    public static int left = 2131230941;

    public static int none = 2131231020;

    public static int right = 2131231059;

    public static int start = 2131231131;

    public static int top = 2131231182;

    private id() {}
  }
}
