/*
 * Maps an animation fraction through a cubic Bezier curve that runs from (0,0) to (1,1), with its
 * two control points given to the constructor. Each call rebuilds the polynomial coefficients from
 * the control points and solves x(t) = input for t with Newton's method. It then returns y at that
 * t.
 */
package app.interpolation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * Cubic-bezier interpolator.
 */

public class CubicBezierInterpolator implements Interpolator {

    public PointF startPoint;
    public PointF endPoint;
    public PointF cubicTerm = new PointF();
    public PointF quadraticTerm = new PointF();
    public PointF linearTerm = new PointF();

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        PointF startPoint = new PointF(x1, y1);
        PointF endPoint = new PointF(x2, y2);
        // Only the x coordinates are limited to [0, 1], which keeps x(t) tied to the input; the y
        // values may go outside that range, so the output can overshoot.
        if (startPoint.x < 0 || startPoint.x > 1) {
            throw new IllegalArgumentException("startX value must be in the range [0, 1]");
        }
        if (endPoint.x < 0 || endPoint.x > 1) {
            throw new IllegalArgumentException("endX value must be in the range [0, 1]");
        }
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    @Override
    public float getInterpolation(float input) {
        // ax^3 + bx^2 + cx + d = output
        linearTerm.x = 3 * startPoint.x;
        // For control x values 0.25 and 0.75: c = 0.75, b = 3*0.5 - 0.75 = 0.75, a = 1 - 0.75 -
        // 0.75 = -0.5, so x(1) = a + b + c = 1.
        quadraticTerm.x = 3 * (endPoint.x - startPoint.x) - linearTerm.x;
        cubicTerm.x = 1 - linearTerm.x - quadraticTerm.x;

        // ay^3 + by^2 + cy + d = output
        linearTerm.y = 3 * startPoint.y;
        quadraticTerm.y = 3 * (endPoint.y - startPoint.y) - linearTerm.y;
        cubicTerm.y = 1 - linearTerm.y - quadraticTerm.y;

        float t = input;

        // The loop starts from t = input and runs at most 13 Newton steps. It stops early once
        // x(t) is within 1e-3 of the input.
        int iterationCount = 14;
        // Newton's method: solve x(t) = input for t
        for (int i = 1; i < iterationCount; ++i) {
            float var = t * (t * (cubicTerm.x * t + quadraticTerm.x) + linearTerm.x) - input;
            if (Math.abs(var) < 1e-3) {
                break;
            }
            // The Newton step divides by the derivative 3at^2 + 2bt + c.
            t -= var / (t * (3 * cubicTerm.x * t + 2 * quadraticTerm.x) + linearTerm.x);
        }

        // The constant term d is zero because the curve starts at the origin, so only the three
        // terms are summed.
        return t * (t * (cubicTerm.y * t + quadraticTerm.y) + linearTerm.y);
    }

}
