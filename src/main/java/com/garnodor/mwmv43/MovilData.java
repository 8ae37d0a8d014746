/*
 * Holds one vehicle: its code, plate, crew, driver and helper ids and names, map coordinates,
 * status and the time of its last reported position. All fields start empty or 0.0, and the
 * seven-argument constructor also resets the status to empty. getMinutosUltimaPosicion turns the
 * stored time text into the minutes elapsed by the device clock, and toString gives the code.
 */
package com.garnodor.mwmv43;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MovilData {

	private String codigo = "";
	private String patente = "";
    private String cuadrillaMovil = "";
    private String idUsuarioMovil = "";
    private String usuarioMovil = "";
    private String idUsuarioAyudanteMovil = "";
    private String usuarioAyudanteMovil = "";
    /**
     * Coordinates are stored exactly as given, with no checks.
     */
    private double x = 0.0;
    private double y = 0.0;
    private String estado = "";
    /**
     * Text in dd/MM/yyyy HH:mm:ss form, which getMinutosUltimaPosicion reads.
     */
    private String fUltPos = "";
   
    public MovilData() {  }
      
    public MovilData(String sId_In, String sPatente_In) {  
	    this.setCodigo(sId_In);
	    this.setPatente(sPatente_In);
    }
    
    public MovilData(String sId_In, String sPatente_In, String sCuadrilla_In, String sIdUsuario_In, String sUsuario_In, double x_In, double y_In) {  
	    this.setCodigo(sId_In);
	    this.setPatente(sPatente_In);
	    this.setCuadrilla(sCuadrilla_In);
	    this.setIdUsuario(sIdUsuario_In);
	    this.setUsuario(sUsuario_In);
	    this.setX(x_In);
	    this.setY(y_In);
	    this.setEstado("");
    }
    
    public void setCodigo(String sId) {
	   this.codigo=sId;
    }
    public String getCodigo() { return this.codigo; }

    public void setPatente(String sPatente) {
 	   this.patente=sPatente;
     }
     public String getPatente() { return this.patente; }
    
    public void setCuadrilla(String sCuadrilla) {
    	this.cuadrillaMovil=sCuadrilla;
    }
    public String getCuadrilla() { return this.cuadrillaMovil; }
         
    public void setIdUsuario(String sIdUsuario) {
    	this.idUsuarioMovil=sIdUsuario;
    }
    public String getIdUsuario() { return this.idUsuarioMovil; }
        
    public void setUsuario(String sUsuario) {
    	this.usuarioMovil=sUsuario;
    }
    public String getUsuario() { return this.usuarioMovil; }

    public void setX(double x) {
    	this.x=x;
    }
    public double getX() { return this.x; }

    public void setY(double y) {
    	this.y=y;
    }
    public double getY() { return this.y; }
    
    public void setIdUsuarioAyudante(String sIdUsuarioAyudante) {
    	this.idUsuarioAyudanteMovil=sIdUsuarioAyudante;
    }
    public String getIdUsuarioAyudante() { return this.idUsuarioAyudanteMovil; }
    
    public void setUsuarioAyudante(String sUsuarioAyudante) {
    	this.usuarioAyudanteMovil=sUsuarioAyudante;
    }
    public String getUsuarioAyudante() { return this.usuarioAyudanteMovil; }
    
    public void setEstado(String sEstado) {
    	this.estado=sEstado;
    }
    public String getEstado() { return this.estado; }
    
    public void setFechaUltimaPosicion(String sfUltPos) {
    	this.fUltPos=sfUltPos;
    }
    public String getFechaUltimaPosicion() { return this.fUltPos; }
    
    public double getMinutosUltimaPosicion()
    {
    	// SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls
    	// over into the next year instead of failing.
    	SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    	Date oFechaUltimaPosicion;
	    
    	double d = -1.0;
    	try
    	{
			oFechaUltimaPosicion = formatter.parse(this.fUltPos);
		    Calendar currentDate = Calendar.getInstance();
		    long tiempoActual = currentDate.getTime().getTime();
		    long tiempoUltimaPosicion = oFechaUltimaPosicion.getTime();
		    // The milliseconds are first cut to whole seconds and then divided as a double: a
		    // position 90.4 s old gives 90400 / 1000 = 90, and 90 / 60.0 = 1.5 minutes. A time
		    // ahead of the device clock gives a negative value.
		    d = (tiempoActual - tiempoUltimaPosicion) / 1000L / 60.0;
    	}
    	catch (ParseException oPEx)
    	{
		}
    	
    	return d;
    }
     
    @Override
    public String toString() {
   	 // Shows the code, not the plate.
   	 return this.codigo;
    }

}
