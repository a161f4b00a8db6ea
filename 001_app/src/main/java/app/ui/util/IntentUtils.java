/*
 * Static helpers that build Android intents to open other apps, system settings, the dialer, the
 * contact editor, mail clients, the browser, maps and app stores, plus checks for installed
 * packages, granted permissions and whether this app is in front. Most launchers catch the
 * exception from startActivity and either return false or try a second intent, such as the Play
 * Store web page when a store link or custom URL cannot be opened. openAppOrStore chains the
 * pieces: findInstalledPackage walks a #-separated list through isPackageInstalled, launchApp
 * starts the first installed match, and openStoreOrUrl covers the case where none is installed.
 * downloadApk picks between a given URL, openMarket and a fixed update web page.
 */
package app.ui.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;

import app.chat.room.LanguageUtil;
import app.parse.util.ToastUtil;
import app.res.strings.StringIds;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;
import app.util.RegexUtils;

public class IntentUtils {

    /**
     * 判断安装列表中是否有给定包名程序，返回已安装的包名（多个包名程序用 # 连接）
     *
     * @param packageNames 要查找的包名列表
     * @return 已安装的包名
     */
    public static String findInstalledPackage(Activity activity,String packageNames) {
        // Returns null for a null activity or an empty list, and also when no listed package is
        // installed, so callers test the result with TextUtils.isEmpty rather than for a specific
        // value.
        if (TextUtils.isEmpty(packageNames) || activity == null)
            return null;
        // Packages are tried in list order and the first installed one wins: for "a#b#c" with only
        // b and c installed the result is "b". split drops trailing empty strings, so an input
        // made only of separators such as "##" gives an empty array, which the next check turns
        // into null.
        String[] arrays = packageNames.split("#");
        if (arrays.length == 0)
            return null;
        for (int i = 0; i < arrays.length; ++i) {
            String packageName = arrays[i];
            if (isPackageInstalled(activity,packageName)) {
                return packageName;
            }
        }
        return null;
    }

