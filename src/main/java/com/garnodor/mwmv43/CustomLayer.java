/*
 * Describes one map layer by numeric ID, name, a kind from TYPELAYER, visible and selectable
 * flags, and a capaMapa flag, with plain getters and setters. The constructor sets every field
 * through its setter, so the false initializers of selectable and visible are always overwritten
 * by its arguments.
 */
package com.garnodor.mwmv43;

public class CustomLayer {
	private long ID;
	private String name;
	private TYPELAYER type;
	private boolean selectable = false;
	private boolean visible = false;
	private boolean capaMapa;
	
	public enum TYPELAYER
	{
		FEATURE, GRAPHICS, TILEDMAP 
	};
	
	/**
	 * Argument order differs from field order: type comes before name, and visible before
	 * selectable.
	 */
	public CustomLayer(long lID, TYPELAYER oType, String sName, boolean bvisible, boolean bselectable, boolean bCapaMapa)
	{
		this.setID(lID);
		this.setType(oType);
		this.setName(sName);
		this.setVisible(bvisible);
		this.setSelectable(bselectable);
		this.setCapaMapa(bCapaMapa);
	}
	
	public boolean isSelectable() {
		return selectable;
	}

	public void setSelectable(boolean bselectable) {
		this.selectable = bselectable;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean bvisible) {
		this.visible = bvisible;
	}

	/**
	 * @return the type
	 */
	public TYPELAYER getType() {
		return type;
	}

	/**
	 * @param oType the type to set
	 */
	public void setType(TYPELAYER oType) {
		this.type = oType;
	}

	public long getID() {
		return ID;
	}

	public void setID(long lID) {
		this.ID = lID;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param sName the name to set
	 */
	public void setName(String sName) {
		this.name = sName;
	}

	public boolean isCapaMapa() {
		return capaMapa;
	}

	public void setCapaMapa(boolean capaMapa) {
		this.capaMapa = capaMapa;
	}
	
	
}
