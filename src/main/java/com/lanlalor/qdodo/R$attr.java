package com.lanlalor.qdodo;

/**
 * These are attribute IDs with type 0x01. They name custom XML attributes, not their values, which
 * are read through obtainStyledAttributes. Listing order is not ID order: allowSingleTap is
 * 0x7f010008, while border_thickness is entry 0x0000.
 */
public final class R$attr {
    /**
     * <pre>
     *           LinearLayout Attributes
     *           
     * 为了删除组件设计的属性
     * </pre>
     */
    public static final int allowSingleTap=0x7f010008;
    /**
     * 为了删除组件设计的属性
     */
    public static final int animateOnClick=0x7f010009;
    /**
     * 边框厚度
     */
    public static final int border_thickness=0x7f010000;
    /**
     * 边框的内部颜色
     */
    public static final int border_inside_color=0x7f010001;
    /**
     * 边框的外部颜色
     */
    public static final int border_outside_color=0x7f010002;
    /**
     *           SlidingDrawer Attributes
     *           
     * LinearLayout Attributes
     * 
     * 为了删除组件设计的属性
     * 
     * LinearLayout Attributes
     * 
     * 为了删除组件设计的属性
     */
    public static final int direction=0x7f010003;
    /**
     * 为了删除组件设计的属性
     */
    public static final int handle=0x7f010004;
    /**
     * 为了删除组件设计的属性
     */
    public static final int content=0x7f010005;
    /**
     * 为了删除组件设计的属性
     */
    public static final int bottomOffset=0x7f010006;
    /**
     * 为了删除组件设计的属性
     */
    public static final int topOffset=0x7f010007;
    /**
     * <pre>
     *           SwipeItemLinearLayout Attributes
     *           
     * LinearLayout Attributes
     * </pre>
     */
    public static final int right_width=0x7f01000a;
}
