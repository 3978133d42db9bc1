/*
 * Maps animation progress through a cubic Bezier easing curve that runs from (0,0) to (1,1),
 * shaped by the control points (x1,y1) and (x2,y2). The constructor samples the curve once into
 * parallel x and y arrays. getInterpolation binary-searches the x samples for the pair around the
 * input, then linearly interpolates between their y values. The arrays are written only during
 * construction and only read afterwards.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.widget;

import android.view.animation.Interpolator;

public class CubicBezierInterpolator implements Interpolator {

    /**
     * With 100 samples spaced 0.01 apart, t takes the values 0, 0.01, … 0.99.
     */
    private int sampleCount = 100;
    private float sampleStep = 0.01f;

    /**
     * Entries at the same index in xSamples and ySamples belong to the same t.
     */
    private float[] xSamples;
    private float[] ySamples;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        computeSamples(x1, y1, x2, y2);
    }

    // 计算贝塞尔曲线上的采样点
    private void computeSamples(float x1, float y1, float x2, float y2) {
        xSamples = new float[sampleCount];
        ySamples = new float[sampleCount];

        // p0 = (0, 0)
        // p1 = (x1, y1)
        // p2 = (x2, y2)
        // p3 = (1, 1)
        float c = 3.0f * x1;
        // These are the power-form coefficients of the Bezier in t. For x1=0.25 and x2=0.75:
        // c=0.75, b=0.75, a=-0.5, which gives x(0.5)=-0.0625+0.1875+0.375=0.5.
        float b = 3.0f * (x2 - x1) - c;
        float a = 1.0f - c - b;

        float c2 = 3.0f * y1;
        float b2 = 3.0f * (y2 - y1) - c2;
        float a2 = 1.0f - c2 - b2;

        float t = 0;
        for (int i = 0; i < sampleCount; i++) {
            // x = a3 * t^3 + a2 * t^2 + a1 * t + a0
            // y = a3' * t^3 + a2' * t^2 + a1' * t + a0'
            // p0 = 0, x0 = 0 => p0.x = 0 => a0 = 0
            // p0 = 0, y0 = 0 => p0.y = 0 => a0' = 0
            float t2 = t * t;
            float t3 = t2 * t;
            xSamples[i] = a * t3 + b * t2 + c * t;
            ySamples[i] = a2 * t3 + b2 * t2 + c2 * t;
            // t grows by repeated float addition, so later samples can drift slightly from exact
            // multiples of 0.01.
            t += sampleStep;
        }
    }

    @Override
    public float getInterpolation(float input) {
        if (input <= 0) {
            return 0;
        }
        if (input >= 1) {
            return 1;
        }

        // The search assumes xSamples increase with index. Each pass halves the bracket until
        // startIndex and endIndex are adjacent.
        int startIndex = 0;
        int endIndex = xSamples.length - 1;
        while (endIndex - startIndex > 1) {
            int middle = (endIndex + startIndex) / 2;
            if (input < xSamples[middle]) {
                endIndex = middle;
            } else {
                startIndex = middle;
            }
        }

        float xRange = xSamples[endIndex] - xSamples[startIndex];
        // Two equal neighbouring x values would make the division below divide by zero, so the
        // start sample's y is returned instead.
        if (xRange == 0) {
            return ySamples[startIndex];
        }
        float tInRange = input - xSamples[startIndex];
        float fraction = tInRange / xRange;
        float startY = ySamples[startIndex];
        float endY = ySamples[endIndex];
        // For example, with x=0.50,y=0.40 and x=0.51,y=0.42, an input of 0.505 gives fraction 0.5
        // and returns 0.41.
        return startY + fraction * (endY - startY);
    }
}
