package us.ba3.me.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import us.ba3.me.styles.LabelStyle;

/**
 * Renders text into bitmaps.
 *
 */
public class FontUtil
{
	/**
	 * Stays 0 until setContext runs, which makes every scaled text size 0.
	 */
	private static float deviceScale;

		
	/**
	 * Must be called before any label is rendered so text sizes follow the display density.
	 */
	public static void setContext( Context context )
	{
		// A cheap way to obtain the display density.
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		deviceScale = displayMetrics.density;
	}
	
	
	/**
	 * Renders text into a bitmap sized to the text's bounds.
	 */
	public static Bitmap createLabel( String name, LabelStyle style )
	{
		Rect bounds = new Rect();
		Paint fillPaint = style.createFillPaint( deviceScale );
		// Bounds are relative to the baseline origin, so top is usually negative.
		fillPaint.getTextBounds( name, 0, name.length(), bounds );
		
		// if a stroke exists, then strokePaint is different from fillPaint, so recalc the bounds
		Paint strokePaint = null;
		// One pixel of padding on each side; the draw offsets below add 1 to match.
		int width = bounds.width() + 2; // padding since antialiasing bleeds into extended bounds :(
		int height = bounds.height() + 2; // padding since antialiasing bleeds into extended bounds :(
		Rect strokeBounds = new Rect();
		if( style.strokeVisible )
		{
			strokePaint = style.createStrokePaint( deviceScale );
			// The stroke outline is wider than the fill, so when shown it sets the bitmap size.
			strokePaint.getTextBounds( name, 0, name.length(), strokeBounds );
			width = strokeBounds.width() + 2; // padding since antialiasing bleeds into extended bounds :(
			height = strokeBounds.height() + 2; // padding since antialiasing bleeds into extended bounds :(
		}
		Bitmap bitmap = Bitmap.createBitmap( width, height, Config.ARGB_8888 );
		Canvas renderCanvas = new Canvas( bitmap );
		if( style.strokeVisible )
			renderCanvas.drawText( name, -strokeBounds.left + 1, -strokeBounds.top + 1, strokePaint );
		// Fill is positioned by its own bounds, which can sit slightly inside the stroke bitmap.
		renderCanvas.drawText( name, -bounds.left + 1, -bounds.top + 1, fillPaint );
		
		return bitmap;
	}
	
	
	/**
	 * Renders text into a bitmap sized to the text's bounds, padded to hold the stroke.
	 */
	public static Bitmap createBitmapWithFont( String fontName, int style, float fontSize, int fillColor, int strokeColor, float strokeWidth, String text )
	{
		Typeface font = Typeface.create( fontName, style );
		
		Paint strokePaint = new Paint();
		strokePaint.setAntiAlias( true );
		strokePaint.setTypeface( font );
		strokePaint.setTextSize( (int)( fontSize * deviceScale ) );
		strokePaint.setColor( strokeColor );
		strokePaint.setStrokeWidth( strokeWidth );
		strokePaint.setStyle( Style.STROKE );
		strokePaint.setTextAlign( Align.LEFT );
		Paint fillPaint = new Paint();
		fillPaint.setAntiAlias( true );
		fillPaint.setTypeface( font );
		fillPaint.setTextSize( (int)( fontSize * deviceScale ) );
		fillPaint.setColor( fillColor );
		fillPaint.setStyle( Style.FILL );
		fillPaint.setTextAlign( Align.LEFT );
		
		Rect bounds = new Rect();
		fillPaint.getTextBounds( text, 0, text.length(), bounds );
		// The stroke's mitred corners reach up to miter times half its width past the glyphs, and
		// antialiasing a pixel more.
		int padding = (int)Math.ceil( strokePaint.getStrokeMiter() * strokeWidth / 2 ) + 1;
		int width = bounds.width() + 2 * padding;
		int height = bounds.height() + 2 * padding;
		// Empty text yields zero bounds, so only the padding is left.
		Bitmap bitmap = Bitmap.createBitmap( width, height, Config.ARGB_8888 );
		Canvas renderCanvas = new Canvas( bitmap );
		renderCanvas.drawText( text, -bounds.left + padding, -bounds.top + padding, strokePaint );
		renderCanvas.drawText( text, -bounds.left + padding, -bounds.top + padding, fillPaint );
		
		return bitmap;
	}
}
