/*
 * View helpers that tolerate null. The find methods return null when the activity or parent is
 * null or the id is not found. The require variants run the same lookup but throw
 * NullPointerException instead of returning null.
 */
package app.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class ViewUtils {
   /**
    * Returns the view unchanged and throws NullPointerException for null; both require lookups end
    * here.
    */
   public static View requireView(View v) {
      if (v == null) {
         throw new NullPointerException();
      } else {
         return v;
      }
   }

   public static <T extends View> T findActivityView(Activity activity, int resId) {
      T view;
      if (activity == null) {
         view = null;
      } else {
         view = activity.findViewById(resId);
      }
      return view;
   }

   /**
    * The visibility check runs on the calling thread, and only a differing value posts the change
    * to the main looper; a null view does nothing.
    */
   public static void setVisibilityOnMainThread(View view, int visibility) {
      if (view != null && visibility != view.getVisibility()) {
         new Handler(Looper.getMainLooper()).post(() -> view.setVisibility(visibility));
      }
   }

   public static <T extends View> T requireActivityView(Activity activity, int resId) {
      T view;
      if (activity == null) {
         view = null;
      } else {
         view = activity.findViewById(resId);
      }
      return (T) requireView(view);
   }

   public static <T extends View> T findChildView(View parent, int resId) {
      T view;
      if (parent == null) {
         view = null;
      } else {
         view = parent.findViewById(resId);
      }
      return view;
   }

   public static <T extends View> T requireChildView(View parent, int resId) {
      T view;
      if (parent == null) {
         view = null;
      } else {
         view = parent.findViewById(resId);
      }
      return (T) requireView(view);
   }
}
