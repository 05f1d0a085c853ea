/*
 * Describes a map whose tiles are supplied at runtime by a TileProvider. By default its content is
 * zoom-dependent spherical mercator and no provider is set.
 */
package us.ba3.me.virtualmaps;

import us.ba3.me.MapContentType;
import us.ba3.me.MapInfo;

public final class VirtualMapInfo extends MapInfo
{
	public MapContentType contentType;
	public TileProvider tileProvider;
	public boolean isSphericalMercator;

	public VirtualMapInfo()
	{
		super();
		
		contentType = MapContentType.kZoomDependent;
		isSphericalMercator = true;
	}
	
	/**
	 * The copy shares the same tileProvider object rather than a new one.
	 */
	public VirtualMapInfo( VirtualMapInfo info )
	{
		super( info );
		tileProvider = info.tileProvider;
		contentType = info.contentType;
		isSphericalMercator = info.isSphericalMercator;
	}
}
