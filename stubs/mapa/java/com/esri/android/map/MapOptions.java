// Stands in for the map SDK (no registry serves it): only the members the app calls.
package com.esri.android.map;

public class MapOptions {
	public enum MapType { STREETS }

	private final MapType oTipo;
	private double dLat, dLon;
	private int iZoom;

	public MapOptions(MapType oTipo) { this.oTipo = oTipo; }

	public void setCenter(double lat, double lon) { dLat = lat; dLon = lon; }

	public void setZoom(int iZoom) { this.iZoom = iZoom; }
}
