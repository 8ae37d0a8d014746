/*
 * Draws each stored message as a row in the messages dialog and handles deleting it. Each row gets
 * a background colour from its priority and parity, the parent's fonts, and a delete button. A
 * click on that button removes the message from the database and from the parent's list, updates
 * the count, and then either closes the dialog when none are left or rebuilds the adapter after
 * 200 ms. Drawing a row also marks an unread message as read, both in memory and in the database.
 */
package com.garnodor.mwmv43;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.LinkedList;

public class MensajesAdapter extends ArrayAdapter<MensajeData> {

    /**
     * The backing list that getView reads by position.
     */
    private LinkedList<MensajeData> items;
    private Context oContexto;
    private MWMV43Activity oPadre;
    
    public MensajesAdapter(MWMV43Activity oContexto_In, int textViewResourceId, LinkedList<MensajeData> items) {
            super(oContexto_In, textViewResourceId, items);
            this.oContexto = oContexto_In;
            this.oPadre = oContexto_In;
            this.items = items;
    }
    
    @Override
    public long getItemId(int position) {
    	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
            // Each call inflates a new row and does not reuse convertView.
            View v = ((LayoutInflater)oContexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.mensaje, null);
            // Lets the parent's layout helper adjust the row's controls before they are filled.
            this.oPadre.goUtiLay.AjustarControlesLayout((ViewGroup)v, 1480, 1489);
            
            MensajeData cdo = items.get(position);
            if (cdo != null) 
            {
            	// The position is written back into the message, and the view tag holds the
            	// message id.
            	cdo.setPosicion(position);
        		v.setTag(cdo.getId());
        		
        		if ((position & 1) == 1)
        		{
        			if (cdo.getPrioridad().compareTo("C")==0)
        			{
        				v.setBackgroundColor(Color.rgb(255, 223, 223));
        			}
        			else if (cdo.getPrioridad().compareTo("A")==0)
    				{
        				v.setBackgroundColor(Color.rgb(255, 255, 223));
    				}
        			else
        			{
        				//Verde
        				v.setBackgroundColor(Color.rgb(223, 255, 223));
        			}
        		}
        		else
        		{
        			if (cdo.getPrioridad().compareTo("C")==0)
        			{
        				v.setBackgroundColor(Color.rgb(255, 207, 207));
        			}
        			else if (cdo.getPrioridad().compareTo("A")==0)
    				{
        				v.setBackgroundColor(Color.rgb(255, 255, 207));
    				}
        			else
        			{
        				//Verde
        				v.setBackgroundColor(Color.rgb(207, 255, 207));
        			}
        		}

        		TextView lblFecha = (TextView) v.findViewById(R.id.lblFechaMensajeLis);
        		if (lblFecha != null)
        		{
        			lblFecha.setTypeface(this.oPadre.goFont);
        			lblFecha.setText(cdo.getFecha());
        		}

        		TextView lblHora = (TextView) v.findViewById(R.id.lblHoraMensajeLis);
        		if (lblHora != null)
        		{
        			lblHora.setTypeface(this.oPadre.goFont);
        			lblHora.setText(cdo.getHora());
        		}

        		TextView lblOrigen = (TextView) v.findViewById(R.id.lblOrigenMensajeLis);
        		if (lblOrigen != null)
        		{
        			lblOrigen.setTypeface(this.oPadre.goFontBold);
        			lblOrigen.setText(cdo.getOrigen());
        		}
        		
        		TextView lblMensaje = (TextView) v.findViewById(R.id.lblMensajeMensajeLis);
        		if (lblMensaje != null)
        		{
        			lblMensaje.setTypeface(this.oPadre.goFont);
        			lblMensaje.setText(cdo.getMensaje());
        		}
        		
        		Button cmdResponder = (Button) v.findViewById(R.id.cmdResponderMensajeLis);
        		if (cmdResponder != null)
        		{
        			// No reply is offered from this list.
        			cmdResponder.setVisibility(Button.GONE);
        		}
            		            		         	
        		Button cmdEliminar = (Button) v.findViewById(R.id.cmdEliminarMensajeLis);
        		if (cmdEliminar != null)
        		{
        			cmdEliminar.setTypeface(this.oPadre.goFontBold);
        			cmdEliminar.setTag(cdo);
        			cmdEliminar.setOnClickListener(new View.OnClickListener() {
        				@Override
        				public void onClick(View v){
        					// The tag holds the row's own message, so a row drawn before an earlier
        					// delete still removes its message.
        					MensajeData oMsg = (MensajeData) v.getTag();
        					oPadre.goDB.EliminarMensaje(oMsg.getId());
        					// Removes it from the same list the adapter shows, and tells the list at
        					// once so no layout pass meets the old count.
        					oPadre.goParsedMensajesData.remove(oMsg);
        					notifyDataSetChanged();
        					oPadre.goDialogoMensaje.lblCantMensajes.setText(oPadre.goParsedMensajesData.size() + " mensaje(s)");

        					// Once the last message is gone, the dialog closes and the parent's
        					// ActivarPantalla(2) runs.
        					if (oPadre.goParsedMensajesData.size()<1)
                			{
                				oPadre.goDialogoMensaje.dismiss();
                				oPadre.ActivarPantalla(2);
                			}
        					else
        					{
            					// Otherwise the list gets a fresh adapter over the same list after
            					// 200 ms, posted to the thread that handled the click.
            					Handler handler = new Handler();
            				    handler.postDelayed(new Runnable() {
            				
            				        @Override
            				        public void run() {
        				        		// The old adapter is detached first so the list drops its
        				        		// current rows.
        				        		if (oPadre.goDialogoMensaje.lstMensajes.getAdapter() != null) oPadre.goDialogoMensaje.lstMensajes.setAdapter(null);
            			            	
        				        		MensajesAdapter m_adapter = new MensajesAdapter(oPadre,  R.layout.mensaje, oPadre.goParsedMensajesData);
        				        		oPadre.goDialogoMensaje.lstMensajes.setAdapter(m_adapter);
        				        		m_adapter.notifyDataSetChanged();
            				        }
            				    }, 200);        					
        					}
        				}
        			});
        		}
        		
            	// Showing a message is what marks it read: the flag changes in memory and in the
            	// database, and the parent's gbMensajesNoLeidos is set false.
            	if (cdo.getLeido().compareTo("0")==0)
            	{
            		cdo.setLeido("1");
            		oPadre.goDB.MarcarMensajeLeido(cdo.getId());
            		oPadre.gbMensajesNoLeidos = false;
            	}
            }
            // The view id is the row position, matching getItemId.
            v.setId(position);
            return v;
    }
}
