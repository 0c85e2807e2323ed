/*
 * Connects the game's ISDKRequirer interface to Huawei Mobile Services: Huawei ID sign-in, in-app
 * purchases, the game floating buoy, app update checks and analytics. Pay works only once
 * currentAuthHuaweiId is set. It then runs isHuaWeiAppPay, which calls showHuaWeiPay to create a
 * purchase intent and launch it with request code 6666. OnActivityResult reads that result and
 * passes successful purchases to enterTransaction, which verifies the signature, sends the
 * developer payload to Unity and consumes the purchase. OnGameStart sends owned consumables back
 * through enterTransaction via queryPurchases. InitHuaWei runs in the constructor, and it must run
 * before anything reads mClient.
 */
package com.valvatix.ttady.huawei;

import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsTools;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.IsSandboxActivatedReq;
import com.huawei.hms.iap.entity.IsSandboxActivatedResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.lorbevel.sdk.CustomJsonData;
import com.lorbevel.sdk.ISDKRequirer;
import com.lorbevel.sdk.PayInfo;
import com.lorbevel.sdk.UnityCallBackMsg;
import com.valvatix.ttady.huawei.common.CipherUtil;

import java.util.List;

import org.json.JSONException;

/**
 * Each ISDKRequirer callback is forwarded to Huawei SDK calls; results arrive asynchronously
 * through Task listeners or OnActivityResult.
 */
public class SDK_Main implements ISDKRequirer {
    /**
     * The field is static, so every instance shares it, and each constructor call replaces it;
     * Exit and enterTransaction send their messages to Unity through it.
     */
    public static UnityCallBackMsg m_UnityMsg;
    /**
     * Rebuilt from the JSON of each Pay call that gets past the sign-in check, so it holds only
     * the latest request.
     */
    private PayInfo lastPayInfo;
    private MainActivity m_MainActivity;
    //内购
    private static final String TAG = "hua_wei";
    /**
     * Assigned in InitHuaWei; showHuaWeiPay and checkSandbox read it.
     */
    private IapClient mClient;
    /**
     * The constructor sets it to false, and Exit forwards the exit request to Unity while it stays
     * false.
     */
    private boolean isSdkBackFuntion;
    /**
     * Becomes true at the end of InitHuaWei; showFloatWindowNewWay reads it to decide whether to
     * initialise again.
     */
    private boolean hasInit =false;
    /**
     * Set from the result intent when OnActivityResult sees a successful purchase.
     */
    private String inAppPurchaseData = "";
    /**
     * When this list is non-null and non-empty, isHuaWeiAppPay only logs and does not open the
     * checkout.
     */
    private List<ProductInfo> productList = null;
    /**
     * Stays null until silent sign-in succeeds or the sign-in activity returns a result with
     * request code 8888; Pay checks it.
     */
    private AuthHuaweiId currentAuthHuaweiId = null;

    public SDK_Main(MainActivity unityPlayerActivity) {
        this.m_MainActivity = unityPlayerActivity;
        m_UnityMsg = new UnityCallBackMsg();
        // These keys go into the CustomJsonData singleton, and GetCustomData returns that
        // singleton as a string.
        CustomJsonData.Instance().SetData("Channel", "Huawei");
        CustomJsonData.Instance().SetData("DataStatisticKey", "YOUR_DATA_STATISTIC_KEY");
        CustomJsonData.Instance().SetData("IsHasPayServer", false);
        isSdkBackFuntion = false;
        // Initialising here means mClient is already set when Pay can first reach showHuaWeiPay.
        InitHuaWei();
    }
    /**
     * 华为支付
     */
    @Override
    public void Pay(String payJson) {
        // Without a signed-in account, Pay starts Login and drops this request; it is not queued,
        // so the caller has to call Pay again after sign-in completes.
        if (currentAuthHuaweiId == null) {
            Login();
            return;
        }
        lastPayInfo = new PayInfo(payJson);
        Log.e(TAG, "支付参数 ====" + payJson);
        Log.e(TAG, "---开始支付------");
        // Checks that the environment is ready before the purchase intent is created.
        isHuaWeiAppPay(lastPayInfo);
    }

    @Override
    public void Init() {
        // Starts the update check and shows the buoy window.
        checkUpdate();// 检查更新
        //悬浮按钮
        Games.getBuoyClient(m_MainActivity).showFloatWindow();
    }

