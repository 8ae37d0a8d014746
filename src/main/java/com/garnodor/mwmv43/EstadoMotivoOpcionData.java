/*
 * One option with an id, a name, a key and a position.
 * EstadoMotivoData.getEstadoMotivosOpciones(String) matches on the key to pick options. toString
 * returns the name.
 */
package com.garnodor.mwmv43;

public class EstadoMotivoOpcionData
{
	private int _iPosicion=0;
	private String sId="";
	private String sNombre="";
	/**
	 * Empty by default, so an option built with the no-argument constructor matches only an empty
	 * key.
	 */
	private String sClave="";

	public EstadoMotivoOpcionData()
	{}

	public EstadoMotivoOpcionData(String sId,String sNombre,String sClave)
	{
		setId(sId);
		setNombre(sNombre);
		setClave(sClave);
	}
	
	public void setPosicion(int iPos)
	{
		_iPosicion = iPos;
	}
	public int getPosicion()
	{
		return _iPosicion;
	}

	public void setId(String sId)
	{
		this.sId = sId;
	}	
	
	public String getId() {
		return sId;
	}


	public void setClave(String sClave)
	{
		this.sClave = sClave;
	}	
	
	public String getClave() {
		return sClave;
	}

	
	public void setNombre(String sNombre) {
		this.sNombre = sNombre;
	}
	public String getNombre() {
		return sNombre;
	}

	
	@Override
	public String toString() {
		return sNombre;
	}

}
