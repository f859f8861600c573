/*
 * Holds the geometry of one interaction: integer start and end points, the size of the view they
 * fall in, fractional down and up coordinates, and two more integers kept in clickAreaPercent and
 * scene. Callers in this package, such as WebViewLoader and SplashCallback, write the public
 * fields directly. The private accessors wrap those same fields. buildPointMaps regroups the down
 * and up doubles into one map per axis, and toString prints every field in a fixed order.
 */
package com.bradetro.sdk.ad.api;

import com.bradetro.sdk.crypto.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TouchMetrics {

    /**
     * WebViewLoader fills the start and end points from the page's JSON message, while
     * SplashCallback sets all four to 0.
     */
    public int startX;

    public int startY;

    public int endX;

    public int endY;

    /**
     * The view's pixel size is copied from getWidth and getHeight when the record is built, so it
     * is 0 if that view has not been laid out yet.
     */
    public int viewWidth;

    public int viewHeight;

    /**
     * The fractional down and up positions are package-private, unlike the int fields, and stay
     * 0.0 unless code in this package or the private setters assign them.
     */
    double downX;

    double downY;

    double upX;

    double upY;

    /**
     * This field is read and written through getTouchCount and setTouchCount, so the accessor
     * names and the field name do not match.
     */
    public int clickAreaPercent;

    public int scene;

    private int getStartX() {
        return startX;
    }

    private int getStartY() {
        return startY;
    }

    private int getEndX() {
        return endX;
    }

    private int getEndY() {
        return endY;
    }

    private int getViewWidth() {
        return viewWidth;
    }

    private int getViewHeight() {
        return viewHeight;
    }

    private int getTouchCount() {
        return clickAreaPercent;
    }

    private int getScene() {
        return scene;
    }

    private double getDownX() {
        return downX;
    }

    private double getDownY() {
        return downY;
    }

    private double getUpX() {
        return upX;
    }

    private double getUpY() {
        return upY;
    }

    private void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    private void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    private void setStartX(int startX) {
        this.startX = startX;
    }

    private void setStartY(int startY) {
        this.startY = startY;
    }

    private void setEndX(int endX) {
        this.endX = endX;
    }

    private void setEndY(int endY) {
        this.endY = endY;
    }

    private void setDownX(double downX) {
        this.downX = downX;
    }

    private void setDownY(double downY) {
        this.downY = downY;
    }

    private void setUpX(double upX) {
        this.upX = upX;
    }

    private void setUpY(double upY) {
        this.upY = upY;
    }

    private void setTouchCount(int touchCount) {
        this.clickAreaPercent = touchCount;
    }

    private void setScene(int scene) {
        this.scene = scene;
    }

    /**
     * Returns two maps, one per axis. The first is tagged with index 0 and carries downX and upX;
     * the second is tagged with index 1 and carries downY and upY. For example, downX 12.5 and upX
     * 14.0 give an Integer 0 and Doubles 12.5 and 14.0 in the first map. The three keys in a map
     * must decode to distinct strings, or later puts overwrite earlier ones.
     */
    private List<Map<String, Object>> buildPointMaps() {
        List<Map<String, Object>> points = new ArrayList<>();

        Map<String, Object> xPoint = new HashMap<>();
        xPoint.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        xPoint.put(StringDecoder.decode(new byte[]{}, new byte[]{}), downX);
        xPoint.put(StringDecoder.decode(new byte[]{}, new byte[]{}), upX);
        points.add(xPoint);

        Map<String, Object> yPoint = new HashMap<>();
        yPoint.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        yPoint.put(StringDecoder.decode(new byte[]{}, new byte[]{}), downY);
        yPoint.put(StringDecoder.decode(new byte[]{}, new byte[]{}), upY);
        points.add(yPoint);

        return points;
    }

    /**
     * Appends each decoded label followed by its field's value, in the order width, height, start
     * x/y, end x/y, down x/y, up x/y, clickAreaPercent, scene, and then a closing brace. Doubles
     * print in Double's form, so 3 appears as 3.0.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(viewWidth);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(viewHeight);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(startX);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(startY);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(endX);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(endY);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(downX);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(downY);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(upX);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(upY);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(clickAreaPercent);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(scene);
        sb.append("}");
        return sb.toString();
    }
}
