/*
 * Holds one work-time entry tied to a reclamo id: its own id, a start time, an end time and a sent
 * marker, all kept as text in no format checked here. Ids default to 0 and the texts to empty.
 * Getters and setters pass values through without validation.
 */
package com.garnodor.mwmv43;

public class HorarioTrabajoData {

	private long lIdHorarioTrabajo = 0L;
	private long lIdReclamo = 0L;
	private String sHorarioInicial = "";
	private String sHorarioFinal = "";
	private String sHorarioEnviado = "";
	
	
	
	public long getIdHorarioTrabajo() {
		return lIdHorarioTrabajo;
	}
	public void setIdHorarioTrabajo(long lIdHorarioTrabajo) {
		this.lIdHorarioTrabajo = lIdHorarioTrabajo;
	}
	public long getIdReclamo() {
		return lIdReclamo;
	}
	public void setIdReclamo(long lIdReclamo) {
		this.lIdReclamo = lIdReclamo;
	}
	public String getHorarioInicial() {
		return sHorarioInicial;
	}
	public void setHorarioInicial(String sHorarioInicial) {
		this.sHorarioInicial = sHorarioInicial;
	}
	public String getHorarioFinal() {
		return sHorarioFinal;
	}
	public void setHorarioFinal(String sHorarioFinal) {
		this.sHorarioFinal = sHorarioFinal;
	}
	public String getHorarioEnviado() {
		return sHorarioEnviado;
	}
	public void setHorarioEnviado(String sHorarioEnviado) {
		this.sHorarioEnviado = sHorarioEnviado;
	}
	
	
	
}
