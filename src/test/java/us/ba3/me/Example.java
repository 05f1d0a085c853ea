/*
 * Renders two label bitmaps into PNG files under target, prints their sizes, then sets up a map
 * whose tiles come from an InternetTileProvider. A copy of that map description is asked for the
 * four tiles of zoom level 1, and the response and each tile's file name are printed. Robolectric
 * supplies the Application, Bitmap and Typeface off a device.
 */
package us.ba3.me;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.ba3.me.styles.LabelStyle;
import us.ba3.me.util.FontUtil;
import us.ba3.me.virtualmaps.InternetTileProvider;
import us.ba3.me.virtualmaps.SphericalMercatorRasterTile;
import us.ba3.me.virtualmaps.TileProviderRequest;
import us.ba3.me.virtualmaps.VirtualMapInfo;

/**
 * The library's example: plays the part of an app and its map view, under Robolectric.
 * Run with: mvn -q -B test -Dtest=Example -Dtiles=URL -Dlabel=TEXT
 */
@RunWith( RobolectricTestRunner.class )
public class Example
{
	@Test
	public void run() throws Exception
	{
		// Both settings come from -D system properties; without them tiles are sought at a local
		// address and the label reads Harbour.
		String tilesUrl = System.getProperty( "tiles", "http://127.0.0.1:8000" );
		String text = System.getProperty( "label", "Harbour" );
		// Made absolute so the printed paths show exactly where the files and the tile cache
		// landed.
		File target = new File( "target" ).getAbsoluteFile();

		// The app hands the library its context, then renders labels.
		Application application = RuntimeEnvironment.getApplication();
		FontUtil.setContext( application );
		write( FontUtil.createLabel( text, new LabelStyle() ), new File( target, "example-label.png" ) );
		write( FontUtil.createBitmapWithFont( "sans-serif", Typeface.BOLD, 24, Color.WHITE, Color.BLACK, 2, text ), new File( target, "example-text.png" ) );

		// The app describes the map; the map view copies it and asks its provider for tiles.
		VirtualMapInfo mapInfo = new VirtualMapInfo();
		mapInfo.tileProvider = new InternetTileProvider( new File( target, "example-cache" ), tilesUrl, "example", "png" );
		// The request below goes through this copy, as a map view would, so the copy must carry
		// the provider over.
		VirtualMapInfo mapViewInfo = new VirtualMapInfo( mapInfo );

		TileProviderRequest request = new TileProviderRequest();
		request.sphericalMercatorRasterTiles = new SphericalMercatorRasterTile[4];
		// For i from 0 to 3, x = i % 2 and y = i / 2 give (0,0), (1,0), (0,1) and (1,1), the full
		// two-by-two grid of zoom level 1.
		for( int i = 0; i < 4; ++i )
		{
			SphericalMercatorRasterTile tile = new SphericalMercatorRasterTile();
			tile.slippyX = i % 2;
			tile.slippyY = i / 2;
			tile.slippyZ = 1;
			request.sphericalMercatorRasterTiles[i] = tile;
		}
		// Results come back on the request and its tiles rather than as a return value, and are
		// read below.
		mapViewInfo.tileProvider.requestTile( request );

		System.out.println( "response: " + request.tileProviderResponse );
		// A tile that could not be fetched prints a null file name.
		for( SphericalMercatorRasterTile tile : request.sphericalMercatorRasterTiles )
			System.out.println( "tile " + tile.slippyX + "," + tile.slippyY + "," + tile.slippyZ + ": " + tile.fileName );
	}

	private static void write( Bitmap bitmap, File file ) throws Exception
	{
		try( FileOutputStream out = new FileOutputStream( file ) )
		{
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress( Bitmap.CompressFormat.PNG, 100, out );
		}
		System.out.println( file.getPath() + ": " + file.length() + " bytes, " + bitmap.getWidth() + "x" + bitmap.getHeight() );
	}
}
