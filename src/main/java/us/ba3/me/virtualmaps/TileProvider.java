/*
 * Contract for tile sources: requestTile fills in the given request in place and returns nothing.
 */
package us.ba3.me.virtualmaps;

public interface TileProvider 
{
	void requestTile( TileProviderRequest tileRequest );
}
