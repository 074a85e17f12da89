package com.dordatix.desktop.print.design.utils;

/**
 * Page geometry of the report being built, in points: set by Page, read by the builders.
 */
public class JValues {

    public static int PAGE_WIDTH = 595;
    public static int PAGE_HEIGHT = 842;
    public static int PAGE_MARGIN = 20;
    public static int FULL_WIDTH = 555;
    public static int FULL_HEIGHT = 802;
}
