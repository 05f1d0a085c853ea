/*
 * Plain mutable settings for drawing a line: a centre stroke plus an outline, each with a color
 * and a width.
 */
package us.ba3.me.styles;

import android.graphics.Color;

/**
 * Defines style for a line.
 *
 */
public final class LineStyle 
{
	public int strokeColor;
	public float strokeWidth;
	public int outlineColor;
	public float outlineWidth;


	public LineStyle()
	{
		strokeColor = Color.WHITE;
		strokeWidth = 2;
		outlineColor = Color.BLACK;
		outlineWidth = 1;
	}
	
	/**
	 * Copies every field, so later edits to either object stay separate.
	 */
	public LineStyle( LineStyle style )
	{
		strokeColor = style.strokeColor;
		strokeWidth = style.strokeWidth;
		outlineColor = style.outlineColor;
		outlineWidth = style.outlineWidth;
	}
}
