/*
 * Full-screen drawing board on a SurfaceView. Every step is kept in drawPaths as a DrawPath: the
 * background images, freehand strokes, mosaic or eraser strokes, text and marker entries.
 * drawAllLayers replays those steps into resultBitmap, or, while a stroke is in progress, starts
 * from the snapshot copy, and then adds the live path. renderSurface and renderZoomed then copy
 * resultBitmap to the surface through zoomMatrix. In draw mode, touches are mapped back into image
 * coordinates by inverseMatrix, extend the live path and are committed on ACTION_UP; two fingers
 * zoom and pan when scaling is enabled. initBoard must run first, because it sets initialized and
 * seeds drawPaths, which setMossicMode and setEraserMode read from the end.
 */
package com.syvitia.app.framework.lm.ui.widget.photo;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.util.SparseArrayCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitia.app.framework.lm.ui.widget.photo.model.DrawPath;
import com.syvitia.util2.ScreenUtil;

import java.util.Vector;

public class OccDrawBoardView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {
	/**
	 * Not final; onTouch uses the draw branch only when mode equals MODE_DRAW, and any other value
	 * takes the shape-selection branch.
	 */
	public static int MODE_DRAW = 0;
	public static int MODE_SHAPE = 1;
	/**
	 * Minimum movement, in image pixels on either axis, before a move extends the path by another
	 * curve segment.
	 */
	private static final float TOUCH_TOLERANCE = 4;
	
	private SelectModeCallback selectModeCallback; // 选择回调
	
	/**
	 * Set last in initBoard; until then renderSurface, renderZoomed and surfaceChanged return
	 * without drawing.
	 */
	private boolean initialized; // 初始化完毕
	/**
	 * Each analytics flag makes its event go out at most once per view instance.
	 */
	private boolean drawReported; // 已上传'画笔'使用情况
	private boolean mosaicReported; // 已上传'马赛克'使用情况
	
	private Bitmap cacheBitmap; // 背景图(例如原图)
	private Bitmap mosaicBitmap; // 马赛克效果图
	private Bitmap eraseMosaicBitmap; // 擦除马赛克效果图
	
	/**
	 * Mosaic source used for the current mosaic run; replay reloads it from mosaicCache, and
	 * setEraseMossicMode sets it directly.
	 */
	private Bitmap currentMosaicBitmap; // 当前马赛克信息
	
	private int mode; // 模式: 画笔(MODE_DRAW) 或 形状(MODE_SHAPE)
	public int mosaicSize = 7; // 马赛克块大小
	private Paint drawPaint = new Paint(); // 画笔样式
	private Paint restorePaint = new Paint(); // 画笔样式
	private Paint mosaicPaint = new Paint(); // 画笔样式
	private Paint auxPaint = new Paint(); // 画笔样式
	private Paint bitmapPaint = new Paint(); // 画笔样式
	private Path path = new Path(); //存储当前正在做得所有的路径信息
	/**
	 * Holds the ACTION_DOWN time in shape mode; on ACTION_UP it is replaced by the elapsed
	 * milliseconds.
	 */
	private long during;

	private int outWidth; //输出图片宽度
	private int outHeight; //输出图片高度
	private int viewWidth; //控件宽度
	private int viewHeight; //控件高度
	/**
	 * leftMargin/topMargin are the translation in zoomMatrix; the start values are captured when
	 * the second finger lands, and pan offsets are added to them.
	 */
	private int leftMargin; // cacheBitmap 控件左边距
	private int topMargin; // cacheBitmap 控件上方距
	private int startLeftMargin; // 控件开始左边距
	private int startTopMargin; // 控件开始上方距
	private int pointerCount; // 触摸点数量
	
	// 缩放相关参数
	private float startDistance; // 触点距离
	/**
	 * zoomScale is the committed scale used for touch mapping, while bufferScale is the live pinch
	 * value shown before it is committed.
	 */
	private float zoomScale = 1f; // 缩放倍数
	private float bufferScale = 1f; // 缩放倍数
	private Matrix zoomMatrix = new Matrix();
	/**
	 * Only rebuilt in initBoard and setZoomResult, so during a pinch, touches keep the mapping of
	 * the last committed scale.
	 */
	private Matrix inverseMatrix = new Matrix(); // 手势坐标还原成正常坐标
	/**
	 * Translation only, set in initBoard; getOutRect uses its inverse to undo the margins before
	 * applying zoomMatrix.
	 */
	private Matrix baseMatrix = new Matrix(); // 无缩放maxtrix,用于规划绘画区域
	
