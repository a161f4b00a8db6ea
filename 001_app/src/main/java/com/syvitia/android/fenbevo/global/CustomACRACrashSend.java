/*
 * Plugs into ACRA as a report sender factory whose sender writes each crash report to a local temp
 * log file. The sender first initialises the core module and looks up the logged-in account. Only
 * when an account exists does it build the ACRA JSON report, attach the account name and nickname
 * under "AccountInfo", log it and overwrite the temp file with it. Errors inside the report
 * building are printed and logged, not passed back to ACRA.
 */
package com.syvitia.android.fenbevo.global;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.app.common.image.FileStorage;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.acra.collector.CrashReportData;
import org.acra.config.ACRAConfiguration;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;
import org.acra.sender.ReportSenderFactory;
import org.acra.util.JSONReportBuilder;
import org.json.JSONObject;

public class CustomACRACrashSend implements ReportSenderFactory {
    @Override
    public ReportSender create(Context context, ACRAConfiguration config) {
        return new CrashReportSender();
    }

    final class CrashReportSender implements ReportSender {
        @Override
        public final void send(Context context, CrashReportData errorContent) throws ReportSenderException {
            // Initialised here because the crash may come before the app has set up the core
            // module, and the account lookup below depends on its app context.
            CoreModuleHolder.getInstance().init(context);
            // When the app context is still null, the account module is not touched and
            // accountInfo stays null, so no report is written.
            AccountInfo accountInfo = CoreModuleHolder.getInstance().getAppContext() != null ? CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount() : null;

            if (accountInfo != null) {
                String accountId = accountInfo.getAccountHelpInfo().getAccountName();
                String NickName = accountInfo.getNickName();

                try {
                    JSONObject jsonObject = JSONReportBuilder.buildJSONReport(errorContent);

                    JSONObject accountObject = new JSONObject();
                    accountObject.put("Account", accountId);
                    accountObject.put("NickName", NickName);
                    jsonObject.put("AccountInfo", accountObject);
                    LogUtils.linkErrorReset("Crash: " + jsonObject);
                    // Prefixed with a newline, and later written as bytes in the platform default
                    // charset.
                    String content = "\n" + jsonObject.toString();

                    if (!TextUtils.isEmpty(content)) {
                        String path = FileStorage.getTempLogPath(context);

                        FileOutputStream fOut = null;
                        try {
                            File file = new File(path);
                            // Replace any previous report so the file holds only this crash
                            if (file.exists()) {
                                file.delete();
                                file.createNewFile();
                            }
                            // A FileOutputStream opened without the append flag starts the file
                            // empty, so it holds exactly one report.
                            fOut = new FileOutputStream(file);
                            fOut.write(content.getBytes());
                            fOut.flush();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // Closing sits in finally so it also happens after a failed write.
                            FileUtils.close(fOut);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.errorLink("CustomACRACrashSend CustomACRACrashSend:" + e.getMessage());
                }
            }
        }

    }
}
