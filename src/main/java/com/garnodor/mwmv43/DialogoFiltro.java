/*
 * Builds a filter dialog with three spinners for localidad, prioridad and motivo, filled from the
 * lists held by the owning MWMV43Activity. When the activity's gbFiltrado is set, each spinner
 * preselects the entry whose name matches the value stored for that filter. Accept, Cancel and a
 * dialog cancel all call back into the activity's CerrarDialogoFiltro, passing true only for
 * Accept. The activity can then read the choices through the three getters. Layout sizing is
 * delegated to the activity's goUtiLay and to a Receptor started at the end of the constructor.
 */
package com.garnodor.mwmv43;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

public class DialogoFiltro extends Dialog{
	
	private MWMV43Activity oPadre;
	
	public TextView lblTitulo;
	public TextView lblLocalidad;
	public TextView lblPrioridad;
	public TextView lblMotivo;
	public Button cmdAceptar;
	public Button cmdCancelar;
	public Spinner cboLocalidad;
	public Spinner cboPrioridad;
	public Spinner cboMotivo;
	
	public ViewGroup frmMain;
	public Receptor oReceptor;
	
	public DialogoFiltro(Context oPadre_In)
	{
		super(oPadre_In, R.style.fondo_ventana);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The context must be an MWMV43Activity; its fonts, data lists, filter state and goUtiLay
		// are all used below.
		oPadre = (MWMV43Activity) oPadre_In;
		
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		setContentView(R.layout.dialogo_filtro);
		
		lblTitulo = (TextView) this.findViewById(R.id.lblTitulo);
		// These lookups are used without null checks, so dialogo_filtro must contain every one of
		// these ids.
		lblTitulo.setTypeface(oPadre.goFontBold);
		
		lblLocalidad = (TextView) this.findViewById(R.id.lblLocalidad);
		lblLocalidad.setTypeface(oPadre.goFontBold);
		lblPrioridad = (TextView) this.findViewById(R.id.lblPrioridad);
		lblPrioridad.setTypeface(oPadre.goFontBold);
		lblMotivo = (TextView) this.findViewById(R.id.lblMotivo);
		lblMotivo.setTypeface(oPadre.goFontBold);
		
		cmdAceptar = (Button) this.findViewById(R.id.cmdAceptar);
		cmdAceptar.setTypeface(oPadre.goFontBold);
		cmdAceptar.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v){
				oPadre.CerrarDialogoFiltro(true);
			}
		});
		// Returning false lets the click still reach the OnClickListener after onTouchGeneral has
		// handled the on and off drawables.
		cmdAceptar.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent evt) {
				oPadre.onTouchGeneral(v, evt, R.drawable.aceptar_on, R.drawable.aceptar_off);
				return false;
			}
		});
		
		cmdCancelar = (Button) this.findViewById(R.id.cmdCancelar);
		cmdCancelar.setTypeface(oPadre.goFontBold);
		cmdCancelar.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v){
				oPadre.CerrarDialogoFiltro(false);
			}
		});
		cmdCancelar.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent evt) {
				oPadre.onTouchGeneral(v, evt, R.drawable.cancelar_on, R.drawable.cancelar_off);
				return false;
			}
		});
		
		cboLocalidad = (Spinner) this.findViewById(R.id.cboLocalidad);
		// Both the closed spinner row and each drop-down row get the bold font, black text and
		// AjustarControlPorId with 1530, so the two views look the same.
		ArrayAdapter<LocalidadData> LocalidadAdapter = new ArrayAdapter<LocalidadData>(oPadre, android.R.layout.simple_spinner_item) {
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				((TextView) v).setTypeface(oPadre.goFontBold);
				((TextView) v).setTextColor(Color.rgb(0, 0, 0));
				oPadre.goUtiLay.AjustarControlPorId((TextView) v, 1530);
				return v;
			}
	        
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
	        View v = super.getDropDownView(position, convertView, parent);
	        ((TextView) v).setTypeface(oPadre.goFontBold);
	        ((TextView) v).setTextColor(Color.rgb(0, 0, 0));
	        oPadre.goUtiLay.AjustarControlPorId((TextView) v, 1530);
	        return v;
	      }
		};
		LocalidadAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// iPos ends as the last index whose name equals gsLocalidadFiltrado (compareTo returns 0).
		// With names [A, B, C] and a stored filter of "C", iPos is 2; if nothing matches, it stays
		// 0.
		int iPos = 0;
		for (int i= 0; i < oPadre.goActualesLocalidadesData.size(); i++){
        	if (oPadre.gbFiltrado && oPadre.goActualesLocalidadesData.get(i).getNombre().compareTo(oPadre.gsLocalidadFiltrado) == 0)
        		iPos = i;
			LocalidadAdapter.add(oPadre.goActualesLocalidadesData.get(i));
		}
		cboLocalidad.setAdapter(LocalidadAdapter);
		// Index 0 is not selected explicitly; the spinner starts on its first item, so a match at
		// 0 and no match give the same result.
		if (iPos > 0)
			cboLocalidad.setSelection(iPos);
		
		cboPrioridad = (Spinner) this.findViewById(R.id.cboPrioridad);
		ArrayAdapter<PrioridadData> PrioridadAdapter = new ArrayAdapter<PrioridadData>(oPadre, android.R.layout.simple_spinner_item) {
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				((TextView) v).setTypeface(oPadre.goFontBold);
				((TextView) v).setTextColor(Color.rgb(0, 0, 0));
				oPadre.goUtiLay.AjustarControlPorId((TextView) v, 1530);
				return v;
			}

			public View getDropDownView(int position, View convertView, ViewGroup parent) {
	        View v = super.getDropDownView(position, convertView, parent);
	        ((TextView) v).setTypeface(oPadre.goFontBold);
	        ((TextView) v).setTextColor(Color.rgb(0, 0, 0));
	        oPadre.goUtiLay.AjustarControlPorId((TextView) v, 1530);
	        return v;
	        }
		};
		PrioridadAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Reset so that the localidad match cannot carry over into the prioridad spinner.
		iPos = 0;
		for (int i= 0; i < oPadre.goActualesPrioridadesData.size(); i++){
        	if (oPadre.gbFiltrado && oPadre.goActualesPrioridadesData.get(i).getNombre().compareTo(oPadre.gsPrioridadFiltrado) == 0)
        		iPos = i;
			PrioridadAdapter.add(oPadre.goActualesPrioridadesData.get(i));
		}
		cboPrioridad.setAdapter(PrioridadAdapter);
		if (iPos > 0)
			cboPrioridad.setSelection(iPos);
		
		cboMotivo = (Spinner) this.findViewById(R.id.cboMotivo);
		ArrayAdapter<MotivoData> MotivoAdapter = new ArrayAdapter<MotivoData>(oPadre, android.R.layout.simple_spinner_item) {
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				((TextView) v).setTypeface(oPadre.goFontBold);
				((TextView) v).setTextColor(Color.rgb(0, 0, 0));
				oPadre.goUtiLay.AjustarControlPorId((TextView) v, 1530);
				return v;
			}

			public View getDropDownView(int position, View convertView, ViewGroup parent) {
	        View v = super.getDropDownView(position, convertView, parent);
	        ((TextView) v).setTypeface(oPadre.goFontBold);
	        ((TextView) v).setTextColor(Color.rgb(0, 0, 0));
	        oPadre.goUtiLay.AjustarControlPorId((TextView) v, 1530);
	        return v;
	        }
		};
		MotivoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		iPos = 0;
		for (int i= 0; i < oPadre.goActualesMotivosData.size(); i++){
        	if (oPadre.gbFiltrado && oPadre.goActualesMotivosData.get(i).getNombre().compareTo(oPadre.gsMotivoFiltrado) == 0)
        		iPos = i;
			MotivoAdapter.add(oPadre.goActualesMotivosData.get(i));
		}
		cboMotivo.setAdapter(MotivoAdapter);
		if (iPos > 0)
			cboMotivo.setSelection(iPos);
		
		// A cancel from outside the buttons, such as the back key, is reported to the activity as
		// a non-accepted close before the dialog is dismissed.
		setOnCancelListener(new Dialog.OnCancelListener() {
    		public void onCancel(DialogInterface dia) {		    			
    			oPadre.CerrarDialogoFiltro(false);
    			dismiss();
	        }
    	});
		
		// The bounds 1400 and 1419 go to AjustarControlesLayout for frmFiltros directly, and also
		// to Receptor as one-element arrays, matched by index with oViews.
		int[] iDesde = {1400};
		int[] iHasta = {1419};
		frmMain = (ViewGroup) this.findViewById(R.id.frmFiltros);
		ViewGroup[] oViews = {frmMain};
		oPadre.goUtiLay.AjustarControlesLayout(frmMain, iDesde[0], iHasta[0]);
		
		// The Receptor gets the same view and bound arrays used above, and it does nothing until
		// ActivarReceptor is called.
		oReceptor = new Receptor(oPadre, this, oPadre.goUtiLay, oViews, iDesde, iHasta);
		oReceptor.ActivarReceptor();
	}
	
	/**
	 * Returns the selected entry's name, or "" when that entry's id is the empty string. The
	 * spinner must hold at least one item, since the selected item is dereferenced.
	 */
	public String getLocalidad(){
		String sLocalidad = "";
		LocalidadData oLoc = (LocalidadData) cboLocalidad.getSelectedItem();
		if (oLoc.getId().compareTo("") != 0)
			sLocalidad = oLoc.getNombre();
		return sLocalidad;
	}
	
	/**
	 * Same rule as getLocalidad: the name is returned only when the selected prioridad has a
	 * non-empty id.
	 */
	public String getPrioridad(){
		String sPrioridad = "";
		PrioridadData oPri = (PrioridadData) cboPrioridad.getSelectedItem();
		if (oPri.getId().compareTo("") != 0)
			sPrioridad = oPri.getNombre();
		return sPrioridad;
	}
	
	/**
	 * Same rule again for motivo: an entry whose id is "" yields an empty result rather than its
	 * name.
	 */
	public String getMotivo(){
		String sMotivo = "";
		MotivoData oMot = (MotivoData) cboMotivo.getSelectedItem();
		if (oMot.getId().compareTo("") != 0)
			sMotivo = oMot.getNombre();
		return sMotivo;
	}
	
}
