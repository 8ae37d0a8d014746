/*
 * Holds one user as an id, a name and an integer user type. String conversion yields the name
 * rather than the id.
 */
package com.garnodor.mwmv43;

public class UsuarioData
{
	private int _iPosicion;
	private String id;
	private String nombre;
	private int tipo;
		
	public UsuarioData() 
	{
		super();		
		_iPosicion = 0;	
		id = "";
		nombre = "";
		tipo = 0;
	}
	
	/**
	 * tipo starts at 0 until setTipoUsuario replaces it with iTipoUsuario.
	 */
	public UsuarioData(String sId_In, String sNombre_In, int iTipoUsuario)
	{
		super();		
		_iPosicion = 0;	
		id = "";
		nombre = "";
		tipo = 0;
		setId(sId_In);
		setNombre(sNombre_In);
		setTipoUsuario(iTipoUsuario);
					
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
	
	public void setNombre(String sNombre)
	{
		nombre=sNombre;
	}
	public String getNombre()
	{
		return nombre;
	}
	
	public void setTipoUsuario(int iTipoUsuario)
	{
		tipo=iTipoUsuario;
	}
	public int getTipoUsuario()
	{
		return tipo;
	}
	
	/**
	 * setTipo and setTipoUsuario write the same field, and getTipo and getTipoUsuario read it, so
	 * either pair gives the same value.
	 */
	public void setTipo(int iTipoUsuario)
	{
		tipo=iTipoUsuario;
	}
	public int getTipo()
	{
		return tipo;
	}
			
	public String toString()
	{
		return nombre;
	}
}