    private void showLog(String str) {
        Log.d(TAG, str);
    }

    @Override
    public void Login() {
        // The authorization code is requested; the failure listener reuses these same params to
        // build the interactive sign-in intent.
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setAuthorizationCode().createParams();
        final HuaweiIdAuthService service = HuaweiIdAuthManager.getService(m_MainActivity, authParams);
        // silentSignIn tries to sign in without showing any UI; on success the account is stored
        // for Pay.
        Task<AuthHuaweiId> task = service.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                showLog("signIn success");
                showLog("display:" + authHuaweiId.getDisplayName());
                currentAuthHuaweiId = authHuaweiId;
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only ApiException failures open the sign-in screen; other exception types fall
                // through with no action.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    showLog("signIn failed:" + apiException.getStatusCode());

                    showLog("start getSignInIntent");
                    //登陆异常 需重新登录
                    Intent intent = HuaweiIdAuthManager.getService(m_MainActivity, authParams).getSignInIntent();
                    // The result returns through OnActivityResult with request code 8888, and that
                    // is where the account is stored.
                    m_MainActivity.startActivityForResult(intent, 8888);
                }
            }
        });
    }

    @Override
    public void OnGameStart() {
        //检查订单
        queryPurchases();
    }

    @Override
    public void OnPause() {
        //隐藏浮标
        hideFloatWindowNewWay();
    }

    @Override
    public void OnResume() {
        //显示浮标
        showFloatWindowNewWay();
    }

    private void showFloatWindowNewWay() {
        // Calls InitHuaWei again if it has not completed, then shows the buoy.
        if(!hasInit) {
            InitHuaWei();
        }
        Games.getBuoyClient(m_MainActivity).showFloatWindow();
    }

    private void hideFloatWindowNewWay() {
        Games.getBuoyClient(m_MainActivity).hideFloatWindow();
    }

    @Override
    public void OnDestroy() {

    }

    @Override
    public void Exit() {
        // The exit request reaches Unity only while isSdkBackFuntion is false.
        if(!isSdkBackFuntion) {
            m_UnityMsg.SendExitGame();
        }
    }

    @Override
    public String GetCustomData() {
        return CustomJsonData.Instance().toString();
    }

    @Override
    public void ShowAds(String payJson) {

    }

    @Override
    public String CallEvent(int key, String content) {
        // Key 100 passes content to move2Pic and any other key does nothing; the method returns
        // null in every case.
        if (key == 100) {
            m_MainActivity.move2Pic(content);
        }
        return null;
    }

    @Override
    public void OnActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 6666 is used both by the purchase checkout and by the not-logged-in
        // resolution in isHuaWeiAppPay, so both results arrive here; a null intent returns early.
        if (requestCode == 6666) {
            if (data ==null) {
                Log.e(TAG, "用户好像没有登录");
                return;
            }
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(m_MainActivity).parsePurchaseResultInfoFromIntent(data);
            switch (purchaseResultInfo.getReturnCode()) {
                // Only a successful order is verified and consumed here.
                case OrderStatusCode.ORDER_STATE_SUCCESS: // 支付成功
                    Log.e(TAG, "支付成功");
                    inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();

                    String inAppDataSignature = purchaseResultInfo.getInAppDataSignature();
                    //验签并发货
                    enterTransaction(inAppPurchaseData, inAppDataSignature);
                    break;
                case OrderStatusCode.ORDER_STATE_CANCEL:
                    // 用户取消
                    Log.e(TAG, "data is null 用户取消");
                    break;
                // Failed and already-owned orders share this branch and only log; owned
                // consumables are picked up again by queryPurchases on the next game start.
                case OrderStatusCode.ORDER_STATE_FAILED:
                case OrderStatusCode.ORDER_PRODUCT_OWNED: // 已经持有该商品
                    // 检查是否存在未发货商品
                    Log.e(TAG, "检查是否存在未发货商品");
                    break;
            }
        }
        if (requestCode == 8888) {
            // Request code 8888 matches the sign-in activity started by Login.
            Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
            if (authHuaweiIdTask.isSuccessful()) {
                AuthHuaweiId huaweiAccount = authHuaweiIdTask.getResult();
                currentAuthHuaweiId = huaweiAccount;
                Log.i(TAG, "登录成功n code:" +huaweiAccount.getAuthorizationCode());
            } else {
                // The task's exception is cast to ApiException so that its status code can be
                // logged.
                Log.e(TAG, "登录失败sign in failed : " + ((ApiException) authHuaweiIdTask.getException()).getStatusCode());
            }
        }
    }

    /**
     * 华为初始化
     */
    public void InitHuaWei() {
        Log.i("HUA_WEI","star----init");
        // Initialises the game services client, then enables analytics logging, creates the
        // analytics instance and caches the IAP client.
        JosApps.getJosAppsClient(m_MainActivity).init();
        Log.i("HUA_WEI","init success");

        HiAnalyticsTools.enableLog();
        HiAnalytics.getInstance(m_MainActivity);
        mClient = Iap.getIapClient(m_MainActivity);
        // The flag is set last, so it is true only after every step above has returned.
        hasInit = true;
    }


    /**
     * 判断是否在华为内购
     */
    public void isHuaWeiAppPay(PayInfo payInfo) {
        // isEnvReady succeeds when IAP can be used with the current account and region; otherwise
        // the failure listener inspects the status code.
        Task<IsEnvReadyResult> task = Iap.getIapClient(m_MainActivity).isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                Log.e(TAG, "---是华为应用内支付你可以支付---");
                if (productList != null && productList.size() > 0) {
                    Log.e(TAG, "---开始购买了---");
                } else {
                    // Price type 0 is passed, so every purchase started from here is a consumable.
                    showHuaWeiPay(payInfo, 0);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    Log.e(TAG, "---不能进行支付 code =  " + status.getStatusCode());
                    // If no account is signed in and the status offers a resolution, it is started
                    // with code 6666, so its result is handled in the purchase branch of
                    // OnActivityResult.
                    if (status.getStatusCode() == OrderStatusCode.ORDER_HWID_NOT_LOGIN) {
                        // 用户未登录，调用接口拉起登录页
                        // If a user has not logged in, the current method is called to display the login screen.
                        if (status.hasResolution()) {
                            try {
                                status.startResolutionForResult(m_MainActivity, 6666);
                            } catch (IntentSender.SendIntentException exp) {
                            }
                        }
                    } else if (status.getStatusCode() == OrderStatusCode.ORDER_ACCOUNT_AREA_NOT_SUPPORTED) {
                        //  用户当前登录的华为帐号所在的服务地不在华为IAP支持结算的国家或地区中。需要用户更换华为帐号重新登录，或驱动用户重新选择支持地区。
                        Log.i("HUA_WEI", " 用户当前登录的华为帐号所在的服务地不在华为IAP支持结算的国家或地区中--不用理睬。。");
                    }
                }
            }
        });
    }

    /**
     * 拉取支付界面
     */
    public void showHuaWeiPay(PayInfo payInfo, int typeIndex) {
        Log.e(TAG, "---拉取支付界面--productId=  " + payInfo.GetPayCode());
        PurchaseIntentReq req = new PurchaseIntentReq();
        // 其中productId在AppGallery Connect中创建商品时由用户定义。
        req.setProductId(payInfo.GetPayCode());
        // priceType:的取值含义：0：消耗型商品，1：非消耗型商品；2：订阅型商品。
        req.setPriceType(typeIndex);
        // payInfo.toString() becomes the developer payload; enterTransaction reads it back from
        // InAppPurchaseData and sends it to Unity as the pay code.
        req.setDeveloperPayload(payInfo.toString());
        mClient.createPurchaseIntent(req).addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // 获取支付意图
                Status status = result.getStatus();
                Log.e(TAG, status.toString());
                // Starting the resolution opens the checkout screen, and its outcome reaches
                // OnActivityResult with request code 6666.
                if (status.hasResolution()) {
                    try {
                        status.startResolutionForResult(m_MainActivity, 6666);
                    } catch (IntentSender.SendIntentException exp) {
                    }
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    int returnCode = apiException.getStatusCode();
                    // Only IapApiException failures produce a toast, and the toast shows their
                    // return code.
                    m_MainActivity.ShowToast("---支付失败--  returnCode== " + returnCode);
                }
            }
        });

    }
    /**
    * 支付进游戏 验签
    * */
    public void enterTransaction(String inAppPurchaseData, String inAppDataSignature) {
        // The purchase data is parsed for its token, and its signature is checked against
        // CipherUtil's public key. A valid signature sends the payload to Unity. The consume
        // request is built after the try block, so it is sent whichever way the check ended.
        ConsumeOwnedPurchaseReq consumeOwnedPurchaseReq = new ConsumeOwnedPurchaseReq();
        String purchaseToken = "";
        try {
            InAppPurchaseData json = new InAppPurchaseData(inAppPurchaseData);
            purchaseToken = json.getPurchaseToken();
            // doCheck takes the raw purchase JSON, its signature and the public key, and returns
            // whether they match.
            boolean success = CipherUtil.doCheck(inAppPurchaseData, inAppDataSignature, CipherUtil.getPublicKey());
            if (success) {
                Log.e(TAG, "签名ok");
                String payCode = json.getDeveloperPayload();
                // For purchases made through showHuaWeiPay, this payload is the PayInfo string
                // given to the purchase request.
                m_UnityMsg.SendPayCallBack(payCode);
            }
        } catch (JSONException e) {
        }
        consumeOwnedPurchaseReq.setPurchaseToken(purchaseToken);

        // Consuming the purchase token marks the consumable as delivered, so later owned-purchase
        // queries no longer return it.
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(m_MainActivity).consumeOwnedPurchase(consumeOwnedPurchaseReq);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                // Consume success
                Log.e(TAG, "发货=" + result.getConsumePurchaseData());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * 查询未发货记录
     */

    private void queryPurchases() {
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        // Price type 0 restricts the query to consumables, the same type showHuaWeiPay buys.
        ownedPurchasesReq.setPriceType(0);
        Task<OwnedPurchasesResult> task = Iap.getIapClient(m_MainActivity).obtainOwnedPurchases(ownedPurchasesReq);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                // Obtain the order information.
                Log.e(TAG, "检查是佛有未发货订单");
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    // The data list and the signature list are read with the same index, so the
                    // i-th signature is taken as belonging to the i-th purchase.
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        String inAppSignature = result.getInAppSignature().get(i);
                        // Verify signature with the public key. 验签
                        enterTransaction(inAppPurchaseData, inAppSignature);
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "检查失败");
            }
        });
    }

    private void checkSandbox() {
        IsSandboxActivatedReq req = new IsSandboxActivatedReq();
        mClient.isSandboxActivated(req).addOnSuccessListener(new OnSuccessListener<IsSandboxActivatedResult>() {
            @Override
            public void onSuccess(IsSandboxActivatedResult result) {
                // A toast appears only when the sandbox query succeeds; a failure is only logged.
                m_MainActivity.ShowToast("isSandboxActivated true");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "isSandboxActivated fail");
            }
        });
    }

    @Override
    public boolean CheckLoginState() {
        // Returns true every time, whether or not currentAuthHuaweiId is set.
        return true;
    }

    public void checkUpdate(){
        AppUpdateClient appUpdateClient = JosApps.getAppUpdateClient(m_MainActivity);
        // The result arrives in the UpdateCallBack methods below.
        appUpdateClient.checkAppUpdate(m_MainActivity, new UpdateCallBack(m_MainActivity));
    }

    @Override
    public String GetPayConfig() {
        return null;
    }

    @Override
    public int GetDisplayCutoutValue()
    {
        return 0;
    }

    @Override
    public void Share() {

    }

    @Override
    public void Logout() {

    }

    /**
     * Holds the activity so that onUpdateInfo can open the update dialog on it.
     */
    private static class UpdateCallBack implements CheckUpdateCallBack {
        private MainActivity apiActivity;

        private UpdateCallBack(MainActivity apiActivity) {
            this.apiActivity = apiActivity;
        }

        @Override
        public void onUpdateInfo(Intent intent) {

            if (intent != null) {
                // When an update exists, this extra holds an ApkUpgradeInfo, and the dialog is
                // shown with it; any other value, including null, is logged as a failure.
                Object info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo) {
                    Log.d("FKDY", "check update success");
                    JosApps.getAppUpdateClient(apiActivity).showUpdateDialog(apiActivity, (ApkUpgradeInfo) info,
                            false);
                } else {
                    Log.d("FKDY", "check update failed");
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            // This callback and the two error callbacks below only log.
            Log.w("AppUpdateManager", "info not instanceof ApkUpgradeInfo");
            Log.d("FKDY", "check update failed");
        }

        @Override
        public void onMarketStoreError(int errorCode) {
            Log.d("FKDY", "check update failed");
        }

        @Override
        public void onUpdateStoreError(int errorCode) {
            Log.d("FKDY", "check update failed");
        }
    }
}
