/*
 * Plain holder for two pixel coordinates; the captcha fills it from the hole when the puzzle is
 * solved.
 */
package com.quavelor.library.captcha;

/**
 * 拼图缺口的位置（px，相对于图片左上角）
 */
public class PositionInfo {
    public int left;
    public int top;

    public PositionInfo(int left, int top) {
        this.left = left;
        this.top = top;
    }
}
