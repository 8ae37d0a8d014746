/*
 * Pairs a name and a value with an EstiloShpData style. A new instance starts with a default
 * style, so getEstilo returns null only after setEstilo(null).
 */
package com.garnodor.mwmv43;

public class EstiloFiltroShpData
{
	private String nombre="";
	private String valor="";
	private EstiloShpData estilo = new EstiloShpData();
	
	public void setNombre(String asnombre)
	{
		nombre = asnombre;
	}
	public String getNombre()
	{
		return nombre;
	}
	public void setValor(String asvalor)
	{
		valor= asvalor;
	}
	public String getValor()
	{
		return valor;
	}
	public void setEstilo(EstiloShpData Estilo_In)
	{
		estilo = Estilo_In;
	}
	public EstiloShpData getEstilo()
	{
		return estilo;
	}

}
