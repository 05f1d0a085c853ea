/*
 * Drives InternetTileProvider against a server folder reached through a file: URL and a separate
 * cache folder. Tiles sit on the server as z/x/y.png and are expected in the cache as
 * osm/x_y_z.png, with each tile's fileName set to that absolute path. Every request goes through a
 * fresh copy of the shared map info.
 */
package us.ba3.me.virtualmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class InternetTileProviderTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File server;
	private File cacheParent;
	private VirtualMapInfo mapInfo;

	@Before
	public void setUp() throws Exception
	{
		server = folder.newFolder( "server" );
		cacheParent = folder.newFolder( "cache" );
		mapInfo = new VirtualMapInfo();
		// The tests find cached tiles under cacheParent/osm, the subfolder named by the third
		// argument.
		mapInfo.tileProvider = new InternetTileProvider( cacheParent, "file:" + server.getAbsolutePath(), "osm", "png" );
	}

	/** Writes a solid tile where the server serves base/z/x/y.png. */
	private File serveTile( int x, int y, int z ) throws Exception
	{
		File tile = new File( server, z + "/" + x + "/" + y + ".png" );
		tile.getParentFile().mkdirs();
		// An 8 by 8 red image, so a copy in the cache can be recognised by its decoded width of 8.
		Bitmap bitmap = Bitmap.createBitmap( 8, 8, Bitmap.Config.ARGB_8888 );
		bitmap.eraseColor( Color.RED );
		try( FileOutputStream out = new FileOutputStream( tile ) )
		{
			bitmap.compress( Bitmap.CompressFormat.PNG, 100, out );
		}
		return tile;
	}

	private static SphericalMercatorRasterTile tile( int x, int y, int z )
	{
		SphericalMercatorRasterTile tile = new SphericalMercatorRasterTile();
		tile.slippyX = x;
		tile.slippyY = y;
		tile.slippyZ = z;
		return tile;
	}

	/** Asks a copy of the map info, as a map view does. */
	private TileProviderRequest request( SphericalMercatorRasterTile... tiles )
	{
		TileProviderRequest request = new TileProviderRequest();
		request.sphericalMercatorRasterTiles = tiles;
		// The provider must survive the copy constructor for this call to work; results are
		// written into the request and its tiles.
		new VirtualMapInfo( mapInfo ).tileProvider.requestTile( request );
		return request;
	}

	@Test
	public void missingTilesAreDownloadedIntoCache() throws Exception
	{
		serveTile( 4, 5, 3 );
		serveTile( 1, 0, 2 );

		TileProviderRequest request = request( tile( 4, 5, 3 ), tile( 1, 0, 2 ) );

		assertEquals( TileProviderResponse.kTileResponseRenderFilename, request.tileProviderResponse );
		File first = new File( cacheParent, "osm/4_5_3.png" );
		assertEquals( first.getAbsolutePath(), request.sphericalMercatorRasterTiles[0].fileName );
		assertEquals( new File( cacheParent, "osm/1_0_2.png" ).getAbsolutePath(), request.sphericalMercatorRasterTiles[1].fileName );
		// Decoding the cached file shows the image itself was stored, not just a name recorded.
		assertEquals( 8, BitmapFactory.decodeFile( first.getAbsolutePath() ).getWidth() );
	}

	@Test
	public void validCachedTileIsServedWithoutSource() throws Exception
	{
		File source = serveTile( 2, 3, 4 );
		request( tile( 2, 3, 4 ) );
		// With the source gone, the second request can only be answered from the cache.
		assertTrue( source.delete() );

		TileProviderRequest request = request( tile( 2, 3, 4 ) );

		assertEquals( TileProviderResponse.kTileResponseRenderFilename, request.tileProviderResponse );
		assertEquals( new File( cacheParent, "osm/2_3_4.png" ).getAbsolutePath(), request.sphericalMercatorRasterTiles[0].fileName );
	}

	@Test
	public void corruptCachedTileIsFetchedAgain() throws Exception
	{
		serveTile( 1, 1, 1 );
		File cached = new File( cacheParent, "osm/1_1_1.png" );
		// Text in place of an image: the provider has to find it unreadable, fetch the tile again
		// and replace the file.
		FileUtils.writeStringToFile( cached, "not an image", StandardCharsets.UTF_8 );

		TileProviderRequest request = request( tile( 1, 1, 1 ) );

		assertEquals( TileProviderResponse.kTileResponseRenderFilename, request.tileProviderResponse );
		assertEquals( 8, BitmapFactory.decodeFile( cached.getAbsolutePath() ).getWidth() );
	}

	@Test
	public void failedTileMakesWholeRequestNotAvailable() throws Exception
	{
		serveTile( 0, 1, 1 );

		// Tile (0,0,1) is never served; (0,1,1) is.
		TileProviderRequest request = request( tile( 0, 0, 1 ), tile( 0, 1, 1 ) );

		// One failed tile marks the whole request not available, yet the tile that succeeded still
		// gets its cached file name.
		assertEquals( TileProviderResponse.kTileResponseNotAvailable, request.tileProviderResponse );
		assertNull( request.sphericalMercatorRasterTiles[0].fileName );
		assertFalse( new File( cacheParent, "osm/0_0_1.png" ).exists() );
		assertEquals( new File( cacheParent, "osm/0_1_1.png" ).getAbsolutePath(), request.sphericalMercatorRasterTiles[1].fileName );
	}

	@Test
	public void requestWithoutTilesIsLeftUnknown()
	{
		// The cast makes the varargs array itself null rather than an array holding one null tile.
		TileProviderRequest request = request( (SphericalMercatorRasterTile[])null );

		assertEquals( TileProviderResponse.kTileResponseUnknown, request.tileProviderResponse );
	}
}
