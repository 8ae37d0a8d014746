/*
 * Holds the logged-in user name together with a service code and its description, all starting
 * empty. clear resets the three to empty strings so the same object can be reused.
 */
package com.garnodor.mwmv43;

public class LoginData {
	private String usuario = "";
    private String servicio = "";
    private String serviciodesc = "";
    
    public LoginData() {  }
    
    public LoginData(String asUsuario) {  setUsuario(asUsuario); }
       
    public void setUsuario(String asUsuario) { usuario=asUsuario; }
    public String getUsuario() { return this.usuario; }
    public void setServicio(String asServicio) { servicio=asServicio; }
    public String getServicio() { return this.servicio; }
    public void setServicioDesc(String asServicioDesc) { serviciodesc=asServicioDesc; }
    public String getServicioDesc() { return this.serviciodesc; }

    public void clear()
    {
    	setUsuario("");
    	setServicio("");
    	setServicioDesc("");
    }
}
