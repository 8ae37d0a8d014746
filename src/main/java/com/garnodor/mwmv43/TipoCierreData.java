/*
 * Holds one closure type, keyed by an id and a display clave, together with four lists of related
 * records: motivos, tareas, causas and instalaciones. Both constructors start every list empty,
 * and callers either add to the public lists directly or replace whole lists through the setters.
 * The getters that take arguments scan a list and return a fresh list holding only the elements
 * that belong to a given closure type id, so one list can serve several closure types.
 */
package com.garnodor.mwmv43;

import java.util.Iterator;
import java.util.LinkedList;

public class TipoCierreData
{
	private int _iPosicion;
	private String id; //identificardor intermedio en base de datos
	private String clave; // clave para mostrar
	
	//Listas cero o mas de objetos para cada tipo de cierre
	public LinkedList<TipoCierreMotivoData> motivos;  
	public LinkedList<TipoCierreTareaData> tareas;  
	public LinkedList<TipoCierreCausaData> causas;  
	public LinkedList<TipoInstalacionData> instalaciones;  
		
	public TipoCierreData() 
	{
		super();
		
		_iPosicion = 0;	
		id = "";
		clave = "";
				
		motivos  = new LinkedList<TipoCierreMotivoData>();
		tareas  = new LinkedList<TipoCierreTareaData>();
		causas  = new LinkedList<TipoCierreCausaData>();
		instalaciones  = new LinkedList<TipoInstalacionData>();
	}
	
	/**
	 * The fields are set to empty strings and then overwritten by the setters, so a null argument
	 * leaves that field null rather than empty.
	 */
	public TipoCierreData(String sId, String sClave)
	{
		super();
		
		_iPosicion = 0;	
		id = "";
		clave = "";
		setId(sId);
		setClave(sClave);
				
		motivos  = new LinkedList<TipoCierreMotivoData>();
		tareas  = new LinkedList<TipoCierreTareaData>();
		causas  = new LinkedList<TipoCierreCausaData>();
		instalaciones  = new LinkedList<TipoInstalacionData>();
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
	
	public void setClave(String sClave)
	{
		clave=sClave;
	}
	public String getClave()
	{
		return clave;
	}
		
	/**
	 * String conversion yields the id, not the clave.
	 */
	public String toString()
	{
		return id;
	}
	
	/**
	 * Stores the given list itself rather than a copy, so later changes the caller makes to it
	 * show up here and in the filtering getters.
	 */
	public void setMotivos(LinkedList<TipoCierreMotivoData> TiposCierreMotivos_In)
	{
		motivos = TiposCierreMotivos_In;
	}
	public LinkedList<TipoCierreMotivoData> getMotivos()
	{
		return motivos;
	}
	/**
	 * Builds a new list of the motivos whose getIdTipoCierre equals sIdTipoCierre, in list order,
	 * and leaves the stored list unchanged. A null sIdTipoCierre makes compareTo throw
	 * NullPointerException.
	 */
	public LinkedList<TipoCierreMotivoData> getMotivos(String sIdTipoCierre,String sClave)
	{
		TipoCierreMotivoData oIter;
		LinkedList<TipoCierreMotivoData> lTipoCierreMotivos  = new LinkedList<TipoCierreMotivoData>();
		
		Iterator<TipoCierreMotivoData> iter = motivos.iterator();

		while(iter.hasNext())
		{
			oIter = iter.next();
			
			if (sIdTipoCierre.compareTo(oIter.getIdTipoCierre())==0)
			{
				lTipoCierreMotivos.add(oIter);
			}
		}	
		
		return lTipoCierreMotivos;
		
	}
	
	public void setCausas(LinkedList<TipoCierreCausaData> TiposCierreCausas_In)
	{
		causas = TiposCierreCausas_In;
	}
	public LinkedList<TipoCierreCausaData> getCausas()
	{
		return causas;
	}
	public LinkedList<TipoCierreCausaData> getCausas(String sIdTipoCierre,String sClave)
	{
		TipoCierreCausaData oIter;
		LinkedList<TipoCierreCausaData> lTipoCierreCausas  = new LinkedList<TipoCierreCausaData>(); 
		
		Iterator<TipoCierreCausaData> iter = causas.iterator();

		while(iter.hasNext())
		{
			oIter = iter.next();
			
			if (sIdTipoCierre.compareTo(oIter.getIdTipoCierre())==0)
			{
				lTipoCierreCausas.add(oIter);
			}
		}	
		
		return lTipoCierreCausas;
		
	}
	
	public void setTareas(LinkedList<TipoCierreTareaData> TiposCierreTareas_In)
	{
		tareas = TiposCierreTareas_In;
	}
	public LinkedList<TipoCierreTareaData> getTareas()
	{
		return tareas;
	}
	/**
	 * An element is kept only when both its idtipocierre equals sIdTipoCierre and its clave equals
	 * sClave. For example, with ids "1","1", claves "A","B" and sClave "A", only the first element
	 * is kept.
	 */
	public LinkedList<TipoCierreTareaData> getTareas(String sIdTipoCierre,String sClave) 
	{
		TipoCierreTareaData oIter;
		LinkedList<TipoCierreTareaData> lTipoCierreTareas  = new LinkedList<TipoCierreTareaData>(); 
		
		Iterator<TipoCierreTareaData> iter = tareas.iterator();

		while(iter.hasNext())
		{
			oIter = iter.next();
			
			if( ((sIdTipoCierre.compareTo(oIter.getIdTipoCierre())==0) & (sClave.compareTo(oIter.getClave())==0) ))
			{
				lTipoCierreTareas.add(oIter);
			}
		}	
		
		return lTipoCierreTareas;
		
	}
	
	public void setInstalaciones(LinkedList<TipoInstalacionData> TiposInstalacion_In)	
	{
		instalaciones = TiposInstalacion_In;
	}
	public LinkedList<TipoInstalacionData> getInstalaciones()
	{
		return instalaciones;
	}
		
}//end clase
