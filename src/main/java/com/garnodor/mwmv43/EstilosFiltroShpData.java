/*
 * Groups a field name (campo) with an ordered list of EstiloFiltroShpData entries. setFiltros
 * keeps the caller's list itself, so edits made to it later show here.
 */
package com.garnodor.mwmv43;

import java.util.LinkedList;

public class EstilosFiltroShpData {
	private String campo="";
	private LinkedList<EstiloFiltroShpData> filtros = new LinkedList<EstiloFiltroShpData>();

	public void setCampo(String Campo_In)
	{
		campo = Campo_In;
	}
	public String getCampo()
	{
		return campo;
	}

	public void setFiltros(LinkedList<EstiloFiltroShpData> Filtros_In)
	{
		filtros = Filtros_In;
	}
	public LinkedList<EstiloFiltroShpData> getFiltros()
	{
		return filtros;
	}
	
	
	

}
