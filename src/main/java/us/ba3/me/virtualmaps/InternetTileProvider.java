/*
 * Serves slippy-map raster tiles from a per-map cache folder and downloads any tile that is
 * missing or unreadable, using a z/x/y URL scheme. requestTile walks the request's tiles and
 * checks each one in the cache with existsInCache and bitmapFileHasNonZeroBounds. It fetches the
 * tile through FileDownloader when needed and writes each tile's local path back into the request.
 * The request's response ends as NotAvailable if any tile fails, and as RenderFilename otherwise.
 */
package us.ba3.me.virtualmaps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;

import us.ba3.me.util.FileDownloader;

public class InternetTileProvider implements TileProvider
{
	private static String TAG = "InternetTileProvider";
	public File cacheFolder;
	public String tilesUrl;
	public String shortName;
	public String tileFileExtension;

	public InternetTileProvider( File tileCacheParentFolder, String theTilesUrl, String shortMapName, String theTileFileExtension )
	{
		tilesUrl = theTilesUrl;
		shortName = shortMapName;
		tileFileExtension = theTileFileExtension;
		try
		{
			// Each shortName gets its own subfolder. mkdirs signals failure by returning false, so
			// the catch only sees thrown exceptions, and cacheFolder stays assigned either way.
			cacheFolder = new File( tileCacheParentFolder, shortName );
			cacheFolder.mkdirs();
		}
		catch( Exception ex )
		{
			Log.w( TAG, ex.getMessage() );
		}
	}

	/**
	 * With tilesUrl "T", x=3, y=5, z=4 and extension "png", this returns "T/4/3/5.png".
	 */
	public String getTileURL( int slippyX, int slippyY, int slippyZ )
	{
		return tilesUrl + "/" + slippyZ + "/" + slippyX + "/" + slippyY + "." + tileFileExtension;
	}

	/**
	 * The same tile is cached as "3_5_4.png"; the order here is x, y, zoom, unlike the URL.
	 */
	public String getTileFileName( int tileX, int tileY, int zoomLevel )
	{
		return tileX + "_" + tileY + "_" + zoomLevel + "." + tileFileExtension;
	}

	public boolean existsInCache( String tileFileName )
	{
		File tileFile = new File( cacheFolder, tileFileName );
		if( tileFile.isFile() && tileFile.canRead() )
			return true;
		else
			return false;
	}

	/**
	 * Turns an exception from FileDownloader into false and logs it.
	 */
	public boolean downloadFile( String tileURL, String fullTileFileNameLocal )
	{
		try
		{
			FileDownloader.downloadFile( tileURL, fullTileFileNameLocal );
		}
		catch( Exception ex )
		{
			Log.w( TAG , "Failed to download " + tileURL + " " + ex.getMessage() );
			return false;
		}
		return true;
	}

	/**
	 * Decodes the whole image only to test it; a null result, an unreadable file or any exception
	 * gives false.
	 */
	public boolean bitmapWillDecode( String fileName )
	{
		try
		{
			File file = new File( fileName );
			FileInputStream stream = new FileInputStream( file );
			Bitmap drawingBitmap = BitmapFactory.decodeStream( stream );
			stream.close();
			if( drawingBitmap != null )
				return true;
			else
				return false;
		}
		catch( Exception ex )
		{
			Log.w( "Bitmapfactory failed", ex.getMessage() );
			return false;
		}
	}

	/**
	 * Reads only the image header and allocates no pixels; a missing or undecodable file leaves
	 * the sizes not positive, so the file counts as bad.
	 */
	public boolean bitmapFileHasNonZeroBounds( String tileFullFileName )
	{
		try
		{
			Options options = new Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile( tileFullFileName, options );
			if( options.outWidth > 0 && options.outHeight > 0 )
				return true;
			else
				return false;
		}
		catch( Exception ex )
		{
			Log.w( "Bitmapfactory failed", ex.getMessage() );
			return false;
		}
	}

	@Override
	public void requestTile( TileProviderRequest tileRequest )
	{
		if( tileRequest.sphericalMercatorRasterTiles == null )
			return;

		for( int tileIndex = 0; tileIndex < tileRequest.sphericalMercatorRasterTiles.length; ++tileIndex )
		{
			String tileFileName = getTileFileName( tileRequest.sphericalMercatorRasterTiles[tileIndex].slippyX, tileRequest.sphericalMercatorRasterTiles[tileIndex].slippyY, tileRequest.sphericalMercatorRasterTiles[tileIndex].slippyZ );
			String tileFullFileName = cacheFolder.getAbsolutePath() + File.separator + tileFileName;

			boolean success = true;
			// A cached file whose header cannot be decoded is fetched again and overwritten.
			if( !existsInCache( tileFileName ) || !bitmapFileHasNonZeroBounds( tileFullFileName ) )
			{
				String tileURL = getTileURL( tileRequest.sphericalMercatorRasterTiles[tileIndex].slippyX, tileRequest.sphericalMercatorRasterTiles[tileIndex].slippyY, tileRequest.sphericalMercatorRasterTiles[tileIndex].slippyZ );
				if( !downloadFile( tileURL, tileFullFileName ) )
					success = false;
			}

			// Tiles after a failure are still fetched and still get their path set; only the
			// shared response records the failure.
			if( success )
				tileRequest.sphericalMercatorRasterTiles[tileIndex].fileName = tileFullFileName;
			else
				tileRequest.tileProviderResponse = TileProviderResponse.kTileResponseNotAvailable;

			// a failed tile must not be reported as renderable
			if( tileRequest.tileProviderResponse != TileProviderResponse.kTileResponseNotAvailable )
				tileRequest.tileProviderResponse = TileProviderResponse.kTileResponseRenderFilename;
		}
	}
}
