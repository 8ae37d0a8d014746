/*
 * Holds one installation type attached to a closure type through idtipocierre, with its own id, a
 * clave and a description. getClave and setClave work on claveTipoInstalacion, and getDescripcion
 * and setDescripcion work on descripcionTipoInstalacion.
 */
package com.garnodor.mwmv43;

public class TipoInstalacionData
{
	private int _iPosicion;
	private String idtipocierre;
	private String id; //identificardor intermedio en base de datos
	private String claveTipoInstalacion; 
	private String descripcionTipoInstalacion;
		
	public TipoInstalacionData() 
	{
		super();		
		_iPosicion = 0;		
		idtipocierre = "";	
		id = "";
		claveTipoInstalacion = "";
		descripcionTipoInstalacion = "";		
	}
	
	/**
	 * The arguments come in the order closure type id, id, clave, description, whereas the motivo
	 * and tarea records take clave before id. All four are strings, so swapped arguments still
	 * compile.
	 */
	public TipoInstalacionData(String sIdTipoCierre, String sId, String sClave, String sDescripcion)
	{
		super();		
		_iPosicion = 0;	
		idtipocierre = "";
		id = "";
		claveTipoInstalacion = "";
		descripcionTipoInstalacion = "";
		
		setId(sId);
		setIdTipoCierre(sIdTipoCierre);
		setClave(sClave);
		setDescripcion(sDescripcion);
					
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
		id=sId;
	}
	public String getId()
	{
		return id;
	}
	
	public void setIdTipoCierre(String sIdTipoCierre)
	{
		idtipocierre=sIdTipoCierre;
	}
	public String getIdTipoCierre()
	{
		return idtipocierre;
	}
	
	public void setClave(String sClave)
	{
		claveTipoInstalacion=sClave;
	}
	public String getClave()
	{
		return claveTipoInstalacion;
	}
	
	public void setDescripcion(String sDescripcion)
	{
		descripcionTipoInstalacion=sDescripcion;
	}
	public String getDescripcion()
	{
		return descripcionTipoInstalacion;
	}
			
	public String toString()
	{
		return id;
	}
}//end clase
