/*
 * Holds one closing reason linked to a closure type through idtipocierre, which is the field that
 * TipoCierreData.getMotivos filters on. Both constructors start from empty strings and position 0.
 */
package com.garnodor.mwmv43;

public class TipoCierreMotivoData
{
		private int _iPosicion;
		private String idtipocierre;
		private String clave;
		private String id; //identificardor intermedio en base de datos
		
		public TipoCierreMotivoData() 
		{
			super();		
			_iPosicion = 0;	
			idtipocierre = "";			
			clave = "";
			id = "";
			
		}
		
		/**
		 * The arguments come in the order closure type id, clave, then id. Because the setters
		 * overwrite the empty defaults, a null argument leaves that field null.
		 */
		public TipoCierreMotivoData(String sIdTipoCierre,String sClave, String sId)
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
}//end clase
