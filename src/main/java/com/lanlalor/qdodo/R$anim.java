/*
 * Holds int identifiers for eight animation resources, numbered 0x7f040000 to 0x7f040007 in name
 * order; as compile-time constants, their values are copied into any class compiled against them.
 */
package com.lanlalor.qdodo;

public final class R$anim {
    /**
     * 从中间显示
     */
    public static final int fade_in=0x7f040000;
    /**
     * 从中间关闭
     */
    public static final int fade_out=0x7f040001;
    /**
     * 从底部打开
     */
    public static final int push_bottom_in=0x7f040002;
    /**
     * 从地步关闭
     */
    public static final int push_bottom_out=0x7f040003;
    /**
     * 从左边打开
     */
    public static final int push_left_in=0x7f040004;
    /**
     * 从左边关闭
     */
    public static final int push_left_out=0x7f040005;
    /**
     * 从右边打开
     */
    public static final int push_right_in=0x7f040006;
    /**
     * 从右边关闭
     */
    public static final int push_right_out=0x7f040007;
}
