/*
 * Holds arrays of attribute ids: an empty array, and arrays of six, two and one ids. The single id
 * in primaryAttrs also appears in fullAttrs.
 */
package i.q.b.verification.attrs;

public final class ResourceIds {
  public static final int[] emptyAttrs = new int[0];

  public static final int[] fullAttrs = new int[]{
      (int) 2130969667,
      (int) 2130969746,
      (int) 2130969821,
      (int) 2130969822,
      (int) 2130969932,
      (int) 2130969946
  };

  public static final int[] pairAttrs = new int[]{
      (int) 2130969824,
      (int) 2130970019
  };

  public static final int[] primaryAttrs = new int[]{
      (int) 2130969822
  };
}
