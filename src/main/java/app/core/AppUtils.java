/*
 * Static helpers shared across the app. They handle fragments and dialogs after checking that the
 * activity is still alive, and they send runtime permission results back to PermissionCallbacks
 * and to annotated methods. Other helpers cover preference-backed settings, bitmap and view
 * rendering, map geometry bounds, analytics, and RxJava-style hooks with request counting and
 * error routing. Much of this depends on static state that must be assigned before use: appContext
 * and preferences for settings, contextRef for analytics, cityStrings for localized text and
 * mainThreadCheck for checkThread. Errors that cannot be delivered pass through reportError to
 * errorHandler or to the thread's uncaught exception handler.
 */
package app.core;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.GeometryCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.exceptions.CalledFromWorkerThreadException;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.config.CityStrings;
import com.melrivio.carshare.offline.OfflineVehicle;
import com.melrivio.carshare.sdk.MelrivioSdkApplication;
import com.melrivio.carshare.sdk.model.vlg.VlgUserProfile;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.utils.RemoteIconsPathUtils;
import com.melrivio.maps.multimap.common.model.VLGLatLngBounds;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.CompletableObserver;
import io.reactivex.Flowable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableScalarXMap.ScalarDisposable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import org.reactivestreams.Subscriber;
import com.google.gson.Gson;
import kotlin.Result;
import io.reactivex.functions.BiFunction;
import okhttp3.HttpUrl;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.shape.RectangleShape;

public class AppUtils {

    // Optional hooks; a null hook leaves the value unchanged.
    public static volatile BiFunction<? super Completable, ? super CompletableObserver, ? extends CompletableObserver> completableSubscribeHook;
    /**
     * Must be set before checkThread is called; null makes checkThread throw, and false turns the
     * main-thread test off.
     */
    public static Boolean mainThreadCheck;
    public static NoopTracker networkState;
    public static Tracker sessionState;
    /**
     * Context used by the tracking methods; while it is null they return without sending anything.
     */
    public static WeakReference<Context> contextRef;
    /**
     * Backing store for the current profile id; it must be assigned before saveCurrentProfileId or
     * getCurrentProfileId runs.
     */
    public static SharedPreferences preferences;
    /**
     * Lookup used by getLocalizedString to choose per-city, per-language text for a string key.
     */
    public static CityStrings cityStrings;
    public static String pendingToken;
    /** Package of the Custom Tabs browser found by BaseCarshareActivity.openWebPage. */
    public static String customTabsPackage;
    /**
     * Context for the default shared preferences used by the city, offline vehicle, damage report
     * and trip counter helpers.
     */
    public static Context appContext;
    public static volatile Function<Callable<Scheduler>, Scheduler> initSchedulerHook;
    public static volatile Function<Scheduler, Scheduler> schedulerHook;
    /**
     * Receives errors from reportError; when it is null, or when it throws, errors go to the
     * current thread's uncaught exception handler.
     */
    public static volatile Consumer<? super Throwable> errorHandler;
    /**
     * Read by onScheduleHook to wrap each scheduled Runnable.
     */
    public static volatile Function<? super Runnable, ? extends Runnable> scheduleRunnableHook;
    public static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> computationSchedulerHook;
    public static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> singleSchedulerHook;
    public static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> ioSchedulerHook;
    public static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> newThreadSchedulerHook;
    public static volatile Function<? super Scheduler, ? extends Scheduler> computationHook;
    public static volatile Function<? super Scheduler, ? extends Scheduler> ioHook;
    /**
     * Read once per hookFlowable call; the same applies to observableHook and singleHook in their
     * hook methods.
     */
    public static volatile Function<? super Flowable, ? extends Flowable> flowableHook;
    public static volatile Function<? super Observable, ? extends Observable> observableHook;
    public static volatile Function<? super Maybe, ? extends Maybe> maybeHook;
    public static volatile Function<? super Single, ? extends Single> singleHook;
    public static volatile Function<? super Completable, ? extends Completable> completableHook;
    public static volatile BiFunction<? super Flowable, ? super Subscriber, ? extends Subscriber> flowableSubscribeHook;
    public static volatile BiFunction<? super Observable, ? super Observer, ? extends Observer> observableSubscribeHook;
    public static volatile BiFunction<? super Single, ? super SingleObserver, ? extends SingleObserver> singleSubscribeHook;

