package com.melrivio.carshare.sdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class RemoteIconsPathUtils {
	/**
	 * Null until the first buildIconPath call; a value set here by hand replaces detection.
	 */
	public static String densityName;

	public static String buildIconPath(Context context, String iconName) {
		String result;
		if (densityName == null) {
			String prefix;
			DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
			// Known densities map directly, for example 213 to hdpi and 280 to xhdpi; any other
			// value falls through to the range checks.
			switch (displayMetrics.densityDpi) {
				case 160: {
					prefix = "mdpi";
					break;
				}
				case 280: {
					prefix = "xhdpi";
					break;
				}
				case 213: {
					prefix = "hdpi";
					break;
				}
				case 240: {
					prefix = "hdpi";
					break;
				}
				case 320: {
					prefix = "xhdpi";
					break;
				}
				case 360: {
					prefix = "xxhdpi";
					break;
				}
				case 420: {
					prefix = "xxhdpi";
					break;
				}
				case 480: {
					prefix = "xxhdpi";
					break;
				}
				default: {
					prefix = getDensityPrefix(displayMetrics.densityDpi);
					break;
				}
			}
			densityName = prefix;
		}
		// For example, with densityName xxhdpi and icon.png the result is android/xxhdpi/icon.png.
		result = String.format("android/%1$s/%2$s", densityName, iconName);
		return result;
	}

	private static String getDensityPrefix(int densityDpi) {
		String result;
		// Anything up to 240 gives mdpi, 241 to 320 gives xhdpi, and above 320 gives xxhdpi; for
		// example 400 gives xxhdpi and 260 gives xhdpi.
		if (densityDpi >= 160) {
			if (densityDpi <= 480 && densityDpi <= 320) {
				if (densityDpi > 240) {
					result = "xhdpi";
				} else {
					result = "mdpi";
				}
			} else {
				result = "xxhdpi";
			}
		} else {
			result = "mdpi";
		}
		return result;
	}

	public static String getBottomSheetCar(Context context) {
		return buildIconPath(context, "img_general_car.png");
	}

	public static String getFilterModel(Context context) {
		return buildIconPath(context, "model.png");
	}

	public static String getFilterOptionNormal(Context context) {
		return buildIconPath(context, "normal.png");
	}

	public static String getFilterOptionSmall(Context context) {
		return buildIconPath(context, "small.png");
	}

	public static String getListCar(Context context) {
		return buildIconPath(context, "img_carlist_listcar.png");
	}

	public static String getMapOverviewIcon(Context context) {
		return buildIconPath(context, "icon.png");
	}

	public static String getSelectedCar(Context context) {
		return buildIconPath(context, "img_mapscreen_selectedcar.png");
	}

	public static String getUnselectedCar(Context context) {
		return buildIconPath(context, "img_mapscreen_unselectedcar.png");
	}

}
