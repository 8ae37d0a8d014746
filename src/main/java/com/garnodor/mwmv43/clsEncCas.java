/*
 * Derives four numeric keys from two int arrays of 20 entries each, then uses them to scramble or
 * unscramble a block of 102 ints. EncCas0 must run first. It folds the inputs with XORs and sums,
 * and stores the results in gK1..gK4, which both block methods read. EncCas1 applies fixed swap
 * tables, reversals, a half rotation and 16-bit additions of shifted key values. EncCas2 runs the
 * mirror steps in reverse order with subtractions, so with the same keys it restores a block whose
 * original values lie in 0..65535. Neither block method changes any field, so calls to them can be
 * repeated in any order once the keys are set.
 */
package com.garnodor.mwmv43;

public class clsEncCas {

   /**
    * gK1..gK4 are written by EncCas0 and read by EncCas1 and EncCas2. Until EncCas0 runs they are
    * 0, every shifted key is then 0, and the block methods only reorder values and mask them to 16
    * bits.
    */
   long K0, K1, K2, K3, K4, gK1, gK2, gK3, gK4;

   /**
    * Returns (1 if ia and ib are both nonzero, else 0) XOR ic XOR (1 if id or ie is zero, else 0).
    * Because ic passes through whole, the result is not limited to 0 or 1. Example: ia=3, ib=5,
    * ic=6, id=0, ie=9 gives 1^6 = 7, then 7^1 = 6.
    */
   private long fEvaluar(int ia, int ib, int ic, int id, int ie)
   {   int iA1=1,iC1,iD1;
       if (ia==0 || ib==0) iA1=0;
       iC1=iA1 ^ ic;
       iD1 = 0;
       if (id==0 || ie==0) iD1=1;
       return (iC1 ^ iD1);
   }