    /**
     * The transaction is opened before the lookup, but it is committed only when a fragment with
     * the tag exists. commitAllowingStateLoss lets this run after the activity has saved its
     * state, at the cost of losing the removal if that state is restored.
     */
    public static void removeFragment(FragmentManager manager, String fragmentTag) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        Fragment projectListFragment = manager.findFragmentByTag(fragmentTag);
        if (projectListFragment != null) {
            fragmentTransaction
                    .remove(projectListFragment)
                    .setTransition(FragmentTransaction.TRANSIT_NONE)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Returns true only when dialog.show returned normally. Returns false when the activity is
     * finishing or destroyed, or when anything in the show path throws. Before showing, any
     * fragment already under the same tag is removed so that two dialogs never share one tag. If
     * that removal's commit fails with IllegalStateException, usually because state was already
     * saved, the failure is ignored and the show is still attempted.
     */
    public static boolean showDialogSafely(FragmentActivity activity, DialogFragment dialog, String tag) {
        if (!AppUtils.isActivityAlive(activity)) {
            return false;
        }
        try {
            FragmentManager fm = activity.getSupportFragmentManager();
            final Fragment previousFragment = fm.findFragmentByTag(tag);
            if (previousFragment != null) {
                try {
                    fm.beginTransaction().remove(previousFragment).commit();
                } catch (IllegalStateException e) {
                }

            }
            dialog.show(fm, tag);
            return true;
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Walks the ContextWrapper chain from the view's context down through base contexts until it
     * finds an Activity. A context that is not a wrapper ends the walk, and the method throws.
     */
    public static Activity findActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException(String.format("View %s is not attached to an Activity", view));
    }

    /**
     * Reports only whether a DialogFragment is registered under the tag in the support fragment
     * manager; the dialog's window visibility is not checked. A dead activity gives false.
     */
    public static boolean isDialogShowing(FragmentActivity activity, String tag) {
        if (!isActivityAlive(activity)) {
            return false;
        }
        final FragmentManager fm = activity.getSupportFragmentManager();
        final Fragment fragment = fm.findFragmentByTag(tag);

        return fragment instanceof android.support.v4.app.DialogFragment;

    }

    /**
     * Does nothing if the activity is dead or the tag holds no DialogFragment. dismiss throws
     * IllegalStateException once state is saved, and in that case the dialog is dismissed with
     * state loss allowed instead.
     */
    public static void dismissDialog(FragmentActivity activity, String tag) {
        if (!AppUtils.isActivityAlive(activity)) {
            return;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            try {
                ((DialogFragment) fragment).dismiss();
            } catch (IllegalStateException e) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Replaces each newline, carriage return, space, parenthesis and hyphen with an underscore, so
     * "A (b)-c" becomes "A__b__c". Null or empty input returns null.
     */
    public static String sanitizeName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return name.replaceAll("[\\n\\r ()-]", "_");
    }

    /**
     * Uses the view's window token, so the view must be attached to a window for the keyboard to
     * close.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * @param id the current profile's id, not the whole profile object
     */
    public static void saveCurrentProfileId(String id) {
        // commit() writes synchronously, so a read straight after this call sees the new id.
        preferences.edit()
                .putString("CurrentProfileId", id)
                .commit();
    }

    /**
     * Returns null when no id has been saved.
     */
    public static String getCurrentProfileId() {
        return preferences.getString("CurrentProfileId", null);
    }

    public static void saveLastCityId(String cityId) {
        // apply() writes asynchronously. An in-memory read from the same preferences instance
        // still sees the value at once.
        PreferenceManager.getDefaultSharedPreferences(AppUtils.appContext)
                .edit()
                .putString("last_city_id", cityId)
                .apply();
    }

    /**
     * A missing or empty stored value yields a new default OfflineVehicle rather than null. A
     * stored string that is not valid JSON for OfflineVehicle makes Gson throw.
     */
    public static OfflineVehicle loadOfflineVehicle() {
        OfflineVehicle result = new OfflineVehicle();
        String json = PreferenceManager.getDefaultSharedPreferences(appContext).getString("offline_vehicle", "");
        if (!TextUtils.isEmpty(json)) {
            result = new Gson().fromJson(json, OfflineVehicle.class);
        }
        return result;
    }

    public static void clearOfflineVehicle() {
        // Removing the key makes the next loadOfflineVehicle return a fresh default object.
        PreferenceManager.getDefaultSharedPreferences(appContext)
                .edit()
                .remove("offline_vehicle")
                .apply();
    }

    /**
     * Builds a CSS-style rgba() string. Alpha is scaled from 0–255 to 0–1 and printed with at most
     * three decimals. For example, 0x80FF0000 gives 128/255 = 0.50196, so the result is "rgba(255,
     * 0, 0, 0.502)". Locale.US keeps the decimal separator a dot whatever the device locale.
     */
    public static String colorToRgba(int colorIntValue) {
        final DecimalFormat floatFormat0to1 = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        floatFormat0to1.applyPattern("#.###");
        int a = Color.alpha(colorIntValue);
        final float alphaFloat = a / 255f;
        final String alphaStr = floatFormat0to1.format(alphaFloat);
        int rgb = colorIntValue & 0x00FFFFFF;
        int r = Color.red(rgb);
        int g = Color.green(rgb);
        int b = Color.blue(rgb);
        return String.format(Locale.US, "rgba(%d, %d, %d, %s)", r, g, b, alphaStr);
    }

    /**
     * Removes at most two leading hyphens: "--foo" becomes "foo", "-x" becomes "x", and "---a"
     * becomes "-a". Null returns null.
     */
    public static String stripDashes(String source) {
        if (source == null) {
            return null;
        }
        if (source.startsWith("--")) {
            return source.substring(2, source.length());
        }
        if (source.startsWith("-")) {
            return source.substring(1, source.length());
        }
        return source;
    }

    /**
     * Null or empty text hides the view with GONE so it takes no space; any other text makes it
     * VISIBLE. The visibility change is routed through ViewUtils.setVisibilityOnMainThread.
     */
    public static void setTextAndVisibility(TextView textView, CharSequence value) {
        textView.setText(value);
        ViewUtils.setVisibilityOnMainThread(textView, TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    /**
     * Formats bytes as "byte[] = {1, 2, 3}". firstCount 0 prints every byte; a positive count
     * prints at most that many and appends "...". Null input returns null.
     */
    public static String bytesToString(byte[] bytes, int firstCount) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("byte[] = ");
        sb.append("{");
        for (int i = 0, len = bytes.length, loopCount = firstCount == 0 ? len : Math.min(len, firstCount); i < loopCount; i++) {
            sb.append(String.valueOf(bytes[i]));
            if (i < bytes.length - 1) {
                sb.append(", ");
            }
        }
        if (firstCount != 0) {
            sb.append("...");
        }
        sb.append("}");
        return sb.toString();
    }

    @TargetApi(17)
    public static boolean isActivityAlive(Context context) {
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1) && activity.isDestroyed()) {
                return false;
            }
            return !activity.isFinishing();
        }
        return context != null;
    }

    /**
     * Below API 23 (M) this returns without checking the caller, because permissions are granted
     * at install time there. From M on, the caller must be an Activity or Fragment that implements
     * PermissionCallbacks.
     */
    public static void requestPermissionsCompat(Object caller, int requestCode, String... permissions) {
        // A caller of the wrong type is not rejected below M, because the check after this return
        // never runs there.
        if (!isSdkAtLeast(Build.VERSION_CODES.M)) {
            return;
        }
        checkCallerType(caller);
        if (caller instanceof Activity) {
            Activity activity = (Activity) caller;
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        } else if (caller instanceof Fragment) {
            Fragment fragment = (Fragment) caller;
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Handles the outcome of a request. Results are split into granted and denied lists, walking
     * from the last index down, so each list holds permissions in reverse request order. The
     * granted list goes first to the caller and then to MelrivioSdkApplication; the denied list
     * then goes to the caller. grantResults must be at least as long as permissions.
     */
    public static void requestPermissionsCompat(Object caller, int requestCode, String[] permissions, int[] grantResults) {
        checkCallerType(caller);
        List<String> notGrantedPermissions = new ArrayList<>(permissions.length);
        List<String> grantedPermissions = new ArrayList<>(permissions.length);
        for (int i = permissions.length - 1; i >= 0; i--) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) notGrantedPermissions.add(permissions[i]);
            else grantedPermissions.add(permissions[i]);
        }

        final PermissionCallbacks listener = (PermissionCallbacks) caller;

        if (grantedPermissions.size() > 0) {
            listener.onPermissionsGranted(requestCode, grantedPermissions);
            MelrivioSdkApplication.grantedPermissions(grantedPermissions);
        }
        if (notGrantedPermissions.size() > 0) {
            listener.onPermissionsDenied(requestCode, notGrantedPermissions);
        }

        // When all permissions were granted, invoke the caller's methods annotated with this request code.
        if (grantedPermissions.size() > 0 && notGrantedPermissions.isEmpty()) {
            Class<?> clazz = caller.getClass();
            boolean isInterceptorView = false;
            // Classes generated by AndroidAnnotations end in "_" and implement HasViews. If that
            // library is absent, ClassNotFoundException leaves the flag false.
            if (caller.getClass().getSimpleName().endsWith("_")) {
                try {
                    Class<?> tClazz = Class.forName("org.androidannotations.api.view.HasViews");
                    isInterceptorView = tClazz.isInstance(caller);
                } catch (ClassNotFoundException ignored) {
                }
            }
            if (isInterceptorView) {
                // If it is a generated class it will not have the annotations,
                // so we need to get it from the super class
                clazz = clazz.getSuperclass();
            }
            // getDeclaredMethods returns only methods declared on that exact class, so annotated
            // methods inherited from further up are not found.
            Method[] declaredMethods = clazz.getDeclaredMethods();
            for (Method method : declaredMethods) {
                if (method.isAnnotationPresent(MethodIdAnnotation.class)) {
                    if (requestCode == method.getAnnotation(MethodIdAnnotation.class).value()) {
                        // The method should be void
                        if (method.getParameterTypes().length > 0) {
                            throw new RuntimeException(String.format("Cannot execute non-void method %s", method.getName()));
                        }
                        try {
                            // setAccessible lets private annotated methods be invoked.
                            if (!method.isAccessible()) {
                                method.setAccessible(true);
                            }
                            // An exception thrown inside the invoked method arrives as
                            // InvocationTargetException and is logged.
                            method.invoke(caller);
                        } catch (IllegalAccessException | InvocationTargetException e) {
                            Log.e("AppUtils", "Failed to invoke permission method " + method.getName(), e);
                        }
                    }
                }
            }

        }
    }

    /**
     * Checks in order: the caller must be an Activity or support Fragment, then it must implement
     * PermissionCallbacks. Each failure throws IllegalArgumentException with its own message.
     */
    public static void checkCallerType(Object caller) {
        if (!(caller instanceof Fragment) && !(caller instanceof Activity)) {
            throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
        }
        if (!(caller instanceof PermissionCallbacks)) {
            throw new IllegalArgumentException("Caller must implement PermissionCallbacks.");
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasLocationPermission(Context context) {
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean hasCallPermission(Context context) {
        return hasPermission(context, Manifest.permission.CALL_PHONE);
    }

    /**
     * Compares against the running device's API level, so isSdkAtLeast(23) is true on API 23 and
     * above.
     */
    public static boolean isSdkAtLeast(int at) {
        return at <= Build.VERSION.SDK_INT;
    }

    /**
     * Rounds x up to a power of two by shifting 1 left by the bit length of x-1. For 5: 4 has 29
     * leading zeros, 32-29=3, so the result is 8. For 8: 7 also has 29 leading zeros, so the
     * result stays 8. For 1, x-1 is 0 with 32 leading zeros, so the result is 1 << 0 = 1.
     */
    public static int nextPowerOfTwo(int x) {
        return 1 << (32 - Integer.numberOfLeadingZeros(x - 1));
    }

    /**
     * Keeps only the encoded path and query: path "/v1/cars" with query "city=3" becomes
     * "/v1/cars?city=3". Scheme, host and fragment are dropped. When there is no query the path is
     * returned alone.
     */
    public static String getUrlWithQuery(HttpUrl urlSource) {
        String url = urlSource.encodedPath();
        String query = urlSource.encodedQuery();
        if (query != null) {
            url += "?" + query;
        }
        return url;
    }

    public static boolean isGpsEnabled(Context context) {
        // Reports only whether the GPS provider is enabled; network-based location is not
        // considered.
        LocationManager locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void replaceFragment(FragmentManager manager, Fragment fragment, String fragmentTag, int containerView) {
        // Replaces whatever is in containerView with the fragment under the given tag. Like
        // removeFragment, it allows state loss, so it can be called after onSaveInstanceState.
        manager.beginTransaction()
                .replace(containerView , fragment, fragmentTag)
                .setTransition(FragmentTransaction.TRANSIT_NONE)
                .commitAllowingStateLoss();
    }

    public static String getCityString(Context context, String stringToTranslate) {
        // Uses the city from StatusStore and the device locale. Passing (Object[]) null skips
        // formatting entirely, so the text is returned with any % sequences untouched.
        return getLocalizedString(context, stringToTranslate, StatusStore.INSTANCE.getValue(), Locale.getDefault(), (Object[]) null);
    }

    /**
     * Resolves the resource name to an id at runtime. An unknown name gives id 0, and getString
     * then throws Resources.NotFoundException. The bundled text is passed to cityStrings together
     * with the city, language and key. A null formatArgs returns the result as is; calling with no
     * varargs gives an empty, non-null array, so String.format still runs over the text.
     */
    public static String getLocalizedString(Context context, String stringToTranslate, String city, Locale locale, Object... formatArgs) {
        int stringResId = context.getResources().getIdentifier(stringToTranslate, "string", context.getPackageName());
        String stringResValue = context.getString(stringResId);
        String cityString = cityStrings.getCityString(city, locale.getLanguage(), stringToTranslate, stringResValue);
        if (formatArgs != null) {
            return String.format(locale, cityString, formatArgs);
        } else {
            return cityString;
        }
    }

    /**
     * Returns null for a null drawable or one without a constant state. A BitmapDrawable returns
     * its own Bitmap, shared with the drawable. For any other drawable, a new mutated instance is
     * made from its constant state and drawn into a new ARGB_8888 bitmap at its intrinsic size,
     * which leaves the caller's drawable and its bounds untouched.
     */
    public static Bitmap drawableToBitmap (Drawable drawable) {
        if(drawable == null) {
            return null;
        }
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = ((BitmapDrawable) drawable);
            return bitmapDrawable.getBitmap();
        }
        Drawable.ConstantState constantState = drawable.getConstantState();
        if(null == constantState){
            return null;
        }

        drawable = constantState.newDrawable().mutate();
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Renders a view that need not be attached. The view gets WRAP_CONTENT layout params and is
     * measured with UNSPECIFIED specs so that it takes its natural size. It is then laid out at
     * that size and drawn into an ARGB_4444 bitmap, which halves memory compared with ARGB_8888 at
     * lower colour depth. This replaces the view's existing layout params.
     */
    public static Bitmap viewToBitmap(View view) {
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(returnedBitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return returnedBitmap;
    }

    public static void tintImage(ImageView imageView, int color) {
        // The pressed state and the empty, default state carry the same colour, so the tint does
        // not change with state.
        ImageViewCompat.setImageTintList(imageView, new ColorStateList(
            new int[][] {{android.R.attr.state_pressed},{}},
                    new int[] {color, color}));
    }

    /**
     * Inflates view_badge without a parent and fills in its image and text. The returned view is
     * unattached, for example for viewToBitmap to render.
     */
    public static View createBadgeView(final Context context, final Bitmap bitmap, final String value) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View badgeView = inflater.inflate(R.layout.view_badge, null);
        AppCompatImageView mImagePane = badgeView.findViewById(R.id.badged_image);
        mImagePane.setImageBitmap(bitmap);
        TextView mTextPane = badgeView.findViewById(R.id.badge_value);
        mTextPane.setText(value);
        return badgeView;
    }

    public static int compareInts(int lhs, int rhs) {
        // Returns -1, 0 or 1 without subtraction, so extreme values cannot overflow.
        return lhs < rhs ? -1 : lhs == rhs ? 0 : 1;
    }

    public static int compareBooleans(boolean lhs, boolean rhs) {
        // Orders false before true: compareBooleans(false, true) is -1.
        return lhs == rhs ? 0 : lhs ? 1 : -1;
    }

    // Sum of two non-negative values, saturating at Long.MAX_VALUE on overflow.
    public static long addCapped(long a, long b) {
        // For example, (Long.MAX_VALUE - 1) + 5 wraps to a negative number and is capped to
        // Long.MAX_VALUE. Inputs must be non-negative for the sign test to detect overflow.
        long sum = a + b;
        return sum < 0L ? Long.MAX_VALUE : sum;
    }

    // Atomically adds n to the requested amount; returns the previous value.
    public static long add(AtomicLong requested, long n) {
        // Retries the compare-and-set until no other thread changed the value in between.
        // Long.MAX_VALUE means unbounded and is never added to. Adding 5 to a stored 10 leaves 15
        // and returns 10.
        long current;
        do {
            current = requested.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!requested.compareAndSet(current, addCapped(current, n)));
        return current;
    }

    // Atomically subtracts n from the requested amount; returns the new value.
    public static long produced(AtomicLong requested, long n) {
        // Uses the same compare-and-set loop as add; an unbounded Long.MAX_VALUE is left as it is.
        // With 10 requested, producing 3 stores and returns 7. Producing 12 would give -2, which
        // is reported through reportError and clamped to 0.
        long current;
        long update;
        do {
            current = requested.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            update = current - n;
            if (update < 0L) {
                reportError(new IllegalStateException("More produced than requested: " + update));
                update = 0L;
            }
        } while (!requested.compareAndSet(current, update));
        return update;
    }

    /**
     * First decodes only the image bounds, then decodes the pixels with the chosen sample size,
     * then rotates according to the EXIF orientation tag. IOException comes from reading the EXIF
     * data.
     */
    public static Bitmap decodeSampledBitmap(File file, int reqWidth, int reqHeight) throws IOException {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        // Calculate inSampleSize
        options.inSampleSize = 1;
        if(options.outHeight > reqHeight || options.outWidth > reqWidth) {
            final int halfHeight = options.outHeight / 2;
            final int halfWidth = options.outWidth / 2;

            // Doubles the sample size while half the image still meets the requested size in both
            // dimensions, so the decoded image never drops below the request. Example: 4000x3000
            // with a 1000x1000 request gives halves of 2000x1500. Size 1 passes, so the size
            // becomes 2. At size 2 the height check gives 750 < 1000 and the loop stops, so the
            // decode is about 2000x1500.
            while(((halfHeight / options.inSampleSize) >= reqHeight) &&
                    ((halfWidth / options.inSampleSize) >= reqWidth)) {
                options.inSampleSize *= 2;
            }
        }

        options.inJustDecodeBounds = false;
        Bitmap bitmapOut = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        Matrix mat = new Matrix();
        // EXIF orientation codes 6, 3 and 8 mean the image must be turned 90, 180 and 270 degrees
        // to be upright. Any other value leaves the matrix as identity.
        if (orientation == 6) {
            mat.postRotate(90);
        }
        else if (orientation == 3) {
            mat.postRotate(180);
        }
        else if (orientation == 8){
            mat.postRotate(270);
        }
        bitmapOut = Bitmap.createBitmap(bitmapOut, 0, 0, bitmapOut.getWidth(), bitmapOut.getHeight(), mat, true); // rotating bitmap
        return bitmapOut;
    }

    /**
     * Opens a fresh database instance for each call and copies every result out of it before
     * closing. The returned list is therefore built entirely before realm.close() runs.
     */
    public static <E extends RealmObject> List<E> findAll(Class<E> clazz) {
        LocalDatabase realm = LocalDatabase.getDefaultInstance();
        realm.checkIfValid();
        List list = realm.copyFromRealm(new RealmQuery(realm, clazz).findAll());
        realm.close();
        return list;
    }

    /**
     * Matches a string field by equality and returns the first hit or null. The detached copy is
     * made at unlimited depth, so linked objects are copied too, before the instance is closed.
     */
    public static <E extends RealmObject> E findFirst(Class<E> clazz, String fieldName, String value) {
        LocalDatabase realm = LocalDatabase.getDefaultInstance();
        realm.checkIfValid();
        RealmQuery query = new RealmQuery<>(realm, clazz);
        query.equalTo(fieldName, value);
        RealmObject found = (RealmObject) query.findFirst();
        RealmObject copy;
        if (found == null) {
            copy = null;
        } else {
            realm.checkMaxDepth(Integer.MAX_VALUE);
            realm.checkValidObject(found);
            copy = realm.createDetachedCopy(found, Integer.MAX_VALUE, new HashMap());
        }
        realm.close();
        return (E) copy;
    }

    /**
     * Returns the first field, in the schema's name order, that the schema marks as required.
     * Returns null if there is none.
     */
    public static String firstMatchingName(RealmSchemaHolder.ObjectSchema schema) {
        for (String name : schema.getFieldNames()) {
            if (schema.isRequired(name)) {
                return name;
            }
        }
        return null;
    }

    /**
     * These type checks compare class names, so each one accepts both the boxed and the primitive
     * form of its type.
     */
    public static boolean isBooleanField(Field field) {
        return field.getType().getName().equals(Boolean.class.getName())
                || field.getType().getName().equals(Boolean.TYPE.getName()); // boolean
    }

    public static boolean isByteField(Field field) {
        return field.getType().getName().equals(Byte.class.getName())
                || field.getType().getName().equals(Byte.TYPE.getName()); // byte
    }

    public static boolean isByteArrayField(Field field) {
        return field.getType().getName().equals(byte[].class.getName());
    }

    public static boolean isDateField(Field field) {
        return field.getType().getName().equals(Date.class.getName());
    }

    public static boolean isDoubleField(Field field) {
        return field.getType().getName().equals(Double.class.getName())
                || field.getType().getName().equals(Double.TYPE.getName()); // double
    }

    public static boolean isFloatField(Field field) {
        return field.getType().getName().equals(Float.class.getName())
                || field.getType().getName().equals(Float.TYPE.getName()); // float
    }

    public static boolean isIntField(Field field) {
        return field.getType().getName().equals(Integer.class.getName())
                || field.getType().getName().equals(Integer.TYPE.getName()); // int
    }

    public static boolean isLongField(Field field) {
        return field.getType().getName().equals(Long.class.getName())
                || field.getType().getName().equals(Long.TYPE.getName()); // long
    }

    public static boolean isParameterizedField(Field field) {
        return field.getGenericType() instanceof ParameterizedType;
    }

    /**
     * Covers only the numeric types long, int, short, byte, double and float. A boolean, String,
     * Date or byte[] field gives false.
     */
    public static boolean isPrimitiveField(Field field) {
        return isLongField(field)
                || isIntField(field)
                || isShortField(field)
                || isByteField(field)
                || isDoubleField(field)
                || isFloatField(field);
    }

    public static boolean isRealmModelField(Field field) {
        return RealmObject.class.isAssignableFrom(field.getType());
    }

    public static boolean isShortField(Field field) {
        return field.getType().getName().equals(Short.class.getName())
                || field.getType().getName().equals(Short.TYPE.getName()); // short
    }

    public static boolean isStringField(Field field) {
        return field.getType().getName().equals(String.class.getName());
    }

    /**
     * Any method other than exactly "GET" or "HEAD" counts as unsafe. The match is case-sensitive,
     * so "get" counts as unsafe.
     */
    public static boolean isUnsafeMethod(String method) {
        return !(method.equals("GET") || method.equals("HEAD"));
    }

    /**
     * Requires a field with a parameterized generic type, as isParameterizedField checks;
     * otherwise the cast throws ClassCastException. Package prefixes are stripped and only the
     * first type argument is used. For a List<String> field, "interface java.util.List" becomes
     * "List" and "class java.lang.String" becomes "String", giving "List<String>".
     */
    public static String getGenericTypeName(Field field) {
        if (field == null) throw new IllegalArgumentException("The passed in Field cannot be null.");
        ParameterizedType type = (ParameterizedType) field.getGenericType();
        String name = type.getRawType().toString();
        int paramIndex = name.lastIndexOf(".");
        if (paramIndex > 0) name = name.substring(paramIndex + 1);
        name += "<";
        String typeArg = type.getActualTypeArguments()[0].toString();
        int typeArgDotIndex = typeArg.lastIndexOf(".");
        name += (typeArgDotIndex > 0)
                ? typeArg.substring(typeArgDotIndex + 1)
                : typeArg;
        name += ">";
        return name;
    }

    public static Toast makeToast(Context context, String text) {
        // The toast is returned without being shown; the caller must call show().
        return Toast.makeText(context, text, Toast.LENGTH_LONG);
    }

    public static int getProfileIconRes(VlgUserProfile userProfile) {
        String type = userProfile.getType();
        // Only the exact, case-sensitive type "Business" chooses the business icon; every other
        // type gets the personal one. getProfileLabelRes follows the same rule.
        if (type.equals("Business")) {
            return R.drawable.img_multi_account_business;
        } else {
            return R.drawable.img_multi_account_personal;
        }
    }

    public static int getProfileLabelRes(VlgUserProfile userProfile) {
        String type = userProfile.getType();
        if (type.equals("Business")) {
            return R.string.Profile_business;
        } else {
            return R.string.Profile_personal;
        }
    }

    /**
     * A null or empty id returns null without scanning the list. Otherwise the first profile whose
     * id equals it is returned, or null if none does.
     */
    public static VlgUserProfile findProfileById(String currentPaymentProfileId, List<VlgUserProfile> allProfiles) {
        if (!TextUtils.isEmpty(currentPaymentProfileId)){
            for (VlgUserProfile profile : allProfiles) {
                if (currentPaymentProfileId.equals(profile.getId())) {
                    return profile;
                }
            }
        }
        return null;
    }

    // Square bounds around the point; 6.371E06 is the Earth's radius in metres.
    public static VLGLatLngBounds boundsAround(GeoCoordinate center, int radiusMeters) {
        // radius / Earth radius gives radians, and 57.2957... (180/π) converts that to degrees.
        // For 1000 m: 1000 / 6371000 = 0.000157 rad, which is 0.00899°.
        double latitudeDelta = (double) radiusMeters / 6.371E06 * 57.29577951308232;
        // A degree of longitude shrinks with cos(latitude), so the longitude span widens away from
        // the equator. At 60° latitude, cos is 0.5 and 0.00899° becomes 0.01799°.
        double longitudeDelta = latitudeDelta / Math.cos(center.latitude * 3.141592653589793 / 180.0);
        double latitude = center.latitude;
        double longitude = center.longitude;
        // The arguments are passed as latitude plus delta, longitude plus delta, latitude minus
        // delta, longitude minus delta.
        return new VLGLatLngBounds(latitude + latitudeDelta, longitude + longitudeDelta,
                latitude - latitudeDelta, longitude - longitudeDelta);
    }

    public static MapMarker createVehicleMarker(Context context, VlgVehicle vehicle) {
        MapMarker mapMarker = new MapMarker(vehicle.getId());
        Double lat = vehicle.getLat();
        Double lon = vehicle.getLon();
        mapMarker.latitude = lat;
        mapMarker.longitude = lon;

        // The vehicle's icon URL is a format string. Each state fills it with its own segment from
        // RemoteIconsPathUtils and pairs the result with a bundled drawable.
        MarkerIcon unselectedIcon = new MarkerIcon(
                String.format(vehicle.getIconUrl(), RemoteIconsPathUtils.getUnselectedCar(context)),
                R.drawable.img_mapscreen_unselectedcar);
        MarkerIcon selectedIcon = new MarkerIcon(
                String.format(vehicle.getIconUrl(), RemoteIconsPathUtils.getSelectedCar(context)),
                R.drawable.img_mapscreen_selectedcar);

        mapMarker.icon = unselectedIcon;
        mapMarker.selectedIcon = selectedIcon;

        // These properties let the map tell which vehicle a marker belongs to and that it is a
        // free vehicle marker.
        mapMarker.properties.put("entity_id", vehicle.getId());
        mapMarker.properties.put("type", MarkerType.FREE_VEHICLE.name());

        return mapMarker;
    }

    /**
     * Sends action as the event name. category is added only when non-empty, and the extra
     * properties are copied in afterwards, so an extra "category" key overwrites it.
     */
    public static void trackWithProperties(String category, String action, Map<String, String> extraProperties) {
        if (contextRef == null) {
            return;
        }

        Properties properties = new Properties();
        if (!TextUtils.isEmpty(category)) {
            properties.put("category", category);
        }
        if (extraProperties != null && !extraProperties.isEmpty()) {
            properties.putAll(extraProperties);
        }

        Analytics.with(contextRef.get()).track(action, properties);
    }
    public static void trackEvent(String action) {
        // contextRef is read once into a local, so a concurrent change to the field cannot pass
        // the null check and then be null at use.
        WeakReference<Context> ref = contextRef;
        if (ref == null) {
            return;
        }

        Analytics.with(ref.get()).track(action);
    }

    /**
     * Joins the extra params with commas into one property: ("a", "b") is sent as "a,b". With no
     * params the event has no properties.
     */
    public static void trackDirtyEvent(String action, String... params) {
        if (contextRef == null) {
            return;
        }
        Properties properties = new Properties();
        if (params.length > 0) {
            properties.put("dirty_event_params", TextUtils.join(",", params));
        }
        Analytics.with(contextRef.get()).track(action, properties);
    }

    /**
     * name is used only in the exception message.
     */
    public static void checkThread(String name) {
        Boolean check = AppUtils.mainThreadCheck;
        if (check == null) {
            throw new IllegalStateException("ThreadUtils isn't correctly initialised");
        }
        if (check && Looper.myLooper() != Looper.getMainLooper()) {
            throw new CalledFromWorkerThreadException(String.format("%s interactions should happen on the UI thread.", name));
        }
    }

    public static void setDamageReportCompleted(boolean completed) {
        PreferenceManager.getDefaultSharedPreferences(AppUtils.appContext).
                edit()
                .putBoolean("damage_report_completed", completed)
                .apply();
    }

    /**
     * Each call builds a new AddressTask holding the callback and starts it with the given point.
     */
    public static void fetchAddress(LatLng center, AddressCallback callBack) {
        AddressTask fetcher = new AddressTask(callBack);
        fetcher.execute(center);
    }

    /**
     * Returns {west, south, east, north}, reducing each geometry type to a flat list of its
     * points. Polygon rings, holes included, all count. A GeometryCollection recurses into each
     * member and combines the four corners of each member's box. Example: a single Point at (10,
     * 20) gives {10, 20, 10, 20}. Any other Geometry subclass throws RuntimeException.
     */
    public static double[] boundingBox(Geometry geometry) {
        if (geometry instanceof Point) {
            List<Point> points = new ArrayList<>();
            points.add((Point) geometry);
            return boundingBoxOf(points);
        }
        if (geometry instanceof MultiPoint) {
            List<Point> points = new ArrayList<>();
            points.addAll(((MultiPoint) geometry).coordinates());
            return boundingBoxOf(points);
        }
        if (geometry instanceof LineString) {
            List<Point> points = new ArrayList<>();
            points.addAll(((LineString) geometry).coordinates());
            return boundingBoxOf(points);
        }
        if (geometry instanceof MultiLineString) {
            MultiLineString multiLineString = (MultiLineString) geometry;
            List<Point> points = new ArrayList<>();
            for (int i = 0; i < multiLineString.coordinates().size(); i++) {
                points.addAll(multiLineString.coordinates().get(i));
            }
            return boundingBoxOf(points);
        }
        if (geometry instanceof Polygon) {
            Polygon polygon = (Polygon) geometry;
            List<Point> points = new ArrayList<>();
            for (int i = 0; i < polygon.coordinates().size(); i++) {
                for (int j = 0; j < polygon.coordinates().get(i).size(); j++) {
                    points.add(polygon.coordinates().get(i).get(j));
                }
            }
            return boundingBoxOf(points);
        }
        if (geometry instanceof MultiPolygon) {
            MultiPolygon multiPolygon = (MultiPolygon) geometry;
            List<Point> points = new ArrayList<>();
            for (int i = 0; i < multiPolygon.coordinates().size(); i++) {
                for (int j = 0; j < multiPolygon.coordinates().get(i).size(); j++) {
                    for (int k = 0; k < multiPolygon.coordinates().get(i).get(j).size(); k++) {
                        points.add(multiPolygon.coordinates().get(i).get(j).get(k));
                    }
                }
            }
            return boundingBoxOf(points);
        }
        if (!(geometry instanceof GeometryCollection)) {
            throw new RuntimeException("Unknown geometry class: " + geometry.getClass());
        }
        // Collect the corners of each member's bounding box
        List<Point> corners = new ArrayList<>();
        for (Geometry member : ((GeometryCollection) geometry).geometries()) {
            double[] box = boundingBox(member);
            // Each member contributes the corners (west,south), (east,south), (east,north) and
            // (west,north), so the combined box covers every member's box.
            corners.add(Point.fromLngLat(box[0], box[1]));
            corners.add(Point.fromLngLat(box[2], box[1]));
            corners.add(Point.fromLngLat(box[2], box[3]));
            corners.add(Point.fromLngLat(box[0], box[3]));
        }
        MultiPoint multiPoint = MultiPoint.fromLngLats(corners);
        List<Point> points = new ArrayList<>();
        points.addAll(multiPoint.coordinates());
        return boundingBoxOf(points);
    }

    // Returns {west, south, east, north}.
    public static double[] boundingBoxOf(List<Point> points) {
        // The box starts at infinities so the first point sets every side. An empty list returns
        // them unchanged: {+∞, +∞, -∞, -∞}. Plain minimum and maximum are used, so a shape
        // crossing the ±180° meridian gets a box spanning nearly all longitudes.
        double[] box = {Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY,
                Double.NEGATIVE_INFINITY};
        for (Point point : points) {
            if (box[0] > point.longitude()) {
                box[0] = point.longitude();
            }
            if (box[1] > point.latitude()) {
                box[1] = point.latitude();
            }
            if (box[2] < point.longitude()) {
                box[2] = point.longitude();
            }
            if (box[3] < point.latitude()) {
                box[3] = point.latitude();
            }
        }
        return box;
    }

    /**
     * A null run throws NullPointerException. With no hook the Runnable is returned unchanged;
     * otherwise the hook's result replaces it.
     */
    public static Runnable onScheduleHook(Runnable run) {
        ObjectHelper.requireNonNull(run, "run is null");
        Function c = AppUtils.scheduleRunnableHook;
        if (c == null) {
            return run;
        }
        return (Runnable) applyFunction(c, run);
    }

    public static <T> Flowable<T> hookFlowable(Flowable<T> source) {
        Function f = AppUtils.flowableHook;
        return f != null ? (Flowable) applyFunction(f, source) : source;
    }

    public static <T> Observable<T> hookObservable(Observable<T> source) {
        Function f = AppUtils.observableHook;
        return f != null ? (Observable) applyFunction(f, source) : source;
    }

    public static <T> Single<T> hookSingle(Single<T> source) {
        Function f = AppUtils.singleHook;
        return f != null ? (Single) applyFunction(f, source) : source;
    }

    /**
     * Returns false when source is not a Callable, so the caller must subscribe the normal way. On
     * every path that returns true, s first receives EmptyDisposable.INSTANCE and then an error, a completion,
     * or the mapped source.
     */
    public static <T, R> boolean subscribeFlatMapCallable(ObservableSource<T> source, Observer<? super R> s,
            Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        if (source instanceof Callable) {
            Object t;
            try {
                t = ((Callable) source).call();
            } catch (Throwable ex) {
                // Fatal JVM errors are rethrown here, so only recoverable failures reach onError.
                rxJavaPreCheckRethrow(ex);
                s.onSubscribe(EmptyDisposable.INSTANCE);
                s.onError(ex);
                return true;
            }

            if (t == null) {
                s.onSubscribe(EmptyDisposable.INSTANCE);
                s.onComplete();
                return true;
            }

            ObservableSource r;

            try {
                Object mapped = mapper.apply((T) t);
                ObjectHelper.requireNonNull(mapped, "The mapper returned a null ObservableSource");
                r = (ObservableSource) mapped;
            } catch (Throwable ex) {
                rxJavaPreCheckRethrow(ex);
                s.onSubscribe(EmptyDisposable.INSTANCE);
                s.onError(ex);
                return true;
            }

            if (r instanceof Callable) {
                Object u;

                try {
                    u = ((Callable) r).call();
                } catch (Throwable ex) {
                    rxJavaPreCheckRethrow(ex);
                    s.onSubscribe(EmptyDisposable.INSTANCE);
                    s.onError(ex);
                    return true;
                }

                if (u == null) {
                    s.onSubscribe(EmptyDisposable.INSTANCE);
                    s.onComplete();
                    return true;
                }
                // ScalarDisposable is handed to onSubscribe before run() emits the value, so the
                // observer can dispose before the value arrives.
                ScalarDisposable sds = new ScalarDisposable(s, u);
                s.onSubscribe(sds);
                sds.run();
            } else {
                ((Observable) r).subscribe(s);
            }

            return true;
        }
        return false;
    }

    /**
     * Anything thrown by f is passed to ExceptionHelper.a and thrown from here.
     */
    public static <T, R> R applyFunction(Function<T, R> f, T t) {
        // wrapOrThrow throws an Error as it is, returns a RuntimeException unchanged, and wraps a
        // checked exception in a new RuntimeException. The result is then thrown here.
        try {
            return f.apply(t);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Same wrapping as applyFunction: a checked exception from f comes out as a RuntimeException.
     */
    public static <T, R> R applyOrThrow(Function<T, R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Two-argument form with the same rethrow rules as applyFunction.
     */
    public static <T, U, R> R applyBiFunction(BiFunction<T, U, R> f, T t, U u) {
        try {
            return f.apply(t, u);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * A null scheduler fails requireNonNull with NullPointerException. That exception is caught by
     * the same block and rethrown unchanged.
     */
    public static Scheduler callScheduler(Callable<Scheduler> callable) {
        try {
            Object scheduler = callable.call();
            ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return (Scheduler) scheduler;
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Runs the scheduler hook on the Callable and rejects a null result with NullPointerException.
     */
    public static Scheduler applyScheduler(Function<? super Callable<Scheduler>, ? extends Scheduler> f, Callable<Scheduler> callable) {
        Object scheduler = applyFunction(f, callable);
        ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null");
        return (Scheduler) scheduler;
    }

    /**
     * Always throws. The RuntimeException return type lets callers write "throw propagate(e)" so
     * the compiler sees the path end.
     */
    public static RuntimeException propagate(Throwable error) {
        throw ExceptionHelper.wrapOrThrow(error);
    }

    public static String getTextString(TextView textView) {
        // The view's text is converted to a String and passed through Logger.normalize.
        return Logger.normalize(textView.getText().toString());
    }

    /**
     * Restores identity values for alpha, scale, translation and rotation, and puts the pivot at
     * the view's centre: a 200x100 measured view gets pivot (100, 50). The animator's interpolator
     * is cleared and its start delay set to 0, so later animations start from a known state.
     */
    public static void resetViewAnimation(View v) {
        ViewCompat.setAlpha(v, 1);
        ViewCompat.setScaleY(v, 1);
        ViewCompat.setScaleX(v, 1);
        ViewCompat.setTranslationY(v, 0);
        ViewCompat.setTranslationX(v, 0);
        ViewCompat.setRotation(v, 0);
        ViewCompat.setRotationY(v, 0);
        ViewCompat.setRotationX(v, 0);
        ViewCompat.setPivotY(v, v.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(v, v.getMeasuredWidth() / 2);
        ViewCompat.animate(v).setInterpolator(null).setStartDelay(0);

    }

    /**
     * Writes -1, the value isShowcaseDismissed treats as dismissed, so afterwards the tap target
     * with this id is skipped.
     */
    public static void resetShowcase(Activity activity, String taptargetId) {
        SharedPreferences sharedPref = activity.getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE);
        sharedPref.edit().putInt("status_" + taptargetId, -1).apply();
    }

    /**
     * Returns 0 when the counter has never been stored.
     */
    public static int getTripCounter() {
        return PreferenceManager.getDefaultSharedPreferences(AppUtils.appContext).getInt("rate_me_successful_trip", 0);
    }

    public static void resetTripCounter() {
        PreferenceManager.getDefaultSharedPreferences(AppUtils.appContext).edit().putInt("rate_me_successful_trip", 0).apply();
    }

    /**
     * The showcase id is the resource entry name of idOfFocusedView. Nothing is shown if that id
     * is marked dismissed or the view is not VISIBLE. Unlike showTapTarget, the caller passes the
     * view, and the highlight is a touchable rectangle sized to the view's current width and
     * height. A view that has not been laid out yet therefore gives a 0x0 shape.
     */
    public static void showTapTargetCircle(final Activity act, final View view, final int idOfFocusedView, final int contendDescription, final int title) {
        if (view == null) {
            return;
        }
        String tapTargetId = act.getResources().getResourceEntryName(idOfFocusedView);
        if (isShowcaseDismissed(act, tapTargetId)) {
            return;
        }

        if (view.getVisibility() == View.VISIBLE) {
            MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(act);
            builder.setTarget(view);
            builder.setDismissText(R.string.TXT_GENERAL_GOT_IT);
            builder.setTitleText(act.getString(title));
            builder.setContentText(act.getString(contendDescription));
            builder.setTargetTouchable(true);
            RectangleShape shape = new RectangleShape(view.getWidth(), view.getHeight());
            builder.setShape(shape);
            // Waits 200 ms before showing and uses a 200 ms fade. singleUse is keyed by the same
            // id used in the dismissed check.
            builder.setDelay(200);
            builder.singleUse(tapTargetId);
            builder.setDismissOnTouch(false);
            builder.setFadeDuration(200);
            builder.setMaskColour(getShowcaseColor(act));
            builder.renderOverNavigationBar();

            builder.build().show(act);
        }
    }

    /**
     * Looks the view up in the activity and returns if it is absent. Otherwise it follows the same
     * dismissed and visibility rules as showTapTargetCircle, with the library's default target
     * shape and touch handling.
     */
    public static void showTapTarget(final Activity act, final int idOfFocusedView, final int contendDescription, final int title) {
        final View view = act.findViewById(idOfFocusedView);
        if (view == null) {
            return;
        }
        String tapTargetId = act.getResources().getResourceEntryName(idOfFocusedView);
        if (isShowcaseDismissed(act, tapTargetId)) {
            return;
        }

        if (view.getVisibility() == View.VISIBLE) {
            MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(act);
            builder.setTarget(view);
            builder.setDismissText(R.string.TXT_GENERAL_GOT_IT);
            builder.setTitleText(act.getString(title));
            builder.setContentText(act.getString(contendDescription));
            builder.setDelay(200);
            builder.singleUse(tapTargetId);
            builder.setDismissOnTouch(false);
            builder.setFadeDuration(200);
            builder.setMaskColour(getShowcaseColor(act));
            builder.renderOverNavigationBar();

            builder.build().show(act);
        }
    }


    public static int getShowcaseColor(Activity act) {
        // 230 out of 255 is about 90% opacity, applied over the RGB of R.color.tint; the
        // resource's own alpha is discarded.
        int alpha = 230; //value from 0 to 255
        int colorColor = ContextCompat.getColor(act, R.color.tint);
        return Color.argb(alpha, Color.red(colorColor), Color.green(colorColor), Color.blue(colorColor));
    }

    /**
     * A missing entry reads as 0, so an id that was never stored counts as not dismissed.
     */
    public static boolean isShowcaseDismissed(Activity act, String tapTargetId) {
        SharedPreferences sharedPrefs = act.getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE);
        return sharedPrefs.getInt("status_" + tapTargetId, 0) == -1;
    }

    /**
     * Rethrows at once the JVM errors a stream should not deliver to onError: VirtualMachineError,
     * ThreadDeath and LinkageError. Any other Throwable returns normally.
     */
    static public void rxJavaPreCheckRethrow(Throwable ex) {
        if (ex instanceof VirtualMachineError) {
            throw (VirtualMachineError) ex;
        }
        if (ex instanceof ThreadDeath) {
            throw (ThreadDeath) ex;
        }
        if (ex instanceof LinkageError) {
            throw (LinkageError) ex;
        }
    }

    public static final boolean isIdentifierPart(final char ch) {
        return Character.isJavaIdentifierPart(ch);
    }

    /**
     * A null error becomes a NullPointerException. Known bug-type errors keep their type, and any
     * other error is wrapped in UndeliverableException. The handler gets the result. If the
     * handler throws, its exception goes to the uncaught handler first and the error itself
     * follows. With no handler, the error goes straight to the current thread's uncaught exception
     * handler.
     */
    public static void reportError(Throwable error) {
        Consumer<? super Throwable> f = AppUtils.errorHandler;

        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            if (!(error instanceof OnErrorNotImplementedException)
                    && !(error instanceof MissingBackpressureException)
                    && !(error instanceof IllegalStateException)
                    && !(error instanceof NullPointerException)
                    && !(error instanceof IllegalArgumentException)
                    && !(error instanceof CompositeException)) {
                error = new UndeliverableException(error);
            }
        }

        if (f != null) {
            try {
                f.accept(error);
                return;
            } catch (Throwable e) {
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e);
            }
        }
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
    }

    /**
     * A non-null exception is wrapped in a Kotlin Result.Failure object and returned as a plain
     * Object.
     */
    public static final Object createErrorResult(Throwable exception) {
        if (exception != null) {
            return new Result.Failure(exception);
        } else {
            // Never returns for a null argument. checkParameterIsNotNull throws, and if it returns, "throw null"
            // raises NullPointerException.
            Intrinsics.checkParameterIsNotNull(exception, "exception");
            throw null;
        }
    }
}
