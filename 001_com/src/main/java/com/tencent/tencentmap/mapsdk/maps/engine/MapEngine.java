/*
 * Keeps the map camera (center, integer zoom level plus a fractional GL scale, rotation and tilt)
 * and converts between latitude/longitude E6, world pixels, flat screen points and rotated, tilted
 * screen points. Animated moves, zooms, rotations and navigation updates are split into many small
 * MapAction steps and placed on an ActionQueue. The queue hands each step back through addAction,
 * and dispatchAction applies it to mapParam and to the cached sin/cos and pixel-scale fields.
 * Camera changes end in clampCenter or syncMapParam, which serialize mapParam with the
 * engine-space center for the param listeners, while scale, center, pixel, rotate, skew and mode
 * listeners are told separately. refreshMatrices must run after any level change, because the
 * world pixel size and the center's pixel position both depend on the level.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

import com.tencent.map.gl.GLViewport;
import com.tencent.map.gl.JNI;
import com.tencent.map.gl.MapLoadedListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Acts as the queue's action target and listener, so queued steps come back through addAction.
 * onActionsDone forwards to every listener in mapStateListeners, a list that the constructor seeds
 * with the action queue itself.
 */
public class MapEngine implements MapActionTarget, ActionQueue.Listener, MapStateListener {
    /**
     * Default center used by resetCenter: SEED_B is passed as the latitude E6 and SEED_A as the
     * longitude E6.
     */
    private static int SEED_A = 116397529;
    private static int SEED_B = 39908716;
    /**
     * Level chosen by resetCenter; setCenterAndLevel still clamps it into
     * getMinLevel..getMaxLevel.
     */
    private static int ZOOM_DEFAULT = 12;
    /**
     * Each of these listener lists has a matching snapshot list that the notify method refills and
     * iterates, so callbacks run over a copy and may change the live list.
     */
    private List<PixelListener> pixelChangeListeners;
    private List<PixelListener> pixelChangeSnapshot;
    private List<CenterListener> centerChangeListeners;
    private List<CenterListener> centerChangeSnapshot;
    private List<MapLoadedListener> mapLoadedListeners;
    private List<MapLoadedListener> mapLoadedSnapshot;
    /**
     * Null until filled; each notify method skips a null list.
     */
    private ArrayList<ScaleListener> scaleListeners;
    private ArrayList<MapStateListener> mapStateListeners;
    private ArrayList<ParamListener> paramListeners;
    private ArrayList<LevelListener> levelListeners;
    /**
     * A fixed world of 2^28 = 256 << 20 pixels, the pixel width at level 20, independent of the
     * current level; geoToPixelStatic and geoToEngine use the same width.
     */
    private double worldPixelsRotate = 2.68435456E8d;
    /**
     * Pixel width of the whole world at the current level, 256 << scaleLevel; refreshMatrices
     * recomputes it together with halfWorldPixels and the per-degree and per-radian factors below.
     */
    double mapWidthPixels;
    private double worldHalfRotate = this.worldPixelsRotate / 2.0d;
    double halfWorldPixels;
    private double pixelsPerDegree = this.worldPixelsRotate / 360.0d;
    private double pixelsPerRadian = this.worldPixelsRotate / 6.283185307179586d;
    double pixelsPerLngDegree;
    double pixelsPerLngRadian;
    private GeoCenter geoCenter;
    private GeoCenter lastGeoCenter;
    /**
     * Cached sin/cos of mapParam.rotateAngle and mapParam.skewAngle. applyRotate, applySkew and
     * resetTransform keep them matched to the angles, and the projection and pan code read only
     * these caches.
     */
    double rotateSin = 0.0d;
    double rotateCos = 1.0d;
    double skewSin = 0.0d;
    double skewCos = 1.0d;
    /**
     * sin and cos of (90° − skew), which are the cos and sin of the skew angle swapped; used by
     * the tilt projection in pixelToRotatedScreen.
     */
    private double skewTanSin = 0.0d;
    private double skewTanCos = 1.0d;
    /**
     * Remaining scale factor on top of the integer level: mapParam.scale equals
     * scaleForLevel(scaleLevel) times glScale. setScaleFloat leaves it in [0.8, 1.6), and
     * queueSetLevel resets it to 1.
     */
    private float glScale = 1.0f;
    private ArrayList<RotateListener> angleListeners = new ArrayList<>();
    private ArrayList<SkewListener> skewListeners = new ArrayList<>();
    private boolean animationEnabled = true;
    /**
     * Saved camera states, popped together by restoreFromStack: one mapParam and one center string
     * per restore.
     */
    private Stack<JNI.MapParam> paramStack = new Stack<>();
    private Stack<String> centerStack = new Stack<>();
    /**
     * Created in the constructor on the calling thread's Looper; finish callbacks and
     * levelRunnable are posted through it.
     */
    public Handler handler = null;
    private Runnable levelRunnable = null;
    private boolean showLowLevels = true;
    private boolean showHighLevels = true;
    /**
     * Screen point held fixed during type-100 scaling while isMoving is set and during navi steps.
     * Integer.MIN_VALUE means unset, and those paths then store the viewport center here.
     */
    private int anchorX = Integer.MIN_VALUE;
    private int anchorY = Integer.MIN_VALUE;
    /**
     * Set by the navi action while it runs; makes dispatchAction scale type-100 steps around the
     * anchor instead of around the screen center.
     */
    public boolean isMoving = false;
    public float touchX = Float.MIN_VALUE;
    public float touchY = Float.MIN_VALUE;
    private MapContext mapContext;
    /**
     * Camera state serialized for the param listeners: center in world pixels, scale, rotate and
     * skew angles, mode and touch offsets.
     */
    private JNI.MapParam mapParam;
    /**
     * Integer zoom level, kept separate from mapParam.scale; queueSetLevel and setScaleFloat
     * change it.
     */
    private int scaleLevel;
    private PerformanceMonitor.PerformListener performListener = null;
    /**
     * 地图操作Action的队列
     */
    public ActionQueue actionQueue;
    public Projection projection;
    /**
     * When the queue cancels an action, its finish callback still runs, marked not completed.
     * Removing it first leaves only one pending post on the handler.
     */
    private ActionEvents.CancelCallback actionCallback = new ActionEvents.CancelCallback() {
        @Override
        public void onActionCanceled(MapAction act) {
            if (act.finishCallback != null) {
                act.finishCallback.setCompleted(false);
                MapEngine.this.handler.removeCallbacks(act.finishCallback);
                MapEngine.this.handler.post(act.finishCallback);
            }
        }
    };

    /**
     * The queue is wired both ways: this engine receives its actions and its done notifications,
     * and the queue is added as a map-state listener so it hears notifyMapState.
     */
    public MapEngine(MapContext context) {
        this.mapContext = context;
        this.mapParam = new JNI.MapParam(1, 1);
        this.handler = new Handler();
        this.actionQueue = new ActionQueue(this);
        this.actionQueue.setListener(this);
        this.actionQueue.setCancelCallback(this.actionCallback);
        addMapStateListener(this.actionQueue);
        this.projection = new Projection(this.mapContext);
    }

