/*
 * Blurs a bitmap cheaply. The source is shrunk into a temporary RGB_565 bitmap, blurPixels blurs
 * its pixels in place, and the small result is stretched into a target bitmap. blurBitmap
 * allocates a target of the source's size and fills it at half scale.
 */
package app.parse.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.syvitia.util2.LogUtils;

/**
 * 模糊处理util类
 */

public class BitmapBlur {
	/**
	 * 将一个bitmap, 通过模糊度和缩放度进行模糊处理, 并绘制到一个指定的目标bitmap中
	 * @param fromBmp 来源bitmap
	 * @param toBmp 目标bitmap
	 * @param blurRadius 模糊度(必须>0)
	 * @param scaling 预处理时的图片缩放比例(为0时按图片大小自动选择)
	 * @param isFillTarget 是否填满整个目标bitmap, 否则按来源bitmap的宽高绘制
	 * @return 处理成功返回true，失败false
	 */
	public static boolean blurBitmapInto(Bitmap fromBmp, Bitmap toBmp, int blurRadius, float scaling, boolean isFillTarget) {
		if(null == fromBmp || fromBmp.isRecycled() || blurRadius < 1) {
			return false;
		}
		
		try {
			int bmpWidth = fromBmp.getWidth();
			int bmpHeight = fromBmp.getHeight();
			// A shorter side of 400 or more divides by 3, else by 2; for example, 1080x720 has a
			// minimum of 720, so the temporary bitmap is 360x240.
			if (scaling == 0f) {
				scaling = Math.min(bmpWidth, bmpHeight) >= 400 ? 3 : 2;
			}
			Rect scaledRect = new Rect(0, 0, Math.round(bmpWidth / scaling), Math.round(bmpHeight / scaling));
			final int scaledWidth = scaledRect.width();
			final int scaledHeight = scaledRect.height();
			
			// 创建一个缩放后的图片, 过程中会压缩为RGB_565颜色
			Bitmap scaledBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.RGB_565);
			Canvas scaledCanvas = new Canvas(scaledBitmap);
			scaledCanvas.drawBitmap(fromBmp, null, scaledRect, null);
			
			
			// 生成像素数组, 并进行模糊处理
			final int[] pixels = new int[scaledWidth * scaledHeight];
			scaledBitmap.getPixels(pixels, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);


			blurPixels(pixels, scaledWidth, scaledHeight, blurRadius);
			
			
			// 将处理后的像素数组绘制到bitmap中 
			scaledBitmap.setPixels(pixels, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);
			// The same Canvas now draws onto toBmp; if toBmp is immutable, Canvas throws and the
			// method returns false.
			scaledCanvas.setBitmap(toBmp);
			// Without fill, the blur is drawn at the source's own size at toBmp's top-left corner.
			if(isFillTarget) {
				bmpWidth = toBmp.getWidth();
				bmpHeight = toBmp.getHeight();
			}
			scaledCanvas.drawBitmap(scaledBitmap, scaledRect, new Rect(0, 0, bmpWidth, bmpHeight), null);
			scaledBitmap.recycle();
			return true;
		} catch (Throwable e) {
			// Any Throwable, including an OutOfMemoryError from the allocations, ends here and
			// gives false.
			e.printStackTrace();
		}
		return false;
	}
	
	
	/**
	 * 模糊传入的Bitmap,并返回
	 * @param fromBmp 来源bitmap
	 * @param blurRadius 模糊度(必须>0)
	 * @return 模糊后的bitmap，来源无效或模糊度<1时返回null
	 */
	public static Bitmap blurBitmap(Bitmap fromBmp, int blurRadius) {
		if(null == fromBmp || fromBmp.isRecycled() || blurRadius < 1) {
			return null;
		}
		// 目标bitmap
		Bitmap.Config config = fromBmp.getConfig();
		// getConfig can return null for formats outside the public enum, so RGB_565 is used then.
		if(null == config) {
			config = Bitmap.Config.RGB_565;
		}
		Bitmap toBmp = Bitmap.createBitmap(fromBmp.getWidth(), fromBmp.getHeight(), config);
		blurBitmapInto(fromBmp, toBmp, blurRadius, 2f, true);
		return toBmp;
	}
	
	/**
	 * Two-pass stack blur. Rows go from pix into the r, g and b arrays, each value being the
	 * triangle-weighted mean of 2*radius+1 neighbours, with edge pixels repeated. Columns then go
	 * from those arrays back into pix, which is returned.
	 */
	public static int[] blurPixels(int[] pix, int w, int h, int radius){
		// Stack Blur 算法
		
		int wm = w-1;
		int hm = h-1;
		int wh = w*h;
		int div = radius+radius+1;
		int r[] = new int[wh];
		int g[] = new int[wh];
		int b[] = new int[wh];
		int rsum,gsum,bsum,x,y,i,p,yp,yi,yw;
		int vmin[] = new int[Math.max(w,h)];
		
		// divsum is (radius+1)^2, the total of the weights 1..radius+1..1, and dv maps a weighted
		// sum to its mean; for example, radius 1 gives weights 1,2,1 with total 4, so dv[800] =
		// 200.
		int divsum = (div+1)>>1;
		divsum *= divsum;
		int dv[] = new int[256*divsum];
		for (i=0;i<256*divsum;i++){
			dv[i]=(i/divsum);
		}
		
		yw=yi=0;
		
		int[][] stack = new int[div][3];
		int stackpointer;
		int stackstart;
		int[] sir;
		int rbs;
		int r1 = radius+1;
		int routsum,goutsum,boutsum;
		int rinsum,ginsum,binsum;
		
		for (y=0;y<h;y++){
			rinsum=ginsum=binsum=routsum=goutsum=boutsum=rsum=gsum=bsum=0;
			for(i=-radius;i<=radius;i++){
				p=pix[yi+ Math.min(wm,Math.max(i,0))];
				sir=stack[i+radius];
				sir[0]=(p & 0xff0000)>>16;
				sir[1]=(p & 0x00ff00)>>8;
				sir[2]=(p & 0x0000ff);
				rbs=r1-Math.abs(i);
				rsum+=sir[0]*rbs;
				gsum+=sir[1]*rbs;
				bsum+=sir[2]*rbs;
				// The out sums hold the centre and left half, the in sums the right half; each
				// slide subtracts out (every left weight down one) and adds in (every right weight
				// up one).
				if (i>0){
					rinsum+=sir[0];
					ginsum+=sir[1];
					binsum+=sir[2];
				} else {
					routsum+=sir[0];
					goutsum+=sir[1];
					boutsum+=sir[2];
				}
			}
			stackpointer=radius;
			
			for (x=0;x<w;x++){
				
				r[yi]=dv[rsum];
				g[yi]=dv[gsum];
				b[yi]=dv[bsum];
				
				rsum-=routsum;
				gsum-=goutsum;
				bsum-=boutsum;
				
				// Adding div keeps the operand non-negative; this slot holds the leftmost value,
				// which is replaced by the incoming pixel.
				stackstart = stackpointer-radius+div;
				sir = stack[stackstart%div];
				
				routsum -= sir[0];
				goutsum -= sir[1];
				boutsum -= sir[2];
				
				if (y == 0){
					// Depends only on x, so it is filled on the first row and reused; the incoming
					// pixel is radius+1 ahead, clamped to the last column.
					vmin[x] = Math.min(x+radius+1,wm);
				}
				p = pix[yw+vmin[x]];
				
				sir[0] = (p & 0xff0000)>>16;
				sir[1] = (p & 0x00ff00)>>8;
				sir[2] = (p & 0x0000ff);
				
				rinsum += sir[0];
				ginsum += sir[1];
				binsum += sir[2];
				
				rsum += rinsum;
				gsum += ginsum;
				bsum += binsum;
				
				// As the centre moves right, its value passes from the in sums to the out sums.
				stackpointer = (stackpointer+1)%div;
				sir = stack[(stackpointer)%div];
				
				routsum += sir[0];
				goutsum += sir[1];
				boutsum += sir[2];
				
				rinsum -= sir[0];
				ginsum -= sir[1];
				binsum -= sir[2];
				
				yi++;
			}
			yw+=w;
		}
		for (x=0;x<w;x++){
			rinsum=ginsum=binsum=routsum=goutsum=boutsum=rsum=gsum=bsum=0;
			// yp starts radius rows above the top; Math.max turns those rows into row 0.
			yp=-radius*w;
			for(i=-radius;i<=radius;i++){
				yi=Math.max(0,yp)+x;
				
				sir = stack[i+radius];
				
				sir[0] = r[yi];
				sir[1] = g[yi];
				sir[2] = b[yi];
				
				rbs = r1-Math.abs(i);
				
				rsum += r[yi]*rbs;
				gsum += g[yi]*rbs;
				bsum += b[yi]*rbs;
				
				if (i>0){
					rinsum += sir[0];
					ginsum += sir[1];
					binsum += sir[2];
				} else {
					routsum += sir[0];
					goutsum += sir[1];
					boutsum += sir[2];
				}
				
				// yp stops at the last row, so that row is repeated when the window reaches past
				// it.
				if (i<hm){
					yp+=w;
				}
			}
			yi=x;
			stackpointer = radius;
			for (y=0;y<h;y++){
				// 保留原alpha通道
				pix[yi] = ((pix[yi]&0xFF000000) | (dv[rsum]<<16) | (dv[gsum]<<8) | dv[bsum]);
				
				rsum -= routsum;
				gsum -= goutsum;
				bsum -= boutsum;
				
				stackstart = stackpointer-radius+div;
				sir = stack[stackstart%div];
				
				routsum -= sir[0];
				goutsum -= sir[1];
				boutsum -= sir[2];
				
				if(x==0){
					// Holds a row offset already multiplied by w, so each column only adds x.
					vmin[y] = Math.min(y + r1, hm)*w;
				}
				p = x + vmin[y];
				
				sir[0] = r[p];
				sir[1] = g[p];
				sir[2] = b[p];
				
				rinsum+=sir[0];
				ginsum+=sir[1];
				binsum+=sir[2];
				
				rsum+=rinsum;
				gsum+=ginsum;
				bsum+=binsum;
				
				stackpointer = (stackpointer+1)%div;
				sir = stack[stackpointer];
				routsum+=sir[0];
				goutsum+=sir[1];
				boutsum+=sir[2];
				rinsum-=sir[0];
				ginsum-=sir[1];
				binsum-=sir[2];
				
				yi+=w;
			}
		}
		LogUtils.debug("ImageBlur pix ",w+" "+h+" "+pix.length);
		return pix;
	}
}
