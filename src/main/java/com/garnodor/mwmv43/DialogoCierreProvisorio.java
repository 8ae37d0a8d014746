/*
 * Lets the user choose a claim type, a referral sector and a priority for a provisional closure,
 * and writes them into the activity's goReclamo. The three spinners are backed directly by the
 * activity's parsed lists. If the claim is already flagged "1", the stored values are looked up in
 * those lists to preselect the spinners. Aceptar checks each selection, stores the three values,
 * sets the flag to "1" and ticks the chkCierreProvisorio checkbox reached through
 * godlgDetalle.odlgEstado; Cancelar reverts an incomplete flag and unticks the checkbox. The
 * dialog is not cancelable, so these two buttons are the only ways for the user to close it.
 */
package com.garnodor.mwmv43;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

public class DialogoCierreProvisorio extends Dialog {

    // Variables Locales
    private MWMV43Activity oPadre;
    /**
     * Each spinner's adapter uses the activity's own list, so the positions returned by
     * getSelectedItemPosition index directly into goParsedTiposReclamoData,
     * goParsedSectoresDerivacionData and goParsedPrioridadesData.
     */
    private Spinner cboTipoReclamo;
    private Spinner cboSectorDerivacion;
    private Spinner cboPrioridad;
    private Button cmdCancelar;
    private Button cmdAceptar;
    public ViewGroup frmMain;
    public Receptor oReceptor;

