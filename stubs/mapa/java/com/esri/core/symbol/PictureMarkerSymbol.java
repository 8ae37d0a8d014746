// Stands in for the map SDK (no registry serves it): only the members the app calls.
package com.esri.core.symbol;

import android.graphics.drawable.Drawable;

public class PictureMarkerSymbol extends MarkerSymbol {
	public PictureMarkerSymbol(Drawable drawable) { }
}
