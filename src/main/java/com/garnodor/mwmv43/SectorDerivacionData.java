/*
 * Holds a sector name and a list position; toString returns the sector, so anything that renders
 * items through toString displays the name.
 */
package com.garnodor.mwmv43;

public class SectorDerivacionData
{
	private int _iPosicion = 0;
	private String sector = "";
  
	//Constructors
	public SectorDerivacionData() {
    //Nothing to do here
	}
  
	public SectorDerivacionData(String sSector) {
		setSector(sSector);
	}
	
	public void setPosicion(int iPos) {
		this._iPosicion = iPos;
	}
	
	public int getPosicion() {
		return this._iPosicion;
	}
  
	public void setSector(String sSector) {
		this.sector = sSector;
	}
  
	public String getSector() {
		return this.sector;
	}
	
	@Override
  public String toString(){
		return this.sector;
  }
}
