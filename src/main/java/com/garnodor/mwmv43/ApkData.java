/*
 * Holds the version name, version code, file name and mandatory flag that describe an APK, exposed
 * as plain get and set properties.
 */
package com.garnodor.mwmv43;

// Clase que contendrá datos de la nueva apk
public class ApkData {
    private String versionName;
    private String versionCode;
    private String archivo;
    private boolean obligatorio;

    /**
     * The no-argument constructor starts from empty strings and false. The three-argument
     * constructor stores the strings as given, possibly null, and leaves obligatorio at its Java
     * default of false.
     */
    public ApkData() {
        versionName="";
        versionCode="";
        archivo="";
        obligatorio=false;
    }

    public ApkData(String versionName_in, String versionCode_in, String archivo_In) {
        this.versionName = versionName_in;
        this.versionCode = versionCode_in;
        this.archivo = archivo_In;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public void setVersionName(String versionName_in) {
        this.versionName = versionName_in;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode_In) {
        this.versionCode = versionCode_In;
    }

    public String getArchivo() {
        return archivo;
    }

    public void setArchivo(String archivo_in) {
        this.archivo = archivo_in;
    }

    public boolean getObligatorio() {
        return obligatorio;
    }

    /**
     * Takes a boxed Boolean, so passing null throws NullPointerException when it is unboxed into
     * the primitive field.
     */
    public void setObligatorio(Boolean obligatorio_in) {
        this.obligatorio = obligatorio_in;
    }
}
