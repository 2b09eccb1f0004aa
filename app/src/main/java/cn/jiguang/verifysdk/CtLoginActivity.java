/*
 * An Activity that reads the operator, credentials, logo and phone number from its launching
 * Intent, then builds a w object for the screen and an a object from b.a. Back press, close() and
 * the view with id 1001 all go through finishSelf, which passes 6002 to the a object before
 * finishing. The view with id 1007 starts a login request through q for CU or through j for CT.
 * onDestroy releases both objects and clears the custom UI config on VerifySDK.
 */
package cn.jiguang.verifysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.jiguang.verifysdk.api.VerifySDK;
import cn.jiguang.verifysdk.d.a;
import cn.jiguang.verifysdk.d.b;
import cn.jiguang.verifysdk.d.j;
import cn.jiguang.verifysdk.d.q;
import cn.jiguang.verifysdk.d.w;
import cn.jiguang.verifysdk.e.i;

public class CtLoginActivity extends Activity implements View.OnClickListener, CloseCallback {
    private static final String TAG = "CtLoginActivity";

    private a authHelperInstance;
    w uiHelper;

    private String logo;

    boolean autoFinish;

    private w.b operator;
    private String operatorString = null;
    private String appId;
    private String appSecret;

    private String accessCode;

    @Override
    public void close() {
        finishSelf();
    }

    @Override
    public void onBackPressed() {
        // finishSelf still runs after the default back handling, so the a object receives 6002 on
        // back as well.
        super.onBackPressed();
        finishSelf();
    }

    final void finishSelf() {
        // authHelperInstance is null when b.a returned null or onCreate threw before assigning it;
        // finish() still runs in that case.
        if (authHelperInstance != null) {
            authHelperInstance.a(6002);
        }

        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 1001:
                finishSelf();
                break;
            case 1007:
                // uiHelper.b() runs before the request starts; if starting it throws, the catch
                // below calls uiHelper.c().
                uiHelper.b();

                try {
                    if (operator == w.b.OPERATOR_CU) {
                        q.a((Context) this).a(appId, appSecret, new CuLoginCallback(this));
                    } else if (operator == w.b.OPERATOR_CT) {
                        j ctManager = j.c();
                        // When j.c() returns null, no request is sent and uiHelper.c() is not
                        // called.
                        if (ctManager != null) {
                            ctManager.a(accessCode, new CtLoginCallback(this));
                        }
                    }
                } catch (Throwable e) {
                    i.g(TAG, "click login button error:" + e);
                    uiHelper.c();
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String mobile = "";

        Intent intent = getIntent();
        try {
            // Defaults to CU, so a null Intent or an operator extra other than "CU" or "CT" is
            // handled as CU, while the raw operatorString is still passed to b.a.
            operator = w.b.OPERATOR_CU;
            if (intent != null) {
                mobile = intent.getStringExtra("mobile");
                operatorString = intent.getStringExtra("operator");
                appId = intent.getStringExtra("appId");
                appSecret = intent.getStringExtra("appSecret");
                logo = intent.getStringExtra("logo");
                // autoFinish is true when the extra is absent.
                autoFinish = intent.getBooleanExtra("autoFinish", true);

                if ("CU".equals(operatorString)) {
                    operator = w.b.OPERATOR_CU;
                } else if ("CT".equals(operatorString)) {
                    // accessCode is read only for CT, so it stays null on the CU path.
                    accessCode = intent.getStringExtra("accessCode");
                    operator = w.b.OPERATOR_CT;
                }
            }

            authHelperInstance = b.a(getApplicationContext(), operatorString);
            uiHelper = new w(operator, mobile, this, null);
            uiHelper.a(logo);
            uiHelper.a(new UiCallback(this));

            // A false result from uiHelper.a(this) passes 6003 and finishes only when
            // authHelperInstance is non-null; with a null one, setup carries on.
            if (!uiHelper.a(this) && authHelperInstance != null) {
                authHelperInstance.a(6003);
                finish();
                return;
            }

            if (authHelperInstance != null) {
                authHelperInstance.a(this);
            }
        } catch (Throwable e) {
            // Any throw during setup finishes the Activity without passing a code to the a object.
            i.g(TAG, "init CtLoginActivity error:" + e);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // uiHelper is null here if onCreate threw before building it.
        if (uiHelper != null) {
            uiHelper.a();
        }
        if (authHelperInstance != null) {
            authHelperInstance.b();
        }

        // Runs on every destroy, including after a failed onCreate.
        VerifySDK.getInstance().setCustomUIWithConfig(null);
    }

}
