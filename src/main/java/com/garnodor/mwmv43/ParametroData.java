/*
 * Bundles six lists of reference data (cuadrillas, moviles, tipos de cierre, tipos de instalacion,
 * ayudantes, etiquetas) into one object that can be passed around as a unit. Each list starts
 * empty. Every setter replaces the stored reference with the caller's list, so this object and the
 * caller then share that list and later changes on either side show in both. Getters hand out the
 * same live list.
 */
package com.garnodor.mwmv43;

import java.util.LinkedList;

public class ParametroData {

	public LinkedList<CuadrillaData> cuadrillas=new LinkedList<CuadrillaData>();
	public LinkedList<MovilData> moviles=new LinkedList<MovilData>();
	public LinkedList<TipoCierreData> tiposcierre=new LinkedList<TipoCierreData>();
	public LinkedList<TipoInstalacionData> tiposinstalacion=new LinkedList<TipoInstalacionData>();
	public LinkedList<UsuarioData> ayudantes=new LinkedList<UsuarioData>();
	public LinkedList<EtiquetaData> etiquetas=new LinkedList<EtiquetaData>();

				public ParametroData(){
	    	   
					
		   };
		   
		   /**
		    * Only four of the six lists are set here; ayudantes and etiquetas keep their empty
		    * initial lists until their own setters run. A null argument is stored as is and
		    * replaces the empty default.
		    */
		   public ParametroData(LinkedList<CuadrillaData> aoCuadrillas, LinkedList<MovilData> aoMoviles,LinkedList<TipoCierreData> aoTiposcierre,LinkedList<TipoInstalacionData> aotiposinstalacion){

			 setCuadrillas(aoCuadrillas);
			 setMoviles(aoMoviles);
			 setTiposCierre(aoTiposcierre);
			 setTiposInstalacion(aotiposinstalacion);

			};		   
		    public void setCuadrillas(LinkedList<CuadrillaData> Cuadrillas_In){
        		this.cuadrillas=Cuadrillas_In;
      		};


      		public LinkedList<CuadrillaData> getCuadrillas(){
        		return this.cuadrillas;
      		};


      		public void setMoviles(LinkedList<MovilData> Moviles_In){
        		this.moviles=Moviles_In;
      		};


      		public LinkedList<MovilData> getMoviles(){
        		return this.moviles;
      		};


      		public void setTiposCierre(LinkedList<TipoCierreData> TiposCierre_In){
        		this.tiposcierre=TiposCierre_In;
      		};


      		public LinkedList<TipoCierreData> getTiposCierre(){
        		return this.tiposcierre;
      		};

      		public void setTiposInstalacion(LinkedList<TipoInstalacionData> TiposInstalacion_In){
        		this.tiposinstalacion=TiposInstalacion_In;
      		};


      		public LinkedList<TipoInstalacionData> getTiposInstalacion(){
        		return this.tiposinstalacion;
      		};

      		/**
      		 * Like the other setters, this keeps the given reference rather than a copy.
      		 */
      		public void setAyudantes(LinkedList<UsuarioData> Ayudantes_In){
        		this.ayudantes=Ayudantes_In;
      		};


      		public LinkedList<UsuarioData> getAyudantes(){
        		return this.ayudantes;
      		};


      		public void setEtiquetas(LinkedList<EtiquetaData> Etiquetas_In){
        		this.etiquetas=Etiquetas_In;
      		};


      		public LinkedList<EtiquetaData> getEtiquetas(){
        		return this.etiquetas;
      		};



}
