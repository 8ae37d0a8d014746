/*
 * Listens for the "com.GIC.CAMBIO.ORIENTACION" broadcast and, on each one, re-lays out a set of
 * view groups through ClaseUtilesLayout. ActivarReceptor registers it with the parent activity,
 * and dismissing the given dialog unregisters it. So ActivarReceptor must run before the dialog
 * closes.
 */
package com.garnodor.mwmv43;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

public class Receptor extends BroadcastReceiver {
	
	private Activity oPadre=null;
    private Dialog oDlg=null;
    private ClaseUtilesLayout oLay=null;
    private ViewGroup[] frms=null;
    private int[] iDesdes;
    private int[] iHastas;
	
    /**
     * The iDesde and iHasta arrays are indexed in step with frm, so each needs at least as many
     * entries as frm.
     */
    public Receptor(Activity oPadre_In, Dialog oDlg_In, ClaseUtilesLayout oLay_In, ViewGroup[] frm_In, int[] iDesde_In, int[] iHasta_In){
    	oPadre=oPadre_In;
    	oDlg=oDlg_In;
    	oLay=oLay_In;
    	frms=frm_In;
    	this.iDesdes=iDesde_In;
    	this.iHastas=iHasta_In;
    	
    	oDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			public void onDismiss(DialogInterface dialog) {
				oPadre.unregisterReceiver(Receptor.this);
				
			}
		}); 	
    }

	public void ActivarReceptor(){
    	
    	IntentFilter filter= new IntentFilter("com.GIC.CAMBIO.ORIENTACION");
    	this.oPadre.registerReceiver(this, filter);
    	
    }
    
    public void onReceive(Context arg0, Intent arg1) {
		oLay.AjustarControlesLayout(frms[0], this.iDesdes[0], this.iHastas[0]);
		// The first group is adjusted itself, but later groups only have their direct ViewGroup
		// children adjusted, each with its parent's index ranges.
		for (int i=1;i<frms.length;i++){
			for (int j=0;j<frms[i].getChildCount();j++){
				View v=frms[i].getChildAt(j);
				if (v instanceof ViewGroup){
					ViewGroup vParaResizear=(ViewGroup) v;
					oLay.AjustarControlesLayout(vParaResizear, this.iDesdes[i], this.iHastas[i]);
				}
			}
		}
	}
}