    public DialogoCierreProvisorio(Context oPadre_In) {

        super(oPadre_In, R.style.fondo_ventana);

        // Sin Titulo
        oPadre = ((MWMV43Activity) oPadre_In);
        // The title is removed before setContentView because Android requires window features to
        // be requested first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Transparencia
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Layout
        setContentView(R.layout.dialogo_cierre_provisorio);

        // Tipo Reclamo
        cboTipoReclamo = (Spinner) findViewById(R.id.cboCierreProvisorioTipoReclamo);
        // Rows show each entry's getMotivo, while Aceptar stores its getIdTipo, so the displayed
        // text and the stored value differ for this spinner.
        ArrayAdapter<TipoReclamoData> SpinnerAdapterTR =
                new ArrayAdapter<TipoReclamoData>(oPadre, android.R.layout.simple_spinner_item, oPadre.goParsedTiposReclamoData) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        // The cast holds because android.R.layout.simple_spinner_item has a
                        // TextView root. super.getView has already set the item's toString text;
                        // if the getMotivo lookup throws, the stack trace is printed and that text
                        // stays.
                        TextView txt = (TextView) v;
                        try {
                            txt.setText(oPadre.goParsedTiposReclamoData.get(position).getMotivo());
                        } catch (Exception oEx) {
                            oEx.printStackTrace();
                        }
                        txt.setTypeface(oPadre.goFontBold);
                        txt.setTextColor(Color.BLACK);
                        // The bold font, black colour and the layout adjustment with id 1530 are
                        // applied each time a row is bound, since a recycled convertView may come
                        // back.
                        oPadre.goUtiLay.AjustarControlPorId(txt, 1530); // Particular para este spinner
                        return v;
                    }
                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        // Drop-down rows are also built with super.getView, so they use the same
                        // simple_spinner_item layout and styling as the closed spinner.
                        View v = super.getView(position, convertView, parent);
                        TextView txt = (TextView) v;
                        try {
                            txt.setText(oPadre.goParsedTiposReclamoData.get(position).getMotivo());
                        } catch (Exception oEx) {
                            oEx.printStackTrace();
                        }
                        txt.setTypeface(oPadre.goFontBold);
                        txt.setTextColor(Color.BLACK);
                        oPadre.goUtiLay.AjustarControlPorId(txt, 1530); // Particular para este spinner
                        return v;
                    }
                };
        cboTipoReclamo.setAdapter(SpinnerAdapterTR);

        // Sector Derivacion
        cboSectorDerivacion = (Spinner) findViewById(R.id.cboCierreProvisorioSectorDerivacion);
        // Sector rows show getSector, and that same text is what Aceptar stores and what the
        // restore step compares against.
        ArrayAdapter<SectorDerivacionData> SpinnerAdapterSD =
                new ArrayAdapter<SectorDerivacionData>(oPadre, android.R.layout.simple_spinner_item, oPadre.goParsedSectoresDerivacionData) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        TextView txt = (TextView) v;
                        try {
                            txt.setText(oPadre.goParsedSectoresDerivacionData.get(position).getSector());
                        } catch (Exception oEx) {
                            oEx.printStackTrace();
                        }
                        txt.setTypeface(oPadre.goFontBold);
                        txt.setTextColor(Color.BLACK);
                        oPadre.goUtiLay.AjustarControlPorId(txt, 1530); // Particular para este spinner
                        return v;
                    }
                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        TextView txt = (TextView) v;
                        try {
                            txt.setText(oPadre.goParsedSectoresDerivacionData.get(position).getSector());
                        } catch (Exception oEx) {
                            oEx.printStackTrace();
                        }
                        txt.setTypeface(oPadre.goFontBold);
                        txt.setTextColor(Color.BLACK);
                        oPadre.goUtiLay.AjustarControlPorId(txt, 1530); // Particular para este spinner
                        return v;
                    }
                };
        cboSectorDerivacion.setAdapter(SpinnerAdapterSD);

        // Prioridad
        cboPrioridad = (Spinner) findViewById(R.id.cboCierreProvisorioPrioridad);
        // Priorities are plain strings, shown and stored exactly as they appear in the list.
        ArrayAdapter<String> SpinnerAdapterPrioridad =
                new ArrayAdapter<String>(oPadre, android.R.layout.simple_spinner_item, oPadre.goParsedPrioridadesData) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        TextView txt = (TextView) v;
                        try {
                            txt.setText(oPadre.goParsedPrioridadesData.get(position));
                        } catch (Exception oEx) {
                            oEx.printStackTrace();
                        }
                        txt.setTypeface(oPadre.goFontBold);
                        txt.setTextColor(Color.BLACK);
                        oPadre.goUtiLay.AjustarControlPorId(txt, 1530); // Particular para este spinner
                        return v;
                    }
                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        TextView txt = (TextView) v;
                        try {
                            txt.setText(oPadre.goParsedPrioridadesData.get(position));
                        } catch (Exception oEx) {
                            oEx.printStackTrace();
                        }
                        txt.setTypeface(oPadre.goFontBold);
                        txt.setTextColor(Color.BLACK);
                        oPadre.goUtiLay.AjustarControlPorId(txt, 1530); // Particular para este spinner
                        return v;
                    }
                };
        cboPrioridad.setAdapter(SpinnerAdapterPrioridad);

        // Boton Cancelar
        cmdCancelar = (Button) findViewById(R.id.cmdCierreProvisorioCancelar);
        cmdCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Si no tengo cargado todo, limpio el Reclamo
                if (oPadre.goReclamo.getCierreProvisorio().compareTo("1") == 0) {
                    // If the flag is "1" but any of the three stored values is empty, the flag
                    // drops to "0". For example, a stored type with an empty sector resets it,
                    // while a complete earlier choice keeps "1".
                    if ((oPadre.goReclamo.getCierreProvisorioTipoReclamo().compareTo("")==0) ||
                        (oPadre.goReclamo.getCierreProvisorioSectorDerivacion().compareTo("")==0) ||
                        (oPadre.goReclamo.getCierreProvisorioPrioridad().compareTo("")==0)) {
                        oPadre.goReclamo.setCierreProvisorio("0");
                    }
                }
                // Apago el chequeo
                oPadre.godlgDetalle.odlgEstado.chkCierreProvisorio.setChecked(false);
                // The checkbox is unticked whichever branch ran, even when the flag stays "1", and
                // none of the three stored values are cleared.
                dismiss();
            }
        });
        cmdCancelar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent evt) {
                oPadre.onTouchGeneral(v, evt, R.drawable.cancelar_on, R.drawable.cancelar_off);
                // Returning false leaves the touch unconsumed, so the click listener still fires.
                return false;
            }
        });

        // Boton Aceptar
        cmdAceptar = (Button) findViewById(R.id.cmdCierreProvisorioAceptar);
        cmdAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tipo de Reclamo
                int iTipoReclamo = cboTipoReclamo.getSelectedItemPosition();
                // getSelectedItemPosition returns -1 when nothing is selected, as with an empty
                // list, and the upper check rejects a position past the list's current size. On
                // failure MostrarError is shown and the handler returns with the dialog still open
                // and goReclamo unchanged.
                if ((iTipoReclamo < 0) || (iTipoReclamo >= oPadre.goParsedTiposReclamoData.size())) {
                    oPadre.MostrarError("Seleccione TIPO DE RECLAMO", "Cierre Provisorio");
                    return;
                }
                // The type's id is stored, not the motive text the spinner displays.
                String sTipoReclamo = oPadre.goParsedTiposReclamoData.get(iTipoReclamo).getIdTipo();
                // Sector Derivacion
                int iSectorDerivacion = cboSectorDerivacion.getSelectedItemPosition();
                // The checks run in the order type, sector, priority, so each tap reports only the
                // first missing choice.
                if ((iSectorDerivacion < 0) || (iSectorDerivacion >= oPadre.goParsedSectoresDerivacionData.size())) {
                    oPadre.MostrarError("Seleccione SECTOR", "Cierre Provisorio");
                    return;
                }
                String sSectorDerivacion = oPadre.goParsedSectoresDerivacionData.get(iSectorDerivacion).getSector();
                // Prioridad
                int iPrioridad = cboPrioridad.getSelectedItemPosition();
                if ((iPrioridad < 0) || (iPrioridad >= oPadre.goParsedPrioridadesData.size())) {
                    oPadre.MostrarError("Seleccione PRIORIDAD", "Cierre Provisorio");
                    return;
                }
                String sPrioridad = oPadre.goParsedPrioridadesData.get(iPrioridad);

                // These four setters run only after all three checks pass, so this button never
                // writes a partial set into goReclamo.
                oPadre.goReclamo.setCierreProvisorio("1");
                oPadre.goReclamo.setCierreProvisorioTipoReclamo(sTipoReclamo);
                oPadre.goReclamo.setCierreProvisorioSectorDerivacion(sSectorDerivacion);
                oPadre.goReclamo.setCierreProvisorioPrioridad(sPrioridad);

                // Ticking the checkbox requires the activity's godlgDetalle and its odlgEstado to
                // exist when Aceptar is pressed.
                oPadre.godlgDetalle.odlgEstado.chkCierreProvisorio.setChecked(true);
                dismiss();
            }
        });
        cmdAceptar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent evt) {
                oPadre.onTouchGeneral(v, evt, R.drawable.aceptar_on, R.drawable.aceptar_off);
                return false;
            }
        });

        // Recuperar valores si vuelvo
        if (oPadre.goReclamo.getCierreProvisorio().compareTo("1") == 0) {
            // Tipo Reclamo
            String sTipoReclamo = oPadre.goReclamo.getCierreProvisorioTipoReclamo();
            // Empty stored values are skipped. Otherwise a linear search selects the first entry
            // whose id is equal; with the stored id at index 3, setSelection(3) is called. If
            // nothing matches, the spinner keeps its default first position.
            if (sTipoReclamo.compareTo("") != 0) {
                for (int i = 0; i < oPadre.goParsedTiposReclamoData.size(); i++) {
                    if (sTipoReclamo.compareTo(oPadre.goParsedTiposReclamoData.get(i).getIdTipo()) == 0) {
                        cboTipoReclamo.setSelection(i);
                        break;
                    }
                }
            }
            // Sector Derivacion
            String sSector = oPadre.goReclamo.getCierreProvisorioSectorDerivacion();
            // Matched on getSector, the same value Aceptar stores, so a sector saved earlier is
            // found again if it is still in the list.
            if (sSector.compareTo("") != 0) {
                for (int i = 0; i < oPadre.goParsedSectoresDerivacionData.size(); i++) {
                    if (sSector.compareTo(oPadre.goParsedSectoresDerivacionData.get(i).getSector()) == 0) {
                        cboSectorDerivacion.setSelection(i);
                        break;
                    }
                }
            }
            // Prioridad
            String sPrioridad = oPadre.goReclamo.getCierreProvisorioPrioridad();
            // Priorities are matched on the full string, so a stored value missing from the
            // current list leaves the default selection.
            if (sPrioridad.compareTo("") != 0) {
                for (int i = 0; i < oPadre.goParsedPrioridadesData.size(); i++) {
                    if (sPrioridad.compareTo(oPadre.goParsedPrioridadesData.get(i)) == 0) {
                        cboPrioridad.setSelection(i);
                        break;
                    }
                }
            }
        }

        // ViewGroup
        frmMain = (ViewGroup) findViewById(R.id.frmCierreProvisorio);

        // No cancelable
        setCancelable(false);

        // Ajustar Layout
        int iDesdes[] = new int[]{1700};
        // This dialog uses the range 1700 to 1729 on the frmCierreProvisorio root; the same
        // one-element arrays also go to the Receptor.
        int iHastas[] = new int[]{1729};
        ViewGroup[] oViews = new ViewGroup[]{frmMain};
        oPadre.goUtiLay.AjustarControlesLayout(frmMain, iDesdes[0], iHastas[0]);

        // Receptor
        oReceptor = new Receptor(oPadre, this, oPadre.goUtiLay, oViews, iDesdes, iHastas);
        // The Receptor is activated last, after the spinners, buttons and restored selections are
        // in place.
        oReceptor.ActivarReceptor();
    }
}
