/*
 * Draws a ring-shaped progress indicator with an optional centred rich-text label. Colours,
 * widths, text, max, style and start angle come from XML attributes once, in the constructor. The
 * setters change a field and request a redraw, and onDraw recomputes all geometry from the current
 * view size each time. The shared Paint is reused for the ring and the arc, so its style must be
 * reset at the start of every draw.
 */
package cn.velnorex.mobile.canvas;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import cn.velnorex.mobile.R;

/**
 * 圆环进度条：底环、按进度画的弧，以及居中的HTML文字（支持 br、font、big）
 */
public class RoundProgressBar extends View {
	/**
	 * Values of the style attribute: STROKE draws the progress as an arc along the ring, FILL as a
	 * filled wedge from the centre.
	 */
	public static final int STROKE = 0;
	public static final int FILL = 1;

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

	private int roundColor;
	private int roundProgressColor;
	private float roundWidth;
	private String text;
	private int textColor;
	private float textSize;
	private int max;
	private boolean textIsDisplayable;
	private int style;
	/**
	 * Start angle of the arc in Canvas degrees, where 0 points right and angles grow clockwise;
	 * the default -90 starts at the top.
	 */
	private int beginDegree;

	/**
	 * Stored unclamped; onDraw clamps it into 0..max when it computes the sweep.
	 */
	private int progress;

	/**
	 * Reads every setting from the RoundProgressBar styleable, and dimension defaults are raw
	 * pixels, not dp. There is only this attribute constructor, so the view can be inflated from
	 * XML but has no one-argument constructor for code.
	 */
	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = a.getColor(R.styleable.RoundProgressBar_roundColor, Color.rgb(166, 166, 166));
		roundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
		roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth, 10);
		text = a.getString(R.styleable.RoundProgressBar_text);
		textColor = a.getColor(R.styleable.RoundProgressBar_textColor, Color.BLACK);
		textSize = a.getDimension(R.styleable.RoundProgressBar_textSize, 15);
		max = a.getInt(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = a.getInt(R.styleable.RoundProgressBar_style, STROKE);
		beginDegree = a.getInt(R.styleable.RoundProgressBar_beginDegree, -90);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// centre is half the shorter side, and subtracting half the stroke keeps the ring inside
		// the view: a 200x100 view with roundWidth 10 gives centre 50 and radius 45, so the stroke
		// spans 40 to 50 from the middle.
		int centre = Math.min(getWidth(), getHeight()) / 2;
		float radius = centre - roundWidth / 2;

		// 底环
		paint.setColor(roundColor);
		// Reset to STROKE on every draw because the FILL branch below switches the shared paint to
		// FILL_AND_STROKE.
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);

		// 进度弧
		paint.setColor(roundProgressColor);
		RectF oval = new RectF(getWidth() / 2 - radius, getHeight() / 2 - radius, getWidth() / 2 + radius,
				getHeight() / 2 + radius);
		// Clamps progress to 0..max and guards max 0 against division by zero: with max 100,
		// progress 30 gives 108 degrees, 150 gives 360 and a negative value gives 0.
		float sweep = max > 0 ? 360f * Math.max(0, Math.min(progress, max)) / max : 0;
		if (style == FILL) {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// useCenter true closes the arc through the centre, giving a pie wedge.
			canvas.drawArc(oval, beginDegree, sweep, true, paint);
		} else {
			canvas.drawArc(oval, beginDegree, sweep, false, paint);
		}

		// 居中的文字
		if (textIsDisplayable && text != null && getWidth() > 0) {
			textPaint.setColor(textColor);
			textPaint.setTextSize(textSize);
			// The text box is the ring's inner diameter less one more stroke width, so radius 45
			// and roundWidth 10 give 70 px; the floor of 1 keeps StaticLayout's width positive on
			// tiny views.
			int width = (int) Math.max(1, 2 * (radius - roundWidth));
			StaticLayout layout = new StaticLayout(Html.fromHtml(text), textPaint, width,
					Layout.Alignment.ALIGN_CENTER, 1.0f, 0f, false);
			// save/restore stops the centring translation from affecting later drawing on this
			// canvas.
			canvas.save();
			canvas.translate((getWidth() - width) / 2f, (getHeight() - layout.getHeight()) / 2f);
			layout.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * postInvalidate lets this be called from a worker thread; the redraw runs on the UI thread.
	 */
	public synchronized void setProgress(int progress) {
		this.progress = progress;
		postInvalidate();
	}

	public void setCricleColor(int cricleColor) {
		this.roundColor = cricleColor;
		postInvalidate();
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.roundProgressColor = cricleProgressColor;
		postInvalidate();
	}

	public void setText(String text) {
		this.text = text;
		postInvalidate();
	}
}
