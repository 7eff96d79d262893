/*
 * Static helpers for the app's screens, with no shared mutable state between calls. They open Play
 * Store, browser or privacy-page intents, turn a JSON array response into Proxy objects, and
 * convert timestamps to a Shamsi date string. They also AES-decrypt bytes, check which Telegram
 * clients are installed, add an AppBrain banner and inspect SIM and network state. getCurrentTime
 * and ParseDate share date_format, so a string from the first can be read by the second.
 */
package com.selnelin.proxyvpn.Other;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.appbrain.AppBrainBanner;
import com.selnelin.proxyvpn.R;
import com.selnelin.proxyvpn.activities.proxies.Proxy;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidParameterSpecException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class Utils {
    private static String TAG = Utils.class.getSimpleName();
    /**
     * Same pattern for formatting in getCurrentTime and parsing in ParseDate. Changing it changes
     * both the output and the input expected.
     */
    public static final String date_format = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * JSON field names read by parseProxiesFile. Every array element must carry each of them, or
     * that element's getter throws and parsing stops.
     */
    private static final String KEY_LINK = "link";
    /**
     * These two strings are joined in decryptMsg to build the AES key, so changing either changes
     * the key.
     */
    private static final String key_part_one = "PART_ONE";
    private static final String key_part_two = "PART_TWO";
    private static final String KEY_SERVER = "server";
    private static final String key_date = "date";
    private static final String key_status = "status";
    private static final String key_country = "country";
    public static final String key_name_event_use_proxy_share_splash = "eventUseProxyShareSplash";
    public static final int key_use_proxy_show_splash = 93;
    public static final int key_share_proxy_show_splash = 94;
    public static final int key_show_proxies_splash = 95;
    public static final int key_guide_show_splash = 96;
    public static final String counter_show_splash_shared = "counterShowSplash";
    public static final String state_first_show_guide_shared = "stateFirstShowGuide";
    public static final String state_first_back_to_home = "satateFirstBackToHome";
    public static final String TAG_menu_fragment = "menuFragment";
    private static final String key_port = "port";
    private static final String key_proxy_id = "proxy_id";
    /**
     * Package names checked by isTelegramInstalled. Any one of them being installed counts as
     * Telegram present.
     */
    public static final String app_telegram_name = "org.telegram.messenger";
    public static final String app_telegram_x_name = "org.thunderdog.challegram";
    public static final String app_vidogram_name = "org.vidogram.messenger";
    public static final String app_telegram_plus_name = "org.telegram.plus";

    /*
     * open playstore to rate the application.
     */
    public static void openAppRating(Context context, String app_package_name) {
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + app_package_name));
        boolean marketFound = false;

        // find all applications able to handle our rateIntent
        final List<ResolveInfo> otherApps = context.getPackageManager()
                .queryIntentActivities(rateIntent, 0);
        // Takes the first activity that can handle the intent and belongs to the Play Store
        // package, then stops with break.
        for (ResolveInfo otherApp : otherApps) {
            // look for Google Play application
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // make sure it does NOT open in the stack of your activity
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // task reparenting if needed
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // if the Google Play was already open in a search result
                //  this make sure it still go to the app page you requested
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // this make sure only the Google Play app is allowed to
                // intercept the intent
                rateIntent.setComponent(componentName);
                context.startActivity(rateIntent);
                marketFound = true;
                break;

            }
        }

        // if GP not present on device, open web browser
        if (!marketFound) {
            // The package name is appended straight onto the app_link string resource, so that
            // resource must end exactly where the id goes.
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.app_link) + app_package_name));
            context.startActivity(webIntent);
        }
    }

    public static void privacyPolicy(Context context) {
        String url = context.getString(R.string.privacy_link);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        context.startActivity(i);
    }

    /*
     * parse proxies object
     */
    public static ArrayList<Proxy> parseProxiesFile(String response) {
        ArrayList<Proxy> proxies = new ArrayList<>();
        // An empty or null response, or the literal "0" in any case, skips parsing and returns an
        // empty list.
        if (!TextUtils.isEmpty(response) && response != null && !response.equalsIgnoreCase("0")) {
            try {
                // A response that isn't a JSON array throws here and gives an empty list. A bad
                // element later on stops the loop, so the proxies already added are kept and the
                // rest are dropped.
                JSONArray array_proxies = new JSONArray(response);
                for (int i = 0; i < array_proxies.length(); i++) {
                    JSONObject jsonObject = array_proxies.getJSONObject(i);
                    Proxy proxy = new Proxy();
                    proxy.setCountry(jsonObject.getString(key_country));
                    proxy.setDate(jsonObject.getString(key_date));
                    proxy.setServer(jsonObject.getString(KEY_SERVER));
                    proxy.setLink(jsonObject.getString(KEY_LINK));
                    proxy.setPort(jsonObject.getString(key_port));
                    // getInt also accepts a numeric string, but throws for any other value.
                    proxy.setProxy_id(jsonObject.getInt(key_proxy_id));
                    proxy.setStatus(jsonObject.getString(key_status));
                    proxies.add(proxy);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
        }
        return proxies;
    }

    /*
     * parse a gregorian date string into a shamsi date
     */
    public static String ParseDate(String date) {
        Log.e(TAG, date);
        PersianDateFormat pdformater1 = new PersianDateFormat(date_format);
        try {
            // parseGrg reads the string as a Gregorian time in date_format. If the text doesn't
            // match, a ParseException leads to the null return.
            PersianDate pdate = pdformater1.parseGrg(date);
            // The parts are joined as plain ints with "/", so one-digit months and days have no
            // leading zero.
            String dateShamsi = pdate.getShYear() + "/" + pdate.getShMonth() + "/" + pdate.getShDay();
            Log.e(TAG, "ParseDate, DATE: " + dateShamsi + pdate.getShYear() + "-" + pdate.monthName() + "-" + pdate.dayName() + "-" + pdate.getShDay());
            return dateShamsi;
        } catch (ParseException e) {
            Log.e(TAG, e.getMessage());
        }
        // Reached only after a ParseException, so callers must handle null.
        return null;
    }

    /*
     * return current time
     */
    public static String getCurrentTime() {
        // Returned as is if formatting throws, so callers get an empty string instead of an
        // exception.
        String currentTime = "";
        try {
            // A new formatter is built on every call, using the device's default locale and time
            // zone.
            SimpleDateFormat formater = new SimpleDateFormat(date_format);
            currentTime = formater.format(new java.util.Date());
            Log.e(TAG, "getCurrentTime: " + currentTime);
        } catch (Exception error) {
            return currentTime;
        }
        return currentTime;
    }

    /*
     * get secret key for decryption.
     */
    private static SecretKey generateKey(Context context, String pd) {
        // The key bytes are the string encoded in the platform's default charset. AES accepts only
        // 16, 24 or 32 byte keys, so the string's length decides whether init succeeds.
        SecretKey secretKey = new SecretKeySpec(pd.getBytes(), "AES");
        return secretKey;
    }

    public static String decryptMsg(byte[] cipherText, Context context)
            throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidParameterSpecException, InvalidAlgorithmParameterException,
            InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException, UnsupportedEncodingException {
        // The joined constants are 16 ASCII characters, which gives a 16-byte AES-128 key.
        SecretKey secret = generateKey(context, key_part_one + key_part_two);

        /* Decrypt the message with the derived key. */
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secret);
        // The decrypted bytes are read as UTF-8 text.
        String plainText = new String(cipher.doFinal(cipherText), "UTF-8");
        return plainText;
    }

    /*
     * check app is install
     */
    public static boolean isAppAvailable(Context context, String appName) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package isn't installed, and
            // that is the only path that returns false.
            pm.getPackageInfo(appName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /*
     * check telegram is install
     */
    public static boolean isTelegramInstalled(Context context) {
        // All four checks run before the results are combined, so each package is always queried.
        boolean installed = isAppAvailable(context, app_telegram_name);
        boolean installed_x = isAppAvailable(context, app_telegram_x_name);
        boolean installed_vidogram = isAppAvailable(context, app_vidogram_name);
        boolean installed_plus = isAppAvailable(context, app_telegram_plus_name);
        if (installed || installed_x || installed_vidogram || installed_plus) {
            return true;
        }
        return false;
    }

    /*
     * AppBrain Ads
     */
    public static void appBrainBanner(Context context, ViewGroup view) {
        try {
            // Any exception from building or adding the banner is printed and swallowed, and the
            // view is left unchanged.
            AppBrainBanner appBrainBanner = new AppBrainBanner(context);
            view.addView(appBrainBanner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * true when a ready SIM is on a network whose country code is 432
     */
    public static boolean isFromKnownLocation(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The network operator string starts with the three-digit mobile country code,
            // followed by the network code.
            String networkOp = manager.getNetworkOperator();
            // The SIM must be ready and the string at least three characters long before substring
            // runs, so a short or empty value never reaches it.
            if (!TextUtils.isEmpty(networkOp) && isSimAvailable(context) && networkOp.length() >= 3) {
                String cid = networkOp.substring(0, 3);
                return cid.equals("432");
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean isSimAvailable(Context mContext) {
        TelephonyManager telMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telMgr.getSimState();
        // Only SIM_STATE_READY returns true. The listed states and any state not listed all fall
        // through to false.
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
            case TelephonyManager.SIM_STATE_UNKNOWN:
                return false;
            case TelephonyManager.SIM_STATE_READY:
                return true;
        }
        return false;
    }

}
