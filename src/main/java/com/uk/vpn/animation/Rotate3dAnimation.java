package com.uk.vpn.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

// turns the view half a turn about its Y axis, like a card flipped over
public class Rotate3dAnimation extends Animation {
    private final float mCenterX;
    private final float mCenterY;
    private final boolean mReverse;
    private final Camera mCamera = new Camera();
    private InterpolatedTimeListener mListener;

    public interface InterpolatedTimeListener {
        void onInterpolatedTime(float interpolatedTime);
    }

    public Rotate3dAnimation(float centerX, float centerY, boolean reverse) {
        mCenterX = centerX;
        mCenterY = centerY;
        mReverse = reverse;
        // Each run lasts 500 ms.
        setDuration(500);
    }

    public void setInterpolatedTimeListener(InterpolatedTimeListener listener) {
        mListener = listener;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The listener sees every frame's time before the matrix is set.
        if (mListener != null) {
            mListener.onInterpolatedTime(interpolatedTime);
        }
        // At 0.25 this gives 45 degrees. At 0.75 it gives 135 - 180 = -45, so the turn never goes
        // past edge-on.
        float degrees = 180 * interpolatedTime;
        if (interpolatedTime > 0.5f) {
            // the second half comes round from the other side, so the view ends facing front
            degrees -= 180;
        }
        final Matrix matrix = t.getMatrix();
        // The camera is reused for every frame; save and restore keep each frame's rotation from
        // adding to the last.
        mCamera.save();
        // Reverse turns the same path the other way.
        mCamera.rotateY(mReverse ? -degrees : degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        // Moving the centre to the origin before rotating and back after turns the view about
        // (centerX, centerY), not its top-left corner.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
