/*
 * Shows a date and a 24-hour time picker and, when the accept button is pressed, writes the chosen
 * moment as text into the status dialog passed to the constructor. The text goes both to that
 * dialog's sFechaCierre field and to its txtFechaCambioEstado field, and then this dialog closes
 * itself.
 */
package com.garnodor.mwmv43;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

public class DialogoFecha extends Dialog{
	
	private MWMV43Activity oPadre;
	private DialogoEstado oDlgEstado;
	
	public TextView lblFechaCambioEstado;
	public DatePicker dpFCambioEstado;
	
	public TextView lblHoraCambioEstado;
	public TimePicker tpFCambioEstado;
	
	boolean bConConexion = false;
	public String sUsuario = "";
	
	public String isFechareclamo;
	public String isItemsSel;

	public DialogoFecha(Context oPadre_In, DialogoEstado oDlgEstado_In)
	{
		super(oPadre_In, R.style.fondo_ventana);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The context must be an MWMV43Activity, because its goFont is read below; any other
		// context fails this cast.
		oPadre = (MWMV43Activity) oPadre_In;
		oDlgEstado = oDlgEstado_In;
		
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		setContentView(R.layout.dialogo_fecha);
		
		lblFechaCambioEstado = (TextView) this.findViewById(R.id.lblFechaCambioEstado);
		if(lblFechaCambioEstado != null)
			lblFechaCambioEstado.setTypeface(oPadre.goFont);
		
		dpFCambioEstado = (DatePicker) this.findViewById(R.id.dpFecha);
			
		lblHoraCambioEstado = (TextView) this.findViewById(R.id.lblHoraCambioEstado);
		if(lblHoraCambioEstado != null)
			lblHoraCambioEstado.setTypeface(oPadre.goFont);
		
		tpFCambioEstado = (TimePicker) this.findViewById(R.id.tpHora);
		// Only the time picker is preset, to the current hour and minute; the date picker keeps
		// whatever date it starts with.
		if(tpFCambioEstado != null) {
			tpFCambioEstado.setIs24HourView(true);
			Calendar c = Calendar.getInstance();
		    int h    = c.get(Calendar.HOUR_OF_DAY);
		    int m  = c.get(Calendar.MINUTE);
			tpFCambioEstado.setCurrentHour(h);
			tpFCambioEstado.setCurrentMinute(m);
		}
		
		Button btnFecha = (Button) findViewById(R.id.btnAceptarFecha);
		btnFecha.setTypeface(oPadre.goFont);		
		btnFecha.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(android.view.View v) {				
				// getMonth is zero-based, hence the +1, and only the month and minute are
				// zero-padded: day 5, getMonth 2, hour 9 and minute 7 give "5/03/<year> 9:07".
				oDlgEstado.sFechaCierre = dpFCambioEstado.getDayOfMonth() + "/" + String.format("%02d",(dpFCambioEstado.getMonth() + 1)) + "/" + dpFCambioEstado.getYear() + " "  + tpFCambioEstado.getCurrentHour() + ":" + String.format("%02d",tpFCambioEstado.getCurrentMinute());
				oDlgEstado.txtFechaCambioEstado.setText(oDlgEstado.sFechaCierre);

				// Dismissed only after both the field and the text view of the status dialog hold
				// the new value.
				dismiss();
			}
		});	
	}
}