	public Bitmap originalBitmap; // 原始图片
	private Bitmap resultBitmap; // 手绘合成图
	public Bitmap mosaicLayer; //实现马赛克效果用"蒙板"
	private Bitmap snapshotBitmap;
	private Canvas drawCanvas; //画板画布
	private Canvas resultCanvas; //画板画布
	private Canvas mosaicPathCanvas;
	private Canvas mosaicLayerCanvas; //画板画布
	private Canvas snapshotCanvas; //画板画布
	private boolean mosaicMode = false; // 马赛克绘制模式
	/**
	 * mosaicPending and eraserPending are set when their mode is switched on and are passed to the
	 * DrawPath made for the next committed stroke; ACTION_UP then clears them, so only the first
	 * stroke after the switch is flagged.
	 */
	private boolean mosaicPending = false; // 马赛克次条记录
	private boolean isEraser = false; // 橡皮模式
	private boolean eraseMosaicMode = false; // 橡皮擦除马赛克模式
	private boolean eraserPending = false; // 橡皮次条记录
		
	/**
	 * Set when a pinch ends with one finger still down; it blocks drawing until the next
	 * ACTION_UP, which discards the path instead of committing it.
	 */
	private boolean skipNextMove; // 是否自动屏蔽下次行为
	private boolean enableScale = false; // 是否启用缩放
	
	/**
	 * Replay order is list order: the cacheBitmap entry (if any), then the original image, then
	 * each committed step or mode marker.
	 */
	public Vector<DrawPath> drawPaths = new Vector<DrawPath>(); //所有的绘画步骤
	/**
	 * Keyed by drawPaths index; key -1 holds the mosaic source for the live, not yet committed
	 * stroke.
	 */
	public SparseArrayCompat<Bitmap> mosaicCache = new SparseArrayCompat<Bitmap>(); //缓存的马赛克背景图
	
	/**
	 * Reused buffers: mapTouchPoint writes into mappedPoint and returns it, so each call
	 * overwrites the previous result and callers must copy values out first.
	 */
	float[] mappedPoint = new float[2];
	float[] rawPoint = new float[2];
	private float touchDownX ;
	private float touchDownY ;
 
	//==================Construction==================
	