    /**
     * Sets the screen point used as the fixed point for navi and moving-zoom steps;
     * Integer.MIN_VALUE falls back to the viewport center.
     */
    public void setAnchor(int anchorX, int anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public void startActions() {
        this.actionQueue.start();
    }

    public void pauseQueue() {
        this.actionQueue.pause();
    }

    /**
     * A listener that is already registered is ignored; the list is created on first use.
     */
    public void addParamListener(ParamListener mapParamChangedListener) {
        if (this.paramListeners == null) {
            this.paramListeners = new ArrayList<>();
        }
        synchronized (this.paramListeners) {
            if (!this.paramListeners.contains(mapParamChangedListener)) {
                this.paramListeners.add(mapParamChangedListener);
            }
        }
    }

    /**
     * Called with the bytes from buildMapParamBytes each time mapParam is synced; listeners run
     * while the list lock is held.
     */
    public void dispatchParamBytes(byte[] bytes) {
        if (this.paramListeners != null) {
            synchronized (this.paramListeners) {
                Iterator<ParamListener> it = this.paramListeners.iterator();
                while (it.hasNext()) {
                    it.next().onParamChanged(bytes);
                }
            }
        }
    }

    /**
     * Pops one mapParam and one center and reapplies them in order: center, absolute scale,
     * rotation and skew as differences from the current angles, then mode and touch point. Adding
     * 0.5 undoes the 0.5 that setTouchPoint subtracts, so the stored offsets come back unchanged.
     * Any exception, such as popping an empty stack, is caught and ends the restore at that step.
     */
    public void restoreFromStack() {
        try {
            JNI.MapParam param = this.paramStack.pop();
            GeoCenter geo = GeoCenter.fromString(this.centerStack.pop());
            setCenterPixelOffset(geo.getLatE6(), geo.getLonE6());
            applyScale(param.scale);
            applyRotate(param.rotateAngle - this.mapParam.rotateAngle);
            applySkew(param.skewAngle - this.mapParam.skewAngle);
            setMapMode(param.mode);
            setTouchPoint(param.offsetX + 0.5f, param.offsetY + 0.5f);
        } catch (Exception e) {
        }
    }

    /**
     * Notifies every rotate listener of the given angle while holding the list lock; it changes no
     * camera state.
     */
    public void setRotateListener(double rotateAngle) {
        synchronized (this.angleListeners) {
            Iterator<RotateListener> it = this.angleListeners.iterator();
            while (it.hasNext()) {
                it.next().onRotateChanged(rotateAngle);
            }
        }
    }

    /**
     * Notifies every skew listener of the given angle under the list lock; no camera state changes
     * here.
     */
    public void setSkewListener(double skewAngle) {
        synchronized (this.skewListeners) {
            Iterator<SkewListener> it = this.skewListeners.iterator();
            while (it.hasNext()) {
                it.next().onSkewChanged(skewAngle);
            }
        }
    }

    /**
     * Levels run from 4 up to getMaxLevel; canZoomOut and setCenterAndLevel use this bound.
     */
    public int getMinLevel() {
        return 4;
    }

    /**
     * Mode 2, set by setOpen(true), caps the level at 18; other modes allow 19.
     */
    public int getMaxLevel() {
        int maxLevel = 19;
        if (this.mapParam.mode == 2) {
            maxLevel = 18;
        }
        return maxLevel;
    }

    /**
     * Recenters on the seed coordinates at level 12.
     */
    public void resetCenter() {
        setCenterAndLevel(ZOOM_DEFAULT, new GeoCenter(SEED_B, SEED_A));
    }

    /**
     * queueSetLevel only refreshes when the level changes, so refreshMatrices runs again here to
     * place the new center even at an unchanged level. Example: a requested level 25 is clamped to
     * 19, or to 18 in mode 2.
     */
    public void setCenterAndLevel(int level, GeoCenter newGeoCenter) {
        this.geoCenter = newGeoCenter;
        queueSetLevel(Math.min(getMaxLevel(), Math.max(getMinLevel(), level)));
        refreshMatrices();
    }

    /**
     * Recomputes the level-dependent factors from scaleLevel. For example, level 12 gives 256 <<
     * 12 = 1,048,576 pixels, a half width of 524,288 and about 2912.7 pixels per degree of
     * longitude. It then moves mapParam's pixel center to geoCenter at the new size, tells scale
     * listeners and clamps. It must follow any scaleLevel change, or pixel positions would still
     * use the old world size.
     */
    private void refreshMatrices() {
        this.mapWidthPixels = (double) (256 << getScaleLevelInt());
        this.halfWorldPixels = this.mapWidthPixels / 2.0d;
        this.pixelsPerLngDegree = this.mapWidthPixels / 360.0d;
        this.pixelsPerLngRadian = this.mapWidthPixels / 6.283185307179586d;
        setGeoCenterNoNotify(this.geoCenter);
        notifyScaleChanged();
        clampCenter();
    }

    /**
     * Same as refreshMatrices, except that scale listeners are told only when notifyScale is true;
     * fitBounds uses the false path while it searches.
     */
    private void refreshMatricesNotify(boolean notifyScale) {
        this.mapWidthPixels = (double) (256 << getScaleLevelInt());
        this.halfWorldPixels = this.mapWidthPixels / 2.0d;
        this.pixelsPerLngDegree = this.mapWidthPixels / 360.0d;
        this.pixelsPerLngRadian = this.mapWidthPixels / 6.283185307179586d;
        setGeoCenterNoNotify(this.geoCenter);
        if (notifyScale) {
            notifyScaleChanged();
        }
        clampCenter();
    }

    /**
     * Reads the center back from mapParam's pixel position into geoCenter, so pans that moved only
     * the pixel center also update the geographic center. An out-of-range latitude or longitude is
     * pinned to MapBounds, and the pixel center is recomputed from the pinned value. Pixel
     * listeners and param listeners are told every time, even when nothing was pinned.
     */
    private void clampCenter() {
        PixelPoint center = new PixelPoint(this.mapParam.centerX, this.mapParam.centerY);
        pixelToGeo(center, this.geoCenter);
        boolean isAdjusted = false;
        if (this.geoCenter.getLatE6() < MapBounds.minLatE6) {
            this.geoCenter.setLatE6(MapBounds.minLatE6);
            isAdjusted = true;
        }
        if (this.geoCenter.getLatE6() > MapBounds.maxLatE6) {
            this.geoCenter.setLatE6(MapBounds.maxLatE6);
            isAdjusted = true;
        }
        if (this.geoCenter.getLonE6() < MapBounds.minLonE6) {
            this.geoCenter.setLonE6(MapBounds.minLonE6);
            isAdjusted = true;
        }
        if (this.geoCenter.getLonE6() > MapBounds.maxLonE6) {
            this.geoCenter.setLonE6(MapBounds.maxLonE6);
            isAdjusted = true;
        }
        if (isAdjusted) {
            setGeoCenterNoNotify(this.geoCenter);
        }
        notifyPixelChangeListeners();
        syncMapParam();
    }

    /**
     * Does nothing when the level is unchanged. Otherwise the fractional glScale is dropped and
     * mapParam.scale snaps to the level's exact scale; for example, level 12 gives 2^-7 =
     * 0.0078125.
     */
    public void queueSetLevel(int level) {
        if (this.scaleLevel != level) {
            this.glScale = 1.0f;
            this.scaleLevel = level;
            this.mapParam.scale = scaleForLevel(level);
            refreshMatrices();
        }
    }

    public float getScaleFloat() {
        return this.mapParam.scale;
    }

    /**
     * Center listeners fire only if the pixel center actually moved. refreshMatrices also clamps,
     * so a target outside MapBounds lands on the pinned position.
     */
    public void setCenterPixelOffset(int latE6, int lonE6) {
        this.geoCenter.setLatE6(latE6);
        this.geoCenter.setLonE6(lonE6);
        double oldX = this.mapParam.centerX;
        double oldY = this.mapParam.centerY;
        refreshMatrices();
        if (this.mapParam.centerX != oldX || this.mapParam.centerY != oldY) {
            notifyCenterChanged();
        }
    }

    /**
     * Like setCenterPixelOffset, but center listeners are not told.
     */
    private void setCenterNoNotify(int latE6, int lonE6) {
        this.geoCenter.setLatE6(latE6);
        this.geoCenter.setLonE6(lonE6);
        refreshMatrices();
    }

    /**
     * Used by setPaddedBounds so that placing the first point can skip telling scale listeners.
     */
    private void setCenterInternal(int latE6, int lonE6, boolean notifyScale) {
        this.geoCenter.setLatE6(latE6);
        this.geoCenter.setLonE6(lonE6);
        refreshMatricesNotify(notifyScale);
    }

    public double getMapWidth() {
        return this.mapWidthPixels;
    }

    /**
     * Spherical Mercator into world pixels at the current level, with x growing east and y growing
     * north. The sine of latitude is limited to ±0.9999 (about ±89.19°) so the log stays finite,
     * and a null point maps to (0, 0). Example at level 12: lat 0, lon 90° gives x = 524,288 + 90
     * × 2912.7 ≈ 786,432 and y = 524,288.
     */
    public PixelPoint geoToPixel(GeoCenter p, PixelPoint out) {
        double x = 0.0d;
        double y = 0.0d;
        if (p != null) {
            double siny = Math.min(Math.max(Math.sin((((double) p.getLatE6()) / 1000000.0d) * 0.017453292519943295d), -0.9999d), 0.9999d);
            x = this.halfWorldPixels + (((double) p.getLonE6()) / 1000000.0d) * this.pixelsPerLngDegree;
            y = this.halfWorldPixels + Math.log((1.0d + siny) / (1.0d - siny)) * this.pixelsPerLngRadian * 0.5d;
        }
        if (out == null) {
            out = new PixelPoint();
        }
        out.set(x, y);
        return out;
    }

    /**
     * Inverse of geoToPixel. Since y − half = 0.5·ln((1+s)/(1−s))·pixelsPerRadian, the code takes
     * E = e^(2(y − half)/pixelsPerRadian), recovers s = 1 − 2/(1 + E) and then latitude = asin(s).
     * Both values are truncated to integer E6, so a round trip can lose up to one millionth of a
     * degree.
     */
    public GeoCenter pixelToGeo(PixelPoint pixelP, GeoCenter out) {
        double lon = (pixelP.x - this.halfWorldPixels) / this.pixelsPerLngDegree;
        double lat = (Math.asin(1.0d - (2.0d / (1.0d + Math.pow(2.718281828459045d, ((pixelP.y - this.halfWorldPixels) / 0.5d) / this.pixelsPerLngRadian)))) * 180.0d) / 3.141592653589793d;
        if (out == null) {
            out = new GeoCenter(0, 0);
        }
        out.setLatE6((int) (1000000.0d * lat));
        out.setLonE6((int) (1000000.0d * lon));
        return out;
    }

    /**
     * Flat screen position of a world pixel, ignoring rotation, tilt and glScale. The offset from
     * mapParam's center is added to the viewport center, with y flipped because screen y grows
     * downward. Example: a pixel 100 east and 50 north of the center lands at (centerX + 100,
     * centerY − 50).
     */
    public PixelPoint pixelToScreen(PixelPoint pixelP, PixelPoint out) {
        double x = ((double) GLViewport.centerX) + (pixelP.x - this.mapParam.centerX);
        double y = ((double) GLViewport.centerY) - (pixelP.y - this.mapParam.centerY);
        if (out == null) {
            out = new PixelPoint();
        }
        out.set(x, y);
        return out;
    }

    /**
     * Inverse of pixelToScreen: the same offsets taken back off, with the same y flip.
     */
    public PixelPoint screenToPixel(PixelPoint screenP, PixelPoint out) {
        double x = (screenP.x - ((double) GLViewport.centerX)) + this.mapParam.centerX;
        double y = (((double) GLViewport.centerY) - screenP.y) + this.mapParam.centerY;
        if (out == null) {
            out = new PixelPoint();
        }
        out.set(x, y);
        return out;
    }

    /**
     * Screen point to latitude/longitude, taking rotation, tilt and glScale into account.
     */
    public GeoCenter screenToGeo(PixelPoint screenP, GeoCenter out) {
        return pixelToGeo(screenToRotatedPixel(screenP, null), out);
    }

    /**
     * Undoes the on-screen transforms in reverse order. It shifts to a center-based origin with y
     * up, removes the tilt when the map is skewed, rotates by the current angle and divides out
     * glScale. It then returns to screen axes so that screenToPixel can add mapParam's center.
     */
    public PixelPoint screenToRotatedPixel(PixelPoint screenP, PixelPoint out) {
        double x = screenP.x;
        double y = screenP.y;
        x -= (double) GLViewport.centerX;
        y = ((double) GLViewport.centerY) - y;
        // With y = 0 the tilt formulas return the point unchanged, so that case and an unskewed
        // map both skip them.
        if (!(this.mapParam.skewAngle == 0.0f || y == 0.0d)) {
            // Back-projects the tilted view. With eye distance f and t = tan(skew), a screen
            // height y comes from the ground height y·f/(f − y·t), and x is widened by how far
            // that ground point lies in depth.
            double focal = (double) GLViewport.eyeDistance;
            double skewTan = this.skewSin / this.skewCos;
            double dstY = (y * focal) / (focal - (y * skewTan));
            double dstZ = dstY * skewTan;
            double dstX = ((focal + dstZ) * x) / focal;
            x = dstX;
            y = dstY;
        }
        // Rotation by +angle here; pixelToRotatedScreen rotates with the opposite sign.
        double savedX = x;
        x = (this.rotateCos * x) - (this.rotateSin * y);
        y = (this.rotateSin * savedX) + (this.rotateCos * y);
        x /= (double) this.glScale;
        y /= (double) this.glScale;
        x += (double) GLViewport.centerX;
        y = ((double) GLViewport.centerY) - y;
        if (out == null) {
            out = new PixelPoint();
        }
        out.set(x, y);
        return screenToPixel(out, out);
    }

    /**
     * World pixel to the on-screen point actually drawn: the flat screen offset, times glScale,
     * rotated by −angle, perspective-projected when skewed, then back to screen axes. animateTo,
     * moveTo and fitBounds use it to test whether a point is inside the viewport.
     */
    public PixelPoint pixelToRotatedScreen(PixelPoint pixelP, PixelPoint out) {
        PixelPoint screenP = pixelToScreen(pixelP, out);
        double x = screenP.x;
        double y = screenP.y;
        x -= (double) GLViewport.centerX;
        y = ((double) GLViewport.centerY) - y;
        x *= (double) this.glScale;
        y *= (double) this.glScale;
        double savedX = x;
        x = (this.rotateCos * x) + (this.rotateSin * y);
        y = -(this.rotateSin * savedX) + (this.rotateCos * y);
        // Perspective step with denom = |y·sin(skew) + f|, so points higher on the tilted plane
        // shrink toward the center in both x and y. At skew 0 the block would return the input
        // unchanged, so it is skipped.
        if (!(this.mapParam.skewAngle == 0.0f || y == 0.0d)) {
            double focal = (double) GLViewport.eyeDistance;
            double denom = Math.abs((this.skewTanCos * y) + focal);
            double tanAlpha = (this.skewTanSin * y) / denom;
            x = (x * focal) / denom;
            y = focal * tanAlpha;
        }
        x += (double) GLViewport.centerX;
        y = ((double) GLViewport.centerY) - y;
        if (out == null) {
            out = new PixelPoint();
        }
        out.set(x, y);
        return out;
    }

    public int getScaleLevelInt() {
        return this.scaleLevel;
    }

    /**
     * Returns the live GeoCenter field, which clampCenter rewrites on camera changes, so callers
     * that keep it see later updates.
     */
    public GeoCenter getCenterGeo() {
        return this.geoCenter;
    }

    public float getRotateAngle() {
        return this.mapParam.rotateAngle;
    }

    public double getRotateSin() {
        return this.rotateSin;
    }

    public double getRotateCos() {
        return this.rotateCos;
    }

    public float getSkewAngle() {
        return this.mapParam.skewAngle;
    }

    public double getSkewCos() {
        return this.skewCos;
    }

    public double getGlScale() {
        return (double) this.glScale;
    }

    /**
     * A new point holding mapParam's world-pixel center.
     */
    public PixelPoint getDpCenterPoint() {
        PixelPoint center = new PixelPoint();
        center.x = this.mapParam.centerX;
        center.y = this.mapParam.centerY;
        return center;
    }

    /**
     * Pans by a screen-pixel drag. y is stretched by 1/cos(skew) for tilt, both values are divided
     * by glScale to get level pixels, and the result is rotated into map axes. x is subtracted and
     * y is added because the content follows the finger while world y grows north. Example with no
     * rotation, tilt or glScale: a drag of (10, 20) moves the center to (centerX − 10, centerY +
     * 20). Center listeners fire only when the center moved after clamping.
     */
    private void panByPixelsNoNotifyInternal(double pixelX, double pixelY) {
        pixelY /= getSkewCos();
        pixelX /= (double) this.glScale;
        pixelY /= (double) this.glScale;
        double oldX = this.mapParam.centerX;
        double oldY = this.mapParam.centerY;
        this.mapParam.centerX -= (getRotateCos() * pixelX) + (getRotateSin() * pixelY);
        this.mapParam.centerY += (pixelX * (-getRotateSin())) + (pixelY * getRotateCos());
        clampCenter();
        if (this.mapParam.centerX != oldX || this.mapParam.centerY != oldY) {
            notifyCenterChanged();
        }
    }

    /**
     * The same pan without the center-listener call; type 107 uses it.
     */
    private void panByPixelsNoNotify(double pixelX, double pixelY) {
        pixelY /= getSkewCos();
        pixelX /= (double) this.glScale;
        pixelY /= (double) this.glScale;
        this.mapParam.centerX -= (getRotateCos() * pixelX) + (getRotateSin() * pixelY);
        this.mapParam.centerY += (pixelX * (-getRotateSin())) + (pixelY * getRotateCos());
        clampCenter();
    }

    /**
     * Adds a delta in degrees and clamps the result to [0, 45], so 40 + 10 gives 45. A zero delta
     * returns early without syncing or notifying.
     */
    private void applySkew(double angleDegrees) {
        if (angleDegrees != 0.0d) {
            JNI.MapParam param = this.mapParam;
            param.skewAngle = (float) (((double) param.skewAngle) + angleDegrees);
            this.mapParam.skewAngle = Math.min(45.0f, this.mapParam.skewAngle);
            this.mapParam.skewAngle = Math.max(0.0f, this.mapParam.skewAngle);
            double rAngleSkew = (((double) this.mapParam.skewAngle) * 3.141592653589793d) / 180.0d;
            this.skewSin = Math.sin(rAngleSkew);
            this.skewCos = Math.cos(rAngleSkew);
            this.skewTanCos = Math.cos(1.5707963267948966d - rAngleSkew);
            this.skewTanSin = Math.sin(1.5707963267948966d - rAngleSkew);
            syncMapParam();
            setSkewListener((double) this.mapParam.skewAngle);
        }
    }

    /**
     * Adds a delta in degrees and wraps into [0, 360). The inner % keeps the sign, so −30 becomes
     * ((−30 % 360) + 360) % 360 = 330.
     */
    private void applyRotate(double angleDegrees) {
        if (angleDegrees != 0.0d) {
            JNI.MapParam param = this.mapParam;
            param.rotateAngle = (float) (((double) param.rotateAngle) + angleDegrees);
            this.mapParam.rotateAngle = ((this.mapParam.rotateAngle % 360.0f) + 360.0f) % 360.0f;
            double rAngleRotate = (((double) this.mapParam.rotateAngle) * 3.141592653589793d) / 180.0d;
            this.rotateSin = Math.sin(rAngleRotate);
            this.rotateCos = Math.cos(rAngleRotate);
            syncMapParam();
            setRotateListener((double) this.mapParam.rotateAngle);
        }
    }

    /**
     * Multiplies the current scale, so a factor of 2 zooms one level in.
     */
    private void applyScaleFactor(double factor) {
        applyScale((double) (this.mapParam.scale * ((float) factor)));
    }

    private void applyScale(double newScale) {
        setScaleFloat((float) newScale);
    }

    /**
     * Moves one level toward the normal glScale range: below 0.8 one level down, above 1.6 one
     * level up, within the level bounds. queueSetLevel then snaps mapParam.scale to that level's
     * exact scale.
     */
    private void adjustLevelByGlScale() {
        int level = getScaleLevelInt();
        if (this.glScale < 0.8f && level > getMinLevel()) {
            level--;
        } else if (this.glScale > 1.6f && level < getMaxLevel()) {
            level++;
        }
        if (getScaleLevelInt() != level) {
            queueSetLevel(level);
        }
    }

    /**
     * Centers on the first point, then lets fitBounds shrink the scale until the second point is
     * inside the viewport minus the padding.
     */
    private void setPaddedBounds(int latE6a, int lonE6a, int latE6b, int lonE6b, int left, int top, int right, int bottom) {
        setCenterInternal(latE6a, lonE6a, false);
        Rect rect = new Rect();
        rect.left = left;
        rect.top = top;
        rect.right = right;
        rect.bottom = bottom;
        fitBounds(new GeoCenter(latE6b, lonE6b), rect);
    }

    /**
     * Sets rotate and skew to zero directly, so unlike applyRotate and applySkew it syncs and
     * notifies even when both angles were already zero.
     */
    private void resetTransform() {
        this.mapParam.rotateAngle = 0.0f;
        this.rotateSin = 0.0d;
        this.rotateCos = 1.0d;
        this.mapParam.skewAngle = 0.0f;
        this.skewSin = 0.0d;
        this.skewCos = 1.0d;
        syncMapParam();
        setRotateListener((double) this.mapParam.rotateAngle);
        setSkewListener((double) this.mapParam.skewAngle);
    }

    /**
     * Hands the pan to the action queue rather than moving the camera here.
     */
    public void panTo(double xDelta, double yDelta) {
        this.actionQueue.pan(xDelta, yDelta);
    }

    /**
     * Calls clearActions on the queue before adding this action.
     */
    public void addActionAndPause(MapAction action) {
        this.actionQueue.clearActions();
        queueAction(action);
    }

    /**
     * Clears the queue and queues one type-102 action with params {0, rotateAngle}. dispatchAction
     * treats params[0] as the rotation delta and params[1] as the skew delta, so the value reaches
     * applySkew and is clamped to [0, 45] there.
     */
    public void rotateAnimated(double rotateAngle) {
        this.actionQueue.clearActions();
        queueAction(new MapAction(102, new double[]{0.0d, rotateAngle}));
    }

    /**
     * Type 108 sets targetScale as the absolute scale in one step; pending actions are kept.
     */
    public void zoomAnimatedScale(double targetScale) {
        queueAction(new MapAction(108, new double[]{targetScale}));
    }

    /**
     * Acts only when the map is already rotated or skewed. Type 103 pans (fixX1, fixY1) to the
     * viewport center, rotates by rotateAngle, then pans the center out to (fixX2, fixY2), so the
     * rotation pivots on that point.
     */
    public void rotateSkewAnimated(double rotateAngle, double fixX1, double fixY1, double fixX2, double fixY2) {
        if (isRotatedOrSkewed()) {
            this.actionQueue.clearActions();
            queueAction(new MapAction(103, new double[]{rotateAngle, fixX1, fixY1, fixX2, fixY2}));
        }
    }

    /**
     * Type 101 scales by scale around a screen point in the same way that 103 rotates around one.
     */
    public void zoomAnimated(double scale, double fixX1, double fixY1, double fixX2, double fixY2) {
        this.actionQueue.clearActions();
        queueAction(new MapAction(101, new double[]{scale, fixX1, fixY1, fixX2, fixY2}));
    }

    /**
     * Splits a zoom by targetScale into cnt multiplicative steps, 16 per doubling. For example,
     * targetScale 4 gives log2 = 2 and 32 steps, capped at 200; a factor below 2 truncates to 0
     * and keeps 16 steps. Nothing happens at the maximum level.
     */
    public void zoomInWithMessage(float targetScale, final Message message) {
        int i;
        if (canZoomIn()) {
            int cnt = 16;
            int iMultipleTime = (int) (Math.log((double) targetScale) / Math.log(2.0d));
            if (iMultipleTime != 0) {
                cnt = 16 * iMultipleTime;
                if (cnt >= 200) {
                    cnt = 200;
                }
            }
            // 20 time units per step, so 32 steps span 640.
            long TOTAL = ((long) cnt) * 20;
            double s1 = (double) targetScale;
            double[][] params = new double[cnt][];
            // Builds the factors back to front: params[cnt − i] = s(i−1)/s(i) with s(0) =
            // targetScale, and params[0] holds the last interpolated value. The factors therefore
            // multiply out to exactly targetScale, whatever curve interpolate follows.
            for (i = 1; i < cnt; i++) {
                double s = GLViewport.interpolate((double) targetScale, 1.0d, TOTAL, ((long) i) * 20);
                params[cnt - i] = new double[]{s1 / s};
                s1 = s;
            }
            params[0] = new double[]{s1};
            for (i = 0; i < cnt; i++) {
                queueAction(new MapAction(100, params[i]));
            }
            // Without a message, a level adjustment follows the steps. With one, a type-105 action
            // adjusts the level and then sends the message's target an empty message 100.
            if (message == null) {
                queueAction(MapAction.ADJUST_LEVEL);
            } else {
                MapAction actionHandler = new MapAction(105, null);
                actionHandler.message = message;
                queueAction(actionHandler);
            }
        }
    }

    /**
     * Same step split as zoomInWithMessage, but each step is type 101 with (x, y) as both fixed
     * points, so the zoom pivots on that screen point.
     */
    public void zoomInAtPoint(float targetScale, float x, float y, Message message) {
        int i;
        if (canZoomIn()) {
            int cnt = 16;
            int iMultipleTime = (int) (Math.log((double) targetScale) / Math.log(2.0d));
            if (iMultipleTime != 0) {
                cnt = 16 * iMultipleTime;
                if (cnt >= 200) {
                    cnt = 200;
                }
            }
            long TOTAL = ((long) cnt) * 20;
            double s1 = (double) targetScale;
            double[][] params = new double[cnt][];
            for (i = 1; i < cnt; i++) {
                double s = GLViewport.interpolate((double) targetScale, 1.0d, TOTAL, ((long) i) * 20);
                params[cnt - i] = new double[]{s1 / s, (double) x, (double) y, (double) x, (double) y};
                s1 = s;
            }
            params[0] = new double[]{s1, (double) x, (double) y, (double) x, (double) y};
            for (i = 0; i < cnt; i++) {
                queueAction(new MapAction(101, params[i]));
            }
            if (message == null) {
                queueAction(MapAction.ADJUST_LEVEL);
            } else {
                MapAction actionHandler = new MapAction(105, null);
                actionHandler.message = message;
                queueAction(actionHandler);
            }
        }
    }

    /**
     * Clears the queue and zooms by exactly 2, one level, in 16 steps around the screen center, or
     * around the anchor while isMoving is set.
     */
    public void zoomInOne() {
        int i;
        if (canZoomIn()) {
            this.actionQueue.clearActions();
            int cnt = 16;
            long TOTAL = ((long) cnt) * 20;
            double s1 = 2.0d;
            double[][] params = new double[cnt][];
            for (i = 1; i < cnt; i++) {
                double s = GLViewport.interpolate(2.0d, 1.0d, TOTAL, ((long) i) * 20);
                params[cnt - i] = new double[]{s1 / s};
                s1 = s;
            }
            params[0] = new double[]{s1};
            for (i = 0; i < cnt; i++) {
                queueAction(new MapAction(100, params[i]));
            }
            queueAction(MapAction.ADJUST_LEVEL);
        }
    }

    /**
     * Mirror of zoomInWithMessage for a targetScale below 1, with steps = 16 × log base 0.5; for
     * example, 0.25 gives 32 steps. A targetScale above 1 makes the count negative (4 gives −32),
     * and the cnt > 0 check then queues nothing.
     */
    public void zoomOutWithMessage(float targetScale, Message message) {
        int i;
        if (canZoomOut()) {
            int cnt = 16;
            int iMultipleTime = (int) (Math.log((double) targetScale) / Math.log(0.5d));
            if (iMultipleTime != 0) {
                cnt = 16 * iMultipleTime;
                if (cnt >= 200) {
                    cnt = 200;
                }
            }
            if (cnt > 0) {
                long TOTAL = ((long) cnt) * 20;
                double s1 = (double) targetScale;
                double[][] params = new double[cnt][];
                for (i = 1; i < cnt; i++) {
                    double s = GLViewport.interpolate((double) targetScale, 1.0d, TOTAL, ((long) i) * 20);
                    params[cnt - i] = new double[]{s1 / s};
                    s1 = s;
                }
                params[0] = new double[]{s1};
                for (i = 0; i < cnt; i++) {
                    queueAction(new MapAction(100, params[i]));
                }
                if (message == null) {
                    queueAction(MapAction.ADJUST_LEVEL);
                } else {
                    MapAction actionHandler = new MapAction(105, null);
                    actionHandler.message = message;
                    queueAction(actionHandler);
                }
            }
        }
    }

    /**
     * Point-fixed zoom out, built like zoomInAtPoint with the step count taken from log base 0.5
     * of targetScale.
     */
    public void zoomOutAtPoint(float targetScale, float x, float y, Message message) {
        int i;
        if (canZoomOut()) {
            int cnt = 16;
            int iMultipleTime = (int) (Math.log((double) targetScale) / Math.log(0.5d));
            if (iMultipleTime != 0) {
                cnt = 16 * iMultipleTime;
                if (cnt >= 200) {
                    cnt = 200;
                }
            }
            long TOTAL = ((long) cnt) * 20;
            double s1 = (double) targetScale;
            double[][] params = new double[cnt][];
            for (i = 1; i < cnt; i++) {
                double s = GLViewport.interpolate((double) targetScale, 1.0d, TOTAL, ((long) i) * 20);
                params[cnt - i] = new double[]{s1 / s, (double) x, (double) y, (double) x, (double) y};
                s1 = s;
            }
            params[0] = new double[]{s1, (double) x, (double) y, (double) x, (double) y};
            for (i = 0; i < cnt; i++) {
                queueAction(new MapAction(101, params[i]));
            }
            if (message == null) {
                queueAction(MapAction.ADJUST_LEVEL);
            } else {
                MapAction actionHandler = new MapAction(105, null);
                actionHandler.message = message;
                queueAction(actionHandler);
            }
        }
    }

    /**
     * Clears the queue and halves the scale, one level out, in 16 steps.
     */
    public void zoomOutOne() {
        int i;
        if (canZoomOut()) {
            this.actionQueue.clearActions();
            int cnt = 16;
            long TOTAL = ((long) cnt) * 20;
            double s1 = 0.5d;
            double[][] params = new double[cnt][];
            for (i = 1; i < cnt; i++) {
                double s = GLViewport.interpolate(0.5d, 1.0d, TOTAL, ((long) i) * 20);
                params[cnt - i] = new double[]{s1 / s};
                s1 = s;
            }
            params[0] = new double[]{s1};
            for (i = 0; i < cnt; i++) {
                queueAction(new MapAction(100, params[i]));
            }
            queueAction(MapAction.ADJUST_LEVEL);
        }
    }

    /**
     * Clears the queue and animates rotate and skew back to 0, passing canBeCanceled as true.
     */
    public void resetRotateSkew() {
        this.actionQueue.clearActions();
        rotateSkewTo(0.0d, 0.0d, true);
    }

    /**
     * Rotation takes the short way round: the delta is normalized to [−180, 180], so going from
     * 350 to 10 is +20. Nothing is queued if neither angle would change. Each step size comes from
     * Easing.stepAt over the elapsed time, with a speed of one tenth of the total delta.
     */
    public void rotateSkewTo(final double destRotateAngle, final double destSkewAngle, boolean canBeCanceled) {
        final double DELTA_R_ANGLE = normalizeAngle(destRotateAngle - ((double) getRotateAngle()));
        final double DELTA_S_ANGLE = destSkewAngle - ((double) getSkewAngle());
        if (!(DELTA_R_ANGLE == 0.0d && DELTA_S_ANGLE == 0.0d)) {
            final long START_TIME = System.currentTimeMillis();
            final float R_SPEED = (float) (0.10000000149011612d * DELTA_R_ANGLE);
            final float S_SPEED = (float) (0.10000000149011612d * DELTA_S_ANGLE);
            queueAction(new MapAction(102, new double[]{destRotateAngle, destSkewAngle, 0.0d, 0.0d}, !canBeCanceled) {
                @Override
                public boolean step() {
                    boolean rEnd;
                    long t = System.currentTimeMillis() - START_TIME;
                    double r = Easing.stepAt(t, 0.0f, R_SPEED, 5000);
                    double s = Easing.stepAt(t, 0.0f, S_SPEED, 5000);
                    // params[2] and params[3] add up how far rotation and skew have moved so far;
                    // params[0] and params[1] carry this step's deltas to dispatchAction.
                    this.params[2] = this.params[2] + Math.abs(r);
                    this.params[3] = this.params[3] + Math.abs(s);
                    boolean sEnd = false;
                    if (this.params[2] >= Math.abs(DELTA_R_ANGLE)) {
                        rEnd = true;
                    } else {
                        rEnd = false;
                    }
                    if (this.params[3] >= Math.abs(DELTA_S_ANGLE)) {
                        sEnd = true;
                    }
                    // Once the total is reached, the last step is the exact remaining difference,
                    // so the animation lands exactly on the target. A zero delta counts as done at
                    // once (0 ≥ 0), and its remainder is 0.
                    if (rEnd) {
                        this.params[0] = destRotateAngle - ((double) MapEngine.this.getRotateAngle());
                    } else {
                        this.params[0] = r;
                    }
                    if (sEnd) {
                        this.params[1] = destSkewAngle - ((double) MapEngine.this.getSkewAngle());
                    } else {
                        this.params[1] = s;
                    }
                    if (rEnd && sEnd) {
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * A linear fraction: dRate times dTarget. The navi step passes the total delta first and the
     * elapsed fraction second, which gives the same product.
     */
    private double easeValue(double dRate, double dTarget) {
        return dTarget * dRate;
    }

    /**
     * Queues one navi action that, on each run, moves rotation, skew, center and zoom linearly by
     * the fraction of elapsed time over duration. Float.MIN_VALUE for an angle, or a null center,
     * means that part is left alone, and an fZoom of 0 means no zoom. Before queuing, the value
     * 110 goes to actionQueue.removeActions through queueActionType.
     */
    public void animateNavi(final float destRotateAngle, final float destSkewAngle, final GeoCenter geoNewCenter, final float fZoom, boolean boAnimate) {
        NaviAction naviAction = new NaviAction(110, new double[]{0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 1.0d}) {
            @Override
            public boolean step() {
                // An unset (0, 0) start center is taken from getLastGeoCenter, which earlier navi
                // steps update through setLastGeoCenter.
                if (geoNewCenter != null && this.startCenter.getLatE6() == 0 && this.startCenter.getLonE6() == 0) {
                    GeoCenter geoNavi = MapEngine.this.getLastGeoCenter();
                    this.startCenter.setLatE6(geoNavi.getLatE6());
                    this.startCenter.setLonE6(geoNavi.getLonE6());
                }
                // The deltas are fixed on the first run from the angles at that moment.
                if (!isStarted()) {
                    start();
                    MapEngine.this.isMoving = true;
                    if (this.destRotate != Float.MIN_VALUE) {
                        this.deltaRotate = MapEngine.this.normalizeAngle(this.destRotate - MapEngine.this.getRotateAngle());
                    }
                    if (this.destSkew != Float.MIN_VALUE) {
                        this.deltaSkew = this.destSkew - MapEngine.this.getSkewAngle();
                    }
                }
                long lCurrentTime = System.currentTimeMillis();
                float lElapseTime = (float) (lCurrentTime - this.startTime);
                float dElapseRate = lElapseTime / ((float) this.duration);
                if (dElapseRate > 1.0f) {
                    dElapseRate = 1.0f;
                }
                int curRotate = 0;
                int tem = 0;
                // Rotation and skew are sent as increments: the cumulative integer target for this
                // time minus the value kept from the last run in params[2] or params[3]. Example:
                // a delta of 90 at half time gives 45; if 30 was kept, this step rotates by 15.
                if (this.deltaRotate != 0.0d) {
                    curRotate = (int) MapEngine.this.easeValue(this.deltaRotate, (double) dElapseRate);
                    tem = curRotate;
                    curRotate -= (int) this.params[2];
                }
                this.params[2] = (double) tem;
                int curSkew = 0;
                tem = 0;
                if (this.deltaSkew != 0.0d) {
                    curSkew = (int) MapEngine.this.easeValue(this.deltaSkew, (double) dElapseRate);
                    tem = curSkew;
                    curSkew -= (int) this.params[3];
                }
                this.params[3] = (double) tem;
                this.params[0] = (double) curRotate;
                this.params[1] = (double) curSkew;
                // Double.MIN_VALUE left in params[4] and params[5] tells dispatchAction not to
                // move the center.
                double latNew = Double.MIN_VALUE;
                double lngNew = Double.MIN_VALUE;
                // Latitude and longitude are absolute E6 positions along the straight line from
                // the start center to the target.
                if (geoNewCenter != null && this.startCenter != null) {
                    int latSpan = geoNewCenter.getLatE6() - this.startCenter.getLatE6();
                    int lngSpan = geoNewCenter.getLonE6() - this.startCenter.getLonE6();
                    int latCurValue = (int) MapEngine.this.easeValue((double) latSpan, (double) dElapseRate);
                    latNew = this.startCenter.getLatE6() + latCurValue;
                    int lngCurValue = (int) MapEngine.this.easeValue((double) lngSpan, (double) dElapseRate);
                    lngNew = this.startCenter.getLonE6() + lngCurValue;
                }
                this.params[4] = latNew;
                this.params[5] = lngNew;
                // params[6] is this step's factor: the scale the zoom should be at now divided by
                // the one reached last time (kept in params[7], starting at 1), so the factors
                // multiply out to fZoom. Example: fZoom 2 at half time gives 1.5, so from 1.25 the
                // factor is 1.2.
                if (fZoom == 0.0f) {
                    this.params[6] = 0.0d;
                } else {
                    float dScale = 1.0f + ((float) MapEngine.this.easeValue((double) (fZoom - 1.0f), (double) dElapseRate));
                    this.params[6] = dScale / this.params[7];
                    this.params[7] = (double) dScale;
                }
                boolean isEnd = false;
                // Only a capped rate of exactly 1 ends the action and clears isMoving.
                if (dElapseRate == 1.0f) {
                    MapEngine.this.isMoving = false;
                    isEnd = true;
                }
                return isEnd;
            }
        };
        naviAction.setDestAngles(destRotateAngle, destSkewAngle);
        queueActionType(110);
        queueAction(naviAction);
    }

    /**
     * Float.MIN_VALUE for either angle means that angle is left as it is. If nothing changes, only
     * the message is queued, as a type −1 action. Without animation the whole change is one
     * type-102 step; otherwise the steps are eased as in rotateSkewTo, and the message action is
     * queued after them.
     */
    public void animateRotateSkew(final float destRotateAngle, final float destSkewAngle, Message message, boolean boAnimate) {
        double DELTA_S_ANGLE = 0.0d;
        queueActionType(102);
        double R_ANGLE = ((double) destRotateAngle) != ((double) Float.MIN_VALUE) ? normalizeAngle((double) (destRotateAngle - getRotateAngle())) : 0.0d;
        if (((double) destSkewAngle) != ((double) Float.MIN_VALUE)) {
            DELTA_S_ANGLE = (double) (destSkewAngle - getSkewAngle());
        }
        final double DELTA_R_ANGLE = R_ANGLE;
        final double DELTA_S_ANGLE2 = DELTA_S_ANGLE;
        if (DELTA_R_ANGLE == 0.0d && DELTA_S_ANGLE2 == 0.0d) {
            if (message != null) {
                MapAction actMsg = new MapAction(-1, null);
                actMsg.message = message;
                queueAction(actMsg);
            }
        } else if (!boAnimate) {
            queueAction(new MapAction(102, new double[]{DELTA_R_ANGLE, DELTA_S_ANGLE2, 0.0d, 0.0d}));
        } else {
            final long START_TIME = System.currentTimeMillis();
            final float R_SPEED = (float) (0.10000000149011612d * DELTA_R_ANGLE);
            final float S_SPEED = (float) (0.10000000149011612d * DELTA_S_ANGLE2);
            queueAction(new MapAction(102, new double[]{(double) destRotateAngle, (double) destSkewAngle, 0.0d, 0.0d}) {
                @Override
                public boolean step() {
                    boolean rEnd;
                    long t = System.currentTimeMillis() - START_TIME;
                    double r = Easing.stepAt(t, 0.0f, R_SPEED, 5000);
                    double s = Easing.stepAt(t, 0.0f, S_SPEED, 5000);
                    this.params[2] = this.params[2] + Math.abs(r);
                    this.params[3] = this.params[3] + Math.abs(s);
                    boolean sEnd = false;
                    if (this.params[2] >= Math.abs(DELTA_R_ANGLE)) {
                        rEnd = true;
                    } else {
                        rEnd = false;
                    }
                    if (this.params[3] >= Math.abs(DELTA_S_ANGLE2)) {
                        sEnd = true;
                    }
                    if (rEnd) {
                        this.params[0] = destRotateAngle != Float.MIN_VALUE ? ((double) destRotateAngle) - ((double) MapEngine.this.getRotateAngle()) : 0.0d;
                    } else {
                        this.params[0] = r;
                    }
                    if (sEnd) {
                        this.params[1] = destSkewAngle != Float.MIN_VALUE ? ((double) destSkewAngle) - ((double) MapEngine.this.getSkewAngle()) : 0.0d;
                    } else {
                        this.params[1] = s;
                    }
                    if (rEnd && sEnd) {
                        return true;
                    }
                    return false;
                }
            });
            if (message != null) {
                MapAction actMsg = new MapAction(-1, null);
                actMsg.message = message;
                queueAction(actMsg);
            }
        }
    }

    /**
     * Wraps into [−180, 180] using Java's sign-keeping %. Examples: 350 gives −10, −270 gives 90
     * and 540 gives 180.
     */
    private double normalizeAngle(double src) {
        double dest = src % 360.0d;
        if (dest > 180.0d) {
            return dest - 360.0d;
        }
        if (dest < -180.0d) {
            return dest + 360.0d;
        }
        return dest;
    }

    public boolean isRotatedOrSkewed() {
        if (getSkewAngle() == 0.0f && getRotateAngle() == 0.0f) {
            return false;
        }
        return true;
    }

    public boolean canZoomIn() {
        return getScaleLevelInt() < getMaxLevel();
    }

    public boolean canZoomOut() {
        return getScaleLevelInt() > getMinLevel();
    }

    /**
     * Computes 2^level / 2^20, so level 20 gives 1 and level 12 gives 1/256.
     */
    public double getStandardScale() {
        return ((double) (1 << getScaleLevelInt())) / 1048576.0d;
    }

    /**
     * Like pixelToScreen, but relative to the given center pixel instead of mapParam's.
     */
    public PixelPoint pixelToScreenRelative(PixelPoint pixelP, PixelPoint centerPointPixel, PixelPoint out) {
        double x = ((double) GLViewport.centerX) + (pixelP.x - centerPointPixel.x);
        double y = ((double) GLViewport.centerY) - (pixelP.y - centerPointPixel.y);
        if (out == null) {
            out = new PixelPoint();
        }
        out.set(x, y);
        return out;
    }

    public PixelPoint getCurrentPixelCenter(PixelPoint out) {
        return geoToPixelStatic(this.geoCenter, out);
    }

    /**
     * Mercator into the fixed 2^28-pixel world, independent of the current level; unlike
     * geoToPixel, there is no null check on p here.
     */
    public PixelPoint geoToPixelStatic(GeoCenter p, PixelPoint out) {
        double worldPixelsRotate = 2.68435456E8d;
        double worldRotateHalf = worldPixelsRotate / 2.0d;
        double pixelsPerDegree = worldPixelsRotate / 360.0d;
        double pixelsPerRadian = worldPixelsRotate / 6.283185307179586d;
        double siny = Math.min(Math.max(Math.sin((((double) p.getLatE6()) / 1000000.0d) * 0.017453292519943295d), -0.9999d), 0.9999d);
        double x = worldRotateHalf + ((((double) p.getLonE6()) / 1000000.0d) * pixelsPerDegree);
        double y = worldRotateHalf + ((0.5d * Math.log((1.0d + siny) / (1.0d - siny))) * pixelsPerRadian);
        if (out == null) {
            out = new PixelPoint();
        }
        out.set(x, y);
        return out;
    }

    /**
     * Applies one queued step by its type. The point-fixed types 101, 103 and 107 pan the first
     * point to the viewport center, change the scale or angle, then pan the center out to the
     * second point; types 100 (while moving) and 110 do the same around the anchor. After the
     * switch, an attached message's target gets an empty message 100. The performance listener
     * hears of a camera change for every type except 2, 6 and 111, so unknown types such as −1
     * also count.
     */
    private void dispatchAction(MapAction action) {
        boolean boCamerChanged = true;
        Handler handTarget;
        switch (action.type) {
            case 2:
                this.mapContext.getMapView().requestRender();
                boCamerChanged = false;
                break;
            case 3:
                panByPixelsNoNotifyInternal(action.params[0], action.params[1]);
                break;
            case 4:
                setCenterPixelOffset((int) action.params[0], (int) action.params[1]);
                break;
            case 5:
                setCenterNoNotify((int) action.params[0], (int) action.params[1]);
                // falls through to the level adjustment
            case 105:
                adjustLevelByGlScale();
                break;
            case 6:
                if (action.runnable != null) {
                    action.runnable.run();
                }
                boCamerChanged = false;
                break;
            case 100:
                // Without navi motion, scaling is about the current center.
                if (!this.isMoving) {
                    applyScaleFactor(action.params[0]);
                    break;
                }
                // Unset anchor coordinates are stored as the viewport center from here on.
                if (this.anchorX == Integer.MIN_VALUE) {
                    this.anchorX = GLViewport.centerX;
                }
                if (this.anchorY == Integer.MIN_VALUE) {
                    this.anchorY = GLViewport.centerY;
                }
                panByPixelsNoNotifyInternal((double) (GLViewport.centerX - this.anchorX), (double) (GLViewport.centerY - this.anchorY));
                applyScaleFactor(action.params[0]);
                panByPixelsNoNotifyInternal((double) (this.anchorX - GLViewport.centerX), (double) (this.anchorY - GLViewport.centerY));
                break;
            case 101:
                panByPixelsNoNotifyInternal(((double) GLViewport.centerX) - action.params[1], ((double) GLViewport.centerY) - action.params[2]);
                applyScaleFactor(action.params[0]);
                panByPixelsNoNotifyInternal(action.params[3] - ((double) GLViewport.centerX), action.params[4] - ((double) GLViewport.centerY));
                break;
            case 102:
                applyRotate(action.params[0]);
                applySkew(action.params[1]);
                break;
            case 103:
                panByPixelsNoNotifyInternal(((double) GLViewport.centerX) - action.params[1], ((double) GLViewport.centerY) - action.params[2]);
                applyRotate(action.params[0]);
                panByPixelsNoNotifyInternal(action.params[3] - ((double) GLViewport.centerX), action.params[4] - ((double) GLViewport.centerY));
                break;
            case 104:
                resetTransform();
                break;
            case 107:
                panByPixelsNoNotify(((double) GLViewport.centerX) - action.params[1], ((double) GLViewport.centerY) - action.params[2]);
                applyScaleFactor(action.params[0]);
                panByPixelsNoNotify(action.params[3] - ((double) GLViewport.centerX), action.params[4] - ((double) GLViewport.centerY));
                break;
            case 108:
                applyScale(action.params[0]);
                break;
            case 109:
                setPaddedBounds((int) action.params[0], (int) action.params[1], (int) action.params[2], (int) action.params[3], (int) action.params[4], (int) action.params[5], (int) action.params[6], (int) action.params[7]);
                break;
            case 110:
                if (this.anchorX == Integer.MIN_VALUE) {
                    this.anchorX = GLViewport.centerX;
                }
                if (this.anchorY == Integer.MIN_VALUE) {
                    this.anchorY = GLViewport.centerY;
                }
                panByPixelsNoNotifyInternal((double) (GLViewport.centerX - this.anchorX), (double) (GLViewport.centerY - this.anchorY));
                applyRotate(action.params[0]);
                applySkew(action.params[1]);
                // Double.MIN_VALUE in either coordinate means this navi step has no center move.
                if (action.params[4] != Double.MIN_VALUE && action.params[5] != Double.MIN_VALUE) {
                    setCenterPixelOffset((int) action.params[4], (int) action.params[5]);
                    setLastGeoCenter((int) action.params[4], (int) action.params[5]);
                }
                if (action.params[6] != 0.0d) {
                    applyScaleFactor(action.params[6]);
                }
                panByPixelsNoNotifyInternal((double) (this.anchorX - GLViewport.centerX), (double) (this.anchorY - GLViewport.centerY));
                break;
            case 111:
                // The finish callback runs marked completed; removing it first leaves a single
                // pending post.
                action.finishCallback.setCompleted(true);
                this.handler.removeCallbacks(action.finishCallback);
                this.handler.post(action.finishCallback);
                boCamerChanged = false;
                break;
            default:
                break;
        }
        if (action.message != null) {
            handTarget = action.message.getTarget();
            if (handTarget != null) {
                handTarget.sendEmptyMessage(100);
            }
        }
        if (boCamerChanged && this.performListener != null) {
            this.performListener.onCameraChanged();
        }
    }

    /**
     * Mode 2 lowers a level above 18 to 18 before mode listeners, param listeners and the queue's
     * syncParams are told; other modes keep the level.
     */
    public void setMapMode(int mode) {
        this.mapParam.mode = mode;
        switch (mode) {
            case 1:
            default:
                break;
            case 2:
                if (getScaleLevelInt() > 18) {
                    queueSetLevel(18);
                    break;
                }
                break;
        }
        notifyLevel(mode);
        syncMapParam();
        syncParams();
    }

    /**
     * Stored as offsets reduced by 0.5; restoreFromStack adds the 0.5 back.
     */
    public void setTouchPoint(float x, float y) {
        this.mapParam.offsetX = x - 0.5f;
        this.mapParam.offsetY = y - 0.5f;
        syncMapParam();
    }

    /**
     * true selects mode 2, with its lower maximum level; false selects mode 1.
     */
    public void setOpen(boolean isOpen) {
        int i;
        MapEngine mapEngine = this;
        if (isOpen) {
            i = 2;
        } else {
            i = 1;
        }
        mapEngine.setMapMode(i);
    }

    public boolean isHighMode() {
        return this.mapParam.mode == 2;
    }

    public Point getScreenPoint() {
        return toScreenPoint(this.geoCenter);
    }

    /**
     * Returns the point in level-20 coordinates with y measured down from the north edge. The
     * level pixel y is flipped against 256 << level, then both axes are shifted left by 20 − level
     * bits. Example at level 12: a pixel y of 1,000 becomes (1,048,576 − 1,000) << 8.
     */
    public Point toScreenPoint(GeoCenter point) {
        PixelPoint pixelP = geoToPixel(point, null);
        int y = (256 << getScaleLevelInt()) - ((int) pixelP.y);
        int scaleDiff = 20 - getScaleLevelInt();
        return new Point((int) pixelP.x << scaleDiff, y << scaleDiff);
    }

    /**
     * The snapshot is filled while holding the listener list's lock, then listeners run on the
     * copy, so a listener that adds or removes itself does not break the iteration. The method is
     * synchronized because the snapshot list is shared between calls.
     */
    private synchronized void notifyPixelChangeListeners() {
        if (this.pixelChangeListeners != null) {
            if (this.pixelChangeSnapshot == null) {
                this.pixelChangeSnapshot = new ArrayList<>();
            } else {
                this.pixelChangeSnapshot.clear();
            }
            synchronized (this.pixelChangeListeners) {
                this.pixelChangeSnapshot.addAll(this.pixelChangeListeners);
            }
            for (PixelListener listener : this.pixelChangeSnapshot) {
                listener.onPixelChanged();
            }
        }
    }

    /**
     * Same snapshot scheme as notifyPixelChangeListeners, used here for center listeners.
     */
    private synchronized void notifyCenterChanged() {
        if (this.centerChangeListeners != null) {
            if (this.centerChangeSnapshot == null) {
                this.centerChangeSnapshot = new ArrayList<>();
            } else {
                this.centerChangeSnapshot.clear();
            }
            synchronized (this.centerChangeListeners) {
                this.centerChangeSnapshot.addAll(this.centerChangeListeners);
            }
            for (CenterListener centerListener : this.centerChangeSnapshot) {
                centerListener.onCenterChanged();
            }
        }
    }

    /**
     * Same snapshot scheme, used here for map-loaded listeners.
     */
    public synchronized void notifyMapLoaded() {
        if (this.mapLoadedListeners != null) {
            if (this.mapLoadedSnapshot == null) {
                this.mapLoadedSnapshot = new ArrayList<>();
            } else {
                this.mapLoadedSnapshot.clear();
            }
            synchronized (this.mapLoadedListeners) {
                this.mapLoadedSnapshot.addAll(this.mapLoadedListeners);
            }
            for (MapLoadedListener mll : this.mapLoadedSnapshot) {
                mll.onMapLoaded();
            }
        }
    }

    /**
     * Listeners run while the list lock is held, unlike the snapshot-based notifiers.
     */
    public void notifyScaleChanged() {
        if (this.scaleListeners != null) {
            synchronized (this.scaleListeners) {
                Iterator<ScaleListener> it = this.scaleListeners.iterator();
                while (it.hasNext()) {
                    it.next().onScaleChanged();
                }
            }
        }
    }

    public void addMapStateListener(MapStateListener l) {
        if (this.mapStateListeners == null) {
            this.mapStateListeners = new ArrayList<>();
        }
        synchronized (this.mapStateListeners) {
            if (!this.mapStateListeners.contains(l)) {
                this.mapStateListeners.add(l);
            }
        }
    }

    /**
     * Reached through onActionsDone; the action queue itself is one of these listeners.
     */
    public void notifyMapState() {
        if (this.mapStateListeners != null) {
            synchronized (this.mapStateListeners) {
                Iterator<MapStateListener> it = this.mapStateListeners.iterator();
                while (it.hasNext()) {
                    it.next().onActionsDone();
                }
            }
        }
    }

    private void notifyLevel(int mode) {
        if (this.levelListeners != null) {
            synchronized (this.levelListeners) {
                Iterator<LevelListener> it = this.levelListeners.iterator();
                while (it.hasNext()) {
                    it.next().onModeChanged(mode);
                }
            }
        }
    }

    /**
     * Animates to center while keeping the current scale.
     */
    public void moveToCenter(GeoCenter center) {
        int times = 12;
        moveToLevel(center, times);
    }

    public void moveToLevel(GeoCenter target, int times) {
        if (target != null) {
            animateTo(target, getScaleFloat(), null, false);
        }
    }

    /**
     * Clears the queue, then plans the zoom and move steps from totalS = targetScale / current
     * scale. Above 1 it takes totalS / 0.5 zoom steps (4 gives 8); below 1 it takes 0.5 / totalS
     * (0.25 gives 2); either way it is capped at 24. A ratio between 0.5 and 1 truncates to 0
     * steps, so no zoom is queued. Move steps are 12, or 24 when the target is off screen.
     */
    public void animateTo(GeoCenter center, float targetScale, Runnable afterAnim, boolean isLocationCenter) {
        if (center != null) {
            this.actionQueue.clearActions();
            boolean moveThenZoom = false;
            int zoomTimes = 0;
            double totalS = (double) (targetScale / getScaleFloat());
            if (totalS > 1.0d) {
                moveThenZoom = true;
                zoomTimes = (int) (totalS / 0.5d);
            } else if (totalS < 1.0d) {
                moveThenZoom = false;
                if (totalS != 1.0d) {
                    zoomTimes = (int) (0.5d / totalS);
                }
            }
            zoomTimes = Math.min(24, zoomTimes);
            int moveTimes = 12;
            PixelPoint asPixel = pixelToRotatedScreen(geoToPixel(center, new PixelPoint()), new PixelPoint());
            if (asPixel.x < 0.0d || asPixel.x > ((double) GLViewport.width) || asPixel.y < 0.0d || asPixel.y > ((double) GLViewport.height)) {
                moveTimes = 24;
            }
            long TOTAL = ((long) zoomTimes) * 20;
            double s1 = totalS;
            double[][] zoomParams = new double[zoomTimes][];
            // Same telescoping factors as zoomInWithMessage, so their product is totalS.
            if (zoomTimes > 0) {
                int i = 1;
                while (i < zoomTimes) {
                    double s = GLViewport.interpolate(totalS, 1.0d, TOTAL, ((long) i) * 20);
                    zoomParams[zoomTimes - i] = new double[]{s1 / s};
                    i++;
                    s1 = s;
                }
                zoomParams[0] = new double[]{s1};
            }
            double[] lats;
            double[] lons;
            // Zooming in moves first and then zooms, reading zoomParams from the end; zooming out
            // zooms first and then moves. Steps use type 5 for a location center, which skips
            // center listeners and adjusts the level, and type 4 otherwise.
            if (moveThenZoom && zoomTimes > 0) {
                lats = Interpolator.moveStepsBeforeZoom((double) this.geoCenter.getLatE6(), (double) (center.getLatE6() - this.geoCenter.getLatE6()), moveTimes);
                lons = Interpolator.moveStepsBeforeZoom((double) this.geoCenter.getLonE6(), (double) (center.getLonE6() - this.geoCenter.getLonE6()), moveTimes);
            } else {
                lats = Interpolator.moveSteps((double) this.geoCenter.getLatE6(), (double) (center.getLatE6() - this.geoCenter.getLatE6()), moveTimes);
                lons = Interpolator.moveSteps((double) this.geoCenter.getLonE6(), (double) (center.getLonE6() - this.geoCenter.getLonE6()), moveTimes);
            }
            // The Interpolator decides the real step count, so moveTimes is taken from the
            // returned array.
            moveTimes = lats.length;
            double[][] moveParams = new double[moveTimes][];
            for (int i = 0; i < moveTimes; i++) {
                moveParams[i] = new double[]{lats[i], lons[i]};
            }
            int centerAction = isLocationCenter ? 5 : 4;
            int i2;
            if (moveThenZoom) {
                for (i2 = 0; i2 < moveTimes; i2++) {
                    queueAction(new MapAction(centerAction, moveParams[i2]));
                }
                for (i2 = 0; i2 < zoomTimes; i2++) {
                    queueAction(new MapAction(100, zoomParams[(zoomTimes - 1) - i2]));
                }
            } else {
                for (i2 = 0; i2 < zoomTimes; i2++) {
                    queueAction(new MapAction(100, zoomParams[i2]));
                }
                for (i2 = 0; i2 < moveTimes; i2++) {
                    queueAction(new MapAction(centerAction, moveParams[i2]));
                }
            }
            // afterAnim is queued last, as its own action.
            if (afterAnim != null) {
                queueAction(new MapAction(afterAnim));
            }
        }
    }

    /**
     * With animate, queues type-4 center steps from Interpolator.moveSteps: 12 of them, or 24 when
     * the target is off screen. Otherwise it queues a single type-4 jump. Type 4 tells center
     * listeners when the center moves.
     */
    public void moveTo(GeoCenter center, boolean animate) {
        if (center != null) {
            if (animate) {
                int moveTimes = 12;
                PixelPoint asPixel = pixelToRotatedScreen(geoToPixel(center, new PixelPoint()), new PixelPoint());
                if (asPixel.x < 0.0d || asPixel.x > ((double) GLViewport.width) || asPixel.y < 0.0d || asPixel.y > ((double) GLViewport.height)) {
                    moveTimes = 24;
                }
                double[] lats = Interpolator.moveSteps((double) this.geoCenter.getLatE6(), (double) (center.getLatE6() - this.geoCenter.getLatE6()), moveTimes);
                double[] lons = Interpolator.moveSteps((double) this.geoCenter.getLonE6(), (double) (center.getLonE6() - this.geoCenter.getLonE6()), moveTimes);
                moveTimes = lats.length;
                double[][] moveParams = new double[moveTimes][];
                for (int i = 0; i < moveTimes; i++) {
                    moveParams[i] = new double[]{lats[i], lons[i]};
                }
                for (int i2 = 0; i2 < moveTimes; i2++) {
                    queueAction(new MapAction(4, moveParams[i2]));
                }
                return;
            }
            queueAction(new MapAction(4, new double[]{(double) center.getLatE6(), (double) center.getLonE6()}));
        }
    }

    public void syncParams() {
        this.actionQueue.syncParams();
    }

    public void queueAction(MapAction action) {
        this.actionQueue.addAction(action);
    }

    public void pauseActions() {
        this.actionQueue.pauseActions();
    }

    public void clearActions() {
        this.actionQueue.clearActions();
    }

    /**
     * Passes iType to actionQueue.removeActions; nothing is queued.
     */
    public void queueActionType(int iType) {
        this.actionQueue.removeActions(iType);
    }

    public boolean isActionQueueBusy() {
        return this.actionQueue.isBusy();
    }

    /**
     * Writes only mapParam's pixel center; callers then clamp, notify or sync on their own.
     */
    private void setGeoCenterNoNotify(GeoCenter geoCenter) {
        PixelPoint centerPixelPoint = geoToPixel(geoCenter, null);
        this.mapParam.centerX = centerPixelPoint.x;
        this.mapParam.centerY = centerPixelPoint.y;
    }

    /**
     * Param listeners receive the whole mapParam after each change, as built by
     * buildMapParamBytes.
     */
    private void syncMapParam() {
        dispatchParamBytes(buildMapParamBytes());
    }

    public byte[] buildMapParamBytes() {
        return this.mapParam.toBytes(geoToEngine(this.geoCenter));
    }

    /**
     * Converts to the 2^28-pixel engine space, with y growing south. Mercator latitude in degrees
     * comes from ln(tan((90 + lat)·π/360)); then x is (180 + lon)/360 of 2^28 and y is (180 −
     * mercLat)/360 of 2^28. Example: lat 0, lon 0 gives (134,217,728, 134,217,728).
     */
    public Point geoToEngine(GeoCenter geoCenter) {
        double latitude = ((double) geoCenter.getLatE6()) / 1000000.0d;
        double longitude = ((double) geoCenter.getLonE6()) / 1000000.0d;
        double dblMercatorLat = Math.log(Math.tan((90.0d + latitude) * 0.008726646259971648d)) / 0.01745329238474369d;
        Point engineCenter = new Point();
        engineCenter.x = (int) (((180.0d + longitude) / 360.0d) * 2.68435456E8d);
        engineCenter.y = (int) (((180.0d - dblMercatorLat) / 360.0d) * 2.68435456E8d);
        return engineCenter;
    }

    /**
     * Computes 2^-15 × 2^(level − 4) = 2^(level − 19): level 19 gives 1, level 12 gives 1/128, and
     * levels below 4 get the level-4 value.
     */
    public float scaleForLevel(int level) {
        if (level >= 4) {
            return 3.0517578E-5f * ((float) (1 << (level - 4)));
        }
        return 3.0517578E-5f;
    }

    /**
     * Clamps scale to [2^-15, 1], then splits it into a level and a glScale in [0.8, 1.6). The
     * loop doubles baseScale until it reaches scale, and if scale is below 0.8 of that, the lower
     * level is used. Example: 0.01 stops at 2^-6 = 0.015625 with exponent 9; since 0.01 < 0.0125,
     * the level is 8 + 4 = 12 and glScale = 0.01 / 0.0078125 = 1.28. A level change goes to
     * onLevelChanged, and a scale change refreshes the matrices.
     */
    private void setScaleFloat(float scale) {
        int i;
        float oldScale = this.mapParam.scale;
        if (scale > 1.0f) {
            scale = 1.0f;
        }
        if (scale < 3.0517578E-5f) {
            scale = 3.0517578E-5f;
        }
        this.mapParam.scale = scale;
        float baseScale = 3.0517578E-5f;
        int exponent = 0;
        while (scale > baseScale) {
            baseScale *= 2.0f;
            exponent++;
        }
        int scaleLevel;
        if (scale < baseScale * 0.8f) {
            scaleLevel = exponent - 1;
            baseScale /= 2.0f;
        } else {
            scaleLevel = exponent;
        }
        i = scaleLevel + 4;
        float glScale = scale / baseScale;
        this.glScale = glScale;
        scaleLevel = getScaleLevelInt();
        if (scaleLevel != i) {
            this.scaleLevel = i;
            onLevelChanged(scaleLevel, i);
        }
        if (this.mapParam.scale != oldScale) {
            refreshMatrices();
        }
    }

    /**
     * Same split as setScaleFloat, but onLevelChanged is not called, and scale listeners are told
     * only when notifyScale is true.
     */
    private void setScaleFloatNotify(float scale, boolean notifyScale) {
        int i;
        float oldScale = this.mapParam.scale;
        if (scale > 1.0f) {
            scale = 1.0f;
        }
        if (scale < 3.0517578E-5f) {
            scale = 3.0517578E-5f;
        }
        this.mapParam.scale = scale;
        float baseScale = 3.0517578E-5f;
        int exponent = 0;
        while (scale > baseScale) {
            baseScale *= 2.0f;
            exponent++;
        }
        int scaleLevel;
        if (scale < baseScale * 0.8f) {
            scaleLevel = exponent - 1;
            baseScale /= 2.0f;
        } else {
            scaleLevel = exponent;
        }
        i = scaleLevel + 4;
        float glScale = scale / baseScale;
        this.glScale = glScale;
        if (getScaleLevelInt() != i) {
            this.scaleLevel = i;
        }
        if (this.mapParam.scale != oldScale) {
            refreshMatricesNotify(notifyScale);
        }
    }

    /**
     * Entry point for the queue. A type-106 action dispatches each sub-action in order, and the
     * outer action's own message and camera notification are not handled.
     */
    @Override
    public void addAction(MapAction action) {
        if (action != null) {
            if (action.type == 106) {
                for (MapAction sub : action.subActions) {
                    dispatchAction(sub);
                }
                return;
            }
            dispatchAction(action);
        }
    }

    @Override
    public void onActionsDone() {
        notifyMapState();
    }

    public boolean isOpen() {
        return this.animationEnabled;
    }

    /**
     * Skips the update when either coordinate is 0; the first accepted call creates lastGeoCenter.
     */
    public void setLastGeoCenter(int latE6, int lonE6) {
        if (latE6 != 0 && lonE6 != 0) {
            if (this.lastGeoCenter == null) {
                this.lastGeoCenter = new GeoCenter(this.geoCenter.getLatE6(), this.geoCenter.getLonE6());
            }
            this.lastGeoCenter.setLatE6(latE6);
            this.lastGeoCenter.setLonE6(lonE6);
        }
    }

    /**
     * Lazily computes the geographic point under the anchor, filling unset anchor coordinates with
     * the viewport center.
     */
    public GeoCenter getLastGeoCenter() {
        if (this.lastGeoCenter == null) {
            if (this.anchorX == Integer.MIN_VALUE) {
                this.anchorX = GLViewport.centerX;
            }
            if (this.anchorY == Integer.MIN_VALUE) {
                this.anchorY = GLViewport.centerY;
            }
            this.lastGeoCenter = screenToGeo(new PixelPoint(this.anchorX, this.anchorY), null);
        }
        return this.lastGeoCenter;
    }

    /**
     * Searches for a scale: it starts at 0.5 and divides by 1.01 until p's on-screen point is
     * strictly inside the padded viewport, stopping at 1/32, which allows at most 279 tries. Scale
     * listeners are held off during the search and told once if the scale changed. Does nothing
     * for a null point or when width and height are both 0.
     */
    private void fitBounds(GeoCenter p, Rect padding) {
        if (p != null && (GLViewport.width != 0 || GLViewport.height != 0)) {
            Rect rect = new Rect(0, 0, GLViewport.width, GLViewport.height);
            if (padding != null) {
                rect.left += padding.left;
                rect.right -= padding.right;
                rect.top += padding.top;
                rect.bottom -= padding.bottom;
            }
            PixelPoint sp = new PixelPoint();
            float oldScale = getScaleFloat();
            float s = 0.5f;
            while (s >= 0.03125f) {
                setScaleFloatNotify(s, false);
                pixelToRotatedScreen(geoToPixel(p, sp), sp);
                if (sp.x > ((double) rect.left) && sp.x < ((double) rect.right) && sp.y > ((double) rect.top) && sp.y < ((double) rect.bottom)) {
                    break;
                }
                s /= 1.01f;
            }
            if (oldScale != getScaleFloat()) {
                notifyScaleChanged();
            }
        }
    }

    public void setPerformListener(PerformanceMonitor.PerformListener performListner) {
        this.performListener = performListner;
    }

    /**
     * Receives the old and new level from setScaleFloat. Leaving level 4 or 19 shows both ranges;
     * arriving at 4 shows only the low levels, and arriving at 19 only the high ones. On a change,
     * any pending levelRunnable post is removed and a new one posted, so it runs once for the
     * latest state.
     */
    private void onLevelChanged(int iCurLevel, int scaleLevel) {
        boolean boChangeVisible = false;
        if (iCurLevel == 4 || iCurLevel == 19) {
            this.showLowLevels = true;
            this.showHighLevels = true;
            boChangeVisible = true;
        } else if (scaleLevel == 4) {
            this.showLowLevels = true;
            this.showHighLevels = false;
            boChangeVisible = true;
        } else if (scaleLevel == 19) {
            this.showLowLevels = false;
            this.showHighLevels = true;
            boChangeVisible = true;
        }
        if (boChangeVisible && this.handler != null && this.levelRunnable != null) {
            this.handler.removeCallbacks(this.levelRunnable);
            this.handler.post(this.levelRunnable);
        }
    }

    public void setLevelRunnable(Runnable run) {
        this.levelRunnable = run;
    }

    public boolean isShowingLow() {
        return this.showLowLevels;
    }

    public boolean showsHighLevels() {
        return this.showHighLevels;
    }
}
