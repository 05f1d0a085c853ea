/*
 * A tile's slippy coordinates, plus the local file path that a provider fills in.
 */
package us.ba3.me.virtualmaps;

public class SphericalMercatorRasterTile 
{
	public String fileName;
	public int slippyX;
	public int slippyY;
	public int slippyZ;
}
