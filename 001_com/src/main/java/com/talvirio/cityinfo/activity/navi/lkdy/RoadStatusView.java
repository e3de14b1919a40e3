/*
 * Draws a route's traffic as one horizontal progress-style bar, splitting the width among segments
 * in proportion to their lengths and colouring each by its condition code. Data arrives as a JSON
 * string through a constructor or setData and is re-parsed on every onDraw into maxRouteLength and
 * the RoadInfo list. Each draw paints into a fresh full-size bitmap, which is then copied onto the
 * view's canvas.
 */
package com.talvirio.cityinfo.activity.navi.lkdy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import com.talvirio.cityinfo.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 *根据服务器返回的数据(distance,[{c:,d:}])，绘制一条进度条风格的路况描述线段
 */
public class RoadStatusView extends ImageView{

	/**
	 * Screen width minus 20dp, set once in initData; segments are scaled to this rather than to
	 * the view's measured width.
	 */
	private int maxLength;//画布最大长度
	/**
	 * Stays 0 when data is null or lacks "distance", which selects the single-line branch in
	 * onDraw.
	 */
	private int maxRouteLength;//路线总长度
	private float lineWidth = 30f;//线条宽度
	private Paint paint;
	private List<RoadInfo> list = new ArrayList<RoadInfo>();
	private Bitmap fullImage;
	private Context context;
	private String data;
	/**
	 * With this constructor, data stays null until setData is called, so draws before then show
	 * the plain bar.
	 */
	public RoadStatusView(Context context, AttributeSet attrs) {
		super(context,attrs);
		this.context  = context;
		initData();
	}
	
	public RoadStatusView(Context context,String data) {
		super(context);
		this.context  = context;
		this.data = data;
		initData();
	}

	/**
	 * Does not invalidate the view, so the new data appears only on the next onDraw.
	 */
	public void setData(String data){
		this.data = data;
	}
	
	/**
	 * Expects {"distance":"N","traffic":[{"c":…,"d":…}]}. Values go through getString and
	 * parseInt, so numbers and numeric strings both work but a decimal throws. The list is cleared
	 * first, so repeated draws don't duplicate segments; after an exception it keeps the segments
	 * parsed before it.
	 */
	private void setTestData(){
		try {
			if(data!=null){
				JSONObject json = new JSONObject(data);
				maxRouteLength = Integer.parseInt(json.getString("distance"));
				JSONArray m = json.getJSONArray("traffic");
				list.clear();
				for(int i = 0;i<m.length();i++){
					JSONObject jsonObject = m.getJSONObject(i);
					RoadInfo r = new RoadInfo();
					r.setRoadCondition(Integer.parseInt(jsonObject.getString("c")));//0畅通1缓慢2拥堵
					r.setRoadLength(Integer.parseInt(jsonObject.getString("d")));//本段长度
					list.add(r);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initData() {
		maxLength = getScreenWidth()-dip2px(context, 20);
	}

	/**
	 * Codes outside 0–3 leave the paint's current colour, which is the previous segment's colour
	 * or, for the first segment, the new Paint's default.
	 */
	private void setRoadColor (int roadCondition){
		switch (roadCondition) {
			case 0:
				paint.setColor(context.getResources().getColor(R.color.roads_search_green_new));
				break;
			case 1:
				paint.setColor(context.getResources().getColor(R.color.roads_search_yellow_new));
				break;
			case 2:
				paint.setColor(context.getResources().getColor(R.color.roads_search_red_new));
				break;
			case 3:
				paint.setColor(context.getResources().getColor(R.color.dark_blue_new));
				break;
		}
	}
	
	@SuppressLint("All")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		setTestData();
		paint = new Paint();
		// Sized to the measured view; createBitmap throws if either dimension is 0.
		fullImage = Bitmap.createBitmap(getWidth(), getHeight(),Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(fullImage);
        RoadInfo roadInfo = new RoadInfo();
        float startX = 0;//起始x坐标
        // Routes of 100 or less, including the no-data case, get one dark-blue line across
        // maxLength at y=100 instead of segments.
        if(maxRouteLength<=100){
        	paint.setStyle(Paint.Style.STROKE);
        	paint.setStrokeWidth(lineWidth);
        	paint.setAntiAlias(true);//抗锯齿
        	setRoadColor(3);
        	mCanvas.drawLine(0, 100, maxLength, 100, paint);
        }else{
          for (int i = 0; i < list.size(); i++) {
  			roadInfo = list.get(i);
  			int roadLength = roadInfo.getRoadLength();//路段长度
  			// Example: distance 2000, a segment of 500 and maxLength 1000 give 500/2000*1000 =
  			// 250px, and startX then advances by 250 so segments join end to end. The float cast
  			// avoids integer division, which would turn every segment shorter than the route into
  			// 0.
  			float drawLength = (float)roadLength/maxRouteLength*maxLength;//按比例绘制该路段长度
  			setRoadColor(roadInfo.getRoadCondition());
  			paint.setStyle(Paint.Style.STROKE);
  			paint.setStrokeWidth(lineWidth);
  			paint.setAntiAlias(true);//抗锯齿
  			mCanvas.drawLine(startX, 80, startX+drawLength, 80, paint);
  			startX+=drawLength;
  		}
		}
        canvas.drawBitmap(fullImage, 0, 0, null);
	}
	
	/** 
     * 获取屏幕的宽度px 
     */  
    private int getScreenWidth() {  
        DisplayMetrics dm = new DisplayMetrics();  
        WindowManager wmManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        wmManager.getDefaultDisplay().getMetrics(dm);  
        return dm.widthPixels;  
    } 
	
    
    /**
     * At density 3, 20dp gives 60.5, which truncates to 60, so positive values round to the
     * nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        return (int) (dpValue * scale + 0.5f);  
    }  
  
    /** 
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp 
     */  
    public static int px2dip(Context context, float pxValue) {  
        // The inverse of dip2px with the same rounding: 61px at density 3 gives 20.33 + 0.5, which
        // truncates to 20.
        final float scale = context.getResources().getDisplayMetrics().density;  
        return (int) (pxValue / scale + 0.5f);  
    }
    
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        setMeasuredDimension(measureWidth(widthMeasureSpec),  
                measureHeight(heightMeasureSpec));  
    }  
  
    private int measureWidth(int measureSpec) {  
        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        // The display width is the default: UNSPECIFIED uses it as-is, AT_MOST caps it at the spec
        // size, and EXACTLY replaces it.
        int result = wm.getDefaultDisplay().getWidth();
       
  
        int specMode = MeasureSpec.getMode(measureSpec);  
        int specSize = MeasureSpec.getSize(measureSpec);  
  
        // Determine width based on the spec mode.  
        if (specMode == MeasureSpec.EXACTLY) {  
            result = specSize;  
        } else if (specMode == MeasureSpec.AT_MOST) {  
            // Use the smaller of the specified size and the default width.  
            result = Math.min(result, specSize);  
        }  
        return result;  
    }  
  
    private int measureHeight(int measureSpec) {  
        // The default is 10dp, used unchanged only for UNSPECIFIED; AT_MOST caps it and EXACTLY
        // replaces it.
        int result = dip2px(context, 10);  
        int specMode = MeasureSpec.getMode(measureSpec);  
        int specSize = MeasureSpec.getSize(measureSpec);  
  
        // Determine height based on the spec mode.  
        if (specMode == MeasureSpec.EXACTLY) {  
            result = specSize;  
        } else if (specMode == MeasureSpec.AT_MOST) {  
            // Use the smaller of the specified size and the default height.  
            result = Math.min(result, specSize);  
        }  
        return result;  
    }  
	
}
