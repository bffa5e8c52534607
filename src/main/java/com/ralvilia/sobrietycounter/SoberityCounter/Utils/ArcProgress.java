/*
 * Reads its look once from XML attributes in the constructor, sizes the arc's bounds in onMeasure
 * and redraws whenever setMax or setProgress is called. onDraw paints the whole arc in the
 * unfinished color, then the done part over it from the same start angle, then centers the number
 * and its suffix as one line, and finally the optional bottom text.
 */
package com.ralvilia.sobrietycounter.SoberityCounter.Utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ralvilia.sobrietycounter.R;

/**
 * An open arc that fills clockwise with progress / max, with the progress and its suffix text in
 * the middle and an optional text under the arc. Attributes: R.styleable.ArcProgress.
 */
public class ArcProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();

    private float arcAngle;
    private String bottomText;
    private float bottomTextSize;
    private int finishedStrokeColor;
    private int max;
    private int progress;
    private float strokeWidth;
    private String suffixText;
    private float suffixTextPadding;
    private float suffixTextSize;
    private int textColor;
    private float textSize;
    private int unfinishedStrokeColor;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ArcProgress, defStyleAttr, 0);
        try {
            arcAngle = a.getFloat(R.styleable.ArcProgress_arc_angle, 288f);
            bottomText = a.getString(R.styleable.ArcProgress_arc_bottom_text);
            bottomTextSize = a.getDimension(R.styleable.ArcProgress_arc_bottom_text_size, sp(10));
            finishedStrokeColor = a.getColor(R.styleable.ArcProgress_arc_finished_color, Color.WHITE);
            max = a.getInt(R.styleable.ArcProgress_arc_max, 100);
            progress = a.getInt(R.styleable.ArcProgress_arc_progress, 0);
            strokeWidth = a.getDimension(R.styleable.ArcProgress_arc_stroke_width, dp(4));
            suffixText = a.getString(R.styleable.ArcProgress_arc_suffix_text);
            suffixTextPadding = a.getDimension(R.styleable.ArcProgress_arc_suffix_text_padding, dp(4));
            suffixTextSize = a.getDimension(R.styleable.ArcProgress_arc_suffix_text_size, sp(15));
            textColor = a.getColor(R.styleable.ArcProgress_arc_text_color, Color.WHITE);
            textSize = a.getDimension(R.styleable.ArcProgress_arc_text_size, sp(18));
            unfinishedStrokeColor = a.getColor(R.styleable.ArcProgress_arc_unfinished_color, Color.argb(80, 255, 255, 255));
        } finally {
            a.recycle();
        }
        // With no suffix attribute set, the centre reads as a percentage, such as "40%".
        if (suffixText == null) {
            suffixText = "%";
        }
        // A stroke style makes drawArc draw only the outline, and round caps extend each end by
        // half the stroke width.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /**
     * Zero or negative values are ignored, so a max set through this method never makes the sweep
     * in onDraw divide by zero.
     */
    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    /**
     * Progress is not clamped here: onDraw clamps it for the arc but prints the raw value, so
     * progress 150 with max 100 shows a full arc and "150".
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The stroke is centered on the oval's edge, so insetting by half the stroke keeps it
        // inside the view: width 200 with stroke 4 gives a rect from 2 to 198.
        float half = strokeWidth / 2f;
        rectF.set(half, half, width - half, height - half);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Canvas angles run clockwise from 3 o'clock, so 270 is the top. With the default 288 the
        // arc starts at 126 and ends at 414 (54), leaving a 72-degree gap centred at the bottom.
        float startAngle = 270 - arcAngle / 2f;
        // Example: arcAngle 288, progress 25, max 100 gives 288 * 25 / 100 = 72 degrees done.
        // Negative progress draws nothing.
        float finishedSweepAngle = arcAngle * Math.max(0, Math.min(progress, max)) / (float) max;

        paint.setStrokeWidth(strokeWidth);
        paint.setColor(unfinishedStrokeColor);
        canvas.drawArc(rectF, startAngle, arcAngle, false, paint);
        paint.setColor(finishedStrokeColor);
        canvas.drawArc(rectF, startAngle, finishedSweepAngle, false, paint);

        String text = String.valueOf(progress);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        // ascent is negative, so this sum is minus the text height, and the baseline sits half a
        // text height below centre: height 200, ascent -20, descent 5 gives -15 and a baseline of
        // 107.5.
        float textHeight = textPaint.descent() + textPaint.ascent();
        float textBaseline = (getHeight() - textHeight) / 2f;
        float textWidth = textPaint.measureText(text);
        textPaint.setTextSize(suffixTextSize);
        float suffixWidth = textPaint.measureText(suffixText);
        // Centers number, padding and suffix as one group: width 200, number 40, padding 4, suffix
        // 16 gives x = 70.
        float textX = (getWidth() - textWidth - suffixTextPadding - suffixWidth) / 2f;
        // A single paint draws both texts, so its size is switched back before each draw. The
        // suffix shares the number's baseline.
        textPaint.setTextSize(textSize);
        canvas.drawText(text, textX, textBaseline, textPaint);
        textPaint.setTextSize(suffixTextSize);
        canvas.drawText(suffixText, textX + textWidth + suffixTextPadding, textBaseline, textPaint);

        if (bottomText != null && !bottomText.isEmpty()) {
            textPaint.setTextSize(bottomTextSize);
            float bottomWidth = textPaint.measureText(bottomText);
            // Raising the baseline by the descent keeps the bottom text's descenders inside the
            // view.
            canvas.drawText(bottomText, (getWidth() - bottomWidth) / 2f, getHeight() - textPaint.descent(), textPaint);
        }
    }
}
