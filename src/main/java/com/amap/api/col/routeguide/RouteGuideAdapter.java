/*
 * Adapts a list of route guide groups, each holding a list of segments, to an expandable list:
 * groups become header rows and segments become child rows. Both view methods reuse a recycled row
 * through a holder kept in its tag, inflate a new layout only when none is passed, then fill it
 * from the item at the given position. Icon types become drawables through resolveIconRes, and the
 * types -1 and -2 switch the header to a start or end layout. Any error while building or filling
 * a row is printed and the row is returned as it stands.
 */
package com.amap.api.col.routeguide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.navi.R;
import com.amap.api.navi.model.AMapNaviRouteGuideGroup;
import com.amap.api.navi.model.AMapNaviRouteGuideSegment;

import java.util.List;

public final class RouteGuideAdapter extends BaseExpandableListAdapter {
   private Context context;
   private List<AMapNaviRouteGuideGroup> groups;
   /**
    * Indexed directly by icon types 0 to 15. Entries 0 and 1 share one drawable, and entry 15
    * reuses the one at index 9, which resolveIconRes also uses for every type above 15.
    */
   private int[] guideIcons = new int[]{R.drawable.amap_navi_action0, R.drawable.amap_navi_action0, R.drawable.amap_navi_action2, R.drawable.amap_navi_action3, R.drawable.amap_navi_action4, R.drawable.amap_navi_action5, R.drawable.amap_navi_action6, R.drawable.amap_navi_action7, R.drawable.amap_navi_action8, R.drawable.amap_navi_action9, R.drawable.amap_navi_action10, R.drawable.amap_navi_action11, R.drawable.amap_navi_action12, R.drawable.amap_navi_action13, R.drawable.amap_navi_action14, R.drawable.amap_navi_action9};

   /**
    * The list is stored by reference, so each call reads its current contents; a null list makes
    * every count and lookup throw.
    */
   public RouteGuideAdapter(Context context, List<AMapNaviRouteGuideGroup> groups) {
      this.context = context;
      this.groups = groups;
   }

   @Override
   public final int getGroupCount() {
      return this.groups.size();
   }

   @Override
   public final int getChildrenCount(int groupPosition) {
      // Unlike getChildView, this call catches nothing, so a null group or a null segment list
      // throws here.
      return this.groups.get(groupPosition).getSegments().size();
   }

   @Override
   public final Object getGroup(int groupPosition) {
      return this.groups.get(groupPosition);
   }

   @Override
   public final Object getChild(int groupPosition, int childPosition) {
      return this.groups.get(groupPosition).getSegments().get(childPosition);
   }

   @Override
   public final long getGroupId(int groupPosition) {
      // Ids are just positions, and hasStableIds returns false, so the list view does not rely on
      // them across data changes.
      return (long)groupPosition;
   }

   @Override
   public final long getChildId(int groupPosition, int childPosition) {
      // Only the child position is used, so children at the same index in different groups share
      // an id.
      return (long)childPosition;
   }

   @Override
   public final boolean hasStableIds() {
      return false;
   }

   @Override
   public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
      RouteGuideAdapter.GroupHolder holder;
      TextView label;
      int textRes;
      try {
         if(convertView != null) {
            // The tag is cast without a check, so a recycled row must have been built by this
            // method.
            holder = (RouteGuideAdapter.GroupHolder)convertView.getTag();
         } else {
            convertView = ViewInflater.inflate(this.context, R.layout.amap_navi_lbs_naviguide_item_group, (ViewGroup)null);
            holder = new RouteGuideAdapter.GroupHolder();
            holder.groupIcon = (ImageView)convertView.findViewById(R.id.navi_sdk_iv_groupIcon);
            holder.before = (TextView)convertView.findViewById(R.id.navi_sdk_tv_before);
            holder.groupName = (TextView)convertView.findViewById(R.id.navi_sdk_tv_groupName);
            holder.after = (TextView)convertView.findViewById(R.id.navi_sdk_tv_after);
            holder.groupDetail = (TextView)convertView.findViewById(R.id.navi_sdk_tv_groupDetail);
            holder.action = (ImageView)convertView.findViewById(R.id.navi_sdk_iv_action);
            holder.line = convertView.findViewById(R.id.navi_sdk_line);
            convertView.setTag(holder);
         }
      } catch (Throwable e) {
         e.printStackTrace();
         // If inflation failed, convertView can still be null when it is returned here.
         return convertView;
      }

