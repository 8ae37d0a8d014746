/*
 * Shows a non-cancelable, title-less message dialog over the calling activity, with the visible
 * parts and button handlers chosen by a numeric function code given at construction. The
 * constructor clears the activity's timer flag and fills the icon, title and message. A switch on
 * the code then hides the progress bar or buttons and wires clicks that report the code and a
 * yes/no result to the activity's CerrarDialogo before dismissing. After construction, setMensaje
 * and setValorBarra let the caller update the text and progress while the dialog is shown. The
 * layout is scaled through the activity's layout utility, and a Receptor is started for the root
 * view.
 */
package com.garnodor.mwmv43;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DialogoBase extends Dialog {

    // Variables Locales
    private int iFuncion;
    /**
     * The owning activity; the constructor casts the given Context to it, so any other Context
     * type fails with ClassCastException. Its fonts, layout utility, flags, onTouchGeneral and
     * CerrarDialogo are used throughout.
     */
    private MWMV43Activity oPadre;
    private ImageView imgIcono;
    private TextView lblTitulo;
    private TextView lblMensaje;
    private ProgressBar pgbBarra;
    private TextView lblValorBarra;
    private Button cmdSi;
    private Button cmdNo;
    private Button cmdAceptar;
    /**
     * Root view of dialogo_base, scaled at construction and passed to the Receptor as its only
     * view group.
     */
    public ViewGroup frmMain;
    public Receptor oReceptor;

    /**
     * iFuncion_In selects the widgets and handlers in the switch below and is stored so the click
     * handlers can pass it back unchanged to CerrarDialogo; iIcono must be a drawable resource id.
     */
    public DialogoBase(Context oPadre_In, int iFuncion_In,
                       int iIcono, String sTitulo, String sMensaje) {

        // Android requires window features to be requested before setContentView, which is why the
        // title removal comes before the layout is set.
        super(oPadre_In, R.style.fondo_ventana);

        // Sin Titulo
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Setear Valores
        iFuncion = iFuncion_In;
        oPadre = ((MWMV43Activity) oPadre_In);
        // Every construction sets gbTimerActivo to false, and nothing in this class sets it back.
        oPadre.gbTimerActivo = false; // paralizo el switching de timer

        // Transparencia
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Layout
        setContentView(R.layout.dialogo_base);

        // Icono
        imgIcono = (ImageView) findViewById(R.id.imgIcono);
        imgIcono.setImageResource(iIcono);

        // Titulo
        lblTitulo = (TextView) findViewById(R.id.lblTitulo);
        lblTitulo.setTypeface(oPadre.goFontBold);
        lblTitulo.setText(sTitulo);

        // Mensaje
        lblMensaje = (TextView) findViewById(R.id.lblMensaje);
        lblMensaje.setTypeface(oPadre.goFont);
        lblMensaje.setText(sMensaje);

        // Barra de Progreso y su label
        pgbBarra = (ProgressBar) findViewById(R.id.pgrBarra);
        // The maximum is fixed at 100 so the values given to setValorBarra read directly as
        // percentages; the label starts at 0%.
        pgbBarra.setMax(100);
        lblValorBarra = (TextView) findViewById(R.id.lblValorBarra);
        lblValorBarra.setTypeface(oPadre.goFont);
        lblValorBarra.setText("0%");

        // Botones
        cmdSi = (Button) findViewById(R.id.cmdSi);
        cmdSi.setTypeface(oPadre.goFontBold);
        cmdNo = (Button) findViewById(R.id.cmdNo);
        cmdNo.setTypeface(oPadre.goFontBold);
        cmdAceptar = (Button) findViewById(R.id.cmdAceptar);
        cmdAceptar.setTypeface(oPadre.goFontBold);

        // No cancelable
        setCancelable(false);

        // Visibles / Invisibles y Listeners
        switch (iFuncion) {
            // Codes 1, 11, 22 and 13 share one branch by falling through: the progress bar, its
            // label and Aceptar are hidden, Si reports true and No reports false.
            case 1:
            case 11:
            case 22:
                // Texto
            case 13:
                // Barra Progreso
                pgbBarra.setVisibility(View.GONE);
                lblValorBarra.setVisibility(View.GONE);
                // Boton Aceptar
                cmdAceptar.setVisibility(View.GONE);
                // Listener Boton Si
                cmdSi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // CerrarDialogo runs before dismiss, so the activity handles the answer
                        // while the dialog is still showing.
                        oPadre.CerrarDialogo(iFuncion, true);
                        dismiss();
                    }
                });
                // Listener Boton No
                cmdNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        oPadre.CerrarDialogo(iFuncion, false);
                        dismiss();
                    }
                });
                break;
            // Codes 2, 32, 9 and 12 show only the Aceptar button; its result is false for 2 and 9
            // and true for 32 and 12, so code 12 calls CerrarDialogo(12, true).
            case 2:
            case 32:
                // Texto
            case 9:
            case 12:
                // Barra Progreso y Botones
                pgbBarra.setVisibility(View.GONE);
                lblValorBarra.setVisibility(View.GONE);
                cmdSi.setVisibility(View.GONE);
                cmdNo.setVisibility(View.GONE);
                // Listener Boton Aceptar
                cmdAceptar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (iFuncion == 2 || iFuncion == 9)
                            oPadre.CerrarDialogo(iFuncion, false);
                        else
                            oPadre.CerrarDialogo(iFuncion, true);
                        dismiss();
                    }
                });
                break;
            // Code 3 shows the message and progress bar with no buttons; because the dialog is not
            // cancelable, it closes only when code outside it calls dismiss.
            case 3:
                // Barra de Progreso
                // Ninguno
                cmdSi.setVisibility(View.GONE);
                cmdNo.setVisibility(View.GONE);
                cmdAceptar.setVisibility(View.GONE);
                break;
            // Code 4 does not call CerrarDialogo: Si stores false and No stores true in the
            // activity's gbNuevosReclamos, then the dialog dismisses.
            case 4:
                // Barra Progreso
                pgbBarra.setVisibility(View.GONE);
                lblValorBarra.setVisibility(View.GONE);
                // Boton Aceptar
                cmdAceptar.setVisibility(View.GONE);
                // Listener Boton Si
                cmdSi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        oPadre.gbNuevosReclamos = false;
                        dismiss();
                    }
                });
                // Listener Boton No
                cmdNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        oPadre.gbNuevosReclamos = true;
                        dismiss();
                    }
                });
                break;
            // Code 5 leaves the progress bar, its label and all three buttons visible, with Si and
            // No reporting true and false as in the first branch.
            case 5:
                // Barra de Progreso
                // Texto
                // Botones
                // Listener Boton Si
                cmdSi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        oPadre.CerrarDialogo(iFuncion, true);
                        dismiss();
                    }
                });
                // Listener Boton No
                cmdNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        oPadre.CerrarDialogo(iFuncion, false);
                        dismiss();
                    }
                });
                break;
            // Any other code keeps every widget visible and attaches no click handlers here.
            default:
                break;
        }

        // Receptor OnTouch Generales
        cmdSi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent evt) {
                oPadre.onTouchGeneral(v, evt, R.drawable.aceptar_on, R.drawable.aceptar_off);
                // Returning false leaves the touch unconsumed, so the click listener set in the
                // switch still fires after onTouchGeneral gets the event and this button's on/off
                // drawables.
                return false;
            }
        });

        // Touch handlers are attached for every code, including buttons the switch has hidden;
        // Aceptar uses the same aceptar pair as Si.
        cmdAceptar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent evt) {
                oPadre.onTouchGeneral(v, evt, R.drawable.aceptar_on, R.drawable.aceptar_off);
                return false;
            }
        });

        cmdNo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent evt) {
                oPadre.onTouchGeneral(v, evt, R.drawable.cancelar_on, R.drawable.cancelar_off);
                return false;
            }
        });

        // Ajustar Layout
        int iDesdes[] = new int[]{1220};
        // The range 1220 to 1229 is wrapped in one-element arrays because the Receptor constructor
        // takes arrays of views and ranges; the first entries are also used for the immediate
        // layout adjustment.
        int iHastas[] = new int[]{1229};
        frmMain = (ViewGroup) findViewById(R.id.frmBase);
        ViewGroup[] oViews = new ViewGroup[]{frmMain};
        oPadre.goUtiLay.AjustarControlesLayout(frmMain, iDesdes[0], iHastas[0]);

        // Receptor
        oReceptor = new Receptor(oPadre, this, oPadre.goUtiLay, oViews, iDesdes, iHastas);
        // The Receptor is created and activated last, after every widget and listener exists.
        oReceptor.ActivarReceptor();
    }

    // SUBRUTINAS GLOBALES

    /*
        Setear el mensaje
    */
    public void setMensaje(String sMensaje) {
        // Replaces only the message text and can be called at any time after construction, for
        // example to update a code-3 progress dialog.
        lblMensaje.setText(sMensaje);
    }

    /*
        Setear el Valor de la Barra de Progreso
    */
    public void setValorBarra(int iValor) {
        // Only the upper bound is clamped: 150 becomes 100 and the label reads 100%. A negative
        // value goes through unchanged, so -5 sets the label to -5%.
        if (iValor > 100)
            iValor = 100;
        pgbBarra.setProgress(iValor);
        lblValorBarra.setText(iValor + "%");
        // Both views are explicitly asked to redraw after the update.
        pgbBarra.invalidate();
        lblValorBarra.invalidate();
    }
}
