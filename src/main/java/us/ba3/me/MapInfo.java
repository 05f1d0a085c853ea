package us.ba3.me;

/**
 * Base description of a map; VirtualMapInfo builds on it.
 */
public class MapInfo
{
	public MapInfo()
	{
	}
	
	/**
	 * MapInfo holds no fields, so its copy constructor has nothing to copy.
	 */
	public MapInfo( MapInfo info )
	{
	}
}
