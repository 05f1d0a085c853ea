/*
 * Outcomes a provider can report for a request; InternetTileProvider sets only NotAvailable or
 * RenderFilename.
 */
package us.ba3.me.virtualmaps;

public enum TileProviderResponse 
{
	kTileResponseUnknown, 
	kTileResponseTransparentWithChildren, 
	kTileResponseTransparentWithoutChildren, 
	kTileResponseNotAvailable,
	kTileResponseRenderFilename, 
	kTileResponseRenderBitmap,
	kTileResponseRenderByteArray,
	kTileResponseRenderNamedCachedImage,
	kTileResponseWasCancelled
};
