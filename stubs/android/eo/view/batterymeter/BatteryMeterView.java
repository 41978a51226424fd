package eo.view.batterymeter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the eo.view batterymeter library, which is not served here: an upright battery
 * outline with its terminal on top, filled from the bottom to the charge level (0-100). With no
 * level set the battery is drawn empty. While charging, the fill takes the charging colour.
 */
public class BatteryMeterView extends View {

    private Integer chargeLevel;
    private boolean charging;
    private int color = Color.DKGRAY;
    private final int chargingColor = Color.rgb(76, 175, 80);

    public BatteryMeterView(Context context) {
        super(context);
    }

    public BatteryMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Integer getChargeLevel() {
        return chargeLevel;
    }

    /**
     * @param chargeLevel 0-100, clamped; null for unknown
     */
    public void setChargeLevel(Integer chargeLevel) {
        this.chargeLevel = chargeLevel == null ? null : Math.max(0, Math.min(100, chargeLevel));
        invalidate();
    }

    public boolean isCharging() {
        return charging;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
        invalidate();
    }

    /**
     * Colour of the outline and of the fill when not charging.
     */
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float stroke = Math.max(1f, width / 12);
        float terminal = height / 12;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawRect(left + width / 3, top, left + width * 2 / 3, top + terminal, paint);
        RectF body = new RectF(left + stroke / 2, top + terminal + stroke / 2, left + width - stroke / 2, top + height - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawRoundRect(body, stroke, stroke, paint);
        if (chargeLevel != null && chargeLevel > 0) {
            body.inset(stroke, stroke);
            body.top = body.bottom - body.height() * chargeLevel / 100f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(charging ? chargingColor : color);
            canvas.drawRect(body, paint);
        }
    }
}
