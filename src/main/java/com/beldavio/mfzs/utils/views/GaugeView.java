package com.beldavio.mfzs.utils.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The panel's RAM gauge: a 270-degree dial filled to the share of memory in use, green below 60%,
 * orange below 85%, red above.
 */
public final class GaugeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float percent;

    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** Shows percent on the dial and, as "N%", in text. */
    public final void setPercent(float percent, TextView text) {
        this.percent = percent;
        text.setText((int) percent + "%");
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, 135, 270, false, paint);
        paint.setColor(percent < 60 ? Color.rgb(0x4c, 0xaf, 0x50) : percent < 85 ? Color.rgb(0xff, 0x98, 0x00) : Color.RED);
        canvas.drawArc(bounds, 135, 270 * percent / 100f, false, paint);
    }
}
