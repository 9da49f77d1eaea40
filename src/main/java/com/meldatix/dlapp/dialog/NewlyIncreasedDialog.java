/*
 * Lets the user pick one of two kinds of merchant account, then asks the server for their
 * application status for that kind and reacts to it. A tap on either option dismisses this dialog
 * and starts an asynchronous request in getbuss or getlocal. Their callbacks open follow-up
 * dialogs or activities through the constructor's context, so these still appear after this dialog
 * has gone. A status of 1 launches an activity in another package by explicit component. If that
 * launch throws, getMallUrl fetches a download address, showUpdateDialog offers it, and the
 * UpdateInfoService built in onCreate downloads it.
 */
package com.meldatix.dlapp.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.config.ApiUrlManager;
import com.meldatix.dlapp.entity.BusinessInfoNewBean;
import com.meldatix.dlapp.entity.LocalBusinessEntivity;
import com.meldatix.dlapp.entity.MallApkUrlEntity;
import com.meldatix.dlapp.improve.shop.merchant.MerchantActivity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.receiver.UpdateInfoService;
import com.meldatix.dlapp.ui.activity.merchant.LocalMerchActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.widget.SimplexToast;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class NewlyIncreasedDialog extends Dialog implements View.OnClickListener {

    /**
     * Cancel, ordinary-merchant and local-trade-merchant options; onCreate routes all three to
     * onClick.
     */
    private TextView abolish_dialog,common_shopping,direct_shopping;
    /**
     * Context from the constructor; every dialog and startActivity call made after a response uses
     * it rather than this dialog, which is already dismissed by then.
     */
    private Context context;
    /**
     * Body of the last getbuss response, kept in a field so the rejection dialog's resubmit button
     * can pass it to MerchantActivity as the "businessinfo" extra.
     */
    private BusinessInfoNewBean result;
    /**
     * Reassigned by getlocal and getMallUrl on each call; getbuss fetches its own client without
     * storing it.
     */
    private ApiService restclient;
    /**
     * Downloader used by showUpdateDialog; it is created in onCreate, so it is null until the
     * dialog has been shown once.
     */
    private UpdateInfoService updateInfoService ;


    public NewlyIncreasedDialog(Context context) {
        // Applies the ShareDialog theme to the dialog window.
        super(context, R.style.ShareDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_newlyincerased);

        abolish_dialog = (TextView)findViewById(R.id.abolish_dialog);   // 取消

        common_shopping = (TextView)findViewById(R.id.common_shopping);  // 普通商家

        direct_shopping = (TextView)findViewById(R.id.direct_shopping);  //地方交易商家



        abolish_dialog.setOnClickListener(this);
        common_shopping.setOnClickListener(this);
        direct_shopping.setOnClickListener(this);


        updateInfoService = new UpdateInfoService(context,1);


    }

    @Override
    public void onClick(View v) {

        // Both merchant options dismiss this dialog before their request starts; the request keeps
        // running, and its callback shows its own UI through context.
        switch (v.getId()){

            case R.id.abolish_dialog: // 取消
                this.dismiss();
                break;

            case R.id.common_shopping:  //普通商家
                this.dismiss();
                getbuss();
                break;

            case R.id.direct_shopping:  // 地方交易商家
                this.dismiss();
                getlocal();
                break;

        }


    }

    private void getbuss() {

        // Requests the ordinary merchant record; the callback branches first on HTTP success, then
        // on the body's code, then on data.status.
        Call<BusinessInfoNewBean> call  = RestClients.getClient().getBusiness();
        call.enqueue(new Callback<BusinessInfoNewBean>() {
            @Override
            public void onResponse(Response<BusinessInfoNewBean> response) {
                if (response.isSuccess()) {
                    result = response.body();
                    Log.d("=====",response.body().message);
                    // A code of 0 with data present means an application exists, and its status
                    // picks the UI: 0 pending, 1 approved, 2 rejected, 3 frozen, 4 deleted, and
                    // any other value opens a new application.
                    if (result.code == 0 && result.data != null ){
                        switch (result.data.status) {
                            case 0 :
                                // The button handler is empty because an AlertDialog button closes
                                // the dialog on its own; the notice is informational only.
                                new AlertDialog.Builder(context)
                                        .setTitle("系统提示")
                                        .setMessage("您的信息正在审批中，不要太着急呦！")
                                        .setPositiveButton("好哒", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                            }
                                        }).show();
                                break;
                            case 1 :  // >>>>通过进入量多多商家
                                try {
                                    // Names the activity of another package directly. If that
                                    // package or activity is absent, startActivity throws and the
                                    // catch block takes over.
                                    ComponentName componentName = new ComponentName("com.zjcx.lddmall","com.zjcx.lddmall.start.SplashActivity");
                                    Intent intent_pass = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("mobile",SharedPreferenceUtil.getMobile());
                                    // Only a merchant app signed with this app's key is handed the password.
                                    if (context.getPackageManager().checkSignatures(context.getPackageName(), componentName.getPackageName()) == PackageManager.SIGNATURE_MATCH)
                                        bundle.putString("password", SharedPreferenceUtil.getPassWord());
                                    intent_pass.putExtras(bundle);
                                    intent_pass.setComponent(componentName);
                                    // Example: when the other package is not installed,
                                    // checkSignatures returns SIGNATURE_UNKNOWN_PACKAGE, so no
                                    // password enters the bundle, and this call then throws
                                    // ActivityNotFoundException.
                                    context.startActivity(intent_pass);
                                } catch (Exception e) {
                                    // Fallback when the launch fails: a short notice, then a
                                    // request for the installer address so the user can get the
                                    // app.
                                    e.printStackTrace();
                                    SimplexToast.show(context,"商家已通过");
                                    getMallUrl();
                                }
                                break;

                            case 2 :
                                // The server's approval opinion is concatenated into the message;
                                // if it is null, the text "null" appears in its place.
                                new AlertDialog.Builder(context)
                                        .setTitle("系统提示")
                                        .setMessage("您的审批没有通过，商家意见："+result.data.approvalOpinion+"\n是否重新提交？")
                                        .setPositiveButton("好哒", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                // Resubmission opens MerchantActivity with type "0"
                                                // and the stored BusinessInfoNewBean, unlike the
                                                // new-application path, which sends type "1" and no
                                                // bean.
                                                Intent intent = new Intent(context, MerchantActivity.class);
                                                intent.putExtra("type","0");
                                                intent.putExtra("businessinfo",result);
                                                context.startActivity(intent);

                                            }
                                        })
                                        .setNegativeButton("不用了", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                break;

                            case 3 :
                                // Frozen (3) and deleted (4) accounts only get a notice; both
                                // buttons merely close it and nothing is sent.
                                new AlertDialog.Builder(context)
                                        .setTitle("系统提示")
                                        .setMessage("您的商家已冻结，请尽快联系客服")
                                        .setPositiveButton("好哒", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton("不用了", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                break;

                            case 4 :
                                new AlertDialog.Builder(context)
                                        .setTitle("系统提示")
                                        .setMessage("您的商家已被删除，请尽快联系客服进行确认！")
                                        .setPositiveButton("好哒", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton("不用了", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                break;

                            default :
                                // Any status not listed opens a blank application with type "1".
                                // CLEAR_TOP reuses an existing MerchantActivity in the task
                                // instead of stacking another.
                                Intent intent = new Intent(context, MerchantActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("type","1");
                                context.startActivity(intent);

                                break;

                        }

                    }else if (result.code == 0 ){

                        Intent intent = new Intent(context, MerchantActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("type","1");
                        context.startActivity(intent);

                    }else {
                        // For a non-zero body code, ApiResultEnum turns the code and the server
                        // message into the toast text.
                        ToastUtils.showShort(ApiResultEnum.valueOfCodeMessage(result.code,result.message));
                    }


                }else {
                    // An HTTP-level failure is mapped the same way from the status code and reason
                    // phrase.
                    ToastUtils.showShort(ApiResultEnum.valueOfCodeMessage(response.code(),response.message()));
                }


            }

            // Transport errors such as no network or a timeout end here with no message and no
            // retry.
            @Override
            public void onFailure(Throwable t) {

            }
        });


    }


    ///地方交易商家
    private void getlocal() {
        // Same flow as getbuss for the local-trade record, with three differences: it targets
        // LocalMerchActivity with merchType "1", the launch fallback shows no toast, and a
        // non-success HTTP response produces no output.
        restclient = RestClients.getClient();
        Call<LocalBusinessEntivity> call = restclient.getLocalBusses();
        call.enqueue(new Callback<LocalBusinessEntivity>() {
            @Override
            public void onResponse(Response<LocalBusinessEntivity> response) {
                if (response.isSuccess() ) {
                    // A local rather than the field; the anonymous resubmit listener below
                    // captures it, which Java allows because it is never reassigned.
                    LocalBusinessEntivity result = response.body();
                    if (result.code == 0 && result.data != null ){
                        switch (result.data.status) {
                            case 0 :
                                new android.app.AlertDialog.Builder(context)
                                        .setTitle("系统提示")
                                        .setMessage("您的信息正在审批中，不要太着急呦！")
                                        .setPositiveButton("好哒", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                            }
                                        }).show();
                                break;

                            case 1 :
                                try {
                                    // Same explicit launch and signature-gated password as the
                                    // approved branch of getbuss.
                                    ComponentName componentName = new ComponentName("com.zjcx.lddmall","com.zjcx.lddmall.start.SplashActivity");
                                    Intent intent_pass = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("mobile",SharedPreferenceUtil.getMobile());
                                    // Only a merchant app signed with this app's key is handed the password.
                                    if (context.getPackageManager().checkSignatures(context.getPackageName(), componentName.getPackageName()) == PackageManager.SIGNATURE_MATCH)
                                        bundle.putString("password", SharedPreferenceUtil.getPassWord());
                                    intent_pass.putExtras(bundle);
                                    intent_pass.setComponent(componentName);
                                    context.startActivity(intent_pass);
                                } catch (Exception e) {
                                    // On a failed launch it goes straight to the download offer,
                                    // without the notice shown in getbuss.
                                    e.printStackTrace();

                                    getMallUrl();
                                }
                                break;

                            case 2 :
                                new AlertDialog.Builder(context)
                                        .setTitle("系统提示")
                                        .setMessage("您的审批没有通过，商家意见："+result.data.approvalOpinion+"\n是否重新提交？")
                                        .setPositiveButton("好哒", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                // Here the resubmission also sets CLEAR_TOP and
                                                // merchType "1", and passes the
                                                // LocalBusinessEntivity as "businessinfo".
                                                Intent intent = new Intent(context, LocalMerchActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                intent.putExtra("type","0");
                                                intent.putExtra("merchType","1");
                                                intent.putExtra("businessinfo",result);

                                                context.startActivity(intent);

                                            }
                                        })
                                        .setNegativeButton("不用了", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                break;

                            case 3 :
                                new AlertDialog.Builder(context)
                                        .setTitle("系统提示")
                                        .setMessage("您的商家已冻结，请尽快联系客服")
                                        .setPositiveButton("好哒", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton("不用了", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                break;

                            case 4 :
                                new AlertDialog.Builder(context)
                                        .setTitle("系统提示")
                                        .setMessage("您的商家已被删除，请尽快联系客服进行确认！")
                                        .setPositiveButton("好哒", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton("不用了", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                break;

                            default :
                                // Unlisted statuses here, and a code of 0 without data below, both
                                // open a fresh local application with type "1".
                                Intent intent = new Intent(context, LocalMerchActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("type","1");
                                intent.putExtra("merchType","1");
                                context.startActivity(intent);
                                break;

                        }


                    }else if (result.code == 0 ){
                        Intent intent = new Intent(context, LocalMerchActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("type","1");
                        intent.putExtra("merchType","1");
                        context.startActivity(intent);

                    }else {
                        ToastUtils.showShort(ApiResultEnum.valueOfCodeMessage(result.code,result.message));
                    }




                }




            }

            @Override
            public void onFailure(Throwable t) {

            }
        });



    }

    /**
     * Called only from the two launch fallbacks; it requests the installer address from the URL
     * that ApiUrlManager supplies.
     */
    private void getMallUrl() {
        restclient = RestClients.getClient();
        Call<MallApkUrlEntity> call = restclient.getMallApkUrl(ApiUrlManager.getMallDownloadUrl());
        call.enqueue(new Callback<MallApkUrlEntity>() {
            @Override
            public void onResponse(Response<MallApkUrlEntity> response) {

                if (response.isSuccess()) {
                    MallApkUrlEntity mallApkUrlEntity = response.body();
                    if (mallApkUrlEntity.code == 0) {
                        // An empty address leaves nothing to offer, so no prompt appears. A
                        // non-zero code shows the mapped error instead.
                        if (!mallApkUrlEntity.data.isEmpty()) {
                            showUpdateDialog(mallApkUrlEntity.data);
                        }
                    } else {
                        SimplexToast.show(context, ApiResultEnum.valueOfCodeMessage(mallApkUrlEntity.code, mallApkUrlEntity.message));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }




    /**
     * In each lambda, dialog is the VersionDialog prompt, while the bare dismiss() belongs to
     * NewlyIncreasedDialog, because a lambda's this is the enclosing instance.
     */
    private void showUpdateDialog(String data) {

        VersionDialog.Builder builder = new VersionDialog.Builder(context);

        builder.setTitle("量多多商家");
        builder.setDetailMessage("量多多商家版下载");
        builder.setPositiveButton("确定",
                (dialog, which) -> {

                    // Hands the address to UpdateInfoService to download; this needs the instance
                    // that onCreate created.
                    updateInfoService.downLoadFile(data);
                    dialog.dismiss();
                    dismiss();
                });
        builder.setNegativeButton("取消",
                (dialog, which) -> {
                    dialog.dismiss();
                    dismiss();
                });

        builder.create().show();
    }
}
