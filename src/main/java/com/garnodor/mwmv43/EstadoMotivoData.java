/*
 * Keeps a named entry with an id and a position, plus its list of options.
 * getEstadoMotivosOpciones(String) builds a new list holding only the options whose key equals the
 * one given, in list order. toString returns the name.
 */
package com.garnodor.mwmv43;

import java.util.Iterator;
import java.util.LinkedList;

public class EstadoMotivoData
{
	private int _iPosicion=0;
	private String sId="";
	private String sNombre="";

	public EstadoMotivoData()
	{}

	public EstadoMotivoData(String sId,String sNombre)
	{
		setId(sId);
		setNombre(sNombre);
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

	/**
	 * This field is public and can be replaced through the setter, which stores the caller's list
	 * itself, so later changes made by the caller show here.
	 */
	public LinkedList<EstadoMotivoOpcionData> EstadoMotivosOpciones = new LinkedList<EstadoMotivoOpcionData>();
	
	public void setEstadoMotivosOpciones(LinkedList<EstadoMotivoOpcionData> EstadoMotivosOpciones_In)
	{
		EstadoMotivosOpciones = EstadoMotivosOpciones_In;
	}
	public LinkedList<EstadoMotivoOpcionData> getEstadoMotivosOpciones()
	{
		return EstadoMotivosOpciones;
	}
	/**
	 * Given options keyed "A", "B", "A" and sClave "A", this returns the first and third options.
	 * An empty list gives an empty result, and a null sClave or a null option key throws
	 * NullPointerException.
	 */
	public LinkedList<EstadoMotivoOpcionData> getEstadoMotivosOpciones(String sClave)
	{
		EstadoMotivoOpcionData oIter;
		LinkedList<EstadoMotivoOpcionData> lEstadoMotivosOpciones = new LinkedList<EstadoMotivoOpcionData>();
		
		for(Iterator<EstadoMotivoOpcionData> iter = EstadoMotivosOpciones.iterator(); iter.hasNext(); )
		{
			oIter = iter.next();
			
			// compareTo returning 0 means the key matches exactly, case included.
			if (sClave.compareTo(oIter.getClave())==0)
			{
				lEstadoMotivosOpciones.add(oIter);
			}
		}
		
		return lEstadoMotivosOpciones;
	}
	
}
