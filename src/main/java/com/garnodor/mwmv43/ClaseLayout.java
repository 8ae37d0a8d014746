/*
 * Holds one stored row of layout settings for a single view: its size, position, font size,
 * margins, orientation and gravity codes, and image and background names. Setting the name, image
 * or background also resolves it to the generated resource id by reflection on R.id or R.drawable.
 * getId, getIdImagen and getIdFondo then return those cached ids without another lookup.
 */
package com.garnodor.mwmv43;

public class ClaseLayout {
    /**
     * Row key read from the first column; it is the value matched by range or by exact id when a
     * layout is applied, not the Android view id.
     */
    public int iIdLayout;
    private String sNombre;
    private int iId;
    public int iWidth;
    public int iHeight;
    public int iLeft;
    public int iTop;
    public int iFontSize;
    public String sLayoutOrientation;
    public String sContentDescription;
    public String sLayoutGravity;
    private String sImagen;
    private String sFondo;
    private int iIdImagen;
    private int iIdFondo;
    public int iLeftMargin;
    public int iTopMargin;
    public int iRightMargin;
    public int iBottomMargin;

    // Inicializa la clase
    public ClaseLayout() {
        iIdLayout=0;
        sNombre="";
        iId=0;
        iWidth=0;
        iHeight=0;
        iLeft=0;
        iTop=0;
        // A default of 22 stays in place when a loaded row gives an empty font size.
        iFontSize=22;
        sLayoutOrientation="";
        sContentDescription="";
        sLayoutGravity="";
        sImagen="";
        sFondo="";
        iIdImagen=0;
        iIdFondo=0;
        iLeftMargin=0;
        iTopMargin=0;
        iRightMargin=0;
        iBottomMargin=0;
    }

    public static int IdPorNombre (String sNombre) {
        int iId=0;
        try {
            // Reads the static int field with this exact name from R.id. Any failure, such as no
            // such field or a null name, is swallowed and yields 0, which callers treat as not
            // found.
            iId = R.id.class.getField(sNombre).getInt(null);
        } catch(Exception oEx) {
        }
        return iId;
    }

    public static int RecursoPorNombre (String sNombre) {
        int iId=0;
        try {
            // Same lookup as IdPorNombre but against R.drawable; an unknown name gives 0.
            iId = R.drawable.class.getField(sNombre).getInt(null);
        } catch(Exception oEx) {
        }
        return iId;
    }

    // Propiedad nombre del control
    public void setNombre(String sNombreIn) {
        sNombre=sNombreIn;
        // The id is resolved on every set, so a name with no R.id field leaves getId at 0.
        iId=IdPorNombre(sNombreIn);
    }

    public String getNombre() {
        return sNombre;
    }

    public int getId() {
        return iId;
    }

    // Propiedad nombre de la imagen
    public void setImagen(String sImagenIn) {
        sImagen=sImagenIn;
        // An empty name skips the lookup and keeps the previous id, which is 0 on a fresh object.
        // The string must not be null, since compareTo is called on it.
        if (sImagen.compareTo("") != 0) {
            iIdImagen=RecursoPorNombre(sImagenIn);
        }
    }

    public String getImagen() {
        return sImagen;
    }

    public int getIdImagen() {
        return iIdImagen;
    }

    // Propiedad nombre del layout background
    public void setFondo(String sFondoIn) {
        sFondo=sFondoIn;
        if (sFondoIn.compareTo("") != 0) {
            iIdFondo=RecursoPorNombre(sFondoIn);
        }
    }

    public String getFondo() {
        return sFondo;
    }

    public int getIdFondo() {
        return iIdFondo;
    }

}
