/*
 * Holds one priority option as an id and a display name, plus a position. toString returns only
 * the name, so any list or text that prints the object shows just that name.
 */
package com.garnodor.mwmv43;

public class PrioridadData {

	private int _iPosicion=0;
	private String sId="";
	private String sNombre="";

	
	public PrioridadData(){
		
	};
	public PrioridadData(String sId, String sNombre){
		setId(sId);
		setNombre(sNombre);
		
	};
	public void setPosicion(int iPos){

		this._iPosicion=iPos;

	};

	public int getPosicion(){
		return _iPosicion;

	};
	public void setId(String sId){
		
		this.sId=sId;
		
	};

	public String getId(){
		return this.sId;
	}
	
	public void setNombre(String sNombre){
		
		this.sNombre=sNombre;
		
	};

	public String getNombre(){
		return this.sNombre;
	}
	public String toString(){return sNombre;};
	
}
