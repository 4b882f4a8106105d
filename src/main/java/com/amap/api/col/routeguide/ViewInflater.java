/*
 * Static wrapper that inflates a layout resource through the context's LayoutInflater.
 */
package com.amap.api.col.routeguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

final class ViewInflater {
   private ViewInflater() {
   }

   /**
    * Inflates the layout from the context's inflater, attached to root when root is given.
    */
   static View inflate(Context context, int layoutRes, ViewGroup root) {
      // With a non-null root, the two-argument inflate attaches the new view to root and returns
      // root, not the inflated view; with a null root it returns the inflated view.
      return LayoutInflater.from(context).inflate(layoutRes, root);
   }
}
