// Stands in for the map SDK (no registry serves it): only the members the app calls.
package com.esri.core.geometry;

public class SpatialReference {
	public static final int WKID_WGS84 = 4326;
	public static final int WKID_WGS84_WEB_MERCATOR_AUXILIARY_SPHERE = 102100;

	private final int iWkid;

	private SpatialReference(int wkid) { iWkid = wkid; }

	/** A new object on every call. */
	public static SpatialReference create(int wkid) { return new SpatialReference(wkid); }

	public int getID() { return iWkid; }
}
