/*
 * Checks FontUtil's bitmaps against Paint text bounds measured here with LabelStyle's own paints.
 * Each test sets the context first and reads the display density, so expected bounds are measured
 * at the same scale as the bitmaps. A bitmap counts as drawn when any pixel has non-zero alpha.
 */
package us.ba3.me.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.ba3.me.styles.LabelStyle;

@RunWith( RobolectricTestRunner.class )
public class FontUtilTest
{
	private static final String TEXT = "Harbour";

	private float density;

	@Before
	public void setUp()
	{
		FontUtil.setContext( RuntimeEnvironment.getApplication() );
		density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
	}

	private static Rect bounds( Paint paint, String text )
	{
		Rect bounds = new Rect();
		paint.getTextBounds( text, 0, text.length(), bounds );
		return bounds;
	}

	private static boolean hasDrawnPixels( Bitmap bitmap )
	{
		// Row by row; stops at the first pixel with any opacity, so an all-transparent bitmap is
		// scanned in full before returning false.
		for( int y = 0; y < bitmap.getHeight(); ++y )
			for( int x = 0; x < bitmap.getWidth(); ++x )
				if( Color.alpha( bitmap.getPixel( x, y ) ) != 0 )
					return true;
		return false;
	}

	@Test
	public void labelIsSizedToStrokeBoundsWithPaddingAndDrawn()
	{
		LabelStyle style = new LabelStyle();
		Rect strokeBounds = bounds( style.createStrokePaint( density ), TEXT );
		assertTrue( strokeBounds.width() > 0 );

		Bitmap label = FontUtil.createLabel( TEXT, style );

		// The label adds one pixel on each side of the stroke bounds, so bounds 60 wide give a
		// label 62 wide.
		assertEquals( strokeBounds.width() + 2, label.getWidth() );
		assertEquals( strokeBounds.height() + 2, label.getHeight() );
		assertTrue( hasDrawnPixels( label ) );
	}

	@Test
	public void labelWithoutStrokeIsSizedToFillBounds()
	{
		LabelStyle style = new LabelStyle();
		// A wide stroke that is hidden must not widen the label: with strokeVisible false the
		// expected size comes from the fill paint alone, despite the width of 12.
		style.strokeVisible = false;
		style.strokeWidth = 12;
		Rect fillBounds = bounds( style.createFillPaint( density ), TEXT );

		Bitmap label = FontUtil.createLabel( TEXT, style );

		assertEquals( fillBounds.width() + 2, label.getWidth() );
		assertEquals( fillBounds.height() + 2, label.getHeight() );
	}

	@Test
	public void paintsScaleAndTruncateTextSizeButNotStrokeWidth()
	{
		LabelStyle style = new LabelStyle();

		Paint stroke = style.createStrokePaint( 1.5f );
		Paint fill = style.createFillPaint( 1.5f );

		// At density 1.5 both paints carry the same text size of 21, while the stroke width stays
		// at 2 with no density factor applied.
		assertEquals( 21f, stroke.getTextSize(), 0f );
		assertEquals( 21f, fill.getTextSize(), 0f );
		assertEquals( 2f, stroke.getStrokeWidth(), 0f );
	}

	@Test
	public void bitmapWithFontIsSizedToTextBoundsPaddedForStrokeAndDrawn()
	{
		Bitmap bitmap = FontUtil.createBitmapWithFont( "sans-serif", Typeface.BOLD, 20, Color.WHITE, Color.BLACK, 2, TEXT );

		LabelStyle style = new LabelStyle();
		style.fontName = "sans-serif";
		style.fontStyle = Typeface.BOLD;
		style.fontSize = 20;
		Rect fillBounds = bounds( style.createFillPaint( density ), TEXT );
		// A 2 pixel stroke's corners, mitred up to 4, reach 4 past the glyphs, and antialiasing 1 more.
		assertEquals( fillBounds.width() + 10, bitmap.getWidth() );
		assertEquals( fillBounds.height() + 10, bitmap.getHeight() );
		assertTrue( hasDrawnPixels( bitmap ) );
	}

	@Test
	public void bitmapWithFontOfEmptyTextIsBlank()
	{
		// Empty text still yields a bitmap with positive width and height, just with nothing drawn
		// on it.
		Bitmap bitmap = FontUtil.createBitmapWithFont( "sans-serif", Typeface.NORMAL, 20, Color.WHITE, Color.BLACK, 2, "" );

		assertTrue( bitmap.getWidth() > 0 && bitmap.getHeight() > 0 );
		assertFalse( hasDrawnPixels( bitmap ) );
	}
}
