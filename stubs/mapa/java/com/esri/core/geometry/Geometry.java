// Stands in for the map SDK (no registry serves it): only the members the app calls.
package com.esri.core.geometry;

public abstract class Geometry {
	public enum Type { UNKNOWN, POINT, LINE, ENVELOPE, MULTIPOINT, POLYLINE, POLYGON }

	public abstract Type getType();
}
