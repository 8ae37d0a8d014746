/*
 * Shows a two-button question that back and outside taps cannot dismiss, so the user must pick
 * one; the picked button's Runnable, which may be null, runs and the alert closes on its own.
 */
package com.garnodor.mwmv43;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Pregunta sin bloquear: cada boton corre su Runnable y cierra el dialogo.
 */
public class ConfirmHandler {

	public void Confirm(Context oContexto, String sTitulo, String sMensaje, String sCancelar, String sAceptar,
			final Runnable oAlAceptar, final Runnable oAlCancelar) {
		AlertDialog.Builder oDlg = new AlertDialog.Builder(oContexto);
		oDlg.setTitle(sTitulo);
		oDlg.setMessage(sMensaje);
		oDlg.setCancelable(false);
		oDlg.setPositiveButton(sAceptar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (oAlAceptar != null) oAlAceptar.run();
			}
		});
		oDlg.setNegativeButton(sCancelar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (oAlCancelar != null) oAlCancelar.run();
			}
		});
		oDlg.show();
	}
}