   /**
    * Both arrays need at least 20 entries; only the first 20 of each are read. Each of gK1..gK4
    * ends in the range lMinimo..lMaximo once its bounding loop finishes.
    */
   public void EncCas0(int [] cUsuario, int [] cContra){
       int icon1, ifin, ia, ib, ic, id, ie, iCiclo, iof, ig, ih, ii, ij;
       long iv1,iv2;
       long iv3, iv4, iv5, iv6;
       // These bound each key: values below lMinimo are grown by the inner loops, and values above
       // lMaximo have lMaximo subtracted, repeating until both checks pass.
       long lMinimo = 100000000000L;
       long lMaximo = 900000000000L;
       int [] c_entrada1 = new int[5];
       int [] c_entrada2 = new int[5];
       int [] c_entrada3 = new int[5];
       int [] c_entrada4 = new int[5];
       int [] c_entrada5 = new int[5];
       int [] c_entrada6 = new int[5];
       int [] c_entrada7 = new int[5];
       int [] c_entrada8 = new int[5];
       int [] par1 = new int[4];
       int [] par2 = new int[4];
       int [] par3 = new int[4];
       int [] par4 = new int[4];
       int [] par5 = new int[4];
       int [] par6 = new int[4];
       int [] par7 = new int[4];
       int [] par8 = new int[4];
       int [] par9 = new int[4];
       int [] par10 = new int[4];
       int [] entrada1 = new int[20];
       int [] entrada2 = new int[20];

       ifin = 0;


       for (icon1=0; icon1<20; icon1++)   {
            entrada1[icon1] = (cUsuario[icon1]);
            entrada2[icon1] = (cContra[icon1]);
       } //for

       //divide usuario y contrasena en grupos de 5
       c_entrada1[0] = entrada1[0];
       c_entrada1[1] = entrada1[1];
       c_entrada1[2] = entrada1[2];
       c_entrada1[3] = entrada1[3];
       c_entrada1[4] = entrada1[4];
       c_entrada2[0] = entrada1[5];
       c_entrada2[1] = entrada1[6];
       c_entrada2[2] = entrada1[7];
       c_entrada2[3] = entrada1[8];
       c_entrada2[4] = entrada1[9];
       c_entrada3[0] = entrada1[10];
       c_entrada3[1] = entrada1[11];
       c_entrada3[2] = entrada1[12];
       c_entrada3[3] = entrada1[13];
       c_entrada3[4] = entrada1[14];
       c_entrada4[0] = entrada1[15];
       c_entrada4[1] = entrada1[16];
       c_entrada4[2] = entrada1[17];
       c_entrada4[3] = entrada1[18];
       c_entrada4[4] = entrada1[19]; //fin nombre1
       c_entrada5[0] = entrada2[0];
       c_entrada5[1] = entrada2[1];
       c_entrada5[2] = entrada2[2];
       c_entrada5[3] = entrada2[3];
       c_entrada5[4] = entrada2[4];
       c_entrada6[0] = entrada2[5];
       c_entrada6[1] = entrada2[6];
       c_entrada6[2] = entrada2[7];
       c_entrada6[3] = entrada2[8];
       c_entrada6[4] = entrada2[9];
       c_entrada7[0] = entrada2[10];
       c_entrada7[1] = entrada2[11];
       c_entrada7[2] = entrada2[12];
       c_entrada7[3] = entrada2[13];
       c_entrada7[4] = entrada2[14];
       c_entrada8[0] = entrada2[15];
       c_entrada8[1] = entrada2[16];
       c_entrada8[2] = entrada2[17];
       c_entrada8[3] = entrada2[18];
       c_entrada8[4] = entrada2[19]; //fin nombre2

       // Each parN takes column (N-1) mod 5, from groups 1-4 for par1..par5 and from groups 5-8
       // for par6..par10. The column sets follow three shapes, and in each shape two of the four
       // slots hold the same XOR of two groups. Example: par1 holds c_entrada1[0], c_entrada2[0],
       // then c_entrada3[0]^c_entrada4[0] twice.
       par1[0] = c_entrada1[0];
       par1[1] = c_entrada2[0];
       par1[2] = c_entrada3[0] ^ c_entrada4[0];
       par1[3] = c_entrada3[0] ^ c_entrada4[0];
       par2[0] = c_entrada1[1];
       par2[1] = c_entrada2[1] ^ c_entrada3[1];
       par2[2] = c_entrada2[1] ^ c_entrada3[1];
       par2[3] = c_entrada4[1];
       par3[0] = c_entrada1[2] ^ c_entrada2[2];
       par3[1] = c_entrada1[2] ^ c_entrada2[2];
       par3[2] = c_entrada3[2];
       par3[3] = c_entrada4[2];
       par4[0] = c_entrada1[3];
       par4[1] = c_entrada2[3] ^ c_entrada3[3];
       par4[2] = c_entrada2[3] ^ c_entrada3[3];
       par4[3] = c_entrada4[3];
       par5[0] = c_entrada1[4];
       par5[1] = c_entrada2[4];
       par5[2] = c_entrada3[4] ^ c_entrada4[4];
       par5[3] = c_entrada3[4] ^ c_entrada4[4];
       par6[0] = c_entrada5[0];
       par6[1] = c_entrada6[0];
       par6[2] = c_entrada7[0] ^ c_entrada8[0];
       par6[3] = c_entrada7[0] ^ c_entrada8[0];
       par7[0] = c_entrada5[1];
       par7[1] = c_entrada6[1] ^ c_entrada7[1];
       par7[2] = c_entrada6[1] ^ c_entrada7[1];
       par7[3] = c_entrada8[1];
       par8[0] = c_entrada5[2] ^ c_entrada6[2];
       par8[1] = c_entrada5[2] ^ c_entrada6[2];
       par8[2] = c_entrada7[2];
       par8[3] = c_entrada8[2];
       par9[0] = c_entrada5[3];
       par9[1] = c_entrada6[3] ^ c_entrada7[3];
       par9[2] = c_entrada6[3] ^ c_entrada7[3];
       par9[3] = c_entrada8[3];
       par10[0] = c_entrada5[4];
       par10[1] = c_entrada6[4];
       par10[2] = c_entrada7[4] ^ c_entrada8[4];
       par10[3] = c_entrada7[4] ^ c_entrada8[4];
       //Crear la llave
       for (icon1=0; icon1<20; icon1++)   {

           // ifin becomes S, the sum of all 40 input entries. It is never reset and S is added
           // again before each later key, so the second, third and fourth keys use 2S, 3S and 4S.
           ifin = ifin + (entrada1[icon1]);
       }

       for (icon1=0; icon1<20; icon1++)  {
           ifin = ifin +  (entrada2[icon1]);
       }
       // ia..ie pair par1..par5 with par10..par6, and iof..ij pair them the other way using other
       // slots. These ten XORs are the only per-entry material given to fEvaluar, and each key
       // passes them in a different argument order.
       ia = par1[0] ^ par10[1];
       ib = par2[3] ^ par9[2];
       ic = par3[1] ^ par8[1];
       id = par4[2] ^ par7[2];
       ie = par5[1] ^ par6[3];

       iof = par6[1] ^ par5[2];
       ig = par7[2] ^ par4[1];
       ih = par8[3] ^ par3[2];
       ii = par9[1] ^ par2[1];
       ij = par10[2] ^ par1[2];

       iv1 = fEvaluar(ia, ib, ic, id, ie);
       iv2 = fEvaluar(ij, ii, ih, ig, iof);

       iv3 = iv1^iv2;
       // Raw key before bounding: (iv1 XOR iv2) times ifin, plus iv1 and iv2. Example: iv1=6,
       // iv2=3, ifin=1000 gives 5*1000+6+3 = 5009.
       iv3 = iv3 * ifin + iv1 + iv2;
       iCiclo = 1;

       // The outer loop repeats only after lMaximo was subtracted, because the result may then be
       // below lMinimo and must be grown again. icon1 restarts at 0, so the first two growth steps
       // again use ifin.
       while (iCiclo == 1){
           iCiclo = 0;
           icon1=0;
           while (iv3 < lMinimo) {
               // The first two growth steps compute (v+2)*ifin+iv2 and later steps (v+2)*11.
               // Example with v=5, ifin=1000, iv2=0: 7000, 7002000, 77022022, 847242264,
               // 9319664926, then 102516314208, which reaches lMinimo and stops.
               if (icon1 == 0 || icon1 == 1)
               {iv3 = (iv3+2) * ifin + iv2;}
               else
              {iv3 = (iv3 + 2) * 11;}
               icon1++;
           }

         // Example: 950000000000 exceeds lMaximo and becomes 50000000000, which is below lMinimo,
         // so another pass of the growth steps follows.
         if (iv3 > lMaximo){
             iv3 = iv3 - lMaximo;
             iCiclo = 1;
         }
       }
       // Adding S again makes ifin equal 2S for the second key.
       for (icon1=0; icon1<20; icon1++)  {
             ifin = ifin +  (entrada1[icon1]);
       }

       for (icon1=0; icon1<20; icon1++)  {
            ifin = ifin +  (entrada2[icon1]);
       }

       // The second key reuses the same ten XORs in a new argument order, and this iv2 is the one
       // its growth steps add.
       iv1 = fEvaluar(iof, ig, ie, ij, ia);
       iv2 = fEvaluar(id, ii, ib, ic, ih);

       iv4 = iv1^iv2;
       iv4 = iv4*ifin + iv1  + iv2;

       iCiclo = 1;
       while (iCiclo == 1){
           iCiclo = 0;
           icon1=0;
           while (iv4 < lMinimo) {
                if (icon1 == 0 || icon1 == 1)
                {iv4 = (iv4+2) * ifin + iv2;}
                else
                {iv4 = (iv4+2) *11; }
                icon1++;
            }
            if (iv4 > lMaximo){
                iv4 = iv4 - lMaximo;
                iCiclo=1;
            }
       }

       // ifin becomes 3S for the third key.
       for (icon1=0; icon1<20; icon1++)   {
             ifin = ifin +  (entrada1[icon1]);
       }

       for (icon1=0; icon1<20; icon1++)  {
             ifin = ifin +  (entrada2[icon1]);
       }

       // The third key uses yet another argument order of the same ten values.
       iv1 = fEvaluar(iof, ii, ig, ib, ic);
       iv2 = fEvaluar(ij, ie, ih, ia, id);
       iv5 = iv1 ^ iv2;
       iv5 = iv5 * ifin + iv1 + iv2;

       iCiclo = 1;
       while (iCiclo == 1){
           iCiclo = 0;
           icon1=0;
           while (iv5 < lMinimo) {
               if (icon1 == 0 || icon1 == 1)
               { iv5 = (iv5+2) * ifin + iv2;}
               else
               { iv5 = (iv5+2) * 11;}
               icon1++;
           }
           if (iv5 > lMaximo){
               iv5 = iv5-lMaximo;
               iCiclo = 1;
           }
       }

       // ifin becomes 4S for the fourth key.
       for (icon1=0; icon1<20; icon1++)  {
             ifin = ifin +  (entrada1[icon1]);
       }

       for (icon1=0; icon1<20; icon1++)   {
             ifin = ifin +  (entrada2[icon1]);
       }

       iv1 = fEvaluar(ii, ig, ie, ic, ia);
       iv2 = fEvaluar(ij, ih, iof, id, ib);
       iv6 = iv1 ^ iv2;
       iv6 = iv6 * ifin + iv1 +  iv2;

       iCiclo = 1;
       while (iCiclo == 1){
           iCiclo = 0;
           icon1=0;
           while (iv6 < lMinimo)
           {
                if (icon1 == 0 || icon1 == 1)
                {iv6 = (iv6+2) * ifin + iv2;}
                else
                {iv6 = (iv6+2) * 11;}
                icon1++;
           }
           if (iv6 > lMaximo){
               iv6 = iv6 - lMaximo;
               iCiclo = 1;
           }
       }



       // These four fields are the method's only output.
       gK1 = iv3;
       gK2 = iv4;
       gK3 = iv5;
       gK4 = iv6;
   }

