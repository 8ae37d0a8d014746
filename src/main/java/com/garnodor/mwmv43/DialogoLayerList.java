/*
 * Map layer control dialog. It lists the layers of the activity's gmapLayers that gmapView still
 * holds as ControlCapasBean rows in the activity's shared controlcapasAdapterData. The select-all
 * checkbox rewrites every row's visible flag on a background thread. Accept runs
 * handlerClickControlCapas, which copies the row flags onto the map layers and gmapLayers on a
 * worker thread while a spinner shows. Each thread reports through controlcapasHandler, which
 * closes the spinner and refreshes the list.
 */
package com.garnodor.mwmv43;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.esri.android.map.FeatureLayer;
import com.esri.android.map.Layer;
import com.esri.core.geometry.Geometry;

import java.util.List;

public class DialogoLayerList extends Dialog {

	public MWMV43Activity oPadre = null;
	
	private ProgressDialog progressDialog;
	
	/**
	 * what == 2 comes from select-all and only refreshes the list; 0 and 1 come from accept and
	 * also refresh the map view. Both branches cancel the spinner when one exists.
	 */
	Handler controlcapasHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 2){
				if (progressDialog!=null) {
					progressDialog.cancel();
				}
	            oPadre.controlcapasAdapter.notifyDataSetChanged();
	        } else {
	        	if (progressDialog!=null) {
	        		progressDialog.cancel();
	        	}
	        	oPadre.gmapView.refreshDrawableState();
	        	oPadre.controlcapasAdapter.notifyDataSetChanged();
	        }
		}
	};

	public ViewGroup frmMain;

	public Receptor oReceptor;
	
	public DialogoLayerList (Context context) {
        super(context, R.style.fondo_ventana);

        oPadre = (MWMV43Activity)context;
       
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        
        setContentView(R.layout.layer_list);
        
        frmMain = (ViewGroup) findViewById(R.id.frmLayerList);
        
        TextView lblTitulo=(TextView)findViewById(R.id.tv_pop);
        lblTitulo.setText(oPadre.getResources().getString(R.string.lblControlCapas));
		final CheckBox checkbox = (CheckBox) findViewById(R.id.main_sel_all);
		
		checkbox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				// Rows are changed off the UI thread, then message 2 hands the adapter refresh to
				// the handler.
				new Thread(new Runnable() {

					public void run() {
						for (int i = 0; i < oPadre.controlcapasAdapterData.size(); i++) {
							ControlCapasBean capaItem = (ControlCapasBean) oPadre.controlcapasAdapterData.get(i);
							capaItem.visible = checkbox.isChecked();
							oPadre.controlcapasAdapterData.set(i, capaItem);
						} 
						controlcapasHandler.sendEmptyMessage(2);
					}
				}).start();
				
			}
		});
		
		checkbox.setChecked(true);
		checkbox.setVisibility(View.VISIBLE);
		
        ImageView imgAceptar = (ImageView)findViewById(R.id.beginshow);
        imgAceptar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
			    // Starts the apply worker, queues message 0 and dismisses at once without waiting;
			    // the worker's message 1 arrives later.
			    handlerClickControlCapas(oPadre.controlcapasAdapterData);
			    	controlcapasHandler.sendEmptyMessage(0);
			    	dismiss();
				
			}
		});
        
        imgAceptar.setOnTouchListener(new View.OnTouchListener() {
        	public boolean onTouch(View v, MotionEvent evt) {
        		oPadre.onTouchGeneral(v, evt, R.drawable.aceptar_on, R.drawable.aceptar_off);
        		return false;
        	}
        });
        
        ListView lstCapas = (ListView) findViewById(R.id.list);
		// The shared list is rebuilt on every open in reverse order, so layers A, B, C in the view
		// become rows C, B, A; layers gmapView cannot find by id are skipped.
		oPadre.controlcapasAdapterData.clear();
		for (int iIdx = oPadre.gmapLayers.size() - 1; iIdx >= 0; iIdx--) {
			if (oPadre.gmapView.getLayerByID(oPadre.gmapLayers.get(iIdx).getID()) != null) {
				CustomLayer layer = oPadre.gmapLayers.get(iIdx);
				ControlCapasBean controlcapasBean = new ControlCapasBean();

				controlcapasBean.capaNombre = layer.getName();
				// The alias is set to the plain layer name.
				controlcapasBean.capaAlias = layer.getName();
				controlcapasBean.visible = layer.isVisible();
				controlcapasBean.selectable = layer.isSelectable();
				controlcapasBean.capaMapa = layer.isCapaMapa();

				// Map layers and any non-FeatureLayer get UNKNOWN; only a FeatureLayer supplies a
				// real geometry type.
				if (controlcapasBean.capaMapa) {
					controlcapasBean.capaTipo = Geometry.Type.UNKNOWN;
				} else {
					Layer oLayer = oPadre.gmapView.getLayerByID(layer.getID());
					if (oLayer != null) {
						if (oLayer instanceof FeatureLayer) {
							FeatureLayer fLayer = (FeatureLayer) oLayer;
							controlcapasBean.capaTipo = fLayer.getGeometryType();
						} else {
							controlcapasBean.capaTipo = Geometry.Type.UNKNOWN;
						}
					} else {
						controlcapasBean.capaTipo = Geometry.Type.UNKNOWN;
					}
				}

				// Each row resets the checkbox to true first, so its final state follows only the
				// last row added.
				checkbox.setChecked(true);
				if (!controlcapasBean.visible) {
					checkbox.setChecked(false);
				}
				oPadre.controlcapasAdapterData.add(controlcapasBean);
			}
		}
		oPadre.controlcapasAdapter = new ControlCapasAdapter(oPadre, oPadre.controlcapasAdapterData);
		lstCapas.setAdapter(oPadre.controlcapasAdapter);

		// Index 0 pairs 1600 with 1650 and index 1 pairs 1629 with 1659, in the same order as
		// oViews; only index 0 is applied to frmMain here.
		int iDesde[] = { 1600, 1629 };
		int iHasta[] = { 1650, 1659 };
		
		ViewGroup[] oViews = { frmMain, lstCapas };
		
		oPadre.goUtiLay.AjustarControlesLayout(frmMain, iDesde[0], iHasta[0]);
		oReceptor = new Receptor(oPadre, this, oPadre.goUtiLay, oViews, iDesde, iHasta);
		oReceptor.ActivarReceptor();
	}
	
	/**
	 * The spinner is shown on the calling thread; the worker then applies the rows and sends
	 * message 1 to close it.
	 */
	private  void handlerClickControlCapas(final List<Object> oCapas) {
		progressDialog = new ProgressDialog(oPadre);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("Checking!");
		progressDialog.show();
		Thread t = new Thread() {
			@Override
			public void run() {
				super.run();
				Message message = new Message();
				message.what = 1;
				handlerClick(oCapas);
				controlcapasHandler.sendMessage(message);
			}
		};
		t.start();
	}
	
	/**
	 * Two passes: each map layer takes visibility from the first row whose capaNombre matches its
	 * name, then each row sets visible and selectable on the first gmapLayers entry with that
	 * name.
	 */
	private void handlerClick (List<Object> oCapas) {
		Layer[] layers = oPadre.gmapView.getLayers();
		for (int i = 0; i < layers.length; i++) {
			Layer layer = layers[i];
			for (int j = 0; j < oCapas.size(); j++) {
				ControlCapasBean capaItem = (ControlCapasBean) oCapas.get(j);
				if (layer.getName() == capaItem.capaNombre) {
					layer.setVisible(capaItem.visible);
					break;
				}
			}
		}
		
		for (int i = 0; i < oCapas.size(); i++) {
			ControlCapasBean capaItem = (ControlCapasBean) oCapas.get(i);
			
			for (int j = 0; j < oPadre.gmapLayers.size(); j++) {
				if (capaItem.capaNombre == oPadre.gmapLayers.get(j).getName()) {
					oPadre.gmapLayers.get(j).setVisible(capaItem.visible);
					oPadre.gmapLayers.get(j).setSelectable(capaItem.selectable);
					
					break;
				}
			}
		}
	}
}
