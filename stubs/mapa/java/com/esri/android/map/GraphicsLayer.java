// Stands in for the map SDK (no registry serves it): only the members the app calls.
package com.esri.android.map;

import com.esri.core.map.Graphic;

import java.util.LinkedHashMap;
import java.util.Map;

public class GraphicsLayer extends Layer {
	private final Map<Integer, Graphic> goGraficos = new LinkedHashMap<Integer, Graphic>();
	private int giSiguienteId = 1;

	public GraphicsLayer() {
	}

	/** Returns the new graphic's id; ids are not reused after removeAll. */
	public synchronized int addGraphic(Graphic oGraphic) {
		goGraficos.put(giSiguienteId, oGraphic);
		return giSiguienteId++;
	}

	public synchronized void removeAll() { goGraficos.clear(); }

	public synchronized int getNumberOfGraphics() { return goGraficos.size(); }

	/** In the order they were added. */
	public synchronized int[] getGraphicIDs() {
		int[] a = new int[goGraficos.size()];
		int i = 0;
		for (int id : goGraficos.keySet()) a[i++] = id;
		return a;
	}

	public synchronized Graphic getGraphic(int id) { return goGraficos.get(id); }
}
