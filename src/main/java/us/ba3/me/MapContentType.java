package us.ba3.me;

/**
 * How a map's content relates to the zoom level.
 */
public enum MapContentType
{
	/**
	 * The only content type: map content depends on the zoom level.
	 */
	kZoomDependent
};
