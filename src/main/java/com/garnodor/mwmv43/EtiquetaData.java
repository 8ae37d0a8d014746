/*
 * Pairs the name of an R.id field with a text. CambiarTexto passes both to CambiarTextoStatic,
 * which finds the numeric id by reflection and sets the text on the matching TextView inside the
 * given group.
 */
package com.garnodor.mwmv43;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

public class EtiquetaData
{
	private String id = "";
	private String texto = "";
	
	public EtiquetaData(){}
	
	public EtiquetaData(String id_In,String texto_In) {
		id = id_In;
		texto = texto_In;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTexto() {
		return texto;
	}
	public void setTexto(String texto) {
		this.texto = texto;
	}
	
	public void CambiarTexto(ViewGroup oView)
	{
		CambiarTextoStatic(oView,id,texto);
	}
	
	// Looks up the view id by its R.id field name and sets the text if it is a TextView
	public static void CambiarTextoStatic(ViewGroup oViewGroup,String sId,String sTexto)
	{
		int iId=0;
		
		try {
		    // getField needs the exact name of a public field; an unknown name throws, and the
		    // catch prints the trace and leaves the view unchanged.
		    Field idField = R.id.class.getField(sId);
		    // getInt takes null because the R.id fields are static.
		    iId = idField.getInt(null);
		} catch (Exception e) {
		    e.printStackTrace();
		    return;
		}
		
		View v = oViewGroup.findViewById(iId);
		// A missing view is left alone, and so is one that is not a TextView; instanceof also
		// accepts TextView subclasses.
		if (v != null && v instanceof TextView)
		{
			((TextView)v).setText(sTexto);
		}
		
		return;
	}

	
}
