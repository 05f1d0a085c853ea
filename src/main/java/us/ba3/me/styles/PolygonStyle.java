/*
 * Plain mutable settings for a polygon: a fill color, plus a stroke and an outline that each have
 * a color and a width.
 */
package us.ba3.me.styles;

import android.graphics.Color;

/**
 * Defines style for a polygon.
 *
 */
public final class PolygonStyle 
{
	public int fillColor;
	public int strokeColor;
	public float strokeWidth;
	public int outlineColor;
	public float outlineWidth;


	public PolygonStyle()
	{
		fillColor = Color.BLUE;
		strokeColor = Color.WHITE;
		strokeWidth = 2;
		outlineColor = Color.BLACK;
		outlineWidth = 1;
	}
	
	/**
	 * Copies every field into a new, independent style.
	 */
	public PolygonStyle( PolygonStyle style )
	{
		fillColor = style.fillColor;
		strokeColor = style.strokeColor;
		strokeWidth = style.strokeWidth;
		outlineColor = style.outlineColor;
		outlineWidth = style.outlineWidth;
	}
}
