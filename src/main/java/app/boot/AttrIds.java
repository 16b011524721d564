/*
 * Three static arrays of attribute ids, filled once at class load and shared by every reader, so
 * changing an element or its position affects every user.
 */
package app.boot;

public final class AttrIds
{
  public static final int[] cardViewAttrs;
  public static final int[] ratingBarAttrs;
  public static final int[] themeAttrs;
  
  static
  {
    themeAttrs = new int[] { 2130903837, 2130903910, 2130903911, 2130903912, 2130903913, 2130903914 };
    cardViewAttrs = new int[] { 2130903196, 2130903769 };
    ratingBarAttrs = new int[] { 16842948, 2130903385, 2130903386, 2130903387 };
  }
}