	public OccDrawBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.getHolder().addCallback(this);
		this.setOnTouchListener(this);
    }

	//==================Interface==================
	
	/**
	 * 设置选择回调
	 */
	public void setSelectModeCallback(SelectModeCallback selectModeCallback) {
		this.selectModeCallback = selectModeCallback;
	}

	/**
	 * 设置绘画模式
	 * @param mode 模式识别码
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	/**
	 * 获取绘画模式
	 * @return 模式识别码
	 */
	public int getMode() {
		return mode;
	}
	
	/**
	 * 获取view左上角x坐标
	 */
	public int getLeftMargin() {
		return leftMargin;
	}

	/**
	 * 获取view左上角y坐标
	 */
	public int getTopMargin() {
		return topMargin;
	}
	
	/**
	 * 获取实际区域大小
	 */
	public Rect getOutRect() {
		// initBoard sets outWidth and viewWidth both to the screen width, so left is 0 and srcRect
		// is the whole view.
		Rect rect = new Rect();
		int left = (viewWidth - outWidth) / 2;
		RectF srcRect = new RectF(
				left,
				0,
				viewWidth - left,
				viewHeight);
		
		// When zoomed in, undo the base translation, apply the current zoom and clamp to the view;
		// for example, a 1080x1920 view at scale 2 with zero margins maps to 0,0,2160,3840 and is
		// clamped to 0,0,1080,1920.
		if (zoomScale > 1) {
			RectF baseRect = new RectF();
			Matrix inMatrix = new Matrix();
			baseMatrix.invert(inMatrix);
			inMatrix.mapRect(baseRect, srcRect);
			
			RectF newRect = new RectF();
			zoomMatrix.mapRect(newRect, baseRect);
			
			if (newRect.left + newRect.width() > viewWidth) {
				newRect.right = viewWidth;
			}
			if (newRect.left < 0) {
				newRect.left = 0;
			}
			if (newRect.top + newRect.height() > viewHeight) {
				newRect.bottom = viewHeight;
			}
			if (newRect.top < 0) {
				newRect.top = 0;
			}

			rect.set((int)newRect.left, (int)newRect.top, (int)newRect.right, (int)newRect.bottom);
		} else {
			rect.set((int)srcRect.left, (int)srcRect.top, 
					 (int)srcRect.right, (int)srcRect.bottom);
		}
		
		return rect;
	}
	
	/**
	 * 设置是否支持缩放
	 */
	public void setEnableScale(boolean enableScale) {
		this.enableScale = enableScale;
	}
	
	/**
	 * 画板初始化
	 *
	 * @throws OutOfMemoryError 
	 */
	public final void initBoard(String filePath, Bitmap cacheBitmap, Bitmap mosaicBitmap, Bitmap eraseMosaicBitmap) throws OutOfMemoryError {
        
		// 背景图
		this.cacheBitmap = cacheBitmap;
		this.mosaicBitmap = mosaicBitmap;
		this.eraseMosaicBitmap = eraseMosaicBitmap;
		// Output and view sizes are both the full screen, so every layer bitmap matches the
		// surface pixel for pixel at scale 1.
		outWidth = viewWidth = ScreenUtil.getScreenWidth();
		outHeight = viewHeight = ScreenUtil.getScreenHeight();
		
		// 布局
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        this.setLayoutParams(lp);

        // 创建位图，用于马赛克效果
		originalBitmap = BitmapFactory.decodeFile(filePath);
		// resultBitmap is the composed picture, mosaicLayer is the stroke mask for mosaic and
		// eraser runs, and snapshotBitmap is the saved composition that in-stroke frames start
		// from.
		mosaicLayer = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
		// 创建位图，最终效果实际显示
		resultBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
		snapshotBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
		// 创建画布
		drawCanvas = new Canvas(resultBitmap);
		// The filter adds anti-aliasing and bitmap filtering to every draw made through
		// drawCanvas.
		drawCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		// drawCanvas and resultCanvas share resultBitmap, and mosaicPathCanvas and
		// mosaicLayerCanvas share mosaicLayer; the save/restore pairs in drawAllLayers touch only
		// drawCanvas and mosaicPathCanvas.
		resultCanvas = new Canvas(resultBitmap); //new一个Canvas，在bitmap上面画
		mosaicPathCanvas = new Canvas(mosaicLayer);
		mosaicLayerCanvas = new Canvas(mosaicLayer); //new一个Canvas，在bitmap上面画
		snapshotCanvas = new Canvas(snapshotBitmap);
				
		//记录当前绘画步骤
		if (cacheBitmap != null) {
			// The background entries have no path, so they also act as markers that setMossicMode
			// and setEraserMode can reuse; drawRect makes each bitmap scale to fill the screen.
			DrawPath drawPath = new DrawPath(null, drawPaint, false, false);
			drawPath.drawRect = new RectF(0, 0, ScreenUtil.getScreenWidth(),ScreenUtil.getScreenHeight());
			drawPath.cacheBitmap = cacheBitmap;
			drawPaths.add(drawPath);
		}
		
		DrawPath drawSrcPath = new DrawPath(null, drawPaint, false, false);
		drawSrcPath.drawRect = new RectF(0, 0, outWidth, outHeight);
		drawSrcPath.cacheBitmap = originalBitmap;
		drawPaths.add(drawSrcPath);
		
		// 计算Matrix
		zoomMatrix.setTranslate(leftMargin, topMargin);
		baseMatrix.setTranslate(leftMargin, topMargin);
				
		zoomMatrix.invert(inverseMatrix);
		zoomScale = 1f;
		mosaicSize = ScreenUtil.dpToPx(7f);
		
		drawPaint = createPaint(Color.BLACK, ScreenUtil.dpToPx(24f));
		
		// 绘制mask
		PorterDuffXfermode mode_src_in = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
		// With SRC_IN, a bitmap drawn onto mosaicLayer keeps only the pixels where strokes already
		// left coverage, so the mosaic or original image shows only under the strokes.
		restorePaint = createPaint(Color.BLACK, ScreenUtil.dpToPx(15f));
		restorePaint.setAlpha(255);
		restorePaint.setXfermode(mode_src_in);
		
		mosaicPaint = createPaint(Color.BLACK, ScreenUtil.dpToPx(24f));
		auxPaint = createPaint(Color.BLACK, ScreenUtil.dpToPx(15f));

		initialized = true;
		eraserSize = ScreenUtil.dpToPx(16f);
		redrawBoard();
	}
	
	public int eraserSize;

	/**
	 * Picking a color turns off mosaic and eraser modes through their setters, so their pending
	 * and restore flags are updated as on any switch-off.
	 */
	public void setColor(int color) {
		drawPaint.setColor(color);
		// 颜色与马赛克、橡皮互斥
		if (mosaicMode) {
			setMossicMode(false);
		}
		if (isEraser) {
			setEraserMode(false);
		}
	}

	/**
	 * Needs a non-empty drawPaths; the last entry is reused as the marker when it has no path,
	 * otherwise an empty marker entry is appended.
	 */
	public void setMossicMode(boolean mosaicMode) {
		this.mosaicMode = mosaicMode;
		
		DrawPath drawPath;
		if (drawPaths.get(drawPaths.size() - 1).path != null) {
			drawPath = new DrawPath(null, drawPaint, false, false);
			drawPaths.add(drawPath);
		} else {
			drawPath = drawPaths.get(drawPaths.size() - 1);
		}
		
		if (this.mosaicMode) {
			mosaicPending = true;			
			// Drops the live-stroke source so that the next render loads or builds a fresh one.
			if (mosaicCache.indexOfKey(-1) != -1) {
				mosaicCache.remove(-1);
			}
			drawPath.restoreMonk = false;
		} else {
			// If a stroke was committed in mosaic mode, pending is already false and the marker
			// gets restoreMonk, which makes replay composite the mosaic run into the result;
			// switching off without drawing adds nothing.
			if (!mosaicPending) {
				drawPath.restoreMonk = true;
			}
			mosaicPending = false;
		}
	}

	public void setEraseMossicMode(boolean mosaicMode) {
		this.eraseMosaicMode = mosaicMode;
		// Erase-mosaic strokes use eraseMosaicBitmap with an aliased mask; switching off re-enters
		// normal mosaic mode, whose removal of key -1 is then overwritten by the put below.
		if (mosaicMode) {
			currentMosaicBitmap = eraseMosaicBitmap;
			mosaicPaint.setAntiAlias(false);
		} else {
			setMossicMode(true);
			currentMosaicBitmap = mosaicBitmap;
			mosaicPaint.setAntiAlias(true);
		}
		// A null source stored here is treated by drawAllLayers like a missing entry and rebuilt.
		mosaicCache.put(-1, currentMosaicBitmap);
 	}
	
	/**
	 * Same marker handling as setMossicMode, using restoreEraser so that replay composites the
	 * original image under the eraser strokes.
	 */
	public void setEraserMode(boolean isEraser) {
		this.isEraser = isEraser;
		
		DrawPath drawPath;
		if (drawPaths.get(drawPaths.size() - 1).path != null) {
			drawPath = new DrawPath(null, drawPaint, false, false);
			drawPaths.add(drawPath);
		} else {
			drawPath = drawPaths.get(drawPaths.size() - 1);
		}
		
		if (this.isEraser) {
			eraserPending = true;
			drawPath.restoreEraser = false;
		} else {
			if (!eraserPending) {
				drawPath.restoreEraser = true;
			}
			eraserPending = false;
		}
	}
	
	/**
	 * 图片缩放
	 */
	public void setZoomResult(float scale) {
		// Commits the scale: zoomMatrix and inverseMatrix are rebuilt so that later touches map
		// into image coordinates at this zoom.
		zoomScale = scale;
		zoomMatrix.setScale(this.zoomScale, this.zoomScale);
		zoomMatrix.postTranslate(leftMargin, topMargin);
		zoomMatrix.invert(inverseMatrix);
		
		renderZoomed(scale);
	}
	/**
	 * 图片缩放
	 */
	public void setZoomBuffer(float scale) {
		// Preview only: the image is shown at this scale, but touch mapping keeps the committed
		// zoom until setZoomResult.
		bufferScale = scale;
		renderZoomed(scale);
	}

	/**
	 * 实时重绘画板
	 *
	 */
	private void redrawBoard() {		
		// A full replay followed by a snapshot, so that later in-stroke frames can start from this
		// composition.
		renderSurface(false);
        
		saveSnapshot();
	}
	
	private void renderZoomed(float scale) {
		if (!initialized) {
			return;
		}
		Canvas canvas = null;
		canvas = getHolder().lockCanvas();
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		// Composes from the snapshot plus the live path rather than replaying every step.
		drawAllLayers(true, false);
		
		// This leaves zoomMatrix holding the preview scale; renderSurface and setZoomResult reset
		// it to zoomScale.
		zoomMatrix.setScale(scale, scale);
		zoomMatrix.postTranslate(leftMargin, topMargin);
		canvas.drawBitmap(resultBitmap, zoomMatrix, null);
		
		getHolder().unlockCanvasAndPost(canvas);
	}
	
	private void updateBoard(boolean save) {
		// In-stroke frames start from the snapshot; save is true only when a stroke is committed
		// on ACTION_UP.
		renderSurface(true);
        
		if (save) {
			saveSnapshot();
		}
	}
	
	private void renderSurface(boolean isDrawing) {
		if (!initialized) {
			return;
		}
		drawAllLayers(isDrawing, false);

		// Before the surface exists there is nothing to show the result on; surfaceChanged
		// redraws the board once it does.
		Canvas canvas = this.getHolder().lockCanvas();
		if (canvas == null) {
			return;
		}
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		
		zoomMatrix.setScale(this.zoomScale, this.zoomScale);
		zoomMatrix.postTranslate(leftMargin, topMargin);
		canvas.drawBitmap(resultBitmap, zoomMatrix, null);
		
		this.getHolder().unlockCanvasAndPost(canvas);
	}
	
	public Matrix getCurrentChangeMatrix() {
		// Returns a copy, so a caller changing it does not move the board.
		Matrix matrix = new Matrix();
		matrix.set(zoomMatrix);
		return matrix;
	}
	
	private void saveSnapshot() {
		snapshotCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		snapshotCanvas.drawBitmap(resultBitmap, 0, 0, null);
	}
	
	/**
	 * Returns the live bitmap, which each later render overwrites.
	 */
	public Bitmap getResultBitmap() {
		return resultBitmap;
	}

	// 合成所有绘画步骤；绘制中时直接使用快照
	private void drawAllLayers(boolean isDrawing, boolean generalLayer) {
		// Both targets are rebuilt from scratch on every call.
		drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		mosaicPathCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		// Balanced by the restores at the end and in the out-of-memory path below.
		drawCanvas.save();
		mosaicPathCanvas.save();

		boolean drawMosaic = false;
		boolean drawEraser = false;
		if (!isDrawing) {
			for (int i = 0; i < drawPaths.size(); ++i) {				
				DrawPath drawPath = drawPaths.get(i);
				// A mosaic stroke starts a fresh mask. Its source is cached under this index;
				// without a preset mosaicBitmap, it is a pixelated copy of resultBitmap as
				// composed so far, so earlier steps appear in the mosaic.
				if (drawPath.isMonk) { //绘制马赛克路径
					mosaicPathCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
					currentMosaicBitmap = mosaicCache.get(i);
					if (currentMosaicBitmap == null) {
						try {
							if (mosaicBitmap == null) { // 没有预先生成马赛克图片，则全图绘制
								currentMosaicBitmap = createMosaic(resultBitmap, mosaicSize);
							} else { // 配置生成马赛克背景图
								currentMosaicBitmap = getMossicBackgroud();
							}
						} catch (OutOfMemoryError e) {
							e.printStackTrace();
							// Restores the canvases before rethrowing, so their save stack stays
							// balanced.
							drawCanvas.restore();
							mosaicPathCanvas.restore();
							throw e;
						}
						mosaicCache.put(i, currentMosaicBitmap);
					}
					drawMosaic = true;	
				}					
				
				if (drawPath.isEraser) {
					drawEraser = true;
					mosaicPathCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				}					
				
				// Hidden entries draw nothing, but their restore flags below still run.
				if (!drawPath.isHide) { // 绘制背景图、文字与路径
					if (drawPath.cacheBitmap != null) {
						if (drawPath.drawRect != null) {
							drawCanvas.drawBitmap(drawPath.cacheBitmap, null, drawPath.drawRect, bitmapPaint);
						} else {
							drawCanvas.drawBitmap(drawPath.cacheBitmap, 0, 0, bitmapPaint);
						}
					}

					if (drawPath.drawText != null) {
						drawCanvas.save(); //记录画布位置,这个很重要并且经常用到
						Matrix matrixTmp = new Matrix();
						matrixTmp.set(drawPath.txtScaleMatrix);
						// Text is scaled by its own matrix and placed 1px inside drawRect; y equal
						// to minus the ascent puts the top of the glyphs at that origin.
						matrixTmp.postTranslate(drawPath.drawRect.left + 1, drawPath.drawRect.top + 1);
						drawCanvas.concat(matrixTmp);  //对画布进行缩放与平移
						if (drawPath.drawRect != null) {
							drawCanvas.drawText(drawPath.drawText,  0, -drawPath.paint.getFontMetrics().ascent, drawPath.paint);		
						}
						drawCanvas.restore();
					}
					
					if (drawPath.path != null) {
						// While a mosaic or eraser run is open, paths are drawn as mask coverage
						// with mosaicPaint instead of their own paint; the run stays open across
						// later entries until a restore flag closes it.
						if (drawMosaic) { // 绘制马赛克涂层
							mosaicPathCanvas.drawPath(drawPath.path, mosaicPaint);
						} else if (drawEraser) { // 绘制橡皮涂层
							mosaicPathCanvas.drawPath(drawPath.path, mosaicPaint);
						} else {
							drawCanvas.drawPath(drawPath.path, drawPath.paint);
						}
					}
				} 

				// Closes the mosaic run: the source is cut to the mask with SRC_IN, and the masked
				// layer is drawn over the result.
				if (drawPath.restoreMonk) {
						
					mosaicLayerCanvas.drawBitmap(currentMosaicBitmap, 0, 0, restorePaint);
					resultCanvas.drawBitmap(mosaicLayer, 0, 0, null);
					drawMosaic = false;
				}
				
				if (drawPath.restoreEraser) {
					// The eraser run uses the original image as its source, so the original pixels
					// come back under the eraser strokes.
					mosaicLayerCanvas.drawBitmap(originalBitmap, 0, 0, restorePaint);
					resultCanvas.drawBitmap(mosaicLayer, 0, 0, null);
					drawEraser = false;
				}
			}			
		} else {
			drawCanvas.drawBitmap(snapshotBitmap, 0, 0, null);
		}		
		
		// The live stroke in mosaic mode, when replay left no open run, uses the key -1 source,
		// built or loaded in the same way as during replay.
		if (mosaicMode && !drawMosaic) { // 绘制涂层：马赛克/橡皮
			drawMosaic = true;
			mosaicPathCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			currentMosaicBitmap = mosaicCache.get(-1);
			if (currentMosaicBitmap == null) {
				if (mosaicBitmap == null) {
					// 没有预先生成马赛克图片，则全图绘制
					currentMosaicBitmap = createMosaic(resultBitmap, mosaicSize);
				} else {
					// 配置生成马赛克背景图
					currentMosaicBitmap = getMossicBackgroud();
				}
				
				mosaicCache.put(-1, currentMosaicBitmap);
			}
		}
		
		if (isEraser && !drawEraser) { // 绘制橡皮涂层
			drawEraser = true;
			mosaicPathCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		}
		
		// The live path joins the open mask run, or is drawn with drawPaint. A replayed run not
		// yet closed by a restore flag is composited here along with it.
		if (drawMosaic) { 
			mosaicPathCanvas.drawPath(path, mosaicPaint);
			mosaicLayerCanvas.drawBitmap(currentMosaicBitmap, 0, 0, restorePaint);
			resultCanvas.drawBitmap(mosaicLayer, 0, 0, null);
		} else if (drawEraser) {
			mosaicPathCanvas.drawPath(path, mosaicPaint);
			mosaicLayerCanvas.drawBitmap(originalBitmap, 0, 0, restorePaint);
			resultCanvas.drawBitmap(mosaicLayer, 0, 0, null);
		} else {
			drawCanvas.drawPath(path, drawPaint);
		}
		
		drawCanvas.restore();
		mosaicPathCanvas.restore();
	}

	private Bitmap getMossicBackgroud() {
		// The erase source is used only when erase mode is on and that bitmap exists; otherwise
		// mosaicBitmap is used.
		if (eraseMosaicMode && eraseMosaicBitmap != null) {
			return eraseMosaicBitmap;
		}
		return mosaicBitmap;
	}
	


	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		if (!initialized) {
			return;
		}
		// The surface is now usable, so the board is fully redrawn once initBoard has run.
		redrawBoard();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}
		
	private float[] mapTouchPoint(float x, float y) {
		rawPoint[0] = x;
		rawPoint[1] = y;
		// Converts surface coordinates to image coordinates using the committed zoom and margins.
		inverseMatrix.mapPoints(mappedPoint, rawPoint);
		return mappedPoint;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean catchEvent = true;
		if (mode == MODE_DRAW) {	
			int action = event.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: // 第一点
                // 记录触摸的坐标
                pointerCount = 1;
        		touchDownX = event.getX();
        		touchDownY = event.getY();
                
        		// The stroke starts at the finger position in image coordinates.
        		mapTouchPoint(touchDownX, touchDownY);
        		path.moveTo(mappedPoint[0], mappedPoint[1]);
        		
        		// Only the original-image entry exists, so a full replay builds the first snapshot
        		// before in-stroke frames use it.
        		if (drawPaths.size() == 1) {
        			redrawBoard();
    			}
        		
				if (selectModeCallback != null) {
					selectModeCallback.onSelectionStart();
				}
                break;
            case MotionEvent.ACTION_MOVE: // 单点/双点
            	if (pointerCount == 1) {
            		if (!skipNextMove) {
                		mapTouchPoint(event.getX(), event.getY()); 
                		
                		// Despite the names, previousX/Y hold the new point; mappedPoint is then
                		// overwritten with the last anchor.
                		float previousX = mappedPoint[0];
                		float previousY = mappedPoint[1]; 
                		mapTouchPoint(touchDownX, touchDownY); 
                		
                		float dx = Math.abs(previousX - mappedPoint[0]);
                		float dy = Math.abs(mappedPoint[1] - previousY);
                		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                			// Smooths the stroke: the control point is the last anchor and the end
                			// is the midpoint to the new point. For example, anchor (100,100) and
                			// new point (110,103) at scale 1 give quadTo(100,100,105,101.5).
                			path.quadTo(mappedPoint[0], mappedPoint[1], (previousX + mappedPoint[0]) / 2, (previousY + mappedPoint[1]) / 2);
                			touchDownX = event.getX();
                    		touchDownY = event.getY();
                		}
                		updateBoard(false);
            		}            		
            	} else {
            		if (enableScale) {
	            		float distance = getFingerSpacing(event);
	                    // A spacing change above 10 px zooms, and anything smaller pans. For
	                    // example, spacing growing from 200 to 300 at zoomScale 1 gives 1.5;
	                    // results of 1 or below snap to 1.
	                    if (Math.abs(distance - startDistance) > 10) {
	                    	float scale = distance * zoomScale / startDistance;
	                    	if (scale > 1) {
	                    		setZoomBuffer(scale);
	                    	} else {
	                    		setZoomBuffer(1);
	                    	}
	                    } else {
	                    	// 滑动view
	                    	leftMargin= startLeftMargin + (int)(event.getX() - touchDownX);
	                    	topMargin = startTopMargin + (int)(event.getY() - touchDownY);
	                    	setZoomBuffer(bufferScale);
	                    }
            		}
            	}
                break;
            case MotionEvent.ACTION_POINTER_DOWN: // 两点
            	if (enableScale) {
	                pointerCount++;
	                // Captures the baseline spacing and margins once, when the second finger
	                // lands.
	                if (pointerCount == 2) {
	                	startDistance = getFingerSpacing(event);
	                    
	                    startLeftMargin = leftMargin;
	                    startTopMargin = topMargin;
	                }
            	}
                
				if (selectModeCallback != null) {
					selectModeCallback.onSelectionStart();
				}
                break;
            case MotionEvent.ACTION_UP: // 第一点松开
                pointerCount = 0;
                if (!skipNextMove) { // 缩放后的第一次松开不记录路径
	        		// Saving the snapshot here bakes the finished stroke into the base for later
	        		// in-stroke frames.
	        		updateBoard(true);
	        		
					DrawPath drawPath = null;
	        		drawPath = new DrawPath(path, drawPaint, mosaicPending, eraserPending);
					// 当前已绘制的图形
					drawPaths.add(drawPath);
					if (mosaicPending) { //和触摸事件没有任何关系，就是设置变量...
						if (!mosaicReported) {
							mosaicReported = true;
							// 上传马赛克使用情况
							IGGAgent.getInstance().onEvent("01010202");
						}
						mosaicPending = false;
					}
					if (eraserPending) {
						
						eraserPending = false;
					}
					
					if (!mosaicMode && !isEraser) {
						if (!drawReported) {
							drawReported = true;
							// 上传涂鸦使用情况
							IGGAgent.getInstance().onEvent("01010203");
						}
					}
					
	        		// A new Path and a new Paint copied from the old style, so the committed
	        		// DrawPath keeps its own objects and later color changes don't alter it;
	        		// anti-aliasing is off in erase-mosaic mode.
	        		path = new Path();
	        		// 复制上一支画笔的样式
	        		Paint lastPaint = drawPaint;
	        		boolean antiAlias = !eraseMosaicMode;
	        		Paint newPaint = new Paint();
	        		newPaint.setColor(lastPaint.getColor());
	        		newPaint.setTextSize(lastPaint.getTextSize());
	        		newPaint.setStrokeWidth(lastPaint.getStrokeWidth());
	        		newPaint.setStyle(lastPaint.getStyle());
	        		newPaint.setStrokeJoin(lastPaint.getStrokeJoin());
	        		newPaint.setStrokeCap(lastPaint.getStrokeCap());
	        		newPaint.setAntiAlias(antiAlias);
	            	drawPaint = newPaint;
                }	        		
        		if (selectModeCallback != null) {
					selectModeCallback.onSelectionEnd();
				}
        		// After a pinch, any partial path is discarded and the board is redrawn without
        		// it.
        		if (skipNextMove) {
        			path.reset();
        			updateBoard(false);
        		}
        		skipNextMove = false;
               break;
            case MotionEvent.ACTION_POINTER_UP: // 除第一点的其他触点松开
            	if (enableScale) {
	                pointerCount--;
	                // When back to one finger, the previewed scale is committed and the rest of
	                // this gesture draws nothing.
	                if (pointerCount == 1) {
	                	setZoomResult(bufferScale);
	                	skipNextMove = true;
	                }
            	}
                break;
            }
            catchEvent = true;
		} else {
			int action = event.getAction();
            // Switches on the raw action, so multi-pointer events match no case here.
            switch (action) {
            	case MotionEvent.ACTION_DOWN:
            	{
            		touchDownX = event.getX();
                    touchDownY = event.getY();
					
	    			// 点击开始
    				during = System.currentTimeMillis();
    				mapTouchPoint(touchDownX, touchDownY);
    				
					// Scans from the topmost entry down to index 1 for a visible shape under the
					// point, stopping at the first hit.
					for (int i = drawPaths.size() - 1; i > 0; --i) {				
						DrawPath drawPath = drawPaths.get(i);
						if (drawPath.drawShapeType > 0
								&& !drawPath.isHide) {
							if (drawPath.drawRect.contains(mappedPoint[0], mappedPoint[1])) {
								break;
							}
						}
					}
				
					if (selectModeCallback != null) {
					}
            	} break;
            	case MotionEvent.ACTION_MOVE:
            	{
            		if (selectModeCallback != null) {
	            		mapTouchPoint(event.getX(), event.getY()); 
            		}
            	} break;
            	case MotionEvent.ACTION_UP:
            	{
            		mapTouchPoint(event.getX(), event.getY()); 
            		final float dx = mappedPoint[0];
            		final float dy = mappedPoint[1];
            		
            		mapTouchPoint(touchDownX, touchDownY); 
            		
    				// 点击结束
    				final double distance = 
    						Math.sqrt((mappedPoint[0] - dx) * (mappedPoint[0] - dx)
    								+ (mappedPoint[1] - dy) * (mappedPoint[1] - dy));
    				
    				final long next = System.currentTimeMillis();
    				during = next - during;
    				
    				// A tap means the finger moved less than 20 image pixels within under 300 ms.
    				if (distance < 20 && during < 300) {
    					// 点击事件
    					for (int i = drawPaths.size() - 1; i > 0; --i) {				
    						DrawPath drawPath = drawPaths.get(i);
    						if (drawPath.drawShapeType > 0
    								&& !drawPath.isHide) {
    							if (drawPath.drawRect.contains(dx, dy)
    									&& selectModeCallback != null) {
    								break;
    							}
    						}
    					}
    				}
    				
    				if (selectModeCallback != null) {
    				}
            	} break;
            }
            catchEvent = true;
		}

		return catchEvent;
	}

	/**
	 * 计算手指间两点的距离
	 */
	private static float getFingerSpacing(MotionEvent event) {
	   // Euclidean distance between pointers 0 and 1; only called while at least two pointers are
	   // down.
	   float x = event.getX(0) - event.getX(1);
	   float y = event.getY(0) - event.getY(1);
	   return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Builds an anti-aliased, dithered, black stroke paint with round joins and caps, of the given
	 * width in pixels.
	 */
	private static Paint createPaint(int color, int width) {
		Paint tmPaint = new Paint();
		tmPaint.setColor(Color.BLACK);
		tmPaint.setAntiAlias(true);
		tmPaint.setStrokeWidth(width);
		tmPaint.setDither(true);
		tmPaint.setStyle(Paint.Style.STROKE);
		tmPaint.setStrokeJoin(Paint.Join.ROUND);
		tmPaint.setStrokeCap(Paint.Cap.ROUND);
		return tmPaint;
	}

	private static Bitmap createMosaic(Bitmap bitmap, int mosaicSize) throws OutOfMemoryError{
		// 马赛克图
		if (bitmap == null 
				|| bitmap.getWidth() == 0 
				|| bitmap.getHeight() == 0 
				|| bitmap.isRecycled()) {
			throw new RuntimeException("bad bitmap to add mosaic");
		}
		// Blocks are at least 4 px wide.
		if (mosaicSize < 4) {
			mosaicSize = 4;
		}
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();	
		int[] pixels = new int[bitmapWidth * bitmapHeight]; //首先保存所有的像素到数组中
		bitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);	
		
		int i,j;

		// The block count per axis is rounded up, so a partial last block is included; for
		// example, a width of 1080 with size 21 gives 52 columns.
		int stepHeight = (int) Math.ceil((float)bitmapHeight / mosaicSize);
		int stepWidth = (int) Math.ceil((float)bitmapWidth / mosaicSize);
		
		for(i=0; i<stepHeight; i++) { //行
			for(j=0; j<stepWidth; j++) { //列
				//处理每行中的一列
				dealPixel(pixels, mosaicSize * j + 1, mosaicSize * i + 1, mosaicSize, bitmapWidth, bitmapHeight);
			}
		}
		
		// The mosaic is a new bitmap built from the pixel array, so the source bitmap is left
		// unchanged.
		return Bitmap.createBitmap(pixels, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
	}
	
	private static void dealPixel(int pixels[], int startX, int startY, int mosaicSize, int bitmapWidth, int bitmapHeight) {
		//处理每行中的一列
		
		int endX = startX + mosaicSize - 1; //高度不足1个马赛克方块也要算够1个
		// The block end and the sample point are clamped to the bitmap edge. For example, with
		// width 1080 and size 21, the last column starts at 1072, and both its end and its sample
		// are clamped to 1080, the last pixel.
		int endY = startY + mosaicSize - 1;
		
		int previousY = 0; //要替换的颜色的y坐标
		int previousX = 0;
		//如果超出了位图的范围，则将坐标移至最后一个像素处
		if(endX > bitmapWidth) {
			   endX = bitmapWidth;
		}

		if(endY > bitmapHeight) {
			   endY = bitmapHeight;
		}
		
		previousX = startX + mosaicSize / 2;
		previousY = startY + mosaicSize / 2;
		
		if(previousY > bitmapHeight) {
		   previousY = bitmapHeight;
		}
		if(previousX > bitmapWidth) {
			   previousX = bitmapWidth;
		}
		
		// The block is filled with one color sampled at its center; with size 21 and startX 22,
		// that is column 32 (1-based).
		int desColor = pixels[(previousY - 1) * bitmapWidth + previousX - 1];
		// 用方块中心的颜色填充整个方块
		for(int i=startY; i<=endY; i++) { //循环 高
			for(int j=startX; j<=endX; j++) { //循环 宽
				pixels[(i - 1) * bitmapWidth + j - 1] = desColor;
			}
		}
	}
	
	/**
	 * In draw mode, onSelectionStart fires on the first and each extra finger down, and
	 * onSelectionEnd fires on ACTION_UP.
	 */
	public interface SelectModeCallback {
		public void onSelectionStart();
		public void onSelectionEnd();
	}
}