   /**
    * Keeps the low 16 bits, giving 0..65535. Casting the long to int first keeps its low 32 bits,
    * so the low 16 are unchanged. Negative sums wrap, so -1 becomes 65535; this makes the
    * additions in EncCas1 and the subtractions in EncCas2 work modulo 65536.
    */
   private int fLoWord(long lEnt)
   {
       int ishRet = (int)lEnt & 0x0000FFFF;
       return (ishRet);

   }

   /**
    * Reads 102 entries from cBloqueOrigen starting at iInicio and writes 102 scrambled entries to
    * cBloqueDestino at the same offset, so both arrays need at least iInicio+102 entries. The
    * whole block is copied in before any output is written, so both arguments may be the same
    * array.
    */
   public void EncCas1(int [] cBloqueOrigen, int [] cBloqueDestino, int iInicio){


       int icon1, icon2;
       long [] ik1= new long[8];
       long [] ik2 = new long[8];
       long [] ik3 = new long[8];
       long [] ik4 = new long[8];
       int [] ushbloque_total = new int[102];
       int [] ushbloque_total2 = new int[102];
       int [] ushbloque_total3 = new int[102];
       int [] ushbloque_total4 = new int[102];
       int [] ushbloque_total5 = new int[102];
       int [] ushbloque_total6 = new int[102];
       int [] ushbloque_temp = new int[102];
       int [] iord1 =new int[52];
       int [] iord2 =new int[52];
       int [] iord3 =new int[52];

       // Each table is a set of pairwise swaps, here 15 with 44, 17 with 42, and so on down to 29
       // with 31, with every other slot mapping to itself. Applying a table twice therefore
       // restores the order. Slot 0 keeps its default 0 and maps to itself.
       iord1[1] = 1;
       iord1[2] = 2;
       iord1[3] = 3;
       iord1[4] = 4;
       iord1[5] = 5;
       iord1[6] = 6;
       iord1[7] = 7;
       iord1[8] = 8;
       iord1[9] = 9;
       iord1[10] = 10;
       iord1[11] = 11;
       iord1[12] = 12;
       iord1[13] = 13;
       iord1[14] = 14;
       iord1[15] = 44;
       iord1[16] = 16;
       iord1[17] = 42;
       iord1[18] = 18;
       iord1[19] = 40;
       iord1[20] = 20;
       iord1[21] = 39;
       iord1[22] = 22;
       iord1[23] = 37;
       iord1[24] = 24;
       iord1[25] = 35;
       iord1[26] = 26;
       iord1[27] = 33;
       iord1[28] = 28;
       iord1[29] = 31;
       iord1[30] = 30;
       iord1[31] = 29;
       iord1[32] = 32;
       iord1[33] = 27;
       iord1[34] = 34;
       iord1[35] = 25;
       iord1[36] = 36;
       iord1[37] = 23;
       iord1[38] = 38;
       iord1[39] = 21;
       iord1[40] = 19;
       iord1[41] = 41;
       iord1[42] = 17;
       iord1[43] = 43;
       iord1[44] = 15;
       iord1[45] = 45;
       iord1[46] = 46;
       iord1[47] = 47;
       iord1[48] = 48;
       iord1[49] = 49;
       iord1[50] = 50;
       iord1[51] = 51;

       // Swaps 6/7, 10/11, 12/14, 21/36 and 28/43; all other slots map to themselves.
       iord2[1] = 1;
       iord2[2]=2;
       iord2[3] = 3;
       iord2[4] = 4;
       iord2[5] = 5;
       iord2[6] = 7;
       iord2[7] = 6;
       iord2[8] = 8;
       iord2[9] = 9;
       iord2[10] = 11;
       iord2[11] = 10;
       iord2[12] = 14;
       iord2[13] = 13;
       iord2[14] = 12;
       iord2[15] = 15;
       iord2[16] = 16;
       iord2[17] = 17;
       iord2[18] = 18;
       iord2[19] = 19;
       iord2[20] = 20;
       iord2[21] = 36;
       iord2[22] = 22;
       iord2[23] = 23;
       iord2[24] = 24;
       iord2[25] = 25;
       iord2[26] = 26;
       iord2[27] = 27;
       iord2[28] = 43;
       iord2[29] = 29;
       iord2[30] = 30;
       iord2[31] = 31;
       iord2[32] = 32;
       iord2[33] = 33;
       iord2[34] = 34;
       iord2[35] = 35;
       iord2[36] = 21;
       iord2[37] = 37;
       iord2[38] = 38;
       iord2[39] = 39;
       iord2[40] = 40;
       iord2[41] = 41;
       iord2[42] = 42;
       iord2[43] = 28;
       iord2[44] = 44;
       iord2[45] = 45;
       iord2[46] = 46;
       iord2[47] = 47;
       iord2[48] = 48;
       iord2[49] = 49;
       iord2[50] = 50;
       iord2[51] = 51;

       // Swaps 2/47, 20/21, 23/25, 31/33, 36/38, 40/43 and 46/51; all other slots map to
       // themselves.
       iord3[1] = 1;
       iord3[2] =  47;
       iord3[3] =  3;
       iord3[4] =  4;
       iord3[5] =  5;
       iord3[6] =  6;
       iord3[7] =  7;
       iord3[8] =  8;
       iord3[9] =  9;
       iord3[10] = 10;
       iord3[11] = 11;
       iord3[12] = 12;
       iord3[13] = 13;
       iord3[14] =  14;
       iord3[15] = 15;
       iord3[16] =  16;
       iord3[17] = 17;
       iord3[18] =  18;
       iord3[19] =  19;
       iord3[20] = 21;
       iord3[21] = 20;
       iord3[22] =  22;
       iord3[23] =  25;
       iord3[24] =  24;
       iord3[25] =  23;
       iord3[26] =  26;
       iord3[27] =  27;
       iord3[28] =  28;
       iord3[29] =  29;
       iord3[30] =  30;
       iord3[31] =  33;
       iord3[32] =  32;
       iord3[33] =  31;
       iord3[34] =  34;
       iord3[35] =  35;
       iord3[36] =  38;
       iord3[37] =  37;
       iord3[38] =  36;
       iord3[39] =  39;
       iord3[40] =  43;
       iord3[41] =  41;
       iord3[42] =  42;
       iord3[43] =  40;
       iord3[44] =  44;
       iord3[45] =  45;
       iord3[46] =  51;
       iord3[47] =  2;
       iord3[48] =  48;
       iord3[49] =  49;
       iord3[50] =  50;
       iord3[51] =  46;

       ik1[0] = gK1;
       ik2[0] = gK2;
       ik3[0] = gK3;
       ik4[0] = gK4;

       // ik[n] is the key shifted right by 7n bits, and the block steps use n = 3, 5 and 6.
       // Example: gK1 = 102516314208 gives ik1[3] = 48883, ik1[5] = 2 and ik1[6] = 0.
       for (icon1 =0; icon1<7; icon1++){

            ik1[icon1+1] = ik1[icon1] >>  7;
            ik2[icon1+1] = ik2[icon1] >>  7;
            ik3[icon1+1] = ik3[icon1] >>  7;
            ik4[icon1+1] = ik4[icon1] >>  7;
       } // for

       //tomo el bloque de memoria


       for (icon1 = 0; icon1< 102; icon1++){
           ushbloque_total[icon1] = cBloqueOrigen[icon1+iInicio];

       } //for

       //RATONBLOQUE primera permutacion
       for (icon1 =0; icon1<52; icon1++){
           // Permutes through the table: temp[k] = src[t[k]] and temp[k+50] = src[t[k]+50] for k
           // in 0..51. Indices 50 and 51 are written by both statements, and the later iteration's
           // write stands, so temp[51] comes from src[t[51]].
           ushbloque_temp[icon1] = ushbloque_total[iord1[icon1]];
           ushbloque_temp[icon1+50] = ushbloque_total[iord1[icon1]+50];
       } // for

       for (icon1 =0; icon1< 102; icon1++){
           ushbloque_total[icon1] = ushbloque_temp[icon1];
       } // for


       //RATONPERMUT invierte
       icon2 = 0;
       // Reverses the block: total2[k] = total[101-k].
       for (icon1 = 101; icon1>-1; icon1--){
         ushbloque_total2[icon2] = ushbloque_total[icon1];
         icon2++;
       } //for

       //AINSERMEM BOCADO
       for (icon1 =0; icon1< 102; icon1++){
           // Adds ik2[3] to every slot modulo 65536. Because every slot gets the same amount, this
           // step commutes with the reversal, which EncCas2 relies on.
           ushbloque_total[icon1] = fLoWord(ushbloque_total2[icon1]+ik2[3]);
       } //for


       for (icon1 = 0; icon1<102; icon1++){
            // Adds a per-segment value: slots 0-26 get ik4[3], 27-52 ik2[3], 53-78 ik3[3], and
            // 79-101 ik1[3]. The last test is true for every remaining index.
            if (icon1 < 27){ushbloque_total2[icon1] = fLoWord(ik4[3]+ushbloque_total[icon1]);}
            else if (icon1 < 53) {ushbloque_total2[icon1] = fLoWord(ik2[3]+ushbloque_total[icon1]);} //BOCADO
            else if (icon1 < 79) { ushbloque_total2[icon1] = fLoWord(ik3[3]+ushbloque_total[icon1]);}//BOCADO
            else if (icon1 < 105) { ushbloque_total2[icon1] = fLoWord(ik1[3]+ushbloque_total[icon1]);}//BOCADO

            if (icon1 < 30) {
               ik1[7] = ik1[7] + 9;
               ik2[7] = ik2[7] + 9;
               ik3[7] = ik3[7] + 9;
               ik4[7] = ik4[7] + 9;
            } //if
            else {
                ik1[7] = ik1[7]+3;
                ik2[7] = ik2[7]+3;
                ik3[7] = ik3[7]+3;
                ik4[7] = ik4[7]+3;
            }


       } //for
       //RATONBLOQUE
       for (icon1 =0; icon1<52; icon1++){
           // Second reordering uses the iord2 swaps, with the same overlap rule at indices 50 and
           // 51.
           ushbloque_temp[icon1] = ushbloque_total2[iord2[icon1]];
           ushbloque_temp[icon1+50] = ushbloque_total2[iord2[icon1]+50];
       } // for

       for (icon1 =0; icon1< 102; icon1++){
           ushbloque_total2[icon1] = ushbloque_temp[icon1];
       } // for

       //RATONPERMUT invierte
       icon2 = 0;
       // Reverses again before the ik[5] segment additions.
       for (icon1 = 101; icon1>-1; icon1--){
         ushbloque_total3[icon2] = ushbloque_total2[icon1];
         icon2++;
       } //for

       //AINSERMEM BOCADO
       for (icon1 = 0; icon1<102; icon1++){
            // Same segment layout as the earlier step, now with the keys shifted by 35 bits.
            if (icon1 < 27){ushbloque_total4[icon1] = fLoWord(ushbloque_total3[icon1]+ik4[5]);}
            else if (icon1 < 53) {ushbloque_total4[icon1] = fLoWord(ushbloque_total3[icon1]+ik2[5]);}
            else if (icon1 < 79) { ushbloque_total4[icon1] = fLoWord(ushbloque_total3[icon1]+ik3[5]);}
            else if (icon1 < 105) { ushbloque_total4[icon1] = fLoWord(ushbloque_total3[icon1]+ik1[5]);}


            if (icon1 < 30) {
               ik1[7] = ik1[7] + 9;
               ik2[7] = ik2[7] + 9;
               ik3[7] = ik3[7] + 9;
               ik4[7] = ik4[7] + 9;
            } //if
            else {
                ik1[7] = ik1[7]+3;
                ik2[7] = ik2[7]+3;
                ik3[7] = ik3[7]+3;
                ik4[7] = ik4[7]+3;
            }

       } //for


       //RATONPERMUT invierte
       icon2 = 0;
       for (icon1 = 101; icon1>-1; icon1--){
         ushbloque_total5[icon2] = ushbloque_total4[icon1];
         icon2++;
       } //for

        //rota el bloque 51 posiciones
       icon2 = 0;
       // Moves entries 51..101 to 0..50 and entries 0..50 to 51..101. With 102 entries this half
       // rotation is its own inverse.
       for (icon1 = 51; icon1<102; icon1++){
           ushbloque_temp[icon2] = ushbloque_total5[icon1];
           icon2++;
       } //for

       icon2 = 51;
       for (icon1 = 0; icon1<51; icon1++){
           ushbloque_temp[icon2] = ushbloque_total5[icon1];
           icon2++;
       } //for

       for (icon1 = 0; icon1<102; icon1++){
           ushbloque_total5[icon1] =  ushbloque_temp[icon1];
       } //for

       //AINSERMEM BOCADO
       for (icon1 = 0; icon1<102; icon1++){
            // Segment additions with the keys shifted by 42 bits.
            if (icon1 < 27){ushbloque_total6[icon1] = fLoWord(ushbloque_total5[icon1]+ik4[6]);}
            else if (icon1 < 53) {ushbloque_total6[icon1] = fLoWord(ushbloque_total5[icon1]+ik2[6]);}
            else if (icon1 < 79) { ushbloque_total6[icon1] = fLoWord(ushbloque_total5[icon1]+ik3[6]);}
            else if (icon1 < 105) { ushbloque_total6[icon1]= fLoWord(ushbloque_total5[icon1]+ik1[6]);}

            if (icon1 < 30) {
               ik1[7] = ik1[7] + 9;
               ik2[7] = ik2[7] + 9;
               ik3[7] = ik3[7] + 9;
               ik4[7] = ik4[7] + 9;
            } //if
            else {
                ik1[7] = ik1[7]+3;
                ik2[7] = ik2[7]+3;
                ik3[7] = ik3[7]+3;
                ik4[7] = ik4[7]+3;
            }
       } //for

       //RATONBLOQUE
       for (icon1 =0; icon1<52; icon1++){
           // The last reordering, with iord3, goes into temp, which is copied straight to the
           // output.
           ushbloque_temp[icon1] = ushbloque_total6[iord3[icon1]];
           ushbloque_temp[icon1+50] = ushbloque_total6[iord3[icon1]+50];
       } // for


       for (icon2=0;icon2<102;icon2++){
           cBloqueDestino[icon2+iInicio] = (ushbloque_temp[icon2]);
       } //for
   }


