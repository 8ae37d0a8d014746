/*
 * Holds one device's record: ids and names for its crew, operator and vehicle, a service and a
 * state, a position kept in x and y, and the time of the last position as text. Getters and
 * setters carry the values as given. getMinutosUltimaPosicion parses that text against the device
 * clock to tell how old the position is. toString yields only the id.
 */
package com.garnodor.mwmv43;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DispositivoData
{
	private String id="";
	private String descripcion="";
	private String estado="";
	private String servicio="";
	private String idCuadrilla="";
	private String cuadrilla="";
	private String idOperario="";
	private String operario="";
	private String idMovil="";
	private String patente="";
	/**
	 * x is read and written as the longitude by getLongitud and setLongitud, and y is the
	 * latitude.
	 */
	private double x=0d;
	private double y=0d;
	/**
	 * getMinutosUltimaPosicion reads this as "dd/MM/yyyy HH:mm:ss"; the empty default does not
	 * parse, so that method returns -1.
	 */
	private String fUltPos="";

	
	public void setId(String sId) {
		id = sId;
	}
	public String getId() {
		return id;
	}	
	
	public void setDescripcion(String sDescripcion) {
		descripcion = sDescripcion;
	}
	public String getDescripcion() {
		return descripcion;
	}
	
	public void setServicio(String sServicio) {
		servicio = sServicio;
	}
	public String getServicio() {
		return servicio;
	}
	
	
	public String getEstado() {
		return estado;
	}
	public void setEstado(String estado) {
		this.estado = estado;
	}
	public String getIdCuadrilla() {
		return idCuadrilla;
	}
	public void setIdCuadrilla(String idCuadrilla) {
		this.idCuadrilla = idCuadrilla;
	}
	public String getCuadrilla() {
		return cuadrilla;
	}
	public void setCuadrilla(String cuadrilla) {
		this.cuadrilla = cuadrilla;
	}
	public String getIdOperario() {
		return idOperario;
	}
	public void setIdOperario(String idOperario) {
		this.idOperario = idOperario;
	}
	public String getOperario() {
		return operario;
	}
	public void setOperario(String operario) {
		this.operario = operario;
	}
	public String getIdMovil() {
		return idMovil;
	}
	public void setIdMovil(String idMovil) {
		this.idMovil = idMovil;
	}
	public String getPatente() {
		return patente;
	}
	public void setPatente(String patente) {
		this.patente = patente;
	}

	
	public double getLongitud() {
		return x;
	}
	public void setLongitud(double x) {
		this.x = x;
	}
	public double getLatitud() {
		return y;
	}
	public void setLatitud(double y) {
		this.y = y;
	}
	
	
	public void setFechaUltimaPosicion(String sfUltPos) {
		fUltPos = sfUltPos;
	}
	public String getFechaUltimaPosicion() {
		return fUltPos;
	}
	
	/**
	 * Returns the minutes from fUltPos to now, or -1 when the text does not parse; a time in the
	 * future gives a negative value.
	 */
	public double getMinutosUltimaPosicion()
	{
		// The pattern is read in the device's default time zone, so the stored text is taken as
		// local time.
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		double d = -1;
		try {
			Date oFechaUltimaPosicion = formatter.parse(fUltPos);
			
			Calendar currentDate = Calendar.getInstance();
			long lTiempoActual= currentDate.getTime().getTime();
			long lTiempoUltimaPosicion= oFechaUltimaPosicion.getTime();
			// Dividing by 1000 is long division, so any leftover milliseconds are dropped before
			// dividing by 60.0 gives fractional minutes; for example, 10:00:00 stored and 10:02:30
			// now gives 150000 ms, then 150 s, then 2.5.
			d = ((lTiempoActual-lTiempoUltimaPosicion)/1000/60.0);
		} catch (ParseException e) {
			// d is still -1 here because the assignment above was never reached.
			return d;
		}
		return d;
	}

	
	
	@Override
	public String toString() {
		return id;
	}
}
