/*
 * Static helper that turns a metre count into distance text; the private constructor means it is
 * never instantiated.
 */
package com.amap.api.col.routeguide;

import java.util.Locale;

final class DistanceFormatter {
   private DistanceFormatter() {
   }

   /**
    * Whole metres under 1000 m ("850米"), else kilometres with one decimal ("12.3公里").
    */
   static String formatDistance(int metres) {
      if(metres < 1000) {
         return metres + "米";
      }

      // Locale.US keeps the decimal mark a dot on any device, so 12345 m gives "12.3公里".
      return String.format(Locale.US, "%.1f公里", metres / 1000.0);
   }
}
