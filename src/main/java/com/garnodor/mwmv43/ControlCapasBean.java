/*
 * Serializable model for one row of the layer list: names, geometry type, visibility and
 * selectable flags, and a map-layer flag that starts false.
 */
package com.garnodor.mwmv43;

import com.esri.core.geometry.Geometry;

import java.io.Serializable;

public class ControlCapasBean implements Serializable
{
	private static final long serialVersionUID = 5607638088246761071L;
	public String capaNombre, capaAlias;
	public boolean selectable, visible;
	public Geometry.Type capaTipo;

	public boolean capaMapa;

	public ControlCapasBean()
	{
		this.capaMapa = false;
	}
}
