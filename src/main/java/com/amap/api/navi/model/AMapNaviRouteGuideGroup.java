/*
 * Mutable data holder for one guide group, filled through setters and read through getters with no
 * validation. The segments list is kept as the same reference it was given, so adding to the list
 * returned by getSegments() changes the group itself, which the adapter test relies on.
 */
package com.amap.api.navi.model;

import java.util.List;

/**
 * One group of a route's guide: a named stretch with its length, its traffic lights and the
 * segments under it. An icon type of -1 marks the start group, -2 the end group.
 */
public class AMapNaviRouteGuideGroup {
   private String groupName;
   /**
    * Besides -1 and -2, the test shows other values picking turn icons the same way segment step
    * types do.
    */
   private int groupIconType;
   private int groupLen;
   private int trafficLightsCount;
   /**
    * May be empty; a group with no segments reports zero children in the adapter.
    */
   private List<AMapNaviRouteGuideSegment> segments;

   public String getGroupName() {
      return this.groupName;
   }

   public void setGroupName(String groupName) {
      this.groupName = groupName;
   }

   public int getGroupIconType() {
      return this.groupIconType;
   }

   public void setGroupIconType(int groupIconType) {
      this.groupIconType = groupIconType;
   }

   /** The group's length in metres. */
   public int getGroupLen() {
      return this.groupLen;
   }

   public void setGroupLen(int groupLen) {
      this.groupLen = groupLen;
   }

   public int getTrafficLightsCount() {
      return this.trafficLightsCount;
   }

   public void setTrafficLightsCount(int trafficLightsCount) {
      this.trafficLightsCount = trafficLightsCount;
   }

   public List<AMapNaviRouteGuideSegment> getSegments() {
      return this.segments;
   }

   public void setSegments(List<AMapNaviRouteGuideSegment> segments) {
      this.segments = segments;
   }
}
