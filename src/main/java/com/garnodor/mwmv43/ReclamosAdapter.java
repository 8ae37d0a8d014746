/*
 * Builds one list row per reclamo for an Android list, reading each record from the owning
 * activity's goParsedReclamosData list by position rather than from the adapter's own items. Each
 * row shows the reclamo number coloured by priority, the insistence count, razón social, date,
 * locality, address, reason, distance and a taken/arrived marker. Photo and voice icons become
 * buttons that open DialogoFoto or DialogoAudio for that record. Long text fields are shortened to
 * the width declared in their layout parameters by AsignarPosicion and ValidarAncho, which measure
 * the text with the label's own Paint.
 */
package com.garnodor.mwmv43;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.LinkedList;

public class ReclamosAdapter extends ArrayAdapter<ReclamoData> {
	
	/**
	 * Same activity object as oPadre, kept as a plain Context for looking up the inflater service.
	 */
	private Context oContexto;
	/**
	 * Owning activity; it supplies the record list, the bold font, the layout scaler and the crew
	 * id gsIdCuadrilla.
	 */
	private MWMV43Activity oPadre;
	
	
	public ReclamosAdapter(MWMV43Activity oContexto_In, int textViewResourceId, LinkedList<ReclamoData> items) {
		super(oContexto_In, textViewResourceId, items);
		this.oContexto = oContexto_In;
		this.oPadre = oContexto_In;
	}
	
