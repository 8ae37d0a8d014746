/*
 * Holds one observation for a closure type: idtipocierre links it to the closure type, and
 * idtipocierreobservacion identifies the observation itself. It has no separate id field, so
 * string conversion yields the observation id.
 */
package com.garnodor.mwmv43;

public class TipoCierreObservacionData 
{

	private int _iPosicion;
	private String idtipocierre; //foreign key to TipoCierre
	private String clave;
	private String idtipocierreobservacion; //Id de la observacion del tipo de cierre
		
	public TipoCierreObservacionData() 
	{
		super();		
		_iPosicion = 0;	
		idtipocierre = "";			
		clave = "";
		idtipocierreobservacion = "";
	}
	
	/**
	 * The setters overwrite the empty-string defaults, so passing null leaves that field null. The
	 * arguments come in the order closure type id, clave, observation id.
	 */
	public TipoCierreObservacionData(String idtipocierre_In,String sclave_In, String idtipocierreobservacion_In)
	{
		super();		
		_iPosicion = 0;	
		idtipocierre = "";
		clave = "";
		idtipocierreobservacion = "";
			
		
		setIdTipoCierre(idtipocierre_In);
		setClave(sclave_In);
		setIdTipoCierreObservacion(idtipocierreobservacion_In);
					
	}

	public void setPosicion(int iPos)
	{
		_iPosicion = iPos;
	}
	public int getPosicion()
	{
		return _iPosicion;
	}
	
	public String getIdTipoCierre() {
		return idtipocierre;
	}
	public void setIdTipoCierre(String idtipocierre) {
		this.idtipocierre = idtipocierre;
	}
	
	public void setClave(String sClave)
	{
		clave=sClave;
	}
	public String getClave()
	{
		return clave;
	}
	
	public String getIdTipoCierreObservacion() {
		return idtipocierreobservacion;
	}
	public void setIdTipoCierreObservacion(String idTipoCierreObservacion) {
		this.idtipocierreobservacion = idTipoCierreObservacion;
	}
			
	public String toString()
	{
		return idtipocierreobservacion;
	}
}//end clase
