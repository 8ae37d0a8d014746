/*
 * Shows the messages already parsed into goParsedMensajesData of the owning activity, as a count
 * label and a ListView fed by MensajesAdapter over that same list. The new-message button is
 * hidden, which leaves only cancel. Cancel calls ActivarPantalla(2) and dismisses the dialog. As
 * in the login dialog, the layout is sized by goUtiLay and a Receptor is started for device keys.
 */
package com.garnodor.mwmv43;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

public class DialogoMensaje extends Dialog {
	private MWMV43Activity oPadre;

	public TextView lblCantMensajes;
	public ListView lstMensajes;
	public ViewGroup frmMain;
	public Receptor oReceptor;
	boolean bConConexion=false;
	
	public DialogoMensaje(Context context) {
		super(context, R.style.fondo_ventana);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		oPadre = (MWMV43Activity) context;
		this.getWindow().setBackgroundDrawableResource( android.R.color.transparent);
		// Not cancelable and with no cancel listener, so back and outside touches leave it open
		// and closing goes through cmdCancelar.
		setCancelable(false);
		setContentView(R.layout.dialogo_mensajes);
		
		int[] iDesdes = {1430}; 
		int[] iHastas = {1439}; 

		this.lblCantMensajes = (TextView) findViewById(R.id.lblCantMensajes);
		this.lblCantMensajes.setTypeface(oPadre.goFont);
		// The count is taken once, when the dialog is built; e.g. three entries give "3
		// mensaje(s)".
		this.lblCantMensajes.setText(oPadre.goParsedMensajesData.size()+" mensaje(s)");
		
		// Llenar listas con los mensajes recibidos.
		this.lstMensajes = (ListView) findViewById(R.id.lstMensajes);
		if (this.lstMensajes != null) {
			// The adapter is built only when the layout has the list view, and it is given the
			// activity's own list.
			MensajesAdapter m_adapter = new MensajesAdapter(oPadre, R.layout.mensaje, oPadre.goParsedMensajesData);
			this.lstMensajes.setAdapter(m_adapter);
			m_adapter.notifyDataSetChanged();
		}

		Button cmdNuevoMsg = (Button) findViewById(R.id.cmdNuevoMsg);
		cmdNuevoMsg.setVisibility(View.GONE);

		Button cmdCancelar = (Button) findViewById(R.id.cmdCancelar);
		cmdCancelar.setTypeface(oPadre.goFont);
		cmdCancelar.setOnClickListener(new View.OnClickListener() {  
			@Override
			public void onClick(View v) {
				// ActivarPantalla runs before dismiss, while the dialog is still showing.
				oPadre.ActivarPantalla(2);
				dismiss();				
			}  
		});

		cmdCancelar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				oPadre.onTouchGeneral(v, event,R.drawable.cancelar_on,R.drawable.cancelar_off);
				return false;
			}
		});
		
		///////////////////////////////
		// Ajustar el Layout al tamanño de la pantalla (Medida en DPI logicos).
		this.frmMain =  (ViewGroup) findViewById(R.id.frmMensajes);
		
		oPadre.goUtiLay.AjustarControlesLayout(this.frmMain, iDesdes[0], iHastas[0]);
		
		ViewGroup[] oViews = {this.frmMain};
		this.oReceptor = new Receptor(oPadre, this, oPadre.goUtiLay, oViews, iDesdes, iHastas);
		this.oReceptor.ActivarReceptor();

	}

	///////////////////////////////
	public void SinConexion() {
		// Reports the missing data connection through the activity's MostrarError, naming this
		// dialog as the source.
		String sMensaje = "No hay conexión de datos\nIntente más tarde";
		oPadre.MostrarError(sMensaje,"DialogoMensaje");
	}
	
}
