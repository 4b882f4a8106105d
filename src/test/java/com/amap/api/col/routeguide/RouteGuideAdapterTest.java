/*
 * Robolectric tests that drive RouteGuideAdapter through a real ExpandableListView. Helpers build
 * groups and segments, wrap them in an adapter set on the list, and then inspect the inflated rows
 * by view id. Icons are checked through the resource id their background drawable was created
 * from, text through TextView contents, and layout through visibility.
 */
package com.amap.api.col.routeguide;

import static com.amap.api.navi.R.drawable.*;
import static com.amap.api.navi.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.amap.api.navi.model.AMapNaviRouteGuideGroup;
import com.amap.api.navi.model.AMapNaviRouteGuideSegment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteGuideAdapterTest {
   /**
    * Acts as the parent passed to getGroupView and getChildView, and holds the adapter under test.
    */
   private final ExpandableListView list = new ExpandableListView(RuntimeEnvironment.getApplication());

   private static AMapNaviRouteGuideSegment segment(int type, String description) {
      AMapNaviRouteGuideSegment segment = new AMapNaviRouteGuideSegment();
      segment.setStepIconType(type);
      segment.setDescription(description);
      return segment;
   }

   private static AMapNaviRouteGuideGroup group(String name, int type, int len, int lights, AMapNaviRouteGuideSegment... segments) {
      AMapNaviRouteGuideGroup group = new AMapNaviRouteGuideGroup();
      group.setGroupName(name);
      group.setGroupIconType(type);
      group.setGroupLen(len);
      group.setTrafficLightsCount(lights);
      // Copied into an ArrayList because Arrays.asList is fixed-size, and some tests later add
      // segments through getSegments().
      group.setSegments(new ArrayList<AMapNaviRouteGuideSegment>(Arrays.asList(segments)));
      return group;
   }

   private RouteGuideAdapter adapter(AMapNaviRouteGuideGroup... groups) {
      // The groups array may contain null, which the null-row test uses.
      RouteGuideAdapter adapter = new RouteGuideAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(groups));
      this.list.setAdapter(adapter);
      return adapter;
   }

   private static int icon(View row, int id) {
      // Needs a non-null background, so rows expected to have no icon are checked with assertNull
      // instead.
      return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
   }

   private static String text(View row, int id) {
      return ((TextView)row.findViewById(id)).getText().toString();
   }

   private static int shown(View row, int id) {
      return row.findViewById(id).getVisibility();
   }

   @Test
   public void listGivesGroupsSegmentsAndPositionIds() {
      AMapNaviRouteGuideSegment left = segment(2, "左转");
      AMapNaviRouteGuideGroup road = group("长安街", 2, 1200, 1, segment(9, "直行"), left);
      RouteGuideAdapter adapter = adapter(group("家", -1, 0, 0, segment(9, "出发")), road, group("天安门", -2, 0, 0));

      // Group and child counts come from the list sizes: the end group has no segments and reports
      // 0.
      assertEquals(3, adapter.getGroupCount());
      assertEquals(2, adapter.getChildrenCount(1));
      assertEquals(0, adapter.getChildrenCount(2));
      assertSame(road, adapter.getGroup(1));
      assertSame(left, adapter.getChild(1, 1));
      // Ids are simply positions: group 2 gives 2, and child 1 of group 1 gives 1.
      assertEquals(2L, adapter.getGroupId(2));
      assertEquals(1L, adapter.getChildId(1, 1));
      assertFalse(adapter.hasStableIds());
      assertFalse(adapter.isChildSelectable(1, 1));
   }

   @Test
   public void groupRowShowsDetailAndArrowByLengthLightsAndExpansion() {
      RouteGuideAdapter adapter = adapter(group("长安街", 5, 12345, 3), group("辅路", 3, 850, 0));
      View row = adapter.getGroupView(0, true, null, this.list);

      assertEquals(amap_navi_action5, icon(row, navi_sdk_iv_groupIcon));
      assertEquals("长安街", text(row, navi_sdk_tv_groupName));
      // 12345 m is over 1000, so it shows as 12.3公里, followed by the light count because it is
      // non-zero.
      assertEquals("12.3公里 红绿灯3个", text(row, navi_sdk_tv_groupDetail));
      assertEquals(View.GONE, shown(row, navi_sdk_tv_before));
      assertEquals(View.GONE, shown(row, navi_sdk_tv_after));
      assertEquals(amap_navi_up, icon(row, navi_sdk_iv_action));
      assertEquals(View.GONE, shown(row, navi_sdk_line));

      row = adapter.getGroupView(1, false, null, this.list);
      // With zero lights the light text is dropped, but the trailing space after "850米" stays.
      assertEquals("850米 ", text(row, navi_sdk_tv_groupDetail));
      // Collapsed rows show the down arrow and the divider line, while expanded rows show the up
      // arrow and hide the line.
      assertEquals(amap_navi_down, icon(row, navi_sdk_iv_action));
      assertEquals(View.VISIBLE, shown(row, navi_sdk_line));
   }

   @Test
   public void startAndEndRowsShowLabelsAroundNameWithoutDetailOrArrow() {
      RouteGuideAdapter adapter = adapter(group("家", -1, 0, 0), group("天安门", -2, 0, 0));
      View row = adapter.getGroupView(0, false, null, this.list);

      assertEquals(amap_navi_action_start, icon(row, navi_sdk_iv_groupIcon));
      // The start row wraps the name as "从" + name + "出发" and hides the detail text and the arrow.
      assertEquals("从家出发", text(row, navi_sdk_tv_before) + text(row, navi_sdk_tv_groupName) + text(row, navi_sdk_tv_after));
      assertEquals(View.GONE, shown(row, navi_sdk_tv_groupDetail));
      assertEquals(View.GONE, shown(row, navi_sdk_iv_action));

      // the recycled start row becomes the end row
      assertSame(row, adapter.getGroupView(1, false, row, this.list));
      // Reusing the start row checks that the adapter resets the after label and icon instead of
      // leaving the start state behind.
      assertEquals(amap_navi_action_end, icon(row, navi_sdk_iv_groupIcon));
      assertEquals("到达天安门", text(row, navi_sdk_tv_before) + text(row, navi_sdk_tv_groupName));
      assertEquals(View.GONE, shown(row, navi_sdk_tv_after));
      assertEquals(View.GONE, shown(row, navi_sdk_iv_action));
   }

   @Test
   public void segmentRowShowsIconDescriptionAndDividerOnlyUnderLastChild() {
      RouteGuideAdapter adapter = adapter(group("长安街", 2, 1200, 0, segment(7, "右前方"), segment(8, "左后方")));
      View first = adapter.getChildView(0, 0, false, null, this.list);

      assertEquals(amap_navi_action7, icon(first, navi_sdk_iv_childIcon));
      assertEquals("右前方", text(first, navi_sdk_tv_childDetail));
      assertEquals(View.GONE, shown(first, navi_sdk_line));
      // Only the child passed with isLastChild true shows the divider.
      assertEquals(View.VISIBLE, shown(adapter.getChildView(0, 1, true, null, this.list), navi_sdk_line));
   }

   @Test
   public void iconFollowsTypeTableAboveFifteenEntryNineAndNegatives() {
      // Index i holds the expected icon for type i - 3: types -3, 0 and 1 give action0, -2 gives
      // end, -1 gives start, 2 to 14 give their own icons, and 15 and 16 give action9.
      int[] expected = {amap_navi_action0, amap_navi_action_end, amap_navi_action_start, amap_navi_action0, amap_navi_action0,
            amap_navi_action2, amap_navi_action3, amap_navi_action4, amap_navi_action5, amap_navi_action6, amap_navi_action7,
            amap_navi_action8, amap_navi_action9, amap_navi_action10, amap_navi_action11, amap_navi_action12, amap_navi_action13,
            amap_navi_action14, amap_navi_action9, amap_navi_action9};
      AMapNaviRouteGuideGroup road = group("长安街", 2, 1200, 0);
      // Adds 20 children, types -3 to 16, so child index equals type + 3.
      for(int type = -3; type <= 16; ++type) {
         road.getSegments().add(segment(type, "路"));
      }

      RouteGuideAdapter adapter = adapter(road);
      for(int i = 0; i < expected.length; ++i) {
         assertEquals("type " + (i - 3), expected[i], icon(adapter.getChildView(0, i, false, null, this.list), navi_sdk_iv_childIcon));
      }
   }

   @Test
   public void nullGroupOrSegmentGivesBareRow() {
      AMapNaviRouteGuideGroup road = group("长安街", 2, 1200, 0);
      road.getSegments().add(null);
      // A null group at position 0 and a null segment at child 0 of group 1 must both give a row
      // with empty text and no icon background, rather than a crash.
      RouteGuideAdapter adapter = adapter(null, road);

      View row = adapter.getGroupView(0, false, null, this.list);
      assertEquals("", text(row, navi_sdk_tv_groupName));
      assertNull(row.findViewById(navi_sdk_iv_groupIcon).getBackground());
      row = adapter.getChildView(1, 0, true, null, this.list);
      assertEquals("", text(row, navi_sdk_tv_childDetail));
      assertNull(row.findViewById(navi_sdk_iv_childIcon).getBackground());
   }
}
