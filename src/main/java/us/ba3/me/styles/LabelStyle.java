/*
 * Holds the text appearance for map labels and turns it into two Android Paint objects that share
 * typeface, scaled size and left alignment. One strokes the glyph outlines in strokeColor and the
 * other fills them in fillColor. Callers pass the display density so the text size follows the
 * screen.
 */
package us.ba3.me.styles;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Typeface;

public final class LabelStyle 
{
	public String fontName;
	public int fontStyle;
	public float fontSize;
	public int fillColor;
	public int strokeColor;
	public float strokeWidth;
	public boolean strokeVisible;
	public boolean antiAliased;


	/**
	 * Defaults give white 14-point Arial text, antialiased, with a visible 2-pixel black outline.
	 */
	public LabelStyle()
	{
		fontName = "Arial";
		fontStyle = Typeface.NORMAL;
		fontSize = 14;
		fillColor = Color.WHITE;
		strokeColor = Color.BLACK;
		strokeWidth = 2;
		strokeVisible = true;
		antiAliased = true;
	}
	
	public Paint createStrokePaint( float deviceScale )
	{
		Paint strokePaint = new Paint();
		strokePaint.setAntiAlias( antiAliased );
		Typeface font = Typeface.create( fontName, fontStyle );
		strokePaint.setTypeface( font );
		// Size is scaled and then truncated: 14 at density 1.75 gives 24.5, which is set as 24.
		// strokeWidth is not scaled.
		strokePaint.setTextSize( (int)( fontSize * deviceScale ) );
		strokePaint.setColor( strokeColor );
		strokePaint.setStrokeWidth( strokeWidth );
		strokePaint.setStyle( Style.STROKE );
		strokePaint.setTextAlign( Align.LEFT );
		return strokePaint;
	}
	
	public Paint createFillPaint( float deviceScale )
	{
		Paint fillPaint = new Paint();
		fillPaint.setAntiAlias( antiAliased );
		Typeface font = Typeface.create( fontName, fontStyle );
		fillPaint.setTypeface( font );
		fillPaint.setTextSize( (int)( fontSize * deviceScale ) );
		fillPaint.setColor( fillColor );
		fillPaint.setStyle( Style.FILL );
		fillPaint.setTextAlign( Align.LEFT );
		return fillPaint;
	}
}
