/*
 * Draws a red count circle near the top of a radio button after its normal drawing. setBadgeNumber
 * stores the count and redraws, and onDraw skips the circle for zero or negative counts.
 */
package com.obdavex.business.widget.radiobutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 底部导航按钮，右上角画数量角标；数量为0时不画。
 */
public class BadgeRadioButton extends RadioButton {
    private int badgeNumber;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        invalidate();
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeNumber <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 8 * density;
        // The centre is 14 dp right of the horizontal middle and 10 dp down (8 dp radius plus 2
        // dp), so at density 2 on a 200 px wide button it is at (128, 20).
        float cx = getWidth() / 2f + 14 * density;
        float cy = radius + 2 * density;
        paint.setColor(Color.parseColor("#FF4647"));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(10 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // Counts above 99 show as "99+", so 150 draws "99+" and 42 draws "42".
        String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        // Ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down to centre the glyphs on cy.
        canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
