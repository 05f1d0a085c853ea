/*
 * Holds the tiles the map wants and the provider's answer; the answer starts as Unknown until a
 * provider sets it.
 */
package us.ba3.me.virtualmaps;

public class TileProviderRequest 
{
	public SphericalMercatorRasterTile[] sphericalMercatorRasterTiles; 
	public TileProviderResponse tileProviderResponse;
	public String fileName;
	public String cachedImageName;
	
	public TileProviderRequest()
	{
		tileProviderResponse = TileProviderResponse.kTileResponseUnknown;
	}
}
