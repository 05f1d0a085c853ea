/*
 * Downloads a URL into a local file with FileUtils. It deletes the target before the copy and
 * again after a failed copy, then logs and rethrows the error.
 */
package us.ba3.me.util;

import android.util.Log;

import java.io.File;
import java.net.URL;

import org.apache.commons.io.FileUtils;

public class FileDownloader
{
	public static void downloadFile( String sourceURL, String targetFileName ) throws Exception
	{
		DeleteFile( targetFileName );
	
		try
		{
			FileUtils.copyURLToFile( new URL( sourceURL ), new File( targetFileName ) );
		}
		catch( Exception ex )
		{
			DeleteFile( targetFileName );
			Log.w( "FileDownloader", "Failed to download " + sourceURL + " to " + targetFileName + ": " + ex.getMessage() );
			throw ex;
		}
	}
	
	/**
	 * Swallows every exception; a missing file is simply left missing.
	 */
	public static void DeleteFile( String targetFileName )
	{
		try
		{
			File file = new File( targetFileName );
			file.delete();
		}
		catch( Exception ex )
		{
		}
	}
}
