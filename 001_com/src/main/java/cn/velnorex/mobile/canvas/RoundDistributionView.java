/*
 * Draws a pie chart. Each slice's sweep comes from a whole-number percentage and its colour from a
 * parallel array, and a bold "name:percent%" label sits half a radius out along the slice's middle
 * angle. The constructor replaces the built-in arrays with arrays read from resources, and reads
 * the text colour, text size and start angle from styled attributes. onDraw then walks the three
 * arrays by the same index. Setters swap the arrays or the text style, and only a new percentage
 * array schedules a redraw.
 */
package cn.velnorex.mobile.canvas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.velnorex.mobile.R;

@SuppressLint("ResourceAsColor")
public class RoundDistributionView extends View {
	// 加速，刹车，疲劳驾驶
	private String[] distributionStrings = {"急加速","急刹车","疲劳驾驶"};

	// 占比：40%，30%，30%
	private int[] distributionPercents = {40,30,30};
	// 颜色：红色,绿色,黄色（加速,刹车,疲劳驾驶）
	private int[] colors = {Color.rgb(237, 87, 28),Color.rgb(81,180,51),Color.rgb(221, 223, 0)};

	// 画图的画笔
	private Paint paint = new Paint();

	private int textColor;
	
	private float textSize;
	
	private int beginDegree;

	private Paint textPaint;

	/**
	 * Every constructor chains here, so the resource arrays always replace the field defaults. The
	 * styled attributes are read once, with defaults of green text, size 20 and a start angle of
	 * 0, and recycle comes only after all three reads.
	 */
	public RoundDistributionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setDistributionStrings(getResources().getStringArray(R.array.name_distribution));
		setDistributionPercents(getResources().getIntArray(R.array.percent_distribution));
		setColors(getResources().getIntArray(R.array.colors));
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		
		textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, Color.GREEN);
		textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 20);
		beginDegree = mTypedArray.getInt(R.styleable.RoundProgressBar_beginDegree, 0);
		
		mTypedArray.recycle();
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);	
		textPaint.setTextSize(textSize);
		textPaint.setColor(textColor);
		
	}

	public RoundDistributionView(Context context) {
		this(context, null);
	}

	public RoundDistributionView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		

		// The square pie bounds come from the width alone: for a width of 300, centre and radius
		// are both 150 and the oval spans 0 to 300 on both axes.
		int centre = getWidth() / 2;
		int radius = centre;
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		canvas.drawCircle(centre, centre, radius, paint);
		Log.i("log", centre + "");
		// 饼形区域
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
		// 实心
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		// 循环展示各类占比
		for (int i = 0; i < colors.length; i++) {
			// The loop runs colors.length times, so distributionStrings and distributionPercents
			// need at least that many entries, or the indexing throws
			// ArrayIndexOutOfBoundsException.
			paint.setColor(colors[i]);
			// startPosition sums the percentages before this slice, and endPoisition also adds
			// this slice's own percentage. With 40,30,30 the second slice gets 40 and 70.
			int startPosition = 0;
			int endPoisition = 0;
			// 累加
			for(int j=0;j<i;j++){
				startPosition += distributionPercents[j];
				endPoisition += distributionPercents[j];
			}
			endPoisition += distributionPercents[i];

			// Percentages become degrees with integer division, so fractions are dropped. For
			// 40,30,30 the sweeps are 144, 108 and 108, starting at beginDegree plus 0, 144 and
			// 252. The true useCenter argument closes each arc into a wedge.
			Log.i("log", "开始度数===="+startPosition * 360 / 100 + " 弧度===="+distributionPercents[i] * 360 / 100
					+" 颜色："+i);
			// 从起始位置画指定度数区域(就是画饼形)
			canvas.drawArc(oval, beginDegree + startPosition * 360 / 100, distributionPercents[i] * 360 / 100, true, paint);
			
		    // 设置文本属性	
			textPaint.setStrokeWidth(0);
			textPaint.setTypeface(Typeface.DEFAULT_BOLD); 
		    String displayText =  distributionStrings[i] +":"+distributionPercents[i]+"%";
		    float textWidth = textPaint.measureText(displayText);
		     
		    // The label angle is the midpoint of the cumulative range: for the second slice,
		    // (40+70)*360/2/100 = 198 degrees past beginDegree.
		    int middleDegree = beginDegree + (startPosition+endPoisition) * 360 / 2/100;
		    // The label is centred on a point half a radius out along that angle, shifted left by
		    // half its measured width and down by half the text size. Adding the sine to y sends
		    // positive angles downward, which matches the clockwise sweep of drawArc.
		    float positionX = (float) (centre - textWidth / 2.0+ (radius * Math.cos(Math.toRadians(middleDegree))/ 2.0));
		    float positionY = (float) (centre + textSize / 2.0+ (radius * Math.sin(Math.toRadians(middleDegree))/ 2.0));
		    
		    canvas.drawText(displayText, positionX, positionY, textPaint);
		}

		
	}

	/**
	 * Returns the live array, not a copy, so edits to it appear on the next draw.
	 */
	public int[] getColors() {
		return colors;
	}

	/**
	 * Neither this setter nor setBeginDegree requests a redraw; the new values appear the next
	 * time the view draws.
	 */
	public void setColors(int[] colors) {
		this.colors = colors;
	}

	public int getTextColor() {
		return textColor;
	}

	/**
	 * textPaint is updated as well, because onDraw reads colour and size from the paint rather
	 * than from these fields; no redraw is requested.
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
		textPaint.setColor(textColor);
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
		textPaint.setTextSize(textSize);
	}

	public int getBeginDegree() {
		return beginDegree;
	}
	public void setBeginDegree(int beginDegree) {
		this.beginDegree = beginDegree;
	}

	/**
	 * The array getters and setters synchronize on this view instance.
	 */
	public synchronized String[] getDistributionStrings() {
		return distributionStrings;
	}

	public synchronized void setDistributionStrings(String[] distributionStrings) {
		this.distributionStrings = distributionStrings;
	}

	public synchronized int[] getDistributionPercents() {
		return distributionPercents;
	}

	/**
	 * postInvalidate schedules a redraw and may be called from a non-UI thread, so new percentages
	 * can be pushed from background work. It also runs once during construction.
	 */
	public synchronized void setDistributionPercents(int[] distributionPercents) {
		this.distributionPercents = distributionPercents;
		postInvalidate();
	}
	
	
	
}
