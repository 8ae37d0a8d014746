/*
 * Lets the user pick a sort field and direction with two sets of radio buttons, starting from the
 * gsOrdenCampo and gsOrdenDireccion values held by the owning activity. Selecting a field also
 * sets the direction that goes with it: descending for priority, ascending for the rest. Accept
 * and cancel both call CerrarDialogoOrden, passing true or false. getOrdenCampo and
 * getOrdenDireccion turn the checked buttons back into the same field strings and into "" or
 * "DESC".
 */
package com.garnodor.mwmv43;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

public class DialogoOrden extends Dialog {
	private MWMV43Activity oPadre;

	public TextView lblTitulo;
	public TextView lblOrdenDireccion;
	public RadioButton chkOrdenAsc;
	public RadioButton chkOrdenDes;
	public TextView lblOrdenCampo;
	public RadioButton chkOrdenLocalidad;
	public RadioButton chkOrdenFecha;
	public RadioButton chkOrdenPrioridad;
	public RadioButton chkOrdenMotivo;
	public RadioButton chkOrdenDistancia;
	public Button cmdAceptar;
	public Button cmdCancelar;
	public ViewGroup frmMain;
	public Receptor oReceptor;

	public DialogoOrden(Context context) {
		super(context, R.style.fondo_ventana);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		oPadre = (MWMV43Activity) context;
		this.getWindow().setBackgroundDrawableResource( android.R.color.transparent);
		setContentView(R.layout.dialogo_orden);

		this.lblTitulo = (TextView) findViewById(R.id.lblTitulo);
		this.lblTitulo.setTypeface(oPadre.goFontBold);
		this.lblOrdenDireccion = (TextView) findViewById(R.id.lblOrdenDireccion);
		this.lblOrdenDireccion.setTypeface(oPadre.goFontBold);
		
		this.chkOrdenAsc = (RadioButton) findViewById(R.id.chkAscendente);
		this.chkOrdenAsc.setTypeface(oPadre.goFontBold);
		this.chkOrdenDes = (RadioButton) findViewById(R.id.chkDescendente);
		this.chkOrdenDes.setTypeface(oPadre.goFontBold);
		
		// An unknown or empty stored direction falls back to ascending, so the "" that
		// getOrdenDireccion returns for ascending comes back as ascending.
		if (oPadre.gsOrdenDireccion.compareTo("ASC")==0) {
			this.chkOrdenAsc.setChecked(true);
		} else if (oPadre.gsOrdenDireccion.compareTo("DESC")==0) {
			this.chkOrdenDes.setChecked(true);
		} else {
			this.chkOrdenAsc.setChecked(true);
		}
		
		this.lblOrdenCampo = (TextView) findViewById(R.id.lblOrdenCampo);
		this.lblOrdenCampo.setTypeface(oPadre.goFontBold);
		this.chkOrdenLocalidad = (RadioButton) findViewById(R.id.chkLocalidad);
		this.chkOrdenLocalidad.setTypeface(oPadre.goFontBold);
		// The field listeners are attached before the stored field is checked below. That check
		// fires one of them, and its direction replaces the one just set from gsOrdenDireccion;
		// e.g. a stored "ASC" with "iPrioridad" opens with descending checked.
		this.chkOrdenLocalidad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	        @Override
	        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
	            if (isChecked) {
	            	chkOrdenAsc.setChecked(true);
	            }
	        }
	    });
		this.chkOrdenFecha = (RadioButton) findViewById(R.id.chkFecha);
		this.chkOrdenFecha.setTypeface(oPadre.goFontBold);
		this.chkOrdenFecha.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	        @Override
	        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
	            if (isChecked) {
	            	chkOrdenAsc.setChecked(true);
	            }
	        }
	    });
		
		this.chkOrdenPrioridad = (RadioButton) findViewById(R.id.chkPrioridad);
		this.chkOrdenPrioridad.setTypeface(oPadre.goFontBold);
		this.chkOrdenPrioridad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	        @Override
	        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
	            if (isChecked) {
	            	// Priority is the only field that forces descending; every other field forces
	            	// ascending.
	            	chkOrdenDes.setChecked(true);
	            }
	        }
	    });

		this.chkOrdenMotivo = (RadioButton) findViewById(R.id.chkMotivo);
		this.chkOrdenMotivo.setTypeface(oPadre.goFontBold);
		this.chkOrdenMotivo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	        @Override
	        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
	            if (isChecked) {
	            	chkOrdenAsc.setChecked(true);
	            }
	        }
	    });
		
		this.chkOrdenDistancia = (RadioButton) findViewById(R.id.chkDistancia);
		this.chkOrdenDistancia.setTypeface(oPadre.goFontBold);
		this.chkOrdenDistancia.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	        @Override
	        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
	            if (isChecked) {
	            	chkOrdenAsc.setChecked(true);
	            }
	        }
	    });
		
		// These names match the strings getOrdenCampo returns, so a saved choice round-trips. Any
		// other value selects priority, which in turn checks descending.
		if (oPadre.gsOrdenCampo.compareTo("sLocalidad")==0) {
			this.chkOrdenLocalidad.setChecked(true);
		} else if (oPadre.gsOrdenCampo.compareTo("sFechaRecibidoInterna")==0) {
			this.chkOrdenFecha.setChecked(true);
		} else if (oPadre.gsOrdenCampo.compareTo("iPrioridad")==0) {
			this.chkOrdenPrioridad.setChecked(true);
		} else if (oPadre.gsOrdenCampo.compareTo("sMotivo")==0) {
			this.chkOrdenMotivo.setChecked(true);
		} else if (oPadre.gsOrdenCampo.compareTo("dDistancia")==0) {
			this.chkOrdenDistancia.setChecked(true);
		} else {
			this.chkOrdenPrioridad.setChecked(true);
		}

		this.cmdAceptar = (Button) findViewById(R.id.cmdAceptar);
		this.cmdAceptar.setTypeface(oPadre.goFontBold);
		this.cmdAceptar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// This dialog never writes gsOrdenCampo or gsOrdenDireccion itself; the choice can
				// only be read through the two getters.
				oPadre.CerrarDialogoOrden(true);
			}
		});

		this.cmdAceptar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				oPadre.onTouchGeneral(v, event, R.drawable.aceptar_on, R.drawable.aceptar_off);
				return false;
			}
		});

		this.cmdCancelar = (Button) findViewById(R.id.cmdCancelar);
		this.cmdCancelar.setTypeface(oPadre.goFontBold);
		this.cmdCancelar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				oPadre.CerrarDialogoOrden(false);				
			}
		});

		this.cmdCancelar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				oPadre.onTouchGeneral(v, event,R.drawable.cancelar_on,R.drawable.cancelar_off);
				return false;
			}
		});

		// There is no setCancelable(false) here, so the back key cancels the dialog, and this
		// listener then closes it as a cancel and dismisses it.
		this.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				oPadre.CerrarDialogoOrden(false);
				dismiss();
			}
		});
		///////////////////////////////
		// Ajustar el Layout al tamanño de la pantalla (Medida en DPI logicos).
		int[] iDesdes = {1460};
		// One-element ranges, the same shape as oViews; AjustarControlesLayout gets only the first
		// element, while Receptor gets the arrays.
		int[] iHastas = {1479};
		this.frmMain =  (ViewGroup) findViewById(R.id.frmOrden);
		ViewGroup[] oViews = {this.frmMain};

		oPadre.goUtiLay.AjustarControlesLayout(this.frmMain, iDesdes[0], iHastas[0]);

		// Activar Receptor de teclas del devie
		this.oReceptor = new Receptor(oPadre, this, oPadre.goUtiLay, oViews, iDesdes, iHastas);
		this.oReceptor.ActivarReceptor();

	}
	
	/**
	 * Tests the buttons in a fixed order and returns the first checked field; with none checked it
	 * returns "".
	 */
	public String getOrdenCampo() {
		String sCampo = "";
		if (this.chkOrdenLocalidad.isChecked()) {
			sCampo = "sLocalidad";
		} else if (this.chkOrdenFecha.isChecked()) {
			sCampo = "sFechaRecibidoInterna";
		} else if (this.chkOrdenPrioridad.isChecked()) {
			sCampo = "iPrioridad";
		} else if (this.chkOrdenMotivo.isChecked()) {
			sCampo = "sMotivo";
		} else if (this.chkOrdenDistancia.isChecked()) {
			sCampo = "dDistancia";
		}
		
		return sCampo;
	}
	
	public String getOrdenDireccion() {
		String sDireccion = "";
		// Ascending is returned as "", not "ASC". If both buttons were checked, the ascending test
		// wins because it comes first, and with neither checked the result is also "".
		if (this.chkOrdenAsc.isChecked()) {
			sDireccion = "";
		} else if (this.chkOrdenDes.isChecked()) {
			sDireccion = "DESC";
		}
		
		return sDireccion;
	}
	
}
