/*
 * Checks that a failed download leaves no file at the target path, even one that already held
 * content, and that the failure still reaches the caller.
 */
package us.ba3.me.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class FileDownloaderTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void failedDownloadRemovesEarlierFileAndRethrows() throws Exception
	{
		File target = folder.newFile( "target.txt" );
		FileUtils.writeStringToFile( target, "stale", StandardCharsets.UTF_8 );
		// A file: URI for a name never created in the temporary folder, so opening it fails.
		String missing = new File( folder.getRoot(), "missing.txt" ).toURI().toString();

		try
		{
			FileDownloader.downloadFile( missing, target.getAbsolutePath() );
			fail( "expected the failure to be rethrown" );
		}
		catch( FileNotFoundException ex )
		{
		}
		assertFalse( target.exists() );
	}
}
