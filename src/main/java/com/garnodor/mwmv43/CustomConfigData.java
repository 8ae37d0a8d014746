/*
 * Holds connection settings as strings: a server, its host, a UDP host and port, a SOAP web
 * service address, a ping URL and an empresa value. Each starts as "" and is stored and returned
 * as given.
 */
package com.garnodor.mwmv43;

public class CustomConfigData {
	private String server = "", serverhost = "", serverhostudp = "", serverportudp = "", soapwebservice = "";
	private String urlping = "";
	private String empresa = "";

	public CustomConfigData()
	{}

	public void setServer(String asServer)
	{
		this.server = asServer;
	}
	
	public String getServer()
	{
		return this.server;
	}
	
	public void setServerhost(String asServerhost)
	{
		this.serverhost = asServerhost;
	}
	
	public String getServerhost()
	{
		return this.serverhost;
	}
	
	public void setServerhostudp(String asServerudp)
	{
		this.serverhostudp = asServerudp;
	}
	
	public String getServerhostudp()
	{
		return this.serverhostudp;
	}
	
	public void setServerportudp(String asServerportudp)
	{
		this.serverportudp = asServerportudp;
	}
	
	public String getServerportudp()
	{
		return this.serverportudp;
	}

	public void setSoapwebservice(String asSoapwebservice)
	{
		this.soapwebservice = asSoapwebservice;
	}
	
	public String getSoapwebservice()
	{
		return this.soapwebservice;
	}

	public void setUrlPingControl(String asUrlPingControl) {
		this.urlping = asUrlPingControl;
	}
	
	public String getUrlPingControl() {
		return this.urlping;
	}

	public void setEmpresa(String asEmpresa) {
		this.empresa = asEmpresa;
	}
	
	public String getEmpresa() {
		return this.empresa;
	}

	/**
	 * Blanks only the server, ping URL and empresa values; the host, UDP and SOAP settings keep
	 * whatever was last set.
	 */
	public void clear() {
		this.setServer("");
		this.setUrlPingControl("");
		this.setEmpresa("");
	}
	
}
