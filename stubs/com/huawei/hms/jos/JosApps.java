// Stand-in for the HMS game SDK's JosApps: hands out the init and update clients.
package com.huawei.hms.jos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.jos.games.GameHmsClient;
import com.huawei.hms.jos.games.GamesBaseClientImpl;
import com.huawei.hms.jos.games.GetGameRestTimeInfoTaskApiCall;
import com.huawei.hms.jos.manager.InnerActivityManager;
import com.huawei.hms.standin.HmsCore;
import com.huawei.hms.support.common.ActivityMgr;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class JosApps {
    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new InitClient(activity);
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient() {
            @Override
            public void checkAppUpdate(Context context, final CheckUpdateCallBack callBack) {
                int versionCode;
                try {
                    versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    callBack.onUpdateStoreError(-1);
                    return;
                }
                String request = "{\"packageName\":" + JSONObject.quote(context.getPackageName())
                    + ",\"versionCode\":" + versionCode + "}";
                HmsCore.send("update.checkAppUpdate", request, (code, body) -> {
                    if (code.getErrorCode() != 0) {
                        callBack.onUpdateStoreError(code.getErrorCode());
                        return;
                    }
                    Intent intent = new Intent();
                    try {
                        JSONObject update = new JSONObject(body);
                        if (update.has("versionCode")) {
                            intent.putExtra("updatesdk_update_info",
                                new ApkUpgradeInfo(update.getInt("versionCode"), update.getString("versionName")));
                        }
                    } catch (JSONException e) {
                        callBack.onUpdateStoreError(-1);
                        return;
                    }
                    callBack.onUpdateInfo(intent);
                });
            }

            @Override
            public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
                // In this stub the Update button has no listener, so it only closes the dialog and
                // starts no download or install. The HMS SDK's update dialog leads on to getting
                // the new version.
                AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("Update available")
                    .setMessage("Version " + info.getVersionName() + " is available.")
                    .setPositiveButton("Update", null).setCancelable(!forceUpdate);
                if (!forceUpdate) {
                    builder.setNegativeButton("Later", null);
                }
                builder.show();
            }
        };
    }

    // Init sends jos.init and, once it succeeds, checks the rest time (anti-addiction).
    private static final class InitClient extends GamesBaseClientImpl implements JosAppsClient {
        private final Activity activity;

        InitClient(Activity activity) {
            super(activity, HmsCore.account());
            this.activity = activity;
        }

        @Override
        public Task<Void> init(AppParams appParams) {
            AntiAddictionCallbackInstance.getInstance().setAntiAddictionCallback(appParams.getAntiAddictionCallback());
            InnerActivityManager.get().setCurrentActivity(activity);
            ActivityMgr.INST.setCurrentActivity(activity);
            final String request = attachBaseRequest(new JSONObject()).toString();
            return doGameServiceBusiness(new JosBaseApiCall<GameHmsClient, Void>("jos.init", request, null) {
                @Override
                protected void doExecuteSuccess(ResponseErrorCode code, String body, TaskCompletionSource<Void> source) {
                    source.setResult(null);
                    doGameServiceBusiness(new GetGameRestTimeInfoTaskApiCall("game.getGameRestTimeInfo", request, null));
                }
            });
        }
    }
}
