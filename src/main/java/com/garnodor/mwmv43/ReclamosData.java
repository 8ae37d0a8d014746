/*
 * Holds one received batch: a reception date string plus lists of reclamos, moviles and mensajes,
 * each starting empty rather than null. Setters store the given list reference and getters hand
 * back that same list, so a caller that edits a returned list changes this object's contents.
 */
package com.garnodor.mwmv43;

import java.util.LinkedList;

public class ReclamosData {
	private String sFechaRecepcion = "";
	private LinkedList<ReclamoData> reclamos = new LinkedList<ReclamoData>();
	private LinkedList<MovilData> moviles = new LinkedList<MovilData>();
	private LinkedList<MensajeData> mensajes = new LinkedList<MensajeData>();
	
	public ReclamosData() {
		//Constructor
	}
	
	public void setFechaRecepcion(String FechaRecepcion_In) {
		sFechaRecepcion = FechaRecepcion_In;
	}
	
	public String getFechaRecepcion() {
		return sFechaRecepcion;
	}
	
	public void setReclamos(LinkedList<ReclamoData> Reclamos_In) {
		reclamos = Reclamos_In;
	}
	
	public LinkedList<ReclamoData> getReclamos() {
		return reclamos;
	}
	
	public void setMoviles(LinkedList<MovilData> Moviles_In) {
		moviles = Moviles_In;
	}
	
	public LinkedList<MovilData> getMoviles() {
		return moviles;
	}
	
	public void setMensajes(LinkedList<MensajeData> Mensajes_In) {
		mensajes = Mensajes_In;
	}
	
	public LinkedList<MensajeData> getMensajes() {
		return mensajes;
	}
}