      AMapNaviRouteGuideGroup group;
      try {
         group = this.groups.get(groupPosition);
         // A null group leaves a recycled row showing whatever it held before.
         if(group != null) {
            int iconType = group.getGroupIconType();
            holder.groupIcon.setBackgroundResource(this.resolveIconRes(iconType));
            holder.groupName.setText(group.getGroupName());
            // -1 marks the start group, -2 the end group
            if(iconType != -1 && iconType != -2) {
               holder.before.setVisibility(View.GONE);
               holder.after.setVisibility(View.GONE);
               holder.groupDetail.setVisibility(View.VISIBLE);
               StringBuilder detail = new StringBuilder();
               // Example: a group with three traffic lights shows its formatted length, a space,
               // then the count 3 inside the lights label; with zero lights only the length and
               // the space remain.
               detail.append(DistanceFormatter.formatDistance(group.getGroupLen())).append(" ");
               if(group.getTrafficLightsCount() > 0) {
                  detail.append("红绿灯").append(group.getTrafficLightsCount()).append("个");
               }

               holder.groupDetail.setText(detail.toString());
               holder.action.setVisibility(View.VISIBLE);
               // The expanded header hides its divider, because the divider is drawn under the
               // group's last child instead; the collapsed header shows it along with the down
               // arrow.
               if(isExpanded) {
                  holder.action.setBackgroundResource(R.drawable.amap_navi_up);
                  holder.line.setVisibility(View.GONE);
               } else {
                  holder.action.setBackgroundResource(R.drawable.amap_navi_down);
                  holder.line.setVisibility(View.VISIBLE);
               }

               return convertView;
            } else {
               holder.groupDetail.setVisibility(View.GONE);
               holder.action.setVisibility(View.GONE);
               holder.before.setVisibility(View.VISIBLE);
               // The start row shows the from label before the group name and the depart label
               // after it. The end row shows only the arrive label, placed before the name.
               if(iconType == -1) {
                  holder.before.setText(this.context.getResources().getString(R.string.amap_navi_from));
                  holder.after.setVisibility(View.VISIBLE);
                  label = holder.after;
                  textRes = R.string.amap_navi_depart;
               } else {
                  holder.after.setVisibility(View.GONE);
                  label = holder.before;
                  textRes = R.string.amap_navi_arrive;
               }

               label.setText(this.context.getResources().getString(textRes));
            }
         }
      } catch (Throwable e) {
         e.printStackTrace();
         return convertView;
      }

      return convertView;
   }

   @Override
   public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
      RouteGuideAdapter.ChildHolder holder;
      try {
         if(convertView != null) {
            holder = (RouteGuideAdapter.ChildHolder)convertView.getTag();
         } else {
            convertView = ViewInflater.inflate(this.context, R.layout.amap_navi_lbs_naviguide_item_child, (ViewGroup)null);
            holder = new RouteGuideAdapter.ChildHolder();
            holder.icon = (ImageView)convertView.findViewById(R.id.navi_sdk_iv_childIcon);
            holder.detail = (TextView)convertView.findViewById(R.id.navi_sdk_tv_childDetail);
            holder.line = convertView.findViewById(R.id.navi_sdk_line);
            convertView.setTag(holder);
         }
      } catch (Throwable e) {
         e.printStackTrace();
         return convertView;
      }

      AMapNaviRouteGuideSegment segment;
      try {
         segment = this.groups.get(groupPosition).getSegments().get(childPosition);
         if(segment != null) {
            // Segments use the same icon mapping as groups, so -1 and -2 would also give the start
            // and end icons here.
            holder.icon.setBackgroundResource(this.resolveIconRes(segment.getStepIconType()));
            holder.detail.setText(segment.getDescription());
         }

         View line = holder.line;
         int visibility;
         // Only the last child shows its divider, which closes off an expanded group.
         if(isLastChild) {
            visibility = View.VISIBLE;
         } else {
            visibility = View.GONE;
         }

         line.setVisibility(visibility);
      } catch (Throwable e) {
         e.printStackTrace();
         return convertView;
      }

      return convertView;
   }

   @Override
   public final boolean isChildSelectable(int groupPosition, int childPosition) {
      // Returning false means tapping a segment row selects nothing.
      return false;
   }

   /**
    * Maps an icon type to a drawable. Types 0 to 15 index guideIcons, above 15 use index 9, -1 and
    * -2 give the start and end icons, and any other negative keeps the default. For example, 20
    * gives guideIcons[9], 7 gives guideIcons[7], and -3 gives action0.
    */
   private int resolveIconRes(int iconType) {
      int iconRes = R.drawable.amap_navi_action0;

      try {
         if(iconType > 15) {
            iconRes = this.guideIcons[9];
         } else if(iconType < 0) {
            if(iconType == -1) {
               iconRes = R.drawable.amap_navi_action_start;
            } else if(iconType == -2) {
               iconRes = R.drawable.amap_navi_action_end;
            }
         } else {
            iconRes = this.guideIcons[iconType];
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return iconRes;
   }

   /**
    * Holds the views found once for each inflated header row, so a recycled row needs no new
    * lookups.
    */
   static final class GroupHolder {
      TextView after;
      TextView before;
      ImageView action;
      ImageView groupIcon;
      TextView groupName;
      TextView groupDetail;
      View line;
   }

   /**
    * Holds the icon, text and divider found once for each inflated segment row.
    */
   static final class ChildHolder {
      TextView detail;
      ImageView icon;
      View line;
   }
}
