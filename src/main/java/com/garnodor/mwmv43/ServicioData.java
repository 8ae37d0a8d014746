/*
 * Mutable code-and-description pair; both fields start as empty strings, so getters return
 * non-null until a setter passes null.
 */
package com.garnodor.mwmv43;

public class ServicioData {
	private String codigo = "";
	private String descripcion = "";

	public ServicioData() {
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String sCodigo) {
		codigo = sCodigo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String sDescripcion) {
		descripcion = sDescripcion;
	}
}
