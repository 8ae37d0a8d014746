/*
 * Holds one claim type as an id paired with a motivo text. String conversion yields idtipo, and
 * both constructors start from empty strings and position 0.
 */
package com.garnodor.mwmv43;

public class TipoReclamoData
{
private int _iPosicion;
private String idtipo;
private String motivo;
	
	public TipoReclamoData() 
	{
		super();		
		_iPosicion = 0;		
		idtipo ="";
		motivo = "";
	}
	
	/**
	 * The setters overwrite the empty defaults, so a null argument leaves the matching field null.
	 */
	public TipoReclamoData(String sIdTipo,String sMotivo)
	{
		super();		
		_iPosicion = 0;	
		idtipo ="";
		motivo = "";
		
		setIdTipo(sIdTipo);
		setMotivo(sMotivo);
					
	}

	public void setPosicion(int iPos)
	{
		_iPosicion = iPos;
	}
	public int getPosicion()
	{
		return _iPosicion;
	}
	
	public void setIdTipo(String sId)
	{
		idtipo=sId;
	}
	public String getIdTipo()
	{
		return idtipo;
	}
	
	public void setMotivo (String sMotivo)
	{
		motivo=sMotivo;
	}
	public String getMotivo()
	{
		return motivo;
	}
			
	public String toString()
	{
		return idtipo;
	}
}
