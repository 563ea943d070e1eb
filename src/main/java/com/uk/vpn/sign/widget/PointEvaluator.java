/*
 * Lets a value animator tween Point objects, making a new Point for each frame.
 */
package com.uk.vpn.sign.widget;

import android.animation.TypeEvaluator;

// moves linearly between two points
public class PointEvaluator implements TypeEvaluator<Point> {

    @Override
    public Point evaluate(float fraction, Point startValue, Point endValue) {
        // Example: fraction 0.25 from (0, 0) to (100, 40) gives (25, 10).
        return new Point(startValue.coordX + fraction * (endValue.coordX - startValue.coordX),
                startValue.coordY + fraction * (endValue.coordY - startValue.coordY));
    }
}
