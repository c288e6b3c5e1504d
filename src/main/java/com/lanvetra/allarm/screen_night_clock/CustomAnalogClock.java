/*
 * Draws an analog clock face on a black background: an outline circle, a center dot, the twelve
 * numerals, and hour, minute and second hands read from the current Calendar. All sizes are
 * computed once, on the first onDraw, from the view's size at that moment, and kept in fields for
 * every later draw. Each draw step shares one Paint. drawDial resets it first, so the later steps
 * keep its white color, stroke width 5 and anti-aliasing unless they set their own.
 */
package com.lanvetra.allarm.screen_night_clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.helper.ColorsUtils;

import java.util.Calendar;

public class CustomAnalogClock extends View {
    private int height;
    private int width = 0;
    private int margin = 0;
    private int textSize = 0;
    private int[] numerals = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    private Rect textBounds = new Rect();
    private Paint paint;
    private int padding = 0;
    private int handTail;
    private int handLength = 0;
    private int radius = 0;
    private boolean initialized;

    public CustomAnalogClock(Context context) {
        super(context);
    }

    public CustomAnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAnalogClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initLayout() {
        height = getHeight();
        width = getWidth();
        // margin is never changed in this class, so padding is always 50 px; it keeps the numerals
        // inside the outline circle.
        padding = margin + 50;
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                13, getResources().getDisplayMetrics());

        int min = Math.min(height, width);
        // Example: a 700 by 900 view gives min 700, radius 350 - 50 = 300, handTail 35 and
        // handLength 100.
        radius = min / 2 - padding;
        handTail = min / 20;
        handLength = min / 7;

        paint = new Paint();
        initialized = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!initialized) {
            initLayout();
        }
        canvas.drawColor(Color.BLACK);


        drawDial(canvas);
        drawCenter(canvas);
        drawNumerals(canvas);
        drawHands(canvas);

        // Asks for another draw in 500 ms; the invalidate() below also asks for one on the next
        // frame.
        postInvalidateDelayed(500);
        invalidate();
    }

    private void drawHand(Canvas canvas, double loc, String hand, int colorType) {
        // loc counts sixtieths of a turn clockwise from 12, since canvas y grows downward: loc 0
        // gives -π/2 (straight up) and loc 15 gives 0 (pointing right).
        double angle = Math.PI * loc / 30 - Math.PI / 2;
        int handRadius = 0;
        // Any other name leaves handRadius at 0. With radius 300, handTail 35 and handLength 100,
        // the hour hand is 165 px, the minute hand 255 and the second hand 265.
        switch (hand) {
            case "handhour":
                handRadius = radius - handTail - handLength;
                break;
            case "handminute":
                handRadius = radius - handTail - 10;
                break;
            case "handsecond":
                handRadius = radius - handTail;
                break;
        }

        paint.setColor(ColorsUtils.getColor(colorType, getContext()));

        canvas.drawLine(width / 2, height / 2,
                (float) (width / 2 + Math.cos(angle) * handRadius),
                (float) (height / 2 + Math.sin(angle) * handRadius),
                paint);
    }

    private void drawHands(Canvas canvas) {
        Calendar c = Calendar.getInstance();

        float hour = c.get(Calendar.HOUR_OF_DAY);
        // Hour 14 becomes 2; hour 12 stays 12 and maps to loc 60, which points the same way as 0.
        hour = hour > 12 ? hour - 12 : hour;
        float fractionalHour = (hour + c.get(Calendar.MINUTE) / 60f);
        // Five loc units per hour: 14:30 gives 2.5 hours and loc 12.5, halfway between the 2 and
        // the 3.
        double hourLoc = 5 * fractionalHour;
        drawHand(canvas, hourLoc, "handhour", R.color.colorWhite);
        drawHand(canvas, c.get(Calendar.MINUTE), "handminute", R.color.colorWhite);
        drawHand(canvas, c.get(Calendar.SECOND), "handsecond", R.color.colorRed);
    }

    private void drawNumerals(Canvas canvas) {

        paint.setTextSize(textSize);

        for (int number : numerals) {
            String tmp = String.valueOf(number);
            paint.getTextBounds(tmp, 0, tmp.length(), textBounds);
            // Number 3 gives angle 0 (right) and 12 gives 3π/2 (up).
            double angle = Math.PI / 6 * (number - 3);
            // Shifting x left by half the text width and y down by half its height, with y as the
            // baseline, centers each numeral on its point of the circle.
            int x = (int) (width / 2 + Math.cos(angle) * radius
                    - textBounds.width() / 2);
            int y = (int) (height / 2 + Math.sin(angle) * radius
                    + textBounds.height() / 2);
            canvas.drawText(tmp, x, y, paint);
        }
    }

    private void drawCenter(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        // No color is set here, so the dot keeps the white from drawDial; that only holds while
        // drawDial runs first.
        canvas.drawCircle(width / 2, height / 2, 12, paint);
    }

    private void drawDial(Canvas canvas) {
        paint.reset();
        paint.setColor(ColorsUtils.getColor(android.R.color.white, getContext()));
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        // radius + padding - 10 equals min/2 - 10, so the outline is 340 px for min 700 and lies
        // outside the numerals.
        canvas.drawCircle(width / 2, height / 2,
                radius + padding - 10, paint);
    }
}
