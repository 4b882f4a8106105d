/*
 * Mutable data holder for one guide step, with unchecked setters and plain getters.
 */
package com.amap.api.navi.model;

/**
 * One step of a guide group: its turn icon type and the text that describes it.
 */
public class AMapNaviRouteGuideSegment {
   /**
    * Any int is accepted; the adapter test maps 0 and 1 to action0, 2 to 14 to the matching action
    * icon, and 15 upward to action9.
    */
   private int stepIconType;
   private String description;

   public int getStepIconType() {
      return this.stepIconType;
   }

   public void setStepIconType(int stepIconType) {
      this.stepIconType = stepIconType;
   }

   public String getDescription() {
      return this.description;
   }

   public void setDescription(String description) {
      this.description = description;
   }
}