	@Override
	public long getItemId(int position) {
		// Item ids are just list positions, so they shift when records are added or removed.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on each call, so the tags, colours and listeners set below start
		// from the layout's defaults rather than from an earlier row.
		View v = ((LayoutInflater)oContexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.reclamo, null);
		
		// Scales the row's controls through the activity's layout helper before any text is set.
		oPadre.goUtiLay.AjustarControlesLayout((ViewGroup) v, 1350, 1369);
		
		ReclamoData cdo = null;
		
		// A position past the end of goParsedReclamosData leaves cdo null, and the row is returned
		// with only its id set.
		if (position < oPadre.goParsedReclamosData.size()) {
			cdo = oPadre.goParsedReclamosData.get(position);
		}
		
		if(cdo != null) {
			// The row tag carries the internal reclamo id, while the label below shows
			// getIdReclamoReal.
			v.setTag(Long.valueOf(cdo.getIdReclamo()));
			String sPrioridad = cdo.getPrioridad();
			
			TextView lblReclamo = (TextView) v.findViewById(R.id.lblReclamoLis);
			
			if(lblReclamo != null) {
				lblReclamo.setTypeface(this.oPadre.goFontBold);
				lblReclamo.setText(""+cdo.getIdReclamoReal());
				// Priority is matched as an exact string; NORMAL is the only listed priority with
				// black text, and any unlisted value gets grey text on a white background.
				if(sPrioridad.compareTo("ELECTROD") == 0) {
					lblReclamo.setTextColor(Color.rgb(255, 255, 255));
					lblReclamo.setBackgroundColor(Color.rgb(173, 19, 149));
				} else {
					if(sPrioridad.compareTo("URGENTE") == 0) {
						lblReclamo.setTextColor(Color.rgb(255, 255, 255));
						lblReclamo.setBackgroundColor(Color.rgb(255, 0, 0));
					} else {
						if(sPrioridad.compareTo("ALTA") == 0) {
							lblReclamo.setTextColor(Color.rgb(255, 255, 255));
							lblReclamo.setBackgroundColor(Color.rgb(0, 0, 255));
						} else {
							if(sPrioridad.compareTo("NORMAL") == 0) {
								lblReclamo.setTextColor(Color.rgb(0, 0, 0));
								lblReclamo.setBackgroundColor(Color.rgb(0, 255, 0));
							} else {
								if(sPrioridad.compareTo("BAJA") == 0) {
									lblReclamo.setTextColor(Color.rgb(255, 255, 255));
									lblReclamo.setBackgroundColor(Color.rgb(160, 160, 160));
								} else {
									lblReclamo.setTextColor(Color.rgb(127, 127, 127));
									lblReclamo.setBackgroundColor(Color.rgb(255, 255, 255));
								}
							}
						}
					}
				}
			}
			
			TextView lblInsistencias = (TextView) v.findViewById(R.id.lblInsistenciasLis);
			
			if(lblInsistencias != null) {
				lblInsistencias.setTypeface(this.oPadre.goFontBold);
				lblInsistencias.setText(""+cdo.getInsistencias());
				// INVISIBLE rather than GONE keeps the label's space in the layout when the count
				// is zero.
				if(cdo.getInsistencias() > 0) {
					lblInsistencias.setVisibility(View.VISIBLE);
				} else {
					lblInsistencias.setVisibility(View.INVISIBLE);
				}
			}
			
			TextView lblRazonSocial = (TextView) v.findViewById(R.id.lblRazonSocialLis);
			
			if(lblRazonSocial != null) {
				// Width comes from the layout params; a negative MATCH_PARENT or WRAP_CONTENT
				// value makes ValidarAncho return the text unchanged.
				int iAncho = AsignarPosicion(lblRazonSocial);
				lblRazonSocial.setTypeface(this.oPadre.goFontBold);
				lblRazonSocial.setText(ValidarAncho(lblRazonSocial, iAncho, cdo.getRazonSocial()));
			}
			
			TextView lblFecha = (TextView) v.findViewById(R.id.lblFechaLis);
			
			if(lblFecha != null) {
				lblFecha.setTypeface(this.oPadre.goFontBold);
				lblFecha.setText(cdo.getFechaRecibido());
			}
			
			TextView lblLocalidad = (TextView) v.findViewById(R.id.lblLocalidadLis);
			
			if(lblLocalidad != null) {
				lblLocalidad.setTypeface(this.oPadre.goFontBold);
				lblLocalidad.setText(cdo.getLocalidad());
			}
			
			TextView lblDomicilio = (TextView) v.findViewById(R.id.lblDomicilioLis);
			
			if(lblDomicilio != null) {
				int iAncho = AsignarPosicion(lblDomicilio);
				lblDomicilio.setTypeface(this.oPadre.goFontBold);
				lblDomicilio.setText(ValidarAncho(lblDomicilio, iAncho, cdo.getDomicilio()));
			}
			
			TextView lblMotivo = (TextView) v.findViewById(R.id.lblMotivoLis);
			
			if(lblMotivo != null) {
				int iAncho = AsignarPosicion(lblMotivo);
				lblMotivo.setTypeface(this.oPadre.goFontBold);
				// Motivo is upper-cased before being fitted, so the width is measured on the text
				// as displayed.
				lblMotivo.setText(ValidarAncho(lblMotivo, iAncho, cdo.getMotivo().toUpperCase()));
			}
			
			final ImageView imgFotoLis = (ImageView) v.findViewById(R.id.imgFotoLis);
			
			if(imgFotoLis != null) {
				// With no photos the icon gets no listener; otherwise the row position is stored
				// as the icon's tag so the click handler can look the record up again.
				if(cdo.getFotos() == 0) {
					imgFotoLis.setImageResource(R.drawable.imagen_off);
				} else {
					imgFotoLis.setImageResource(R.drawable.imagen_on);
					imgFotoLis.setTag(Integer.valueOf(position));
					
					imgFotoLis.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View oImg) {
							
							try {
								// The record is fetched again by the stored position at click
								// time; any exception, such as an index past the list's end, is
								// printed and no dialog opens.
								Integer oiReclamo = (Integer) oImg.getTag();
								DialogoFoto oDlgFoto = new DialogoFoto(oPadre, oPadre.goParsedReclamosData.get(oiReclamo));
								
								oDlgFoto.show();								
							} catch(Exception oEx) {
								oEx.printStackTrace();
							}
						}
					});
				}
			}
			
			final ImageView imgMensajeLis = (ImageView) v.findViewById(R.id.imgMensajeLis);
			
			if(imgMensajeLis != null) {
				if(cdo.getGrabaciones() == 0) {
					imgMensajeLis.setImageResource(R.drawable.voz_off);
				} else {
					imgMensajeLis.setImageResource(R.drawable.voz_on);
					imgMensajeLis.setTag(Integer.valueOf(position));
					
					imgMensajeLis.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View oImg) {
							
							try {
								// Same lookup by stored position as the photo icon, opening
								// DialogoAudio instead.
								Integer oiReclamo = (Integer) oImg.getTag();
								DialogoAudio oDlgAudio = new DialogoAudio(oPadre, oPadre.goParsedReclamosData.get(oiReclamo));
								
								oDlgAudio.show();								
							} catch(Exception oEx) {
								oEx.printStackTrace();
							}
						}
					});
				}
			}
			
			TextView lblDistancia = (TextView) v.findViewById(R.id.lblDistancia);
			
			if(lblDistancia != null) {
				lblDistancia.setTypeface(this.oPadre.goFontBold);
				double dDistancia = cdo.getDistancia();
				
				//Trunca a dos decimales
				int iDistancia = (int) (dDistancia * 100);
				// Example: 3.4567 km gives 345 and then 3.45; the int cast cuts toward zero, so
				// -0.004 becomes 0.0.
				dDistancia = (double) iDistancia/100;
				
				// Only distances from 0 up to just under 20000 km are shown; anything else,
				// including negatives, hides the label with GONE.
				if(dDistancia >= 0 && dDistancia < 20000) {
					lblDistancia.setText(dDistancia+" Km");
					lblDistancia.setVisibility(View.VISIBLE);
				} else {
					lblDistancia.setText("-----");
					lblDistancia.setVisibility(View.GONE);
				}
			}
			
			TextView lblTomadoPor = (TextView) v.findViewById(R.id.lblTomadoPorLis);
			
			if(lblTomadoPor != null) {
				lblTomadoPor.setTypeface(this.oPadre.goFontBold);
				// A non-empty getTomadoPor means taken and shows T, or L when getLlegada names the
				// same crew that took it; blue marks records taken by this device's crew
				// (gsIdCuadrilla), red those taken by another crew.
				if(!cdo.getTomadoPor().isEmpty()) {
					lblTomadoPor.setText("T");
					if(cdo.getTomadoPor().compareTo(this.oPadre.gsIdCuadrilla) == 0) {
						if( !cdo.getLlegada().isEmpty() 
							&& cdo.getLlegada().compareTo(this.oPadre.gsIdCuadrilla) == 0) {
							lblTomadoPor.setText("L");
						}
						lblTomadoPor.setBackgroundColor(Color.BLUE);
						lblTomadoPor.setTextColor(Color.WHITE);
					} else {
						if( !cdo.getLlegada().isEmpty() 
							&& cdo.getLlegada().compareTo(cdo.getTomadoPor()) == 0) {
							lblTomadoPor.setText("L");
						}	
						lblTomadoPor.setBackgroundColor(Color.RED);
						lblTomadoPor.setTextColor(Color.WHITE);
					}
				} else {
					lblTomadoPor.setText("");
					lblTomadoPor.setBackgroundColor(Color.TRANSPARENT);
					lblTomadoPor.setTextColor(Color.BLACK);
				}
			}
		}
		
		// The view id is set to the position even when no record was found.
		v.setId(position);
		return v;
	}
	
	/**
	 * Reads the declared width from the view's layout params, trying RelativeLayout first and
	 * falling back to LinearLayout when that cast throws; if the second cast also fails, the
	 * exception reaches getView.
	 */
	private int AsignarPosicion(View oItem){
        int iAncho = 0;
        try
        {
	        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) oItem.getLayoutParams();
	        iAncho = params.width;
        }catch(Exception oEx)
        {
        	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) oItem.getLayoutParams();
        	iAncho = params.width;
        }
        return iAncho;
    }
	
	/**
	 * Shortens sTexto two characters at a time, appending "...", until the measured text plus
	 * margins fits in iAncho; margins are 10 pixels plus left and right padding, so width 200 with
	 * padding 8 leaves under 182 for the text. Null becomes an empty string, and text of 2 or
	 * fewer characters or a non-positive width is returned as is.
	 */
	public String ValidarAncho(TextView oItem, int iAncho, String sTexto) {
		String sTextoAjustado = sTexto;
		
		if(sTextoAjustado == null) {
			sTextoAjustado = "";
		}
		
		String sRelleno = "";
		String sNuevoTexto = sTextoAjustado;
		
		int iAnchoTexto = 0;
		int iMargenes = 10;
		
		try {
			iMargenes += oItem.getPaddingLeft() + oItem.getPaddingRight();
		} catch (Exception oEx) {
			oEx.printStackTrace();
		}
		
		
		Rect bounds = new Rect();
		Paint textPaint = oItem.getPaint();
		
		// The method returns the last candidate it measured: for ABCDE that never fits it measures
		// ABCDE, then ABC..., stops once only A is left, and returns ABC....
		while(sTextoAjustado.length() > 2 && iAncho > 0) {
			sNuevoTexto = sTextoAjustado+sRelleno;
			textPaint.getTextBounds(sNuevoTexto, 0, sNuevoTexto.length(), bounds);
			iAnchoTexto = bounds.width();
			
			if((iAnchoTexto + iMargenes) < iAncho) {
				break;
			} 
			
			sTextoAjustado = sTextoAjustado.substring(0, sTextoAjustado.length()-2);
			sRelleno = "...";
		}
		
		return sNuevoTexto;
	}
}
