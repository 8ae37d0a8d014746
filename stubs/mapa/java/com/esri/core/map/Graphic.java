// Stands in for the map SDK (no registry serves it): only the members the app calls.
package com.esri.core.map;

import com.esri.core.geometry.Geometry;
import com.esri.core.symbol.Symbol;

import java.util.Map;

public class Graphic {
	private final Geometry oGeometry;
	private final Symbol oSymbol;

	public Graphic(Geometry geometry, Symbol symbol) { this(geometry, symbol, null); }

	public Graphic(Geometry geometry, Symbol symbol, Map<String, Object> attributes) {
		oGeometry = geometry;
		oSymbol = symbol;
	}

	public Geometry getGeometry() { return oGeometry; }

	public Symbol getSymbol() { return oSymbol; }
}
