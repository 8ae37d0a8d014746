/*
 * Plain holder for a crew's id, name and service, all public and starting as "" with the
 * no-argument constructor.
 */
package com.garnodor.mwmv43;

public class CuadrillaData {
	
	public String id , nombre , servicio;
	
	public CuadrillaData(){
		this.id = "";
		this.nombre = "";
		this.servicio = "";
	}
	
	public CuadrillaData(String sId_In, String sNombre_In, String sServicio_In){
		this.setId(sId_In);
		this.setNombre(sNombre_In);
		this.setServicio(sServicio_In);
	}
	
	public void setId(String sId){
		this.id = sId;
	}
	
	public String getId(){
		return this.id;
	}
	
	public void setNombre(String sNombre){
		this.nombre = sNombre;
	}
	
	public String getNombre(){
		return this.nombre;
	}
	
	public void setServicio(String sServicio){
		this.servicio = sServicio;
	}
	
	public String getServicio(){
	    return this.servicio;
	}

	/**
	 * Returns only the id, so anywhere this object is turned into text, such as string
	 * concatenation, the id is what appears.
	 */
	@Override
	public String toString() {
		return this.id;
	}
	
}