   /**
    * With the same gK1..gK4 this undoes EncCas1 for original values in 0..65535. It applies iord3,
    * subtracts ik[6], rotates, reverses, subtracts ik[5], reverses, applies iord2, subtracts
    * ik[3], reverses, subtracts ik2[3] and applies iord1. Each step mirrors one of EncCas1's, in
    * reverse order. It uses the same window and the same in-place rule as EncCas1.
    */
   void EncCas2(int [] cBloqueOrigen, int [] cBloqueDestino, int iInicio){


       int icon1, icon2;
       long [] ik1= new long[8];
       long [] ik2 = new long[8];
       long [] ik3 = new long[8];
       long [] ik4 = new long[8];
       int [] ushbloque_total = new int[102];
       int [] ushbloque_total2 = new int[102];
       int [] ushbloque_total3 = new int[102];
       int [] ushbloque_total4 = new int[102];
       int [] ushbloque_total5 = new int[102];
       int [] ushbloque_total6 = new int[102];
       int [] ushbloque_temp = new int[102];
       int [] iord1 =new int[52];
       int [] iord2 =new int[52];
       int [] iord3 =new int[52];

       iord1[1] = 1;
       iord1[2] = 2;
       iord1[3] = 3;
       iord1[4] = 4;
       iord1[5] = 5;
       iord1[6] = 6;
       iord1[7] = 7;
       iord1[8] = 8;
       iord1[9] = 9;
       iord1[10] = 10;
       iord1[11] = 11;
       iord1[12] = 12;
       iord1[13] = 13;
       iord1[14] = 14;
       iord1[15] = 44;
       iord1[16] = 16;
       iord1[17] = 42;
       iord1[18] = 18;
       iord1[19] = 40;
       iord1[20] = 20;
       iord1[21] = 39;
       iord1[22] = 22;
       iord1[23] = 37;
       iord1[24] = 24;
       iord1[25] = 35;
       iord1[26] = 26;
       iord1[27] = 33;
       iord1[28] = 28;
       iord1[29] = 31;
       iord1[30] = 30;
       iord1[31] = 29;
       iord1[32] = 32;
       iord1[33] = 27;
       iord1[34] = 34;
       iord1[35] = 25;
       iord1[36] = 36;
       iord1[37] = 23;
       iord1[38] = 38;
       iord1[39] = 21;
       iord1[40] = 19;
       iord1[41] = 41;
       iord1[42] = 17;
       iord1[43] = 43;
       iord1[44] = 15;
       iord1[45] = 45;
       iord1[46] = 46;
       iord1[47] = 47;
       iord1[48] = 48;
       iord1[49] = 49;
       iord1[50] = 50;
       iord1[51] = 51;

       iord2[1] = 1;
       iord2[2]=2;
       iord2[3] = 3;
       iord2[4] = 4;
       iord2[5] = 5;
       iord2[6] = 7;
       iord2[7] = 6;
       iord2[8] = 8;
       iord2[9] = 9;
       iord2[10] = 11;
       iord2[11] = 10;
       iord2[12] = 14;
       iord2[13] = 13;
       iord2[14] = 12;
       iord2[15] = 15;
       iord2[16] = 16;
       iord2[17] = 17;
       iord2[18] = 18;
       iord2[19] = 19;
       iord2[20] = 20;
       iord2[21] = 36;
       iord2[22] = 22;
       iord2[23] = 23;
       iord2[24] = 24;
       iord2[25] = 25;
       iord2[26] = 26;
       iord2[27] = 27;
       iord2[28] = 43;
       iord2[29] = 29;
       iord2[30] = 30;
       iord2[31] = 31;
       iord2[32] = 32;
       iord2[33] = 33;
       iord2[34] = 34;
       iord2[35] = 35;
       iord2[36] = 21;
       iord2[37] = 37;
       iord2[38] = 38;
       iord2[39] = 39;
       iord2[40] = 40;
       iord2[41] = 41;
       iord2[42] = 42;
       iord2[43] = 28;
       iord2[44] = 44;
       iord2[45] = 45;
       iord2[46] = 46;
       iord2[47] = 47;
       iord2[48] = 48;
       iord2[49] = 49;
       iord2[50] = 50;
       iord2[51] = 51;

       iord3[1] = 1;
       iord3[2] =  47;
       iord3[3] =  3;
       iord3[4] =  4;
       iord3[5] =  5;
       iord3[6] =  6;
       iord3[7] =  7;
       iord3[8] =  8;
       iord3[9] =  9;
       iord3[10] = 10;
       iord3[11] = 11;
       iord3[12] = 12;
       iord3[13] = 13;
       iord3[14] =  14;
       iord3[15] = 15;
       iord3[16] =  16;
       iord3[17] = 17;
       iord3[18] =  18;
       iord3[19] =  19;
       iord3[20] = 21;
       iord3[21] = 20;
       iord3[22] =  22;
       iord3[23] =  25;
       iord3[24] =  24;
       iord3[25] =  23;
       iord3[26] =  26;
       iord3[27] =  27;
       iord3[28] =  28;
       iord3[29] =  29;
       iord3[30] =  30;
       iord3[31] =  33;
       iord3[32] =  32;
       iord3[33] =  31;
       iord3[34] =  34;
       iord3[35] =  35;
       iord3[36] =  38;
       iord3[37] =  37;
       iord3[38] =  36;
       iord3[39] =  39;
       iord3[40] =  43;
       iord3[41] =  41;
       iord3[42] =  42;
       iord3[43] =  40;
       iord3[44] =  44;
       iord3[45] =  45;
       iord3[46] =  51;
       iord3[47] =  2;
       iord3[48] =  48;
       iord3[49] =  49;
       iord3[50] =  50;
       iord3[51] =  46;

       ik1[0] = gK1;
       ik2[0] = gK2;
       ik3[0] = gK3;
       ik4[0] = gK4;

       for (icon1 =0; icon1<7; icon1++){
            ik1[icon1+1] = ik1[icon1] >>  7;
            ik2[icon1+1] = ik2[icon1] >>  7;
            ik3[icon1+1] = ik3[icon1] >>  7;
            ik4[icon1+1] = ik4[icon1] >>  7;
       } // for

       //tomo el bloque de memoria


       for (icon1 = 0; icon1< 102; icon1++){
           ushbloque_total[icon1] = cBloqueOrigen[icon1+iInicio];

       } //for

       //RATONBLOQUE primera permutacion
       for (icon1 =0; icon1<52; icon1++){
           // Starts with iord3, the table EncCas1 applies last; since each table is its own
           // inverse, applying it again undoes it.
           ushbloque_temp[icon1] = ushbloque_total[iord3[icon1]];
           ushbloque_temp[icon1+50] = ushbloque_total[iord3[icon1]+50];
       } // for

       for (icon1 = 0; icon1< 102; icon1++){
           ushbloque_total[icon1] = ushbloque_temp[icon1];
       } // for

        //AINSERMEM BOCADO
       for (icon1 = 0; icon1<102; icon1++){
            // Subtracts the per-segment ik[6] values that EncCas1 added, modulo 65536.
            if (icon1 < 27){ushbloque_total2[icon1] = fLoWord(ushbloque_total[icon1]-ik4[6]);}
            else if (icon1 < 53) {ushbloque_total2[icon1] = fLoWord(ushbloque_total[icon1]-ik2[6]);}
            else if (icon1 < 79) { ushbloque_total2[icon1] = fLoWord(ushbloque_total[icon1]-ik3[6]);}
            else if (icon1 < 105) { ushbloque_total2[icon1]= fLoWord(ushbloque_total[icon1]-ik1[6]);}

            if (icon1 < 30) {
               ik1[7] = ik1[7] + 9;
               ik2[7] = ik2[7] + 9;
               ik3[7] = ik3[7] + 9;
               ik4[7] = ik4[7] + 9;
            } //if
            else {
                ik1[7] = ik1[7]+3;
                ik2[7] = ik2[7]+3;
                ik3[7] = ik3[7]+3;
                ik4[7] = ik4[7]+3;
            }
       } //for

        //rota el bloque 51 posiciones
       icon2 = 0;
       // The half rotation undoes itself, matching the rotation in EncCas1.
       for (icon1 = 51; icon1<102; icon1++){
           ushbloque_temp[icon2] = ushbloque_total2[icon1];
           icon2++;
       } //for

       icon2 = 51;
       for (icon1 = 0; icon1<51; icon1++){
           ushbloque_temp[icon2] = ushbloque_total2[icon1];
           icon2++;
       } //for

       for (icon1 = 0; icon1<102; icon1++){
           ushbloque_total2[icon1] =  ushbloque_temp[icon1];
       } //for

        //RATONPERMUT invierte
       icon2 = 0;
       // This reversal undoes the one EncCas1 makes just before its rotation.
       for (icon1 = 101; icon1>-1; icon1--){
         ushbloque_total3[icon2] = ushbloque_total2[icon1];
         icon2++;
       } //for

        //AINSERMEM BOCADO
       for (icon1 = 0; icon1<102; icon1++){
            // Subtracts the per-segment ik[5] values; the reversals on either side match the pair
            // around EncCas1's ik[5] step.
            if (icon1 < 27){ushbloque_total4[icon1]= fLoWord(ushbloque_total3[icon1]-ik4[5]);}
            else if (icon1 < 53) {ushbloque_total4[icon1]= fLoWord(ushbloque_total3[icon1]-ik2[5]);}
            else if (icon1 < 79) { ushbloque_total4[icon1]= fLoWord(ushbloque_total3[icon1]-ik3[5]);}
            else if (icon1 < 105) { ushbloque_total4[icon1] = fLoWord(ushbloque_total3[icon1]-ik1[5]);}


            if (icon1 < 30) {
               ik1[7] = ik1[7] + 9;
               ik2[7] = ik2[7] + 9;
               ik3[7] = ik3[7] + 9;
               ik4[7] = ik4[7] + 9;
            } //if
            else {
                ik1[7] = ik1[7]+3;
                ik2[7] = ik2[7]+3;
                ik3[7] = ik3[7]+3;
                ik4[7] = ik4[7]+3;
            }

       } //for

       //RATONPERMUT invierte
       icon2 = 0;
       for (icon1 = 101; icon1>-1; icon1--){
         ushbloque_total5[icon2] = ushbloque_total4[icon1];
         icon2++;
       } //for

       //RATONBLOQUE
       for (icon1 =0; icon1<52; icon1++){
           // Reapplying the iord2 swaps undoes EncCas1's second reordering.
           ushbloque_temp[icon1] = ushbloque_total5[iord2[icon1]];
           ushbloque_temp[icon1+50] = ushbloque_total5[iord2[icon1]+50];
       } // for

        for (icon1 =0; icon1< 102; icon1++){
           ushbloque_total5[icon1] = ushbloque_temp[icon1];
        } // for

        //AINSERMEM BOCADO
       for (icon1 = 0; icon1<102; icon1++){
            // Subtracts the per-segment ik[3] values, the last additions EncCas1 made before its
            // second reordering.
            if (icon1 < 27){ushbloque_total6[icon1] = fLoWord(ushbloque_total5[icon1]-ik4[3]);}
            else if (icon1 < 53) {ushbloque_total6[icon1] = fLoWord(ushbloque_total5[icon1]-ik2[3]);}
            else if (icon1 < 79) { ushbloque_total6[icon1] = fLoWord(ushbloque_total5[icon1]-ik3[3]);}
            else if (icon1 < 105) { ushbloque_total6[icon1] = fLoWord(ushbloque_total5[icon1]-ik1[3]);}


            if (icon1 < 30) {
               ik1[7] = ik1[7] + 9;
               ik2[7] = ik2[7] + 9;
               ik3[7] = ik3[7] + 9;
               ik4[7] = ik4[7] + 9;
            } //if
            else {
                ik1[7] = ik1[7]+3;
                ik2[7] = ik2[7]+3;
                ik3[7] = ik3[7]+3;
                ik4[7] = ik4[7]+3;
            }

       } //for

       //RATONPERMUT invierte
       icon2 = 0;
       // EncCas1 reversed and then added ik2[3]. Here the reversal comes first, and since every
       // slot gets the same amount, the order does not affect the result.
       for (icon1 = 101; icon1>-1; icon1--){
         ushbloque_total[icon2] = ushbloque_total6[icon1];
         icon2++;
       } //for

        //AINSER BOCADO
        for (icon1 = 0; icon1<102; icon1++){
            // Subtracts ik2[3] from every slot, undoing EncCas1's first addition.
            ushbloque_total6[icon1] = fLoWord(ushbloque_total[icon1]-ik2[3]);
       } //for


       //RATONBLOQUE
       for (icon1 =0; icon1<52; icon1++){
           // iord1 undoes EncCas1's first reordering, and the result goes straight to
           // cBloqueDestino at iInicio.
           ushbloque_temp[icon1] = ushbloque_total6[iord1[icon1]];
           ushbloque_temp[icon1+50] = ushbloque_total6[iord1[icon1]+50];
       } // for

       for (icon2=0;icon2<102;icon2++){
           cBloqueDestino[icon2+iInicio] = (ushbloque_temp[icon2]);
       } //for
   }

}
