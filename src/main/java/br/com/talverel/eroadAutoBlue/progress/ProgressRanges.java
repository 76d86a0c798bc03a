/*
 * Maps each roadbook page to the span of positions it covers and finds the page whose span holds a
 * given position. A position is one int packed by toBlueIndex from a trc and a km. Packed values
 * therefore compare by trc first, then km, as long as trc stays below 2048 and km is non-negative
 * and below 2^20. rangeAt takes a page's end from its own entry and its start from the previous
 * entry. The two searches call it page by page, moving away from a current page.
 */
package br.com.talverel.eroadAutoBlue.progress;

import br.com.talverel.eroadAutoBlue.bean.ViewPanel;
import br.com.talverel.model.DisplayState;
import br.com.talverel.model.RoadBookReader;

public final class ProgressRanges {
   //@formatter:off

   // trecho nos bits altos e km nos 20 bits baixos
   public static int toBlueIndex(int trc, int km)
   {
      // trc fills bits 20 and up and km is masked to the low 20 bits, so a km over 1048575 wraps.
      // Example: trc 3 and km 1500 give 0x300000 + 0x5DC = 0x3005DC.
      return (trc << 20 & ~0x000FFFFF) + (km & 0x000FFFFF);
   }

   /**
    * Indexes outside the page list, and inactive entries, leave the values set by resetEnd and
    * resetStart in place.
    */
   public static ViewPanel rangeAt(int ind)
   {
      ViewPanel viewPanel = new ViewPanel();

      if (ind < 0)
      {
         viewPanel.resetEnd();
      }
      else
      {
         if (ind > RoadBookReader.getPageCount() - 1)
         {
            viewPanel.resetEnd();
         }
         else
         {
            viewPanel.resetEnd();

            DisplayState attackData = RoadBookReader.getEntry(ind);

            if (attackData.active)
            {
               // A visible entry ends at km 0, otherwise at its own km. The last page ends at
               // 999999, so its span covers any km of its trc up to that value.
               int kmSaida = (attackData.visible ? 0 : attackData.km);

               if (ind == RoadBookReader.getPageCount() - 1)
                  kmSaida = 999999; // última: usando como limite de referência

               viewPanel.endTrc = attackData.trc;
               viewPanel.endKm = kmSaida;
               viewPanel.endIndex = toBlueIndex(viewPanel.endTrc, viewPanel.endKm);
            }
         }
      }

      int indAnterior = ind - 1;

      if (indAnterior < 0)
      {
         viewPanel.resetStart();
      }
      else
      {
         if (indAnterior > RoadBookReader.getPageCount() - 1)
         {
            viewPanel.resetStart();
         }
         else
         {
            viewPanel.resetStart();

            DisplayState attackData = RoadBookReader.getEntry(indAnterior);

            if (attackData.active)
            {
               int kmEntrada = (attackData.visible ? 0 : attackData.km);

               // When the previous entry is entry 0, its km counts as 0, so page 1 starts at km 1.
               if (indAnterior == 0)
                  kmEntrada = 0; // primeira não tinha trecho anterior

               // ignorando o primeiro km
               kmEntrada++;

               // The start is one km past the previous entry's km, so the boundary km belongs only
               // to the earlier page. Example: a previous entry with trc 2 and km 350, not
               // visible, gives start km 351 and startIndex 0x20015F.
               viewPanel.startTrc = attackData.trc;
               viewPanel.startKm = kmEntrada;
               viewPanel.startIndex = toBlueIndex(viewPanel.startTrc, viewPanel.startKm);
            }
         }
      }

      return viewPanel;
   }

   // Retornando -1 quando não encontrou
   public static int searchForward(int iNumBuscaTrcKm, int posiAtual)
   {
      ViewPanel _rangeCheck = new ViewPanel();

      // Starts after the current page and returns the first page whose span contains the target,
      // bounds included, so the nearest later match wins. Each step reads two entries again
      // through rangeAt.
      for (int i = (posiAtual + 1); i < RoadBookReader.getPageCount(); i++)
      {
         _rangeCheck = rangeAt(i);

         // mensagens de depuração, não registradas
         StringBuilder msg = new StringBuilder();
         msg.append("BUSCA ");
         msg.append("ind=" + i);
         msg.append(" INI=");
         msg.append(" Trc=" + _rangeCheck.startTrc);
         msg.append(" Km=" + _rangeCheck.startKm);
         msg.append(" iB=0x" + Integer.toHexString(_rangeCheck.startIndex));
         msg.append(" FIM=");
         msg.append(" Trc=" + _rangeCheck.endTrc);
         msg.append(" Km=" + _rangeCheck.endKm);
         msg.append(" iB=0x" + Integer.toHexString(_rangeCheck.endIndex));

         if (iNumBuscaTrcKm >= _rangeCheck.startIndex &&
             iNumBuscaTrcKm <= _rangeCheck.endIndex)
         {  // próxima página é a indicada
            StringBuilder msgFound = new StringBuilder();
            msgFound.append(" ACHOU BREAK");
            msgFound.append(" indLista" + i);
            msgFound.append(" INI");
            msgFound.append(" iB=0x" + Integer.toHexString(_rangeCheck.startIndex));
            msgFound.append(" FIM");
            msgFound.append(" iB=0x" + Integer.toHexString(_rangeCheck.endIndex));
            msgFound.append(" iNumBuscaTrcKm=" + Integer.toHexString(iNumBuscaTrcKm));
            return i; //  achou exato
         }
      }

      return -1;  // não localizou na lista
   }

   // Retornando -1 quando não encontrou
   public static int searchBackward(int iNumBuscaTrcKm, int posiAtual)
   {
      ViewPanel _rangeCheck = new ViewPanel();

      // Uses the same containment test, walking from the page before the current one down to page
      // 0, so the nearest earlier match wins.
      for (int i = (posiAtual - 1); i >= 0; i--)
      {
         _rangeCheck = rangeAt(i);

         // mensagens de depuração, não registradas
         StringBuilder msg = new StringBuilder();
         msg.append("BUSCA ");
         msg.append("ind=" + i);
         msg.append(" INI=");
         msg.append(" Trc=" + _rangeCheck.startTrc);
         msg.append(" Km=" + _rangeCheck.startKm);
         msg.append(" iB=0x" + Integer.toHexString(_rangeCheck.startIndex));
         msg.append(" FIM=");
         msg.append(" Trc=" + _rangeCheck.endTrc);
         msg.append(" Km=" + _rangeCheck.endKm);
         msg.append(" iB=0x" + Integer.toHexString(_rangeCheck.endIndex));

         if (iNumBuscaTrcKm >= _rangeCheck.startIndex &&
             iNumBuscaTrcKm <= _rangeCheck.endIndex)
         {  // próxima página é a indicada
            StringBuilder msgFound = new StringBuilder();
            msgFound.append(" ACHOU BREAK");
            msgFound.append(" indLista" + i);
            msgFound.append(" INI");
            msgFound.append(" iB=0x" + Integer.toHexString(_rangeCheck.startIndex));
            msgFound.append(" FIM");
            msgFound.append(" iB=0x" + Integer.toHexString(_rangeCheck.endIndex));
            msgFound.append(" iNumBuscaTrcKm=" + Integer.toHexString(iNumBuscaTrcKm));
            return i; //  achou exato
         }
      }

      return -1;  // não localizou na lista
   }


}