    /**
     * 打开位置设置
     *
     * @param context
     * @return
     */
    public static boolean openLocationSettings(Context context) {
        try {
            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 手机是否安装了指定的包
     *
     * @param packagename
     */
    public static boolean isPackageInstalled(Activity activity,String packagename) {
        try {
            // A missing package is reported by getPackageInfo throwing NameNotFoundException,
            // which is swallowed here so the method falls through to false; any other exception,
            // such as one from a null activity, is not caught.
            PackageInfo info = activity.getPackageManager().getPackageInfo(packagename, 0);
            if (info != null)
                return true;
        } catch (NameNotFoundException e) {
        }
        return false;
    }

    /**
     * 复制到剪贴板
     *
     */
    @SuppressLint("NewApi")
    public static boolean copyToClipboard(Context context, String text) {
        try {
            // android.content.ClipboardManager and ClipData are only available from API 11, which
            // is why the newer path is gated and the NewApi lint check is suppressed; older
            // devices use android.text.ClipboardManager. Any exception, including a null context,
            // is reported as false.
            if (DeviceUtils.isSdkAtLeast11()) {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText(null, text);
                clipboard.setPrimaryClip(clip);
            } else {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(text);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 启动应用程序
     *
     * @param packageName 指定程序的包名
     */
    public static void launchApp(Activity activity, String packageName) {
        try {
            // getPackageInfo confirms the package exists before querying; if it is missing the
            // NameNotFoundException is only printed and nothing is started. Exceptions thrown by
            // startActivity itself are not caught by this method.
            PackageInfo pi = activity.getPackageManager().getPackageInfo(packageName, 0);
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(pi.packageName);
            // Asks only for MAIN/LAUNCHER activities of that one package; a package with no
            // launcher activity gives an empty list, and the method then returns without starting
            // anything.
            List<ResolveInfo> apps = activity.getPackageManager().queryIntentActivities(resolveIntent, 0);

            // When a package has several launcher activities, the first one returned by the
            // package manager is used.
            ResolveInfo ri = apps.isEmpty() ? null : apps.iterator().next();
            if (ri != null) {
                String apppackageName = ri.activityInfo.packageName;
                String className = ri.activityInfo.name;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // NEW_TASK makes the target app open in its own task instead of being stacked on
                // the caller's task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName cn = new ComponentName(apppackageName, className);
                intent.setComponent(cn);
                activity.startActivity(intent);
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean dialPhone(Context context, String phoneNumber) {
        try {
            // The number is appended to a tel: URI as given; ACTION_DIAL only pre-fills the dialer
            // and needs no call permission, and a device with no dialer makes startActivity throw,
            // which returns false.
            Uri uri = Uri.parse("tel:" + phoneNumber);
            context.startActivity(new Intent(Intent.ACTION_DIAL, uri));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 发送邮件
     * @param activity
     * @param mail
     */
    public static void sendEmail(Activity activity,String mail) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The recipient comes from the service_mail_address string resource and subject and
            // body are left empty. If no app handles the mailto: URI, the exception is caught and
            // a short toast with the lc_email_txt_lack string is shown instead.
            intent.setData(Uri.parse("mailto:"+ activity.getString(StringIds.service_mail_address)));
            intent.putExtra(Intent.EXTRA_SUBJECT,"");
            intent.putExtra(Intent.EXTRA_TEXT,"");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }catch (Exception e){
            ToastUtil.showResShort(StringIds.lc_email_txt_lack);
        }
    }

    public static boolean insertContact(Context context, String phone) {
        try {
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType("vnd.android.cursor.dir/person");
            intent.setType("vnd.android.cursor.dir/contact");
            intent.setType("vnd.android.cursor.dir/raw_contact");
            // The number is pre-filled in the new contact form as a work-type phone; false is
            // returned when no activity accepts the insert intent.
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
            intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean insertOrEditContact(Context context, String phone) {
        try {
            // ACTION_INSERT_OR_EDIT lets the user either pick an existing contact to add the
            // number to or create a new one; the number is again pre-filled as a work-type phone.
            Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
            intent.setType("vnd.android.cursor.item/person");
            intent.setType("vnd.android.cursor.item/contact");
            intent.setType("vnd.android.cursor.item/raw_contact");
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
            intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 启动浏览器,打开指定的链接
     *
     * @param context
     * @param url
     */
    public static boolean openUrl(Context context, String url) {
        // A null context or an empty URL returns false without trying to start anything.
        if (context == null || TextUtils.isEmpty(url))
            return false;
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A context that is not an Activity has no task of its own to start into, so NEW_TASK
            // is set for it; the flags below are added with addFlags so they do not erase it.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
            // CATEGORY_BROWSABLE limits matching to activities that accept links from a browser.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(uri);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 选择邮件客户端,发送邮件
     *
     * @param context
     * @param email
     */
    public static boolean composeEmail(Context context, String email) {
        try {
            String[] to = {email};
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type steers the chooser toward mail clients; the address is
            // wrapped in a one-element array because EXTRA_EMAIL takes a String array.
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, to);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openStoreOrUrl(Context context, String packageName, String url) {
        if (context == null)
            return;
        try {
            // The given URL is tried first; if it cannot be opened, including a null URL, which
            // makes Uri.parse throw, the Play Store web page for packageName is opened instead. A
            // failure of that fallback is not caught and reaches the caller.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder(256);
            sb.append("https://play.google.com/store/apps/details?id=").append(packageName);
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString()));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    public static boolean openMap(Context context, double latitude, double longitude, String wgsName) {
        try {
            Locale locale = LanguageUtil.getSystemLocale();

            // For latitude 1.5, longitude 2.5, name "Park" and an English/US system locale, this
            // builds the query hl=en_US&mrt=loc&q=1.5,2.5(Park), with the place name shown in
            // parentheses after the coordinates.
            String url = "https://maps.google.com/maps?hl=" + locale.getLanguage()
                    + "_" + locale.getCountry() + "&mrt=loc&q="
                    + latitude + "," + longitude
                    + "(" + wgsName + ")";

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            intent.addFlags(0);
            // 默认启动活动
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            try {
                StringBuilder strBuffer = new StringBuilder(256);
                // For the same example this gives geo:1.5,2.5?q=Park; an empty name leaves only
                // the coordinates, and false is returned when no app handles geo: either.
                strBuffer.append("geo").append(':').append(latitude).append(',').append(longitude);
                if (!TextUtils.isEmpty(wgsName)) {
                    strBuffer.append("?q=").append(wgsName);
                }
                Uri uri = Uri.parse(strBuffer.toString());
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
            } catch (Exception geoError) {
                return false;
            }
        }
    }

    public static void downloadApk(Context context, long buildNo,String url) {
        // The name joins the igg_app_name_link string with the build number, so build 1203 gives
        // that name followed by _1203.apk; any existing file of that name in the public Downloads
        // folder is deleted first.
        final String fileName = context.getString(StringIds.igg_app_name_link)+"_"+ buildNo+ ".apk";
        File destFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        if (destFile.exists() == true) {
            destFile.delete();
        }
        // A URL that passes RegexUtils.isValidUrl is opened by whatever app handles it; otherwise
        // the Play Store app is used when isGooglePlayInstalled says so, else a fixed update page.
        // Start failures in the two browser paths are only logged.
        if(RegexUtils.isValidUrl(url)){
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                LogUtils.error("link","updateApk:" + e.getMessage());
                e.printStackTrace();
            }
        }else{
            if(isGooglePlayInstalled(context)){
                openMarket(context);
            }else{
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appupdate.example/cnupdate/"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    LogUtils.error("link","updateApk:" + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 检查GooglePlay商店是否安装
     *
     * @param context
     * @return
     */
    public static boolean isGooglePlayInstalled(Context context) {
        boolean installed = false;
        try {
            // GET_UNINSTALLED_PACKAGES also finds the Play Store package when it was removed but
            // its data kept. installed becomes true only if the package is found and its
            // publicSourceDir does not contain "GooglePlayServicesUpdater" in any letter case; an
            // empty source path also counts as installed, and a missing package throws and leaves
            // false.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo("com.android.vending", PackageManager.GET_UNINSTALLED_PACKAGES);
            if (info != null) {
                if (info.packageName.equals("com.android.vending")) {
                    String sourceDir = info.publicSourceDir;
                    if (TextUtils.isEmpty(sourceDir) == false) {
                        String name = "GooglePlayServicesUpdater";
                        if (sourceDir.toLowerCase().contains(name.toLowerCase()) == false) {
                            installed = true;
                        }
                    } else {
                        installed = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return installed;
    }

    public static void openAmazonStore(Context context) {
        if (context == null) {
            return;
        }

        try {
            // Opens the Amazon store page for this app's own package; if nothing handles it, the
            // Play Store web page is opened instead, and a failure there is not caught.
            String url = "http://www.amazon.com/gp/mas/dl/android?p=" + context.getPackageName();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);

        } catch (Exception e) {
            StringBuilder sb = new StringBuilder(256);
            sb.append("https://play.google.com/store/apps/details?id=").append(context.getPackageName());
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString()));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    /**
     * 启动google商店
     *
     * @param context
     */
    public static void openMarket(Context context) {
        if (context == null) {
            return;
        }
        try {
            // The market: scheme needs a store app to handle it; without one, the Play Store web
            // page is sent to the stock browser class, and if that also fails the method does
            // nothing.
            String url = "market://details?id=" + context.getPackageName();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Exception e) {
            try {
                StringBuilder sb = new StringBuilder(256);
                sb.append("https://play.google.com/store/apps/details?id=").append(context.getPackageName());
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString()));
                i.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * 是否拥有写入文件的权限
     * @param context
     * @return
     */
    public static boolean hasWriteStoragePermission(Context context) {
        PackageManager pm = context.getPackageManager();

        // checkPermission reports whether the permission is granted to this package at the time of
        // the call, so on runtime-permission systems it follows the user's current choice.
        boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", context.getPackageName()));

        return permission;
    }

    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Only the top task is requested; the app counts as in front when that task's top activity
        // belongs to this package. An empty task list or a null entry is logged and returns false.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if(tasks == null || tasks.isEmpty()){
            LogUtils.error("isForegroundActivity", "running task is null, ams is abnormal!!!");
            return false;
        }

        ActivityManager.RunningTaskInfo info = tasks.get(0);
        if(info == null){
            LogUtils.error("isForegroundActivity", "failed to get RunningTaskInfo");
            return false;
        }

        String shortClassName = info.topActivity.getPackageName();

         if(shortClassName != null && shortClassName.equals(context.getPackageName())){
             return true;
         }
            return false;
    }

    /**
     * 是否记录音频的权限
     * @param context
     * @return
     */
    public static boolean hasRecordAudioPermission(Context context) {
        PackageManager pm = context.getPackageManager();

        boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.RECORD_AUDIO", context.getPackageName()));

        return permission;
    }

    /**
     * 打开应用或商店
     * @param activity
     * @param packageName
     * @param url
     */
    public static void openAppOrStore(Activity activity, String packageName,String url){
        // If any package in the #-separated list is installed, the first one found is launched;
        // otherwise the URL is tried, with the Play Store page as the fallback.
        String installedPackage = IntentUtils.findInstalledPackage(activity,packageName);
        if (!TextUtils.isEmpty(installedPackage)){
            IntentUtils.launchApp(activity,installedPackage);
        }else{
            IntentUtils.openStoreOrUrl(activity, packageName,url);
        }
    }
}
