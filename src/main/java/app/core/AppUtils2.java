/*
 * Static Android helpers for Play Store links, URIs, menus, the UI locale, typeface-styled text
 * and phone calls. applyUserLocale picks a locale from the signed-in user's profile (through an
 * asynchronous SDK request) or from the system, and passes it to applyLocale; parseLocale turns
 * the profile string into a Locale. loadFonts fills FontCache, which applyTypefaceStyle and
 * formatStyledText read when they build their spans, so it has to run first for those fonts to
 * appear.
 */
package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;

import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgUser;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppUtils2 {

    public static String getMarketUrl() {
        return "market://details?id=com.melrivio.android.carsharing.vancouver";
    }

    public static String getWebStoreUrl() {
        return "https://play.google.com/store/apps/details?id=com.melrivio.android.carsharing.vancouver";
    }

    public static boolean isValidUri(Uri uri) {
        return uri != null && !Uri.EMPTY.equals(uri);
    }

    /**
     * Null or empty input gives Uri.EMPTY instead of null, and isValidUri rejects Uri.EMPTY.
     */
    public static Uri parseUri(String uriStr) {
        return TextUtils.isEmpty(uriStr) ? Uri.EMPTY : Uri.parse(uriStr);
    }

    /**
     * Visibility and enabled state are set together, so a hidden item is also disabled; an id not
     * in the menu is ignored.
     */
    public static void setMenuItemVisible(Menu menu, int menuId, boolean visible) {
        MenuItem item = menu.findItem(menuId);
        if (item != null) {
            item.setVisible(visible);
            item.setEnabled(visible);
        }
    }

    /**
     * For an authenticated user the locale is applied later, and only if the request succeeds with
     * a non-null user; a failure leaves the configuration as it is. Without a signed-in user the
     * system's primary locale is applied at once.
     */
    public static void applyUserLocale(final Context context) {
        final Resources resources = context.getResources();
        final Configuration configuration = resources.getConfiguration();
        if (com.melrivio.carshare.sdk.MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {

            MelrivioSdkManager.Api_Mgr.getUser(new ApiCallback<VlgUser>() {

                @Override
                public void onFailure(VlgErrorsEnum errorsEnum) {

                }

                @Override
                public void onSuccess(VlgUser result) {
                    if (result != null) {
                        applyLocale(parseLocale(result.getLocale()), resources, configuration);
                    }
                }
            });
        } else {
            // API 24 and later expose a locale list, whose first entry is the primary choice;
            // older releases have only the single locale field.
            Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    Resources.getSystem().getConfiguration().getLocales().get(0) :
                    Resources.getSystem().getConfiguration().locale;
            applyLocale(locale, resources, configuration);
        }
    }

    /**
     * Returns without change for a null locale or one equal to the current configuration locale.
     * Otherwise the JVM default becomes the full locale, but the resources get only its language.
     * Example: pt_BR sets the default to pt_BR and the resources to pt, so a later pt_BR call
     * differs from pt and passes the check again.
     */
    public static void applyLocale(Locale newLocale, Resources resources, Configuration configuration) {
        if (newLocale != null && !configuration.locale.equals(newLocale)) {
            Locale.setDefault(newLocale);
            Configuration config = new Configuration(configuration);
            if (AppUtils.isSdkAtLeast(17))
                config.setLocale(new Locale(newLocale.getLanguage()));
            else
                config.locale = new Locale(newLocale.getLanguage());

            resources.updateConfiguration(config, null);
        }
    }

    /**
     * Captures language, optional _country and optional _#rest in groups 1, 3 and 5. For
     * en_US_#Latn these are en, US and Latn, while en_US_POSIX fails to match at all.
     */
    public static final Pattern localePattern = Pattern.compile("^([^_]*)(_([^_]*)(_#(.*))?)?$");

    /**
     * Hyphens become underscores first, so pt-BR parses as Locale(pt, BR). Null is returned for
     * empty input, a rejected string, or a string with no language and no country; group 5 is
     * passed as the variant.
     */
    public static Locale parseLocale(String locale) {
        Locale result = null;
        if (!TextUtils.isEmpty(locale)) {
            Matcher matcher = localePattern.matcher(locale.replace('-', '_'));
            if (matcher.find()) {
                if (TextUtils.isEmpty(matcher.group(5))) {
                    if (TextUtils.isEmpty(matcher.group(3))) {
                        if (!TextUtils.isEmpty(matcher.group(1))) {
                            result = new Locale(matcher.group(1));
                        }
                    } else {
                        result = new Locale(matcher.group(1), matcher.group(3));
                    }
                } else {
                    result = new Locale(matcher.group(1), matcher.group(3), matcher.group(5));
                }
            }
        }
        return result;
    }

    /**
     * Covers non-empty text with one span that uses the cached typeface for the style. BOLD,
     * ITALIC and BOLD_ITALIC pick their own entries, and any other value picks Normal. The
     * typeface is looked up once, when the span is built, and SPAN_INCLUSIVE_INCLUSIVE extends it
     * to text inserted at either end. Null or empty text is returned unchanged.
     */
    public static CharSequence applyTypefaceStyle(CharSequence text, final int style) {
        if (!TextUtils.isEmpty(text)) {
            SpannableString result = new SpannableString(text);
            final boolean customBoldTypefaceMode = style == Typeface.BOLD ;
            final boolean customItalicTypefaceMode = style == Typeface.ITALIC;
            final boolean customBoldItalicTypefaceMode = style == Typeface.BOLD_ITALIC;

            result.setSpan(
                    new StyleSpan(style) {
                        final Typeface customTypeface =
                                customBoldItalicTypefaceMode ? FontCache.INSTANCE.getTypeface(FontCache.Style.BoldItalic) :
                                customItalicTypefaceMode ? FontCache.INSTANCE.getTypeface(FontCache.Style.Italic) :
                                customBoldTypefaceMode ? FontCache.INSTANCE.getTypeface(FontCache.Style.Bold) :
                                FontCache.INSTANCE.getTypeface(FontCache.Style.Normal);

                        // Only the cached typeface is set, because the StyleSpan's own styling is
                        // not invoked; a null typeface leaves the paint untouched.
                        @Override
                        public void updateDrawState(TextPaint paint) {
                            if (customTypeface != null) {
                                paint.setTypeface(customTypeface);
                            }
                        }
                    },
                    0, result.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            return result;
        }
        return text;
    }

    /**
     * Formats text with args, then gives each inserted argument value a span with the cached
     * typeface and leaves the literal text plain. Only %s, %d and %f placeholders are located,
     * each with an optional n$ index and .n precision. The offsets assume text holds no other
     * specifiers.
     */
    public static CharSequence formatStyledText(CharSequence text, final int style, Object... args) {
        if (!TextUtils.isEmpty(text)) {
            String srcText = text.toString();
            final boolean customBoldTypefaceMode = style == Typeface.BOLD ;
            final boolean customItalicTypefaceMode = style == Typeface.ITALIC;
            final boolean customBoldItalicTypefaceMode = style == Typeface.BOLD_ITALIC;

            final Typeface customTypeface =
                    customBoldItalicTypefaceMode ? FontCache.INSTANCE.getTypeface(FontCache.Style.BoldItalic) :
                    customItalicTypefaceMode ? FontCache.INSTANCE.getTypeface(FontCache.Style.Italic) :
                    customBoldTypefaceMode ? FontCache.INSTANCE.getTypeface(FontCache.Style.Bold) :
                    FontCache.INSTANCE.getTypeface(FontCache.Style.Normal);

            final String regex = "%((\\d+)\\$)?(\\.\\d+)?([sdf])";
            final Pattern argPattern = Pattern.compile(regex);
            final Matcher matcher = argPattern.matcher(srcText);

            String formatedText = String.format(srcText, args);
            SpannableString result = new SpannableString(formatedText);

            // start is the next search position in the source and index counts placeholders.
            // textOffset sums the lengths of the placeholders already passed, and argsOffset sums
            // the lengths of the values inserted for them. Example: "Hi %s, you have %d cars" with
            // Ann and 3 spans 3..6 first; then textOffset is 2 and argsOffset is 3, so %d at 16
            // maps to 17..18.
            int start = 0, index = 0, textOffset = 0, argsOffset = 0;
            Matcher m = matcher;
            Object[] arguments = args;
            while (m.find(start)) {
                int argIndex;
                // An explicit index is 1-based, so %2$s reads args[1]; otherwise the running
                // placeholder count is used.
                if (m.group(2) != null) {
                    argIndex = Integer.valueOf(m.group(2)) - 1;
                } else {
                    argIndex = index;
                }

                // The argument is formatted again with the same precision and conversion to learn
                // its inserted length. For example, %.2f with 3.14159 gives 3.14, length 4; with
                // no argument at that index the length is zero.
                String argValue = "";
                if (arguments.length > argIndex) {
                    argValue = String.format(
                            "%" +
                                    (m.group(3) != null ? m.group(3) : "") +
                                    m.group(4), arguments[argIndex]);
                }

                result.setSpan(
                        new StyleSpan(style) {
                            @Override
                            public void updateDrawState(TextPaint paint) {
                                if (customTypeface != null) {
                                    paint.setTypeface(customTypeface);
                                }
                            }
                        },
                        m.start() - textOffset + argsOffset,
                        m.start() - textOffset + argsOffset + argValue.length(),
                        Spanned.SPAN_COMPOSING);

                String.valueOf(m.start() - textOffset + argsOffset);
                String.valueOf(m.start() - textOffset + argsOffset + argValue.length());

                argsOffset += argValue.length();
                textOffset += m.end() - m.start();
                ++index; start = m.end();
            }

            return result;
        }
        return text;
    }

    /**
     * Both assets are read in one try block, so any exception is swallowed, and a failure on the
     * bold font also skips the normal one. Only Bold and Normal are stored.
     */
    public static void loadFonts(Context context) {
        try {
            AssetManager assets = context.getAssets();
            FontCache fontManager = FontCache.INSTANCE;
            Typeface typefaceBold = Typeface.createFromAsset(assets, "fonts/fontBold");
            fontManager.typefaces.put(FontCache.Style.Bold.toString(), typefaceBold);
            Typeface typefaceNormal = Typeface.createFromAsset(assets, "fonts/fontDefault");
            fontManager.typefaces.put(FontCache.Style.Normal.toString(), typefaceNormal);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing for a null activity or a device without telephony. With call permission
     * ACTION_CALL dials at once; otherwise ACTION_DIAL opens the dialer with the number filled in.
     * SecurityException and a missing handler activity are swallowed.
     */
    public static void callPhone(Activity context, String phoneNumber) {
        if (context == null)
            return;

        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                Intent intent = new Intent(
                        AppUtils.hasCallPermission(context) ? Intent.ACTION_CALL : Intent.ACTION_DIAL,
                        parseUri(String.format("tel:%s", phoneNumber)));
                context.startActivity(intent);
            }
        } catch (SecurityException | ActivityNotFoundException ignored) {
        }
    }
}
