/*
 * Mutable float coordinate pair, the value type that PointEvaluator interpolates.
 */
package com.uk.vpn.sign.widget;

public class Point {
    public float coordX;
    public float coordY;

    public Point(float coordX, float coordY) {
        this.coordX = coordX;
        this.coordY = coordY;
    }
}
