/*
 * Static helpers that hand work to other apps through intents: opening links, store pages, maps,
 * the dialer, mail and contact editors, launching an installed app, and copying text to the
 * clipboard. Each method builds an Intent and calls startActivity. Most catch the failure, for
 * example when no app handles the intent, and report it as a false result or just log it.
 * openAppOrStore chains findInstalledPackage, launchApp and openStore, and updateApk falls back to
 * isGooglePlayInstalled and openMarket when its link is not well formed. The class has no fields,
 * so no state is kept between calls.
 */
package com.syvitia.app.framework.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.RegexUtil;

import java.io.File;
import java.util.List;
import java.util.Locale;

public final class ClipboardUtils {
    public static void updateApk(Context context, long uin, String url) {
        // The file name joins a string resource, "_", the uin and ".apk"; with uin 42 it ends in
        // "_42.apk". Any file of that name in the public Downloads folder is deleted before
        // anything is opened, and the result of delete() is ignored.
        String apkPath = context.getString(R.string.igg_app_name_link) + "_" + uin + ".apk";
        File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), apkPath);
        if(apkFile.exists()){
            apkFile.delete();
        }

        // A well-formed url is opened in whatever app handles ACTION_VIEW for it. Otherwise the
        // Play Store app, if present, shows this app's page. Failing that, a fixed fallback web
        // page opens.
        if (RegexUtil.isWellFormedUrl(url)) {
            //先判断是否是合法的url
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK is set because context need not be an Activity, and starting an
                // activity from another kind of context without this flag throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                LogUtils.error("link", "updateApk:" + e.getMessage());
                e.printStackTrace();
            }
        } else if (isGooglePlayInstalled(context)) {
            openMarket(context);
        } else {
            try {
                Uri uri = Uri.parse("http://www.appvendor.example/cnupdate/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                LogUtils.error("link", "updateApk:" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * True only when the package manager knows the Play Store package and its APK path does not
     * contain the updater name, compared case-insensitively. GET_UNINSTALLED_PACKAGES also finds a
     * package that was removed but kept its data. A missing package throws NameNotFoundException,
     * which the empty catch turns into false.
     */
    private static boolean isGooglePlayInstalled(Context context) {
        boolean isGooglePlay = false;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo("com.android.vending", PackageManager.GET_UNINSTALLED_PACKAGES);

            if (applicationInfo != null
                    && applicationInfo.packageName.equals("com.android.vending")) {

                String gExcludePkg = applicationInfo.publicSourceDir;
                // An install whose publicSourceDir names the Play Services updater is not counted
                // as the store, so the result stays false.
                if (!TextUtils.isEmpty(gExcludePkg)
                        && gExcludePkg.toLowerCase().contains("GooglePlayServicesUpdater".toLowerCase())) {
                    // google play exclude pkg
                } else {
                    isGooglePlay = true;
                }
            }
        } catch (Exception e) {
        }
        return isGooglePlay;
    }

    /**
     * 设置剪切板
     */
    @SuppressLint("NewApi")
    public static boolean copyToClipboard(final Context context,
                                          final String text) {
        // On API 11 and later, an unlabeled plain-text clip goes to content.ClipboardManager.
        // Older versions use the text-only text.ClipboardManager. Any exception, such as one from
        // a null context, leaves the result false.
        boolean result = false;
        try {
            if (DeviceUtil.isSdkAtLeast11()) {
                android.content.ClipboardManager cm = (android.content.ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, text);
                cm.setPrimaryClip(clipData);
                result = true;
            } else {
                android.text.ClipboardManager cbm = (android.text.ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cbm.setText(text);
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 添加联系人（界面需要保存）
     */
    public static boolean insertContactIntent(final Context context, final String phoneNumber) {
        boolean result = false;
        try {
            // Each setType replaces the type set before it, so the intent carries only the last
            // one. The phone extras go to the editor as given.
            Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
            intent.setType("vnd.android.cursor.item/person");
            intent.setType("vnd.android.cursor.item/contact");
            intent.setType("vnd.android.cursor.item/raw_contact");
            intent.putExtra("phone", phoneNumber);
            intent.putExtra("phone_type", 3);
            // No NEW_TASK flag is set, so a non-Activity context can make startActivity throw and
            // the method return false. True means only that an editor was started, not that a
            // contact was saved.
            context.startActivity(intent);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    public static boolean addContactIntent(final Context context, final String phoneNumber) {
        boolean result = false;
        try {
            // Works like insertContactIntent but uses ACTION_INSERT and directory types. Again
            // only the last setType takes effect.
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType("vnd.android.cursor.dir/person");
            intent.setType("vnd.android.cursor.dir/contact");
            intent.setType("vnd.android.cursor.dir/raw_contact");
            intent.putExtra("phone", phoneNumber);
            intent.putExtra("phone_type", 3);
            context.startActivity(intent);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 拨打电话
     */
    public static boolean dialPhone(final Context context, final String phoneNumber) {
        boolean result = false;
        try {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            // The number is appended as given, so "123" gives tel:123.
            Uri uri = Uri.parse("tel:" + phoneNumber);
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(it);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 发送邮件
     */
    public static boolean sendEmail(final Context context, final String email) {
        boolean result = false;
        try {
            // EXTRA_EMAIL expects an array of recipients, so the single address is wrapped in one.
            // The message/rfc822 type asks for apps that handle mail messages.
            final String[] emails = {email};
            Intent it = new Intent(Intent.ACTION_SEND);
            it.setType("message/rfc822");
            it.putExtra(Intent.EXTRA_EMAIL, emails);
            context.startActivity(it);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 查找地址
     */
    public static boolean openMap(final Context context, final double latitude,
                                  final double longitude, final String markerTitle) {
        boolean result = false;
        //try using google earth map first
        try {
            // The first attempt names the maps app's activity explicitly. If that app is missing,
            // startActivity throws and the catch falls back to a geo: URI that any map app can
            // take. The hl value joins language and country, such as en_US, and the title is put
            // into the URL unencoded.
            Locale locale = DeviceUtil.getSystemLocale();
            String mapsUrl = "https://maps.google.com/maps?hl=" + locale.getLanguage() + "_" + locale.getCountry()
                    + "&mrt=loc&q=" + latitude + "," + longitude + "(" + markerTitle + ")";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapsUrl));
            intent.addFlags(0);
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            context.startActivity(intent);
            result = true;
        } catch (Exception e) {
            try {
                // Example: latitude 1.5, longitude 2.5 and title "Home" give geo:1.5,2.5?q=Home.
                // An empty title leaves out the query part.
                String url = "geo:" + latitude + "," +
                        longitude;
                if (!TextUtils.isEmpty(markerTitle)) {
                    url = url + "?q=" + markerTitle;
                }
                Uri uri = Uri.parse(url);
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                result = true;
            } catch (Exception e2) {
            }
        }
        return result;
    }

    /**
     * 打开浏览器
     */
    public static boolean openUrl(final Context context, final String url) {
        boolean result = false;
        // A null context or an empty url returns false without trying.
        if (context != null && !TextUtils.isEmpty(url)) {
            try {
                final Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Only a non-Activity context needs NEW_TASK. An Activity opens the link from its
                // own task.
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                // CATEGORY_BROWSABLE means only activities that declare they accept links opened
                // from a browser can match.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(uri);
                context.startActivity(intent);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 打开手机gps界面
     */
    public static boolean openLocationSettings(final Context context) {
        boolean result = false;
        try {
            // The action string is the platform's Settings.ACTION_LOCATION_SOURCE_SETTINGS screen.
            // The result is false if no activity takes it.
            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            context.startActivity(intent);
            result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /***
     * 打开Google Play Store
     *
     * @param context Context
     */

    public static void openMarket(final Context context) {
        if (context != null) {
            try {
                //应用包名
                String htmlPath = "market://details?id=" + context.getPackageName();
                Intent it = new Intent("android.intent.action.VIEW");
                it.setData(Uri.parse(htmlPath));
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            } catch (Exception e) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception ex) {
                }
            }
        }
    }

    /***
     * 打开应用商店链接，失败时打开Google Play网页
     *
     * @param context Context
     */
    public static void openStore(final Context context, String packageName, String htmlPath) {
        if (context != null) {
            try {
                // htmlPath is tried as given. If no app handles it, the Play web page for
                // packageName opens instead. That fallback start is not inside a catch, so its
                // exception reaches the caller.
                Intent it = new Intent("android.intent.action.VIEW");
                it.setData(Uri.parse(htmlPath));
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /***
     * 打开AmazonStore Store
     *
     * @param context Context
     */
    public static void openAmazonStore(final Context context) {
        if (context != null) {
            try {
                // The Amazon store link is tried first. On failure the Play web page for this app
                // opens, again with no catch around the second start.
                String htmlPath = "http://www.amazon.com/gp/mas/dl/android?p=" + context.getPackageName();
                Intent it = new Intent("android.intent.action.VIEW");
                it.setData(Uri.parse(htmlPath));
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }


    /***
     * hasRecordAudioPermission
     * @param context Context
     * @return 是否有该权限
     */
    public static boolean hasRecordAudioPermission(final Context context){
        boolean hasPermission = false;
        // Asks the package manager whether this app's own package holds RECORD_AUDIO. A null
        // context throws NullPointerException here.
        if(context.getPackageManager().checkPermission("android.permission.RECORD_AUDIO", context.getPackageName()) == PackageManager.PERMISSION_GRANTED){
            hasPermission = true;
        }
        return hasPermission;
    }

    /**
     * 打开指定包名应用
     */
    public static void launchApp(Activity context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package; that exception is
            // caught and printed. Otherwise the package's launcher activities are queried and the
            // first one is started explicitly. A package with no launcher activity starts nothing,
            // and exceptions other than NameNotFoundException reach the caller.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageInfo.packageName);

            List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(resolveIntent, 0);

            ResolveInfo resolveinfo = resolveInfoList.isEmpty() ? null : resolveInfoList.iterator().next();
            if (resolveinfo != null) {
                String packageName_ = resolveinfo.activityInfo.packageName;
                String className = resolveinfo.activityInfo.name;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // Starting with NEW_TASK, MAIN and LAUNCHER opens the other app in its own task,
                // as the home screen would.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName cn = new ComponentName(packageName_, className);
                intent.setComponent(cn);
                context.startActivity(intent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 在系统查找相关应用包名
     */
    public static String findInstalledPackage(Activity context, String packageList){
        // packageList holds package names separated by '#', and the first name the package manager
        // knows is returned. Example: "a.one#b.two" with only b.two installed gives "b.two". No
        // installed match, an empty list or a null context gives null.
        String packageName = null;
        if (!TextUtils.isEmpty(packageList) && context != null) {
            String[] packageNames = packageList.split("#");
            // A list made only of '#' splits into no parts, so it returns null here.
            if(packageNames.length == 0){
                return null;
            }
            for (String s : packageNames) {
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(s, 0);
                    if (packageInfo != null) {
                        return s;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        }
        return packageName;
    }

    public static void openAppOrStore(Activity context, String packageList, String storeHttpUrl) {
        // An installed app from the list is launched. Otherwise openStore tries storeHttpUrl and,
        // only if that fails, builds a Play web page from packageList as given.
        String installedPackageName = findInstalledPackage(context, packageList);
        if (!TextUtils.isEmpty(installedPackageName)) {
            launchApp(context, installedPackageName);
        } else {
            openStore(context, packageList, storeHttpUrl);
        }
    }

    /**
     * The version name of an installed package, or null when it is not installed.
     */
    public static String getInstalledVersion(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Called by the version check when the server's build number is newer than the installed one.
     * It does what the upgrade check's other listener does at the same point: the APK of that
     * build is fetched through updateApk, with the link handed in.
     */
    public static void showUpdateNotice(Context context, long buildNo, String url) {
        // buildNo takes the place of updateApk's uin, so it names the download file that is
        // removed before the link opens.
        updateApk(context, buildNo, url);
    }

    /**
     * Called when the server reports a sticker task finished (the sticker is then marked
     * complete): tells the user with a short toast, from any thread.
     */
    public static void showCompleteTip(final Context context) {
        if (context == null) {
            return;
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() ->
                android.widget.Toast.makeText(context, R.string.sticker_txt_task_complete, android.widget.Toast.LENGTH_SHORT).show());
    }

    /** Copies the app's Google Play page, where a new user gets the app, to the clipboard. */
    public static boolean copyRegLink(final Context context) {
        return copyToClipboard(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }

    /** Copies the app's Amazon store page to the clipboard, for the Amazon build. */
    public static boolean copyRegLinkForAmazon(final Context context) {
        return copyToClipboard(context, "http://www.amazon.com/gp/mas/dl/android?p=" + context.getPackageName());
    }
}
