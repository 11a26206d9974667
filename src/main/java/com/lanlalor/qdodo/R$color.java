/*
 * Maps color names to fixed int resource identifiers that share the high half 0x7f07, with low
 * halves running 0x00 through 0x13 and no gaps. The names baseBlue and baseblue differ only in
 * case and are two separate constants, 0x7f070009 and 0x7f07000b. Each value is a compile-time
 * constant, so callers keep copies and see a renumbering only after recompiling.
 */
package com.lanlalor.qdodo;

public final class R$color {
    public static final int black=0x7f070001;
    public static final int green=0x7f070002;
    public static final int white=0x7f070003;
    public static final int yellow=0x7f070004;
    public static final int red=0x7f070005;
    public static final int blue=0x7f070006;
    public static final int gray=0x7f070007;
    public static final int orange=0x7f070008;
    /**
     * transparent has the lowest value, 0x7f070000, although it is declared after black at
     * 0x7f070001, so declaration order here does not match numbering.
     */
    public static final int transparent=0x7f070000;
    /**
     * 主题蓝色
     */
    public static final int baseBlue=0x7f070009;
    /**
     * 主题灰色
     */
    public static final int baseGray=0x7f07000a;
    /**
     * 主题蓝色
     */
    public static final int baseblue=0x7f07000b;
    /**
     * 文字黑色
     */
    public static final int baseblack=0x7f07000c;
    /**
     * 主题背景
     */
    public static final int basewhite=0x7f07000d;
    /**
     * 删除组件颜色
     */
    public static final int deletecolor=0x7f07000e;
    /**
     * 扫码成功结果背景
     */
    public static final int result_view=0x7f07000f;
    /**
     * 扫码窗口背景
     */
    public static final int viewfinder_mask=0x7f070010;
    /**
     * 可产生结果的点
     */
    public static final int possible_result_points=0x7f070011;
    public static final int titleColor=0x7f070012;
    public static final int touchColor=0x7f070013;
}
