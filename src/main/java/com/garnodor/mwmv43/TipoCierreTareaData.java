/*
 * Holds one closing task, tied to a closure type by idtipocierre, along with a selected flag.
 * TipoCierreData.getTareas matches these records on both idtipocierre and clave.
 */
package com.garnodor.mwmv43;

public class TipoCierreTareaData
{
		private int _iPosicion;
		private String idtipocierre;
		private String clave;
		private String id; //identificardor intermedio en base de datos
		/**
		 * Selection state, false after either constructor, read and written through getSelecionado
		 * and setSelecionado.
		 */
		private boolean bSeleccionado;
		
		public TipoCierreTareaData() 
		{
			super();		
			_iPosicion = 0;	
			idtipocierre = "";			
			clave = "";
			id = "";
			bSeleccionado = false;
		}
		
		/**
		 * The arguments come in the order closure type id, clave, id. The selected flag stays
		 * false, and a null argument leaves its field null.
		 */
		public TipoCierreTareaData(String sIdTipoCierre,String sClave, String sId)
		{
			super();		
			_iPosicion = 0;	
			idtipocierre = "";
			clave = "";
			id = "";
			
			setId(sId);
			setIdTipoCierre(sIdTipoCierre);
			setClave(sClave);
						
		}

		public void setPosicion(int iPos)
		{
			_iPosicion = iPos;
		}
		public int getPosicion()
		{
			return _iPosicion;
		}
		
		public void setId(String sId)
		{
			id=sId;
		}
		public String getId()
		{
			return id;
		}
		
		public void setClave(String sClave)
		{
			clave=sClave;
		}
		public String getClave()
		{
			return clave;
		}
		
		public void setIdTipoCierre(String sIdTipoCierre)
		{
			idtipocierre=sIdTipoCierre;
		}
		public String getIdTipoCierre()
		{
			return idtipocierre;
		}
				
		public String toString()
		{
			return id;
		}
		
		public boolean getSelecionado()
		{
			return bSeleccionado;
		}
		
		public void setSelecionado(boolean bSel)
		{
			bSeleccionado = bSel;
		}
}//end clase
