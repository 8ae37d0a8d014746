// Stands in for the map SDK (no registry serves it): only the members the app calls.
package com.esri.android.map;

public class MapOptions {
	public enum MapType { STREETS }

	public MapOptions(MapType oTipo) { }

	public void setCenter(double lat, double lon) { }

	public void setZoom(int iZoom) { }
}
